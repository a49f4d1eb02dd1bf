/*
 * Main screen holding a radio group of four tabs; each check swaps the page shown in the
 * container. Pages are created on first selection and then kept, so switching hides the current
 * page and shows or adds the chosen one, with currentCheckedId tracking which page is visible.
 * Without login only the home tab can be selected; choosing another returns to home and opens the
 * phone check page. Back must be pressed twice within two seconds to leave.
 */
package com.jalrotro.duoduobaika.packingui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.MainTabsFindBinding;
import com.jalrotro.duoduobaika.app.App;
import com.jalrotro.duoduobaika.base.BaseActivity;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述:包装的主页面
 */

public class PackingMainActivity extends BaseActivity<MainTabsFindBinding>
        implements RadioGroup.OnCheckedChangeListener {
    /**
     * Time of the back press that last showed the exit toast; 0 means none yet.
     */
    private long lastBackPressTime = 0;
    /**
     * Id of the tab whose page is visible. It is 0 before the first selection, which tells
     * hideCurrentFragment to skip hiding.
     */
    private int currentCheckedId = 0;
    private FragmentManager fragmentManager;
    private BaseFragment homeFragment;
    private boolean homeHidden;
    private BaseFragment toolsFragment;
    private BaseFragment mineFragment;
    private BaseFragment newsFragment;
    @Override
    protected void initViews() {
        fragmentManager = getSupportFragmentManager();
        binding.radioGroup.setOnCheckedChangeListener(this);
        // Checking home through the group fires onCheckedChanged, which creates the first page.
        check(R.id.rb_home);
    }
    public void check(int checkedId) {
        binding.radioGroup.check(checkedId);
    }
    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        long current = System.currentTimeMillis();
        // Example: a press at 10000 ms shows the toast and records the time. A second press at
        // 11500 ms leaves, while one at 12500 ms only shows the toast again.
        if (current - lastBackPressTime > 2000) {
            ToastUtil.showOnAnyThread("再按一次退出程序");
            lastBackPressTime = current;
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 未登录时只允许停留在首页
        if (!App.instance.isLoggedIn() && checkedId != R.id.rb_home) {
            // A refused tab is undone by re-checking home before the phone check page opens, so
            // the other pages are only created while logged in.
            binding.rbHome.setChecked(true);
            openCheckPhoneScreen();
            return;
        }
        // The old page is hidden in its own committed transaction before the new one is shown or
        // added.
        hideCurrentFragment();
        currentCheckedId = checkedId;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        switch (checkedId) {
            case R.id.rb_home:
                // Each page is added once and afterwards only shown, so its views and state
                // survive tab switches.
                if (homeFragment == null) {
                    homeFragment = new PackHomeFragment();
                    ft.add(R.id.container, homeFragment);
                } else {
                    ft.show(homeFragment);
                }
                break;
            case R.id.rb_find:
                if (newsFragment == null) {
                    newsFragment = new NewsFragment();
                    ft.add(R.id.container, newsFragment);
                } else {
                    ft.show(newsFragment);
                }
                break;
            case R.id.rb_order:
                if (toolsFragment == null) {
                    toolsFragment = new ToolsFragment();
                    ft.add(R.id.container, toolsFragment);
                } else {
                    ft.show(toolsFragment);
                }
                break;
            case R.id.rb_my:
                if (mineFragment == null) {
                    mineFragment = new PackingMineFragment();
                    ft.add(R.id.container, mineFragment);
                } else {
                    ft.show(mineFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state is
        // saved, at the risk of the change not being restored.
        ft.commitAllowingStateLoss();
    }
    private void hideCurrentFragment() {
        if (currentCheckedId == 0) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        homeHidden = false;
        switch (currentCheckedId) {
            case R.id.rb_home:
                homeHidden = true;
                ft.hide(homeFragment);
                break;
            case R.id.rb_find:
                ft.hide(newsFragment);
                break;
            case R.id.rb_order:
                ft.hide(toolsFragment);
                break;
            case R.id.rb_my:
                ft.hide(mineFragment);
                break;
        }
        ft.commitAllowingStateLoss();
    }
    private void openCheckPhoneScreen() {
        Bundle args = new Bundle();
        args.putString("page_title", getString(R.string.app_name));
        args.putString("page_name", "CheckPhoneFragment");
        openActivity(ContainerActivity.class, args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_packing_main;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
