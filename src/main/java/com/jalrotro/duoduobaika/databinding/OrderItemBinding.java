/*
 * Fills an order card from one nullable OrderVo: its per-payment amount, days amount, status and
 * date. setOrder, or setVariable with id 3, stores the object, sets bit 0x1 and requests a rebind;
 * invalidateAll sets 0x2 and runs from the constructor. executeBindings clears the mask under the
 * lock, reads four getters, wraps perPayMoney and moneyDay in string resources and sets all four
 * texts. The inner root layout and the top layout are exposed by id for other code and take no
 * binding.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.vo.OrderVo;

public class OrderItemBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These ids fix slot 5 for the inner layout with id root and slot 6 for ll_top. Slot 0 is the
    // card itself, which is the view passed to the constructor.
    sViewsWithIds.put(com.jalrotro.duoduobaika.R.id.root, 5);
    sViewsWithIds.put(com.jalrotro.duoduobaika.R.id.ll_top, 6);
  }

  public final LinearLayout topLayout;
  @NonNull
  private final CardView cardView;
  public final LinearLayout rootLayout;
  @NonNull
  public final TextView moneyDayText;
  @NonNull
  public final TextView moneyUnitText;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final TextView dateTimeText;

  @Nullable
  private OrderVo order;

  private long dirtyFlags = -1;
  public OrderItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // There are seven slots in all; slots 1 to 4 are, in order, the money unit, money day, status
    // and date texts.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.topLayout = (LinearLayout) bindings[6];
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.rootLayout = (LinearLayout) bindings[5];
    this.moneyDayText = (TextView) bindings[2];
    this.moneyDayText.setTag(null);
    this.moneyUnitText = (TextView) bindings[1];
    this.moneyUnitText.setTag(null);
    this.statusText = (TextView) bindings[3];
    this.statusText.setTag(null);
    this.dateTimeText = (TextView) bindings[4];
    this.dateTimeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (3 == variableId) {
      setOrder((OrderVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOrder(@Nullable OrderVo Order) {
    this.order = Order;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    String moneyUnitTextAndroidStringMoneyUnitOrderPerPayMoney = null;
    // The field is read once into a local, so all four values in a pass come from the same order
    // object.
    OrderVo order = this.order;
    String orderDateTime = null;
    String moneyDayTextAndroidStringMoneyDayOrderMoneyDay = null;
    String orderPerPayMoney = null;
    String orderStatusStr = null;
    String orderMoneyDay = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null order leaves every value null. Status and date then receive null directly, while
        // the two amounts are still formatted with a null argument.
        if (order != null) {
            // read order.dateTime
            orderDateTime = order.getDateTime();
            // read order.statusStr
            orderStatusStr = order.getStatusStr();
            // read order.moneyDay
            orderMoneyDay = order.getMoneyDay();
            // read order.perPayMoney
            orderPerPayMoney = order.getPerPayMoney();
        }


        // The money_unit pattern takes perPayMoney and the money_day pattern takes moneyDay. Each
        // pattern is loaded from the resources of the view that shows it.
        moneyUnitTextAndroidStringMoneyUnitOrderPerPayMoney = String.format(this.moneyUnitText.getResources().getString(R.string.money_unit), orderPerPayMoney);
        moneyDayTextAndroidStringMoneyDayOrderMoneyDay = String.format(this.moneyDayText.getResources().getString(R.string.money_day), orderMoneyDay);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.moneyUnitText, moneyUnitTextAndroidStringMoneyUnitOrderPerPayMoney);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.moneyDayText, moneyDayTextAndroidStringMoneyDayOrderMoneyDay);
        // Status and date are shown exactly as the order returns them, with no resource pattern.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, orderStatusStr);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.dateTimeText, orderDateTime);
    }
  }
}
