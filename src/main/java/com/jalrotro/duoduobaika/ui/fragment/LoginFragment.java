/*
 * Runs the password step of login for the phone number kept in preferences. The number is read
 * once in initViews and shown masked on each resume, and the password field is refilled from a
 * stored value at the same time. Typing toggles the clear icon and the login button. Submitting
 * checks the password locally, then sends phone and password to the login API; a returned token is
 * stored, a LoginEvent is posted and the host activity closes.
 */
package com.jalrotro.duoduobaika.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.LoginFragmentBinding;
import com.jalrotro.duoduobaika.callback.LoginEvent;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.PreferenceUtil;
import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.util.StringUtil;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;
import com.jalrotro.duoduobaika.widgets.SimpleTextWatcher;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class LoginFragment extends BaseFragment<LoginFragmentBinding> implements View.OnClickListener {
    /**
     * Read from preferences in loadPhone; it feeds both the masked display and the login request,
     * which sends this full value rather than the masked text.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initViews() {
        // Hands this fragment to the data-binding layout so layout expressions can reference it.
        binding.setFragment(this);
        loadPhone();
        initListeners();
    }

    private void loadPhone() {
        phone = PreferenceUtil.getString("userPhone");
    }

    private void initListeners() {
        binding.etPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                StringUtil.setVisibleIfNotEmpty(binding.ivClear, text);

                // Any non-empty text enables the login button; the real password rules are checked
                // only on submit by isValidPassword.
                if (!TextUtils.isEmpty(text)) {
                    binding.btnLogin.setEnabled(true);
                } else {
                    binding.btnLogin.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the masked phone and the stored password are applied again each
        // time the screen returns, replacing whatever was typed.
        fillSavedLogin();
    }

    private void fillSavedLogin() {
        // For an 11-digit number such as 12345678901 the result is 123****8901: the first three
        // characters, four stars, then everything from index 7 on.
        if (!TextUtils.isEmpty(phone)) {
            // Mask the middle digits of the phone number
            binding.tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        }

        // setText goes through the watcher added in initListeners, so a stored password also
        // enables the button, and the empty case disables it.
        String password = PreferenceUtil.getString("password");
        if (!TextUtils.isEmpty(password)) {
            binding.etPwd.setText(password);
        } else {
            binding.etPwd.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_forget_pwd:
                // Opens the SMS verification page in ContainerActivity, with the page named by
                // page_name and titled by page_title.
                Bundle args = new Bundle();
                args.putString("page_title", "找回密码");
                args.putString("page_name", "PwdSmsFragment");
                openActivity(ContainerActivity.class, args);
                break;
            case R.id.btn_next:
                submitLogin();
                break;
            case R.id.iv_clear:
                binding.etPwd.setText("");
                break;
        }
    }

    private void submitLogin() {
        final String pwd = binding.etPwd.getText().toString();

        // Validation happens before any network call; an invalid password only shows the hint
        // asking for 6 to 20 letters plus digits.
        if (!StringUtil.isValidPassword(pwd)) {
            ToastUtil.showOnAnyThread("请输入6-20位字母加数字登录密码");
            return;
        }

        HttpManager.getApi().login(phone, pwd)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Map<String, String>>(activity) {
                    @Override
                    protected void onSuccess(Map<String, String> result) {
                        handleLogin(result);
                    }

                    protected void handleLogin(Map<String, String> loginMap) {
                        String token = loginMap.get("token");

                        // A response without a token is ignored: no toast, nothing stored, and the
                        // screen stays open.
                        if (!TextUtils.isEmpty(token)) {
                            PreferenceUtil.putString("token", token);

                            ToastUtil.showOnAnyThread("登录成功");
                            // The event is posted before finish, so subscribers learn of the login
                            // as this screen closes.
                            EventBus.getDefault().post(new LoginEvent());

                            activity.finish();
                        }
                    }
                });
    }
}
