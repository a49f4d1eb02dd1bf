/*
 * Binds the shipping info screen: an ExpressVo fills the addressee, phone, address and res info
 * texts, and an ExpressInfoFragment receives clicks from the submit button and the tvExpress text.
 * setExpressVo sets bit 0x1, setFragment bit 0x2 and invalidateAll bit 0x4, and each asks the
 * library for a rebind. executeBindings copies and clears the flags under the lock. It reads all
 * four vo strings together when the vo or full bit is set, and rebinds the shared click handler
 * when the fragment or full bit is set. The express number field is exposed but never bound.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.fragment.order.ExpressInfoFragment;
import com.jalrotro.duoduobaika.vo.ExpressVo;

public class ExpressInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Only the number field is registered by id; the other seven views are found by binding
        // tag, so their tags are cleared below.
        viewsWithIds.put(R.id.et_express_no, 7);
    }

    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText expressNoEdit;
    @NonNull
    private final NestedScrollView rootScroll;
    @NonNull
    private final TextView addresseeText;
    @NonNull
    private final TextView phoneText;
    @NonNull
    private final TextView addressText;
    @NonNull
    private final TextView resInfoText;
    @NonNull
    public final TextView tvExpress;

    @Nullable
    private ExpressVo expressVo;
    @Nullable
    private ExpressInfoFragment fragment;

    /**
     * Starts with all bits set until the constructor's invalidateAll sets it to the full bit 0x4.
     */
    private long dirtyFlags = -1L;

    public ExpressInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Eight slots: root 0, four text views 1 to 4, company picker 5, submit button 6, number
        // field 7.
        Object[] bindings = mapBindings(bindingComponent, view, 8, includedLayouts, viewsWithIds);
        submitButton = (Button) bindings[6];
        submitButton.setTag(null);
        expressNoEdit = (EditText) bindings[7];
        rootScroll = (NestedScrollView) bindings[0];
        rootScroll.setTag(null);
        addresseeText = (TextView) bindings[1];
        addresseeText.setTag(null);
        phoneText = (TextView) bindings[2];
        phoneText.setTag(null);
        addressText = (TextView) bindings[3];
        addressText.setTag(null);
        resInfoText = (TextView) bindings[4];
        resInfoText.setTag(null);
        tvExpress = (TextView) bindings[5];
        tvExpress.setTag(null);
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
        switch (variableId) {
            // Id 1 routes to the vo and id 5 to the fragment; any other id returns false.
            case 1: {
                setExpressVo((ExpressVo) variable);
                return true;
            }
            case 5: {
                setFragment((ExpressInfoFragment) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public void setExpressVo(@Nullable ExpressVo expressVo) {
        this.expressVo = expressVo;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        // Observers are told of the new value at once, but the views change only in the later
        // executeBindings pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setFragment(@Nullable ExpressInfoFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String voAddr = null;
        String voPhone = null;
        String voResInfo = null;
        String voAddressee = null;
        ExpressInfoClickHandler clickHandlerFragment = null;
        synchronized (this) {
            // The flags are read and zeroed in one locked step, so bits set by a setter during
            // this pass survive for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExpressVo vo = this.expressVo;
        ExpressInfoFragment fragment = this.fragment;

        // Mask 0x5 is vo bit 0x1 or full bit 0x4. Example: setFragment alone leaves flags 0x2,
        // which fails this test, so the four texts keep their values, while 0x2 & 0x6 rebinds the
        // listeners.
        if ((dirtyFlags & 0x5) != 0) {
            if (vo != null) {
                voAddr = vo.getAddr();
                voResInfo = vo.getResInfo();
                voAddressee = vo.getAddressee();
                voPhone = vo.getPhone();
            }
        }
        // Mask 0x6 is fragment bit 0x2 or full bit 0x4; the one cached handler is pointed at the
        // current fragment.
        if ((dirtyFlags & 0x6) != 0) {
            if (fragment != null) {
                if (clickHandler == null) {
                    clickHandler = new ExpressInfoClickHandler();
                }
                clickHandlerFragment = clickHandler.bindFragment(fragment);
            }
        }

        if ((dirtyFlags & 0x6) != 0) {
            this.submitButton.setOnClickListener(clickHandlerFragment);
            // Submit and picker share one listener; the fragment tells them apart by the view passed
            // to onClick.
            this.tvExpress.setOnClickListener(clickHandlerFragment);
        }
        // With a null vo all four strings stay null, so all four texts are cleared.
        if ((dirtyFlags & 0x5) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(addresseeText, voAddressee);
            android.databinding.adapters.TextViewBindingAdapter.setText(phoneText, voPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(addressText, voAddr);
            android.databinding.adapters.TextViewBindingAdapter.setText(resInfoText, voResInfo);
        }
    }

    @Nullable
    private ExpressInfoClickHandler clickHandler;

    /**
     * Passes the clicked view to the bound fragment's onClick for both views that share this
     * instance.
     */
    public static class ExpressInfoClickHandler implements android.view.View.OnClickListener {
        private ExpressInfoFragment fragment;

        public ExpressInfoClickHandler bindFragment(ExpressInfoFragment fragment) {
            this.fragment = fragment;
            // A null fragment gives a null result, so both views lose their listener.
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onClick(arg0);
        }
    }
}
