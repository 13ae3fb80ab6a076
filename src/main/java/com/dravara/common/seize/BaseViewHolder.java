/*
 * The adapter creates the holder around an inflated row view, then hands each bind to the holder
 * itself, passing a BindInfo with the data index.
 */
package com.dravara.common.seize;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView row that binds itself: the adapter's onBindViewHolder calls
 * {@link #onBindViewHolder(BaseViewHolder, BindInfo)} on the holder with the data it is to show.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * itemView becomes this holder's row view for its whole life.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Binds this row. holder is the holder being bound (this one); bindInfo tells which entry of
     * the adapter's data it shows.
     */
    public abstract void onBindViewHolder(BaseViewHolder holder, BindInfo bindInfo);
}
