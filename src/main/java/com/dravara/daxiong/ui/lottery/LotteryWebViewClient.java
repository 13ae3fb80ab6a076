/*
 * Web client for the lottery page that loads every link in the same WebView and refuses pages with
 * SSL errors.
 */
package com.dravara.daxiong.ui.lottery;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.just.agentweb.WebViewClient;

class LotteryWebViewClient extends WebViewClient {

    final LotteryActivity activity;

    LotteryWebViewClient(LotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Loading the url here and returning true keeps navigation inside this WebView instead of
        // handing it to another app.
        webView.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // 证书无效时不继续加载
        sslErrorHandler.cancel();
    }
}
