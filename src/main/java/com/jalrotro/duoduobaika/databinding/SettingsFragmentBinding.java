/*
 * Binds the settings screen to a SettingsFragment. The logout button and the login-password and
 * pay-password rows all get one shared SettingsClickHandler. payText is mapped but gets no value
 * here. setFragment ORs bit 1 into dirtyFlags and invalidateAll stores bit 2. Each asks for a
 * rebind, and executeBindings drains the flags and sets the listeners when either bit is set.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.fragment.SettingsFragment;

public class SettingsFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final Button btnLogout;
    @NonNull
    public final LinearLayout llLoginPwd;
    @NonNull
    public final LinearLayout llPayPwd;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView payText;
    @Nullable
    private SettingsFragment fragment;
    /**
     * The constructor's invalidateAll replaces this start value with 2.
     */
    private long dirtyFlags = -1L;
    private SettingsClickHandler clickHandler;

    public SettingsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Five slots: 0 root, 1 login-password row, 2 pay-password row and 3 logout button come
        // from binding tags and are cleared below; 4 payText is found by view id.
        Object[] bindings = mapBindings(bindingComponent, view, 5, includes, viewsWithIds);
        this.btnLogout = (Button) bindings[3];
        this.btnLogout.setTag(null);
        this.llLoginPwd = (LinearLayout) bindings[1];
        this.llLoginPwd.setTag(null);
        this.llPayPwd = (LinearLayout) bindings[2];
        this.llPayPwd.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.payText = (TextView) bindings[4];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; bit 2 lies inside mask 3, so a pending fragment bit is
            // still honoured.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; other ids return false.
        if (5 == variableId) {
            this.setFragment((SettingsFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable SettingsFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a setFragment that runs during the
        // pass sets bit 1 afresh and gets its own pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingsFragment fragment = this.fragment;
        SettingsClickHandler fragmentClickAndroidViewViewOnClickListener = null;

        // Example: constructor (2) then setFragment (OR 1) gives 3, and 3 & 3 is nonzero, so one
        // handler is made and reused. A null fragment leaves the listener null, which clears all
        // three views' listeners.
        if ((dirtyFlags & 3) != 0 && fragment != null) {
            if (clickHandler == null) {
                clickHandler = new SettingsClickHandler();
            }
            fragmentClickAndroidViewViewOnClickListener = clickHandler.setFragment(fragment);
        }
        if ((dirtyFlags & 3) != 0) {
            // The three views share one handler; onClick hands the tapped view to the fragment,
            // which is how it tells them apart.
            this.btnLogout.setOnClickListener(fragmentClickAndroidViewViewOnClickListener);
            this.llLoginPwd.setOnClickListener(fragmentClickAndroidViewViewOnClickListener);
            this.llPayPwd.setOnClickListener(fragmentClickAndroidViewViewOnClickListener);
        }
    }

    // Forwards clicks to the bound fragment; yields no listener while no fragment is set.
    public static class SettingsClickHandler implements View.OnClickListener {
        private SettingsFragment fragment;

        public SettingsClickHandler setFragment(SettingsFragment Fragment) {
            this.fragment = Fragment;
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.fragment.onClick(arg0);
        }
    }

    static {
        // Only payText is found by view id; the other slots come from binding tags.
        viewsWithIds.put(R.id.tv_pay, 4);
    }
}
