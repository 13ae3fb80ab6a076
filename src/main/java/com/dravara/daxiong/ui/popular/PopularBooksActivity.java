/*
 * Screen that shows one paged book list chosen by a type code from the intent. Codes 3, 4 and 5
 * pick the title, and the type is sent with every page request. requestData resets to page 1 and
 * asks the presenter for the first page. The presenter calls back onRequestPopularBooks, which
 * fills the adapter and records the page count that PopularBooksLoadListener uses to fetch later
 * pages on pull-up.
 */
package com.dravara.daxiong.ui.popular;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qb.daxiong.R;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.common.widget.PullLoadRecyclerView;
import com.dravara.daxiong.common.RecyclerViewSpacesItemDecoration;
import com.dravara.daxiong.common.adapter.CommonBookAdapter;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.BookDatas;
import com.dravara.daxiong.ui.base.BaseReportActivity;

import java.util.List;

/**
 * 本周热门、女生精选、男生精选书单
 */
public class PopularBooksActivity extends BaseReportActivity implements PopularBooksView {

    /**
     * Intent extra key, read both as an int and as a string.
     */
    public static final String TYPE = "type";
    @BindView(R.id.rv_popular_books)
    PullLoadRecyclerView mPopularBooksRv;
    private String pageName;

    PopularBooksPresenterImpl<PopularBooksActivity> presenter;
    CommonBookAdapter adapter;
    int page = 1;
    int type;
    int totalPages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_popularbooks;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Any type other than 3, 4 or 5 leaves pageName unset for both the title and getPageName.
        if (3 == type) {
            pageName = getString(R.string.weekly_popular);
        } else if (4 == type) {
            pageName = getString(R.string.girl_chosen);
        } else if (5 == type) {
            pageName = getString(R.string.boy_chosen);
        }
        mTitleTv.setText(pageName);
    }

    @Override
    protected void initView() {
        setUnBinder(ButterKnife.bind(this));
        setupRecyclerView();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The type is read before super.onCreate so setup triggered from there already sees it. An
        // int extra defaults to 3. A numeric string extra overrides it, so "5" gives 5, while a
        // non-numeric string keeps the int value.
        type = getIntent().getIntExtra(TYPE, 3);
        String typeString = getIntent().getStringExtra(TYPE);
        if (!TextUtils.isEmpty(typeString)) {
            try {
                type = Integer.valueOf(typeString);
            } catch (Exception e) {
            }
        }
        super.onCreate(savedInstanceState);
    }

    private void setupRecyclerView() {
        adapter = new CommonBookAdapter(this, true);
        adapter.setOnItemClickListener(new PopularBooksItemClickListener(this));
        mPopularBooksRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mPopularBooksRv.addItemDecoration(new RecyclerViewSpacesItemDecoration(RecyclerViewSpacesItemDecoration.Direction.TOP, DisplayUtils.dp2px(16f)));
        mPopularBooksRv.setOnPullLoadListener(new PopularBooksLoadListener(this));
        mPopularBooksRv.setAdapter(adapter);
    }

    @Override
    public void onRequestPopularBooks(BookDatas<List<Book>> booksData, int pages) {
        if (booksData.getData() != null && booksData.getData().size() > 0) {
            // totalPages changes only on a non-empty page, so an empty result keeps the previous
            // limit.
            this.totalPages = pages;
            adapter.setData(booksData.getData());
            adapter.notifyDataSetChanged();
        } else {
            showEmptyDataView();
        }
        // Called on both branches so the pull-load view leaves its loading state either way.
        mPopularBooksRv.loadCompleted();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadData();
    }

    @Override
    protected void requestData() {
        super.requestData();
        if (presenter == null) {
            presenter = new PopularBooksPresenterImpl<>(this);
        }
        // Every full request restarts at page 1, with offset 0 and 10 books per page.
        page = 1;
        // Clearing before the request keeps old rows from mixing with the new first page.
        adapter.clear();
        presenter.requestPopularBooks(0,page, 10, type);
    }
}
