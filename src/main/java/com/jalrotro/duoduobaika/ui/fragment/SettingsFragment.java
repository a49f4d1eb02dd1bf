/*
 * Shows settings entries for the login password, the trade password and logout. On every resume it
 * asks the server whether a trade password is set. The status string it stores labels the entry
 * "设置" for "0" and "修改" otherwise, and is passed on as SetPayPwdFragment's type. The fragment
 * stays registered on EventBus between initViews and onDestroyView, and closes when a
 * login-password reset succeeds.
 */
package com.jalrotro.duoduobaika.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.app.App;
import com.jalrotro.duoduobaika.event.GetPwdOkEvent;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.databinding.SettingsFragmentBinding;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsFragment extends BaseFragment<SettingsFragmentBinding> implements View.OnClickListener {

    /**
     * The status string from getPayPwdStatus, where "0" means no trade password is set. It stays
     * null until the first non-empty response.
     */
    private String payPwdStatus;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroyView, so the subscription follows the
        // view's lifecycle.
        EventBus.getDefault().register(this);
        binding.setFragment(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_login_pwd:
                Bundle loginPwdArgs = new Bundle();
                loginPwdArgs.putString("page_title", "修改登录密码");
                loginPwdArgs.putString("page_name", "ChangePwdFragment");
                openActivity(ContainerActivity.class, loginPwdArgs);
                break;
            case R.id.ll_pay_pwd:
                // Taps before the status has loaded are ignored.
                if (TextUtils.isEmpty(payPwdStatus)) {
                    return;
                }
                Bundle payPwdArgs = new Bundle();
                if (TextUtils.equals("0", payPwdStatus)) {
                    payPwdArgs.putString("page_title", "设置交易密码");
                } else {
                    payPwdArgs.putString("page_title", "修改交易密码");
                }
                // The status becomes SetPayPwdFragment's type: "0" selects its set flow, and a
                // value such as "1" selects the change flow.
                int type = Integer.parseInt(payPwdStatus);
                payPwdArgs.putInt("type", type);
                payPwdArgs.putString("page_name", "SetPayPwdFragment");
                openActivity(ContainerActivity.class, payPwdArgs);
                break;
            case R.id.btn_logout:
                App.instance.logout();
                activity.finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so the label updates after returning from the trade-password
        // screen.
        loadPayPwdStatus();
    }

    private void loadPayPwdStatus() {
        HttpManager
                .getApi()
                .getPayPwdStatus()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<String>(activity) {
                    @Override
                    protected void onSuccess(String result) {
                        handleStatus(result);
                    }

                    /**
                     * 是否设置过交易密码
                     */
                    protected void handleStatus(String result) {
                        // An empty response keeps the previous status and label.
                        if (TextUtils.isEmpty(result)) return;
                        payPwdStatus = result;
                        if (TextUtils.equals("0", payPwdStatus)) {
                            binding.payText.setText("设置");
                        } else {
                            binding.payText.setText("修改");
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 找回登录密码成功后关闭设置页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPwdOkEvent(GetPwdOkEvent event) {
        // SetPwdFragment posts this event after a reset in which login data was cleared, so the
        // settings screen is closed as well.
        activity.finish();
    }

}
