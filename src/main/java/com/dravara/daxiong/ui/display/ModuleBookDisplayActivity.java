/*
 * Shows a paged, pull-to-load list of books fetched from a URL passed in the intent. initView
 * builds the list, the adapter, the click and pull listeners and the presenter, then requests the
 * first page. Each response reaches onRequestBooks, which appends rows and records the total page
 * count. The pageNo, totalPages and pageUrl fields are shared with BookPullLoadListener, which
 * changes them before each further request.
 */
package com.dravara.daxiong.ui.display;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qb.daxiong.R;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.common.utils.LogUtils;
import com.dravara.common.widget.PullLoadRecyclerView;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.common.widget.rv.SpaceItemDecoration;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.ui.base.BaseReportActivity;

import java.util.ArrayList;
import java.util.List;

public class ModuleBookDisplayActivity extends BaseReportActivity implements BookDisplayView {

    @BindView(R.id.rv_book_display)
    PullLoadRecyclerView recyclerView;
    MultiItemTypeAdapter<Book> adapter;
    /**
     * The request URL, rewritten in place as the page number changes. It must contain the text
     * pageNo=N for paging to move.
     */
    String pageUrl;
    BookDisplayPresenter<ModuleBookDisplayActivity> presenter;
    private final int pageSize = 10;
    int pageNo = 1;
    /**
     * Starts at 1, so no further page loads until a response reports the real count.
     */
    int totalPages = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_module_book_display;
    }

    @Override
    public String getPageName() {
        // The title extra plus a fixed suffix; a missing title puts the text null in front of the
        // suffix.
        return getIntent().getStringExtra("title") + "-更多";
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mTitleTv.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initView() {
        setUnBinder(ButterKnife.bind(this));
        pageUrl = getIntent().getStringExtra("url");
        LogUtils.v("Mango", "display module url:" + pageUrl);
        // Without a URL the screen closes at once and none of the list setup below runs.
        if (TextUtils.isEmpty(pageUrl)) {
            finish();
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ModuleBookAdapter(getContext());
        adapter.setOnItemClickListener(new BookItemClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullLoadListener(new BookPullLoadListener(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DisplayUtils.dp2px(5.0F)));
        presenter = new BookDisplayPresenterImpl<>(this);
        // Adds the page size when it is absent, so ...&pageNo=1 becomes ...&pageNo=1&pageSize=10.
        // It joins with &, so the URL must already have a query.
        if (!pageUrl.contains("&pageSize=")){
            pageUrl = pageUrl + "&pageSize=" + pageSize;
        }
        presenter.requestBooks(pageUrl);
    }

    /**
     * Adapter over a growing list of books that starts empty, with BookItemDelegate as its only
     * row type.
     */
    static class ModuleBookAdapter extends MultiItemTypeAdapter<Book> {
        public ModuleBookAdapter(Context context) {
            this(context, new ArrayList<>());
        }
        public ModuleBookAdapter(Context context, List<Book> datas) {
            super(context, datas);
            addItemViewDelegate(new BookItemDelegate(this, context));
        }
    }

    /**
     * Keeps at most the first six characters, so an eight-character name loses its last two;
     * author must not be null.
     */
    static String truncateAuthor(String author) {
        if (author.length() <= 6) {
            return author;
        }
        return author.substring(0, 6);
    }

    @Override
    public void onRequestBooks(List<Book> list, int pages) {
        // Also reached with null from the request error path: nothing is appended, the page
        // number goes back to the last page shown, and the pull ends.
        if (list == null || adapter == null) {
            if (list == null && pageNo > 1) {
                pageUrl = pageUrl.replace("pageNo=" + pageNo, "pageNo=" + (pageNo - 1));
                pageNo--;
            }
            recyclerView.loadCompleted(true);
            return;
        }
        totalPages = pages;
        // New rows go after the current ones: with 10 shown and 10 received, 10 rows are inserted
        // from position 10.
        int startPosition = adapter.getDataCount();
        adapter.getDatas().addAll(list);
        adapter.notifyItemRangeInserted(startPosition, list.size());
        recyclerView.loadCompleted(true);
    }
}
