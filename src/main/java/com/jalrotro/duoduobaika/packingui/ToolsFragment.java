/*
 * Shows a set of tool cards and, on a click, opens ContainerActivity with a bundle that names the
 * page to host and its toolbar title. The first two cards open two different calculator pages. The
 * other four all open ShowRateFragment and differ only in the pageType string, "1" to "4". That
 * string travels in the same bundle that ContainerActivity hands to the fragment as its arguments.
 */
package com.jalrotro.duoduobaika.packingui;

import android.os.Bundle;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.databinding.ToolsFragmentBinding;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;

public class ToolsFragment extends BaseFragment<ToolsFragmentBinding> implements View.OnClickListener {
    @Override
    protected void initViews() {
        // Hands this fragment to the generated binding so that layout expressions can reach it and
        // route card clicks to onClick.
        binding.setFragment(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tools;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through without opening anything. The keys page_title and
        // page_name must match the ones ContainerActivity reads, and each page_name must be a name
        // its createFragment recognises, or the container opens empty.
        switch (v.getId()) {
            case R.id.card_1:
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "等额本息还款");
                bundle.putString("page_name", "Calculator1Fragment");
                openActivity(ContainerActivity.class, bundle);
                break;
            case R.id.card_2:
                Bundle bundle1 = new Bundle();
                bundle1.putString("page_title", "个人所得税");
                bundle1.putString("page_name", "Calculator2Fragment");
                openActivity(ContainerActivity.class, bundle1);
                break;
            case R.id.card_3:
                Bundle bundle2 = new Bundle();
                bundle2.putString("page_title", "活期和定期利率");
                bundle2.putString("page_name", "ShowRateFragment");
                bundle2.putString("pageType", "1");
                openActivity(ContainerActivity.class, bundle2);
                break;
            case R.id.card_4:
                Bundle bundle3 = new Bundle();
                bundle3.putString("page_title", "零存整取利率");
                bundle3.putString("page_name", "ShowRateFragment");
                bundle3.putString("pageType", "2");
                openActivity(ContainerActivity.class, bundle3);
                break;
            case R.id.card_5:
                Bundle bundle4 = new Bundle();
                bundle4.putString("page_title", "贷款基准利率");
                bundle4.putString("page_name", "ShowRateFragment");
                bundle4.putString("pageType", "3");
                openActivity(ContainerActivity.class, bundle4);
                break;
            case R.id.card_6:
                Bundle bundle5 = new Bundle();
                bundle5.putString("page_title", "公积金贷款基准利率");
                bundle5.putString("page_name", "ShowRateFragment");
                bundle5.putString("pageType", "4");
                openActivity(ContainerActivity.class, bundle5);
                break;
        }
    }
}
