/*
 * Computes a repayment split when the next button is clicked: it checks that the periods, amount
 * and rate boxes are filled, showing a toast and stopping at the first empty one, then writes
 * per-month principal, interest and total into three text views.
 */
package com.jalrotro.duoduobaika.packingui;

import android.text.TextUtils;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.Calculator1Binding;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.ToastUtil;

public class Calculator1Fragment extends BaseFragment<Calculator1Binding> implements View.OnClickListener {
    @Override
    protected void initViews() {
        binding.setFragment(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                String periodsText = binding.etChooseNum.getText().toString();
                String amountText = binding.etPrice.getText().toString();
                String rateText = binding.etLilv.getText().toString();
                // The checks run in this order, so with several boxes empty only the periods
                // prompt shows.
                if (TextUtils.isEmpty(periodsText)){
                    ToastUtil.showToast("请选择期数");
                    return;
                }
                if (TextUtils.isEmpty(amountText)){
                    ToastUtil.showToast("请输入金额");
                    return;
                }
                if ( TextUtils.isEmpty(rateText)){
                    ToastUtil.showToast("请输入利率");
                    return;
                }
                // 金额以万元为单位输入
                int principal=Integer.parseInt(amountText)*10000;
                int periods=Integer.parseInt(periodsText);
                double rate=Double.parseDouble(rateText);
                // Integer division drops the remainder: an amount of 10 over 12 periods gives
                // 100000 / 12 = 8333, not 8333.33.
                int monthlyPrincipal=(principal/periods);
                binding.tvShouxufei.setText("每月应还本金（元）："+monthlyPrincipal);
                // Interest is the whole principal times the rate as a percent and does not depend
                // on the period count: 100000 at rate 0.5 gives 500.0, so the total shown is 8333
                // + 500.0 = 8833.0.
                double monthlyInterest=principal*rate/100;
                binding.tvLixi.setText("每月应还利息（元）："+monthlyInterest);
                binding.tvZongjine.setText("每月应还总金额（元）："+(monthlyPrincipal+monthlyInterest));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calculator1;
    }
}
