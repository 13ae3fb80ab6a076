/*
 * Shows a paged, vertically scrolling list of books for one library module and loads further pages
 * on demand. Binding builds the first-page url and sends it through presenter.requestLoadMore.
 * Each answer arrives in onRequestLoadMore, which creates the adapter on the first page and adds
 * to it afterwards. loadMore advances pageNo and rewrites the url, and a registered
 * CompletionCallback hears whether each attempt succeeded.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qb.daxiong.R;
import com.dravara.common.seize.BaseViewHolder;
import com.dravara.common.seize.BindInfo;
import com.dravara.common.utils.LogUtils;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.report.ReportManager;
import com.dravara.daxiong.ui.main.library.adapter.LibraryAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserLikesViewHolder extends BaseComponentViewHolder {
    /**
     * View-type codes for UserLikesAdapter: LINEAR_VERTICAL registers one book delegate, and
     * LINEAR_AND_GRID registers two.
     */
    public static final int LINEAR_VERTICAL = 1;
    public static final int LINEAR_AND_GRID = 2;

    private RecyclerView recyclerView;
    private TextView titleView;
    private UserLikesAdapter bookAdapter;

    private int pageNo = 1;
    /**
     * totalPages starts equal to pageNo, so hasMoreData is false until the first answer reports
     * the real page count.
     */
    private int totalPages = pageNo;
    private CompletionCallback loadMoreListener;

    public UserLikesViewHolder(ViewGroup parent, LibraryAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.component_layout_17, parent, false), adapter);
        recyclerView = itemView.findViewById(R.id.recycler_view);
        titleView = itemView.findViewById(R.id.component_title);
        itemView.findViewById(R.id.component_layout_7_operation).setVisibility(View.INVISIBLE);
    }


    static String truncate(final String source) {
        final int length = 6;
        return source.length() > length ? source.substring(0, length) : source;
    }


    /**
     * Dropping the adapter makes the next onRequestLoadMore build and attach a new one. Paging
     * returns to page 1 with one known page.
     */
    public void clear() {
        if (bookAdapter != null) {
            bookAdapter.getDatas().clear();
            bookAdapter.notifyDataSetChanged();
            bookAdapter = null;
        }
        this.pageNo = 1;
        this.totalPages = this.pageNo;
    }

    public boolean hasMoreData() {
        // With pageNo=2 and totalPages=3 this is true. On the last page pageNo equals totalPages,
        // so it is false.
        return pageNo < totalPages;
    }

    /**
     * Returns true only when a next-page request was sent. Example: with pageNo=1 and
     * totalPages=2, page 2 is requested. With totalPages=1, page 2 would pass the total, so pageNo
     * stays 1, the listener gets false and nothing is sent.
     */
    public boolean loadMore() {
        if (presenter == null) {
            return false;
        }

        // currentPage keeps the old value because the url still carries it. It serves both as the
        // rollback value and as the text to replace.
        int currentPage = pageNo++;
        if (pageNo > totalPages) {
            pageNo = currentPage;
            if (loadMoreListener != null) loadMoreListener.onCompleted(false);
            return false;
        }
        String oldPage = "pageNo=" + currentPage;
        String newPage = "pageNo=" + pageNo;
        // Swaps the page parameter in place, so pageNo=1 becomes pageNo=2. If the url lacks the
        // old text, the same url is sent again.
        url = url.replace(oldPage, newPage);
        presenter.requestLoadMore(url);
        Map<String, String> eventValue = new HashMap<>(16);
        eventValue.put("component_name", module.getTitle());
        MobclickAgent.onEvent(getContext(), "information_loading", eventValue);

        // 上报加载更多点击事件
        ReportManager.getInstance().reportClickEvent("信息流加载", "" + module.getId(), module.getTitle());
        return true;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, BindInfo bindInfo) {
        final int subSourcePosition = bindInfo.getSubSourcePosition();
        module = adapter.getList().get(subSourcePosition);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        titleView.setText(module.getTitle());
        url = "book" + module.getParam();
        // The first page goes through the load-more path, so onRequestLoadMore handles it rather
        // than onRequestModuleData.
        presenter.requestLoadMore(url);

    }

    @Override
    public void onRequestRefresh(List<Book> vs) {
        if (bookAdapter != null) {
            // A refresh replaces the data of the existing adapter. It is dropped when no page has
            // arrived yet.
            bookAdapter.replaceData(vs);
            bookAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestModuleData(List<Book> vs) {

    }

    @Override
    public void onRequestLoadMore(List<Book> list, int totalPages) {
        LogUtils.e("devlog", "猜你喜欢总共有：" + totalPages + " 页; pageNo:" + this.pageNo);
        if (list == null) {
            // The request failed: the list stays as it is, with no more pages until a refresh.
            if (loadMoreListener != null) loadMoreListener.onCompleted(false);
            return;
        }
        ReportManager.getInstance().reportClickEvent("信息流加载", "" + module.getModelType(), module.getTitle());
        // The total from each answer overrides the previous one and bounds later loadMore calls.
        this.totalPages = totalPages;
        if (bookAdapter == null) {
            bookAdapter = new UserLikesAdapter(getContext(), list, LINEAR_VERTICAL, this);
            bookAdapter.setOnItemClickListener(new UserLikesBookClickListener(this));
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(bookAdapter);
        } else {
            // start is read before setData so the insert notification begins at the old item
            // count. With 10 items and 10 new ones, it covers positions 10 to 19.
            int start = bookAdapter.getDatas().size();
            bookAdapter.setData(list);
            bookAdapter.notifyItemRangeInserted(start, list.size());
        }
        if (loadMoreListener != null) {
            loadMoreListener.onCompleted(true);
        }
        if (pageNo >= totalPages) {

        }

    }


    static class UserLikesAdapter extends MultiItemTypeAdapter<Book> {
        public UserLikesAdapter(Context context, List<Book> data, int viewType, BaseComponentViewHolder holder) {
            super(context, data);
            // Any other viewType registers no delegate. This holder builds the adapter with
            // LINEAR_VERTICAL.
            if (viewType == LINEAR_VERTICAL) {
                addItemViewDelegate(new UserLikesBookItem(this,  holder));
            } else if (viewType == LINEAR_AND_GRID) {
                addItemViewDelegate(new UserLikesFallbackBookItem(this));
                addItemViewDelegate(new UserLikesSimpleBookItem(this, context));
            }
        }
    }

    /**
     * The listener is called with false when loadMore finds no further page or a page answer is
     * null. It is called with true once a page is added to the list.
     */
    public void setLoadMoreCompletedListener(CompletionCallback listener) {
        this.loadMoreListener = listener;
    }
}
