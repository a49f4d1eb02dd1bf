package com.jalrotro.duoduobaika.packingui;

import android.text.TextUtils;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.Calculator2Binding;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.ToastUtil;

/**
 * Personal income tax on a monthly income: the tax and the net amount, from the income and the
 * social insurance paid.
 */
public class Calculator2Fragment extends BaseFragment<Calculator2Binding> implements View.OnClickListener {
    /**
     * 个税起征点（元/月）
     */
    private static final double THRESHOLD = 5000;
    /**
     * 月度税率表：应纳税所得额上限、税率、速算扣除数
     */
    private static final double[][] RATES = {
            {3000, 0.03, 0},
            {12000, 0.10, 210},
            {25000, 0.20, 1410},
            {35000, 0.25, 2660},
            {55000, 0.30, 4410},
            {80000, 0.35, 7160},
            {Double.MAX_VALUE, 0.45, 15160}};

    @Override
    protected void initViews() {
        binding.setFragment(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                String incomeText = binding.etPrice.getText().toString();
                String insuranceText = binding.etAge.getText().toString();
                if (TextUtils.isEmpty(incomeText)) {
                    ToastUtil.showToast("请输入税前月收入");
                    return;
                }
                if (TextUtils.isEmpty(insuranceText)) {
                    ToastUtil.showToast("请输入五险一金");
                    return;
                }
                double income = Double.parseDouble(incomeText);
                double insurance = Double.parseDouble(insuranceText);
                // 应纳税所得额 = 收入 - 五险一金 - 起征点，不足起征点不缴税
                double taxable = income - insurance - THRESHOLD;
                double tax = 0;
                if (taxable > 0) {
                    for (double[] rate : RATES) {
                        if (taxable <= rate[0]) {
                            tax = taxable * rate[1] - rate[2];
                            break;
                        }
                    }
                }
                binding.tvShui.setText("应缴个税（元）：" + String.format("%.2f", tax));
                binding.tvPrice.setText("税后收入（元）：" + String.format("%.2f", income - insurance - tax));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calculator2;
    }
}
