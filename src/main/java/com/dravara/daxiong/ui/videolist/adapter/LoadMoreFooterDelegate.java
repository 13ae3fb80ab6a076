/*
 * Renders the load-more footer row of the video list: it claims items whose bean type is 3, and on
 * each bind it sets the footer text from the owning adapter's load state.
 */
package com.dravara.daxiong.ui.videolist.adapter;

import android.content.Context;

import com.qb.daxiong.R;
import com.dravara.common.widget.rv.base.ItemViewDelegate;
import com.dravara.common.widget.rv.base.ViewHolder;
import com.dravara.daxiong.data.network.model.VideoListDetailModel;

class LoadMoreFooterDelegate implements ItemViewDelegate<VideoListDetailModel> {

    final VideoListAdapter adapter;
    final Context context;

    LoadMoreFooterDelegate(VideoListAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.common_refresh_footer;
    }

    @Override
    public boolean isForViewType(VideoListDetailModel item, int position) {
        return item.getBeanType() == 3;
    }

    @Override
    public void convert(ViewHolder holder, VideoListDetailModel item, int position) {
        // The state is read at bind time. 1 shows the scroll-to-load-more text and 3 shows the
        // no-more-data text. Any other value, including 2, leaves tv_loading as it is, so a
        // recycled footer keeps whatever text it last had.
        switch (adapter.mLoadState) {
            case 1: {
                holder.setText(R.id.tv_loading, context.getResources().getString(R.string.scroll_to_load_more));
                break;
            }
            case 2: {
                break;
            }
            case 3: {
                holder.setText(R.id.tv_loading, context.getResources().getString(R.string.un_serach_more_data));
                break;
            }
        }
    }

}
