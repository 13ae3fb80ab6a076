/*
 * Base row holder that inflates getLayoutId() for the parent without attaching it, keeps the view
 * for findViewById lookups and records the bound item. Subclasses call super.onBind to keep item
 * current.
 */
package com.selrelio.x.reader.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row inflated from getLayoutId(), keeping the item it shows.
 */
public abstract class ItemViewHolder<T> implements IViewHolder<T> {

    protected View view;
    protected T item;

    protected abstract int getLayoutId();

    @Override
    public View createItemView(ViewGroup parent) {
        // Passing parent with attachToRoot false lets the layout's own params apply while the list
        // attaches the row itself.
        view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return view;
    }

    /**
     * Valid only after createItemView; view is null before that.
     */
    protected View findViewById(int id) {
        return view.findViewById(id);
    }

    public View getItemView() {
        return view;
    }

    @Override
    public void onBind(T item, int positionOfAllData) {
        this.item = item;
    }
}
