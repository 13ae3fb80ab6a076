/*
 * The callback VideoListPresenter uses to hand each requested page, or a failure, back to the
 * screen that shows it.
 */
package com.dravara.daxiong.ui.videolist;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.data.network.model.VideoListDetailModel;

import java.util.List;

public interface VideoListView extends MvpView {

    /**
     * One page of videos, its number and the number of pages there are; videos is null when the
     * request failed.
     */
    void onRequestVideos(List<VideoListDetailModel> videos, int pageNo, int pages);
}
