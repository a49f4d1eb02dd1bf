/*
 * Sets up the bank-card binding form, exposing its text and edit fields and routing taps to a
 * BindBankCardFragment. The constructor maps nine slots into fields, clears the binding tags and
 * marks everything dirty. Assigning the fragment sets bit 0x1 and schedules a rebind.
 * executeBindings reads and zeroes the flags, then builds or reuses one OnClickListenerImpl for
 * the fragment and installs it on both clickable views. The EditText fields carry no two-way
 * binding; their content is reached only through the public fields.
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
import com.jalrotro.duoduobaika.ui.fragment.info.BindBankCardFragment;

/**
 * Binds a BindBankCardFragment; btnAction and tvGetSms share one listener that sends clicks to
 * the fragment's onClick.
 */
public class BindBankCardBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 8 of 9; slots 1 (tvGetSms) and 2 (btnAction) are tagged views without an
        // id entry.
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_hint, 4);
        sViewsWithIds.put(R.id.et_bank_card, 5);
        sViewsWithIds.put(R.id.tv_bank, 6);
        sViewsWithIds.put(R.id.et_phone, 7);
        sViewsWithIds.put(R.id.et_sms_code, 8);
    }

    @NonNull public final Button btnAction;
    @NonNull public final EditText etBankCard;
    @NonNull public final EditText etPhone;
    @NonNull public final EditText etSmsCode;
    @NonNull public final TextView tvGetSms;
    @NonNull public final TextView tvBank;
    @NonNull public final TextView tvHint;
    @NonNull public final TextView tvName;
    /**
     * -1L marks every bit dirty before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @Nullable private BindBankCardFragment mFragment;
    @Nullable private OnClickListenerImpl mFragmentOnClickListener;
    @NonNull
    private final LinearLayout mboundView0;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing inside the lock means a setFragment racing with this pass adds a fresh bit and
        // is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindBankCardFragment fragment = mFragment;
        OnClickListenerImpl fragmentOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (fragment != null) {
                    // read fragment::onClick
                    fragmentOnClickListener = (mFragmentOnClickListener == null) ? (mFragmentOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickListener;
                // For a non-null fragment this returns the same cached instance, only re-targeted.
                fragmentOnClickListener = fragmentOnClickListener.setFragment(fragment);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views always get the same object, or both get null when the fragment is unset.
            // Example: flags 0x2 from invalidateAll give 0x2 & 0x3 = 2, so both calls run.
            this.btnAction.setOnClickListener(fragmentOnClickListener);
            this.tvGetSms.setOnClickListener(fragmentOnClickListener);
        }
    }

    public BindBankCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots are mapped: the root, two tagged clickable views and six id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnAction = (Button) bindings[2];
        // Clearing the tags on tagged views after mapping means the layout's binding markers are
        // not left in the view tags.
        this.btnAction.setTag(null);
        this.etBankCard = (EditText) bindings[5];
        this.etPhone = (EditText) bindings[7];
        this.etSmsCode = (EditText) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBank = (TextView) bindings[6];
        this.tvGetSms = (TextView) bindings[1];
        this.tvGetSms.setTag(null);
        this.tvHint = (TextView) bindings[4];
        this.tvName = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
		synchronized(this) {
                // Overwrites rather than ORs; bits 0x1 and 0x2 both pass the 0x3 check, so a full
                // rebind covers any pending fragment change.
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
        // Only id 5 maps to a variable here; every other id reports false.
        if (5 == variableId) {
            setFragment((BindBankCardFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable BindBankCardFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers hear of variable 5 before the rebind is requested, so they see the new
        // fragment already stored.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public static class OnClickListenerImpl implements View.OnClickListener{
        private BindBankCardFragment mFragment;

        public OnClickListenerImpl setFragment(BindBankCardFragment Fragment) {
            this.mFragment = Fragment;
            // The return value lets executeBindings hand setOnClickListener a null listener when
            // there is no fragment.
            return Fragment == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // The tapped view is passed through, so one fragment handler serves both btnAction and
            // tvGetSms.
            this.mFragment.onClick(view);
        }
    }
}
