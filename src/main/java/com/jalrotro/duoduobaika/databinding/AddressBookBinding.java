/*
 * Wires the address-book layout to an AddressBookFragment so that clicks on btnAction go to the
 * fragment's onClick. Setting the fragment marks bit 0x1 dirty and requests a rebind.
 * executeBindings then takes the flags and, when bit 0x1 or 0x2 is set, points btnAction at a
 * cached OnClickListenerImpl for the current fragment. tvTitle and tvUsePrompt are exposed only as
 * fields and receive no bound values.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.fragment.info.AddressBookFragment;

/**
 * The binding holds four view slots: the root at 0, btnAction at 1, and the two id-mapped text
 * views at 2 and 3.
 */
public class AddressBookBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_use_prompt, 3);
    }

    @NonNull public final Button btnAction;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvUsePrompt;
    /**
     * -1L has both bits set, so the first pass treats the listener as dirty.
     */
    private long mDirtyFlags = -1L;
    @Nullable private AddressBookFragment mFragment;
    @Nullable private OnClickListenerImpl mFragmentOnClickListener;
    @NonNull
    private final LinearLayout mboundView0;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset in one locked step, so a change made while views are being
        // updated is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddressBookFragment fragment = mFragment;
        OnClickListenerImpl fragmentOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (fragment != null) {
                    // read fragment::onClick
                    fragmentOnClickListener = (mFragmentOnClickListener == null) ? (mFragmentOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickListener;
                // For a non-null fragment this returns the same cached instance, so btnAction
                // keeps one listener object across fragment changes.
                fragmentOnClickListener = fragmentOnClickListener.setFragment(fragment);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // This runs for either dirty bit. For example, invalidateAll leaves 0x2, and 0x2 & 0x3
            // = 2, so the listener is re-applied even when the fragment did not change.
            this.btnAction.setOnClickListener(fragmentOnClickListener);
        }
    }

    public AddressBookBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnAction = (Button) bindings[1];
        // Only views found through binding tags have their tag cleared; tvTitle and tvUsePrompt
        // come from their ids.
        this.btnAction.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvUsePrompt = (TextView) bindings[3];
        setRootTag(root);
        // Marking everything dirty here lets the first rebind set the click listener without
        // waiting for setFragment.
        invalidateAll();
    }

    public void invalidateAll() {
		synchronized(this) {
                // 0x2 is the "all dirty" bit used by invalidateAll.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
        // Id 5 is the only variable this binding takes; any other id returns false and changes
        // nothing.
        if (5 == variableId) {
            setFragment((AddressBookFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable AddressBookFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners learn of the id 5 change before the rebind that applies it is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public static class OnClickListenerImpl implements View.OnClickListener{
        private AddressBookFragment mFragment;

        public OnClickListenerImpl setFragment(AddressBookFragment Fragment) {
            this.mFragment = Fragment;
            return Fragment == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.mFragment.onClick(view);
        }
    }
}
