package com.jalrotro.duoduobaika.packingui;

import android.text.TextUtils;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.Calculator1Binding;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.ToastUtil;

/**
 * Repayment calculator that shows monthly principal, interest and their total from the period
 * count, amount and rate fields.
 */
public class Calculator1Fragment extends BaseFragment<Calculator1Binding> implements View.OnClickListener {
    @Override
    protected void initViews() {
        binding.setFragment(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                String qishu_num = binding.etChooseNum.getText().toString();
                String loan_num = binding.etPrice.getText().toString();
                String lilv_num = binding.etLilv.getText().toString();
                // The three fields are checked in the order periods, amount, rate, and only the
                // first empty one is reported.
                if (TextUtils.isEmpty(qishu_num)){
                    ToastUtil.showToast("请选择期数");
                    return;
                }
                if (TextUtils.isEmpty(loan_num)){
                    ToastUtil.showToast("请输入金额");
                    return;
                }
                if ( TextUtils.isEmpty(lilv_num)){
                    ToastUtil.showToast("请输入利率");
                    return;
                }
                // 金额以万元为单位输入
                int num=Integer.parseInt(loan_num)*10000;
                int guding_num=Integer.parseInt(qishu_num);
                double qishu1=Double.parseDouble(lilv_num);
                // Principal per month is the 万元 amount times 10000, integer-divided by the period
                // count, so the remainder is dropped: 1 万元 over 3 periods gives 3333, not 3333.33.
                int lixi=(num/guding_num);
                binding.tvShouxufei.setText("每月应还本金（元）："+lixi);
                // Interest is the full principal times the entered rate as a percent, charged the
                // same each month: 10000 at 0.5 gives 50.0.
                double lixi2=num*qishu1/100;
                binding.tvLixi.setText("每月应还利息（元）："+lixi2);
                binding.tvZongjine.setText("每月应还总金额（元）："+(lixi+lixi2));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calculator1;
    }
}
