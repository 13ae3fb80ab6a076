/*
 * Presenters reach their screen only through these calls; a Fragment already supplies getContext,
 * so fragment screens need not write it.
 */
package com.dravara.common.mvp;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * What every presenter can ask of its screen: its context, the loading and state views, errors and
 * toasts.
 */
public interface MvpView {

    Context getContext();

    void showLoading();

    void hideLoading();

    void showContent();

    void showError();

    void showEmptyDataView();

    void showNetworkError();

    void onError(String message);

    /**
     * Takes a string resource id; the screen turns it into text.
     */
    void onError(@StringRes int resId);

    void toast(String text);
}
