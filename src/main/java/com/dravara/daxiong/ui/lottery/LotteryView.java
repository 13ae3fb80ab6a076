/*
 * Marker view for the lottery screen; it adds nothing to MvpView.
 */
package com.dravara.daxiong.ui.lottery;

import com.dravara.common.mvp.MvpView;

public interface LotteryView extends MvpView {
}
