/*
 * Binds an order-detail screen. An order vo fills the lend amount, money-day, status, apply-time
 * and penalty texts, and a fragment handles clicks on both the left and right buttons. Setters
 * mark bit 1 (fragment) or bit 2 (vo) and request a rebind. executeBindings copies and clears the
 * flags and tests them against 5 (fragment or full) and 6 (vo or full); bit 4 comes from
 * invalidateAll. Two texts are built from string resources with String.format, and the other three
 * are set straight from the vo's getters.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.fragment.order.OrderDetailFragment;
import com.jalrotro.duoduobaika.vo.OrderVo;

public class OrderDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final TextView bankView;
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final LinearLayout deviceLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView applyTimeView;
    @NonNull
    private final TextView penaltyMoneyView;
    @Nullable
    private OrderDetailFragment orderDetailFragment;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView leftButton;
    @Nullable
    private OrderVo orderVo;
    private OrderDetailClickListener clickListener;
    // Bit 1: fragment, bit 2: order vo, bit 4: full rebind.
    private long dirtyFlags = -1;
    @NonNull
    public final TextView payKeyView;
    @NonNull
    public final TextView lendAmountView;
    @NonNull
    public final TextView phoneKeyView;
    @NonNull
    public final TextView moneyDayView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView rightButton;

    static {
        // No layout is included here, so mapBindings receives null for includes.
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Views in slots 8 to 13 have no binding expression and are found by id; the root and
        // slots 1 to 7 are found by tag.
        viewsWithIds.put(R.id.ll_device, 8);
        viewsWithIds.put(R.id.tv_pay_key, 9);
        viewsWithIds.put(R.id.tv_phone_key, 10);
        viewsWithIds.put(R.id.tv_bank, 11);
        viewsWithIds.put(R.id.rv, 12);
        viewsWithIds.put(R.id.ll_buttons, 13);
    }

    public OrderDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observed fields means neither variable is watched for internal changes, so
        // views update only when a setter or invalidateAll is called again.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 14, includes, viewsWithIds);
        bankView = (TextView) bindings[11];
        buttonsLayout = (LinearLayout) bindings[13];
        deviceLayout = (LinearLayout) bindings[8];
        rootLayout = (LinearLayout) bindings[0];
        // Marker tags are cleared only on views found by tag; id-found views such as bankView and
        // recyclerView keep theirs.
        rootLayout.setTag(null);
        applyTimeView = (TextView) bindings[3];
        applyTimeView.setTag(null);
        penaltyMoneyView = (TextView) bindings[4];
        penaltyMoneyView.setTag(null);
        recyclerView = (RecyclerView) bindings[12];
        leftButton = (TextView) bindings[7];
        leftButton.setTag(null);
        payKeyView = (TextView) bindings[9];
        lendAmountView = (TextView) bindings[1];
        lendAmountView.setTag(null);
        phoneKeyView = (TextView) bindings[10];
        moneyDayView = (TextView) bindings[2];
        moneyDayView.setTag(null);
        statusView = (TextView) bindings[5];
        statusView.setTag(null);
        rightButton = (TextView) bindings[6];
        rightButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit, and it matches both the 5 and the 6 mask in
            // executeBindings.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no included binding, a nonzero flag is the only pending state to report.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 5 selects the fragment and id 4 the vo; other ids return false. A value of the wrong
        // type throws ClassCastException at the cast.
        if (5 == variableId) {
            setOrderDetailFragment((OrderDetailFragment) variable);
        } else if (4 == variableId) {
            setOrderVo((OrderVo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrderDetailFragment(@Nullable OrderDetailFragment orderDetailFragment) {
        this.orderDetailFragment = orderDetailFragment;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setOrderVo(@Nullable OrderVo orderVo) {
        this.orderVo = orderVo;
        synchronized (this) {
            // Only bit 2 is set, so the next pass rebuilds the texts but leaves the button
            // listeners untouched, because 2 & 5 is 0.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear happen together under the lock, so a setter called mid-pass re-marks
            // its bit for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String orderVoLendAmount = null;
        String applyTimeViewandroidStringSfApplyTimeOrderVoDateTime = null;
        String penaltyMoneyViewandroidStringSfPenaltyMoneyOrderVoPenaltyAmount = null;
        String orderVoStatusStr = null;
        String orderVoMoneyDay = null;
        String orderVoPenaltyAmount = null;
        String orderVoDateTime = null;
        OrderDetailFragment orderDetailFragment = this.orderDetailFragment;
        OrderDetailClickListener orderDetailFragmentOnClickListener = null;
        OrderVo orderVo = this.orderVo;
        // 5 is 1 | 4. Unlike the vo branch, this one also needs a non-null fragment; otherwise the
        // local stays null and both buttons lose their click listener below.
        if ((dirtyFlags & 5L) != 0 && orderDetailFragment != null) {
            if (clickListener == null) {
                // Created once and then reused; later passes only swap the fragment it forwards
                // to.
                clickListener = new OrderDetailClickListener();
            }
            orderDetailFragmentOnClickListener = clickListener.setDetailFragment(orderDetailFragment);
        }
        // 6 is 2 | 4. Example: after setOrderVo the flags are 2, and 2 & 6 is 2, so all five texts
        // are rebuilt.
        if ((dirtyFlags & 6L) != 0) {
            // A null vo leaves every getter result null, but the two formatted strings are still
            // produced, with null passed as the format argument.
            if (orderVo != null) {
                orderVoPenaltyAmount = orderVo.getPenaltyAmount();
                orderVoStatusStr = orderVo.getStatusStr();
                orderVoLendAmount = orderVo.getLendAmount();
                orderVoDateTime = orderVo.getDateTime();
                orderVoMoneyDay = orderVo.getMoneyDay();
            }
            // The pattern is read from the view's own resources, so it follows that view's current
            // configuration, such as its locale.
            penaltyMoneyViewandroidStringSfPenaltyMoneyOrderVoPenaltyAmount = String.format(penaltyMoneyView.getResources().getString(R.string.sf_penalty_money), orderVoPenaltyAmount);
            applyTimeViewandroidStringSfApplyTimeOrderVoDateTime = String.format(applyTimeView.getResources().getString(R.string.sf_apply_time), orderVoDateTime);
        }
        if ((dirtyFlags & 6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(applyTimeView, applyTimeViewandroidStringSfApplyTimeOrderVoDateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(penaltyMoneyView, penaltyMoneyViewandroidStringSfPenaltyMoneyOrderVoPenaltyAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(lendAmountView, orderVoLendAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(moneyDayView, orderVoMoneyDay);
            android.databinding.adapters.TextViewBindingAdapter.setText(statusView, orderVoStatusStr);
        }
        if ((dirtyFlags & 5L) != 0) {
            // Both buttons get the same listener instance, so the fragment can tell which one was
            // tapped only from the view passed to onClick.
            leftButton.setOnClickListener(orderDetailFragmentOnClickListener);
            rightButton.setOnClickListener(orderDetailFragmentOnClickListener);
        }
    }

    public static class OrderDetailClickListener implements View.OnClickListener {
        private OrderDetailFragment value;

        // Returns null when there is no fragment, so no listener gets set.
        public OrderDetailClickListener setDetailFragment(OrderDetailFragment value) {
            // Overwritten on each pass that meets the fragment mask, so clicks reach the most
            // recently bound fragment.
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Hands the tapped button straight to the fragment.
            this.value.onClick(view);
        }
    }
}
