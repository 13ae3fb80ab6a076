/*
 * Shows one ranking at a time, with a vertical tab list of rankings beside that ranking's books.
 * requestData asks the presenter for the rankings. The reply builds the tabs and loads the first
 * ranking's books, and each tab selection loads another ranking through the same presenter. The
 * tab listener and the book adapter read or write rankTitle, the toolbar title and currentRankId
 * directly.
 */
package com.dravara.daxiong.ui.ranking;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qb.daxiong.R;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.common.widget.PullLoadRecyclerView;
import com.dravara.daxiong.common.RecyclerViewSpacesItemDecoration;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.RankingDataModel;
import com.dravara.daxiong.ui.base.BaseReportActivity;
import com.dravara.daxiong.ui.bookdetail.BookDetailActivity;
import com.dravara.daxiong.ui.search.SearchActivity;
import com.dravara.daxiong.widget.tab.VerticalTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排行榜具体信息
 */
public class RankingInfoActivity extends BaseReportActivity implements RankingView {
    public static final String KEY_RANK_ID = "rankId";
    public static final String KEY_TITLE = "rankTitle";

    @BindView(R.id.ranking_tab_layout)
    VerticalTabLayout mTabLayout;
    @BindView(R.id.rv_rank_book)
    PullLoadRecyclerView mBookRv;
    String rankTitle = "";

    RankingPresenterImpl presenter;
    private BaseQuickAdapter<Book, BaseViewHolder> bookAdapter;
    String currentRankId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking_charts;
    }

    @Override
    public String getPageName() {
        return "排行榜页面";
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Consumes every menu click; only the search item opens SearchActivity.
        mToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.ac_ranking_search) {
                startActivity(new Intent(this, SearchActivity.class));
            }
            return true;
        });
        if (getIntent() != null) {
            rankTitle = getIntent().getStringExtra(KEY_TITLE);
        }
        // getStringExtra returns null when the extra is absent. In that case, and for an empty
        // title, the layout's default title stays.
        if (TextUtils.isEmpty(rankTitle)) return;
        mTitleTv.setText(rankTitle);
    }

    @Override
    protected void initView() {
        setUnBinder(ButterKnife.bind(this));
        initBookList();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so anything the base class runs during creation already
        // finds a presenter. requestData still rebuilds it if onDestroy cleared it.
        presenter = new RankingPresenterImpl<>(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void requestData() {
        super.requestData();
        if (null == presenter) {
            presenter = new RankingPresenterImpl<>(this);
        }
        presenter.requestRankingInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ranking, menu);
        return true;
    }

    @Override
    public void onRequestRankingInfo(List<RankingDataModel> rankings) {
        // A null or empty list leaves the screen untouched. Otherwise the first ranking becomes
        // the title and its books are requested.
        if (null == rankings || rankings.size() <= 0) return;
        rankTitle = rankings.get(0).getName();
        mTitleTv.setText(rankTitle);
        setupTabs(rankings);
        presenter.requestRankingBooks(rankings.get(0).getId());
    }

    @Override
    public void onRequestRankingBooks(List<Book> data, String rankId) {
        if (null == data || data.size() <= 0) return;
        // currentRankId is set before setNewData because binding rows switches on it. A null or
        // empty list is ignored, so the previous books and id stay.
        currentRankId = rankId;
        bookAdapter.setNewData(data);
    }

    private void setupTabs(List<RankingDataModel> rankings) {
        RankingTabSelectedListener tabListener = new RankingTabSelectedListener(this, rankings);
        mTabLayout.addOnTabSelectedListener(tabListener);
        RankingTabAdapter tabAdapter = new RankingTabAdapter(this, rankings);
        mTabLayout.setTabAdapter(tabAdapter);
    }

    /**
     * Keeps at most the first 10 characters, e.g. a 12-character name loses its last 2.
     */
    static String truncate(String author) {
        return author.length() <= 10 ? author : author.substring(0, 10);
    }

    private void initBookList() {
        mBookRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBookRv.addItemDecoration(new RecyclerViewSpacesItemDecoration(RecyclerViewSpacesItemDecoration.Direction.TOP, DisplayUtils.dp2px(23.0F)));
        // The adapter is built once. The click handler reads the book id from the adapter's
        // current data at the clicked position and passes it as the bookId extra.
        if (null == bookAdapter) {
            bookAdapter = new RankingBookAdapter(this, R.layout.item_ranking_book);
            bookAdapter.setOnItemClickListener((adapter, view, position) -> {
                int bookId = ((Book) adapter.getData().get(position)).getId();
                Intent intent = new Intent(getContext(), BookDetailActivity.class);
                intent.putExtra("bookId", bookId);
                startActivity(intent);
            });
        }
        mBookRv.setAdapter(bookAdapter);
        // Pull to refresh and load more are off, since the presenter fetches each ranking's books
        // in a single request.
        mBookRv.getPullRefreshLayout().setLoadMoreEnable(false);
        mBookRv.getPullRefreshLayout().setRefreshEnable(false);
        mBookRv.getPullRefreshLayout().setTwinkEnable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the ranking_list event on each resume with the title current at that moment.
        // That title is null if no title extra was given and no ranking has loaded yet.
        Map<String, String> map = new HashMap<>(16);
        // 选中的排行榜类别
        map.put("rankName", rankTitle);
        MobclickAgent.onEvent(mContext, "ranking_list", map);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Clearing the field lets a later requestData create a fresh presenter.
            presenter.onDetach();
            presenter = null;
        }
    }
}
