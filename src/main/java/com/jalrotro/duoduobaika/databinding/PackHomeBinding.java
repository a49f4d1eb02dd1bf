/*
 * Binds a pack-home screen whose only bound value is the submit button's click listener, which
 * forwards to a fragment. The tab layout, pager and text views are only located and exposed as
 * public fields. setPackHomeFragment sets bit 1 and requests a rebind, and invalidateAll sets bit
 * 2. executeBindings acts when either bit is in its copy of the flags, through mask 3.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.packingui.PackHomeFragment;

public class PackHomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final LinearLayout titleLayout;
    @Nullable
    private PackHomeFragment packHomeFragment;
    private PackHomeClickListener clickListener;
    // Bit 1: fragment, bit 2: full rebind.
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView payKeyView;
    @NonNull
    public final TextView payValueView;
    @NonNull
    public final TextView phoneValueView;
    @NonNull
    public final TextView todayView;
    @NonNull
    public final ViewPager viewPager;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Seven views are found by id into slots 2 to 8; only the root (slot 0) and the submit
        // button (slot 1) are located by tag.
        viewsWithIds.put(R.id.ll_title, 2);
        viewsWithIds.put(R.id.tv_today, 3);
        viewsWithIds.put(R.id.tv_phone_value, 4);
        viewsWithIds.put(R.id.tv_pay_key, 5);
        viewsWithIds.put(R.id.tv_pay_value, 6);
        viewsWithIds.put(R.id.tab_layout, 7);
        viewsWithIds.put(R.id.view_pager, 8);
    }

    public PackHomeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observed fields: the fragment is never watched, so a new click target needs
        // another setter call.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        submitButton = (Button) bindings[1];
        // Only the views found by tag have their marker tag cleared; the id-found views keep
        // theirs.
        submitButton.setTag(null);
        titleLayout = (LinearLayout) bindings[2];
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        tabLayout = (TabLayout) bindings[7];
        payKeyView = (TextView) bindings[5];
        payValueView = (TextView) bindings[6];
        phoneValueView = (TextView) bindings[4];
        todayView = (TextView) bindings[3];
        viewPager = (ViewPager) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit; 2 & 3 is nonzero, so the listener is reapplied on the next
            // pass.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 5 is recognised; every other id returns false and the value is ignored.
        if (5 == variableId) {
            setPackHomeFragment((PackHomeFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPackHomeFragment(@Nullable PackHomeFragment packHomeFragment) {
        this.packHomeFragment = packHomeFragment;
        synchronized (this) {
            // 1 & 3 is nonzero, so the next pass reassigns the submit button's listener.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and reset happen in one locked step, so a bit set by a setter during the pass
            // survives for the next one.
            this.dirtyFlags = 0;
        }
        PackHomeFragment packHomeFragment = this.packHomeFragment;
        PackHomeClickListener packHomeFragmentOnClickListener = null;

        if ((dirtyFlags & 3L) != 0) {
            // A null fragment leaves the local null, and the submit button then has its click
            // listener removed.
            if (packHomeFragment != null) {
                // Built once and reused; later passes only swap the fragment it forwards to.
                if (clickListener == null) {
                    clickListener = new PackHomeClickListener();
                }
                packHomeFragmentOnClickListener = clickListener.setFragment(packHomeFragment);
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            submitButton.setOnClickListener(packHomeFragmentOnClickListener);
        }
    }

    public static class PackHomeClickListener implements View.OnClickListener {
        private PackHomeFragment value;

        // Returns null when there is no fragment, so no listener gets set.
        public PackHomeClickListener setFragment(PackHomeFragment value) {
            // Overwritten on each pass, so clicks reach the most recently set fragment.
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Passes the submit button to the fragment's onClick.
            this.value.onClick(view);
        }
    }
}
