/*
 * Puts a message's title and creation time into two text views of a list row. setMessage, or
 * setVariable with id 3, stores the MessageVo, sets bit 0x1 and requests a rebind; invalidateAll
 * sets 0x2 and runs from the constructor. The first pass therefore writes both views even before
 * any message is set. executeBindings clears the mask under the lock and copies getTitle and
 * getCreateTime into the views.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.vo.MessageVo;

public class MessageTimeBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView createTimeText;
  @NonNull
  public final TextView titleText;

  @Nullable
  private MessageVo message;

  private long dirtyFlags = -1;
  public MessageTimeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // No ids are mapped: slot 0 is the root, slot 1 the title and slot 2 the creation time,
    // matching the casts below.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.createTimeText = (TextView) bindings[2];
    this.createTimeText.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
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
      setMessage((MessageVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setMessage(@Nullable MessageVo Message) {
    this.message = Message;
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
    MessageVo message = this.message;
    String messageCreateTime = null;
    String messageTitle = null;

    // Bit 0x1 and bit 0x2 both lead to the same full refresh; there is no tracking per field.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null message leaves both strings null, and both views still receive that null, which
        // replaces any text left from an earlier message.
        if (message != null) {
            // read message.title
            messageTitle = message.getTitle();
            // read message.createTime
            messageCreateTime = message.getCreateTime();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeText, messageCreateTime);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, messageTitle);
    }
  }
}
