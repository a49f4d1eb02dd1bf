/*
 * Binds one timeline row to a nullable LogisticsVo, but only its date and time reach the view.
 * setLogistics, or setVariable with id 3, stores the object, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets bit 0x2 and runs once from the constructor. executeBindings clears
 * the mask under the lock and, if either bit was set, copies getDateTime into the date text. The
 * header line, axis icon, footer line and content text are exposed for other code to fill.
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

import com.jalrotro.duoduobaika.vo.LogisticsVo;

public class LogisticsItemBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These ids fix slots 2 to 5 for the header, icon, footer and content. Slot 0 is the root and
    // slot 1 the date text, which is the only bound child and so the only one, with the root,
    // whose tag is cleared.
    sViewsWithIds.put(com.jalrotro.duoduobaika.R.id.v_axis_header, 2);
    sViewsWithIds.put(com.jalrotro.duoduobaika.R.id.iv_axis, 3);
    sViewsWithIds.put(com.jalrotro.duoduobaika.R.id.v_axis_footer, 4);
    sViewsWithIds.put(com.jalrotro.duoduobaika.R.id.tv_content, 5);
  }

  public final ImageView axisIcon;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView contentText;
  @NonNull
  public final TextView dateTimeText;
  @NonNull
  public final View axisFooter;
  @NonNull
  public final View axisHeader;

  @Nullable
  private LogisticsVo logistics;

  private long dirtyFlags = -1;
  public LogisticsItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.axisIcon = (ImageView) bindings[3];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentText = (TextView) bindings[5];
    this.dateTimeText = (TextView) bindings[1];
    this.dateTimeText.setTag(null);
    this.axisFooter = (View) bindings[4];
    this.axisHeader = (View) bindings[2];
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
      setLogistics((LogisticsVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setLogistics(@Nullable LogisticsVo Logistics) {
    this.logistics = Logistics;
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
    // Reading the field into a local gives the whole pass one consistent object, even if
    // setLogistics runs meanwhile.
    LogisticsVo logistics = this.logistics;
    String logisticsDateTime = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null logistics object leaves the date null, and that null is still passed to the text
        // view.
        if (logistics != null) {
            // read logistics.dateTime
            logisticsDateTime = logistics.getDateTime();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.dateTimeText, logisticsDateTime);
    }
  }
}
