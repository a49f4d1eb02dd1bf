/*
 * Binds a pull-to-refresh list: a FreeSwipeRefreshLayout root that wraps one RecyclerView. The
 * views are resolved once in the constructor. No variables exist, so the rebind cycle only clears
 * a single dirty bit, and the caller drives refreshing and list content through the public fields.
 */
package com.jalrotro.duoduobaika.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jalrotro.duoduobaika.R;

public class RefreshListBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The list is the one mapped id and lands in slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv, 1);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.jalrotro.duoduobaika.widgets.FreeSwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvList;

    public RefreshListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Size 2: the refresh layout root and the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.swipeRefreshLayout = (com.jalrotro.duoduobaika.widgets.FreeSwipeRefreshLayout) bindings[0];
        // Clears the root's binding tag once it has been resolved.
        this.swipeRefreshLayout.setTag(null);
        this.rvList = (android.support.v7.widget.RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Marks one pending pass; nothing in that pass touches the list or the refresh
                // state.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing here ends the pending state reported by hasPendingBindings.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    }
