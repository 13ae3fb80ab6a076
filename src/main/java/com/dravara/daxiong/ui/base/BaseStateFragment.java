/*
 * Base fragment that wraps a subclass's content in a shared container holding a state layout, and
 * switches that layout between loading, empty, error, network-error and content views. The
 * subclass must set stateView inside createContentView, because addStateLayout reads it straight
 * after. The root view is built once and returned on later onCreateView calls, while initView and
 * initListener run on every onViewCreated. lazyLoad shows the content when the network is
 * connected; otherwise it posts a delayed message to its handler.
 */
package com.dravara.daxiong.ui.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentTransaction;

import com.qb.daxiong.R;
import com.dravara.common.state.StateLayoutManager;
import com.dravara.common.utils.ToastUtils;
import com.dravara.daxiong.report.ReportManager;

public abstract class BaseStateFragment extends LifecycleFragment {

    protected StateLayoutManager stateView;
    public ReportManager reportPresenter;
    private View containerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportPresenter = ReportManager.getInstance();
        if (savedInstanceState != null) {
            // Reapplies the hidden flag saved in onSaveInstanceState, so a recreated fragment ends
            // up hidden or shown as it was before.
            boolean isSupportHidden = savedInstanceState.getBoolean("STATE_SAVE_IS_HIDDEN");
            if (getFragmentManager() != null) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                if (isSupportHidden) {
                    ft.hide(this);
                } else {
                    ft.show(this);
                }
                ft.commit();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores the flag that onCreate reads back under the same key.
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because the view is cached, createContentView and addStateLayout run only once per
        // fragment instance, and later calls return the same view.
        if (containerView == null) {
            containerView = inflater.inflate(R.layout.base_fragment_container, container, false);
            createContentView();
            addStateLayout(containerView);
        }
        return containerView;
    }

    protected void addStateLayout(View container) {
        FrameLayout stateLayout = container.findViewById(R.id.fl_state_view);
        // Throws NullPointerException if createContentView left stateView null.
        stateLayout.addView(stateView.getRootLayout());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
    }

    protected abstract void createContentView();

    /**
     * Called after the content is shown when the network is available.
     */
    protected void onContentReady() {

    }

    @Override
    protected void lazyLoad() {
        if (!isNetworkConnected()) {
            // Without a network the content is not shown; instead message 3 goes to the state
            // handler after 200 ms.
            handler.sendEmptyMessageDelayed(3, 200L);
        } else {
            showContent();
            onContentReady();
        }
    }

    public abstract void initView(View v);

    public abstract void initListener();

    @LayoutRes
    public int getErrorLayout() {
        return R.layout.layout_error;
    }

    @LayoutRes
    public int getEmptyLayout() {
        return R.layout.layout_empty_data;
    }

    @LayoutRes
    public int getNetworkErrorLayout() {
        return R.layout.layout_networkerror;
    }

    @Override
    public void showLoading() {
        // Each show and hide method does nothing while stateView is still null.
        if (stateView != null) {
            stateView.showLoading();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new StateHandler(this);

    @Override
    public void showEmptyDataView() {
        if (stateView != null) {
            stateView.showEmptyData();
        }
    }

    @Override
    public void showError() {
        if (stateView != null) {
            stateView.showError();
        }

    }

    @Override
    public void showNetworkError() {
        if (stateView != null) {
            stateView.showNetWorkError();
        }
    }

    @Override
    public void hideLoading() {
        if (stateView != null) {
            stateView.hideLoading();
        }
    }

    @Override
    public void showContent() {
        if (stateView != null) {
            stateView.showContent();
        }
    }


    @Override
    public void onError(@StringRes int resId) {
        // Both onError overloads only show a toast and do not switch the state layout.
        ToastUtils.makeToast(getString(resId)).show();
    }

    @Override
    public void onError(String message) {
        ToastUtils.makeToast(message).show();
    }


}
