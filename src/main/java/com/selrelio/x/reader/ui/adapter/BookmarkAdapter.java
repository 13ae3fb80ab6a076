/*
 * Lists bookmarks with one BookmarkViewHolder per row and routes taps on a row or its delete icon
 * to a single OnBookmarkItemClickListener. The night-mode flag held here is pushed into the holder
 * each time a row view is produced, and changing the flag redraws every row.
 */
package com.selrelio.x.reader.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.dravara.daxiong.data.network.model.BookmarkVO;
import com.selrelio.x.reader.base.adapter.ItemAdapterBase;
import com.selrelio.reader.ui.adapter.holder.BookmarkViewHolder;

public class BookmarkAdapter extends ItemAdapterBase<BookmarkVO> {

    // 夜间模式
    private boolean nightMode;

    // 书签条目点击监听
    private OnBookmarkItemClickListener listener;

    public BookmarkAdapter(boolean nightMode) {
        this.nightMode = nightMode;
    }

    @Override
    protected IViewHolder<BookmarkVO> createViewHolder(int viewType) {
        return new BookmarkViewHolder();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast below expects the view's tag to be the BookmarkViewHolder made by
        // createViewHolder.
        View view = super.getView(position, convertView, parent);
        BookmarkViewHolder holder = (BookmarkViewHolder) view.getTag();
        holder.setNightMode(nightMode);
        // Listeners are attached again on every call because recycled views still carry the
        // previous row's handlers. The listener field is read at tap time, so a listener set later
        // still gets clicks.
        holder.getItemView().setOnClickListener(v -> {
            if (listener != null)
                listener.onItemClicked(holder.item, position, false);
        });
        holder.deleteIv.setOnClickListener(v -> {
            if (listener != null)
                listener.onItemClicked(holder.item, position, true);
        });
        return view;
    }

    /**
     * 设置夜间模式
     *
     * @param nightMode 夜间模式
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        notifyDataSetChanged();
    }

    /**
     * 书签点击监听
     *
     * @param listener 监听
     */
    public void setOnBookMarkItemClickListener(OnBookmarkItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnBookmarkItemClickListener {
        /**
         * 条目点击回调
         *
         * @param bookmarkVO bookmarkVO
         * @param position   position
         * @param delete     是否删除按钮被点击 删除按钮为 true 否则为 false
         */
        void onItemClicked(BookmarkVO bookmarkVO, int position, boolean delete);
    }
}
