/*
 * Wires the set-password screen to a SetPwdFragment. Once the fragment is bound, the button and
 * the clear icon share one SetPwdClickHandler. setFragment ORs bit 1 into dirtyFlags,
 * invalidateAll stores bit 2, and each asks for a rebind. executeBindings takes and clears the
 * flags and sets the listeners when either bit is set.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.fragment.SetPwdFragment;

/**
 * Binding for the set-password layout; the fragment variable (id 5) handles clicks on the button
 * and the clear icon.
 */
public class SetPwdFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final Button button;
    @NonNull
    public final EditText pwdEdit;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView ivClear;
    @Nullable
    private SetPwdFragment fragment;
    /**
     * The constructor's invalidateAll overwrites this start value with 2.
     */
    private long dirtyFlags = -1L;
    private SetPwdClickHandler clickHandler;

    public SetPwdFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Four slots: 0 root, 1 clear icon, 2 button, 3 password field, the last found by view id.
        Object[] bindings = mapBindings(bindingComponent, view, 4, includes, viewsWithIds);
        this.button = (Button) bindings[2];
        this.button.setTag(null);
        // pwdEdit is found by view id, so unlike the tagged views its tag is not cleared.
        this.pwdEdit = (EditText) bindings[3];
        this.ivClear = (ImageView) bindings[1];
        this.ivClear.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; the full-rebind bit 2 still falls inside mask 3, so a
            // pending fragment change is not skipped.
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
            this.setFragment((SetPwdFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable SetPwdFragment Fragment) {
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
        // The flags are taken and cleared under the lock, so a setter that runs during the pass
        // sets its bit again and triggers another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SetPwdFragment fragment = this.fragment;
        SetPwdClickHandler fragmentClickAndroidViewViewOnClickListener = null;

        // Example: constructor (2) then setFragment (OR 1) gives 3; 3 & 3 is nonzero, so one
        // handler is made and reused. With a null fragment both views get a null listener.
        if ((dirtyFlags & 3) != 0 && fragment != null) {
            if (clickHandler == null) {
                clickHandler = new SetPwdClickHandler();
            }
            fragmentClickAndroidViewViewOnClickListener = clickHandler.setFragment(fragment);
        }
        if ((dirtyFlags & 3) != 0) {
            this.button.setOnClickListener(fragmentClickAndroidViewViewOnClickListener);
            // Both views share one handler, and onClick passes the tapped view on, so the fragment
            // receives which one was clicked.
            this.ivClear.setOnClickListener(fragmentClickAndroidViewViewOnClickListener);
        }
    }

    // Forwards clicks to the bound fragment; yields no listener while no fragment is set.
    public static class SetPwdClickHandler implements View.OnClickListener {
        private SetPwdFragment fragment;

        public SetPwdClickHandler setFragment(SetPwdFragment Fragment) {
            this.fragment = Fragment;
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.fragment.onClick(arg0);
        }
    }

    static {
        // Only the password field is found by id; slots 0 to 2 carry binding tags.
        viewsWithIds.put(R.id.et_pwd, 3);
    }
}
