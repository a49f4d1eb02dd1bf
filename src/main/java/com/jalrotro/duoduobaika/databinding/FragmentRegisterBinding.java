/*
 * Binds a registration screen: code and password EditTexts, an agree CheckBox, clear icons,
 * protocol links, a send-code text and a submit Button. The fragment is the only variable. Setting
 * it marks a dirty bit, and executeBindings then attaches one shared listener to six views, which
 * forwards their clicks to the fragment's onClick. The code input, password input and checkbox are
 * mapped by id only and receive no bound values or listeners.
 */
package com.jalrotro.duoduobaika.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.fragment.RegisterFragment;

public class FragmentRegisterBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final TextView vCreditProtocol;
    @NonNull
    public final ImageView ivClearCode;
    /**
     * Created on the first bind that has a fragment and reused afterwards; only its fragment
     * reference changes.
     */
    private RegisterClickListener clickListener;
    @NonNull
    public final EditText codeInput;
    @Nullable
    private RegisterFragment fragment;
    @NonNull
    public final TextView vRegisterProtocol;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView sendCodeText;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final ImageView ivClearPwd;
    // bit 1: fragment, bit 2: full rebind
    private long dirtyFlags = -1L;

    public static class RegisterClickListener implements View.OnClickListener {
        private RegisterFragment fragment;

        public RegisterClickListener setFragment(RegisterFragment fragment) {
            this.fragment = fragment;
            // Returns null for a null fragment so the six views are left without a listener
            // instead of one whose onClick would hit null.
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The fragment receives the clicked View and must tell the two clear icons, two
            // protocol links, send-code text and submit apart itself.
            this.fragment.onClick(view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 9 come from this id table; slots 0 to 6 come from binding tags.
        sViewsWithIds.put(R.id.et_code, 7);
        sViewsWithIds.put(R.id.et_pwd, 8);
        sViewsWithIds.put(R.id.cb_agree, 9);
    }

    public FragmentRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots; the casts below assume each slot holds the view type named.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[4];
        this.submitButton.setTag(null);
        // No setTag(null) for the id-mapped views, since they carry no binding tag.
        this.agreeCheckBox = (CheckBox) bindings[9];
        this.codeInput = (EditText) bindings[7];
        this.passwordInput = (EditText) bindings[8];
        this.ivClearCode = (ImageView) bindings[1];
        this.ivClearCode.setTag(null);
        this.ivClearPwd = (ImageView) bindings[3];
        this.ivClearPwd.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.vCreditProtocol = (TextView) bindings[2];
        this.vCreditProtocol.setTag(null);
        this.sendCodeText = (TextView) bindings[6];
        this.sendCodeText.setTag(null);
        this.vRegisterProtocol = (TextView) bindings[5];
        this.vRegisterProtocol.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit; together with the fragment bit it forms mask 3.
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
        // Only id 5 is accepted; any other id returns false and leaves the binding unchanged.
        if (5 == variableId) {
            setFragment((RegisterFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable RegisterFragment fragment) {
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
        RegisterClickListener registerClickListener = null;
        RegisterFragment registerFragment = this.fragment;
        // Mask 3 is bit 1 (fragment) plus bit 2 (full rebind); a null fragment leaves the listener
        // null.
        if ((dirtyFlags & 3) != 0 && registerFragment != null) {
            RegisterClickListener registerClickListener2;
            if (this.clickListener == null) {
                registerClickListener2 = new RegisterClickListener();
                this.clickListener = registerClickListener2;
            } else {
                registerClickListener2 = this.clickListener;
            }
            registerClickListener = registerClickListener2.setFragment(registerFragment);
        }
        // Runs whenever either bit is set, so clearing the fragment also removes all six
        // listeners.
        if ((dirtyFlags & 3) != 0) {
            this.submitButton.setOnClickListener(registerClickListener);
            this.ivClearCode.setOnClickListener(registerClickListener);
            this.ivClearPwd.setOnClickListener(registerClickListener);
            this.vCreditProtocol.setOnClickListener(registerClickListener);
            this.sendCodeText.setOnClickListener(registerClickListener);
            this.vRegisterProtocol.setOnClickListener(registerClickListener);
        }
    }
}
