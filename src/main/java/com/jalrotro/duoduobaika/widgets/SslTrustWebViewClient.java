/*
 * WebViewClient whose only override answers every SSL certificate error reported by WebView by
 * cancelling that load.
 */
package com.jalrotro.duoduobaika.widgets;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SslTrustWebViewClient extends WebViewClient {
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书校验失败时取消加载
        handler.cancel();
    }
}
