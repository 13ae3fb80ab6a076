/*
 * Handles taps on read-record rows by the book's status string. Status "1" shows the
 * book_obtained_hint toast. Status "0" opens the reader for that book id, marked as not on the
 * shelf and with chapter position -1. Any other status does nothing.
 */
package com.dravara.daxiong.ui.readrecord;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qb.daxiong.R;
import com.dravara.common.utils.ToastUtils;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.data.network.model.WeeklyReadBook;
import com.dravara.daxiong.ui.reader.XReaderProxyActivity;

class ReadRecordItemClickListener extends MultiItemTypeAdapter.SimpleOnItemClickListener<WeeklyReadBook> {

    final WeeklyReadActivity activity;

    ReadRecordItemClickListener(WeeklyReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos, WeeklyReadBook book) {
        // equals is called on the literal, so a null status falls through both branches without
        // throwing.
        if ("1".equals(book.getBookStatus())) {
            ToastUtils.makeToast(R.string.book_obtained_hint).show();
        } else if ("0".equals(book.getBookStatus())) {
            int bookId = book.getId();
            XReaderProxyActivity.startActivity(activity, bookId, false, -1);
        }
    }
}
