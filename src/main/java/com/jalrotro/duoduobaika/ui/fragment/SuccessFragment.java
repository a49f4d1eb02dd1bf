package com.jalrotro.duoduobaika.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.SuccessFragmentBinding;
import com.jalrotro.duoduobaika.databinding.TitleBarBinding;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.model.InfoUpdatedEvent;
import com.jalrotro.duoduobaika.model.OperatorOkEvent;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 成功页：找回登录密码、运营商认证、提交订单，按 page_name 区分
 */
public class SuccessFragment extends BaseFragment<SuccessFragmentBinding> implements View.OnClickListener {
    private String pageName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_success;
    }

    @Override
    protected TitleBarBinding getToolbarBinding() {
        return binding.toolbar;
    }

    @Override
    protected void initViews() {
        binding.setFragment(this);

        Bundle args = getArguments();
        pageName = args.getString("page_name");
        toolbarHelper.setTitle(args.getString("page_title"));

        switch (pageName) {
            case "SetPwdSuccessFragment":
                binding.title.setText("密码重置成功");
                binding.message.setText("请使用新密码重新登录");
                binding.button.setText("重新登录");
                break;
            case "OperatorSuccessFragment":
                binding.title.setText("运营商认证成功");
                binding.message.setText("您的运营商信息已认证");
                binding.button.setText("完成");
                break;
            case "SubmitOrderSuccessFragment":
                binding.title.setText("订单提交成功");
                binding.message.setText("我们将尽快为您审核，请留意订单状态");
                binding.button.setText("查看订单");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (pageName) {
            case "SetPwdSuccessFragment":
                // Type 1 comes from the settings path, where no login page is left open below.
                if (getArguments().getInt("type") == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("page_title", "登录");
                    bundle.putString("page_name", "LoginFragment");
                    openActivity(ContainerActivity.class, bundle);
                }
                break;
            case "OperatorSuccessFragment":
                // 关闭运营商页面并刷新完善信息页面
                EventBus.getDefault().post(new OperatorOkEvent());
                EventBus.getDefault().post(new InfoUpdatedEvent());
                break;
            case "SubmitOrderSuccessFragment":
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "订单详情");
                bundle.putString("orderId", getArguments().getString("orderId"));
                bundle.putString("page_name", "OrderDetailFragment");
                openActivity(ContainerActivity.class, bundle);
                break;
        }
        activity.finish();
    }
}
