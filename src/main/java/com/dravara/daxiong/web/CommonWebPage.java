/*
 * Activity that shows a web page chosen by its title. start() passes a title and URL in the
 * intent. onCreate maps four known titles to fixed pages, two remote and two bundled assets, and
 * otherwise uses the passed URL. requestData then loads that URL. Loading first tries AgentWeb and
 * exposes a JsBridge to page scripts. If building AgentWeb throws, a plain WebView is added to the
 * container instead. Either way the same settings are applied, and resume and destroy go to
 * whichever one is in use, chosen by whether agentWeb is null.
 */
package com.dravara.daxiong.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.qb.daxiong.R;
import com.dravara.daxiong.ui.base.BaseReportActivity;

public class CommonWebPage extends BaseReportActivity {

    @BindView(R.id.layout_web_container)
    FrameLayout mWebContainer;

    private String pageTitle;
    private AgentWeb agentWeb = null;
    private WebView webView;
    private WebSettings webSettings;
    private String url = "";
    /**
     * Created with the field, so the AgentWeb path and the plain WebView fallback share one
     * client.
     */
    private WebViewClient webViewClient = new CommonWebViewClient(this);

    /**
     * 初始化webView
     *
     * @param url
     */
    private void initWeb(String url) {
        // Throwable is caught, Errors included, so any failure while building AgentWeb falls
        // through to the plain WebView.
        try {
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(mWebContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator()
                    .setWebViewClient(webViewClient)
                    .createAgentWeb()
                    .ready()
                    .go(url);
            // Page scripts reach the bridge as window.Android. Only its @JavascriptInterface
            // methods are callable.
            agentWeb.getJsInterfaceHolder().addJavaObject("Android", new JsBridge(agentWeb, this));
            webSettings = agentWeb.getAgentWebSettings().getWebSettings();
            webView = agentWeb.getWebCreator().getWebView();
        } catch (Throwable e) {
            //创建AgentWeb失败时直接加载一个webview
            webView = new WebView(getApplicationContext());
            webView.setWebViewClient(webViewClient);
            mWebContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webSettings = webView.getSettings();
        }
        //关闭WebView中缓存
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //单列显示
        // JavaScript must be on for pages to call the bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置WebView支持弹出窗口打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Together with clearCache(true) below, this makes each open fetch remote pages from the
        // network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置不显示滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.clearCache(true);

        // AgentWeb's go(url) has already started loading, so only the fallback view needs loadUrl
        // here.
        if (agentWeb == null) {
            if (webView != null) {
                webView.loadUrl(url);
            }
        }
    }

    private void loadUrl(String url) {
        // On the first call nothing is built yet, so initWeb creates the view and loads the URL.
        // Once both AgentWeb and its WebView exist, the URL goes straight to AgentWeb's WebView.
        if (agentWeb == null || webView == null) {
            initWeb(url);
        } else {
            if (agentWeb == null) {
                if (webView != null) {
                    webView.loadUrl(url);
                }
            } else {
                agentWeb.getWebCreator().getWebView().loadUrl(url);
            }
        }
    }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonWebPage.class);
        // The standard Intent extra keys are used as plain keys for the title and URL. onCreate
        // reads them back.
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra(Intent.EXTRA_ORIGINATING_URI, url);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // Hides the soft keyboard tied to this window before the activity finishes.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        pageTitle = getIntent().getStringExtra(Intent.EXTRA_TITLE);
        // Titles are compared against localized string resources, so a caller must pass the exact
        // resource text to get a fixed page. Any other title uses the URL extra, which is null if
        // start() was not used.
        if (getResources().getString(R.string.agreement_title).equals(pageTitle)) {
            url = "http://privacy.example/pages/Agreement.html";
        } else if (getResources().getString(R.string.privacy_title).equals(pageTitle)) {
            url = "http://privacy.example/pages/Privacy.html";
        } else if (getResources().getString(R.string.invite_task_rule).equals(pageTitle)) {
            url = "file:///android_asset/invite_rules.html";
        } else if (getResources().getString(R.string.daily_task_rule).equals(pageTitle)) {
            url = "file:///android_asset/daily_rules.html";
        } else {
            url = getIntent().getStringExtra(Intent.EXTRA_ORIGINATING_URI);
        }
        // pageTitle and url are set before super.onCreate, so both are ready for any code the base
        // class runs from there.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Binding fills mWebContainer through CommonWebPage_ViewBinding. The returned unbinder is
        // handed to the base class.
        setUnBinder(ButterKnife.bind(this));
        mTitleTv.setText(pageTitle);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Reached after the base request step, and loads the URL chosen in onCreate.
        loadUrl(url);
    }

    @Override
    public String getPageName() {
        return pageTitle;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The AgentWeb path has AgentWeb tear down its own view. The fallback destroys the WebView
        // directly.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        } else {
            if (webView != null) {
                webView.destroy();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume is forwarded the same way as destroy: to AgentWeb if it was built, otherwise to
        // the fallback WebView.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        } else {
            if (webView != null) {
                webView.onResume();
            }
        }
    }

}
