package com.jalrotro.duoduobaika.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.duoduobaika.callback.PermissionCallback;
import com.jalrotro.duoduobaika.databinding.TitleBarBinding;
import com.jalrotro.duoduobaika.util.ToolbarHelper;

/**
 * 描述：Fragment基类，每次创建视图时绑定布局并调用一次initViews()
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    protected BaseActivity activity;
    protected B binding;
    protected ToolbarHelper toolbarHelper;
    private boolean resumedOnce;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws.
        activity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container, because the fragment manager adds the returned root
        // itself. A new binding is made each time the view is recreated.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        if (getToolbarBinding() != null) {
            toolbarHelper = new ToolbarHelper(activity, getToolbarBinding(), true);
        }
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped, so onReturnToForeground runs only on later resumes of the
        // same fragment instance.
        if (resumedOnce) {
            onReturnToForeground();
        }
        resumedOnce = true;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * 有标题栏的页面返回其binding
     */
    protected TitleBarBinding getToolbarBinding() {
        return null;
    }

    /**
     * 处理返回键，返回true表示已处理
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 页面再次回到前台
     */
    protected void onReturnToForeground() {
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        // Delegates to the host, so this works only while the fragment is attached.
        activity.openActivity(cls, bundle);
    }

    public void checkPermissions(String[] permissions, PermissionCallback callback) {
        activity.checkPermissions(permissions, callback);
    }
}
