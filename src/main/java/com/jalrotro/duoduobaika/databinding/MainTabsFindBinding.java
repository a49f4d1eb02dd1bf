/*
 * Binds a tab screen with a FrameLayout container and a RadioGroup of four radio buttons: home,
 * order, find and my. The root is a private LinearLayoutCompat. The constructor resolves all views
 * in a single mapBindings pass, clears the root's tag and triggers an initial rebind. Without
 * variables, the rebind pass only clears a dirty bit, so the selection, listeners and container
 * content are all handled by callers through the public fields.
 */
package com.jalrotro.duoduobaika.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalrotro.duoduobaika.R;

public class MainTabsFindBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Container 1, group 2, home 3, order 4, find 5, my 6. In this numbering the find button
        // comes between order and my.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.group, 2);
        sViewsWithIds.put(R.id.rb_home, 3);
        sViewsWithIds.put(R.id.rb_order, 4);
        sViewsWithIds.put(R.id.rb_find, 5);
        sViewsWithIds.put(R.id.rb_my, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.widget.RadioGroup radioGroup;
    @NonNull
    private final android.support.v7.widget.LinearLayoutCompat rootLayout;
    @NonNull
    public final android.support.v7.widget.AppCompatRadioButton rbFind;
    @NonNull
    public final android.support.v7.widget.AppCompatRadioButton rbHome;
    @NonNull
    public final android.support.v7.widget.AppCompatRadioButton rbMy;
    @NonNull
    public final android.support.v7.widget.AppCompatRadioButton rbOrder;

    public MainTabsFindBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the root plus six ids. Adding a tab means growing this number and the table
        // together.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[1];
        this.radioGroup = (android.widget.RadioGroup) bindings[2];
        this.rootLayout = (android.support.v7.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 5 is rb_find according to the table, so rbMy takes slot 6.
        this.rbFind = (android.support.v7.widget.AppCompatRadioButton) bindings[5];
        this.rbHome = (android.support.v7.widget.AppCompatRadioButton) bindings[3];
        this.rbMy = (android.support.v7.widget.AppCompatRadioButton) bindings[6];
        this.rbOrder = (android.support.v7.widget.AppCompatRadioButton) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing here is bound to data.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, since the flags start at -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock pairs with invalidateAll's locked write, so a pending request
            // is not lost.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, though no variable exists to receive the value.
        boolean variableSet = true;
        return variableSet;
    }

    }
