package com.jalrotro.duoduobaika.ui.fragment.info;

import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.databinding.BindBankCardBinding;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.util.ViewUtil;
import com.jalrotro.duoduobaika.vo.RadioVo;
import com.jalrotro.duoduobaika.vo.RealNameInfoVo;
import com.jalrotro.duoduobaika.widgets.OptionsDialog;
import com.jalrotro.duoduobaika.widgets.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 绑定银行卡：持卡人为实名认证的姓名，需银行预留手机号的短信验证码
 */
public class BindBankCardFragment extends BaseFragment<BindBankCardBinding> implements View.OnClickListener {
    private static final String[] BANKS = {"中国工商银行", "中国农业银行", "中国银行", "中国建设银行",
            "交通银行", "招商银行", "中国邮政储蓄银行"};

    private List<RadioVo> banks = new ArrayList<>();
    private int bankIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_bank_card;
    }

    @Override
    protected void initViews() {
        binding.setFragment(this);
        for (int i = 0; i < BANKS.length; i++) {
            banks.add(new RadioVo(BANKS[i], i));
        }
        binding.tvBank.setOnClickListener(this);
        addTextWatchers();
        loadRealName();
    }

    private void addTextWatchers() {
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                updateSubmitButton();
            }
        };
        binding.etBankCard.addTextChangedListener(watcher);
        binding.etPhone.addTextChangedListener(watcher);
        binding.etSmsCode.addTextChangedListener(watcher);
        binding.tvBank.addTextChangedListener(watcher);
    }

    /**
     * 卡号、银行、手机号和验证码都填写后才可提交
     */
    private void updateSubmitButton() {
        binding.btnAction.setEnabled(!TextUtils.isEmpty(binding.etBankCard.getText())
                && !TextUtils.isEmpty(binding.tvBank.getText())
                && !TextUtils.isEmpty(binding.etPhone.getText())
                && !TextUtils.isEmpty(binding.etSmsCode.getText()));
    }

    /**
     * 持卡人姓名取实名认证的姓名
     */
    private void loadRealName() {
        HttpManager.getApi().queryRealNameInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<RealNameInfoVo>(activity) {
                    @Override
                    protected void onSuccess(RealNameInfoVo info) {
                        binding.tvName.setText(info.getUserName());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bank:
                new OptionsDialog<RadioVo>(activity).setOptions(banks)
                        .setSelectedIndices(bankIndex)
                        .show(new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                bankIndex = options1;
                                binding.tvBank.setText(banks.get(bankIndex).getName());
                            }
                        });
                break;
            case R.id.tv_get_sms:
                sendSmsCode();
                break;
            case R.id.btn_next:
                bindBankCard();
                break;
        }
    }

    private void sendSmsCode() {
        String phone = binding.etPhone.getText().toString();
        if (phone.length() != 11) {
            ToastUtil.showOnAnyThread("请输入银行预留的11位手机号");
            return;
        }
        HttpManager.getApi().getSmsCode(phone)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object result) {
                        ViewUtil.startCountdown(binding.tvGetSms, 60);
                        ToastUtil.showOnAnyThread("验证码已发送");
                    }
                });
    }

    private void bindBankCard() {
        String cardNo = binding.etBankCard.getText().toString();
        // 银行卡号为16-19位数字
        if (!cardNo.matches("\\d{16,19}")) {
            ToastUtil.showOnAnyThread("请输入正确的银行卡号");
            return;
        }
        HttpManager.getApi().bindBankCard(binding.tvName.getText().toString(), cardNo,
                binding.tvBank.getText().toString(), binding.etPhone.getText().toString(),
                binding.etSmsCode.getText().toString())
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object result) {
                        ToastUtil.showOnAnyThread("银行卡绑定成功");
                        // The card flag is set on the server; PerfectInfoFragment reloads it on
                        // resume.
                        activity.finish();
                    }
                });
    }
}
