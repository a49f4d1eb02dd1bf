/*
 * Runs carrier (operator) verification for the phone number saved in preferences. The user types a
 * service password, the fragment posts it with the phone, and the server's reply code decides
 * whether to ask for an SMS code, ask for a query password, or open the success page. The first
 * reply is kept in verifyResult so that a follow-up request can send its token and website back.
 * Which request a click sends depends on whether the SMS block is visible and whether a reply has
 * been saved. The fragment listens on EventBus from initViews until onDestroyView and closes its
 * host activity when an OperatorOkEvent arrives.
 */
package com.jalrotro.duoduobaika.ui.fragment.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.model.OperatorOkEvent;
import com.jalrotro.duoduobaika.util.PreferenceUtil;
import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.databinding.FragmentOperatorBinding;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.ui.activity.ContainerFullActivity;
import com.jalrotro.duoduobaika.vo.OperatorVo;
import com.jalrotro.duoduobaika.widgets.SimpleTextWatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ==========================
 * Describe: 运营商认证
 * ==========================
 */

public class OperatorFragment extends BaseFragment<FragmentOperatorBinding> implements View.OnClickListener {

    /**
     * Read once in initViews; when empty, every submit stops at the phone error toast.
     */
    private String userPhone;
    /**
     * Captured on each submit click and reused by the follow-up request, so it always holds the
     * password from the latest click.
     */
    private String servicePassword;
    /**
     * Latest server reply; the follow-up request reads jxlToken and website from it, and null
     * means no first-step reply has arrived yet.
     */
    private OperatorVo verifyResult;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_operator;
    }

    @Override
    protected void initViews() {
        // Balanced by the unregister in onDestroyView, so events stop once the view is gone.
        EventBus.getDefault().register(this);
        binding.setFragment(this);
        setupTextWatcher();
        userPhone = PreferenceUtil.getString("userPhone");
        if (!TextUtils.isEmpty(userPhone)) {
            // Masks the middle digits, so "13812345678" becomes "138" + "****" + "5678";
            // substring(7) needs the stored number to be at least seven characters long.
            binding.tvPhone.setText(userPhone.substring(0, 3) + "****" + userPhone.substring(7));
        }
    }

    private void setupTextWatcher() {
        // Keeps the clear icon and the submit button in step with the password field: both are off
        // when it is empty and both are on otherwise, and tapping the clear icon comes back
        // through here.
        binding.etPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                if (TextUtils.isEmpty(s)) {
                    binding.ivClearPwd.setVisibility(View.GONE);
                    binding.btnSubmit.setEnabled(false);
                } else {
                    binding.ivClearPwd.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(s)) {
                        binding.btnSubmit.setEnabled(false);
                    } else {
                        binding.btnSubmit.setEnabled(true);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_pwd:
                binding.etPassword.setText("");
                break;
            case R.id.btn_next:
                // The phone is checked before the password, and each failure shows a toast and
                // sends no request.
                servicePassword = binding.etPassword.getText().toString();
                if (TextUtils.isEmpty(userPhone)) {
                    ToastUtil.showOnAnyThread("手机号码异常");
                    return;
                }
                if (TextUtils.isEmpty(servicePassword)) {
                    ToastUtil.showOnAnyThread("服务密码不能为空");
                    return;
                }
                // With the SMS block shown but no saved reply, the first step is sent again; with
                // a saved reply, the follow-up request carrying the SMS code is sent instead.
                if (binding.llSmsCode.getVisibility() == View.VISIBLE) {
                    if (verifyResult == null) {
                        requestOperatorVerify();
                        return;
                    }
                    requestOperatorReVerify();
                    return;
                }
                requestOperatorVerify();
                break;
        }
    }

    /**
     * 认证方式：
     * 用户手机号，服务密码
     */
    private void requestOperatorVerify() {
        HttpManager.getApi().operatorVerify(userPhone, servicePassword)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<OperatorVo>(activity) {
                    @Override
                    protected void onSuccess(OperatorVo data) {
                        handleResult(data);
                    }

                    protected void handleResult(OperatorVo result) {
                        handleVerifyResult(result);
                    }
                });
    }

    /**
     * Saves the reply before branching so the next follow-up uses the newest token and website.
     * "001" reveals the SMS block with the old code cleared, "002" reveals the query password
     * block, and any other code counts as success and opens OperatorSuccessFragment in the
     * full-screen container.
     */
    private void handleVerifyResult(OperatorVo result) {
        verifyResult = result;
        switch (result.getCode()) {
            case "001":
                binding.etCode.setText("");
                binding.llSmsCode.setVisibility(View.VISIBLE);
                ToastUtil.showOnAnyThread("请输入收到的验证码");
                break;
            case "002":
                binding.llQueryPassword.setVisibility(View.VISIBLE);
                ToastUtil.showOnAnyThread("请输入查询密码");
                break;
            default:
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "运营商");
                bundle.putString("page_name", "OperatorSuccessFragment");
                openActivity(ContainerFullActivity.class,bundle);
                break;
        }
    }

    /**
     * 后续验证：
     * 用户手机号，服务密码，短信验证码，jxlToken，website，查询密码
     */
    private void requestOperatorReVerify() {
        String queryPassword = binding.etQueryPassword.getText().toString();
        String smsCode = binding.etCode.getText().toString();
        // The SMS code is always required here, but the query password is only checked while its
        // block is visible; otherwise the field's current text, possibly empty, is sent.
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.showOnAnyThread("验证码不能为空");
            return;
        }
        if (binding.llQueryPassword.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(queryPassword)) {
            ToastUtil.showOnAnyThread("查询密码不能为空");
            return;
        }
        // The reply goes through the same handler as the first step, so the server can ask for a
        // code or a query password again.
        HttpManager.getApi().operatorReVerify(userPhone, servicePassword, smsCode,
                verifyResult.getJxlToken(), verifyResult.getWebsite(), queryPassword)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<OperatorVo>(activity) {
                    @Override
                    protected void onSuccess(OperatorVo data) {
                        handleResult(data);
                    }

                    protected void handleResult(OperatorVo result) {
                        handleVerifyResult(result);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread when an OperatorOkEvent is posted and finishes the hosting activity,
     * closing this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperatorOkEvent(OperatorOkEvent event) {
        activity.finish();
    }
}
