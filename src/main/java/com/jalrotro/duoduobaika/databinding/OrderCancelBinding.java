/*
 * Binds a cancel-order screen. A vo supplies the penalty and late-money texts, a fragment receives
 * cancel-button clicks, and an included toolbar binding is rebound along with this one. Each
 * setter records a dirty bit under the object's lock and requests a rebind. executeBindings then
 * copies and clears those bits and updates only the views whose bits are set. Bit 8 from
 * invalidateAll stands for everything, so both masks used in executeBindings include it.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.fragment.order.OrderCancelFragment;
import com.jalrotro.duoduobaika.vo.CancelOrderVo;

public class OrderCancelBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final LinearLayout contentLayout;
    @Nullable
    private CancelOrderVo cancelOrderVo;
    @Nullable
    private OrderCancelFragment orderCancelFragment;
    private OrderCancelClickListener clickListener;
    // Bit 2: order vo, bit 4: fragment, bit 8: full rebind.
    private long dirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView penaltyAmountView;
    @NonNull
    public final TextView lateMoneyView;
    @Nullable
    public final TitleBarBinding toolbar;
    @NonNull
    public final TextView perPayMoneyView;
    @NonNull
    public final TextView totalMoneyView;

    static {
        // The toolbar layout is included inside the view at slot 1 (contentLayout), and its
        // binding lands in slot 5 of the 8-slot array that mapBindings fills.
        includes = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{5}, new int[]{R.layout.layout_toolbar});
        // The total and per-pay money views carry no binding expression, so they are located by id
        // into slots 6 and 7 rather than by tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_total_money, 6);
        viewsWithIds.put(R.id.tv_perPayMoney, 7);
    }

    public OrderCancelBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument tells the superclass how many local observed fields to track for this
        // binding.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        cancelButton = (Button) bindings[4];
        // Clears the marker tag that mapBindings used to find this view; views found only by id,
        // slots 6 and 7, keep their tags.
        cancelButton.setTag(null);
        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        penaltyAmountView = (TextView) bindings[2];
        penaltyAmountView.setTag(null);
        lateMoneyView = (TextView) bindings[3];
        lateMoneyView.setTag(null);
        toolbar = (TitleBarBinding) bindings[5];
        // Links the toolbar binding to this one, so a rebind the toolbar requests is routed
        // through this binding.
        setContainedBinding(toolbar);
        perPayMoneyView = (TextView) bindings[7];
        totalMoneyView = (TextView) bindings[6];
        setRootTag(root);
        // Runs once at construction so the first pass fills every view, not only those whose
        // setter happens to be called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 8 alone already selects every branch, since 8 falls
            // inside both 0xa and 0xc.
            dirtyFlags = 8;
        }
        // The included toolbar keeps its own dirty bits, so it has to be invalidated separately to
        // redraw as well.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the toolbar alone also counts, because this binding's
        // executeBindings is what flushes it through executeBindingsOn.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1 and 5 select the vo and the fragment; any other id returns false. A value of the
        // wrong type fails the cast with a ClassCastException.
        if (1 == variableId) {
            setCancelOrderVo((CancelOrderVo) variable);
        } else if (5 == variableId) {
            setOrderCancelFragment((OrderCancelFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCancelOrderVo(@Nullable CancelOrderVo CancelOrderVo) {
        this.cancelOrderVo = CancelOrderVo;
        synchronized (this) {
            // The lock keeps this update from interleaving with executeBindings reading and
            // zeroing the same field.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setOrderCancelFragment(@Nullable OrderCancelFragment orderCancelFragment) {
        this.orderCancelFragment = orderCancelFragment;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and reset happen in one locked step, so a setter that runs while views are
            // being updated sets its bit again for a later pass rather than losing it.
            this.dirtyFlags = 0;
        }
        CancelOrderVo cancelOrderVo = this.cancelOrderVo;
        String cancelOrderVoLateMoney = null;
        String cancelOrderVoPenaltyAmount = null;
        OrderCancelFragment orderCancelFragment = this.orderCancelFragment;
        OrderCancelClickListener orderCancelFragmentOnClickListener = null;

        // 0xa is 2 | 8, so the vo texts are read when the vo changed or on a full rebind. Example:
        // after only setOrderCancelFragment the flags are 4, and 4 & 0xa is 0, so both texts are
        // left as they are.
        if ((dirtyFlags & 0xaL) != 0) {
            // With a null vo both strings stay null, and the two text views are set to null below.
            if (cancelOrderVo != null) {
                cancelOrderVoLateMoney = cancelOrderVo.getLateMoney();
                cancelOrderVoPenaltyAmount = cancelOrderVo.getPenaltyAmount();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            if (orderCancelFragment != null) {
                // One listener object is created lazily and reused across rebinds; later passes
                // only swap the fragment it forwards to.
                if (clickListener == null) {
                    clickListener = new OrderCancelClickListener();
                }
                // With no fragment the local stays null, so the button's click listener is removed
                // below.
                orderCancelFragmentOnClickListener = clickListener.setFragment(orderCancelFragment);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            cancelButton.setOnClickListener(orderCancelFragmentOnClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(penaltyAmountView, cancelOrderVoPenaltyAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(lateMoneyView, cancelOrderVoLateMoney);
        }
        // Flushes the toolbar's pending bindings last, in the same pass as this binding.
        executeBindingsOn(toolbar);
    }

    public static class OrderCancelClickListener implements View.OnClickListener {
        private OrderCancelFragment value;

        // Returns null when there is no fragment, so no listener gets set.
        public OrderCancelClickListener setFragment(OrderCancelFragment value) {
            // Overwritten on each pass through the fragment branch, so clicks reach the fragment
            // stored most recently.
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Passes the tapped button itself to the fragment's onClick.
            this.value.onClick(view);
        }
    }
}
