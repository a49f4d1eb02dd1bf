package com.jalrotro.duoduobaika.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalrotro.duoduobaika.R;

public class ActivityContainerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    public final FrameLayout container;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final TitleBarBinding toolbar;

    static {
        // The toolbar include sits inside the root at index 0 and is stored at index 1 of the
        // bindings array.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The container has an id but no binding expression, so it fills slot 2 without being
        // tagged.
        sViewsWithIds.put(R.id.container, 2);
    }

    public ActivityContainerBinding(@NonNull android.databinding.DataBindingComponent component, @NonNull View view) {
        super(component, view, 1);
        // All bits start set until invalidateAll narrows them to the single invalidate bit.
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(component, view, 3, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (TitleBarBinding) bindings[1];
        setContainedBinding(this.toolbar);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag here; no variables exist, so there is nothing else to mark.
            this.mDirtyFlags = 2L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Still counts as pending if only the included toolbar has changes.
        return this.toolbar.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Nothing of its own is bound, so running only means executing the toolbar's bindings.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Reports every variable as handled even though it stores none.
        return true;
    }
}
