/*
 * Runs an SMS-confirmed payment for one order. It takes orderId and type from the arguments, asks
 * userPay for the payment details, binds them to the layout and keeps the returned infoId. The SMS
 * request and the final confirmation are both keyed by that infoId rather than orderId, so they
 * depend on the details request having succeeded first. A successful confirmation shows the
 * server's message and closes the activity; a refused one only shows the message.
 */
package com.jalrotro.duoduobaika.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.PayBinding;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.util.StringUtils;
import com.jalrotro.duoduobaika.util.ViewUtil;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.vo.BaseVo;
import com.jalrotro.duoduobaika.vo.MapResult;
import com.jalrotro.duoduobaika.vo.PayindexVo;
import com.jalrotro.duoduobaika.widgets.SimpleTextWatcher;

public class PayFragment extends BaseFragment<PayBinding> implements View.OnClickListener {
    /**
     * orderId and type come from the arguments; infoId stays 0 until bindPayInfo stores the value
     * from the payment details.
     */
    private int orderId, infoId;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay;
    }

    @Override
    protected void initViews() {
        binding.setPayFragment(this);
        initListeners();
        loadArguments();
    }

    private void initListeners() {
        binding.smsCodeEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                // Any non-empty code enables the next button; the click handler checks for
                // emptiness again before confirming.
                if (!TextUtils.isEmpty(text)) {
                    binding.nextButton.setEnabled(true);
                } else {
                    binding.nextButton.setEnabled(false);
                }
            }
        });

        // Clicks on these three views all go to onClick, which tells them apart by view id.
        binding.clearView.setOnClickListener(this);
        binding.getSmsView.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);
    }

    private void loadArguments() {
        Bundle args = getArguments();
        // Missing keys fall back to 0.
        orderId = args.getInt("orderId", 0);
        type = args.getInt("type", 0);
        // Called last because the request reads the orderId and type set just above.
        requestPayInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_sms:
                sendSmsCode();
                break;
            case R.id.btn_next:
                String smsCode = binding.smsCodeEdit.getText().toString();
                if (!StringUtils.isEmpty(smsCode)) {
                    // The code is sent together with infoId, not orderId.
                    confirmPay(smsCode);
                } else {
                    ToastUtil.showOnAnyThread("请输入短信验证码");
                }
                break;
            case R.id.tv_clear:
                binding.smsCodeEdit.setText("");
                break;
        }
    }

    private void confirmPay(String smsCode) {
        HttpManager.getApi().confirmPay(infoId, smsCode)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<MapResult<BaseVo>>(activity) {
                    @Override
                    protected void onSuccess(MapResult<BaseVo> result) {
                        handleConfirmResult(result);
                    }

                    protected void handleConfirmResult(MapResult<BaseVo> result) {
                        // Both outcomes show the server's message from the map; only success
                        // closes the screen, otherwise it stays open with the entered code.
                        if (result.getMap().isSuccess()) {
                            ToastUtil.showOnAnyThread(result.getMap().getMessage());
                            activity.finish();
                        } else {
                            ToastUtil.showOnAnyThread(result.getMap().getMessage());
                        }
                    }
                });
    }

    private void sendSmsCode() {
        HttpManager.getApi().getSmsCode(infoId)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<MapResult<BaseVo>>(activity) {
                    @Override
                    protected void onSuccess(MapResult<BaseVo> result) {
                        handleSmsResult(result);
                    }

                    protected void handleSmsResult(MapResult<BaseVo> result) {
                        if (result.getMap().isSuccess()) {
                            // The 60-second countdown starts only once the server reports success;
                            // a refused send gives no feedback here.
                            ViewUtil.startCountdown(binding.getSmsView, 60);
                            ToastUtil.showOnAnyThread("验证码已发送");
                        }
                    }
                });
    }

    private void requestPayInfo() {
        HttpManager.getApi().userPay(orderId, type)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<PayindexVo>(activity) {
                    @Override
                    protected void onSuccess(PayindexVo payindexVo) {
                        handlePayInfo(payindexVo);
                    }

                    protected void handlePayInfo(PayindexVo payindexVo) {
                        PayindexVo.MapBean mapBean = payindexVo.getMap();
                        // A response without the map leaves the layout unbound and infoId
                        // unchanged.
                        if (mapBean != null) {
                            bindPayInfo(mapBean);
                        }
                    }
                });
    }

    private void bindPayInfo(PayindexVo.MapBean mapBean) {
        binding.setMapBean(mapBean);

        // Kept for sendSmsCode and confirmPay, which both send it to the server.
        infoId = mapBean.getInfoId();
    }
}
