/*
 * Hosts a payment web page in a WebView. It reads a title, a url and a hide-back flag from the
 * arguments, sets up the toolbar, and loads the url with the shared request headers from
 * HttpManager. While the page navigates, a URL carrying the success marker posts PaySuccessEvent
 * and closes the activity, and one carrying the failure marker closes it without an event. The
 * back control walks WebView history before closing.
 */
package com.jalrotro.duoduobaika.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.WebPageBinding;
import com.jalrotro.duoduobaika.databinding.TitleBarBinding;
import com.jalrotro.duoduobaika.event.PaySuccessEvent;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.ViewUtil;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.widgets.ProgressWebChromeClient;
import com.jalrotro.duoduobaika.widgets.SslTrustWebViewClient;
import com.jalrotro.duoduobaika.widgets.SoftKeyboardAdjuster;

import org.greenrobot.eventbus.EventBus;

public class PayWebFragment extends BaseFragment<WebPageBinding> implements View.OnClickListener {
    private String title, url;
    private boolean isHideBack;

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
        // Applied to the host activity as a whole, before the page starts loading.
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

        // Back controls are shown unless the caller passes isHideBack as true.
        isHideBack = args.getBoolean("isHideBack", false);
    }

    private void initToolbar() {
        // With an empty title, the toolbar title is left to the chrome client set in initWebView.
        if (!TextUtils.isEmpty(title))
            toolbarHelper.setTitle(title, this);
        if (isHideBack) {
            // Both the close and the left control are hidden.
            binding.toolbar.tvClose.setVisibility(View.GONE);
            binding.toolbar.tvLeft.setVisibility(View.GONE);
        } else {
            toolbarHelper.showBackButton();
        }
    }

    private void initWebView() {
        ViewUtil.setupWebView(binding.webView);

        binding.webView.setWebViewClient(new SslTrustWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The payment result pages close this screen
                if (!TextUtils.isEmpty(url)) {
                    // Matching uses contains, so the marker can sit anywhere in the URL, query
                    // included; returning true stops the WebView from loading that URL.
                    if (url.contains("fuiou/suc")) {
                        EventBus.getDefault().post(new PaySuccessEvent());
                        activity.finish();
                        return true;
                    } else if (url.contains("fuiou/fail")) {
                        activity.finish();
                        return true;
                    }
                }
                // Any other URL is handled by the base client.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Receives toolbarHelper only when no title argument was given, the same condition
        // initToolbar uses; with a title it gets null.
        binding.webView.setWebChromeClient(new ProgressWebChromeClient(binding.progressBar,
                !TextUtils.isEmpty(title) ? null : toolbarHelper));
    }

    private void loadPage() {
        binding.webView.loadUrl(url, HttpManager.getHeaders());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                // Back steps through the WebView history first and closes the activity only when
                // there is nowhere left to go back to.
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    activity.finish();
                }
                break;
        }
    }
}
