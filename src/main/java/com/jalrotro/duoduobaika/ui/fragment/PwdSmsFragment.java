/*
 * Verifies the stored phone number by SMS before a password change. On start it reads the caller's
 * page_name, shows the number masked, registers with EventBus and sends a code right away. Once
 * the server accepts the typed code, it opens the pay-password setup page if page_name was
 * PayPwdSmsFragment and the login-password page otherwise, passing on the type argument. It closes
 * its activity when a GetPwdOkEvent or PayPwdSetEvent arrives, and it unregisters in onDestroyView
 * to match the register in initViews.
 */
package com.jalrotro.duoduobaika.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.FragmentPwdSmsBinding;
import com.jalrotro.duoduobaika.event.GetPwdOkEvent;
import com.jalrotro.duoduobaika.event.PayPwdSetEvent;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.PreferenceUtil;
import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.util.StringUtil;
import com.jalrotro.duoduobaika.util.ViewUtil;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;
import com.jalrotro.duoduobaika.widgets.SimpleTextWatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PwdSmsFragment extends BaseFragment<FragmentPwdSmsBinding> implements View.OnClickListener {
    /**
     * targetPage picks the follow-up page; phone is read once from preferences and sent with both
     * the send and check requests.
     */
    private String targetPage, phone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pwd_sms;
    }

    @Override
    protected void initViews() {
        loadPhone();

        // Must stay paired with the unregister in onDestroyView, since EventBus rejects
        // registering the same subscriber twice when the view is rebuilt.
        EventBus.getDefault().register(this);
        binding.setFragment(this);
        initListeners();
        // A code is requested as soon as the screen opens, without a tap.
        autoSendSms();
    }

    private void loadPhone() {
        Bundle args = getArguments();
        if (args != null) {
            targetPage = args.getString("page_name");
        }

        phone = PreferenceUtil.getString("userPhone");

        // 12345678901 is shown as 123****8901: the first three characters, four stars, then
        // everything from index 7 on.
        if (!TextUtils.isEmpty(phone)) {
            // Mask the middle digits of the phone number
            binding.phoneText.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        }
    }

    private void initListeners() {
        binding.codeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                StringUtil.setVisibleIfNotEmpty(binding.ivClear, text);

                String code = binding.codeInput.getText().toString();
                // Needs at least four characters: 123 keeps the button disabled, 1234 enables it;
                // verifySmsCode repeats this check.
                if (!TextUtils.isEmpty(code) && code.length() >= 4) {
                    binding.submitButton.setEnabled(true);
                } else {
                    binding.submitButton.setEnabled(false);
                }
            }
        });
    }

    private void autoSendSms() {
        sendSmsCode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                verifySmsCode();
                break;
            case R.id.tv_get_sms:
                sendSmsCode();
                break;
            case R.id.iv_clear:
                binding.codeInput.setText("");
                break;
        }
    }

    private void sendSmsCode() {
        // A missing number or one shorter than 11 characters sends nothing and only shows the
        // recheck toast.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            ToastUtil.showOnAnyThread("请重新校验手机号");
            return;
        }

        HttpManager.getApi().getSmsCode(phone)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object result) {
                        // The 60-second countdown starts only after the server accepts the send.
                        ViewUtil.startCountdown(binding.sendCodeText, 60);
                        ToastUtil.showOnAnyThread("验证码已发送");
                    }
                });
    }

    private void verifySmsCode() {
        final String code = binding.codeInput.getText().toString();

        if (TextUtils.isEmpty(code) || code.length() < 4) {
            ToastUtil.showOnAnyThread("请正确填写验证码");
            return;
        }

        HttpManager.getApi().checkSmsCode(phone, code)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object result) {
                        // TextUtils.equals also accepts a null targetPage, which then takes the
                        // else branch.
                        if (TextUtils.equals("PayPwdSmsFragment", targetPage)) {
                            Bundle args = new Bundle();
                            args.putString("page_title", "设置交易密码");
                            // The pay-password page is always opened with type 0.
                            args.putInt("type", 0);
                            args.putString("page_name", "SetPayPwdFragment");
                            openActivity(ContainerActivity.class, args);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("page_title", "找回密码");
                            bundle.putString("page_name", "SetPwdFragment");
                            Bundle args = getArguments();
                            // type is forwarded from this page's own arguments; getInt yields 0
                            // when the key is absent.
                            if (args != null) bundle.putInt("type", args.getInt("type"));
                            openActivity(ContainerActivity.class, bundle);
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
     * Closes the host activity on the main thread when the login password reports it was reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPwdOkEvent(GetPwdOkEvent event) {
        activity.finish();
    }

    /**
     * Same as above for the pay password being set, so both follow-up pages also close this step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPayPwdOkEvent(PayPwdSetEvent event) {
        activity.finish();
    }
}
