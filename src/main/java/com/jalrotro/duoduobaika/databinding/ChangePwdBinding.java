/*
 * Binds the change-password form to a ChangePwdFragment so that four views, btnAction, the two
 * clear icons and vForgetPwd, send their clicks to the fragment's onClick through one shared
 * listener. The constructor maps seven slots, clears tags on the tagged views and marks all dirty.
 * setFragment sets bit 0x1 and schedules a rebind. executeBindings takes the flags and, for either
 * bit, reuses or creates the OnClickListenerImpl and sets it on all four views at once. The two
 * password fields are only exposed, with no binding.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.fragment.ChangePwdFragment;

/**
 * Slots 1 to 4 are the clickable views found by tag, and slots 5 and 6 are the password fields
 * found by id.
 */
public class ChangePwdBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_old_pwd, 5);
        sViewsWithIds.put(R.id.et_new_pwd, 6);
    }

    @NonNull public final Button btnAction;
    @NonNull public final EditText etNewPwd;
    @NonNull public final EditText etOldPwd;
    @NonNull public final ImageView ivOldClear;
    @NonNull public final ImageView ivNewClear;
    @NonNull public final TextView vForgetPwd;
    /**
     * Every bit is set initially, so the first pass runs the listener block.
     */
    private long mDirtyFlags = -1L;
    @Nullable private ChangePwdFragment mFragment;
    @Nullable private OnClickListenerImpl mFragmentOnClickListener;
    @NonNull
    private final LinearLayout mboundView0;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The swap under the lock ensures each dirty bit is consumed by exactly one pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChangePwdFragment fragment = mFragment;
        OnClickListenerImpl fragmentOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (fragment != null) {
                    // read fragment::onClick
                    fragmentOnClickListener = (mFragmentOnClickListener == null) ? (mFragmentOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickListener;
                // Keeps one listener object for the binding's lifetime, re-aimed at whichever
                // fragment is current.
                fragmentOnClickListener = fragmentOnClickListener.setFragment(fragment);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four views share one listener, so the fragment tells them apart by the view
            // passed to onClick. Example: with flags 0x1, 0x1 & 0x3 = 1, so all four are set; a
            // null fragment clears all four.
            this.btnAction.setOnClickListener(fragmentOnClickListener);
            this.ivNewClear.setOnClickListener(fragmentOnClickListener);
            this.ivOldClear.setOnClickListener(fragmentOnClickListener);
            this.vForgetPwd.setOnClickListener(fragmentOnClickListener);
        }
    }

    public ChangePwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots cover indices 0 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnAction = (Button) bindings[4];
        this.btnAction.setTag(null);
        this.etNewPwd = (EditText) bindings[6];
        this.etOldPwd = (EditText) bindings[5];
        this.ivNewClear = (ImageView) bindings[2];
        this.ivNewClear.setTag(null);
        // ivOldClear is slot 1 and ivNewClear slot 2, the reverse of their field order.
        this.ivOldClear = (ImageView) bindings[1];
        this.ivOldClear.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vForgetPwd = (TextView) bindings[3];
        this.vForgetPwd.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
		synchronized(this) {
                // Replaces the flags with 0x2; since both bits trigger the same block, a pending
                // 0x1 is still honoured.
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
        // Only id 5 is recognised; the cast fails if the value is not a ChangePwdFragment.
        if (5 == variableId) {
            setFragment((ChangePwdFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable ChangePwdFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified of id 5 before the rebind is queued.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public static class OnClickListenerImpl implements View.OnClickListener{
        private ChangePwdFragment mFragment;

        public OnClickListenerImpl setFragment(ChangePwdFragment Fragment) {
            this.mFragment = Fragment;
            // Null in, null out, so callers would attach no listener for a missing fragment.
            return Fragment == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // The view argument identifies which of the four views was tapped.
            this.mFragment.onClick(view);
        }
    }
}
