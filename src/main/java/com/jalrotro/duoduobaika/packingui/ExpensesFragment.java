/*
 * Collects up to six expense amounts and adds their sum to a running total kept in preferences
 * under "EXPENSES_MONEY". A save runs either from this page's own button or when a
 * SaveExpensesEvent arrives on EventBus, which PackHomeFragment posts from its shared save button
 * while the expense tab is selected. After storing, it posts SaveMoneyEvent, shows a toast and
 * empties the six boxes. If every box is empty, nothing is stored and a prompt is shown instead.
 */
package com.jalrotro.duoduobaika.packingui;

import android.text.Editable;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.ExpensesBinding;
import com.jalrotro.duoduobaika.event.SaveExpensesEvent;
import com.jalrotro.duoduobaika.event.SaveMoneyEvent;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.AmountUtil;
import com.jalrotro.duoduobaika.util.PreferenceUtil;
import com.jalrotro.duoduobaika.util.StringUtils;
import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.widgets.DecimalInputWatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpensesFragment extends BaseFragment<ExpensesBinding> implements View.OnClickListener{

    /**
     * These hold the parsed values of the six boxes and are filled by readInputs. saveExpenses
     * reads them only right after readInputs returns true.
     */
    private double expenseAmount1;
    private double expenseAmount2;
    private double expenseAmount3;
    private double expenseAmount4;
    private double expenseAmount5;
    private double expenseAmount6;

    @Override
    protected void initViews() {
        // Registration here is paired with unregister in onDestroy. Without it, the
        // SaveExpensesEvent posted by the home page would not reach this fragment.
        EventBus.getDefault().register(this);
        binding.setFragment(this);
        bindTextWatchers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveExpensesEvent(final SaveExpensesEvent event) {
        saveExpenses();
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_expenses;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_expenses:
                saveExpenses();
                break;
        }
    }

    private void bindTextWatchers() {
        binding.expenseEdit1.addTextChangedListener(new DecimalInputWatcher(binding.expenseEdit1));
        binding.expenseEdit2.addTextChangedListener(new DecimalInputWatcher(binding.expenseEdit2));
        binding.expenseEdit3.addTextChangedListener(new DecimalInputWatcher(binding.expenseEdit3));
        binding.expenseEdit4.addTextChangedListener(new DecimalInputWatcher(binding.expenseEdit4));
        binding.expenseEdit5.addTextChangedListener(new DecimalInputWatcher(binding.expenseEdit5));
        binding.expenseEdit6.addTextChangedListener(new DecimalInputWatcher(binding.expenseEdit6));
    }

    private void saveExpenses() {
        if (readInputs()) {
            // Example: boxes "12.5", "" and "3" with the rest empty give 15.5. With "100.00"
            // already stored, the new total is 115.5.
            double expenseTotalAmount =
                    expenseAmount1 + expenseAmount2 + expenseAmount3 + expenseAmount4 + expenseAmount5 + expenseAmount6;

            String typeTotalAmount = PreferenceUtil.getString("EXPENSES_MONEY");
            // An absent or empty stored total counts as zero, so the first save stores just the
            // new sum.
            typeTotalAmount = StringUtils.isEmpty(typeTotalAmount) ? "0" : typeTotalAmount;
            expenseTotalAmount = Double.parseDouble(typeTotalAmount) + expenseTotalAmount;
            // The sum is added in double and then passed through AmountUtil.add2 with "0" before
            // storing. The income page differs here: it hands both strings to add2.
            PreferenceUtil.putString("EXPENSES_MONEY", AmountUtil.add2(String.valueOf(expenseTotalAmount), "0"));
            // Posting SaveMoneyEvent makes PackHomeFragment re-read the stored totals and refresh its
            // figures.
            EventBus.getDefault().post(new SaveMoneyEvent());
            ToastUtil.showToast("账本保存成功");
            // Clearing the boxes after the store keeps a second tap from adding the same amounts
            // again.
            clearInputs();
        } else {
            ToastUtil.showToast("请输入支出金额");
        }
    }

    private void clearInputs() {
        binding.expenseEdit1.setText("");
        binding.expenseEdit2.setText("");
        binding.expenseEdit3.setText("");
        binding.expenseEdit4.setText("");
        binding.expenseEdit5.setText("");
        binding.expenseEdit6.setText("");
    }

    /**
     * @return true - 如果用户在至少一个编辑框中输入，false - 如果用户没有输入
     */
    private boolean readInputs() {
        Editable s1 = binding.expenseEdit1.getText();
        Editable s2 = binding.expenseEdit2.getText();
        Editable s3 = binding.expenseEdit3.getText();
        Editable s4 = binding.expenseEdit4.getText();
        Editable s5 = binding.expenseEdit5.getText();
        Editable s6 = binding.expenseEdit6.getText();
        // Empty boxes count as zero. If all six are empty, the method returns false before
        // touching the fields, so they keep the values of the last save.
        if (StringUtils.isEmpty(s1.toString()) && StringUtils.isEmpty(s2.toString())
                && StringUtils.isEmpty(s3.toString())
                && StringUtils.isEmpty(s4.toString())
                && StringUtils.isEmpty(s5.toString())
                && StringUtils.isEmpty(s6.toString())) {
            return false;
        }

        expenseAmount1 = StringUtils.isEmpty(s1.toString()) ? 0 : Double.parseDouble(s1.toString());
        expenseAmount2 = StringUtils.isEmpty(s2.toString()) ? 0 : Double.parseDouble(s2.toString());
        expenseAmount3 = StringUtils.isEmpty(s3.toString()) ? 0 : Double.parseDouble(s3.toString());
        expenseAmount4 = StringUtils.isEmpty(s4.toString()) ? 0 : Double.parseDouble(s4.toString());
        expenseAmount5 = StringUtils.isEmpty(s5.toString()) ? 0 : Double.parseDouble(s5.toString());
        expenseAmount6 = StringUtils.isEmpty(s6.toString()) ? 0 : Double.parseDouble(s6.toString());

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
