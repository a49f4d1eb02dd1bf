/*
 * Binds a layout whose root view is itself a TextView to one String variable, mText. setText and
 * setVariable store the value, set a dirty bit and request a rebind. executeBindings later swaps
 * out the bits and pushes mText to the view when either text bit is set.
 */
package com.jalrotro.library.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class TextBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final android.widget.TextView textView;

    // variables
    private  String mText;

    // dirty flag
    private  long dirtyFlags = -1L;

    public TextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // No id table is needed: the single slot, 0, is the root TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final String mText = this.mText;

        // Bit 0x1 comes from setText and bit 0x2 from invalidateAll, and either one causes the
        // write. Example: after setText("a") the flags are 0x1, 0x1 & 0x3 is nonzero, so the view
        // shows "a".
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, mText);
        }
    }

    public void setText(@Nullable String Text) {
        // The value is stored before the dirty bit is set, so the rebind reads the new value.
        this.mText = Text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is accepted, and a non-String object fails the cast here; any other id returns
        // false and changes nothing.
        if (3 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
