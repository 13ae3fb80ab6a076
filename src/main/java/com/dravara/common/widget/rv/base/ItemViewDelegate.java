/*
 * Contract for one row type in a multi-type adapter: the adapter picks a delegate per item,
 * inflates its getItemViewLayoutId layout and calls convert to fill it.
 */
package com.dravara.common.widget.rv.base;

/**
 * One kind of row of a {@link com.dravara.common.widget.rv.MultiItemTypeAdapter}: its layout,
 * which items it draws, and how it binds one.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    /**
     * Whether this delegate draws the item at position. The adapter asks its delegates in the
     * order they were added and uses the first that answers true.
     */
    boolean isForViewType(T item, int position);

    /**
     * Called each time a row, possibly recycled, is bound to t, so it must set every view it
     * changes for every item.
     */
    void convert(ViewHolder holder, T t, int position);
}
