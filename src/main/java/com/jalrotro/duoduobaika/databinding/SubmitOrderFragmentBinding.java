/*
 * Binds the submit-order screen to two variables. A SubmitVo supplies three strings for the
 * performance-day, penalty and per-pay text views. A SubmitOrderFragment receives clicks from the
 * submit button and both protocol links. Each setter ORs its own bit into dirtyFlags and asks for
 * a rebind, and executeBindings then applies only the groups whose bit, or the full-rebind bit, is
 * set. The included toolbar has its own TitleBarBinding, and invalidateAll, hasPendingBindings and
 * executeBindings all pass through to it.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.fragment.order.SubmitOrderFragment;
import com.jalrotro.duoduobaika.vo.SubmitVo;

public class SubmitOrderFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(13);
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final Button submitButton;
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    public final TextView bankCardText;
    @NonNull
    public final TextView brandText;
    @NonNull
    public final TextView performanceDayText;
    @NonNull
    public final TextView tvPayProtocol;
    @NonNull
    public final TextView penaltyAmountText;
    @NonNull
    public final TextView tvPerPayMoney;
    @NonNull
    public final TextView repayAmountText;
    @NonNull
    public final TextView perPayMoneyText;
    @NonNull
    public final TextView tvServiceProtocol;
    @NonNull
    public final LinearLayout contentLayout;
    @Nullable
    private SubmitVo submitVo;
    @Nullable
    private SubmitOrderFragment fragment;
    @Nullable
    public final TitleBarBinding toolbar;
    private long dirtyFlags = -1L;
    private SubmitOrderClickHandler clickHandler;

    public SubmitOrderFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        // Thirteen slots: 0 scroll view, 1 content layout, 2 to 7 tagged text views and the
        // button, 8 the toolbar include, 9 to 12 found by view id, whose tags are left alone.
        Object[] bindings = mapBindings(bindingComponent, view, 13, includes, viewsWithIds);
        this.submitButton = (Button) bindings[5];
        this.submitButton.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.toolbar = (TitleBarBinding) bindings[8];
        // Links the toolbar binding to this one as its containing binding.
        setContainedBinding(this.toolbar);
        this.bankCardText = (TextView) bindings[11];
        this.brandText = (TextView) bindings[9];
        this.performanceDayText = (TextView) bindings[2];
        this.performanceDayText.setTag(null);
        this.tvPayProtocol = (TextView) bindings[7];
        this.tvPayProtocol.setTag(null);
        this.penaltyAmountText = (TextView) bindings[3];
        this.penaltyAmountText.setTag(null);
        this.tvPerPayMoney = (TextView) bindings[10];
        this.repayAmountText = (TextView) bindings[12];
        this.perPayMoneyText = (TextView) bindings[4];
        this.perPayMoneyText.setTag(null);
        this.tvServiceProtocol = (TextView) bindings[6];
        this.tvServiceProtocol.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 is in both masks 10 and 12, so a full rebind refreshes the texts and the
            // listeners alike.
            this.dirtyFlags = 8L;
        }
        // Cascades the full rebind to the toolbar; the constructor assigns toolbar before it calls
        // invalidateAll.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending toolbar work counts too, so this is true while either binding is dirty.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 goes to setSubmitVo and id 5 to setFragment; any other id returns false.
        if (1 == variableId) {
            this.setSubmitVo((SubmitVo) variable);
        }
        else if (5 == variableId) {
            this.setFragment((SubmitOrderFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSubmitVo(@Nullable SubmitVo submitVo) {
        this.submitVo = submitVo;
        synchronized(this) {
            // Bit 2 falls only in mask 10, so a new submitVo rewrites the texts and leaves the
            // listeners alone.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setFragment(@Nullable SubmitOrderFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Bit 4 falls only in mask 12, so a new fragment resets the listeners and leaves the
            // texts alone.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a setter that runs during this pass
        // sets its bit again and schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SubmitVo submitVo = this.submitVo;
        SubmitOrderFragment fragment = this.fragment;
        String perPayMoneyString = null;
        SubmitOrderClickHandler fragmentClickAndroidViewViewOnClickListener = null;
        String penaltyAmountString = null;
        String performanceDayString = null;

        // bit 2: submitVo changed, bit 4: fragment changed, bit 8: full rebind
        if ((dirtyFlags & 10) != 0) {
            // A null submitVo leaves all three strings null, and they are still passed to the text
            // views below.
            if (submitVo != null) {
                perPayMoneyString = submitVo.getPerPayMoney();
                penaltyAmountString = submitVo.getPenaltyAmount();
                performanceDayString = submitVo.getPerformanceDay();
            }
        }

        // Example: setSubmitVo alone leaves the flags at 2; 2 & 12 is 0, so the listeners stay as
        // they are, while 2 & 10 is 2, so the texts are rewritten.
        if ((dirtyFlags & 12) != 0 && fragment != null) {
            if (clickHandler == null) {
                clickHandler = new SubmitOrderClickHandler();
            }
            fragmentClickAndroidViewViewOnClickListener = clickHandler.setFragment(fragment);
        }
        if ((dirtyFlags & 12) != 0) {
            // One handler serves all three views; onClick passes the tapped view on, so the
            // fragment can tell them apart. A null fragment clears all three listeners.
            this.submitButton.setOnClickListener(fragmentClickAndroidViewViewOnClickListener);
            this.tvPayProtocol.setOnClickListener(fragmentClickAndroidViewViewOnClickListener);
            this.tvServiceProtocol.setOnClickListener(fragmentClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.performanceDayText, performanceDayString);
            TextViewBindingAdapter.setText(this.penaltyAmountText, penaltyAmountString);
            TextViewBindingAdapter.setText(this.perPayMoneyText, perPayMoneyString);
        }
        // Runs the toolbar's own pending bindings after this binding's views are set.
        executeBindingsOn(this.toolbar);
    }

    // Forwards clicks to the bound fragment; yields no listener while no fragment is set.
    public static class SubmitOrderClickHandler implements View.OnClickListener {
        private SubmitOrderFragment fragment;

        public SubmitOrderClickHandler setFragment(SubmitOrderFragment Fragment) {
            this.fragment = Fragment;
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.fragment.onClick(arg0);
        }
    }

    static {
        // Index 1 is the content layout that holds the include; the toolbar layout fills slot 8.
        includes.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{8}, new int[]{R.layout.layout_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_brand, 9);
        viewsWithIds.put(R.id.tv_perPayMoney, 10);
        viewsWithIds.put(R.id.tv_bank_card, 11);
        viewsWithIds.put(R.id.tv_repayAmount, 12);
    }
}
