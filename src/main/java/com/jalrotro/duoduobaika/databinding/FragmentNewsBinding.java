package com.jalrotro.duoduobaika.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.packingui.NewsFragment;

public class FragmentNewsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private NewsFragment fragment;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;

    static {
        // The recycler view is held by id only and gets no binding expression.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public FragmentNewsBinding(@NonNull android.databinding.DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        this.mDirtyFlags = -1L;
        // Two views: the root at slot 0 and the recycler view at slot 1.
        Object[] bindings = mapBindings(component, view, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag in use; the fragment has no bit of its own.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        // Variable id 5 is the fragment, as in the other fragment layouts.
        if (5 == variableId) {
            setFragment((NewsFragment) value);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Only stores the fragment; nothing is marked dirty or rebound, since no view uses it.
     */
    public void setFragment(@Nullable NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all a pass does, as no view takes a bound value.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
