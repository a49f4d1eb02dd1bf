/*
 * Runs three bottom tabs (home, order, mine) in one container. Each tab's fragment is kept alive,
 * and tabs switch by hide and show rather than replace. A selection goes through onCheckedChanged,
 * which sends a logged-out user back to home and on to login. Otherwise it hides the tab recorded
 * in currentCheckedId and adds the chosen tab's fragment on first use or shows it again. A
 * LogoutEvent on EventBus returns to home, and each resume asks the server for version data and
 * may show an update dialog.
 */
package com.jalrotro.duoduobaika.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.app.App;
import com.jalrotro.duoduobaika.callback.ConfirmListener;
import com.jalrotro.duoduobaika.callback.LogoutEvent;
import com.jalrotro.duoduobaika.base.BaseActivity;
import com.jalrotro.duoduobaika.util.DialogUtil;
import com.jalrotro.duoduobaika.util.StringUtil;
import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.databinding.MainTabsBinding;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.ui.fragment.HomeFragment;
import com.jalrotro.duoduobaika.ui.fragment.MineFragment;
import com.jalrotro.duoduobaika.ui.fragment.order.OrderFragment;
import com.jalrotro.duoduobaika.vo.VersionVo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主分页页面
 */
public class MainActivity extends BaseActivity<MainTabsBinding> implements RadioGroup.OnCheckedChangeListener {
    private FragmentManager fragmentManager;
    /**
     * Each tab fragment is created on its first selection and then kept, so its state survives tab
     * switches; null means that tab has never been shown.
     */
    private HomeFragment homeFragment;
    private OrderFragment orderFragment;
    private MineFragment mineFragment;
    /**
     * Holds the time of the last back press that showed the exit hint; starting at 0 makes the
     * first press always show it.
     */
    private long lastBackPressTime = 0;

    //当前选中的RadioButtonId
    private int currentCheckedId = 0;

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so onLogOutEvent receives events only
        // while this activity exists.
        EventBus.getDefault().register(this);
        fragmentManager = getSupportFragmentManager();
        binding.radioGroup.setOnCheckedChangeListener(this);
        // Checking home fires onCheckedChanged, which creates and adds the home fragment; the
        // listener has to be set before this call or no tab would be shown.
        check(R.id.rb_home);
    }

    public void check(int id) {
        binding.radioGroup.check(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Exit needs two presses within 2000 ms. The first press always shows the hint, because
        // now minus 0 is far above 2000. A second press 1500 ms later exits; one 2500 ms later
        // shows the hint again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
            ToastUtil.showOnAnyThread("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        //没有登录且不是首页
        if (!App.instance.isLoggedIn() && checkedId != R.id.rb_home) {
            // Re-checking home re-enters this listener with rb_home, which shows home, so a
            // restricted tab never becomes visible; this outer call then returns without touching
            // fragments.
            binding.rbHome.setChecked(true);
            //跳转登录
            navigateToLogin();
            return;
        }
        //隐藏当前Fragment
        hideCurrentFragment();

        // Recorded before the switch so that the next selection knows which fragment to hide.
        currentCheckedId = checkedId;
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // An id other than the three tabs adds nothing, yet it still becomes currentCheckedId, and
        // hideCurrentFragment will then hide nothing.
        switch (checkedId) {
            case R.id.rb_home:
                //Home页面
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.container, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case R.id.rb_order:
                //Order页面
                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                    transaction.add(R.id.container, orderFragment);
                } else {
                    transaction.show(orderFragment);
                }
                break;
            case R.id.rb_my:
                //My页面
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.container, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;
        }
        // Allows the commit after state was saved, at the cost of the change being lost if the
        // activity is restored from that state.
        transaction.commitAllowingStateLoss();
    }


    private void hideCurrentFragment() {
        // Before the first selection no tab is shown, so there is nothing to hide.
        if (currentCheckedId == 0)
            return;

        // Hiding is its own transaction, committed before onCheckedChanged commits the add or
        // show. The fragment for a tab id here already exists, because it was created when that
        // tab was selected.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (currentCheckedId) {
            case R.id.rb_home:
                //隐藏Home页面
                transaction.hide(homeFragment);
                break;
            case R.id.rb_order:
                //隐藏Order页面
                transaction.hide(orderFragment);
                break;
            case R.id.rb_my:
                transaction.hide(mineFragment);
                //隐藏My页面
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 跳转登录页面
     */
    private void navigateToLogin() {
        // Opens the phone-check page in ContainerActivity, titled with the app name, as the way
        // into login.
        Bundle bundle = new Bundle();
        bundle.putString("page_title", getString(R.string.app_name));
        bundle.putString("page_name", "CheckPhoneFragment");
        openActivity(ContainerActivity.class, bundle);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOutEvent(LogoutEvent event) {
        // performClick checks home as a user tap would, so the usual listener path hides the
        // current tab and shows home.
        binding.rbHome.performClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from pages this activity opened, so the version
        // check can repeat within one session.
        checkUpdate();
    }

    //获取升级信息
    private void checkUpdate() {
        // Sends the fixed string "2" and this app's version name; the reply arrives in onSuccess
        // and goes to showUpdateDialog.
        HttpManager.getApi().getFarOut("2", String.valueOf(StringUtil.getVersionName(activityRef)))
                .compose(HttpManager.<VersionVo>handleObservable(this))
                .subscribe(new HttpSubscriber<VersionVo>(activityRef) {

                    @Override
                    protected void onSuccess(VersionVo versionVo) {
                        handleVersion(versionVo);
                    }

                    protected void handleVersion(VersionVo versionVo) {
                        showUpdateDialog(versionVo);
                    }
                });
    }

    //弹出升级dialog
    private void showUpdateDialog(VersionVo versionVo) {
        int forceUpdate = versionVo.getForceUpdate();//0 是不用升级
        String versionDescription = versionVo.getVersionDescription();
        final String downloadUrl = versionVo.getDownloadUrl();
        // Any non-zero forceUpdate shows the dialog and is passed on unchanged to
        // DialogUtil.showUpdate.
        if (forceUpdate != 0) {
            //升级弹窗
            DialogUtil.showUpdate(activityRef, versionDescription, forceUpdate, new ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Confirm opens the download URL with ACTION_VIEW and leaves the choice of app
                    // to the system; a null or empty URL shows a toast instead.
                    if (!TextUtils.isEmpty(downloadUrl)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(downloadUrl));
                        startActivity(intent);
                    } else {
                        ToastUtil.showOnAnyThread("url地址为空");
                    }
                }
            });
        }

    }

}
