/*
 * Hosts one page chosen by name, as ContainerActivity does, but in a layout without a title bar,
 * so page_title is never read. loadPageFragment takes the intent extras, maps page_name to a
 * fragment in createFragment and places it in the container with the whole bundle as its
 * arguments. Missing extras or an unknown name leaves the container empty.
 */
package com.jalrotro.duoduobaika.ui.activity;

import android.os.Bundle;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.base.BaseActivity;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.databinding.PlaceholderBinding;
import com.jalrotro.duoduobaika.ui.fragment.PayWebFragment;
import com.jalrotro.duoduobaika.ui.fragment.SuccessFragment;
import com.jalrotro.duoduobaika.ui.fragment.WebPageFragment;
import com.jalrotro.duoduobaika.ui.fragment.info.RealNameFragment;
import com.jalrotro.duoduobaika.ui.fragment.order.DelayContractFragment;
import com.jalrotro.duoduobaika.ui.fragment.order.OrderCancelFragment;
import com.jalrotro.duoduobaika.ui.fragment.order.SubmitOrderFragment;

/**
 * 全屏容器类Activity
 */
public class ContainerFullActivity extends BaseActivity<PlaceholderBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_container_full;
    }

    @Override
    protected void initViews() {
        loadPageFragment();
    }

    /**
     * 加载具体页面
     */
    private void loadPageFragment() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;

        // page_name must be present, because createFragment switches on it and a switch on a null
        // String throws NullPointerException.
        String pageName = bundle.getString("page_name");
        BaseFragment targetFragment = createFragment(pageName);
        if (targetFragment != null) {
            // Passing the extras unchanged lets the fragment read any further keys its caller
            // added.
            targetFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, targetFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 根据不同需求创建不同页面
     */
    private BaseFragment createFragment(String pageName) {
        BaseFragment fragment;
        switch (pageName) {
            default:
                fragment = null;
                break;
            case "WebPageFragment":
                fragment = new WebPageFragment();
                break;
            case "RealNameFragment":
                fragment = new RealNameFragment();
                break;
            case "SubmitOrderFragment":
                fragment = new SubmitOrderFragment();
                break;
            case "OrderCancelFragment":
                fragment = new OrderCancelFragment();
                break;
            case "DelayContractFragment":
                fragment = new DelayContractFragment();
                break;
            case "SetPwdSuccessFragment":
            // Three outcome names share SuccessFragment, and only the page_name in its arguments
            // tells them apart.
            case "OperatorSuccessFragment":
            case "SubmitOrderSuccessFragment":
                fragment = new SuccessFragment();
                break;
            case "PayWebFragment":
                fragment = new PayWebFragment();
                break;
        }
        return fragment;
    }
}
