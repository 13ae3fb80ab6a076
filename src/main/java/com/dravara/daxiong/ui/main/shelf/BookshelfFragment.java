/*
 * Runs the bookshelf tab on a state layout. On first display, on retry and on certain bus events,
 * loadData asks BookshelfPresenterImpl for the shelf and the sign-in state. onRequestBookShelfData
 * leaves manage mode, fills NewBookshelfAdapter and, when the shelf is empty, requests recommended
 * books for the adapter's empty view. Taps go through onBookClick, which toggles a selection or
 * opens the reader depending on manageMode. Deletion is confirmed in a popup that fills
 * selectedIds, and its result reloads the shelf; the popups and the refresh listener receive the
 * fragment itself.
 */
package com.dravara.daxiong.ui.main.shelf;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.dravara.common.event.BusEvent;
import com.dravara.common.state.StateLayoutManager;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.daxiong.bean.BookShelfData;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.BookDatas;
import com.dravara.daxiong.data.network.model.BookShelfDataModel;
import com.dravara.daxiong.report.ReportManager;
import com.dravara.daxiong.ui.base.BaseStateFragment;
import com.dravara.daxiong.ui.search.SearchActivity;
import com.dravara.daxiong.ui.main.shelf.adapter.NewBookshelfAdapter;
import com.dravara.daxiong.ui.main.shelf.adapter.ShelfRvDecoration;
import com.general.router.Router;
import com.lxj.xpopup.XPopup;
import com.qb.daxiong.R;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架页 (MainActivity tab 1): the user's books, the last one read as the top card and the rest in
 * a grid; an empty shelf shows recommended books instead. The title bar holds search, the sign-in
 * badge and the "more" menu; manage mode swaps it for select all / done and shows the delete bar.
 */
public class BookshelfFragment extends BaseStateFragment implements BookshelfView {

    /**
     * Columns in the grid, and also the span the top card takes so that it fills a whole row.
     */
    private static final int SPAN_COUNT = 3;
    /**
     * How many recommended books are asked for when the shelf is empty.
     */
    private static final int RECOMMEND_SIZE = 6;

    FrameLayout mToolbar;
    TextView mAllSelectedTv;
    ImageView mSearchIv;
    TextView mTitleTv;
    FrameLayout mSignLayout;
    ImageView mSignIv;
    ImageView mMoreIv;
    TextView mManageFinishedTv;
    PullZoomRecyclerView mShelfRv;
    RelativeLayout mLoadingLayout;
    PullRefreshLayout refreshLayout;
    private TextView mDeleteTv;

    /**
     * Saved in onAttach and used for inflating, intents and routing.
     */
    Context context;
    ReportManager analytics;
    BookshelfPresenterImpl<BookshelfFragment> presenter;
    NewBookshelfAdapter adapter;
    RecommendBookAdapter recommendAdapter;
    private Unbinder unbinder;

    /** The ids of the books being deleted; ShelfDeleteConfirmPopup fills it on confirm. */
    final List<Integer> selectedIds = new ArrayList<>();
    /**
     * Set on every shelf result: true when the data is null or empty.
     */
    boolean isShelfEmpty;
    /**
     * Read by onBookClick to choose between selecting and opening a book; only setManageMode
     * changes it.
     */
    private boolean manageMode;
    /** 1 when the select-all button has selected every book (it then clears them), else 0. */
    private int selectAllState;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public String getPageName() {
        return "书架";
    }

    @Override
    protected void createContentView() {
        // No loading or empty view is registered: loading uses mLoadingLayout, and an empty shelf
        // shows the adapter's own empty view. Both retries call loadData directly, with no
        // connectivity check.
        stateView = StateLayoutManager.newBuilder(mContext)
                .contentView(R.layout.fragment_bookshelf)
                .errorView(getErrorLayout())
                .netWorkErrorView(getNetworkErrorLayout())
                .errorRetryViewId(R.id.tv_refresh_request)
                .netWorkErrorRetryViewId(R.id.tv_refresh_network)
                .onRetryListener(this::loadData)
                .onNetworkListener(this::loadData)
                .build();
    }

