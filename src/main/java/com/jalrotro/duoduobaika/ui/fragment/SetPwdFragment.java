/*
 * Sets a new login password for the phone stored under "userPhone". The next button is enabled
 * whenever the field is non-empty, and the full password rule is checked only on click. On
 * success, login data is cleared and a success page opens with the incoming "type" argument
 * forwarded. GetPwdOkEvent is then posted and this activity closes.
 */
package com.jalrotro.duoduobaika.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.app.App;
import com.jalrotro.duoduobaika.event.GetPwdOkEvent;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.PreferenceUtil;
import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.util.StringUtil;
import com.jalrotro.duoduobaika.databinding.SetPwdFragmentBinding;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.ui.activity.ContainerFullActivity;
import com.jalrotro.duoduobaika.widgets.SimpleTextWatcher;

import org.greenrobot.eventbus.EventBus;

public class SetPwdFragment extends BaseFragment<SetPwdFragmentBinding> implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_pwd;
    }

    @Override
    protected void initViews() {
        binding.setFragment(this);
        bindListeners();
    }

    private void bindListeners() {
        binding.pwdEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                StringUtil.setVisibleIfNotEmpty(binding.ivClear, s);
                // Any non-empty text enables the button. Format rules wait for the click.
                if (!TextUtils.isEmpty(s)) {
                    binding.button.setEnabled(true);
                } else {
                    binding.button.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                binding.pwdEdit.setText("");
                break;
            case R.id.btn_next:
                resetPassword();
                break;
        }
    }

    private void resetPassword() {
        String phone = PreferenceUtil.getString("userPhone");
        String password = binding.pwdEdit.getText().toString();
        // Applies the same 6 to 20 letters-and-digits rule as registration. The phone read above
        // is sent without a check.
        if (!StringUtil.isValidPassword(password)) {
            ToastUtil.showOnAnyThread("请设置6-20位字母加数字登录密码");
            return;
        }
        HttpManager
                .getApi()
                .getPassword(phone, password)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object result) {
                        App.instance.clearLoginData();
                        Bundle bundle = new Bundle();
                        bundle.putString("page_title", "找回登录密码成功");
                        bundle.putString("page_name", "SetPwdSuccessFragment");
                        Bundle arguments = getArguments();
                        // "type" is forwarded only when arguments exist. Otherwise the success
                        // page receives no type.
                        if (arguments != null) {
                            bundle.putInt("type", arguments.getInt("type"));
                        }

                        openActivity(ContainerFullActivity.class, bundle);
                        // Posted after the success page is opened. SettingsFragment closes its
                        // screen when it receives this event.
                        EventBus.getDefault().post(new GetPwdOkEvent());
                        activity.finish();
                    }
                });
    }
}
