/*
 * Binds the home screen: an IndexLimit fills the time limit and money texts, and a HomeFragment
 * gets clicks from the action button and the money text. The banner and roll view are found by id
 * and exposed without any binding. setIndexLimit marks bit 0x1, setFragment 0x2 and invalidateAll
 * 0x4, and each is followed by a rebind request. executeBindings takes and clears the flags under
 * the lock, then updates the texts for mask 0x5 and the listeners for mask 0x6.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.fragment.HomeFragment;
import com.jalrotro.duoduobaika.vo.IndexLimit;
import com.jalrotro.duoduobaika.widgets.FreeSwipeRefreshLayout;
import com.jalrotro.duoduobaika.widgets.RollView;
import com.youth.banner.Banner;

public class HomeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        // The banner and roll view take slots 5 and 6 by id. The swipe layout in slot 0 is the
        // inflated root, and the inner linear layout sits in slot 1.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.banner, 5);
        viewsWithIds.put(R.id.roll_view, 6);
    }

    @NonNull
    public final Banner banner;
    @NonNull
    public final Button actionButton;
    @NonNull
    private final TextView timeLimitText;
    @NonNull
    public final FreeSwipeRefreshLayout refreshLayout;
    @NonNull
    public final RollView rollView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView moneyText;

    @Nullable
    private IndexLimit indexLimit;
    @Nullable
    private HomeFragment fragment;

    /**
     * Starts with all bits set until the constructor's invalidateAll sets it to the full bit 0x4.
     */
    private long dirtyFlags = -1L;

    public HomeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 7, includedLayouts, viewsWithIds);
        banner = (Banner) bindings[5];
        actionButton = (Button) bindings[4];
        actionButton.setTag(null);
        timeLimitText = (TextView) bindings[3];
        timeLimitText.setTag(null);
        refreshLayout = (FreeSwipeRefreshLayout) bindings[0];
        refreshLayout.setTag(null);
        rollView = (RollView) bindings[6];
        // The public rootLayout is the inner layout in slot 1, not the view passed to the
        // constructor.
        rootLayout = (LinearLayout) bindings[1];
        rootLayout.setTag(null);
        moneyText = (TextView) bindings[2];
        moneyText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // The bit above the variable flags forces a full rebind.
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4;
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
        // Id 2 routes to the index limit and id 5 to the fragment; any other id falls through to
        // false.
        switch(variableId) {
            case 2 :
                setIndexLimit((IndexLimit) variable);
                return true;
            case 5 :
                setFragment((HomeFragment) variable);
                return true;
        }
        return false;
    }

    public void setIndexLimit(@Nullable IndexLimit indexLimit) {
        this.indexLimit = indexLimit;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setFragment(@Nullable HomeFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock lets a setter that runs during this pass
        // raise bits for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IndexLimit indexLimit = this.indexLimit;
        HomeFragment fragment = this.fragment;
        String indexLimitTimeLimit = null;
        String indexLimitMoney = null;
        HomeClickHandler clickHandlerFragment = null;

        // Mask 0x5 is index limit bit 0x1 or full bit 0x4. A null IndexLimit leaves both strings
        // null, and the texts are cleared.
        if ((dirtyFlags & 0x5) != 0) {
            if (indexLimit != null) {
                indexLimitTimeLimit = indexLimit.getTimeLimit();
                indexLimitMoney = indexLimit.getMoney();
            }
        }
        // Mask 0x6 is fragment bit 0x2 or full bit 0x4. Example: setIndexLimit alone gives 0x1, so
        // 0x1 & 0x5 updates the texts while 0x1 & 0x6 is zero and the listeners stay.
        if ((dirtyFlags & 0x6) != 0) {
            if (fragment != null) {
                if (clickHandler == null) {
                    clickHandler = new HomeClickHandler();
                }
                clickHandlerFragment = clickHandler.bindFragment(fragment);
            }
        }

        if ((dirtyFlags & 0x6) != 0) {
            this.actionButton.setOnClickListener(clickHandlerFragment);
            // The money text is both clickable and data-bound, so the fragment's onClick receives
            // it as well as the button.
            this.moneyText.setOnClickListener(clickHandlerFragment);
        }
        if ((dirtyFlags & 0x5) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(timeLimitText, indexLimitTimeLimit);
            android.databinding.adapters.TextViewBindingAdapter.setText(moneyText, indexLimitMoney);
        }
    }

    @Nullable
    private HomeClickHandler clickHandler;

    /**
     * One cached instance is shared by both clickable views and passes the clicked view to the
     * bound fragment's onClick.
     */
    public static class HomeClickHandler implements android.view.View.OnClickListener {
        private HomeFragment fragment;

        public HomeClickHandler bindFragment(HomeFragment fragment) {
            this.fragment = fragment;
            // A null fragment yields null, which removes the listeners from both views.
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onClick(arg0);
        }
    }
}
