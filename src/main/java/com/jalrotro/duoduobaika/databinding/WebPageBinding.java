/*
 * Wraps a web page layout that includes a toolbar layout, and exposes the progress bar, swipe
 * refresh layout and web view for other code to drive. It has no variables of its own.
 * invalidateAll, hasPendingBindings and executeBindings each also act on the included toolbar
 * binding, so invalidating, checking or running this binding covers the toolbar too.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jalrotro.duoduobaika.widgets.FreeSwipeRefreshLayout;

public class WebPageBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
  private static final SparseIntArray sViewsWithIds;

  static {
    // The toolbar layout is included inside slot 0, the root, and its binding takes slot 1 of the
    // five-slot array.
    sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {1}, new int[] {com.jalrotro.duoduobaika.R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.jalrotro.duoduobaika.R.id.progress_bar, 2);
    sViewsWithIds.put(com.jalrotro.duoduobaika.R.id.swipe_refresh_layout, 3);
    sViewsWithIds.put(com.jalrotro.duoduobaika.R.id.web_view, 4);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;
  public final ProgressBar progressBar;
  public final FreeSwipeRefreshLayout swipeRefresh;

  @Nullable
  public final TitleBarBinding toolbar;
  @NonNull
  public final WebView webView;
  public WebPageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar = (ProgressBar) bindings[2];
    this.swipeRefresh = (FreeSwipeRefreshLayout) bindings[3];
    this.toolbar = (TitleBarBinding) bindings[1];
    // Registers the toolbar binding as contained in this one, so rebind requests from the toolbar
    // are routed through this binding.
    setContainedBinding(this.toolbar);
    this.webView = (WebView) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x2L;
    }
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
    // Pending work in the toolbar counts as pending here, even when this binding's own mask is
    // zero.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // The pass has nothing of its own to set; it only runs the toolbar's pending bindings.
    executeBindingsOn(toolbar);
  }
}