    @Override
    public void initView(View v) {
        unbinder = ButterKnife.bind(this, v);
        analytics = reportPresenter;
        presenter = new BookshelfPresenterImpl<>(this);
        refreshLayout = v.findViewById(R.id.refresh_bookshelf);
        // The header is inflated against refreshLayout for its layout params but left unattached,
        // because setHeaderView adds it.
        refreshLayout.setHeaderView(LayoutInflater.from(context).inflate(R.layout.rvkit_refresh_header, refreshLayout, false));
        mDeleteTv = v.findViewById(R.id.tv_shelf_delete);

        adapter = new NewBookshelfAdapter(context);
        adapter.setPullZoomView(mShelfRv);
        // The top card (type 1) spans the row; the other books share it three to a row.
        adapter.setGridSpanSizeLookup((manager, viewType, position) -> viewType == 1 ? SPAN_COUNT : 1);
        mShelfRv.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        // 16 dp is turned into pixels for the spacing between grid items.
        mShelfRv.addItemDecoration(new ShelfRvDecoration(DisplayUtils.dp2px(16)));
        mShelfRv.setAdapter(adapter);

        // Shown by the shelf adapter while it has no books.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_shelf_empty, mShelfRv, false);
        RecyclerView recommendRv = emptyView.findViewById(R.id.rv_shelf_recommend);
        // Starts empty; onRequestRecommendBooks fills it once an empty shelf has asked for
        // recommendations.
        recommendAdapter = new RecommendBookAdapter(this, R.layout.item_shelf_recommend, new ArrayList<>());
        recommendRv.setLayoutManager(new LinearLayoutManager(context));
        recommendRv.setAdapter(recommendAdapter);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void initListener() {
        // The refresh listener is given the fragment itself.
        refreshLayout.setOnRefreshListener(new BookshelfRefreshListener(this));
        mDeleteTv.setOnClickListener(this::onClick);
        // Taps on a whole item and on its child views both reach onBookClick, so a book can be
        // selected or opened wherever it is touched.
        adapter.setOnItemClickListener((a, view, position) -> onBookClick(position));
        adapter.setOnItemChildClickListener((view, childView, position, item) -> onBookClick(position));
        // A recommended book opens its detail page by the tapped item's id, not the reader.
        recommendAdapter.setOnItemClickListener((a, view, position) -> Router.with(context)
                .uri("mango://book.detail.page?bookId=" + recommendAdapter.getItem(position).getId()).go());
    }

    @Override
    protected void onContentReady() {
        loadData();
    }

    private void loadData() {
        // The two requests are sent one after the other and answered through separate callbacks.
        presenter.requestBookShelfData();
        presenter.requestSignState();
    }

    /**
     * Forwarded by MainActivity: a book added to the shelf (1), a login or logout (3), or the
     * reader / points center closed (19) reload the shelf and the sign-in badge.
     */
    @Override
    public void onBusEvent(BusEvent event) {
        int type = event.getEventType();
        // presenter is null until initView has run, so events that arrive earlier are ignored
        // instead of loading; any other event type is ignored too.
        if (presenter != null && (type == 1 || type == 3 || type == 19)) {
            loadData();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_all:
                // From state 0 every book is selected and the state becomes 1; from state 1 every
                // selection is cleared and the state goes back to 0.
                adapter.setBooksAllSelectState(selectAllState == 0);
                setSelectAllState(selectAllState == 0 ? 1 : 0);
                break;
            case R.id.iv_shelf_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
            case R.id.fl_shelf_sign:
                Router.with(context).uri("mango://point.center.page").go();
                break;
            case R.id.iv_shelf_more:
                new XPopup.Builder(context).atView(mMoreIv).asCustom(new ShelfPopMenu(this, context)).show();
                break;
            case R.id.tv_manage_finished:
                setManageMode(false);
                break;
            case R.id.tv_shelf_delete:
                // With nothing selected a hint is shown instead of the popup.
                if (adapter.getSelectedBookIds().isEmpty()) {
                    toast(R.string.shelf_delete_none_hint);
                } else {
                    // Ids left from a delete that failed must not go out again.
                    selectedIds.clear();
                    new XPopup.Builder(context).asCustom(new ShelfDeleteConfirmPopup(this, context)).show();
                }
                break;
            default:
                break;
        }
    }

    /** Manage mode: books are selected by tapping them, and the delete bar replaces pull to refresh. */
    public void setManageMode(boolean manage) {
        // All toolbar controls switch together: managing shows select all, done and delete,
        // browsing shows search, sign-in and more. Pull to refresh is off while managing, so no
        // pull can start a reload whose result would leave manage mode.
        manageMode = manage;
        adapter.setEditMode(manage);
        int managing = manage ? View.VISIBLE : View.GONE;
        int browsing = manage ? View.GONE : View.VISIBLE;
        mAllSelectedTv.setVisibility(managing);
        mManageFinishedTv.setVisibility(managing);
        mDeleteTv.setVisibility(managing);
        mSearchIv.setVisibility(browsing);
        mSignLayout.setVisibility(browsing);
        mMoreIv.setVisibility(browsing);
        mTitleTv.setText(manage ? R.string.shelf_manage_title : R.string.shelf_title);
        refreshLayout.setRefreshEnable(!manage);
    }

    public void setSelectAllState(int state) {
        selectAllState = state;
        // The label names what the next tap does: in state 1 it offers to unselect all.
        mAllSelectedTv.setText(state == 1 ? R.string.shelf_unselect_all : R.string.shelf_select_all);
    }

    /** Selects or deselects the book in manage mode, otherwise opens it in the reader. */
    private void onBookClick(int position) {
        // Out-of-range positions are ignored instead of reaching getItem.
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        BookShelfDataModel book = adapter.getItem(position);
        if (manageMode) {
            adapter.setShelfItemSelectMode(position, !book.isSelected());
            // The select-all state is recomputed after each toggle: with 5 books, selecting the
            // fifth makes it 1, and deselecting any one of them puts it back to 0.
            setSelectAllState(adapter.getSelectedBookIds().size() == adapter.getData().size() ? 1 : 0);
        } else {
            Router.with(context).uri("mango://book.reader?bookId=" + book.getBookId()).go();
        }
    }

    @Override
    public void onRequestBookShelfData(BookShelfData data) {
        showContent();
        // Any shelf result ends manage mode, which also turns pull to refresh back on.
        if (manageMode) {
            setManageMode(false);
        }
        // Set before setList, so it always matches the result being shown.
        isShelfEmpty = data == null || data.isEmpty();
        adapter.setList(data);
        // Recommendations are asked for only when the shelf is empty; otherwise recommendAdapter
        // keeps what it had.
        if (isShelfEmpty) {
            // The presenter sends the third and fourth values as the page number and page size.
            presenter.requestRecommendBooks(0, 0, 1, RECOMMEND_SIZE);
        }
    }

    @Override
    public void onRequestSignState(boolean hasSigned) {
        mSignIv.setImageResource(hasSigned ? R.mipmap.ic_shelf_signed : R.mipmap.ic_shelf_sign);
    }

    @Override
    public void onRequestRecommendBooks(BookDatas<List<Book>> data) {
        // data is used without a null check, so the presenter must pass a non-null result.
        recommendAdapter.setList(data.getData());
    }

    @Override
    public void onRequestDeleteBookshelf(boolean success) {
        // Whether or not the delete worked, manage mode ends and the shelf is reloaded, so books
        // that were not deleted are shown again.
        setManageMode(false);
        presenter.requestBookShelfData();
    }

    @Override
    public void showLoading() {
        // Replaces the state layout's loading: only the in-page loading layout is shown or hidden,
        // and only when it exists.
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.GONE);
        }
    }

    public void toast(@StringRes int resId) {
        toast(getString(resId));
    }

    @Override
    public void onDestroy() {
        // The presenter is detached and the views are unbound before the base class finishes
        // destroying.
        if (presenter != null) {
            presenter.onDetach();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
