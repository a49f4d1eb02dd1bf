/*
 * Attaches a BankCardFragment to the bank-card layout so that btnAction clicks call the fragment's
 * onClick. The fragment is held in mFragment and reached through one lazily made
 * OnClickListenerImpl. setFragment and invalidateAll each set a dirty bit and request a rebind.
 * executeBindings consumes the bits and re-attaches the listener, or a null listener when no
 * fragment is set. The three card text views are mapped by id and are not bound to any value.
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
import com.jalrotro.duoduobaika.ui.fragment.info.BankCardFragment;

/**
 * Five view slots are mapped: the root at 0, btnAction at 1, and tvBankName, tvCardType and
 * tvCardNo at 2, 3 and 4.
 */
public class BankCardBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_bank_name, 2);
        sViewsWithIds.put(R.id.tv_card_type, 3);
        sViewsWithIds.put(R.id.tv_card_no, 4);
    }

    @NonNull public final Button btnAction;
    @NonNull public final TextView tvBankName;
    @NonNull public final TextView tvCardNo;
    @NonNull public final TextView tvCardType;
    /**
     * All bits start set so that the first executeBindings applies the listener.
     */
    private long mDirtyFlags = -1L;
    @Nullable private BankCardFragment mFragment;
    @Nullable private OnClickListenerImpl mFragmentOnClickListener;
    @NonNull
    private final LinearLayout mboundView0;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a copy and zeroing under the lock keeps hasPendingBindings and setFragment
        // consistent with this pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BankCardFragment fragment = mFragment;
        OnClickListenerImpl fragmentOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (fragment != null) {
                    // read fragment::onClick
                    fragmentOnClickListener = (mFragmentOnClickListener == null) ? (mFragmentOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickListener;
                // The cached listener is reused and only its fragment is swapped, so no new object
                // is made per rebind.
                fragmentOnClickListener = fragmentOnClickListener.setFragment(fragment);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null fragment leaves the variable null, so btnAction loses any earlier handler.
            // Example: flags 0x3 after both setters give 0x3 & 0x3 = 3, and this runs once for
            // both.
            this.btnAction.setOnClickListener(fragmentOnClickListener);
        }
    }

    public BankCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size 5 must cover the highest slot index used below, which is 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnAction = (Button) bindings[1];
        this.btnAction.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBankName = (TextView) bindings[2];
        // tvCardNo sits in slot 4 and tvCardType in slot 3, matching the id table rather than the
        // field order.
        this.tvCardNo = (TextView) bindings[4];
        this.tvCardType = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
		synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is replaced by 0x2; both bits
                // pass the same 0x3 test, so the outcome is the same.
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
        // Returns false for any id other than 5, leaving the stored fragment untouched.
        if (5 == variableId) {
            setFragment((BankCardFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable BankCardFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public static class OnClickListenerImpl implements View.OnClickListener{
        private BankCardFragment mFragment;

        public OnClickListenerImpl setFragment(BankCardFragment Fragment) {
            this.mFragment = Fragment;
            // Yields null when cleared, so callers would attach no listener for a missing
            // fragment.
            return Fragment == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.mFragment.onClick(view);
        }
    }
}
