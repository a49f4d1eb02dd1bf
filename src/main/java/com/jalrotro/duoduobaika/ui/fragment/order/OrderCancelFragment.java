/*
 * Shows what is owed on one order and lets the user repay it. loadCancelInfo fetches a MapResult
 * that wraps a CancelOrderVo, binds it, writes two computed sums and then enables the cancel
 * button. Tapping btn_next opens a PayDialog. After the server accepts the trade password,
 * requestPayment calls userPay and opens PayFragment with type 1, finishing this activity.
 * EventBus registration spans initViews to onDestroyView, so a PaySuccessEvent closes the host
 * activity.
 */
package com.jalrotro.duoduobaika.ui.fragment.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.event.PaySuccessEvent;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.AmountUtil;
import com.jalrotro.duoduobaika.databinding.OrderCancelBinding;
import com.jalrotro.duoduobaika.databinding.TitleBarBinding;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;
import com.jalrotro.duoduobaika.vo.CancelOrderVo;
import com.jalrotro.duoduobaika.vo.MapResult;
import com.jalrotro.duoduobaika.vo.PayindexVo;
import com.jalrotro.duoduobaika.widgets.PayDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCancelFragment extends BaseFragment<OrderCancelBinding> implements View.OnClickListener {

    /**
     * Read from the "orderId" argument. It must be non-empty for the load and the click to do
     * anything, and numeric for Integer.parseInt in the payment path.
     */
    private String orderId;

    /**
     * Last loaded repayment data; null until the info request succeeds and read only inside that
     * callback.
     */
    private CancelOrderVo cancelOrder;

    @Override
    protected TitleBarBinding getToolbarBinding() {
        return binding.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_cancel;
    }

    @Override
    protected void initViews() {
        // Registered before the screen loads so payment success can close it; undone in
        // onDestroyView.
        EventBus.getDefault().register(this);
        binding.setOrderCancelFragment(this);

        // Must run before loadInitialData, whose request returns early while orderId is empty.
        readArguments();
        setupTitleBar();
        loadInitialData();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }
    }

    private void setupTitleBar() {
        toolbarHelper.setTitle("还款", true);
    }

    private void loadInitialData() {
        loadCancelInfo();
    }

    /**
     * Without an order id no request is made, and cancelButton is never enabled by this code.
     */
    private void loadCancelInfo() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        HttpManager.getApi().cancelOrderInfo(orderId)
                .compose(HttpManager.<MapResult<CancelOrderVo>>handleObservable(this))
                .subscribe(new HttpSubscriber<MapResult<CancelOrderVo>>() {
                    @Override
                    protected void onSuccess(MapResult<CancelOrderVo> result) {
                        handleCancelInfo(result);
                    }

                    protected void handleCancelInfo(MapResult<CancelOrderVo> map) {
                        // getMap unwraps the payload, and both amounts below are derived from its
                        // fields.
                        cancelOrder = map.getMap();
                        binding.setCancelOrderVo(cancelOrder);

                        // The inner add2 sums penalty and late money and the outer call adds the
                        // per-pay money, so three amounts are summed with two calls.
                        String totalMoney = AmountUtil.add2(cancelOrder.getPerPayMoney(),
                                AmountUtil.add2(cancelOrder.getPenaltyAmount(), cancelOrder.getLateMoney()));//总金额 = 应还金额 + 罚息 + 逾期费
                        binding.totalMoneyView.setText(totalMoney);

                        // This figure leaves out late money, so it differs from the total whenever
                        // late money is not zero.
                        String perPayMoney = AmountUtil.add2(cancelOrder.getPerPayMoney(), cancelOrder.getPenaltyAmount());//还款金额 = 应还金额 + 罚息
                        binding.perPayMoneyView.setText(perPayMoney);

                        // Enabled only after both amounts are shown, so payment cannot start from
                        // an unfilled screen.
                        binding.cancelButton.setEnabled(true);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Only btn_next is handled, and without an order id the click does nothing.
        switch (view.getId()) {
            case R.id.btn_next:
                if (TextUtils.isEmpty(orderId)) {
                    return;
                }

                showPayDialog();
                break;
        }
    }

    /**
     * Builds the bundle for ContainerActivity with PayFragment as page_name, then finishes this
     * activity so back does not return to the repayment screen.
     */
    private void navigateToPay(int orderId, int type, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", orderId);
        bundle.putInt("type", type);
        bundle.putString("page_name", "PayFragment");
        bundle.putString("page_title", title);

        openActivity(ContainerActivity.class, bundle);
        activity.finish();
    }

    /**
     * Forgetting the password opens PayPwdSmsFragment and leaves this screen open. An entered
     * password goes to checkPayPwd, and payment starts only from its onSuccess.
     */
    private void showPayDialog() {
        PayDialog payDialog = new PayDialog();
        payDialog.setPayListener(new PayDialog.PayDialogListener() {
            @Override
            public void onForgetPassword() {
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "找回交易密码");
                bundle.putString("page_name", "PayPwdSmsFragment");
                openActivity(ContainerActivity.class, bundle);
            }

            @Override
            public void onPasswordEntered(String password) {
                // The server checks the trade password before the payment starts.
                HttpManager.getApi().checkPayPwd(password)
                        .compose(HttpManager.handleObservable(OrderCancelFragment.this))
                        .subscribe(new HttpSubscriber<Object>(activity) {
                            @Override
                            protected void onSuccess(Object result) {
                                requestPayment();
                            }
                        });
            }
        })
                .show(this);
    }

    /**
     * Uses the same userPay call with 1 as the renewal screen, but success passes type 1 rather
     * than 2 to navigateToPay; the PayindexVo itself is not read.
     */
    private void requestPayment() {
        HttpManager.getApi().userPay(Integer.parseInt(orderId), 1)
                .compose(HttpManager.<PayindexVo>handleObservable(this))
                .subscribe(new HttpSubscriber<PayindexVo>(activity) {
                    @Override
                    protected void onSuccess(PayindexVo vo) {
                        handlePayIndex(vo);
                    }

                    protected void handlePayIndex(PayindexVo vo) {
                        navigateToPay(Integer.parseInt(orderId), 1, "支付");
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Main-thread delivery, because it finishes the activity; fires for any PaySuccessEvent posted
     * while registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        activity.finish();
    }
}
