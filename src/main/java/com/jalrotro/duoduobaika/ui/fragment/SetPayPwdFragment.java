/*
 * Collects a six-digit trade password from an on-screen keypad. Digits go into pwdBuffer and six
 * dots mirror its length. The sixth digit locks input and, after 250 ms, the buffer is routed by
 * stage. A type of 0 from the arguments sets a new password: the user enters it, confirms it, and
 * setPayPwd is called. Any other type first checks the current password with checkPayPwd, then
 * takes the new password and its confirmation and calls updatePassWord. The stage is held in
 * oldPayPwd, firstPayPwd and confirmPayPwd, where an empty field marks a step still to come.
 * Failure paths clear the buffer and re-enable input.
 */
package com.jalrotro.duoduobaika.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.event.PayPwdSetEvent;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.databinding.DeleteButtonBinding;
import com.jalrotro.duoduobaika.databinding.SetPayPwdFragmentBinding;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.widgets.AnimationEndListener;
import com.jalrotro.library.rvlib.PureAdapter;
import com.jalrotro.library.rvlib.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SetPayPwdFragment extends BaseFragment<SetPayPwdFragmentBinding> implements View.OnClickListener {


    /**
     * 0 selects the set flow. Any other value of the arguments' "type" selects the change flow,
     * which verifies the current password first.
     */
    private int type;
    /**
     * Set only after checkPayPwd succeeds. While it is empty in the change flow, a full entry is
     * sent for verification instead of being taken as the new password.
     */
    private String oldPayPwd;
    private String firstPayPwd;
    private String confirmPayPwd;

    /**
     * Digits typed so far, at most six. refreshDots derives the dot visibility from its length.
     */
    private StringBuffer pwdBuffer = new StringBuffer();
    /**
     * The six dot views in order. Dot i shows while the buffer holds more than i digits.
     */
    private List<View> dotViews = new ArrayList<>();
    /**
     * Cleared when the sixth digit is typed and set again only once the entry has been handled.
     * Key presses during the delay or while a request is running are therefore ignored.
     */
    private boolean inputEnabled = true;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_pay_pwd;
    }

    @Override
    protected void initViews() {
        binding.setFragment(this);
        initTitle();
        setupKeyboard();
        bindListeners();
        showKeyboard();
    }

    private void initTitle() {
        Bundle bundle = getArguments();
        // getArguments() must be non-null here. A missing "type" falls back to 0, the set flow.
        type = bundle.getInt("type", 0);
        if (type == 0) {
            binding.tip.setText("请设置6位交易密码");
        } else {
            binding.tip.setText("请输入当前交易密码");
        }
    }

    private void bindListeners() {
        binding.keyboard.closeButton.setOnClickListener(this);
    }

    private void setupKeyboard() {
        dotViews.add(binding.pwdKey1);
        dotViews.add(binding.pwdKey2);
        dotViews.add(binding.pwdKey3);
        dotViews.add(binding.pwdKey4);
        dotViews.add(binding.pwdKey5);
        dotViews.add(binding.pwdKey6);

        binding.keyboard.keyList.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), 3));
        final List<String> keys = new ArrayList<>();
        // Builds the 12 grid labels: positions 0 to 8 are "1" to "9", 9 and 11 are empty, and 10
        // is "0". In three columns this gives the rows 1-2-3, 4-5-6, 7-8-9 and blank-0-delete.
        for (int i = 0; i < 12; i++) {
            if (i == 9 || i == 11) {
                keys.add("");
            } else if (i == 10) {
                keys.add("0");
            } else {
                keys.add(String.valueOf(i + 1));
            }
        }

        new PureAdapter<String>(R.layout.item_grid_keyboard)
                .addData(keys)
                .setBindListener(new PureAdapter.BindListener() {
                    @Override
                    public void onBind(ViewHolder holder, Integer position) {
                        DeleteButtonBinding keyBinding = (DeleteButtonBinding) holder.getBinding();
                        // Position 9 keeps a visible but empty key on a transparent background.
                        // Position 11 shows the delete icon instead of a label. Every other cell
                        // gets the rounded white background.
                        if (position == 9) {
                            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                            keyBinding.keyButton.setVisibility(View.VISIBLE);
                            keyBinding.deleteIcon.setVisibility(View.GONE);
                        } else if (position == 11) {
                            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                            keyBinding.keyButton.setVisibility(View.GONE);
                            keyBinding.deleteIcon.setVisibility(View.VISIBLE);
                        } else {
                            keyBinding.keyButton.setVisibility(View.VISIBLE);
                            keyBinding.deleteIcon.setVisibility(View.GONE);
                            holder.itemView.setBackgroundResource(R.drawable.selector_round_rectangle_white);
                        }
                    }
                })
                .setClickListener(new PureAdapter.ClickListener() {
                    @Override
                    public void onItemClick(Integer position) {
                        if (!inputEnabled) return;
                        if (position == 9) {
                            return;
                        } else if (position == 11 && pwdBuffer.length() > 0) {
                            pwdBuffer.deleteCharAt(pwdBuffer.length() - 1);
                            refreshDots();
                        } else if (pwdBuffer.length() < 5) {
                            pwdBuffer.append(keys.get(position));
                            refreshDots();
                        } else if (pwdBuffer.length() == 5) {
                            inputEnabled = false;
                            pwdBuffer.append(keys.get(position));
                            refreshDots();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // In the change flow with no verified current password, the
                                    // entry goes to the server for checking. Otherwise it is the
                                    // new password or its confirmation.
                                    if (type != 0 && TextUtils.isEmpty(oldPayPwd)) {
                                        verifyOldPayPwd();
                                    } else {
                                        handlePwdInput();
                                    }
                                }
                            }, 250);
                        }
                        Log.i("LOG_CAT", "" + pwdBuffer.length());
                    }
                })
                .bindRecyclerView(binding.keyboard.keyList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                hideKeyboard();
                break;
            case R.id.ll_pwd:
                showKeyboard();
                break;
        }
    }

    private void showKeyboard() {
        // Returns early when the panel is already visible, so the slide-in does not replay.
        if (binding.keyboard.keyboardPanel.getVisibility() == View.VISIBLE) return;
        binding.keyboard.keyboardPanel.setVisibility(View.VISIBLE);
        binding.keyboard.keyboardPanel.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.translate_bottom_in);
        animation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationFinished(Animation animation) {
                binding.keyboard.keyboardPanel.clearAnimation();
            }
        });
        binding.keyboard.keyboardPanel.setAnimation(animation);
        animation.start();
    }

    private void hideKeyboard() {
        binding.keyboard.keyboardPanel.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.translate_bottom_out);
        animation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationFinished(Animation animation) {
                // The panel is hidden only when the slide-out ends, so the animation stays visible
                // while it runs.
                binding.keyboard.keyboardPanel.setVisibility(View.GONE);
                binding.keyboard.keyboardPanel.clearAnimation();
            }
        });
        binding.keyboard.keyboardPanel.setAnimation(animation);
        animation.start();
    }

    private void handlePwdInput() {
        // First entry: it is stored, the tip asks for a repeat, and the buffer is cleared for the
        // second entry.
        if (TextUtils.isEmpty(firstPayPwd)) {
            firstPayPwd = pwdBuffer.toString();
            binding.tip.setText("请再次输入6位交易密码");
            pwdBuffer.delete(0, pwdBuffer.length());
            refreshDots();
            inputEnabled = true;
        } else if (TextUtils.isEmpty(confirmPayPwd)) {
            confirmPayPwd = pwdBuffer.toString();
            if (TextUtils.equals(firstPayPwd, confirmPayPwd)) {
                if (type == 0) {
                    submitNewPayPwd();
                } else {
                    updatePayPwd();
                }
            } else {
                // A mismatch clears both entries but keeps oldPayPwd, so the change flow restarts
                // at the new-password step without verifying again.
                ToastUtil.showOnAnyThread("两次输入密码不一致，请重新设置");
                if (type == 0) {
                    binding.tip.setText("请设置6位交易密码");
                } else {
                    binding.tip.setText("请设置新的6位交易密码");
                }
                pwdBuffer.delete(0, pwdBuffer.length());
                firstPayPwd = "";
                confirmPayPwd = "";
                refreshDots();
                inputEnabled = true;
            }
        }
    }

    private void refreshDots() {
        for (int i = 0; i < dotViews.size(); i++)
            updateDot(dotViews.get(i), i);
    }

    /**
     * For example, with three digits typed, dots 0 to 2 are visible and dots 3 to 5 are INVISIBLE,
     * which keeps their space in the layout.
     */
    private void updateDot(View dotView, int pos) {
        if (pos < pwdBuffer.length()) {
            dotView.setVisibility(View.VISIBLE);
        } else {
            dotView.setVisibility(View.INVISIBLE);
        }
    }

    private void submitNewPayPwd() {
        HttpManager
                .getApi()
                .setPayPwd(firstPayPwd, confirmPayPwd)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object result) {
                        ToastUtil.showOnAnyThread("交易密码设置成功");
                        // PayPwdSetEvent is posted only in the set flow. A successful change does
                        // not post it.
                        EventBus.getDefault().post(new PayPwdSetEvent());
                        activity.finish();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        super.onFailure(msg);
                        // A refused set starts over from the first entry.
                        firstPayPwd = "";
                        confirmPayPwd = "";
                        binding.tip.setText("请设置6位交易密码");
                        pwdBuffer.delete(0, pwdBuffer.length());
                        refreshDots();
                        inputEnabled = true;
                    }
                });
    }

    private void updatePayPwd() {
        HttpManager
                .getApi()
                .updatePassWord(String.valueOf(0), oldPayPwd, firstPayPwd)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object result) {
                        ToastUtil.showOnAnyThread("交易密码修改成功");
                        activity.finish();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // Failure also clears oldPayPwd, so the next full entry is verified again
                        // as the current password.
                        super.onFailure(msg);
                        oldPayPwd = "";
                        firstPayPwd = "";
                        confirmPayPwd = "";
                        binding.tip.setText("请输入当前交易密码");
                        pwdBuffer.delete(0, pwdBuffer.length());
                        refreshDots();
                        inputEnabled = true;
                    }
                });
    }

    private void verifyOldPayPwd() {
        // Captured before the request because the buffer is cleared in both callbacks.
        final String inputOldPwd = pwdBuffer.toString();
        HttpManager
                .getApi()
                .checkPayPwd(inputOldPwd)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object result) {
                        oldPayPwd = inputOldPwd;
                        binding.tip.setText("请设置新的6位交易密码");
                        pwdBuffer.delete(0, pwdBuffer.length());
                        refreshDots();
                        inputEnabled = true;
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // Unlike the other failure handlers, this one does not call
                        // super.onFailure and shows its own toast instead. oldPayPwd stays empty,
                        // so the next six digits are verified again.
                        ToastUtil.showOnAnyThread("当前交易密码不正确，请重新输入");
                        binding.tip.setText("请输入当前交易密码");
                        pwdBuffer.delete(0, pwdBuffer.length());
                        refreshDots();
                        inputEnabled = true;
                    }
                });
    }
}
