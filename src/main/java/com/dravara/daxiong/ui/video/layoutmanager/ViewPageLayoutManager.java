/*
 * Tracks which full-size page of a RecyclerView is selected and reports each page's life cycle to
 * one listener. The scroll overrides record the direction of the last move in drift. When
 * scrolling goes idle, onScrollStateChanged asks the PagerSnapHelper which page it snapped to; if
 * that page differs from the selected one, it releases the old page and selects the new.
 * onLayoutCompleted picks the first laid-out child once, and the child-detach callback releases
 * the selected page when its view leaves. The helper and the detach listener are hooked up in
 * onAttachedToWindow and removed in onDetachedFromWindow, so snapping and selection work only
 * while this manager is set on an attached RecyclerView.
 */
package com.dravara.daxiong.ui.video.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays out full-size pages one after another and snaps to whole pages (PagerSnapHelper), like a
 * ViewPager. The listener hears when the first page is laid out, when a page comes to rest
 * (selected) and when the selected page is left (released, before the next one is selected).
 */
public class ViewPageLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    public interface OnViewPagerListener {
        /** The first page has been laid out; it is the selected one. */
        void onInitComplete(View view);

        /** The selected page is left; isNext: the move goes towards the next page. */
        void onPageRelease(View itemView, boolean isNext, int position);

        /** A page came to rest; isBottom: it is the last one. */
        void onPageSelected(View itemView, int position, boolean isBottom);
    }

    /**
     * The helper does two jobs: it snaps flings to a whole page, and through findSnapView it tells
     * which page sits closest to the snap point. It does either only while it is attached.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    /**
     * The selected page's view is cleared on release while selectedPosition keeps the old value,
     * so a null view with a valid position means the page was released but not yet replaced.
     */
    private View selectedView;
    private int selectedPosition = RecyclerView.NO_POSITION;
    /** Direction of the last scroll: positive towards the next page. */
    private int drift;

    public ViewPageLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    /** The position of the page the list would snap to now, or NO_POSITION without pages. */
    public int findSnapPosition() {
        View view = snapHelper.findSnapView(this);
        return view == null ? RecyclerView.NO_POSITION : getPosition(view);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Attaching here ties the snap helper and the detach callback to the very list this
        // manager lays out.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(this);
        // Passing null detaches the helper, so it stops snapping the list that is going away.
        snapHelper.attachToRecyclerView(null);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // This runs only before any page was selected, because selectedPosition is never set back
        // to NO_POSITION in this class. Later layouts therefore never call onInitComplete again.
        if (selectedView == null && selectedPosition == RecyclerView.NO_POSITION && getChildCount() > 0) {
            // Child 0 is the first view in layout order, that is, the page at the start after the
            // first layout.
            selectedView = getChildAt(0);
            selectedPosition = getPosition(selectedView);
            if (listener != null) {
                listener.onInitComplete(selectedView);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only the sign is used later: dy > 0 means the scroll goes towards higher positions,
        // which release() reports as isNext.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Selection is decided only when the list stops, so pages passed during a fling are never
        // reported.
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View view = snapHelper.findSnapView(this);
        if (view == null) {
            return;
        }
        int position = getPosition(view);
        // Also a page whose view scrolled out and back (it was released) is selected again.
        if (position != selectedPosition || selectedView == null) {
            // The old page is released before the fields are overwritten, so the listener gets the
            // old view and position.
            release();
            selectedView = view;
            selectedPosition = position;
            if (listener != null) {
                // isBottom is true only for the adapter's last position. For example, position 9
                // of 10 items.
                listener.onPageSelected(view, position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        // The selected page scrolled out of the list (it is about to be reused for another page).
        if (view == selectedView) {
            // This clears the selected view but keeps its position, so scrolling back to the same
            // page selects it again at idle.
            release();
        }
    }

    private void release() {
        if (selectedView != null && listener != null) {
            // drift holds the last scroll delta; 0, before any scroll, counts as moving to the
            // next page.
            listener.onPageRelease(selectedView, drift >= 0, selectedPosition);
        }
        selectedView = null;
    }
}
