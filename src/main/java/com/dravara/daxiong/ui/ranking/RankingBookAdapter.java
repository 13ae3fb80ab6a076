/*
 * Binds one Book per row of the ranking list: a rounded cover, the name, up to two categories, the
 * author with finish state, a metric column and a top-three badge. The metric column depends on
 * the activity's currentRankId, so the activity must set that field before it hands data to this
 * adapter.
 */
package com.dravara.daxiong.ui.ranking;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qb.daxiong.R;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.ui.main.library.viewholder.BaseComponentViewHolder;

class RankingBookAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {
    /**
     * Supplies the Glide context and the string resources, and holds the currentRankId that is
     * read on every bind.
     */
    final RankingInfoActivity activity;

    RankingBookAdapter(RankingInfoActivity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Book item) {
        Glide.with(activity.mContext)
                .load(item.getBookLogoUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(5.0F))))
                .into((ImageView) helper.getView(R.id.iv_book_cover));
        helper.setText(R.id.tv_book_name, item.getBookName());
        // categoryStr is comma separated: "A,B,C" shows as "A B" and "A" shows as "A". A value of
        // only commas splits to an empty array, and the text is left as it was.
        if (!TextUtils.isEmpty(item.getCategoryStr())) {
            String[] categories = item.getCategoryStr().split(",");
            if (categories.length > 1) {//有1个以上分类
                helper.setText(R.id.tv_book_category, categories[0] + " " + categories[1]);
            } else if (categories.length > 0) {//只有1个分类
                helper.setText(R.id.tv_book_category, categories[0]);
            }
        } else {
            helper.setText(R.id.tv_book_category, "");
        }
        // The author is cut to 10 characters by truncate, then joined with the string picked by
        // whether getBookFinish() equals 1.
        helper.setText(R.id.tv_author_status, RankingInfoActivity.truncate(item.getBookAuthor()) + "·" + (item.getBookFinish() == 1 ? activity.getString(R.string.finished_loading) : activity.getString(R.string.finished_already)));
        helper.setText(R.id.tv_hotness, BaseComponentViewHolder.getHotVolume(item.getHotVolume()));

        // 根据排行榜 id 决定热度栏显示的内容
        String hotVolume;
        // Switching on a null String throws NullPointerException, so this relies on currentRankId
        // being set before setNewData. Ids arrive as String.valueOf of the int id, e.g. 7 becomes
        // "7" and shows the score followed by 分.
        switch (activity.currentRankId) {
            case "6":
            case "8":
                hotVolume = BaseComponentViewHolder.getHotVolume(item.getHotVolume());
                break;
            case "7":
            case "10":
                hotVolume = item.getBookScore() + "分";
                break;
            case "9":
                hotVolume = item.getStudyingVolume() + "在读";
                break;
            default:
                hotVolume = BaseComponentViewHolder.getHotVolume(item.getHotVolume());
                break;
        }
        helper.setText(R.id.tv_hotness, hotVolume);

        //设置排行榜序号图标及显示
        ImageView ivRankIndex = helper.getView(R.id.iv_ranking_flag);
        // Positions 0 to 2 get the three badges. Rows are recycled, so a badge that was hidden for
        // a lower row is made visible again here.
        int index = helper.getAdapterPosition();
        if (index == 0) {
            ivRankIndex.setImageResource(R.mipmap.ic_top1_flag);
        } else if (index == 1) {
            ivRankIndex.setImageResource(R.mipmap.ic_top2_flag);
        } else if (index == 2) {
            ivRankIndex.setImageResource(R.mipmap.ic_top3_flag);
        } else {
            ivRankIndex.setVisibility(View.INVISIBLE);
            return;
        }
        ivRankIndex.setVisibility(View.VISIBLE);
    }
}
