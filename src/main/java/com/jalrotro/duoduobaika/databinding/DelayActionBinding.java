/*
 * Wraps a layout with a time text view and three buttons (no-sell, express info, delay) under a
 * LinearLayout root. Construction maps the views into final fields in one pass and marks the
 * binding dirty. No variables exist, so each later rebinding pass clears the dirty flag and
 * changes nothing on screen, leaving text and click handling to the caller.
 */
package com.jalrotro.duoduobaika.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalrotro.duoduobaika.R;

public class DelayActionBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id to slot: time 1, no-sell 2, express info 3, delay 4. The constructor's casts rely on
        // these slots and on the view types.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(R.id.btn_no_sell, 2);
        sViewsWithIds.put(R.id.btn_express_info, 3);
        sViewsWithIds.put(R.id.btn_delay, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.Button btnDelay;
    @NonNull
    public final android.widget.Button btnExpressInfo;
    @NonNull
    public final android.widget.Button btnNoSell;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvTime;

    public DelayActionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root at 0 plus the four mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnDelay = (android.widget.Button) bindings[4];
        this.btnExpressInfo = (android.widget.Button) bindings[3];
        this.btnNoSell = (android.widget.Button) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTime = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // Sets the flag and asks for a rebind, so one executeBindings pass runs after
        // construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work depends only on this binding's own flag, because there is no included
        // binding to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset happen under one lock. A concurrent invalidateAll is either
        // consumed by this pass or leaves its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    }
