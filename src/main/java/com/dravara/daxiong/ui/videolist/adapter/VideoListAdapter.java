/*
 * Adapter for the video list, built from two delegates: one for video rows (bean type 1) and one
 * for the load-more footer (bean type 3). Both delegates hold a reference back to this adapter.
 * Video rows call back into bindVideoItem, which fills the titles, up to three category tags and a
 * rounded cover image loaded with Glide. The footer reads the adapter's load state when it is
 * bound.
 */
package com.dravara.daxiong.ui.videolist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.qb.daxiong.R;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.common.widget.rv.base.ViewHolder;
import com.dravara.daxiong.data.network.model.VideoListDetailModel;

import java.util.List;

public class VideoListAdapter extends MultiItemTypeAdapter<VideoListDetailModel> {

    public VideoListAdapter(Context context, List<VideoListDetailModel> datas) {
        super(context, datas);
        // Each delegate gets this adapter, so row binding and the footer's load state come from
        // one shared place.
        addItemViewDelegate(new VideoListItemDelegate(this));
        addItemViewDelegate(new LoadMoreFooterDelegate(this, context));
    }

    void bindVideoItem(ViewHolder holder, VideoListDetailModel model, int position) {
        holder.setText(R.id.item_video_list_video_main_title, model.getBookName());
        holder.setText(R.id.item_video_list_video_sub_title, model.getBookSummary());
        // 标签
        String[] categories = null;
        // The tags are split only when the category string is non-empty. "Drama" yields one tag,
        // while "Drama,Comedy" yields two. String.split drops trailing empty pieces but keeps
        // leading ones, so ",Drama" gives an empty first tag.
        if (!TextUtils.isEmpty(model.getCategoryStr())) {
            categories = model.getCategoryStr().split(",");
        }
        // All three tags are reset before any are shown because holders are recycled. Without the
        // reset, a row with one tag could still show a previous row's second and third tags.
        // INVISIBLE keeps each tag's space in the layout.
        holder.setVisibility(R.id.item_video_list_video_tag_one, View.INVISIBLE);
        holder.setVisibility(R.id.item_video_list_video_tag_two, View.INVISIBLE);
        holder.setVisibility(R.id.item_video_list_video_tag_three, View.INVISIBLE);
        if (categories != null) {
            // Worked example: "Drama,Comedy,Action,Horror" shows the first three tags and drops
            // "Horror". A single category shows only tag one.
            if (categories.length > 0) {
                holder.setVisibility(R.id.item_video_list_video_tag_one, View.VISIBLE);
                holder.setText(R.id.item_video_list_video_tag_one, categories[0]);
            }
            if (categories.length > 1) {
                holder.setVisibility(R.id.item_video_list_video_tag_two, View.VISIBLE);
                holder.setText(R.id.item_video_list_video_tag_two, categories[1]);
            }
            if (categories.length > 2) {
                holder.setVisibility(R.id.item_video_list_video_tag_three, View.VISIBLE);
                holder.setText(R.id.item_video_list_video_tag_three, categories[2]);
            }
        }
        // 图片
        Glide.with(mContext)
                .load(model.getVideoLogoUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(5.0F))))
                .into((ImageView) holder.getView(R.id.item_video_list_video_cover));
    }

}
