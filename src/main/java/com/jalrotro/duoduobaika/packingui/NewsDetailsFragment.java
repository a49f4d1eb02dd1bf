/*
 * Displays one news item taken from the fragment arguments, which must be set: the "content"
 * string goes to the title view, "tvtitle" to the content view and "time" to the time view.
 */
package com.jalrotro.duoduobaika.packingui;

import android.os.Bundle;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.FragmentNewsDetailsBinding;
import com.jalrotro.duoduobaika.base.BaseFragment;

public class NewsDetailsFragment extends BaseFragment<FragmentNewsDetailsBinding> {
    @Override
    protected void initViews() {
        binding.setFragment(this);
        Bundle bundle=getArguments();
        String title=bundle.getString("content");
        String time=bundle.getString("time");
        String body=bundle.getString("tvtitle");
        binding.tvTitle.setText(title);
        binding.tvContent.setText(body);
        binding.tvTime.setText(time);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_news_details;
    }
}
