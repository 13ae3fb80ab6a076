/*
 * Wraps one row's root view and caches its children by id in a SparseArray, so rebinding a row
 * does not repeat findViewById. The chained setters all look up their view through getView and
 * return the holder so calls can be chained.
 */
package com.dravara.common.widget.rv.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the rv adapters. Child views are looked up by id once and kept.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Filled lazily by getView. Ids that are not found are not stored, so they are searched again
     * on every call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolder(View itemView) {
        super(itemView);
        this.convertView = itemView;
    }

    /**
     * The child with this id, typed as the caller expects; null if the row has no such view.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException at
        // the caller's assignment, not here.
        return (V) view;
    }

    /** The row's root view. */
    public View getConvertView() {
        return convertView;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        // The id must exist in this row's layout and be a TextView; getView returns null otherwise
        // and this call would throw.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /** visibility is View.VISIBLE, INVISIBLE or GONE. */
    public ViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
