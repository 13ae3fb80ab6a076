/*
 * A WebView client that keeps every navigation in the same WebView and stops any load that hits a
 * certificate error.
 */
package com.dravara.daxiong.web;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.just.agentweb.WebViewClient;

class CommonWebViewClient extends WebViewClient {


    final CommonWebPage page;

    CommonWebViewClient(CommonWebPage page) {
        this.page = page;
    }

    /**
     * 处理 https 证书错误
     *
     * @param view
     * @param handler
     * @param error
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling ends the request, so a page with a certificate error does not load.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps links in this WebView instead of handing
        // them to another app.
        view.loadUrl(url);
        return true;
    }
}
