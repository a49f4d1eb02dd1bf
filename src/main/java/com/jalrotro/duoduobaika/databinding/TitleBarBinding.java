/*
 * Binds a title bar: a Toolbar root holding three DrawableCenterTextView items (left, close,
 * right) and a plain TextView title. The constructor resolves all five views through one
 * mapBindings pass, clears the toolbar's tag and calls invalidateAll. The class has no variables,
 * so its rebind pass only resets one dirty bit, and labels, icons and click handling are all set
 * by callers through the public fields.
 */
package com.jalrotro.duoduobaika.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jalrotro.duoduobaika.R;

public class TitleBarBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Left 1, close 2, title 3, right 4. The title sits between close and right in slot order,
        // and the casts below follow this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_left, 1);
        sViewsWithIds.put(R.id.tv_close, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_right, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final com.jalrotro.duoduobaika.widgets.DrawableCenterTextView tvClose;
    @NonNull
    public final com.jalrotro.duoduobaika.widgets.DrawableCenterTextView tvLeft;
    @NonNull
    public final com.jalrotro.duoduobaika.widgets.DrawableCenterTextView tvRight;
    @NonNull
    public final android.widget.TextView tvTitle;

    public TitleBarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the toolbar root and four mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[0];
        this.toolbar.setTag(null);
        this.tvClose = (com.jalrotro.duoduobaika.widgets.DrawableCenterTextView) bindings[2];
        this.tvLeft = (com.jalrotro.duoduobaika.widgets.DrawableCenterTextView) bindings[1];
        // Right reads slot 4 and title slot 3, matching the id table rather than field order.
        this.tvRight = (com.jalrotro.duoduobaika.widgets.DrawableCenterTextView) bindings[4];
        this.tvTitle = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for all pending work here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending until a pass clears the flags.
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
            // Zeroing under the lock keeps this reset and invalidateAll's write from interleaving.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as set, though no variable is stored.
        boolean variableSet = true;
        return variableSet;
    }

    }
