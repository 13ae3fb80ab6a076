package com.dravara.daxiong.ui.video;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.data.network.model.VideoListDetailModel;

import java.util.List;

/**
 * 视频播放View interface
 */
public interface VideoPlayerView extends MvpView {
    /**
     * 视频列表数据回调
     * @param videoListDetailModels 视频列表数据集合
     */
    void onRequestVideoData(List<VideoListDetailModel> videoListDetailModels);
}
