/*
 * Registers a new account for the phone number stored in preferences under "userPhone", using an
 * SMS code and a password. An SMS code is requested as soon as the views are built. Three text and
 * checkbox listeners keep flags that decide whether the submit button is enabled. A click on it
 * re-validates the fields and sends the register request. On success the returned token is saved,
 * RegisterSuccessEvent is posted and the hosting activity closes.
 */
package com.jalrotro.duoduobaika.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.app.AppConfig;
import com.jalrotro.duoduobaika.app.UrlConstants;
import com.jalrotro.duoduobaika.event.RegisterSuccessEvent;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.util.PreferenceUtil;
import com.jalrotro.duoduobaika.util.StringUtil;
import com.jalrotro.duoduobaika.util.ViewUtil;
import com.jalrotro.duoduobaika.databinding.FragmentRegisterBinding;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.ui.activity.ContainerFullActivity;
import com.jalrotro.duoduobaika.widgets.SimpleTextWatcher;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class RegisterFragment extends BaseFragment<FragmentRegisterBinding> implements View.OnClickListener {


    /**
     * Loaded once in initViews. Both the SMS request and the register call send this stored value,
     * and no method here reads a phone number from the form.
     */
    private String phone;
    /**
     * True once the code field holds at least four characters. Longer codes are not rejected here.
     */
    private boolean isCodeValid;
    /**
     * True while the password field is non-empty. The password's format is only checked when the
     * register button is clicked.
     */
    private boolean isPwdFilled;
    /**
     * Set by the agreement checkbox; updateRegisterButton enables submit only while it is checked.
     */
    private boolean isProtocolChecked;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initViews() {
        binding.setFragment(this);
        // loadPhone must run before fetchSmsCode, because requestSmsCode checks the phone field
        // and would otherwise always see it empty.
        loadPhone();
        bindListeners();
        fetchSmsCode();
    }

    private void loadPhone() {
        phone = PreferenceUtil.getString("userPhone");
    }

    private void bindListeners() {
        binding.passwordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                StringUtil.setVisibleIfNotEmpty(binding.ivClearPwd, s);
                if (TextUtils.isEmpty(binding.passwordInput.getText().toString())) {
                    isPwdFilled = false;
                } else {
                    isPwdFilled = true;
                }

                updateRegisterButton();
            }
        });

        binding.codeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                StringUtil.setVisibleIfNotEmpty(binding.ivClearCode, s);
                String inputCode = binding.codeInput.getText().toString();
                // A code such as "123" leaves the flag false and the button disabled, while "1234"
                // makes it valid.
                if (TextUtils.isEmpty(inputCode) || inputCode.length() < 4) {
                    isCodeValid = false;
                } else {
                    isCodeValid = true;
                }

                updateRegisterButton();
            }
        });

        binding.agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isProtocolChecked = true;
                } else {
                    isProtocolChecked = false;
                }

                updateRegisterButton();
            }
        });
    }

    /**
     * Enabled only while the code has at least four characters, the password field is not empty
     * and the agreement is checked; the full password rule is checked again on click.
     */
    private void updateRegisterButton() {
        if (isCodeValid && isPwdFilled && isProtocolChecked) {
            binding.submitButton.setEnabled(true);
        } else {
            binding.submitButton.setEnabled(false);
        }
    }

    private void fetchSmsCode() {
        requestSmsCode();
    }

    private void requestSmsCode() {
        // Needs at least 11 characters. A missing phone or a 10-character one only shows a toast,
        // and neither a request nor a countdown starts.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            ToastUtil.showOnAnyThread("请重新校验手机号");
            return;
        }

        HttpManager
                .getApi()
                .getSmsCode(phone)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object result) {
                        ToastUtil.showOnAnyThread("验证码已发送");
                        // Counts the send-code text down from 60 only after the server accepted
                        // the request, so a failed request starts no countdown.
                        ViewUtil.startCountdown(binding.sendCodeText, 60);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Re-checks what the button state cannot: an empty phone, an empty code, and the full
            // password rule via StringUtil.isValidPassword. The first failing check shows its
            // toast and stops the register.
            case R.id.btn_register:
                String code = binding.codeInput.getText().toString();
                String password = binding.passwordInput.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showOnAnyThread("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showOnAnyThread("验证码不能为空");
                    return;
                }
                if (!StringUtil.isValidPassword(password)) {
                    ToastUtil.showOnAnyThread("请设置6-20位字母加数字登录密码");
                    return;
                }
                doRegister(code, password);
                break;
            case R.id.iv_clear_pwd:
                binding.passwordInput.setText("");
                break;
            case R.id.iv_clear_code:
                binding.codeInput.setText("");
                break;
            // Requests a new code through the same phone check used on start.
            case R.id.tv_get_sms:
                requestSmsCode();
                break;
            // Both agreement links open the full-screen container with a WebPageFragment. They
            // differ only in the title and the URL constant.
            case R.id.v_register_protocol:
                Bundle registerBundle = new Bundle();
                registerBundle.putString("page_title", "注册协议");
                registerBundle.putString("page_name", "WebPageFragment");
                registerBundle.putString("url", UrlConstants.REGISTER_PROTOCOL_URL);
                openActivity(ContainerFullActivity.class, registerBundle);
                break;
            case R.id.v_credit_protocol:
                Bundle creditBundle = new Bundle();
                creditBundle.putString("page_title", "用户服务协议");
                creditBundle.putString("page_name", "WebPageFragment");
                creditBundle.putString("url", UrlConstants.LOAN_PROTOCOL_URL);
                openActivity(ContainerFullActivity.class, creditBundle);
                break;
        }
    }

    private void doRegister(String code, String password) {
        // Sends the stored phone, the password, the code and the channel from AppConfig. The
        // response is handled in handleRegisterResult.
        HttpManager
                .getApi()
                .register(phone, password, code, AppConfig.getChannel())
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Map<String, String>>(activity) {
                    @Override
                    protected void onSuccess(Map<String, String> result) {
                        // The response is expected to hold a "token" entry.
                        handleRegisterResult(result);
                    }

                    /**
                     * 注册成功保存token，并登录成功
                     */
                    protected void handleRegisterResult(Map<String, String> result) {
                        String token = result.get("token");
                        // An empty or missing token leaves the user on the screen with no message.
                        // Otherwise the token is saved under "token" before the event is posted
                        // and the activity is closed.
                        if (!TextUtils.isEmpty(token)) {
                            PreferenceUtil.putString("token", token);
                            ToastUtil.showOnAnyThread("注册成功");
                            EventBus.getDefault().post(new RegisterSuccessEvent());
                            activity.finish();
                        }
                    }
                });
    }
}
