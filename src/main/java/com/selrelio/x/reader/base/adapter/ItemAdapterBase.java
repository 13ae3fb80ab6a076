/*
 * Backs a BaseAdapter with a list the adapter owns. refreshItems and removeItem change that list
 * and notify the view. getView builds a row only when no recycled view is given, and otherwise
 * just rebinds it. The subclass makes each row's holder for the item's view type; the holder
 * inflates the row, rides in the row's tag and is fetched back from it on reuse.
 */
package com.selrelio.x.reader.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrelio.x.reader.ui.adapter.IViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items, each row drawn by an {@link IViewHolder} kept as the row
 * view's tag.
 */
public abstract class ItemAdapterBase<T> extends BaseAdapter {

    /**
     * Final and handed out as is by getItems, so callers share this very list.
     */
    private final List<T> items = new ArrayList<>();

    protected abstract IViewHolder<T> createViewHolder(int viewType);

    @Override
    public int getCount() {
        return items.size();
    }

    public int getItemCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items move.
        return position;
    }

    /** The adapter's own list; call notifyDataSetChanged after changing it. */
    public List<T> getItems() {
        return items;
    }

    public void refreshItems(List<T> list) {
        // Clearing first and skipping null lets a null list empty the adapter rather than fail.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        // Removes the first equal item only; an absent item leaves the list unchanged but still
        // notifies.
        items.remove(item);
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IViewHolder<T> holder;
        if (convertView == null) {
            // New rows get their holder from the subclass, the tag before initView, and initView
            // runs once per created view.
            holder = createViewHolder(getItemViewType(position));
            convertView = holder.createItemView(parent);
            convertView.setTag(holder);
            holder.initView();
        } else {
            // The cast holds because every view this adapter creates carries its holder as tag.
            holder = (IViewHolder<T>) convertView.getTag();
        }
        holder.onBind(getItem(position), position);
        return convertView;
    }
}
