/*
 * Binds the success screen, which includes a toolbar with its own TitleBarBinding, to a
 * SuccessFragment. The fragment becomes the button's click target through one reused
 * SuccessClickHandler, and title and message are mapped but get no values here. setFragment ORs
 * bit 2 into dirtyFlags and invalidateAll stores bit 4, and each asks for a rebind. invalidateAll,
 * hasPendingBindings and executeBindings all pass through to the toolbar binding, so both stay in
 * step.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.fragment.SuccessFragment;

public class SuccessFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final Button button;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final TitleBarBinding toolbar;
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView title;
    @Nullable
    private SuccessFragment fragment;
    private long dirtyFlags = -1L;
    private SuccessClickHandler clickHandler;

    public SuccessFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        // Five slots: 0 root and 1 button come from tags and are cleared below, 2 is the toolbar
        // include, and 3 title and 4 message are found by view id and keep their tags.
        Object[] bindings = mapBindings(bindingComponent, view, 5, includes, viewsWithIds);
        this.button = (Button) bindings[1];
        this.button.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (TitleBarBinding) bindings[2];
        // Links the toolbar binding to this one as its containing binding.
        setContainedBinding(this.toolbar);
        this.message = (TextView) bindings[4];
        this.title = (TextView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; bit 4 lies inside mask 6, so a pending fragment bit is
            // still honoured.
            this.dirtyFlags = 4L;
        }
        // Cascades the full rebind to the toolbar, which the constructor assigns before calling
        // invalidateAll.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending toolbar work also counts, so this is true while either binding is dirty.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; other ids return false.
        if (5 == variableId) {
            this.setFragment((SuccessFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable SuccessFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a setFragment that runs during the
        // pass sets bit 2 afresh and gets its own pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SuccessFragment fragment = this.fragment;
        SuccessClickHandler fragmentClickAndroidViewViewOnClickListener = null;

        // Mask 6 covers the fragment bit 2 and the full-rebind bit 4; example: setFragment before
        // the first pass gives 4 | 2 = 6, so one handler is made and reused afterwards.
        if ((dirtyFlags & 6) != 0 && fragment != null) {
            if (clickHandler == null) {
                clickHandler = new SuccessClickHandler();
            }
            fragmentClickAndroidViewViewOnClickListener = clickHandler.setFragment(fragment);
        }
        if ((dirtyFlags & 6) != 0) {
            // A null fragment yields a null listener here, which removes any earlier one from the
            // button.
            this.button.setOnClickListener(fragmentClickAndroidViewViewOnClickListener);
        }
        // Runs the toolbar's own pending bindings after this binding's listener step.
        executeBindingsOn(this.toolbar);
    }

    // Forwards clicks to the bound fragment; yields no listener while no fragment is set.
    public static class SuccessClickHandler implements View.OnClickListener {
        private SuccessFragment fragment;

        public SuccessClickHandler setFragment(SuccessFragment Fragment) {
            this.fragment = Fragment;
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.fragment.onClick(arg0);
        }
    }

    static {
        // Index 0 is the root slot that holds the include; the toolbar layout fills slot 2.
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{2}, new int[]{R.layout.layout_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.tv_message, 4);
    }
}
