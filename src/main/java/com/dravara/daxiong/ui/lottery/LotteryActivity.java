/*
 * Screen that shows a lottery web page. It tries to host the page in AgentWeb and falls back to a
 * plain WebView if setup throws, and every lifecycle, back and reload call branches on whichever
 * of the two exists. A title stack runs alongside the web history: toLotteryRule pushes a title
 * when the page opens a sub-page, and back pops it, finishing the activity only when the root
 * title is left. The share icon is shown only while a sessionId is stored, and it is rechecked on
 * bus event type 3 and after each back.
 */
package com.dravara.daxiong.ui.lottery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.qb.daxiong.R;
import com.dravara.common.bean.ShareInfo;
import com.dravara.common.event.BusEvent;
import com.dravara.common.utils.LogUtils;
import com.dravara.common.utils.PrefsUtils;
import com.dravara.common.widget.dialog.ShareDialog;
import com.dravara.daxiong.HomeApplication;
import com.dravara.daxiong.ui.base.BaseReportActivity;
import com.dravara.daxiong.web.JsBridge;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LotteryActivity extends BaseReportActivity implements LotteryView {
    public static final String URL = "url";
    @BindView(R.id.tv_lottery_title)
    TextView mTitleTv;

    @BindView(R.id.iv_lottery_share)
    ImageView mShareIv;

    // 容纳 WebView 的容器
    @BindView(R.id.lottery_web_container)
    FrameLayout mWebContainer;

    /**
     * Title history; index 0 is the root title added in initView, and the last entry is the one
     * currently shown.
     */
    private List<String> titles = new ArrayList<>();
    private AgentWeb agentWeb;

    private WebView webView;
    private WebSettings webSettings;
    /**
     * Keeps every navigation inside this web view and cancels pages with SSL errors.
     */
    private WebViewClient webViewClient = new LotteryWebViewClient(this);

    private PrefsUtils prefs;
    /**
     * Page to load, taken from the intent in onCreate, with a default used when none is given.
     */
    private String url;

    /**
     * Runs from requestData. AgentWeb's go() already starts loading, so only the fallback WebView
     * needs an explicit loadUrl at the end.
     */
    private void initWebView() {
        hideLoading();
        try {
            this.agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(this.mWebContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator().setWebViewClient(this.webViewClient).createAgentWeb()
                    .ready().go(this.url);
            // Exposes a JsBridge to page scripts under the name "Android".
            this.agentWeb.getJsInterfaceHolder()
                    .addJavaObject("Android", new JsBridge(this.agentWeb, this));
            this.webSettings = this.agentWeb.getAgentWebSettings().getWebSettings();
            this.webView = this.agentWeb.getWebCreator().getWebView();
        } catch (Throwable th) {
            this.webView = new WebView(getApplicationContext());
            this.mWebContainer
                    .addView(this.webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            this.webSettings = this.webView.getSettings();
        }

        // Settings are applied to whichever WebView was created. Caching is off and the cache is
        // cleared, so each visit loads fresh content.
        this.webSettings.setJavaScriptEnabled(true);
        this.webSettings.setDisplayZoomControls(false);
        this.webSettings.setDomStorageEnabled(true);
        this.webSettings.setDefaultTextEncodingName("utf-8");
        this.webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.clearCache(true);
        if (this.agentWeb == null && this.webView != null) {
            this.webView.loadUrl(this.url);
        }
    }

    /**
     * Share is available only when a non-empty sessionId is stored.
     */
    private void updateShareButton() {
        this.mShareIv.setVisibility(
                TextUtils.isEmpty(this.prefs.getString("sessionId")) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery;
    }

    @Override
    public String getPageName() {
        return getString(R.string.points_lottery_page);
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initView() {
        HomeApplication.handleSSLHandshake();
        setUnBinder(ButterKnife.bind(this));
        this.prefs = new PrefsUtils();
        updateShareButton();
        this.titles.add(getString(R.string.points_lottery));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After returning from the login request made through JsBridge, the page's abc function is
        // called and the page reloaded so it reflects the new session.
        if (requestCode == JsBridge.RC_TO_LOGIN) {
            if (this.agentWeb != null) {
                this.agentWeb.getJsAccessEntrace().quickCallJs("abc");
                this.agentWeb.getUrlLoader().reload();
            } else if (this.webView != null) {
                this.webView.reload();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (this.agentWeb != null) {
            this.agentWeb.back();
        } else if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
        }

        // With titles [root, "rule"], back drops "rule", shows root and restores the share icon.
        // With only [root], the activity finishes.
        if (this.titles.size() > 1) {
            this.titles.remove(this.titles.size() - 1);
            this.mTitleTv.setText(this.titles.get(this.titles.size() - 1));
            updateShareButton();
            return;
        }
        finish();
    }

    @Override
    protected void onBusEvent(BusEvent busEvent) {
        if (3 == busEvent.getEventType()) {
            updateShareButton();
        }
    }

    @OnClick({R.id.iv_lottery_back, R.id.iv_lottery_share})
    public void onClick(View view) {
        if (R.id.iv_lottery_back == view.getId()) {
            if (this.agentWeb != null) {
                this.agentWeb.back();
            } else if (this.webView != null) {
                this.webView.goBack();
            }

            if (this.titles.size() > 1) {
                this.titles.remove(this.titles.size() - 1);
                this.mTitleTv.setText(this.titles.get(this.titles.size() - 1));
                updateShareButton();
                return;
            }
            finish();
        } else if (R.id.iv_lottery_share == view.getId()) {
            showShareDialog();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // The url is resolved before super.onCreate, so it is already set when the base class's
        // creation code runs.
        this.url = getIntent().getStringExtra(URL);
        if (TextUtils.isEmpty(this.url)) {
            this.url = "http://lottery.example/#/draw";
        }
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onDestroy();
        } else if (this.webView != null) {
            this.webView.destroy();
        }
        // Posts bus event 19 once the web view is torn down.
        EventBus.getDefault().post(new BusEvent(19));
    }

    @Override
    protected void onResume() {
        // The web view is resumed before super.onResume. The page's abc function is then called
        // again on every resume; in the fallback case it is posted to the WebView's queue.
        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onResume();
        } else if (this.webView != null) {
            this.webView.onResume();
        }
        super.onResume();
        if (this.agentWeb != null) {
            this.agentWeb.getJsAccessEntrace().quickCallJs("abc");
        } else if (this.webView != null) {
            this.webView.post(() -> LotteryActivity.this.webView.loadUrl("javascript:abc()"));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void requestData() {
        super.requestData();
        initWebView();
    }


    /**
     * The share link carries the stored phone number, or nothing when none is stored.
     */
    public void showShareDialog() {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setActivity(this);
        shareInfo.setImgUrl(
                "https://cdn.example/sd/bookLogo/y1564400841557M.png");
        shareInfo.setLinkUrl(
                "http://lottery.example/#/draw?share=1&mobile=" + this.prefs
                        .getString("phone", ""));
        shareInfo.setTitle(getResources().getString(R.string.mango_share_title));
        shareInfo.setContent(getResources().getString(R.string.mango_share_content));
        ShareDialog shareDialog = new ShareDialog(this, shareInfo);
        shareDialog.setShareItemClickListener(position -> {
            String shareType;
            // Positions 0 to 3 are the four share channels. Any other position returns without
            // reporting a click.
            switch (position) {
                case 0:
                    shareType = "微信";
                    break;
                case 1:
                    shareType = "朋友圈";
                    break;
                case 2:
                    shareType = "QQ";
                    break;
                case 3:
                    shareType = "QQ空间";
                    break;
                default:
                    return;
            }
            LotteryActivity.this.reportPresenter.reportClickEvent("分享", shareType, "抽奖页面");
        });
        shareDialog.showDialog();
    }

    /**
     * args must hold at least one element: args[0] is both the reported label and the pushed
     * title. The title is added on the calling thread, while the view updates run on the UI
     * thread. The share icon stays hidden until a back restores it.
     */
    public void toLotteryRule(String url, final String... args) {
        this.reportPresenter.reportClickEvent("点击" + args[0], "", "");
        LogUtils.d("url:", url);
        this.titles.add(args[0]);
        LotteryActivity.this.runOnUiThread(() -> {
            LotteryActivity.this.mTitleTv.setText(args[0]);
            LotteryActivity.this.mShareIv.setVisibility(View.GONE);
        });
    }
}
