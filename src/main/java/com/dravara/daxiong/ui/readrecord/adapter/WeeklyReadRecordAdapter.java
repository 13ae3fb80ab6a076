/*
 * Multi-type adapter for the weekly reading records. The one-argument constructor registers a
 * book-row delegate and a footer delegate, each holding a reference back to this adapter. The
 * add-shelf listener is stored here and read by the book delegate at click time, so it can be set
 * before or after rows are bound.
 */
package com.dravara.daxiong.ui.readrecord.adapter;

import android.content.Context;

import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.data.network.model.WeeklyReadBook;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 书籍浏览纪录适配器
 */
public class WeeklyReadRecordAdapter extends MultiItemTypeAdapter<WeeklyReadBook> {
    

    private LinkedList<Integer> pendingPositions = new LinkedList();

    /**
     * Package-private so BookItemDelegate can read it on each click; while it is null, clicks are
     * ignored.
     */
    AddShelfListener addShelfListener;

    public WeeklyReadRecordAdapter(Context context) {
        // The delegates are added only by this constructor, so an adapter built directly with the
        // two-argument constructor has none registered.
        this(context, new ArrayList<>());
        addItemViewDelegate(new BookItemDelegate(this, context));
        addItemViewDelegate(new LoadMoreFooterDelegate(this, context));
    }

    public WeeklyReadRecordAdapter(Context context, List<WeeklyReadBook> datas) {
        super(context, datas);
    }

    // 定义接口
    public interface AddShelfListener {
        /**
         * position is the adapter position captured when the row was bound.
         */
        void onAddShelfClicked(WeeklyReadBook book, int position);
    }
    public void setOnAddShelfClickedListener(AddShelfListener listener) {
        this.addShelfListener = listener;
    }

}
