/*
 * The Builder only records layout ids, retry view ids and listeners; build() creates the
 * FrameLayout root and inflates the content into it. Each state view is inflated hidden into the
 * root, cached in its field and reused, and show() walks every child to leave exactly one visible.
 * Children keep the order of first inflation, content first, so stacking follows first use except
 * for loading, which is raised to the top each time.
 */
package com.dravara.common.state;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * Stacks a screen's content with its loading, empty, error and network-error views in one root
 * layout and shows one of them at a time. The content is inflated at build time; a state view the
 * first time it is shown. Loading is laid over the current view, so hideLoading uncovers it.
 */
public class StateLayoutManager {

    public interface OnRetryListener {
        void onRetry();
    }

    public interface OnNetworkListener {
        void onNetwork();
    }

    /**
     * Kept after build so the lazy inflations and the retry clicks read their ids and listeners
     * from it.
     */
    private final Builder builder;
    private final FrameLayout rootLayout;
    private final View contentView;
    private View loadingView;
    private View emptyDataView;
    private View errorView;
    private View netWorkErrorView;

    private StateLayoutManager(Builder builder) {
        this.builder = builder;
        rootLayout = new FrameLayout(builder.context);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The content starts GONE like every other child, so nothing is visible until a show call.
        contentView = inflate(builder.contentLayoutId);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public View getRootLayout() {
        return rootLayout;
    }

    public void showLoading() {
        // With no loading layout set, inflate returns null each time and the call does nothing.
        if (loadingView == null) {
            loadingView = inflate(builder.loadingLayoutId);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            // Moves loading to the top of the root, over whichever view was showing, without
            // hiding that view.
            loadingView.bringToFront();
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showContent() {
        // A null content view (no content layout given) makes this hide every child.
        show(contentView);
    }

    public void showEmptyData() {
        show(getEmptyDataView());
    }

    /**
     * The empty-data view, inflated (hidden) on first use, so a screen can fill it before showing it.
     */
    public View getEmptyDataView() {
        if (emptyDataView == null) {
            emptyDataView = inflate(builder.emptyDataLayoutId);
        }
        return emptyDataView;
    }

    public void showError() {
        if (errorView == null) {
            errorView = inflate(builder.errorLayoutId);
            // The retry hook is wired only on the first inflation; a missing retry view or
            // listener leaves the error view without a click action.
            View retry = errorView == null ? null : errorView.findViewById(builder.errorRetryViewId);
            if (retry != null && builder.onRetryListener != null) {
                // The listener is read from the builder at click time.
                retry.setOnClickListener(v -> builder.onRetryListener.onRetry());
            }
        }
        show(errorView);
    }

    public void showNetWorkError() {
        if (netWorkErrorView == null) {
            netWorkErrorView = inflate(builder.netWorkErrorLayoutId);
            // As with the error view: wired once, only if both the retry view and the listener
            // exist.
            View retry = netWorkErrorView == null ? null
                    : netWorkErrorView.findViewById(builder.netWorkErrorRetryViewId);
            if (retry != null && builder.onNetworkListener != null) {
                retry.setOnClickListener(v -> builder.onNetworkListener.onNetwork());
            }
        }
        show(netWorkErrorView);
    }

    /**
     * Shows the given view and hides every other one, loading included.
     */
    private void show(View shown) {
        for (int i = 0; i < rootLayout.getChildCount(); i++) {
            View child = rootLayout.getChildAt(i);
            // Compared by reference; passing null hides all children.
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }

    private View inflate(@LayoutRes int layoutId) {
        // 0 means the state was not configured; callers treat the null result as no such view.
        if (layoutId == 0) {
            return null;
        }
        // Inflating with the root as parent but not attached gives the view FrameLayout layout
        // params from its XML before addView.
        View view = LayoutInflater.from(builder.context).inflate(layoutId, rootLayout, false);
        // Hidden so a newly inflated view stays invisible until a show call picks it.
        view.setVisibility(View.GONE);
        rootLayout.addView(view);
        return view;
    }

    /**
     * All ids default to 0 (no view) and listeners to null; every setter returns the builder for
     * chaining.
     */
    public static class Builder {
        private final Context context;
        private int contentLayoutId;
        private int loadingLayoutId;
        private int emptyDataLayoutId;
        private int errorLayoutId;
        private int netWorkErrorLayoutId;
        private int errorRetryViewId;
        private int netWorkErrorRetryViewId;
        private OnRetryListener onRetryListener;
        private OnNetworkListener onNetworkListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(@LayoutRes int layoutId) {
            contentLayoutId = layoutId;
            return this;
        }

        public Builder loadingView(@LayoutRes int layoutId) {
            loadingLayoutId = layoutId;
            return this;
        }

        public Builder emptyDataView(@LayoutRes int layoutId) {
            emptyDataLayoutId = layoutId;
            return this;
        }

        public Builder errorView(@LayoutRes int layoutId) {
            errorLayoutId = layoutId;
            return this;
        }

        public Builder netWorkErrorView(@LayoutRes int layoutId) {
            netWorkErrorLayoutId = layoutId;
            return this;
        }

        public Builder errorRetryViewId(@IdRes int viewId) {
            errorRetryViewId = viewId;
            return this;
        }

        public Builder netWorkErrorRetryViewId(@IdRes int viewId) {
            netWorkErrorRetryViewId = viewId;
            return this;
        }

        public Builder onRetryListener(OnRetryListener listener) {
            onRetryListener = listener;
            return this;
        }

        public Builder onNetworkListener(OnNetworkListener listener) {
            onNetworkListener = listener;
            return this;
        }

        public StateLayoutManager build() {
            return new StateLayoutManager(this);
        }
    }
}
