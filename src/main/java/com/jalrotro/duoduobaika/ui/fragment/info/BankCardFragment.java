package com.jalrotro.duoduobaika.ui.fragment.info;

import android.os.Bundle;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.databinding.BankCardBinding;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;

import java.util.Map;

/**
 * @描述 已绑定的银行卡：银行、卡类型和隐去中间位的卡号
 */
public class BankCardFragment extends BaseFragment<BankCardBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bank_card;
    }

    @Override
    protected void initViews() {
        binding.setFragment(this);
        loadBankCard();
    }

    private void loadBankCard() {
        HttpManager.getApi().queryBankCard()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Map<String, String>>(activity) {
                    @Override
                    protected void onSuccess(Map<String, String> card) {
                        binding.tvBankName.setText(card.get("bankName"));
                        binding.tvCardType.setText(card.get("cardType"));
                        // Only the last four digits are shown, e.g. "**** **** **** 1234".
                        String cardNo = card.get("cardNo");
                        binding.tvCardNo.setText("**** **** **** " + cardNo.substring(cardNo.length() - 4));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            //更换银行卡
            Bundle bundle = new Bundle();
            bundle.putString("page_title", "绑定银行卡");
            bundle.putString("page_name", "BindBankCardFragment");
            openActivity(ContainerActivity.class, bundle);
            activity.finish();
        }
    }
}
