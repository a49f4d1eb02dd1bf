/*
 * Account page: shows the stored phone number with its middle digits masked and opens other
 * screens through ContainerActivity, passing each a page title and page name in a Bundle. The bank
 * card entry first asks the server for the account's verification status and picks the target page
 * from the reply. The title bar is set during initViews through the inherited toolbarHelper.
 */
package com.jalrotro.duoduobaika.packingui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.PackingMineBinding;
import com.jalrotro.duoduobaika.databinding.TitleBarBinding;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.PreferenceUtil;
import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;
import com.jalrotro.duoduobaika.vo.PerfectInfoStatusVo;

public class PackingMineFragment extends BaseFragment<PackingMineBinding> implements View.OnClickListener {
    /**
     * Hands the layout's toolbar binding to the base class.
     */
    @Override
    protected TitleBarBinding getToolbarBinding() {
        return binding.toolbar;
    }
    @Override
    protected void initViews() {
        binding.setPackingMineFragment(this);
        setupTitleBar();
    }

    /**
     * Reading the phone in onResume refreshes it each time the page comes back into view, such as
     * after the number is saved from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        String phone = PreferenceUtil.getString("userPhone");
        // The mask expects at least seven characters: "12345678901" becomes "123****8901", and
        // substring(7) keeps everything after the seventh character.
        if (!TextUtils.isEmpty(phone)) {
            // 隐藏手机号中间四位
            binding.phoneView.setText(
                    phone.substring(0, 3)
                            .concat("****")
                            .concat(phone.substring(7)));
        }
    }
    private void setupTitleBar() {
        toolbarHelper.setTitle("我的", false, true);
    }
    @Override
    public void onClick(View v) {
        // Every entry except the bank card builds a new Bundle with "page_title" and "page_name"
        // and passes it to ContainerActivity. Clicks on other ids do nothing.
        Bundle args;
        switch (v.getId()) {
            case R.id.tv_my_bank:
                openBankCard();
                break;
            case R.id.tv_my_info:
                args = new Bundle();
                args.putString("page_title", "意见反馈");
                args.putString("page_name", "FeedbackFragment");
                openActivity(ContainerActivity.class, args);
                break;
            case R.id.tv_message:
                args = new Bundle();
                args.putString("page_title", "消息中心");
                args.putString("page_name", "MessageFragment");
                openActivity(ContainerActivity.class, args);
                break;
            case R.id.tv_about_us:
                args = new Bundle();
                args.putString("page_title", "关于我们");
                args.putString("page_name", "AboutUsFragment");
                openActivity(ContainerActivity.class, args);
                break;
            case R.id.tv_settings:
                 args = new Bundle();
                args.putString("page_title", "安全设置");
                args.putString("page_name", "SettingsFragment");
                openActivity(ContainerActivity.class, args);
                break;
        }
    }

    private void openBankCard() {
        // The result arrives in the anonymous HttpSubscriber. Only onSuccess is overridden here,
        // so other outcomes are left to HttpSubscriber.
        HttpManager.getApi().queryPerfectInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<PerfectInfoStatusVo>(this.activity) {
                    @Override protected void onSuccess(PerfectInfoStatusVo response) {
                        handleVerifyStatus(response);
                    }

                    protected void handleVerifyStatus(PerfectInfoStatusVo status) {
                        // An unverified account (0) stops with a toast. Verified accounts go to
                        // BindBankCardFragment when isCard is 0 and to BankCardFragment otherwise,
                        // both under the same title.
                        if (status.getIsVerified() == 0) {
                            ToastUtil.showOnAnyThread("您尚未进行实名认证");
                        } else {
                            Bundle args = new Bundle();
                            args.putString("page_title", "绑定银行卡");
                            if (status.getIsCard() == 0) {
                                args.putString("page_name", "BindBankCardFragment");
                            } else {
                                args.putString("page_name", "BankCardFragment");
                            }
                            // The outer instance is named because openActivity belongs to the
                            // fragment, not to the anonymous subscriber.
                            PackingMineFragment.this.openActivity(ContainerActivity.class, args);
                        }
                    }
                });
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_packing_mine;
    }
}
