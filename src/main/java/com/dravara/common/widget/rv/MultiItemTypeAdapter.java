/*
 * Maps each list position to a delegate by index. getItemViewType returns the index of the first
 * delegate that accepts the item, onCreateViewHolder inflates that delegate's layout and attaches
 * click handlers, and onBindViewHolder lets the same delegate fill the row. View types are
 * positions in the delegate list, so all delegates must be added before the first layout pass and
 * kept in order. Click handlers look the position up at click time, so they stay correct after
 * items move.
 */
package com.dravara.common.widget.rv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravara.common.widget.rv.base.ItemViewDelegate;
import com.dravara.common.widget.rv.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list whose rows come from item delegates: each item is drawn by the
 * first added delegate whose isForViewType accepts it (an item that none accepts throws).
 * <p>
 * The adapter works on the very list it is given (a null list is replaced by an empty one), so a
 * caller that keeps that list and changes it sees the changes after a notify. setData, resetData
 * and replaceData change the list in place and do not notify: the caller notifies, as it knows
 * what changed. clear() empties the list and notifies by itself.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    /** The context given at construction; delegates use it for resources and image loading. */
    public Context mContext;
    protected List<T> mDatas;

    /**
     * State of a load-more footer row, read by footer delegates: 1 more to load, 2 loading, 3 all
     * loaded. The adapters of the weekly read records and of the video list read it under these
     * two names; the adapter does not change them itself.
     */
    public int loadState = 1;
    public int mLoadState = 1;

    /**
     * The order sets both the priority and the view type numbers; nothing is ever removed from
     * this list.
     */
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas != null ? datas : new ArrayList<>();
    }

    public void addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                // Example: with delegates [header, text], a header item gives type 0, and an item
                // the header delegate rejects but the text delegate accepts gives 1.
                return i;
            }
        }
        throw new IllegalStateException("No ItemViewDelegate of " + getClass().getName()
                + " accepts the item at position " + position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = delegates.get(viewType).getItemViewLayoutId();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        itemView.setOnClickListener(v -> {
            // The position is read at click time, not captured when the holder is created, because
            // a recycled holder shows different rows over time.
            int position = holder.getBindingAdapterPosition();
            // NO_POSITION appears while the row is being removed or updates are pending; the size
            // check also covers a list changed without a notify.
            if (mOnItemClickListener != null && isDataPosition(position)) {
                mOnItemClickListener.onItemClick(v, holder, position, mDatas.get(position));
            }
        });
        itemView.setOnLongClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (mOnItemClickListener != null && isDataPosition(position)) {
                return mOnItemClickListener.onItemLongClick(v, holder, position);
            }
            // Returning false leaves the long click unconsumed, so the view's own long-click
            // handling can still run.
            return false;
        });
        return holder;
    }

    private boolean isDataPosition(int position) {
        return position != RecyclerView.NO_POSITION && position < mDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The delegate is picked by the holder's view type, so it is the same one that inflated
        // this row's layout.
        delegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /** The adapter's own list (not a copy). */
    public List<T> getDatas() {
        return mDatas;
    }

    public int getDataCount() {
        return mDatas.size();
    }

    /** Appends the items after the current ones (a page). No notify. */
    public void setData(List<T> list) {
        if (list != null) {
            // addAll appends after the existing items, so a second page of 10 after 20 items fills
            // positions 20..29.
            mDatas.addAll(list);
        }
    }

    /**
     * Makes the list hold exactly these items (none for null). The argument may be a view of the
     * adapter's own list, such as getDatas().subList(..). No notify.
     */
    public void resetData(List<T> list) {
        // The items are copied before the clear, because a subList view of mDatas would be emptied
        // by the clear and then add nothing.
        List<T> items = list == null ? new ArrayList<>() : new ArrayList<>(list);
        mDatas.clear();
        mDatas.addAll(items);
    }

    /** Same as {@link #resetData(List)}. */
    public void replaceData(List<T> list) {
        resetData(list);
    }

    /** Empties the list and notifies. */
    public void clear() {
        mDatas.clear();
        // A full data-set change rebinds every row, with no per-item animation.
        notifyDataSetChanged();
    }

    /** listener may be null, which stops click reports. */
    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Row clicks: view is the row's root view, position the row's position in this adapter and
     * the item the one at that position.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position, T item);

        /**
         * The return value is the long-click result: true consumes it.
         */
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    /** An OnItemClickListener for row clicks only: a long click is not handled. */
    public abstract static class SimpleOnItemClickListener<T> implements OnItemClickListener<T> {
        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    }
}
