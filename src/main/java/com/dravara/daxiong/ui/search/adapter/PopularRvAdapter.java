/*
 * List adapter for popular-search books; the context-only constructor starts with an empty list
 * and registers the popular row delegate, while the list-taking one registers none.
 */
package com.dravara.daxiong.ui.search.adapter;

import android.content.Context;

import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.data.network.model.Book;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索Adapter
 */
public class PopularRvAdapter extends MultiItemTypeAdapter<Book> {


    public PopularRvAdapter(Context context) {
        this(context, new ArrayList<>());
        addItemViewDelegate(new PopularItemDelegate(this));
    }

    public PopularRvAdapter(Context context, List<Book> datas) {
        super(context, datas);
    }

}
