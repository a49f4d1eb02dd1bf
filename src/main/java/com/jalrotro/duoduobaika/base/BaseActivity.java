package com.jalrotro.duoduobaika.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jalrotro.duoduobaika.callback.PermissionCallback;
import com.jalrotro.duoduobaika.databinding.TitleBarBinding;
import com.jalrotro.duoduobaika.util.ToolbarHelper;
import com.jalrotro.duoduobaika.widgets.AlertFragmentDialog;
import com.jalrotro.library.system.StatusBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：Activity基类，布局由getLayoutId()绑定，提供标题栏、页面跳转、权限申请和状态栏处理
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {
    /**
     * Results carrying any other request code are ignored in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSIONS = 100;
    protected B binding;
    protected BaseActivity<B> activityRef;
    protected ToolbarHelper toolbarHelper;
    private PermissionCallback permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = this;
        // The binding is set before getToolbarBinding and initViews run, so overrides of both can
        // use its fields.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        if (getToolbarBinding() != null) {
            toolbarHelper = new ToolbarHelper(this, getToolbarBinding(), true);
        }
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * 有标题栏的页面返回其binding
     */
    protected TitleBarBinding getToolbarBinding() {
        return null;
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 申请尚未授予的权限，全部授予时回调onPermissionsGranted
     */
    public void checkPermissions(String[] permissions, PermissionCallback callback) {
        // Only permissions not yet granted are requested. When all are granted, the callback runs
        // at once, with no prompt.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionsGranted();
            return;
        }
        // Only one callback is kept. A second request made before the result arrives replaces the
        // first, whose callback then never runs.
        permissionCallback = callback;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || permissionCallback == null) return;
        // The field is cleared before the callback runs, so the callback can start a new request
        // without losing it.
        PermissionCallback callback = permissionCallback;
        permissionCallback = null;
        List<String> denied = new ArrayList<>();
        boolean neverAskAgain = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                //拒绝且不再提示理由：用户勾选了“不再询问”
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    // One denied permission with no rationale to show is enough to report
                    // neverAskAgain for the whole request.
                    neverAskAgain = true;
                }
            }
        }
        if (denied.isEmpty()) {
            callback.onPermissionsGranted();
        } else {
            callback.onPermissionsDenied(denied, neverAskAgain);
        }
    }

    /**
     * 权限被禁止时提示去设置中开启
     *
     * @param finishOnCancel 取消时关闭页面
     */
    public void showPermissionDialog(String msg, final boolean finishOnCancel) {
        new AlertFragmentDialog.Builder(this)
                .setContent(msg + "，请在设置中开启")
                .setCancelText("取消")
                .setOnCancelListener(new AlertFragmentDialog.OnCancelListener() {
                    @Override
                    public void onCancelClick() {
                        // Without finishOnCancel, the page stays open after cancel.
                        if (finishOnCancel) finish();
                    }
                })
                .setConfirmText("去设置")
                .setOnConfirmListener(new AlertFragmentDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package:" URI opens this app's own details page in system settings.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * 透明状态栏，view顶部留出状态栏高度
     */
    public void asyncLoadStatusBar(View view) {
        StatusBarLayout.applyStatusBarPadding(this, view);
    }

    /**
     * 透明状态栏，view延伸到状态栏下
     *
     * @param isPadding 为true时不设置顶部Padding
     */
    public void adjustStatusBar(View view, boolean isPadding) {
        StatusBarLayout.applyStatusBarLayout(this, view, isPadding);
    }

    /**
     * 返回键先交给当前显示的页面处理
     */
    @Override
    public void onBackPressed() {
        // Only fragments in this activity's own manager are asked, not child fragments. The first
        // visible BaseFragment that returns true consumes the key.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && fragment.isVisible()
                    && ((BaseFragment) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
