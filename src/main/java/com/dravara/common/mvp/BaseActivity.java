/*
 * Base screen for activities: it builds a shared container holding a toolbar and a state layout
 * that switches among content, loading, empty, error and network-error views, then drives the
 * first data load. onCreate runs in a fixed order: status bar setup before super.onCreate,
 * EventBus registration, container layout, state layout, toolbar, the subclass's initView, and
 * finally loadData. loadData either posts NET_ERROR to the handler or shows content and calls
 * requestData, which subclasses override. onDestroy releases the ButterKnife binding, pending
 * handler messages and the EventBus registration.
 */
package com.dravara.common.mvp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.dravara.common.R;
import com.dravara.common.event.BusEvent;
import com.dravara.common.state.StateLayoutManager;
import com.dravara.common.utils.LogUtils;
import com.dravara.common.utils.NetworkUtils;
import com.dravara.common.utils.StatusBarUtils;
import com.dravara.common.utils.ToastUtils;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements MvpView, MessageView {

    public Context mContext;
    protected StateLayoutManager stateLayoutManager;
    protected Toolbar mToolbar;
    public TextView mTitleTv;

    /**
     * View-state codes; in this class only NET_ERROR is sent, from loadData.
     */
    private static final int LOADING = 0x01;
    private static final int CONTENT = 0x02;
    static final int NET_ERROR = 0x03;
    private static final int EMPTY = 0x04;
    private static final int LOAD_ERROR = 0x05;

    public static final String BOOK_ID = "bookId";
    public static final int INVALID_ID = -1;


    private Unbinder mUnBinder;

    @SuppressLint("HandlerLeak")
    private Handler handler = new ActivityHandler(this);

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void setFeatureBeforeOnCreate() {
        StatusBarUtils.setCommonStatusBar(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so that window and status-bar setup is applied before any
        // content is attached; subclasses override it to change that setup.
        setFeatureBeforeOnCreate();
        super.onCreate(savedInstanceState);
        mContext = this;
        // Every subclass becomes a subscriber here until onDestroy. Because onNetworkChangeEvent
        // is sticky, the last posted BusEvent is delivered right at registration.
        EventBus.getDefault().register(this);
        PushAgent.getInstance(mContext).onAppStart();
        setContentView(R.layout.layout_base_container);
        // initStateLayout must come before initBaseView, which adds the state layout's root to the
        // container. initToolbar must come before the hasToolbar check, because it assigns
        // mToolbar.
        initStateLayout();
        initBaseView();
        initToolbar();
        if (hasToolbar()) {
            mToolbar.setVisibility(View.VISIBLE);
            // Places the toolbar under the status bar with a dark status-bar font, and sets a
            // white navigation bar with dark icons.
            ImmersionBar.with(this).statusBarDarkFont(true).titleBar(mToolbar)
                    .navigationBarColor(android.R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        } else {
            mToolbar.setVisibility(View.GONE);
        }
        // initView runs after the subclass layout has been inflated into the state layout, so its
        // views can be looked up there; loadData comes last.
        initView();
        loadData();
    }

    protected boolean hasToolbar() {
        return true;
    }

    @LayoutRes
    protected int getEmptyDataLayoutId() {
        return R.layout.layout_empty_data;
    }

    /**
     * The subclass layout becomes the content view. Both retry buttons show loading and then call
     * loadData again, which can land on NET_ERROR again if the device is still offline.
     */
    protected void initStateLayout() {
        stateLayoutManager = StateLayoutManager.newBuilder(mContext)
                .contentView(getLayoutId())
                .emptyDataView(getEmptyDataLayoutId())
                .errorView(R.layout.layout_error)
                .loadingView(R.layout.layout_loading)
                .netWorkErrorView(R.layout.layout_networkerror)
                .errorRetryViewId(R.id.tv_refresh_request)
                .netWorkErrorRetryViewId(R.id.tv_refresh_network)
                .onRetryListener(() -> {
                    showLoading();
                    loadData();
                }).onNetworkListener(() -> {
                    showLoading();
                    loadData();
                }).build();
    }

    //base 的填充
    protected void initBaseView() {
        LinearLayout container = findViewById(R.id.ll_base_container);
        container.addView(stateLayoutManager.getRootLayout());
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    @Override
    protected void onDestroy() {
        // mUnBinder is null when a subclass never called setUnBinder.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    protected void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setBackgroundColor(Color.WHITE);
        mTitleTv = findViewById(R.id.tv_title);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mToolbar.setNavigationIcon(R.mipmap.ic_black_back);
        // The back arrow simply finishes this activity.
        mToolbar.setNavigationOnClickListener(view -> BaseActivity.this.finish());
    }

    public void loadData() {
        if (!NetworkUtils.isConnected()) {
            // When offline, the NET_ERROR message reaches the handler after 200 ms and requestData
            // is not called.
            handler.sendEmptyMessageDelayed(NET_ERROR, 200);
        } else {
            // Content is shown before requestData, so the subclass's request starts with the
            // content view visible, and the subclass then switches to loading, empty or error
            // views itself.
            showContent();
            requestData();
        }
    }

    protected void requestData() {
        //子类复写 请求服务器数据
    }

    protected boolean isNetworkConnected() {
        return NetworkUtils.isConnected();
    }

    @Override
    public void showLoading() {
        stateLayoutManager.showLoading();
    }

    @Override
    public void hideLoading() {
        stateLayoutManager.hideLoading();
    }

    @Override
    public void showError() {
        stateLayoutManager.showError();
    }

    @Override
    public void showEmptyDataView() {
        stateLayoutManager.showEmptyData();
    }

    @Override
    public void showNetworkError() {
        stateLayoutManager.showNetWorkError();
    }

    @Override
    public void showContent() {
        stateLayoutManager.showContent();
    }

    @Override
    public void onError(String message) {
        LogUtils.e("mango", "error-->" + message);
        hideLoading();
        // A null message is only logged and loading is hidden; no toast is shown.
        if (message != null) {
            ToastUtils.makeToast(message).show();
        }
    }

    @Override
    public void onError(int resId) {
        // resId is a string resource id resolved with getString.
        onError(getString(resId));
        hideLoading();
    }

    @Override
    public void toast(String text) {
        ToastUtils.makeToast(text).show();
    }

    /**
     * Resolves the string resource, then shows it through toast(String).
     */
    public void toast(int resId) {
        toast(getString(resId));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(BusEvent event) {
        onBusEvent(event);
    }

    @Override
    public abstract String getPageName();

    protected void onBusEvent(BusEvent event) {

    }
}
