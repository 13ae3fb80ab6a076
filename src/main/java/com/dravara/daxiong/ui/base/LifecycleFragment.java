/*
 * onResume and onHiddenChanged both call tryLazyLoad, which runs lazyLoad only when the fragment
 * is resumed and not hidden at the same time.
 */
package com.dravara.daxiong.ui.base;

import com.dravara.common.mvp.BaseMvpFragment;
import com.dravara.common.mvp.MessageView;
import com.dravara.common.utils.NetworkUtils;

/**
 * Loads lazily: lazyLoad runs once, the first time the fragment is resumed while shown. A fragment
 * added hidden (a tab not yet chosen) waits until it is shown.
 */
public abstract class LifecycleFragment extends BaseMvpFragment implements MessageView {

    /**
     * Set before lazyLoad runs and never cleared, so a later resume or show does not load again,
     * even if lazyLoad throws.
     */
    private boolean loaded;

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        // For example, a tab added hidden: onResume sees it is hidden and skips, then showing it
        // calls onHiddenChanged(false), which loads.
        if (!loaded && !isHidden() && isResumed()) {
            loaded = true;
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();

    protected boolean isNetworkConnected() {
        return NetworkUtils.isConnected();
    }
}
