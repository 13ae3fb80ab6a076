/*
 * Built as a vertical LinearLayout that holds a PullRefreshLayout wrapping an inner RecyclerView,
 * with a footer row below it. Three flags keep refresh and load-more from overlapping. A pull-down
 * reaches startRefresh through the pull layout's listener, while a pull-up or a downward scroll to
 * the end reaches startLoadMore. loadCompleted clears the flags, ends the pull layout's animation
 * and decides what the footer shows; the list setters only forward to the inner RecyclerView.
 */
package com.dravara.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravara.common.R;
import com.yan.pullrefreshlayout.PullRefreshLayout;

/**
 * A RecyclerView in a pull-to-refresh layout, with load-more at the end of the list.
 * <p>
 * Pulling the list down at its top calls {@link OnPullLoadListener#onRefresh()}. Scrolling down to
 * the last item, or pulling the list up at its end, calls {@link OnPullLoadListener#onLoadMore()}
 * while a footer shows a spinner. Either way the screen answers with {@link #loadCompleted()} or
 * {@link #loadCompleted(boolean)} once its data is in; until then no second refresh or load-more
 * starts. After loadCompleted(false) there is nothing more to load: reaching the end only shows
 * "no more" until a later loadCompleted(true) (or loadCompleted()).
 * Load-more is off while the pull layout's load-more is disabled
 * (getPullRefreshLayout().setLoadMoreEnable(false)).
 */
public class PullLoadRecyclerView extends LinearLayout {

    public interface OnPullLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    private PullRefreshLayout pullRefreshLayout;
    private RecyclerView recyclerView;
    private View footer;
    private View footerProgress;
    private TextView footerText;

    private OnPullLoadListener onPullLoadListener;
    /**
     * refreshing and loadingMore are set when a request is handed to the listener and are cleared
     * only by loadCompleted; while either is true, startLoadMore refuses.
     */
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * This starts true so the first scroll to the end can load. After loadCompleted(false),
     * startLoadMore only shows the no-more footer.
     */
    private boolean hasMore = true;

    public PullLoadRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public PullLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullLoadRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);

        pullRefreshLayout = new PullRefreshLayout(context);
        // startLoadMore reads isLoadMoreEnable on every attempt, so turning this off later also
        // stops loads triggered by scrolling.
        pullRefreshLayout.setLoadMoreEnable(true);
        pullRefreshLayout.setHeaderView(inflater.inflate(R.layout.rvkit_refresh_header, pullRefreshLayout, false));
        recyclerView = new RecyclerView(context);
        pullRefreshLayout.addView(recyclerView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A height of zero with weight 1 gives the pull layout all the height the footer does not
        // use, which keeps the footer visible below the list.
        addView(pullRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        footer = inflater.inflate(R.layout.rvkit_load_more_footer, this, false);
        footerProgress = footer.findViewById(R.id.rvkit_footer_progress);
        footerText = footer.findViewById(R.id.rvkit_footer_text);
        addView(footer);

        pullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }

            @Override
            public void onLoading() {
                // When a pull-up starts no load (busy, no listener, disabled or nothing more), the
                // pull layout's loading state is ended at once so it does not hang.
                if (!startLoadMore()) {
                    pullRefreshLayout.refreshComplete();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Every downward scroll event at the end calls startLoadMore; its loadingMore
                // check lets only the first one reach the listener.
                if (dy > 0 && isAtEnd()) {
                    startLoadMore();
                } else if (dy < 0 && !loadingMore) {
                    // Scrolling back up hides a no-more footer, but a loading spinner stays until
                    // loadCompleted.
                    footer.setVisibility(GONE);
                }
            }
        });
    }

    public void setOnPullLoadListener(OnPullLoadListener listener) {
        this.onPullLoadListener = listener;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    /** The pull layout around the list, e.g. to switch refresh or load-more off. */
    public PullRefreshLayout getPullRefreshLayout() {
        return pullRefreshLayout;
    }

    /** Same as loadCompleted(true). */
    public void loadCompleted() {
        loadCompleted(true);
    }

    /**
     * Ends the refresh or load-more in progress. hasMore tells whether the end of the list may
     * load more; if a load-more is answered with false, the footer says there is no more.
     */
    public void loadCompleted(boolean hasMore) {
        // Read before the flag is cleared, because only an answered load-more may show no-more; a
        // refresh answered with false just hides the footer.
        boolean answersLoadMore = loadingMore;
        refreshing = false;
        loadingMore = false;
        this.hasMore = hasMore;
        pullRefreshLayout.refreshComplete();
        if (answersLoadMore && !hasMore) {
            showFooter(false);
        } else {
            footer.setVisibility(GONE);
        }
    }

    private void startRefresh() {
        if (onPullLoadListener == null) {
            // With no listener, loadCompleted would never be called, so the pull animation is
            // stopped here.
            pullRefreshLayout.refreshComplete();
            return;
        }
        refreshing = true;
        // A refresh replaces any load-more in progress: its answer is no longer awaited, and the
        // footer is hidden.
        loadingMore = false;
        footer.setVisibility(GONE);
        onPullLoadListener.onRefresh();
    }

    /** Returns whether a load-more was started. */
    private boolean startLoadMore() {
        // The order of these checks matters. During a refresh after loadCompleted(false), reaching
        // the end returns here and shows nothing, not the no-more footer.
        if (onPullLoadListener == null || refreshing || loadingMore || !pullRefreshLayout.isLoadMoreEnable()) {
            return false;
        }
        if (!hasMore) {
            showFooter(false);
            return false;
        }
        loadingMore = true;
        showFooter(true);
        onPullLoadListener.onLoadMore();
        return true;
    }

    private boolean isAtEnd() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            int count = manager.getItemCount();
            // With no items, findLastVisibleItemPosition gives NO_POSITION (-1), and -1 >= -1
            // would pass, so count > 0 keeps an empty list from counting as at its end.
            return count > 0 && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= count - 1;
        }
        return !recyclerView.canScrollVertically(1);
    }

    private void showFooter(boolean loading) {
        footerProgress.setVisibility(loading ? VISIBLE : GONE);
        footerText.setText(loading ? R.string.rvkit_loading_more : R.string.rvkit_no_more);
        footer.setVisibility(VISIBLE);
    }
}
