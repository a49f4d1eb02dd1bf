/*
 * Binds a payment screen from a PayindexVo.MapBean. The amount, the card name with its last-four
 * value and the phone string go into three text views, and the first two go through formatted
 * string resources. setMapBean marks bit 1 and requests a rebind, and invalidateAll marks bit 4.
 * executeBindings refreshes the three texts when either bit is in its copy of the flags (mask 5).
 * The SMS code field, the clear and get-SMS views and the next button are only located and
 * exposed, and no value here is bound to them.
 */
package com.jalrotro.duoduobaika.databinding;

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
import com.jalrotro.duoduobaika.ui.fragment.PayFragment;
import com.jalrotro.duoduobaika.vo.PayindexVo;

public class PayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @Nullable
    private PayindexVo.MapBean mapBean;
    @NonNull
    public final Button nextButton;
    @Nullable
    private PayFragment payFragment;
    @NonNull
    public final TextView bankInfoView;
    @NonNull
    public final EditText smsCodeEdit;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView clearView;
    @NonNull
    public final TextView getSmsView;
    @NonNull
    public final TextView phoneView;
    // Bit 1: map bean, bit 4: full rebind.
    private long dirtyFlags = -1;
    @NonNull
    public final TextView moneyView;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // These four views are found by id into slots 4 to 7; the root and the three bound text
        // views are found by tag.
        viewsWithIds.put(R.id.et_sms_code, 4);
        viewsWithIds.put(R.id.tv_clear, 5);
        viewsWithIds.put(R.id.tv_get_sms, 6);
        viewsWithIds.put(R.id.btn_next, 7);
    }

    public PayBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observed fields: changes inside the map bean are not watched, so the texts
        // update only after setMapBean or invalidateAll.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        nextButton = (Button) bindings[7];
        bankInfoView = (TextView) bindings[2];
        // Marker tags are cleared only on the views found by tag.
        bankInfoView.setTag(null);
        smsCodeEdit = (EditText) bindings[4];
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        clearView = (TextView) bindings[5];
        getSmsView = (TextView) bindings[6];
        phoneView = (TextView) bindings[3];
        phoneView.setTag(null);
        moneyView = (TextView) bindings[1];
        moneyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 & 5 is nonzero, so a full rebind refreshes all three texts.
            dirtyFlags = 4;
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
        // Id 1 selects the map bean and id 5 the fragment; other ids return false. A value of the
        // wrong type fails the cast with a ClassCastException.
        if (1 == variableId) {
            setMapBean((PayindexVo.MapBean) variable);
        } else if (5 == variableId) {
            setPayFragment((PayFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMapBean(@Nullable PayindexVo.MapBean mapBean) {
        this.mapBean = mapBean;
        synchronized (this) {
            // 1 & 5 is nonzero, so the next pass rebuilds all three texts.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setPayFragment(@Nullable PayFragment payFragment) {
        this.payFragment = payFragment;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and clear happen in one locked step; a setter running mid-pass re-marks its bit
            // for another pass.
            this.dirtyFlags = 0;
        }
        PayindexVo.MapBean mapBean = this.mapBean;
        String mapBeanAmt = null;
        String moneyViewandroidStringPerPayMoneyMapBeanAmt = null;
        String bankInfoViewandroidStringBankStringMapBeanUserCardNameMapBeanBankcodeLast4 = null;
        String mapBeanPhoneSensitive = null;
        String mapBeanUserCardName = null;
        String mapBeanBankcodeLast4 = null;

        if ((dirtyFlags & 5L) != 0) {
            // A null bean leaves all four strings null, and the formats below still run with those
            // nulls as arguments.
            if (mapBean != null) {
                mapBeanUserCardName = mapBean.getUserCardName();
                mapBeanPhoneSensitive = mapBean.getPhoneSensitive();
                mapBeanAmt = mapBean.getAmt();
                mapBeanBankcodeLast4 = mapBean.getBankcodeLast4();
            }
            // The per_pay_money pattern is read from the view's resources and given the amount as
            // its only argument.
            moneyViewandroidStringPerPayMoneyMapBeanAmt = String.format(moneyView.getResources().getString(R.string.per_pay_money), mapBeanAmt);
            // The bank_string pattern is given two arguments, in order: the card name, then the
            // last-four value.
            bankInfoViewandroidStringBankStringMapBeanUserCardNameMapBeanBankcodeLast4 = String.format(bankInfoView.getResources().getString(R.string.bank_string), mapBeanUserCardName, mapBeanBankcodeLast4);
        }
        if ((dirtyFlags & 5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(bankInfoView, bankInfoViewandroidStringBankStringMapBeanUserCardNameMapBeanBankcodeLast4);
            // The phone string is set as it is, without a format pattern.
            android.databinding.adapters.TextViewBindingAdapter.setText(phoneView, mapBeanPhoneSensitive);
            android.databinding.adapters.TextViewBindingAdapter.setText(moneyView, moneyViewandroidStringPerPayMoneyMapBeanAmt);
        }
    }
}
