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
import com.jalrotro.duoduobaika.ui.fragment.LoginFragment;

/**
 * Binds a LoginFragment; the clear icon, the forgot-password text and the login button share one
 * listener that sends clicks to the fragment's onClick.
 */
public class LoginFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 4 and 5 of 6; slots 1 to 3 are the tagged clickable views.
        sViewsWithIds.put(R.id.tv_phone, 4);
        sViewsWithIds.put(R.id.et_pwd, 5);
    }

    @NonNull public final Button btnLogin;
    @NonNull public final EditText etPwd;
    @NonNull public final ImageView ivClear;
    @NonNull public final TextView tvPhone;
    @NonNull private final LinearLayout mboundView0;
    @NonNull private final TextView vForgetPwd;
    private long mDirtyFlags = -1L;
    @Nullable private LoginFragment mFragment;
    @Nullable private OnClickListenerImpl mFragmentOnClickListener;

    public LoginFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnLogin = (Button) bindings[3];
        this.btnLogin.setTag(null);
        this.etPwd = (EditText) bindings[5];
        this.ivClear = (ImageView) bindings[1];
        this.ivClear.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vForgetPwd = (TextView) bindings[2];
        this.vForgetPwd.setTag(null);
        this.tvPhone = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setFragment((LoginFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable LoginFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginFragment fragment = mFragment;
        OnClickListenerImpl fragmentOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (fragment != null) {
                fragmentOnClickListener = (mFragmentOnClickListener == null) ? (mFragmentOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickListener;
                fragmentOnClickListener = fragmentOnClickListener.setFragment(fragment);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnLogin.setOnClickListener(fragmentOnClickListener);
            this.ivClear.setOnClickListener(fragmentOnClickListener);
            this.vForgetPwd.setOnClickListener(fragmentOnClickListener);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private LoginFragment mFragment;

        public OnClickListenerImpl setFragment(LoginFragment Fragment) {
            this.mFragment = Fragment;
            return Fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.mFragment.onClick(view);
        }
    }
}
