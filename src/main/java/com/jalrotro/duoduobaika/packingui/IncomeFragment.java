/*
 * Collects six income amounts and adds their sum to the preference total under "INCOME_MONEY".
 * Saving runs from this page's button or from a SaveIncomeEvent, which PackHomeFragment posts when
 * its first tab is selected. A successful save stores the new total, shows a toast with the amount
 * just saved, posts SaveMoneyEvent so the home totals refresh, and clears the boxes. With all six
 * boxes empty, only a prompt is shown.
 */
package com.jalrotro.duoduobaika.packingui;

import android.text.Editable;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.IncomeFragmentBinding;
import com.jalrotro.duoduobaika.event.SaveMoneyEvent;
import com.jalrotro.duoduobaika.event.SaveIncomeEvent;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.AmountUtil;
import com.jalrotro.duoduobaika.util.PreferenceUtil;
import com.jalrotro.duoduobaika.util.StringUtils;
import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.widgets.DecimalInputWatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IncomeFragment extends BaseFragment<IncomeFragmentBinding> implements View.OnClickListener {
    /**
     * These are the values parsed by readInputs from the six boxes. saveIncome reads them only
     * after readInputs has returned true.
     */
    private double incomeAmount1;
    private double incomeAmount2;
    private double incomeAmount3;
    private double incomeAmount4;
    private double incomeAmount5;
    private double incomeAmount6;

    @Override
    protected void initViews() {
        // This stays registered until onDestroy. It is how the home page's save button triggers a
        // save here, through onSaveIncomeEvent.
        EventBus.getDefault().register(this);
        binding.setFragment(this);
        bindTextWatchers();
    }

    private void bindTextWatchers() {
        binding.etIncome1.addTextChangedListener(new DecimalInputWatcher(binding.etIncome1));
        binding.etIncome2.addTextChangedListener(new DecimalInputWatcher(binding.etIncome2));
        binding.etIncome3.addTextChangedListener(new DecimalInputWatcher(binding.etIncome3));
        binding.etIncome4.addTextChangedListener(new DecimalInputWatcher(binding.etIncome4));
        binding.etIncome5.addTextChangedListener(new DecimalInputWatcher(binding.etIncome5));
        binding.etIncome6.addTextChangedListener(new DecimalInputWatcher(binding.etIncome6));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveIncomeEvent(SaveIncomeEvent event) {
        saveIncome();
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_income;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_income:
                saveIncome();
                break;
        }
    }

    private void saveIncome() {
        if (readInputs()) {
            // Example: boxes "200" and "35.5" with four empty give 235.5.
            double incomeTotalAmount =
                    incomeAmount1 + incomeAmount2 + incomeAmount3 + incomeAmount4 + incomeAmount5 + incomeAmount6;

            String typeTotalAmount = PreferenceUtil.getString("INCOME_MONEY");
            // A missing stored total is replaced by "0", so a first save starts from zero.
            typeTotalAmount = StringUtils.isEmpty(typeTotalAmount) ? "0" : typeTotalAmount;
            // The stored total is a string, so it is added to as a decimal and written back with two
            // places: "100.00" plus 50 stores "150.00".
            PreferenceUtil.putString("INCOME_MONEY", AmountUtil.add2(typeTotalAmount, String.valueOf(incomeTotalAmount)));
            // The toast appends the sum just saved, not the new running total; 235.5 passes
            // through add2 with "0" before display.
            ToastUtil.showToast("账本保存成功" +AmountUtil.add2(String.valueOf(incomeTotalAmount), "0"));
            // The post follows the store, so the refresh it triggers comes after the new total is
            // written.
            EventBus.getDefault().post(new SaveMoneyEvent());
            // Clearing only after a successful store stops the same amounts being added twice by a
            // second tap.
            clearInputs();
        } else {
            ToastUtil.showToast("请输入收入金额");
        }
    }

    private void clearInputs() {
        binding.etIncome1.setText("");
        binding.etIncome2.setText("");
        binding.etIncome3.setText("");
        binding.etIncome4.setText("");
        binding.etIncome5.setText("");
        binding.etIncome6.setText("");
    }

    /**
     * @return true - 如果用户在至少一个编辑框中输入，false - 如果用户没有输入
     */
    private boolean readInputs() {
        Editable s1 = binding.etIncome1.getText();
        Editable s2 = binding.etIncome2.getText();
        Editable s3 = binding.etIncome3.getText();
        Editable s4 = binding.etIncome4.getText();
        Editable s5 = binding.etIncome5.getText();
        Editable s6 = binding.etIncome6.getText();
        // If all six boxes are empty, this returns false and leaves the fields from the previous
        // save as they were. Otherwise each empty box counts as 0.
        if (StringUtils.isEmpty(s1.toString()) && StringUtils.isEmpty(s2.toString())
                && StringUtils.isEmpty(s3.toString())
                && StringUtils.isEmpty(s4.toString())
                && StringUtils.isEmpty(s5.toString())
                && StringUtils.isEmpty(s6.toString())) {
            return false;
        }

        incomeAmount1 = StringUtils.isEmpty(s1.toString()) ? 0 : Double.parseDouble(s1.toString());
        incomeAmount2 = StringUtils.isEmpty(s2.toString()) ? 0 : Double.parseDouble(s2.toString());
        incomeAmount3 = StringUtils.isEmpty(s3.toString()) ? 0 : Double.parseDouble(s3.toString());
        incomeAmount4 = StringUtils.isEmpty(s4.toString()) ? 0 : Double.parseDouble(s4.toString());
        incomeAmount5 = StringUtils.isEmpty(s5.toString()) ? 0 : Double.parseDouble(s5.toString());
        incomeAmount6 = StringUtils.isEmpty(s6.toString()) ? 0 : Double.parseDouble(s6.toString());
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
