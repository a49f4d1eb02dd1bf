/*
 * Binds the renewal contract layout: mapBindings yields six views plus an included toolbar
 * binding, a DelayVo fills three text views, and a DelayContractFragment supplies the confirm
 * button's click handler. setVo ORs 0x2 into dirtyFlags and setContractFragment ORs 0x4; each then
 * requests a rebind. invalidateAll sets 0x8 and also resets the toolbar. executeBindings takes and
 * clears the flags under the lock, updates only the views whose masks match, and then lets the
 * toolbar run its own pass.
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
import com.jalrotro.duoduobaika.ui.fragment.order.DelayContractFragment;
import com.jalrotro.duoduobaika.vo.DelayVo;

public class DelayContractBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Seven slots in all: the include sits inside slot 1, the content layout, and its
        // layout_toolbar binding lands in slot 6.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{6}, new int[]{R.layout.layout_toolbar});
        viewsWithIds = null;
    }

    @Nullable
    public final TitleBarBinding toolbar;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView renewalMoneyText;
    @NonNull
    private final TextView payMoneyText;
    @NonNull
    private final TextView renewalDayText;

    @Nullable
    private DelayVo vo;
    @Nullable
    private DelayContractFragment contractFragment;

    private long dirtyFlags = -1L;

    public DelayContractBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 7, includedLayouts, viewsWithIds);
        confirmButton = (Button) bindings[5];
        confirmButton.setTag(null);
        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        renewalMoneyText = (TextView) bindings[2];
        renewalMoneyText.setTag(null);
        payMoneyText = (TextView) bindings[3];
        payMoneyText.setTag(null);
        renewalDayText = (TextView) bindings[4];
        renewalDayText.setTag(null);
        toolbar = (TitleBarBinding) bindings[6];
        // Marks the included toolbar binding as owned by this binding.
        setContainedBinding(toolbar);
        setRootTag(view);
        invalidateAll();
    }

    // The bit above the variable flags forces a full rebind; the included toolbar is reset too.
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8;
        }
        // The toolbar is reset here so that a full rebind of this screen also refreshes the
        // toolbar's own bindings.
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
        // Pending work in the toolbar counts too, so this returns true even when this binding's
        // own flags are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // Id 1 carries the vo and id 5 the fragment; any other id returns false.
            case 1: {
                setVo((DelayVo) variable);
                return true;
            }
            case 5: {
                setContractFragment((DelayContractFragment) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public void setVo(@Nullable DelayVo vo) {
        this.vo = vo;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setContractFragment(@Nullable DelayContractFragment contractFragment) {
        this.contractFragment = contractFragment;
        synchronized (this) {
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DelayVo vo = this.vo;
        String voRenewalMoney = null;
        DelayContractFragment contractFragment = this.contractFragment;
        String voRenewalDay = null;
        DelayContractClickHandler clickHandlerContractFragment = null;

        // Mask 0xa is vo bit 0x2 or full bit 0x8. Example: setVo alone gives flags 0x2, so 0x2 &
        // 0xa passes here, while 0x2 & 0xc fails below and the listener is left as it was.
        if ((dirtyFlags & 0xa) != 0) {
            // A null vo keeps both strings null, so the text views are cleared in the update
            // below.
            if (vo != null) {
                voRenewalMoney = vo.getRenewalMoney();
                voRenewalDay = vo.getRenewalDay();
            }
        }
        // Mask 0xc is fragment bit 0x4 or full bit 0x8; the cached handler is reused and pointed
        // at the current fragment.
        if ((dirtyFlags & 0xc) != 0) {
            if (contractFragment != null) {
                if (clickHandler == null) {
                    clickHandler = new DelayContractClickHandler();
                }
                clickHandlerContractFragment = clickHandler.bindFragment(contractFragment);
            }
        }

        if ((dirtyFlags & 0xc) != 0) {
            this.confirmButton.setOnClickListener(clickHandlerContractFragment);
        }
        if ((dirtyFlags & 0xa) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(renewalMoneyText, voRenewalMoney);
            // The amount payable shows the same renewal money value as the money text.
            android.databinding.adapters.TextViewBindingAdapter.setText(payMoneyText, voRenewalMoney);
            android.databinding.adapters.TextViewBindingAdapter.setText(renewalDayText, voRenewalDay);
        }
        // Runs the toolbar's pending bindings in the same pass, after this layout's own views.
        executeBindingsOn(toolbar);
    }

    @Nullable
    private DelayContractClickHandler clickHandler;

    /**
     * Passes confirm-button clicks, with the clicked view, to the bound fragment's onClick.
     */
    public static class DelayContractClickHandler implements android.view.View.OnClickListener {
        private DelayContractFragment fragment;

        public DelayContractClickHandler bindFragment(DelayContractFragment fragment) {
            this.fragment = fragment;
            // A null fragment yields a null handler, which leaves the button without a listener.
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onClick(arg0);
        }
    }
}
