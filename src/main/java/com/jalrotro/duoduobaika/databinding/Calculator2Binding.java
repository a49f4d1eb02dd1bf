/*
 * Binds the second calculator layout to a Calculator2Fragment: btnAction clicks reach the
 * fragment's onClick, and the price and age inputs and two result text views are exposed as
 * fields. setFragment records the fragment and sets dirty bit 0x1, invalidateAll sets 0x2, and
 * each asks for a rebind. executeBindings clears the flags under the lock and, for either bit,
 * installs a reused OnClickListenerImpl, or null without a fragment.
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
import com.jalrotro.duoduobaika.packingui.Calculator2Fragment;

/**
 * Six slots: the root, btnAction, and four id-mapped views at 2 to 5.
 */
public class Calculator2Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_price, 2);
        sViewsWithIds.put(R.id.et_age, 3);
        sViewsWithIds.put(R.id.tv_shui, 4);
        sViewsWithIds.put(R.id.tv_price, 5);
    }

    @NonNull public final Button btnAction;
    @NonNull public final EditText etAge;
    @NonNull public final EditText etPrice;
    @NonNull public final TextView tvPrice;
    @NonNull public final TextView tvShui;
    /**
     * The initial -1L guarantees the first executeBindings treats both bits as set.
     */
    private long mDirtyFlags = -1L;
    @Nullable private Calculator2Fragment mFragment;
    @Nullable private OnClickListenerImpl mFragmentOnClickListener;
    @NonNull
    private final LinearLayout mboundView0;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked block keeps hasPendingBindings from reporting false
        // while a change is still unapplied.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Calculator2Fragment fragment = mFragment;
        OnClickListenerImpl fragmentOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (fragment != null) {
                    // read fragment::onClick
                    fragmentOnClickListener = (mFragmentOnClickListener == null) ? (mFragmentOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickListener;
                // Re-targets the single cached listener; a new one is made only on the first
                // rebind with a fragment.
                fragmentOnClickListener = fragmentOnClickListener.setFragment(fragment);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after invalidateAll only 0x2 is set, and 0x2 & 0x3 = 2, so the listener is
            // reattached. With no fragment the listener is null and btnAction's handler is
            // cleared.
            this.btnAction.setOnClickListener(fragmentOnClickListener);
        }
    }

    public Calculator2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 6 covers slots 0 to 5; tvShui is at 4 and tvPrice at 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnAction = (Button) bindings[1];
        // Only tagged views get setTag(null); the id-mapped inputs and text views keep their tags.
        this.btnAction.setTag(null);
        this.etAge = (EditText) bindings[3];
        this.etPrice = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPrice = (TextView) bindings[5];
        this.tvShui = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
		synchronized(this) {
                // A full invalidate uses bit 0x2, separate from the fragment's 0x1.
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
        // A variable id other than 5 returns false without touching state.
        if (5 == variableId) {
            setFragment((Calculator2Fragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable Calculator2Fragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public static class OnClickListenerImpl implements View.OnClickListener{
        private Calculator2Fragment mFragment;

        public OnClickListenerImpl setFragment(Calculator2Fragment Fragment) {
            this.mFragment = Fragment;
            // A null fragment yields null, so no listener would be attached.
            return Fragment == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.mFragment.onClick(view);
        }
    }
}
