/*
 * Shows a message's title and content and colours both by read state. setMessage, or setVariable
 * with id 3, stores the MessageVo, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2 and
 * is called from the constructor, so the first pass always runs. executeBindings clears the mask
 * under the lock, reads title, content and isread, picks two colours from the read flag, and
 * applies text and colour to both views. No view ids are mapped: slot 0 is the root, 1 the title
 * and 2 the content.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.vo.MessageVo;

public class MessageContentBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView titleText;
  @NonNull
  private final TextView contentText;

  @Nullable
  private MessageVo message;

  private long dirtyFlags = -1;
  public MessageContentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.contentText = (TextView) bindings[2];
    this.contentText.setTag(null);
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
        // Taking and zeroing the mask in one locked step lets a concurrent setMessage mark the
        // mask again for the next pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    MessageVo message = this.message;
    int contentTextAndroidColorBlackMessageIsreadAndroidColorGrayHintOrAndroidColorBlack_6 = 0;
    int titleMessageIsreadTitleTextAndroidColorGrayHintTitleTextAndroidColorBlackText = 0;
    boolean messageIsreadInt1 = false;
    String messageTitle = null;
    String messageContent = null;
    int messageIsread = 0;

    if ((dirtyFlags & 0x3L) != 0) {



        // When message is null, the title and content stay null and isread stays 0, so an empty
        // row is drawn in the unread colours.
        if (message != null) {
            // read message.title
            messageTitle = message.getTitle();
            // read message.content
            messageContent = message.getContent();
            // read message.isread
            messageIsread = message.getIsread();
        }


        // a message counts as read when isread is 1
        messageIsreadInt1 = (messageIsread) == (1);
        if((dirtyFlags & 0x3L) != 0) {
            if(messageIsreadInt1) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
        }

        // Only an isread of exactly 1 selects gray_hint for both views. Any other value, such as 0
        // or 2, gives the content black_6 and the title black_text. Each colour is resolved
        // through the view it is applied to.
        contentTextAndroidColorBlackMessageIsreadAndroidColorGrayHintOrAndroidColorBlack_6 = ((messageIsreadInt1) ? (getColorFromResource(contentText, R.color.gray_hint)) : (getColorFromResource(contentText, R.color.black_6)));
        titleMessageIsreadTitleTextAndroidColorGrayHintTitleTextAndroidColorBlackText = ((messageIsreadInt1) ? (getColorFromResource(titleText, R.color.gray_hint)) : (getColorFromResource(titleText, R.color.black_text)));
        }
    if ((dirtyFlags & 0x3L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, messageTitle);
        // The text colour is set on every pass together with the text, so a row rebound with an
        // unread message after a read one drops the grey.
        this.titleText.setTextColor(titleMessageIsreadTitleTextAndroidColorGrayHintTitleTextAndroidColorBlackText);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, messageContent);
        this.contentText.setTextColor(contentTextAndroidColorBlackMessageIsreadAndroidColorGrayHintOrAndroidColorBlack_6);
    }
  }
}
