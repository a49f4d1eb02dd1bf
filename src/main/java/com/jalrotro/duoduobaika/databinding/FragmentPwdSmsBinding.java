/*
 * Binds a screen with a phone TextView, a code EditText, a clear ImageView, a send-code TextView
 * and a submit Button. The fragment is its only variable: setFragment sets a dirty bit, and
 * executeBindings routes clicks on the submit, clear and send-code views through one shared
 * listener to the fragment's onClick. The phone text and code input are mapped by id only and
 * receive no bound values.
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
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.fragment.PwdSmsFragment;

public class FragmentPwdSmsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final TextView sendCodeText;
    /**
     * Created on the first bind that has a fragment and reused afterwards.
     */
    private PwdSmsClickListener clickListener;
    @Nullable
    private PwdSmsFragment fragment;
    // bit 1: fragment, bit 2: full rebind
    private long dirtyFlags = -1L;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final Button submitButton;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView phoneText;

    public static class PwdSmsClickListener implements View.OnClickListener {
        private PwdSmsFragment fragment;

        public PwdSmsClickListener setFragment(PwdSmsFragment fragment) {
            this.fragment = fragment;
            // Returns null for a null fragment so the caller removes the listeners rather than
            // installing one whose onClick would hit a null fragment.
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.fragment.onClick(view);
        }
    }

    static {
        sIncludes = null;
        // Maps these two ids to slots 4 and 5 so views without binding expressions still get
        // fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone, 4);
        sViewsWithIds.put(R.id.et_code, 5);
    }

    public FragmentPwdSmsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 to 3 come from binding tags and 4 and 5 from the id table above.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[3];
        this.submitButton.setTag(null);
        // There is no setTag(null) here because this view is found by id, not by a binding tag.
        this.codeInput = (EditText) bindings[5];
        this.ivClear = (ImageView) bindings[1];
        this.ivClear.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendCodeText = (TextView) bindings[2];
        this.sendCodeText.setTag(null);
        this.phoneText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit; the bind pass tests mask 3, which covers it and the
            // fragment bit.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 5 is accepted; any other id returns false.
        if (5 == variableId) {
            setFragment((PwdSmsFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable PwdSmsFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PwdSmsClickListener pwdSmsClickListener = null;
        PwdSmsFragment pwdSmsFragment = this.fragment;
        // Mask 3 is bit 1 (fragment) plus bit 2 (full rebind); with a null fragment no listener is
        // built.
        if ((dirtyFlags & 3) != 0 && pwdSmsFragment != null) {
            PwdSmsClickListener pwdSmsClickListener2;
            if (this.clickListener == null) {
                pwdSmsClickListener2 = new PwdSmsClickListener();
                this.clickListener = pwdSmsClickListener2;
            } else {
                pwdSmsClickListener2 = this.clickListener;
            }
            pwdSmsClickListener = pwdSmsClickListener2.setFragment(pwdSmsFragment);
        }
        // Still runs when the fragment is null, and then clears the three click listeners.
        if ((dirtyFlags & 3) != 0) {
            this.submitButton.setOnClickListener(pwdSmsClickListener);
            this.ivClear.setOnClickListener(pwdSmsClickListener);
            this.sendCodeText.setOnClickListener(pwdSmsClickListener);
        }
    }
}
