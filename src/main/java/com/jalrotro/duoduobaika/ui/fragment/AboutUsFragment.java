/*
 * Shows the app name and version and opens the feedback screen. The version line is filled once in
 * initViews, and taps reach onClick through the binding, which receives this fragment as its click
 * handler.
 */
package com.jalrotro.duoduobaika.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.AboutUsBinding;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.StringUtil;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;

public class AboutUsFragment extends BaseFragment<AboutUsBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_us;
    }

    @Override
    protected void initViews() {
        binding.setFragment(this);
        // The label reads the app name, then a space and V, then the version name read from the
        // activity.
        binding.tvVersion.setText(getString(R.string.app_name) + " V" + StringUtil.getVersionName(activity));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_feedback:
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "意见反馈");
                bundle.putString("page_name", "FeedbackFragment");
                openActivity(ContainerActivity.class, bundle);
                break;
        }
    }
}
