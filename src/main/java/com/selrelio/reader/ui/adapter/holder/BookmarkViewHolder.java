/*
 * Shows one bookmark row. initView looks up the title, summary, progress, date and delete views
 * from the inflated layout, onBind fills the texts from a BookmarkVO, and setNightMode restyles
 * the icons and text colours. initView must run before onBind or setNightMode, because both use
 * the fields it assigns.
 */
package com.selrelio.reader.ui.adapter.holder;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import base.app.AppContext;

import com.dravara.daxiong.data.network.model.BookmarkVO;
import com.selrelio.x.reader.R;
import com.selrelio.x.reader.ui.adapter.ItemViewHolder;

/**
 * 书签条目ViewHolder
 */
public class BookmarkViewHolder extends ItemViewHolder<BookmarkVO> {

    private TextView titleView;
    private TextView summaryView;
    private TextView percentView;
    private TextView dateView;
    // 删除
    public ImageView deleteIv;


    @Override
    protected int getLayoutId() {
        return R.layout.item_book_mark_layout;
    }

    @Override
    public void initView() {
        titleView = (TextView) findViewById(R.id.book_mark_title_one);
        dateView = (TextView) findViewById(R.id.book_mark_date);
        percentView = (TextView) findViewById(R.id.book_mark_percent);
        summaryView = (TextView) findViewById(R.id.book_mark_summary);
        deleteIv = (ImageView) findViewById(R.id.book_mark_delete);
    }

    @Override
    public void onBind(BookmarkVO item, int positionOfAllData) {
        super.onBind(item, positionOfAllData);
        titleView.setText(item.getChapterName());
        summaryView.setText(item.getContent());
        percentView.setText(item.getProgress());
        dateView.setText(item.getAddTime());
    }

    /**
     * Every styled element has a day and a night resource, so calling this again with the other
     * flag fully switches the row; progress and date share one colour pair.
     */
    public void setNightMode(boolean nightMode) {
        deleteIv.setImageDrawable(nightMode ? AppContext.getContext().getResources().getDrawable(R.mipmap.icon_book_mark_close_night) :
                AppContext.getContext().getResources().getDrawable(R.mipmap.icon_book_mark_close));
        setStartDrawable(nightMode);
        titleView.setTextColor(AppContext.getContext().getResources().getColor(nightMode ? R.color.color_62626C : R.color.color_333333));
        summaryView.setTextColor(AppContext.getContext().getResources().getColor(nightMode ? R.color.color_494951 : R.color.color_666666));
        percentView.setTextColor(AppContext.getContext().getResources().getColor(nightMode ? R.color.color_38383c : R.color.color_cacaca));
        dateView.setTextColor(AppContext.getContext().getResources().getColor(nightMode ? R.color.color_38383c : R.color.color_cacaca));
    }

    public void setStartDrawable(boolean nightMode) {
        // The bounds come from the drawable's minimum size, so a 48×48 tag icon is drawn at (0, 0,
        // 48, 48) to the left of the title text.
        Drawable drawable = AppContext.getContext().getResources().getDrawable(nightMode ? R.mipmap.icon_book_mark_tag_night : R.mipmap.icon_book_mark_tag);
        //必须设置图片大小，否则不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        //这一步必须要做,否则不会显示.
        titleView.setCompoundDrawables(drawable, null, null, null);
    }
}
