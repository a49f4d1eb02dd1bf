/*
 * Keeps a button's label in step with a nullable string variable using a two-bit dirty mask.
 * setButtonText, or setVariable with id 3, stores the value, sets bit 0x1 and asks for a rebind;
 * invalidateAll sets bit 0x2 instead. executeBindings takes and clears the mask under the lock and
 * writes the stored text when either bit is set. The constructor calls invalidateAll, so the first
 * pass writes the label even if no text was ever set.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Binds a key button whose label comes from a variable; the icon at slot 2 is mapped by its id
 * only.
 */
public class DeleteButtonBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Index 2 of the array that mapBindings returns is reserved for the view with this id, so the
    // icon is found by its id rather than by a binding tag.
    sViewsWithIds.put(com.jalrotro.duoduobaika.R.id.iv_delete, 2);
  }

  @NonNull
  public final Button keyButton;
  public final ImageView deleteIcon;
  @NonNull
  private final FrameLayout rootLayout;

  @Nullable
  private String buttonText;

  private long dirtyFlags = -1;
  public DeleteButtonBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // There are three slots: 0 is the root frame, 1 the button and 2 the icon. Only the views that
    // carry binding expressions have their tag cleared afterwards.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.keyButton = (Button) bindings[1];
    this.keyButton.setTag(null);
    this.deleteIcon = (ImageView) bindings[2];
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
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
      setButtonText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setButtonText(@Nullable String ButtonText) {
    this.buttonText = ButtonText;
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
    String buttonText = this.buttonText;

    if ((dirtyFlags & 0x3L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.keyButton, buttonText);
    }
  }
}
