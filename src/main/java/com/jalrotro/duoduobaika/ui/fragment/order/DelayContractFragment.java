/*
 * Shows the renewal details for one order and lets the user pay for the renewal. The order id
 * comes from the fragment arguments, and loadDelayInfo fetches a DelayVo, binds it and only then
 * enables the confirm button. Tapping btn_next opens a PayDialog. A password the server accepts
 * leads to requestPayment, which calls userPay and then opens PayFragment in a ContainerActivity
 * while finishing this one. The fragment stays registered on EventBus from initViews until
 * onDestroyView, so a PaySuccessEvent also closes the host activity.
 */
package com.jalrotro.duoduobaika.ui.fragment.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.event.PaySuccessEvent;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.databinding.DelayContractBinding;
import com.jalrotro.duoduobaika.databinding.TitleBarBinding;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;
import com.jalrotro.duoduobaika.vo.DelayVo;
import com.jalrotro.duoduobaika.vo.PayindexVo;
import com.jalrotro.duoduobaika.widgets.PayDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DelayContractFragment extends BaseFragment<DelayContractBinding> implements View.OnClickListener {

    /**
     * Read from the "orderId" argument and still null when there are no arguments, in which case
     * both the load and the pay click return early. The payment calls pass it through
     * Integer.parseInt, so a non-numeric value throws NumberFormatException there.
     */
    private String orderId;

    @Override
    protected TitleBarBinding getToolbarBinding() {
        return binding.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delay_contract;
    }

    @Override
    protected void initViews() {
        // Registration comes before any request so a PaySuccessEvent can be received while the
        // screen is up; it is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        binding.setContractFragment(this);

        // Arguments must be read first, because loadDelayInfo returns without a request while
        // orderId is empty.
        readArguments();
        setupTitleBar();
        loadDelayInfo();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }
    }

    private void setupTitleBar() {
        toolbarHelper.setTitle("续期", true);
    }

    private void loadDelayInfo() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        HttpManager.getApi().delayContract(orderId)
                .compose(HttpManager.<DelayVo>handleObservable(this))
                .subscribe(new HttpSubscriber<DelayVo>(activity) {
                    @Override
                    protected void onSuccess(DelayVo vo) {
                        // Binding the DelayVo and enabling confirmButton happen together, so the
                        // user can only confirm once the renewal data is on screen.
                        handleDelay(vo);
                    }

                    protected void handleDelay(DelayVo vo) {
                        binding.setVo(vo);
                        binding.confirmButton.setEnabled(true);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Only btn_next is handled; without an order id the click is ignored and no pay dialog
        // opens.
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
     * Packs the target page for ContainerActivity: page_name selects PayFragment and page_title
     * its title. Calling finish right after openActivity takes the renewal screen out of the back
     * stack.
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
     * The dialog has two exits. Forgetting the password opens PayPwdSmsFragment and keeps this
     * screen. Entering a password sends it to checkPayPwd, and requestPayment runs only from that
     * request's onSuccess.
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
                        .compose(HttpManager.handleObservable(DelayContractFragment.this))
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
     * Calls userPay with the parsed id and 1. The returned PayindexVo is not read; success alone
     * triggers navigateToPay with type 2.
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
                        navigateToPay(Integer.parseInt(orderId), 2, "支付");
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it touches the activity, and it finishes the host
     * activity whenever a PaySuccessEvent is posted while the fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        activity.finish();
    }
}
