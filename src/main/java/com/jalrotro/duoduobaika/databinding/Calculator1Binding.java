/*
 * Binds the first calculator layout to a Calculator1Fragment, exposing its three input fields and
 * three result text views and sending btnAction clicks to the fragment's onClick. The fragment is
 * held through setFragment or setVariable, which set dirty bit 0x1 and request a rebind.
 * executeBindings swaps out the flags under the lock and, if bit 0x1 or 0x2 is set, installs a
 * reused OnClickListenerImpl on btnAction, or null without a fragment. No input or result value is
 * bound; the fragment reads and writes them through the public fields.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.packingui.Calculator1Fragment;

/**
 * Eight slots are used: the root at 0, btnAction at 1 found by tag, and six id-mapped views at 2
 * to 7.
 */
public class Calculator1Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each entry gives the slot index at which mapBindings stores the view with that id; the
        // constructor reads the same indices back.
        sViewsWithIds.put(R.id.et_price, 2);
        sViewsWithIds.put(R.id.et_choose_num, 3);
        sViewsWithIds.put(R.id.et_lilv, 4);
        sViewsWithIds.put(R.id.tv_shouxufei, 5);
        sViewsWithIds.put(R.id.tv_lixi, 6);
        sViewsWithIds.put(R.id.tv_zongjine, 7);
    }

    @NonNull public final Button btnAction;
    @NonNull public final EditText etChooseNum;
    @NonNull public final EditText etLilv;
    @NonNull public final EditText etPrice;
    @NonNull public final TextView tvLixi;
    @NonNull public final TextView tvShouxufei;
    @NonNull public final TextView tvZongjine;
    /**
     * With every bit set at the start, the first pass applies the listener even if no setter has
     * run.
     */
    private long mDirtyFlags = -1L;
    @Nullable private Calculator1Fragment mFragment;
    @Nullable private OnClickListenerImpl mFragmentOnClickListener;
    @NonNull
    private final LinearLayout mboundView0;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and reset happen together under the lock, so no flag set by another thread
        // falls between them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Calculator1Fragment fragment = mFragment;
        OnClickListenerImpl fragmentOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (fragment != null) {
                    // read fragment::onClick
                    fragmentOnClickListener = (mFragmentOnClickListener == null) ? (mFragmentOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickListener;
                // The cached listener is re-pointed at the current fragment instead of being
                // rebuilt.
                fragmentOnClickListener = fragmentOnClickListener.setFragment(fragment);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Applied for either bit. Example: a fresh setFragment gives 0x1, and 0x1 & 0x3 = 1,
            // so btnAction gets the listener; with a null fragment it gets null.
            this.btnAction.setOnClickListener(fragmentOnClickListener);
        }
    }

    public Calculator1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 8 covers slot indices 0 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnAction = (Button) bindings[1];
        this.btnAction.setTag(null);
        this.etChooseNum = (EditText) bindings[3];
        this.etLilv = (EditText) bindings[4];
        this.etPrice = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLixi = (TextView) bindings[6];
        // tvShouxufei is slot 5 and tvLixi slot 6, as set in the id table.
        this.tvShouxufei = (TextView) bindings[5];
        this.tvZongjine = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
		synchronized(this) {
                // Sets 0x2 so the next executeBindings re-runs every binding block.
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
        // Any id but 5 is refused with false.
        if (5 == variableId) {
            setFragment((Calculator1Fragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable Calculator1Fragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Change listeners are told before requestRebind so they observe the stored fragment.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public static class OnClickListenerImpl implements View.OnClickListener{
        private Calculator1Fragment mFragment;

        public OnClickListenerImpl setFragment(Calculator1Fragment Fragment) {
            this.mFragment = Fragment;
            // Returns itself only when a fragment is present; null otherwise.
            return Fragment == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.mFragment.onClick(view);
        }
    }
}
