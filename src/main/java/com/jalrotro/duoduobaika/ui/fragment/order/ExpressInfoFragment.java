/*
 * Collects a tracking number and a courier choice for one order and submits them.
 * requestLogisticsInfo loads an ExpressVo, binds it and rebuilds expressCompanies from its
 * id-to-name map, and tapping tv_express shows that list in an OptionsDialog. Two flags feed
 * updateSubmitState, which enables the submit button only when both are true: hasExpressNumber
 * comes from the text watcher and hasCompanySelected from the picker. submitLogistics checks the
 * inputs again, sends the number with the chosen courier id, and closes the activity once the user
 * confirms the success message.
 */
package com.jalrotro.duoduobaika.ui.fragment.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.callback.ConfirmListener;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.DialogUtil;
import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.databinding.ExpressInfoBinding;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.vo.ExpressVo;
import com.jalrotro.duoduobaika.vo.RadioVo;
import com.jalrotro.duoduobaika.widgets.OptionsDialog;
import com.jalrotro.duoduobaika.widgets.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExpressInfoFragment extends BaseFragment<ExpressInfoBinding> implements View.OnClickListener {

    private String orderId;

    /**
     * Picker entries built from the server map, each RadioVo holding a courier name and its id.
     * They follow the map's key iteration order, and selectedExpressIndex points into this list.
     */
    private List<RadioVo> expressCompanies = new ArrayList<>();

    /**
     * True while the tracking-number field holds any text; whitespace alone also counts as present
     * here.
     */
    private boolean hasExpressNumber;
    /**
     * Turns true on the first courier pick. The shown code never sets it back, even when the list
     * is rebuilt.
     */
    private boolean hasCompanySelected;

    /**
     * Position of the chosen courier in expressCompanies. It starts at 0 and is handed back to the
     * dialog so the picker reopens on the last choice.
     */
    private int selectedExpressIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_express_info;
    }

    @Override
    protected void initViews() {
        binding.setFragment(this);

        readArguments();
        setupInputWatcher();
        loadInitialData();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }
    }

    /**
     * Each text change recomputes hasExpressNumber and then the button state, so the button
     * follows the field without a separate check.
     */
    private void setupInputWatcher() {
        binding.expressNoEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                if (TextUtils.isEmpty(s)) {
                    hasExpressNumber = false;
                } else {
                    hasExpressNumber = true;
                }

                updateSubmitState();
            }
        });
    }

    /**
     * Example: with a courier picked but an empty field the button is disabled; typing one
     * character makes both flags true and enables it.
     */
    private void updateSubmitState() {
        if (hasCompanySelected && hasExpressNumber) {
            binding.submitButton.setEnabled(true);
        } else {
            binding.submitButton.setEnabled(false);
        }
    }

    private void loadInitialData() {
        requestLogisticsInfo();
    }

    private void requestLogisticsInfo() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        HttpManager.getApi().logisticsInfo(orderId)
                .compose(HttpManager.<ExpressVo>handleObservable(this))
                .subscribe(new HttpSubscriber<ExpressVo>(activity) {
                    @Override
                    protected void onSuccess(ExpressVo vo) {
                        handleExpressInfo(vo);
                    }

                    protected void handleExpressInfo(ExpressVo vo) {
                        binding.setExpressVo(vo);

                        // Clearing before refilling keeps a repeated load from duplicating
                        // couriers in the picker.
                        if (!expressCompanies.isEmpty()) {
                            expressCompanies.clear();
                        }

                        // Each map entry becomes RadioVo(name, id). For example, key 12 becomes an
                        // entry whose getValue is 12, and submitLogistics sends that id.
                        Map<Integer, String> companies = vo.getLogisticsCompany();
                        for (Integer companyId : companies.keySet()) {
                            expressCompanies.add(new RadioVo(companies.get(companyId), companyId));
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                submitLogistics();
                break;
            case R.id.tv_express:
                // With no couriers loaded the picker never opens, so hasCompanySelected cannot
                // become true before the data arrives.
                if (expressCompanies == null || expressCompanies.isEmpty()) {
                    return;
                }

                OptionsDialog<RadioVo> optionsDialog = new OptionsDialog<>(activity);
                optionsDialog.setOptions(expressCompanies)
                        .setSelectedIndices(selectedExpressIndex)
                        .show(new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                hasCompanySelected = true;
                                updateSubmitState();

                                // options1 is the row chosen in the first picker column. It is
                                // stored so the label, the next preselection and the submitted id
                                // all use the same entry.
                                selectedExpressIndex = options1;
                                binding.tvExpress.setText(expressCompanies.get(selectedExpressIndex)
                                        .getName());
                            }
                        });
                break;
        }
    }

    /**
     * The checks repeat those behind the button because this method can also run while the button
     * is disabled. It returns early with no order id, toasts on an empty trimmed number or on no
     * courier, and only then reads the id.
     */
    private void submitLogistics() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        // Trimming here means a number made only of spaces is rejected, even though the watcher
        // counted it as entered.
        String expressNo = binding.expressNoEdit.getText().toString().trim();
        if (TextUtils.isEmpty(expressNo)) {
            ToastUtil.showOnAnyThread("请输入快递单号");
            return;
        }

        if (!hasCompanySelected) {
            ToastUtil.showOnAnyThread("请选择快递公司");
            return;
        }

        int expressId = expressCompanies.get(selectedExpressIndex)
                .getValue();

        HttpManager.getApi().saveLogistics(orderId, expressNo, expressId)
                .compose(HttpManager.<Object>handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        // The activity is finished only from the dialog's confirm action, so the
                        // success message stays until the user taps it.
                        DialogUtil.showMessageWithAction(
                                activity,
                                "物流信息已提交",
                                "知道了",
                                false,
                                new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        activity.finish();
                                    }
                                });
                    }
                });
    }
}
