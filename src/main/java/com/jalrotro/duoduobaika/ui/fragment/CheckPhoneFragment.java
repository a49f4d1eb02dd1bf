/*
 * First step of sign-in: the user enters a phone number, the server reports whether it is
 * registered, and the fragment routes to the register or login page. The phone field is shared:
 * the click handler sets it from the input, and the response callback saves it to preferences
 * before routing. The fragment stays registered with EventBus from initViews until onDestroyView,
 * so any LoginEvent posted while the view exists finishes the host activity.
 */
package com.jalrotro.duoduobaika.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.CheckPhoneBinding;
import com.jalrotro.duoduobaika.callback.LoginEvent;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.PreferenceUtil;
import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.util.StringUtil;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;
import com.jalrotro.duoduobaika.widgets.SimpleTextWatcher;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 检查手机号是否已经注册
 */
public class CheckPhoneFragment extends BaseFragment<CheckPhoneBinding> implements View.OnClickListener {

    /**
     * Holds the number read from preferences, or the input text taken on submit; the network
     * callback reads this field, not the current text.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_phone;
    }

    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroyView, so each creation of the view registers
        // exactly once.
        EventBus.getDefault().register(this);
        binding.setFragment(this);
        addPhoneWatcher();
        loadSavedPhone();
    }

    /**
     * 为手机号编辑添加自定义输入检查器
     */
    private void addPhoneWatcher() {
        //输入框改变监听
        binding.phoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String phoneText) {
                StringUtil.setVisibleIfNotEmpty(binding.ivClear, phoneText);
                // Only the length is checked: ten characters keep the button disabled, and eleven
                // or more enable it.
                if (!TextUtils.isEmpty(phoneText) && phoneText.length() >= 11) {
                    //输入完整的手机号码才激活输入完成按钮
                    binding.confirmButton.setEnabled(true);
                } else {
                    binding.confirmButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * 载入保存的手机号到界面
     */
    private void loadSavedPhone() {
        // Restores the number saved by the last successful check; a saved value shorter than 11
        // characters is not shown, and the button stays disabled.
        phone = PreferenceUtil.getString("userPhone");
        if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
            binding.phoneEdit.setText(phone);
            StringUtil.setVisibleIfNotEmpty(binding.ivClear, phone);
            binding.confirmButton.setEnabled(true);
        } else {
            binding.confirmButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                binding.phoneEdit.setText("");
                break;
            case R.id.btn_next://输入手机号完成
                //检查手机号是否合法
                phone = binding.phoneEdit.getText().toString();
                // Uses the same 11-character minimum as the watcher; a shorter value shows a toast
                // and sends no request.
                if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                    ToastUtil.showOnAnyThread("请输入正确的手机号");
                    return;
                }
                queryPhoneRegistered();
                break;
            default:
                break;
        }
    }

    /**
     * 查询手机号是否已注册
     */
    private void queryPhoneRegistered() {
        HttpManager.getApi().checkPhone(phone)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Map<String, String>>(activity) {

                    @Override
                    protected void onSuccess(Map<String, String> result) {
                        handleCheckResult(result);
                    }

                    protected void handleCheckResult(Map<String, String> result) {
                        //保存当前输入的手机号
                        PreferenceUtil.putString("userPhone", phone);
                        String code = result.get("code");
                        // Code 0 routes to registration and code 1 to login; an empty code or any
                        // other value does nothing, which leaves the user on this screen.
                        if (!TextUtils.isEmpty(code)) {
                            if (TextUtils.equals("0", code)) {
                                //手机号未注册,导航至注册界面
                                navigateToRegister();
                            } else if (TextUtils.equals("1", code)) {
                                //手机号已注册,直接登录
                                navigateToLogin();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        super.onFailure(msg);
                    }
                });
    }

    /**
     * 跳转至登录界面
     */
    private void navigateToLogin() {
        // Opens the login page in a container activity without finishing this one, which the
        // LoginEvent subscriber below can close.
        Bundle bundle = new Bundle();
        bundle.putString("page_title", "登录");
        bundle.putString("page_name", "LoginFragment");
        openActivity(ContainerActivity.class, bundle);
    }

    /**
     * 跳转至注册界面
     */
    private void navigateToRegister() {
        Bundle bundle = new Bundle();
        bundle.putString("page_title", "注册");
        bundle.putString("page_name", "RegisterFragment");
        openActivity(ContainerActivity.class, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any LoginEvent on the main thread closes the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        activity.finish();
    }
}
