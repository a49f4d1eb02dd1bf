/*
 * Binds the pay-password layout, which includes the keyboard layout as a child KeysDialogBinding,
 * to a SetPayPwdFragment. The fragment becomes the click target of payLayout through one reused
 * SetPayPwdClickHandler. The tip, the six pwdKey text views and the keyboard are mapped but get no
 * values here. Bit 2 of dirtyFlags marks a fragment change and bit 4 a full rebind. invalidateAll,
 * hasPendingBindings and executeBindings each pass through to the keyboard binding, so parent and
 * child stay in step.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.fragment.SetPayPwdFragment;

public class SetPayPwdFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @Nullable
    public final KeysDialogBinding keyboard;
    @NonNull
    public final LinearLayout payLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView pwdKey1;
    @NonNull
    public final TextView pwdKey2;
    @NonNull
    public final TextView pwdKey3;
    @NonNull
    public final TextView pwdKey4;
    @NonNull
    public final TextView pwdKey5;
    @NonNull
    public final TextView pwdKey6;
    @NonNull
    public final TextView tip;
    @Nullable
    private SetPayPwdFragment fragment;
    private long dirtyFlags = -1L;
    private SetPayPwdClickHandler clickHandler;

    public SetPayPwdFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        // Slots: 0 root, 1 payLayout, 2 keyboard include, 3 tip, 4 to 9 the six key fields; slots
        // 3 to 9 are found by view id, so their tags are not cleared.
        Object[] bindings = mapBindings(bindingComponent, view, 10, includes, viewsWithIds);
        this.keyboard = (KeysDialogBinding) bindings[2];
        // Links the keyboard binding to this one as its containing binding.
        setContainedBinding(this.keyboard);
        this.payLayout = (LinearLayout) bindings[1];
        this.payLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pwdKey1 = (TextView) bindings[4];
        this.pwdKey2 = (TextView) bindings[5];
        this.pwdKey3 = (TextView) bindings[6];
        this.pwdKey4 = (TextView) bindings[7];
        this.pwdKey5 = (TextView) bindings[8];
        this.pwdKey6 = (TextView) bindings[9];
        this.tip = (TextView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }
        // Cascades the full rebind to the child; this reads keyboard, which the constructor
        // assigns before it calls invalidateAll.
        this.keyboard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the child counts too, so the answer is true while either binding has
        // bits set.
        if (this.keyboard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; other ids return false.
        if (5 == variableId) {
            this.setFragment((SetPayPwdFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable SetPayPwdFragment Fragment) {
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
        synchronized(this) {
            // The flags are read and cleared under the lock, so a setFragment that arrives during
            // this pass sets bit 2 again and gets its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SetPayPwdFragment fragment = this.fragment;
        SetPayPwdClickHandler fragmentClickAndroidViewViewOnClickListener = null;

        // Mask 6 covers the fragment bit 2 and the full-rebind bit 4; example: setFragment before
        // the first pass leaves 4 | 2 = 6, and 6 & 6 is nonzero. A null fragment leaves the
        // listener null and clears the one on payLayout.
        if ((dirtyFlags & 6) != 0 && fragment != null) {
            if (clickHandler == null) {
                clickHandler = new SetPayPwdClickHandler();
            }
            fragmentClickAndroidViewViewOnClickListener = clickHandler.setFragment(fragment);
        }
        if ((dirtyFlags & 6) != 0) {
            this.payLayout.setOnClickListener(fragmentClickAndroidViewViewOnClickListener);
        }
        // Runs the keyboard's own pending bindings after this binding's listener step.
        executeBindingsOn(this.keyboard);
    }

    // Forwards clicks to the bound fragment; yields no listener while no fragment is set.
    public static class SetPayPwdClickHandler implements View.OnClickListener {
        private SetPayPwdFragment fragment;

        public SetPayPwdClickHandler setFragment(SetPayPwdFragment Fragment) {
            this.fragment = Fragment;
            return this.fragment == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.fragment.onClick(arg0);
        }
    }

    static {
        // Index 0 is the root slot that holds the include; the keyboard layout fills slot 2.
        includes.setIncludes(0, new String[]{"layout_input_keyboard"}, new int[]{2}, new int[]{R.layout.layout_input_keyboard});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_tip, 3);
        viewsWithIds.put(R.id.pwd_key_1, 4);
        viewsWithIds.put(R.id.pwd_key_2, 5);
        viewsWithIds.put(R.id.pwd_key_3, 6);
        viewsWithIds.put(R.id.pwd_key_4, 7);
        viewsWithIds.put(R.id.pwd_key_5, 8);
        viewsWithIds.put(R.id.pwd_key_6, 9);
    }
}
