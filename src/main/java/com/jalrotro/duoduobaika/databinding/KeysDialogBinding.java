/*
 * Binds a keys panel: a LinearLayout root with a close image and a RecyclerView for the keys. The
 * pay-password dialog binding holds one of these as its keyboardBinding. That outer binding calls
 * invalidateAll and hasPendingBindings here and runs this binding's pass inside its own. As a
 * result, this dirty flag also decides whether the outer binding reports pending work.
 */
package com.jalrotro.duoduobaika.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jalrotro.duoduobaika.R;

public class KeysDialogBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Close image in slot 1 and key list in slot 2; slot 0 is the root panel.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.rv_keys, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView closeButton;
    /**
     * Holds slot 0, the root of the layout, with its tag cleared in the constructor.
     */
    @NonNull
    public final android.widget.LinearLayout keyboardPanel;
    @NonNull
    public final android.support.v7.widget.RecyclerView keyList;

    public KeysDialogBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Size 3: the root plus two mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.closeButton = (android.widget.ImageView) bindings[1];
        this.keyboardPanel = (android.widget.LinearLayout) bindings[0];
        this.keyboardPanel.setTag(null);
        this.keyList = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Set both when this binding is built and when the outer pay-password binding
                // invalidates everything.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Also polled from the outer binding's hasPendingBindings, so a set flag here keeps that
        // one pending as well.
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as set; there is no field to store it in.
        boolean variableSet = true;
        return variableSet;
    }

    }
