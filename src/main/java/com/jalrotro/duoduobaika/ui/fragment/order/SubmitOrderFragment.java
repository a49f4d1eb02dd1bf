/*
 * Drives order submission for one device. It loads the order terms for the deviceId argument and
 * shows the total of penalty and per-payment amount. The next button checks whether a trade
 * password exists: status "0" opens the set-password page, and any other non-empty status opens a
 * pay dialog. After a password is entered, the last known location is read and the loan
 * application is sent using the loaded terms. A returned order id opens the success page and
 * finishes this activity. The submitVo, latitude and longitude fields are filled by earlier steps
 * and read by submitLoan.
 */
package com.jalrotro.duoduobaika.ui.fragment.order;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.app.UrlConstants;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.databinding.SubmitOrderFragmentBinding;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;
import com.jalrotro.duoduobaika.ui.activity.ContainerFullActivity;
import com.jalrotro.duoduobaika.util.AmountUtil;
import com.jalrotro.duoduobaika.util.NetworkUtil;
import com.jalrotro.duoduobaika.util.StringUtil;
import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.util.ToolbarHelper;
import com.jalrotro.duoduobaika.vo.SubmitVo;
import com.jalrotro.duoduobaika.widgets.PayDialog;

public class SubmitOrderFragment extends BaseFragment<SubmitOrderFragmentBinding> implements View.OnClickListener {
    /**
     * Read from the arguments; if it is missing or empty, nothing is loaded and a toast is shown
     * instead.
     */
    private String deviceId;
    /**
     * Set only after the info request succeeds; submitLoan refuses to send while it is null.
     */
    private SubmitVo submitVo;

    @Override
    protected void initViews() {
        binding.setFragment(this);
        initArguments();
        toolbarHelper = new ToolbarHelper(activity, binding.toolbar, true);
        toolbarHelper.setTitle("提交订单");
        activity.asyncLoadStatusBar(binding.contentLayout);
        initData();
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceId = bundle.getString("deviceId");
        }
    }

    private void initData() {
        loadSubmitInfo();
    }

    private void loadSubmitInfo() {
        if (TextUtils.isEmpty(deviceId)) {
            ToastUtil.showOnAnyThread("信息有误");
            return;
        }
        HttpManager.getApi().submitOrderInfo(deviceId)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<SubmitVo>(activity) {
                    @Override
                    protected void onSuccess(SubmitVo vo) {
                        handleSubmitInfo(vo);
                    }

                    protected void handleSubmitInfo(SubmitVo submitVo) {
                        SubmitOrderFragment.this.submitVo = submitVo;
                        binding.setSubmitVo(submitVo);

                        String cardCode = submitVo.getUserCardCode();
                        // The length check keeps substring in range. Example: code "6222001234"
                        // shows as the card name followed by（1234）.
                        if (!TextUtils.isEmpty(cardCode)
                                && cardCode.length() >= 4) {
                            binding.bankCardText.setText(submitVo.getUserCardName() + "（" + cardCode.substring(cardCode.length() - 4) + "）");
                        }

                        // The payable text is add2 of penalty and per-payment amount with "元"
                        // appended; the repayment field copies the same string.
                        binding.tvPerPayMoney.setText(AmountUtil.add2(submitVo.getPenaltyAmount(), submitVo.getPerPayMoney()) + "元");
                        binding.repayAmountText.setText(binding.tvPerPayMoney.getText().toString());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_protocol:
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "授权扣款协议");
                bundle.putString("page_name", "WebPageFragment");
                bundle.putString("url", "https://www.baidu.com/");
                openActivity(ContainerFullActivity.class, bundle);
                break;
            case R.id.tv_service_protocol:
                Bundle serviceBundle = new Bundle();
                serviceBundle.putString("page_title", "用户服务协议");
                serviceBundle.putString("page_name", "WebPageFragment");
                serviceBundle.putString("url", UrlConstants.LOAN_PROTOCOL_URL);
                openActivity(ContainerFullActivity.class, serviceBundle);
                break;
            case R.id.btn_next:
                // The password status is checked afresh on every press before any payment step.
                checkPayPwdStatus();
                break;
        }
    }

    private void checkPayPwdStatus() {
        HttpManager.getApi().getPayPwdStatus()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<String>(activity) {
                    @Override
                    protected void onSuccess(String status) {
                        handlePayPwdStatus(status);
                    }

                    protected void handlePayPwdStatus(String status) {
                        // An empty status ends the flow with no page and no dialog.
                        if (TextUtils.isEmpty(status)) return;

                        if (TextUtils.equals("0", status)) {
                            //跳转设置交易密码
                            Bundle bundle = new Bundle();
                            bundle.putString("page_title", "设置交易密码");
                            // Only "0" reaches this branch, so the type passed is always 0.
                            bundle.putInt("type", Integer.parseInt(status));
                            bundle.putString("page_name", "SetPayPwdFragment");
                            openActivity(ContainerActivity.class, bundle);
                        } else {
                            //显示交易密码输入框
                            showPayDialog();
                        }
                    }
                });
    }

    private void showPayDialog() {
        new PayDialog().setPayListener(new PayDialog.PayDialogListener() {
            @Override
            public void onForgetPassword() {
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "找回交易密码");
                bundle.putString("page_name", "PayPwdSmsFragment");
                openActivity(ContainerActivity.class, bundle);
            }

            @Override
            public void onPasswordEntered(String pwd) {
                // The location is read first so its coordinates go into this request. If it fails,
                // the previous values (initially "0.0") are sent and submission still goes ahead.
                fetchLocation();
                submitLoan(pwd);
            }
        }).show(this);
    }

    private void submitLoan(String pwd) {
        // Guards against submitting before the order info has loaded.
        if (submitVo == null) {
            ToastUtil.showOnAnyThread("订单信息异常");
            return;
        }

        HttpManager.getApi().applyLoan(
                submitVo.getPerPayMoney(),
                submitVo.getPenaltyAmount(),//违约金
                submitVo.getPerformanceDay(),//履约时间
                AmountUtil.add2(submitVo.getPenaltyAmount(), submitVo.getPerPayMoney()),
                pwd,
                StringUtil.getDeviceId(activity),
                submitVo.getEquipmentName(),//device type
                "android",
                longitude,
                latitude,
                NetworkUtil.getNetworkType()//net type
        ).compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<String>(activity) {
                    @Override
                    protected void onSuccess(String orderId) {
                        handleLoanResult(orderId);
                    }

                    protected void handleLoanResult(String orderId) {
                        // An empty order id leaves the user on this page.
                        if (TextUtils.isEmpty(orderId)) return;
                        Bundle bundle = new Bundle();
                        bundle.putString("page_title", "提交订单成功");
                        bundle.putString("orderId", orderId);
                        bundle.putString("page_name", "SubmitOrderSuccessFragment");
                        openActivity(ContainerFullActivity.class, bundle);
                        // The submit screen is closed once the success page opens.
                        activity.finish();
                    }
                });
    }

    /**
     * Kept as text for the API; "0.0" stays in place until a location has been read.
     */
    private String latitude = "0.0";
    private String longitude = "0.0";

    private void fetchLocation() {
        // Only the last known fix is used; no new location request is made.
        Location location = NetworkUtil.getLastKnownLocation(activity);
        if (location == null) {
            ToastUtil.showOnAnyThread("定位失败，请检查手机位置信息是否打开");
            return;
        }
        // Concatenating with an empty string turns each double into its decimal text.
        longitude = location.getLongitude() + "";
        latitude = location.getLatitude() + "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_submit_order;
    }
}
