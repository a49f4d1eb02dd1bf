/*
 * Binds the rate layout: it maps the root and one image view and keeps a ShowRateFragment variable
 * that no binding reads. Only the constructor's invalidateAll marks dirtyFlags, and
 * executeBindings clears the flags without touching any view.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.packingui.ShowRateFragment;

public class ShowRateFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView rateImage;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private ShowRateFragment fragment;
    private long dirtyFlags = -1L;

    public ShowRateFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Two slots: 0 root found by tag, whose tag is cleared, and 1 rateImage found by the iv
        // id.
        Object[] bindings = mapBindings(bindingComponent, view, 2, includes, viewsWithIds);
        this.rateImage = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the constructor
            // leaves the flags at 2.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            this.setFragment((ShowRateFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable ShowRateFragment Fragment) {
        // Stores the fragment only; no dirty bit, property notice or rebind request follows, and
        // executeBindings never reads it.
        this.fragment = Fragment;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Draining the flags is the whole pass, and it lets hasPendingBindings return false.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    static {
        viewsWithIds.put(R.id.iv, 1);
    }
}
