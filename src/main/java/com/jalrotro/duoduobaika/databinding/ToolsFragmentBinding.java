/*
 * Routes clicks on six cards in a scroll view to a ToolsFragment. setFragment, or setVariable with
 * id 5, stores the fragment, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2 and is
 * called from the constructor. executeBindings clears the mask under the lock. When a fragment is
 * present, it points one shared ToolsClickListener at it and attaches that listener to all six
 * cards. Each tap then reaches the fragment's onClick with the tapped card as the view.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import com.jalrotro.duoduobaika.packingui.ToolsFragment;

public class ToolsFragmentBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull public final CardView cardItem1;
  @NonNull public final CardView cardItem2;
  @NonNull public final CardView cardItem3;
  @NonNull public final CardView cardItem4;
  @NonNull public final CardView cardItem5;
  @NonNull public final CardView cardItem6;
  @NonNull
  private final NestedScrollView scrollView;

  private ToolsFragment toolsFragment;

  /**
   * Created on the first pass that has a fragment and kept afterwards, so later passes reuse the
   * same listener and only replace the fragment it forwards to.
   */
  private ToolsFragmentBinding.ToolsClickListener clickListener;
  private long dirtyFlags = -1;
  public ToolsFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Slot 0 is the scroll view root and slots 1 to 6 are the cards in order; no ids are mapped.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.cardItem1 = (CardView) bindings[1];
    this.cardItem1.setTag(null);
    this.cardItem2 = (CardView) bindings[2];
    this.cardItem2.setTag(null);
    this.cardItem3 = (CardView) bindings[3];
    this.cardItem3.setTag(null);
    this.cardItem4 = (CardView) bindings[4];
    this.cardItem4.setTag(null);
    this.cardItem5 = (CardView) bindings[5];
    this.cardItem5.setTag(null);
    this.cardItem6 = (CardView) bindings[6];
    this.cardItem6.setTag(null);
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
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
    if (5 == variableId) {
      setFragment((ToolsFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setFragment(@Nullable ToolsFragment Fragment) {
    this.toolsFragment = Fragment;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // Reading the field once keeps the listener's target the same for the whole pass.
    ToolsFragment fragment = this.toolsFragment;
    ToolsFragmentBinding.ToolsClickListener fragmentOnClickAndroidViewViewAndroidAppFragmentToolsFragmentBindingToolsClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // With no fragment the local listener stays null, so the calls below set a null click
        // listener on every card.
        if (fragment != null) {
            if (clickListener == null) {
                clickListener = new ToolsClickListener();
            }
            // For a non-null fragment, which is the only case reached here, setFragment returns
            // the listener itself.
            fragmentOnClickAndroidViewViewAndroidAppFragmentToolsFragmentBindingToolsClickListener = clickListener.setFragment(fragment);
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.cardItem1.setOnClickListener(fragmentOnClickAndroidViewViewAndroidAppFragmentToolsFragmentBindingToolsClickListener);
        this.cardItem2.setOnClickListener(fragmentOnClickAndroidViewViewAndroidAppFragmentToolsFragmentBindingToolsClickListener);
        this.cardItem3.setOnClickListener(fragmentOnClickAndroidViewViewAndroidAppFragmentToolsFragmentBindingToolsClickListener);
        this.cardItem4.setOnClickListener(fragmentOnClickAndroidViewViewAndroidAppFragmentToolsFragmentBindingToolsClickListener);
        this.cardItem5.setOnClickListener(fragmentOnClickAndroidViewViewAndroidAppFragmentToolsFragmentBindingToolsClickListener);
        this.cardItem6.setOnClickListener(fragmentOnClickAndroidViewViewAndroidAppFragmentToolsFragmentBindingToolsClickListener);
    }
  }
  /**
   * One instance serves all six cards. It holds the current fragment and passes the clicked view
   * on unchanged.
   */
  public static class ToolsClickListener implements android.view.View.OnClickListener{
    private ToolsFragment fragment;

    public ToolsClickListener setFragment(ToolsFragment fragment) {
        this.fragment = fragment;
        // The result can go straight into setOnClickListener: this listener for a fragment, null
        // otherwise.
        return (fragment == null) ? null : this;
    }

    @Override
    public void onClick(android.view.View view) {
        this.fragment.onClick(view);
    }
  }
}
