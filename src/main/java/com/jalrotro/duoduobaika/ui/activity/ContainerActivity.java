/*
 * Hosts one page chosen at runtime, named by the launching intent's extras along with an optional
 * toolbar title. initViews calls loadPageFragment, which sets the title, turns page_name into a
 * new fragment through createFragment and puts it in the container. The whole extras bundle
 * becomes that fragment's arguments, so page-specific keys such as pageType reach it unchanged.
 * ToolsFragment and MainActivity's login redirect are callers that build the bundle with
 * page_title and page_name.
 */
package com.jalrotro.duoduobaika.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.base.BaseActivity;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.databinding.ActivityContainerBinding;
import com.jalrotro.duoduobaika.databinding.TitleBarBinding;
import com.jalrotro.duoduobaika.packingui.Calculator1Fragment;
import com.jalrotro.duoduobaika.packingui.Calculator2Fragment;
import com.jalrotro.duoduobaika.packingui.NewsDetailsFragment;
import com.jalrotro.duoduobaika.packingui.ShowRateFragment;
import com.jalrotro.duoduobaika.ui.fragment.AboutUsFragment;
import com.jalrotro.duoduobaika.ui.fragment.ChangePwdFragment;
import com.jalrotro.duoduobaika.ui.fragment.CheckPhoneFragment;
import com.jalrotro.duoduobaika.ui.fragment.DeviceListFragment;
import com.jalrotro.duoduobaika.ui.fragment.FeedbackFragment;
import com.jalrotro.duoduobaika.ui.fragment.LoginFragment;
import com.jalrotro.duoduobaika.ui.fragment.MessageDetailFragment;
import com.jalrotro.duoduobaika.ui.fragment.MessageFragment;
import com.jalrotro.duoduobaika.ui.fragment.PayFragment;
import com.jalrotro.duoduobaika.ui.fragment.PwdSmsFragment;
import com.jalrotro.duoduobaika.ui.fragment.RegisterFragment;
import com.jalrotro.duoduobaika.ui.fragment.SetPayPwdFragment;
import com.jalrotro.duoduobaika.ui.fragment.SetPwdFragment;
import com.jalrotro.duoduobaika.ui.fragment.SettingsFragment;
import com.jalrotro.duoduobaika.ui.fragment.info.AddressBookFragment;
import com.jalrotro.duoduobaika.ui.fragment.info.BankCardFragment;
import com.jalrotro.duoduobaika.ui.fragment.info.BindBankCardFragment;
import com.jalrotro.duoduobaika.ui.fragment.info.OperatorFragment;
import com.jalrotro.duoduobaika.ui.fragment.info.PerfectInfoFragment;
import com.jalrotro.duoduobaika.ui.fragment.info.SesameFragment;
import com.jalrotro.duoduobaika.ui.fragment.order.ExpressInfoFragment;
import com.jalrotro.duoduobaika.ui.fragment.order.OrderDetailFragment;

/**
 * 容器类Activity
 */
public class ContainerActivity extends BaseActivity<ActivityContainerBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected TitleBarBinding getToolbarBinding() {
        return binding.toolbar;
    }

    @Override
    protected void initViews() {
        loadPageFragment();
    }

    /**
     * 加载具体页面
     */
    private void loadPageFragment() {
        // Without extras there is no page to show, so the container stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;

        String pageTitle = bundle.getString("page_title");
        // A null or empty title leaves the toolbar title as it was.
        if (!TextUtils.isEmpty(pageTitle))
            toolbarHelper.setTitle(pageTitle);

        String pageName = bundle.getString("page_name");
        // createFragment returns null for any name it does not know, and then nothing is added.
        BaseFragment targetFragment = createFragment(pageName);
        if (targetFragment != null) {
            // The full bundle, page_title and page_name included, becomes the fragment's
            // arguments, so a fragment shared by several names can tell which name opened it.
            targetFragment.setArguments(bundle);
            // replace removes whatever fragment the container held before adding this one.
            // commitAllowingStateLoss commits even after the activity state was saved, so the
            // change may be lost if the activity is restored from that saved state.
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
        // Switching on a String calls its hashCode, so pageName must not be null; extras without
        // page_name make this throw NullPointerException.
        switch (pageName) {
            // The default branch is listed first but is taken only when no case label matches, and
            // it yields null.
            default:
                fragment = null;
                break;
            case "CheckPhoneFragment":
                fragment = new CheckPhoneFragment();
                break;
            case "LoginFragment":
                fragment = new LoginFragment();
                break;
            case "PwdSmsFragment":
            // Both names build the same fragment; since it gets the whole bundle as arguments, it
            // can read page_name to tell the two flows apart.
            case "PayPwdSmsFragment":
                fragment = new PwdSmsFragment();
                break;
            case "SetPwdFragment":
                fragment = new SetPwdFragment();
                break;
            case "RegisterFragment":
                fragment = new RegisterFragment();
                break;
            case "PerfectInfoFragment":
                fragment = new PerfectInfoFragment();
                break;
            case "AddressBookFragment":
                fragment = new AddressBookFragment();
                break;
            case "OperatorFragment":
                fragment = new OperatorFragment();
                break;
            case "BankCardFragment":
                fragment = new BankCardFragment();
                break;
            case "BindBankCardFragment":
                fragment = new BindBankCardFragment();
                break;
            case "SetPayPwdFragment":
                fragment = new SetPayPwdFragment();
                break;
            case "OrderDetailFragment":
                fragment = new OrderDetailFragment();
                break;
            case "ExpressInfoFragment":
                fragment = new ExpressInfoFragment();
                break;
            case "FeedbackFragment":
                fragment = new FeedbackFragment();
                break;
            case "AboutUsFragment":
                fragment = new AboutUsFragment();
                break;
            case "MessageFragment":
                fragment = new MessageFragment();
                break;
            case "SettingsFragment":
                fragment = new SettingsFragment();
                break;
            case "ChangePwdFragment":
                fragment = new ChangePwdFragment();
                break;
            case "DeviceListFragment":
                fragment = new DeviceListFragment();
                break;
            case "SesameFragment":
                fragment = new SesameFragment();
                break;
            case "MessageDetailFragment":
                fragment = new MessageDetailFragment();
                break;
            case "PayFragment":
                fragment = new PayFragment();
                break;
            case "NewsDetailsFragment":
                fragment = new NewsDetailsFragment();
                break;
            case "Calculator1Fragment":
                fragment = new Calculator1Fragment();
                break;
            case "Calculator2Fragment":
                fragment = new Calculator2Fragment();
                break;
            // One fragment serves the four rate cards from ToolsFragment; they differ only by the
            // pageType value in its arguments.
            case "ShowRateFragment":
                fragment = new ShowRateFragment();
                break;
        }
        return fragment;
    }
}
