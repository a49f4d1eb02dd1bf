package com.jalrotro.duoduobaika.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.WebPageBinding;
import com.jalrotro.duoduobaika.databinding.TitleBarBinding;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.ViewUtil;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.widgets.ProgressWebChromeClient;
import com.jalrotro.duoduobaika.widgets.SslTrustWebViewClient;
import com.jalrotro.duoduobaika.widgets.SoftKeyboardAdjuster;

/**
 * @描述 网页：横幅、协议和芝麻信用成功页，参数 page_title 与 url
 */
public class WebPageFragment extends BaseFragment<WebPageBinding> implements View.OnClickListener {
    private String title, url;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected TitleBarBinding getToolbarBinding() {
        return binding.toolbar;
    }

    @Override
    protected void initViews() {
        SoftKeyboardAdjuster.attach(activity);

        loadArguments();
        initToolbar();
        initWebView();

        loadPage();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        title = args.getString("page_title");
        url = args.getString("url");
    }

    private void initToolbar() {
        if (!TextUtils.isEmpty(title))
            toolbarHelper.setTitle(title, this);
        toolbarHelper.showBackButton();
    }

    private void initWebView() {
        ViewUtil.setupWebView(binding.webView);

        binding.webView.setWebViewClient(new SslTrustWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.swipeRefresh.setRefreshing(false);
            }
        });

        // Without a title argument, the page's own title is shown in the toolbar.
        binding.webView.setWebChromeClient(new ProgressWebChromeClient(binding.progressBar,
                !TextUtils.isEmpty(title) ? null : toolbarHelper));

        // 下拉刷新当前页面
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.webView.reload();
            }
        });
    }

    private void loadPage() {
        binding.webView.loadUrl(url, HttpManager.getHeaders());
    }

    /**
     * 返回键先回退网页历史，没有历史时才关闭页面
     */
    @Override
    public boolean onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    activity.finish();
                }
                break;
        }
    }
}
