/*
 * Row holder contract used by ItemAdapterBase: createItemView and then initView once for each new
 * row, then onBind for every item the row shows.
 */
package com.selrelio.x.reader.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Draws one row of an ItemAdapterBase.
 */
public interface IViewHolder<T> {

    View createItemView(ViewGroup parent);

    /** Looks the row's views up, once after createItemView. */
    void initView();

    void onBind(T item, int positionOfAllData);
}
