/*
 * Fills four text views of a device row from one nullable DeviceVo. setDevice, or setVariable with
 * id 3, stores the object, marks bit 0x1 and requests a rebind; invalidateAll marks 0x2, and the
 * constructor calls it so the first pass always writes. executeBindings swaps the mask to zero
 * under the lock and reads the name, price, memory and degree getters. It wraps price, memory and
 * degree in string resources before setting all four texts. The phone icon is only looked up and
 * never bound.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.vo.DeviceVo;

public class DeviceItemBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.jalrotro.duoduobaika.R.id.iv_phone, 5);
  }

  public final ImageView phoneIcon;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView equipmentNameText;
  @NonNull
  private final TextView memoryText;
  @NonNull
  private final TextView degreeText;
  @NonNull
  private final TextView priceText;

  @Nullable
  private DeviceVo device;

  private long dirtyFlags = -1;
  public DeviceItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // There are six slots: 0 is the root row, 1 to 4 are the name, memory, degree and price texts
    // in that order, and 5 is the phone icon found by its id.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.phoneIcon = (ImageView) bindings[5];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.equipmentNameText = (TextView) bindings[1];
    this.equipmentNameText.setTag(null);
    this.memoryText = (TextView) bindings[2];
    this.memoryText.setTag(null);
    this.degreeText = (TextView) bindings[3];
    this.degreeText.setTag(null);
    this.priceText = (TextView) bindings[4];
    this.priceText.setTag(null);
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
      setDevice((DeviceVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDevice(@Nullable DeviceVo Device) {
    this.device = Device;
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
        // Copying and then clearing inside the lock means a setDevice call made while this pass
        // runs sets its bit again, and the next pass picks it up instead of losing it.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    String memoryDeviceMem = null;
    String priceDevicePrice = null;
    DeviceVo device = this.device;
    String equipmentNameDeviceEquipmentName = null;
    String degreeDeviceDegree = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null device every value read here stays null, but the formatting below still
        // runs. The three formatted views then show their pattern with a null argument filled in;
        // a %s placeholder, for example, becomes the text null.
        if (device != null) {
            // read device.equipmentName
            equipmentNameDeviceEquipmentName = device.getEquipmentName();
            // read device.price
            priceDevicePrice = device.getPrice();
            // read device.memory
            memoryDeviceMem = device.getMemory();
            // read device.degree
            degreeDeviceDegree = device.getDegree();
        }


        // Each pattern is loaded from the resources of the view that shows it. The name text is
        // the only one shown without formatting.
        priceDevicePrice = String.format(this.priceText.getResources().getString(R.string.money), priceDevicePrice);
        memoryDeviceMem = String.format(this.memoryText.getResources().getString(R.string.memory_g), memoryDeviceMem);
        degreeDeviceDegree = String.format(this.degreeText.getResources().getString(R.string.new_degree), degreeDeviceDegree);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.equipmentNameText, equipmentNameDeviceEquipmentName);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.memoryText, memoryDeviceMem);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.degreeText, degreeDeviceDegree);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceDevicePrice);
    }
  }
}
