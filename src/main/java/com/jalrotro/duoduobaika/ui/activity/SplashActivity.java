/*
 * Holds app start until runtime permissions and a server version check are done, then forwards to
 * one of two main screens. initViews first drops a duplicate launch, then requests the permission
 * list. The callback either starts checkVersion or shows a dialog that requests again, opens
 * system settings or exits. checkVersion posts a delayed message to mHandler, which opens
 * PackingMainActivity or MainActivity and closes the splash.
 */
package com.jalrotro.duoduobaika.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.app.App;
import com.jalrotro.duoduobaika.app.AppConfig;
import com.jalrotro.duoduobaika.callback.PermissionCallback;
import com.jalrotro.duoduobaika.base.BaseActivity;
import com.jalrotro.duoduobaika.util.StringUtil;
import com.jalrotro.duoduobaika.databinding.SimpleContainerBinding;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.packingui.PackingMainActivity;
import com.jalrotro.duoduobaika.vo.VersionVo;
import com.jalrotro.duoduobaika.widgets.AlertFragmentDialog;

import java.util.List;

/**
 * 闪屏
 */
public class SplashActivity extends BaseActivity<SimpleContainerBinding> {
    /**
     * Passed as one set to checkPermissions, whose result arrives in permissionCallback.
     */
    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        //不是任务栈根部且由启动器再次启动时，直接关闭
        if (!isTaskRoot()) {
            // A launcher MAIN intent arriving while this task already has activities below this
            // one is a relaunch. Finishing returns to the task's existing screens instead of
            // running the start-up flow again.
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        // permissionCallback is a field set when the activity is constructed, so it is already
        // assigned here even though it is declared below.
        checkPermissions(permissions, permissionCallback);
    }

    private PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onPermissionsGranted() {
            checkVersion();
        }

        @Override
        public void onPermissionsDenied(List<String> deniedPermissions, boolean neverAskAgain) {
            //未勾选“不再询问”时可再次申请
            if (!neverAskAgain) {
                // Without never-ask-again the system prompt can appear again, so confirm simply
                // repeats the request, and this callback fires again with the new result; cancel
                // exits.
                new AlertFragmentDialog.Builder(activityRef)
                        .setCancelText("退出")
                        .setOnCancelListener(new AlertFragmentDialog.OnCancelListener() {
                            @Override
                            public void onCancelClick() {
                                finish();
                            }
                        })
                        .setContent("为了能正常使用\"" + App.getAppName() + "\"，请授予所需权限")
                        .setConfirmText("授权")
                        .setOnConfirmListener(new AlertFragmentDialog.OnConfirmListener() {
                            @Override
                            public void onConfirmClick() {
                                checkPermissions(permissions, permissionCallback);
                            }
                        })
                        .show();
            } else {
                // After never-ask-again the system will not prompt again, so confirm opens this
                // app's details page in system settings, where permissions can be granted by hand;
                // cancel exits.
                new AlertFragmentDialog.Builder(activityRef)
                        .setCancelText("退出")
                        .setOnCancelListener(new AlertFragmentDialog.OnCancelListener() {
                            @Override
                            public void onCancelClick() {
                                finish();
                            }
                        })
                        .setContent("\"" + App.getAppName() + "\"缺少必要权限\n" + "请手动授予\"" + App.getAppName() + "\"访问您的权限")
                        .setConfirmText("授权")
                        .setOnConfirmListener(new AlertFragmentDialog.OnConfirmListener() {
                            @Override
                            public void onConfirmClick() {
                                Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The "package:" URI with this app's own package name selects its
                                // details page.
                                settingsIntent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(settingsIntent);
                            }
                        })
                        .show();
            }
        }
    };


    //检查版本更新
    private void checkVersion() {
        // Sends the fixed "2", the version name and the build channel from AppConfig.
        HttpManager.getApi().appVersion("2", String.valueOf(StringUtil.getVersionName(activityRef)), AppConfig.getChannel())
                .compose(HttpManager.<VersionVo>handleObservable(this))
                .subscribe(new HttpSubscriber<VersionVo>(activityRef) {
                    @Override
                    protected void onSuccess(VersionVo versionVo) {
                        handleVersion(versionVo);
                    }

                    // A failed request does not stall the splash: it schedules message 1, the same
                    // as display 0, and then lets the base onFailure run.
                    @Override
                    protected void onFailure(String e) {
                        //去包装界面
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                        super.onFailure(e);
                    }

                    protected void handleVersion(VersionVo versionVo) {
                        // display 0 leads to message 1 and any other value to message 2; both wait
                        // 1000 ms before mHandler changes screens.
                        if (versionVo.getDisplay() == 0) {
                            //去包装界面
                            mHandler.sendEmptyMessageDelayed(1, 1000);
                        } else {
                            //去主界面
                            mHandler.sendEmptyMessageDelayed(2, 1000);

                        }
                    }
                });
    }


    /**
     * Created on the main thread when the activity is constructed, so messages are handled there.
     * what 1 opens PackingMainActivity and what 2 opens MainActivity, each finishing the splash so
     * back does not return to it; other values are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    openActivity(PackingMainActivity.class);
                    finish();
                    break;
                case 2:
                    openActivity(MainActivity.class);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen still waiting to open is dropped with the splash.
        mHandler.removeCallbacksAndMessages(null);
    }
}
