/*
 * Builds the personal tab: a toolbar title, the stored phone number shown masked on each resume,
 * and entries that open pages inside ContainerActivity, each named by page_name and titled by
 * page_title. Most entries open their page directly. The bank-card entry first asks the server for
 * the profile status and then shows a toast, opens the bind-card page or opens the existing-card
 * page.
 */
package com.jalrotro.duoduobaika.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.FragmentMineBinding;
import com.jalrotro.duoduobaika.databinding.TitleBarBinding;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.PreferenceUtil;
import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;
import com.jalrotro.duoduobaika.vo.PerfectInfoStatusVo;

public class MineFragment extends BaseFragment<FragmentMineBinding> implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected TitleBarBinding getToolbarBinding() {
        // Supplies the included title bar binding to the base class.
        return binding.toolbar;
    }

    @Override
    protected void initViews() {
        binding.setFragment(this);
        initTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so a number saved elsewhere appears when the tab returns; an
        // empty value leaves the previous text in place.
        String phone = PreferenceUtil.getString("userPhone");
        // Same masking as the login screen: 12345678901 is shown as 123****8901.
        if (!TextUtils.isEmpty(phone)) {
            // Mask the middle digits of the phone number
            binding.tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        }
    }

    private void initTitle() {
        toolbarHelper.setTitle("我的", false, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_info:
                // The bundle variable declared here is reused by the later cases, each of which
                // assigns a fresh Bundle before filling it.
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "完善资料");
                bundle.putString("page_name", "PerfectInfoFragment");
                openActivity(ContainerActivity.class, bundle);
                break;
            case R.id.tv_my_bank:
                // This entry cannot open a page directly, because the target depends on the
                // server's profile status.
                checkBankCard();
                break;
            case R.id.tv_message:
                bundle = new Bundle();
                bundle.putString("page_title", "消息中心");
                bundle.putString("page_name", "MessageFragment");
                openActivity(ContainerActivity.class, bundle);
                break;
            case R.id.tv_about_us:
                bundle = new Bundle();
                bundle.putString("page_title", "关于我们");
                bundle.putString("page_name", "AboutUsFragment");
                openActivity(ContainerActivity.class, bundle);
                break;
            case R.id.tv_settings:
                bundle = new Bundle();
                bundle.putString("page_title", "安全设置");
                bundle.putString("page_name", "SettingsFragment");
                openActivity(ContainerActivity.class, bundle);
                break;
        }
    }

    private void checkBankCard() {
        HttpManager.getApi().queryPerfectInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<PerfectInfoStatusVo>(activity) {
                    @Override
                    protected void onSuccess(PerfectInfoStatusVo result) {
                        handleInfoStatus(result);
                    }

                    protected void handleInfoStatus(PerfectInfoStatusVo statusVo) {
                        // An isVerified of 0 stops with the not-verified toast and opens nothing;
                        // any other value goes on to the card check.
                        if (statusVo.getIsVerified() == 0) {
                            ToastUtil.showOnAnyThread("您尚未进行实名认证");
                        } else {
                            Bundle bankArgs = new Bundle();
                            bankArgs.putString("page_title", "绑定银行卡");
                            // Example: isVerified 1 with isCard 0 opens BindBankCardFragment, and
                            // any nonzero isCard opens BankCardFragment, both under the same
                            // title.
                            if (statusVo.getIsCard() == 0) {
                                bankArgs.putString("page_name", "BindBankCardFragment");
                            } else {
                                bankArgs.putString("page_name", "BankCardFragment");
                            }
                            openActivity(ContainerActivity.class, bankArgs);
                        }
                    }
                });
    }
}
