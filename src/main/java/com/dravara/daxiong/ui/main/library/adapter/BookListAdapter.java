/*
 * Base for grid adapters: it inflates one layout per item, reuses recycled views, leaves binding
 * to bindModel and then attaches a click handler that hands the bound item to the listener.
 */
package com.dravara.daxiong.ui.main.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView adapter over a list of items that all use one layout; subclasses bind an item's view
 * in bindModel. A tap on an item goes to the OnBookClickListener with that item.
 */
public abstract class BookListAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private List<T> list;
    private OnBookClickListener<T> listener;

    public BookListAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        setList(data);
    }

    public abstract void bindModel(View view, T data, int position);

    /** Replaces the items (none for null); the caller notifies. */
    public void setList(List<T> data) {
        // A given list is stored as is, not copied, so later changes by the caller show in
        // getCount; null becomes an empty list so getCount never fails.
        list = data == null ? new ArrayList<>() : data;
    }

    public void setOnItemClickedListenerAdapter(OnBookClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id names a different item after the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is rebound in place; only when convertView is null is the layout
        // inflated, unattached, because the grid adds it itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutId, parent, false);
        T item = list.get(position);
        bindModel(view, item, position);
        // The click handler is set on every bind so it captures the current item; the listener is
        // read at click time, so one set later still applies.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v, item);
            }
        });
        return view;
    }

    /** A tap on one item of the grid. */
    public abstract static class OnBookClickListener<T> {
        public abstract void onClick(View v, T data);
    }
}
