/*
 * Shows the user's profile-completion status and sends each verification button to its own screen.
 * The status is fetched from the server on every onResume and on each InfoUpdatedEvent, cached in
 * statusInfo and bound to the layout, and clicks read this cache to pick a page. Until the status
 * has loaded, any click except the privacy link only triggers a reload. Real-name verification
 * must be done before the sesame, bank card, address book and operator buttons open anything.
 */
package com.jalrotro.duoduobaika.ui.fragment.info;

import android.os.Bundle;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.app.UrlConstants;
import com.jalrotro.duoduobaika.model.InfoUpdatedEvent;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.databinding.FragmentPerfectInfoBinding;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;
import com.jalrotro.duoduobaika.ui.activity.ContainerFullActivity;
import com.jalrotro.duoduobaika.vo.PerfectInfoStatusVo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 完善信息
 */

public class PerfectInfoFragment extends BaseFragment<FragmentPerfectInfoBinding>
        implements View.OnClickListener {

    /**
     * Null until the first reply arrives; onClick treats null as not yet loaded.
     */
    private PerfectInfoStatusVo statusInfo;
    /**
     * Copy of getIsZhima; the value 1 makes the sesame button open the success web page instead of
     * SesameFragment.
     */
    private int sesameStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_perfect_info;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        binding.setFragment(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume lets the screen show fresh status when the user comes back
        // from a sub-screen, even if no event was posted.
        loadPerfectInfoStatus();
    }

    private void loadPerfectInfoStatus() {
        HttpManager.getApi().queryPerfectInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<PerfectInfoStatusVo>(activity) {
                    @Override
                    protected void onSuccess(PerfectInfoStatusVo data) {
                        handleStatus(data);
                    }

                    // Caches the reply for onClick, pushes it to the binding so the layout
                    // redraws, and copies the sesame flag.
                    protected void handleStatus(PerfectInfoStatusVo statusVo) {
                        statusInfo = statusVo;
                        binding.setStatusVo(statusVo);
                        sesameStatus = statusInfo.getIsZhima();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The privacy link is handled before the status check, so it works even before any status
        // has loaded.
        if (v.getId() == R.id.tv_user_privacy) {
            Bundle bundle = new Bundle();
            bundle.putString("page_title", "用户隐私协议");
            bundle.putString("page_name", "WebPageFragment");
            bundle.putString("url", UrlConstants.PRIVACY_PROTOCOL_URL);
            openActivity(ContainerFullActivity.class, bundle);
            return;
        }
        // The click is used up by the reload, so the user has to tap again once the status
        // arrives.
        if (statusInfo == null) {
            loadPerfectInfoStatus();
            return;
        }
        // The real-name screen opens whatever isVerified says; the check below is for the others.
        if (v.getId() == R.id.btn_real_name) {
            Bundle bundle = new Bundle();
            bundle.putString("page_title", "实名认证");
            bundle.putString("page_name", "RealNameFragment");
            openActivity(ContainerFullActivity.class, bundle);
            return;
        }
        // Only 0 blocks here; any other isVerified value lets the remaining buttons through.
        if (statusInfo.getIsVerified() == 0) {
            ToastUtil.showOnAnyThread("请先进行实名认证");
            return;
        }
        switch (v.getId()) {
            case R.id.btn_sesame_credit:
                // The sesame button uses the cached flag: 1 opens the success URL full-screen, and
                // anything else opens SesameFragment to start authorization.
                if (sesameStatus == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("page_title", "芝麻信用认证");
                    bundle.putString("page_name", "WebPageFragment");
                    bundle.putString("url", UrlConstants.ZM_SUCCESS_URL);
                    openActivity(ContainerFullActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("page_title", "芝麻信用认证");
                    bundle.putString("page_name", "SesameFragment");
                    openActivity(ContainerActivity.class, bundle);
                }
                break;
            case R.id.btn_bind_bank:
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "绑定银行卡");
                // isCard 1 opens the existing-card page, and any other value opens the bind form;
                // both use ContainerActivity.
                if (statusInfo != null && statusInfo.getIsCard() == 1) {
                    bundle.putString("page_name", "BankCardFragment");
                } else {
                    bundle.putString("page_name", "BindBankCardFragment");
                }
                openActivity(ContainerActivity.class, bundle);
                break;
            case R.id.btn_address_book:
                Bundle addressBookBundle = new Bundle();
                addressBookBundle.putString("page_title", "上传通讯录");
                // The page receives isPhone unchanged under "verifyStatus".
                addressBookBundle.putInt("verifyStatus", statusInfo.getIsPhone());
                addressBookBundle.putString("page_name", "AddressBookFragment");
                openActivity(ContainerActivity.class, addressBookBundle);
                break;
            case R.id.btn_operator:
                Bundle operatorBundle = new Bundle();
                operatorBundle.putString("page_title", "运营商");
                // isOperator 1 goes straight to the success page full-screen; otherwise
                // OperatorFragment opens in the regular container.
                if (statusInfo.getIsOperator() == 1) {
                    operatorBundle.putString("page_name", "OperatorSuccessFragment");
                    openActivity(ContainerFullActivity.class, operatorBundle);
                } else {
                    operatorBundle.putString("page_name", "OperatorFragment");
                    openActivity(ContainerActivity.class, operatorBundle);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread whenever an InfoUpdatedEvent is posted and refetches the status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoUpdatedEvent(InfoUpdatedEvent event) {
        loadPerfectInfoStatus();
    }
}
