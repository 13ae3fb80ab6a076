/*
 * Stand-in for AgentWeb's WebViewClient (com.just.agentweb). AgentWeb is not served by the package
 * registry, so this project carries its own thin replacement over android.webkit.WebView; the app's
 * clients (CommonWebViewClient, LotteryWebViewClient) extend this class and override only
 * android.webkit.WebViewClient's own methods.
 */
package com.just.agentweb;

/** The client an AgentWeb is built with; a plain android.webkit.WebViewClient. */
public class WebViewClient extends android.webkit.WebViewClient {
}
