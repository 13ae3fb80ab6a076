/*
 * Presenter contract for the video page: it loads the video list and reads or clears the stored
 * first-view flag.
 */
package com.dravara.daxiong.ui.video;

import com.dravara.common.mvp.MvpPresenter;

/**
 * 视频列表Presenter interface
 */
public interface VideoPlayerPresenter<V extends VideoPlayerView> extends MvpPresenter<V> {
    /**
     * 取视频列表数据
     * @param videoId 视频id
     */
    void requestVideoData(String sourceKey, int videoId);
    boolean firstView();
    void disableFirstView();
}
