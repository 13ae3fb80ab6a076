/*
 * MvpView's getContext is met by Fragment's own getContext; subclasses override the empty state
 * calls when they have state views.
 */
package com.dravara.common.mvp;

import com.dravara.common.utils.ToastUtils;

/**
 * A fragment that is a presenter's view and has no state layout of its own: the state calls do
 * nothing, errors and toasts show a toast.
 */
public abstract class BaseMvpFragment extends BaseFragment implements MvpView {

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showContent() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showEmptyDataView() {
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public void onError(String message) {
        // A null message is ignored rather than shown as an empty toast.
        if (message != null) {
            toast(message);
        }
    }

    @Override
    public void onError(int resId) {
        // getString needs the fragment attached; called after detach, it throws
        // IllegalStateException.
        toast(getString(resId));
    }

    @Override
    public void toast(String text) {
        ToastUtils.makeToast(text).show();
    }
}
