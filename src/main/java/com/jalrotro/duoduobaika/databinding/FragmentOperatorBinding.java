package com.jalrotro.duoduobaika.databinding;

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
import com.jalrotro.duoduobaika.ui.fragment.info.OperatorFragment;

public class FragmentOperatorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private OperatorFragment fragment;
    private OperatorClickHandler fragmentOnClickAndroidViewViewOnClickListener;
    private long mDirtyFlags;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etQueryPassword;
    @NonNull
    public final ImageView ivClearPwd;
    @NonNull
    public final ImageView ivPhoneClear;
    @NonNull
    public final ImageView ivQueryPasswordToggle;
    @NonNull
    public final LinearLayout llQueryPassword;
    @NonNull
    public final LinearLayout llSmsCode;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvPhone;

    static {
        // Views listed here are fetched by id only; slots 1 to 4 are the bound, tagged views.
        sViewsWithIds.put(R.id.tv_phone, 5);
        sViewsWithIds.put(R.id.et_pwd, 6);
        sViewsWithIds.put(R.id.ll_sms_code, 7);
        sViewsWithIds.put(R.id.et_code, 8);
        sViewsWithIds.put(R.id.ll_query_pwd, 9);
        sViewsWithIds.put(R.id.et_query_pwd, 10);
    }

    public FragmentOperatorBinding(@NonNull android.databinding.DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        this.mDirtyFlags = -1L;
        // Eleven slots: the root, four clickable views, and six looked up by id.
        Object[] bindings = mapBindings(component, view, 11, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[4];
        this.btnSubmit.setTag(null);
        this.etCode = (EditText) bindings[8];
        this.etPassword = (EditText) bindings[6];
        this.etQueryPassword = (EditText) bindings[10];
        this.ivPhoneClear = (ImageView) bindings[2];
        this.ivPhoneClear.setTag(null);
        this.ivClearPwd = (ImageView) bindings[1];
        this.ivClearPwd.setTag(null);
        this.ivQueryPasswordToggle = (ImageView) bindings[3];
        this.ivQueryPasswordToggle.setTag(null);
        this.llQueryPassword = (LinearLayout) bindings[9];
        this.llSmsCode = (LinearLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPhone = (TextView) bindings[5];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full invalidate and bit 1 the fragment, giving the mask 3 used when
            // binding.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        if (5 == variableId) {
            setFragment((OperatorFragment) value);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setFragment(@Nullable OperatorFragment operatorFragment) {
        this.fragment = operatorFragment;
        synchronized (this) {
            // Marks bit 1 so the next pass rebuilds the click listeners.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        OperatorFragment operatorFragment = this.fragment;
        OperatorClickHandler operatorClickHandler = null;
        // A single handler is created lazily and kept, and later passes only swap its fragment.
        if ((dirtyFlags & 3) != 0 && operatorFragment != null) {
            if (this.fragmentOnClickAndroidViewViewOnClickListener == null) {
                operatorClickHandler = new OperatorClickHandler();
                this.fragmentOnClickAndroidViewViewOnClickListener = operatorClickHandler;
            } else {
                operatorClickHandler = this.fragmentOnClickAndroidViewViewOnClickListener;
            }
            // Gives null when the fragment is null, so the four views lose their listener.
            operatorClickHandler = operatorClickHandler.setFragment(operatorFragment);
        }
        // Applied on any fragment change or full invalidate, including to clear listeners.
        if ((dirtyFlags & 3) != 0) {
            this.btnSubmit.setOnClickListener(operatorClickHandler);
            this.ivPhoneClear.setOnClickListener(operatorClickHandler);
            this.ivClearPwd.setOnClickListener(operatorClickHandler);
            this.ivQueryPasswordToggle.setOnClickListener(operatorClickHandler);
        }
    }

    public static class OperatorClickHandler implements View.OnClickListener {
        private OperatorFragment fragment;

        // Returns null without a fragment so the views get no listener.
        public OperatorClickHandler setFragment(OperatorFragment operatorFragment) {
            this.fragment = operatorFragment;
            return operatorFragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Only called while a fragment is present, since without one the views get no
            // listener.
            this.fragment.onClick(view);
        }
    }
}
