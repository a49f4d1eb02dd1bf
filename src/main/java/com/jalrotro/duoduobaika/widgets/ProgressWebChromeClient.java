/*
 * Chrome client for a WebView that mirrors load progress into a ProgressBar and page titles into a
 * ToolbarHelper. onProgressChanged shows and advances the bar below 100 and hides it at 100.
 * onReceivedTitle copies non-empty titles to the toolbar. Unlike toolbarHelper, the progressBar
 * gets no null check and must be present.
 */
package com.jalrotro.duoduobaika.widgets;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.jalrotro.duoduobaika.util.ToolbarHelper;

/**
 * 描述：WebChromeClient 带进度条
 */
public class ProgressWebChromeClient extends WebChromeClient {
    private ProgressBar progressBar;
    private ToolbarHelper toolbarHelper;

    public ProgressWebChromeClient(ProgressBar progressBar, ToolbarHelper toolbarHelper) {
        this.progressBar = progressBar;
        this.toolbarHelper = toolbarHelper;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Blank titles are skipped, so the toolbar keeps whatever title it last showed; a null
        // toolbarHelper disables title updates entirely.
        super.onReceivedTitle(view, title);
        if (toolbarHelper != null) {
            if (!TextUtils.isEmpty(title)) {
                toolbarHelper.setTitle(title);
            }
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // At 40 the bar is made visible and set to 40. Only 100 hides it, and the next page load's
        // lower values bring it back.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
    }
}
