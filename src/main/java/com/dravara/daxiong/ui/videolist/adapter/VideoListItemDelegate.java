/*
 * Claims list items whose bean type is 1, inflates the video row layout for them, and hands all
 * binding to the owning adapter's bindVideoItem, so the row logic stays in the adapter.
 */
package com.dravara.daxiong.ui.videolist.adapter;

import com.qb.daxiong.R;
import com.dravara.common.widget.rv.base.ItemViewDelegate;
import com.dravara.common.widget.rv.base.ViewHolder;
import com.dravara.daxiong.data.network.model.VideoListDetailModel;

class VideoListItemDelegate implements ItemViewDelegate<VideoListDetailModel> {

    final VideoListAdapter adapter;

    VideoListItemDelegate(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_video_list_layout;
    }

    @Override
    public boolean isForViewType(VideoListDetailModel video, int position) {
        return video.getBeanType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, VideoListDetailModel video, int position) {
        adapter.bindVideoItem(holder, video, position);
    }

}
