/*
 * Search screen whose three panels in stateViews are shown one at a time: the hint panel (popular
 * books and history), as-you-type suggestions, and paged results. Each edit makes the text watcher
 * request suggestions, which onRequestSearchContent shows as state 1. The keyboard action requests
 * books, and onRequestSearchBooks shows them as state 2 or falls back to an empty view that pages
 * in recommended books. currentPage, totalPages, searchKeyword and pageSize are package-visible
 * fields kept for paging. requestData relies on historyAdapter, which initView creates.
 */
package com.dravara.daxiong.ui.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.general.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.qb.daxiong.R;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.common.utils.LogUtils;
import com.dravara.common.widget.PullLoadRecyclerView;
import com.dravara.common.widget.rv.SpaceItemDecoration;
import com.dravara.daxiong.common.RecommendAdapter;
import com.dravara.daxiong.common.RecyclerViewSpacesItemDecoration;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.BookDatas;
import com.dravara.daxiong.data.network.model.LocalSearchHistoryItemBean;
import com.dravara.daxiong.data.network.model.SearchResultBean;
import com.dravara.daxiong.ui.base.BaseReportActivity;
import com.dravara.daxiong.ui.search.adapter.HistoryRvAdapter;
import com.dravara.daxiong.ui.search.adapter.PopularRvAdapter;
import com.dravara.daxiong.ui.search.adapter.SearchResultRvAdapter;
import com.dravara.daxiong.ui.search.adapter.SearchingRvAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseReportActivity implements SearchView {


    @BindView(R.id.ll_content)
    LinearLayout mContentLayout;
    @BindView(R.id.edt_search)
    public EditText mSearchEdt;
    @BindView(R.id.layout_search_hint)
    LinearLayout mSearchHintLayout;
    @BindView(R.id.rv_popular_search)
    RecyclerView mPopularRv;
    @BindView(R.id.rv_search_history)
    RecyclerView mHistoryRv;
    /**
     * Holds the history list and its delete icon; hidden while history is empty, and shown again
     * by showStateView(0) when history exists.
     */
    @BindView(R.id.rv_search_history_box)
    ViewGroup historyBox;
    @BindView(R.id.layout_in_search)
    FrameLayout mSearchingLayout;
    @BindView(R.id.rv_in_search)
    RecyclerView mSearchingRv;
    @BindView(R.id.tv_empty_search_data)
    TextView mEmptyHintTv;
    @BindView(R.id.rv_search_result)
    PullLoadRecyclerView mSearchResultRv;

    private HistoryRvAdapter historyAdapter;
    private PopularRvAdapter popularAdapter;
    private SearchingRvAdapter searchingAdapter;
    SearchResultRvAdapter searchResultAdapter;
    /**
     * Created before super.onCreate so it already exists during the base class's creation;
     * requestData still creates it if null.
     */
    SearchPresenterImpl<SearchActivity> presenter;

    private String defaultHint;
    private Drawable searchIcon;
    /**
     * Written both by search results and by recommendation pages, so it holds the page count of
     * whichever list loaded last.
     */
    int totalPages;
    String searchKeyword;
    SearchTextWatcher textWatcher;

    /*---- 搜索为空的展示 ----*/
    PullLoadRecyclerView emptyDataRv;
    BaseQuickAdapter recommendAdapter;
    /**
     * Page size for every book request on this screen.
     */
    final int pageSize = 10;

    /**
     * Stays 0 in this class; sent as the first argument of the popular-search request.
     */
    private int popularOffset = 0;

    /**
     * The index in this list is the state number: 0 hint panel, 1 suggestions, 2 results, in the
     * order initView adds them.
     */
    private List<View> stateViews = new ArrayList<>(3);

    // 0 初始 ；1 搜索内容 ；2 搜索结果
    private int currentState = 0;

    /**
     * Shows the view at index state and hides the other two with GONE, recording state in
     * currentState. For state 0 it can reshow the history box but never hides it; a state outside
     * 0..2 hides all three.
     */
    private void showStateView(int state) {
        if (state == 0 && historyAdapter.getDataCount() > 0) {
            historyBox.setVisibility(View.VISIBLE);
        }
        currentState = state;
        for (int index = 0; index < stateViews.size(); index++) {
            stateViews.get(index).setVisibility(state == index ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onClick(View v) {
        // Cancel closes the screen from state 0; from states 1 and 2 it returns to the hint panel
        // instead.
        if (v.getId() == R.id.tv_cancel) {
            hideKeyboard();
            if (currentState == 0) {
                finish();
            } else {
                // Clearing the text fires the watcher, which blanks the hint and shows state 0, so
                // the hint must be set again afterwards.
                mSearchEdt.setText("");
                mSearchEdt.setHint(defaultHint);
                showStateView(0);
                showContent();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must precede super.onCreate (see the presenter field).
        presenter = new SearchPresenterImpl<>(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void requestData() {
        super.requestData();
        if (presenter == null) {
            presenter = new SearchPresenterImpl<>(this);
        }
        // Arguments are popularOffset, 1, pageSize and 3; the books come back through
        // onRequestPopularSearchBooks.
        presenter.requestPopularSearchBooks(popularOffset, 1, pageSize, 3);
        // History is reloaded from the names the presenter stores, so historyAdapter must already
        // exist.
        historyAdapter.resetData(presenter.getHistorySearchNames());
        historyAdapter.notifyDataSetChanged();
        showStateView(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus and the soft keyboard are requested 600 ms after each resume rather than at once.
        new Handler().postDelayed(() -> {
            mSearchEdt.requestFocus();
            InputMethodManager inputManager = (InputMethodManager)
                    mSearchEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mSearchEdt, 0);
        }, 600);
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected int getEmptyDataLayoutId() {
        return R.layout.empty_data_layout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_container;
    }

    @Override
    public String getPageName() {
        return getString(R.string.search_page);
    }

    @Override
    protected void initBaseView() {
        // The search layout and then the base state layout are stacked in the container; the state
        // layout holds the empty-data view used by initEmptyDataView.
        LinearLayout layout = findViewById(R.id.ll_base_container);
        layout.addView(LayoutInflater.from(this).inflate(R.layout.activity_search, null));
        layout.addView(stateLayoutManager.getRootLayout());
        // Dark status bar text with ll_search_layout as title bar, white navigation bar with dark
        // icons, and keyboard adjustment left off.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(R.id.ll_search_layout)
                .navigationBarColor(android.R.color.white)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    @Override
    protected void initView() {
        // Binding comes first because every init step below uses the bound fields.
        setUnBinder(ButterKnife.bind(this));
        searchIcon = getResources().getDrawable(R.mipmap.ic_search_grey_17dp);
        // Bounds are required because setCompoundDrawables, unlike
        // setCompoundDrawablesWithIntrinsicBounds, uses the drawable's own bounds.
        searchIcon.setBounds(0, 0, searchIcon.getMinimumWidth(), searchIcon.getMinimumHeight());
        // The order of these adds fixes the state numbers used by showStateView.
        stateViews.add(mSearchHintLayout);
        stateViews.add(mSearchingLayout);
        stateViews.add(mSearchResultRv);
        initSearchInput();
        initPopularView();
        initHistoryView();
        initSearchingView();
        initSearchResultView();
    }

    /**
     *  隐藏键盘
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no view argument, isActive reports whether any view is active in the input method;
        // only then is the keyboard hidden for the search field's window.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mSearchEdt.getWindowToken(), 0);
        }
    }

    /**
     *  保存搜索的历史记录
     */
    void saveLocalSearchName(String name) {
        // Moves the name to the front with no duplicate: an equal entry, found with indexOf, is
        // removed first. The list is then cut to 20, so with 20 entries a new name gives 21 and
        // the oldest is dropped. The whole list is stored through the presenter.
        LocalSearchHistoryItemBean bean = new LocalSearchHistoryItemBean();
        bean.setHistoryName(name);
        int index = historyAdapter.indexOf(bean);
        if (index != -1) {
            historyAdapter.getDatas().remove(index);
        }
        historyAdapter.getDatas().add(0, bean);
        if (historyAdapter.getDatas().size() > 20) {
            List<LocalSearchHistoryItemBean> subList = historyAdapter.getDatas().subList(0, 20);
            historyAdapter.replaceData(subList);
        }
        historyAdapter.notifyDataSetChanged();
        presenter.putHistorySearchName(historyAdapter.getDatas());
    }

    final void searchBooks(String name) {
        // An empty or null name does nothing. Unlike the keyboard action, this path does not save
        // the name to history.
        if (!TextUtils.isEmpty(name)) {
            currentPage = 1;
            if (searchResultAdapter != null) {
                searchResultAdapter.clear();
            }
            presenter.requestSearchBooks(currentPage, pageSize, name);
        }
    }

    private void initHistoryView() {
        historyAdapter = new HistoryRvAdapter(this);
        historyAdapter.setOnItemClickListener(new SearchHistoryClickListener(this));
        mHistoryRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mHistoryRv.addItemDecoration(new SpaceItemDecoration(0, DisplayUtils.dp2px(15.0F)));
        mHistoryRv.setAdapter(historyAdapter);

        ImageView ivDelHistory = findViewById(R.id.search_history_del);
        // Clears the stored history as well as the shown list, then hides the box.
        ivDelHistory.setOnClickListener(v -> {
            presenter.putHistorySearchName(new ArrayList<>());
            historyAdapter.clear();
            historyBox.setVisibility(View.GONE);
        });

        // Checked right after the adapter is created; requestData fills the history later, and
        // showStateView(0) reshows the box when there is data.
        if (historyAdapter.getDataCount() == 0) {
            historyBox.setVisibility(View.GONE);
        } else {
            historyBox.setVisibility(View.VISIBLE);
        }
    }

    private void initEmptyDataView() {
        View emptyView = stateLayoutManager.getEmptyDataView();
        // The empty view is set up only once and kept in emptyDataRv; later calls just clear the
        // recommendations.
        if (emptyDataRv == null) {
            emptyDataRv = (PullLoadRecyclerView) emptyView;
            // 滚动加载
            emptyDataRv.setOnPullLoadListener(new PopularLoadListener(this));
            if (recommendAdapter == null) {
                recommendAdapter = new RecommendAdapter(this);
                View headerView = LayoutInflater.from(this).inflate(R.layout.empty_search_header, null);
                recommendAdapter.setHeaderView(headerView);
                recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Book book = (Book) recommendAdapter.getData().get(position);
                    if (book != null) {
                        // Opens the book detail page through the router, passing the book's id.
                        Router.with(this).uri("mango://book.detail.page?bookId=" + book.getId()).go();
                    }
                });
            }
            emptyDataRv.setAdapter(recommendAdapter);
            emptyDataRv.setLayoutManager(new LinearLayoutManager(getContext()));
            // Added only on first setup, so spacing is not stacked on each empty result.
            emptyDataRv.addItemDecoration(new RecyclerViewSpacesItemDecoration(RecyclerViewSpacesItemDecoration.Direction.TOP,
                    DisplayUtils.dp2px(19.0F), true));
        } else {
            if (recommendAdapter != null) {
                recommendAdapter.getData().clear();
                recommendAdapter.notifyDataSetChanged();
            }
        }

    }

    private void initPopularView() {
        popularAdapter = new PopularRvAdapter(this);
        popularAdapter.setOnItemClickListener(new PopularBookClickListener(this));
        // Popular books are laid out in two columns.
        mPopularRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        mPopularRv.setAdapter(popularAdapter);
        mPopularRv.addItemDecoration(new SpaceItemDecoration(0, DisplayUtils.dp2px(15.0F)));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initSearchInput() {
        // Without a KeyEvent only the keyboard's search and done actions are handled. Of a key,
        // only ACTION_DOWN is handled, so one key press does not search twice.
        mSearchEdt.setOnEditorActionListener((v, actionId, event) -> {
            if (null == event && actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            //键盘事件是否为按键或键盘回车
            if ((null == event || event.getAction() == KeyEvent.ACTION_DOWN)
                    && (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                // The hint wins over typed text. A non-empty hint means nothing has been typed
                // since it was set, because the watcher blanks the hint on every edit.
                String name;
                if (!TextUtils.isEmpty(mSearchEdt.getHint())) {
                    currentPage = 1;
                    // Relies on initSearchResultView having run, which initView ensures before any
                    // key event.
                    searchResultAdapter.clear();
                    presenter.requestSearchBooks(currentPage, pageSize, mSearchEdt.getHint().toString());
                    name = mSearchEdt.getHint().toString();
                    saveLocalSearchName(name);
                } else if (!TextUtils.isEmpty(mSearchEdt.getText())) {
                    currentPage = 1;
                    searchResultAdapter.clear();
                    presenter.requestSearchBooks(currentPage, pageSize, mSearchEdt.getText().toString());
                    name = mSearchEdt.getText().toString();
                    saveLocalSearchName(name);
                }
                // The keyboard is hidden whenever the action matched, even when both hint and text
                // are empty.
                hideKeyboard(); //隐藏键盘
            }
            // Returning false leaves the input method's default handling of the action in place.
            return false;
        });

        mSearchEdt.setOnTouchListener((v, event) -> {
            // Index 2 is the right-hand drawable, which holds the delete icon only while the text
            // is non-empty.
            Drawable drawable = mSearchEdt.getCompoundDrawables()[2];
            if (drawable == null) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            // Only a release inside the icon's strip at the right edge counts. For example, with
            // width 1000, right padding 30 and icon width 54, x must exceed 916.
            if (event.getX() > mSearchEdt.getWidth()
                    - mSearchEdt.getPaddingRight()
                    - drawable.getIntrinsicWidth()) {

                // The text goes first: its watcher blanks the hint, which is then set again.
                mSearchEdt.setText("");
                mSearchEdt.setHint(defaultHint);
                mSearchEdt.setCompoundDrawables(searchIcon, null, null, null);

                searchingAdapter.clear();
                showContent();
            }
            // Returning false lets the field still handle the touch for focus and cursor.
            return false;
        });

        // The same instance is reused so onRequestSearchBooks can remove it and add it back
        // without ever attaching two copies.
        if (textWatcher == null) {
            textWatcher = new SearchTextWatcher(this);
        }
        mSearchEdt.addTextChangedListener(textWatcher);
    }

    private void initSearchResultView() {
        searchResultAdapter = new SearchResultRvAdapter(this);
        mSearchResultRv.setOnPullLoadListener(new SearchRefreshListener(this));
        searchResultAdapter.setOnItemClickListener(new SearchBookClickListener(this));
        mSearchResultRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mSearchResultRv.setAdapter(searchResultAdapter);
    }

    private void initSearchingView() {
        searchingAdapter = new SearchingRvAdapter(this);
        mSearchingRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mSearchingRv.setAdapter(searchingAdapter);
        searchingAdapter.setOnItemClickListener(new SearchResultClickListener(this));
        // Touching the suggestion list hides the keyboard; returning false keeps scrolling and
        // item clicks working.
        mSearchingRv.setOnTouchListener((v, event) -> {
            // 点击隐藏键盘
            hideKeyboard();
            return false;
        });
    }

    @Override
    public void onBackPressed() {
        // Back always closes the screen, whatever the state, unlike the cancel button.
        finish();
    }

    @Override
    public void onRequestSearchContent(List<SearchResultBean> resultBeans) {
        // State 1 is shown even with no suggestions; the empty hint then takes the list's place.
        showStateView(1);
        if (resultBeans == null || resultBeans.size() <= 0) {
            mEmptyHintTv.setVisibility(View.VISIBLE);
            mSearchingRv.setVisibility(View.GONE);
        } else {
            mSearchingRv.setVisibility(View.VISIBLE);
            mEmptyHintTv.setVisibility(View.GONE);
            searchingAdapter.resetData(resultBeans);
            searchingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestSearchBooks(BookDatas<List<Book>> bookDatas, final String name) {
        showStateView(2);
        // The word whose results are shown, for their next page.
        searchKeyword = name;
        // totalPages is taken from every response, failed or empty ones included.
        totalPages = bookDatas.getPages();
        // Only status 1 with at least one book shows results; anything else switches to the
        // recommendation list.
        if (bookDatas.getStatus() != 1 || bookDatas.getData() == null || bookDatas.getData().size() <= 0) {
            showEmptyDataView();
        } else {
            searchResultAdapter.setKeyWord(name);
            searchResultAdapter.setData(bookDatas.getData());
            searchResultAdapter.notifyDataSetChanged();
        }

        if (null != mSearchResultRv) {
            // Ends the pull-load spinner whether or not results arrived.
            mSearchResultRv.loadCompleted();
        }
        // After 500 ms the watcher is attached again (once: a copy still attached is removed
        // first) and the icons are made to match the field. Empty text returns to state 0 unless
        // the hint word was searched; otherwise the delete icon is shown.
        new Handler().postDelayed(() -> {
            mSearchEdt.removeTextChangedListener(textWatcher);
            mSearchEdt.addTextChangedListener(textWatcher);
            if (TextUtils.isEmpty(mSearchEdt.getText().toString())) {
                mSearchEdt.setCompoundDrawables(searchIcon, null, null, null);
                if (TextUtils.isEmpty(mSearchEdt.getHint())) {
                    showStateView(0);
                }
            } else {
                // Same delete-icon setup as in the watcher, since the watcher may not have run for
                // this text.
                Drawable deleteIcon = mContext.getResources().getDrawable(R.mipmap.ic_delete_18dp);
                deleteIcon.setBounds(0, 0, deleteIcon.getMinimumWidth(), deleteIcon.getMinimumHeight());
                mSearchEdt.setCompoundDrawables(searchIcon, null, deleteIcon, null);
            }
        }, 500);

    }

    @Override
    public void onRequestPopularSearchBooks(List<Book> books) {
        if (books != null && books.size() > 0) {
            // The first popular book becomes defaultHint, which the keyboard action searches while
            // the field is empty.
            defaultHint = books.get(0).getBookName();
            // Typed text keeps priority: the hint is shown only in an empty field.
            if (TextUtils.isEmpty(mSearchEdt.getText())) {
                mSearchEdt.setHint(defaultHint);
            }
            popularAdapter.resetData(books);
            popularAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shared by result paging and recommendation paging; each new search and each empty view
     * resets it to 1.
     */
    int currentPage = 1;

    @Override
    public void showEmptyDataView() {
        // 每次刷新
        super.showEmptyDataView();
        // Runs before the request so recommendAdapter exists when onRequestPopularBooks appends to
        // it.
        initEmptyDataView();
        if (presenter != null) {
            currentPage = 1;
            if (recommendAdapter != null) {
                recommendAdapter.getData().clear();
                recommendAdapter.notifyDataSetChanged();
            }
            // Recommendations start again from page 1 on each empty result.
            presenter.requestPopularBooks(currentPage, pageSize);
        }
    }

    @Override
    public void onRequestPopularBooks(BookDatas<List<Book>> bookDatas, int totalPages) {
        // An empty page leaves totalPages unchanged; addData appends, so pages build up in the
        // list.
        if (bookDatas.getData() != null && bookDatas.getData().size() > 0) {
            this.totalPages = totalPages;
            recommendAdapter.addData(bookDatas.getData());
            recommendAdapter.notifyDataSetChanged();
        }
        if (emptyDataRv != null) {
            // Ends the load-more spinner of the recommendation list in every case.
            emptyDataRv.loadCompleted();
        }
    }

    /**
     *  搜索框文本监听器
     */
    class SearchTextWatcher implements TextWatcher {
        private SearchActivity activity;

        public SearchTextWatcher(SearchActivity searchActivity) {
            this.activity = searchActivity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtils.v("editable string;" + s);
            // Any edit blanks the hint, so the keyboard action then searches the typed text rather
            // than the popular book.
            activity.mSearchEdt.setHint("");
            // Empty text returns to state 0 with only the search icon. Otherwise the delete icon
            // is added and suggestions are requested for the trimmed text; whitespace-only text
            // therefore requests an empty string.
            if (TextUtils.isEmpty(s.toString())) {
                activity.mSearchEdt.setCompoundDrawables(activity.searchIcon, null, null, null);
                showStateView(0);
            } else {
                Drawable deleteIcon = SearchActivity.this.mContext.getResources().getDrawable(R.mipmap.ic_delete_18dp);
                deleteIcon.setBounds(0, 0, deleteIcon.getMinimumWidth(), deleteIcon.getMinimumHeight());
                activity.mSearchEdt.setCompoundDrawables(activity.searchIcon, null, deleteIcon, null);
                activity.presenter.requestSearchContent(s.toString().trim());
            }
        }
    }
}
