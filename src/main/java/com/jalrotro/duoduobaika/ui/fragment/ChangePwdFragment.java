/*
 * Lets the user change the password using an old-password field and a new-password field. Two text
 * watchers keep one flag per field and recompute the submit button's enabled state after every
 * edit, so submit is enabled only while both fields hold text. Submitting checks both values with
 * StringUtil.isValidPassword and sends them to the server. On success it opens the login page and
 * finishes the host activity. The forgot-password link leaves for the SMS reset page in the same
 * way.
 */
package com.jalrotro.duoduobaika.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.ChangePwdBinding;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.util.StringUtil;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;
import com.jalrotro.duoduobaika.widgets.SimpleTextWatcher;

public class ChangePwdFragment extends BaseFragment<ChangePwdBinding> implements View.OnClickListener {
    /**
     * True while the old password field is non-empty; only its text watcher writes it, and
     * updateSubmitButton reads it.
     */
    private boolean oldPwdFilled;
    private boolean newPwdFilled;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_pwd;
    }

    @Override
    protected void initViews() {
        binding.setFragment(this);
        addTextWatchers();
    }

    private void addTextWatchers() {
        //旧密码输入框内容改变监听
        binding.etOldPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                // The clear icon shows only while there is text to clear, and the button is
                // recomputed afterwards, so emptying either field disables submit at once.
                StringUtil.setVisibleIfNotEmpty(binding.ivOldClear, text);
                if (!TextUtils.isEmpty(text)) {
                    oldPwdFilled = true;
                } else {
                    oldPwdFilled = false;
                }
                updateSubmitButton();
            }
        });
        //新密码输入框内容改变监听
        binding.etNewPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                StringUtil.setVisibleIfNotEmpty(binding.ivNewClear, text);
                if (!TextUtils.isEmpty(text)) {
                    newPwdFilled = true;
                } else {
                    newPwdFilled = false;
                }
                updateSubmitButton();
            }
        });
    }

    /**
     * 根据两个输入框的内容来更新完成按钮的状态
     */
    private void updateSubmitButton() {
        // Both flags must be true: with the old field filled and the new one empty, the button
        // stays disabled.
        if (newPwdFilled && oldPwdFilled) {
            binding.btnAction.setEnabled(true);
        } else {
            binding.btnAction.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_old_clear:
                binding.etOldPwd.setText("");
                break;
            case R.id.iv_new_clear:
                binding.etNewPwd.setText("");
                break;
            // The submit button, btnAction in the binding, has the id btn_next.
            case R.id.btn_next:
                submitChangePwd();
                break;
            case R.id.v_forget_pwd:
                //忘记密码
                Bundle bundle = new Bundle();
                // Type 1 is passed to the reset page as given, and the current activity is
                // finished so that back does not return here.
                bundle.putString("page_title", "找回密码");
                bundle.putInt("type", 1);
                bundle.putString("page_name", "PwdSmsFragment");
                openActivity(ContainerActivity.class, bundle);
                activity.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 提交修改密码
     */
    private void submitChangePwd() {
        final String oldPwd = binding.etOldPwd.getText().toString();
        String newPwd = binding.etNewPwd.getText().toString();
        // The checks run in order, old password first, so only one toast appears even when both
        // values fail; nothing is sent unless both pass.
        if (!StringUtil.isValidPassword(oldPwd)) {
            ToastUtil.showOnAnyThread("请输入6-20数字和字母组合的旧密码");
            return;
        }
        if (!StringUtil.isValidPassword(newPwd)) {
            ToastUtil.showOnAnyThread("请输入6-20数字和字母组合的新密码");
            return;
        }
        HttpManager.getApi().updatePassWord("1", oldPwd, newPwd)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object result) {
                        // After the change the user is sent to log in again, and finishing this
                        // activity removes the change-password screen from the back stack.
                        ToastUtil.showOnAnyThread("密码修改成功，请重新登录");
                        Bundle bundle = new Bundle();
                        bundle.putString("page_title", "登录");
                        bundle.putString("page_name", "LoginFragment");
                        openActivity(ContainerActivity.class, bundle);
                        activity.finish();
                    }
                });
    }
}
