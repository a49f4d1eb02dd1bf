/*
 * Connects the about-us layout to an AboutUsFragment so that taps on tvFeedback reach the
 * fragment's onClick. The constructor maps the layout's views into fields and marks everything
 * dirty. setFragment, or setVariable with id 5, stores the fragment and sets bit 0x1, while
 * invalidateAll sets bit 0x2; both request a rebind. executeBindings then takes and clears the
 * flags under the lock. When either bit is set, it installs a reused OnClickListenerImpl aimed at
 * the current fragment, or removes the listener when the fragment is null.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.fragment.AboutUsFragment;

/**
 * Binds an AboutUsFragment so a click on tvFeedback calls the fragment's onClick.
 */
public class AboutUsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 3 is the only view mapped by id; slots 1 and 2 are tagged views reached without an
        // id.
        sViewsWithIds.put(R.id.tv_version, 3);
    }

    @NonNull public final TextView tvFeedback;
    @NonNull public final TextView tvVersion;
    /**
     * Starts as -1L with every bit set, so a rebind that runs before invalidateAll still passes
     * the 0x3 test.
     */
    private long mDirtyFlags = -1L;
    @Nullable private AboutUsFragment mFragment;
    @Nullable private OnClickListenerImpl mFragmentOnClickListener;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags out under the lock means a setFragment that arrives during this pass
        // sets new bits and gets its own rebind, instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AboutUsFragment fragment = mFragment;
        OnClickListenerImpl fragmentOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (fragment != null) {
                    // read fragment::onClick
                    fragmentOnClickListener = (mFragmentOnClickListener == null) ? (mFragmentOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickListener;
                // The listener object is created once and reused; only its fragment field is
                // replaced on each rebind.
                fragmentOnClickListener = fragmentOnClickListener.setFragment(fragment);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null fragment the variable is still null here, so this clears any earlier
            // handler. Example: after setFragment the flags are 0x1, and 0x1 & 0x3 = 1, so the
            // listener is applied again.
            this.tvFeedback.setOnClickListener(fragmentOnClickListener);
        }
    }

    public AboutUsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots: root, mboundView1, tvFeedback and tvVersion at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (NestedScrollView) bindings[0];
        // The tags that mapBindings used to locate bound views are cleared; tvVersion is skipped
        // because it was found through its id entry.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvFeedback = (TextView) bindings[2];
        this.tvFeedback.setTag(null);
        this.tvVersion = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
		synchronized(this) {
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
        if (5 == variableId) {
            setFragment((AboutUsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable AboutUsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so both reasons to rebind survive
            // until executeBindings reads them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public static class OnClickListenerImpl implements View.OnClickListener{
        private AboutUsFragment mFragment;

        public OnClickListenerImpl setFragment(AboutUsFragment Fragment) {
            this.mFragment = Fragment;
            // Answers null for a null fragment, so the caller would attach no listener at all.
            return Fragment == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.mFragment.onClick(view);
        }
    }
}
