/*
 * Shows a paged list of finished books, which the user can filter by gender, type and tags. The
 * intent's gender extra picks the title. initView wires pull-to-refresh, the list with its
 * load-more scroll listener, and the filter popup. The toolbar filter button opens the popup only
 * when the network is up and the list has data. Confirming a filter resets page to 1 and requests
 * again. requestData asks for the current page with the stored filters, and onRequestFinishedData
 * either replaces or appends the list and sets the adapter's load state. LoadMoreListener and
 * RefreshListener change page directly, and they read totalPages and refreshLayout.
 */
package com.dravara.daxiong.ui.finished;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lxj.xpopup.XPopup;
import com.qb.daxiong.R;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.common.RecyclerViewSpacesItemDecoration;
import com.dravara.daxiong.common.adapter.CommonBookAdapter;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.ui.base.BaseReportActivity;
import com.dravara.daxiong.ui.bookdetail.BookDetailActivity;
import com.dravara.daxiong.ui.finished.filter.FilterOptionsPopup;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.util.List;
import java.util.Set;

public class FinishedActivity extends BaseReportActivity implements FinishedMvpView, MultiItemTypeAdapter.OnItemClickListener<Book>, FilterOptionsPopup.FilterOptionsConfirmListener {

    /**
     * This is the intent extra key. 1 selects the male title, 2 the female title, and any other
     * value the generic title.
     */
    public final static String GENDER = "gender";
    public final static int GENDER_MALE = 1;
    public final static int GENDER_FEMALE = 2;
    /**
     * The current page, starting at 1. LoadMoreListener increments it before loading.
     * RefreshListener and onOptionConfirm reset it to 1, and onRequestFinishedData replaces it
     * with the page number from the response.
     */
    int page = 1;
    /**
     * Starts at 1 and is replaced by each non-empty response. LoadMoreListener stops loading once
     * page exceeds it.
     */
    int totalPages = page;
    private String pageName;
    private RecyclerView recyclerView;
    private CommonBookAdapter adapter;
    FilterOptionsPopup filterView;
    TextView filterTextView;
    /**
     * The filters sent with every request. Null means the filter is not applied.
     */
    private Integer typeFilter = null;
    private String tagFilter = null;
    private Integer gender = null; // 1 男2 女

    /**
     * Created in onCreate before super.onCreate and detached in onDestroy. requestData recreates
     * it if it is null.
     */
    private FinishedPresenter<FinishedActivity> presenter;

    PullRefreshLayout refreshLayout;

    /**
     * 获取标签的id集合
     */
    private String joinIds(Set<Integer> set) {
        // Returns "" for a null or empty set. Otherwise ids are comma-joined in iteration order,
        // e.g. {3, 7} gives "3,7".
        // Hashset（等等）-->比如这些集合，迭代器取出元素的顺序，不是它添加的顺序
        // arraylist-->添加一个值，迭代器取出来的顺序，跟你添加的顺序是一样的
        if (set != null && set.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Integer id : set) {
                // Each id is followed by a comma. The last comma is removed below.
                builder.append(id + ",");
            }
            String originalIds = builder.toString();
            if (originalIds.endsWith(",")) {
                //解决逗号问题,去掉逗号
                originalIds = originalIds.substring(0, originalIds.length() - 1);
            }
            return originalIds;
        }
        return "";
    }

    /**
     * True only when the adapter holds at least one item. The filter button does nothing while
     * this is false.
     */
    private boolean hasData() {
        return adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0;
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.activity_finished_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // An existing adapter is kept, so its contents survive a repeated call.
        if (adapter == null) {
            adapter = new CommonBookAdapter(getContext());
        }
        // When scrolling reaches the end, this listener advances page and triggers loading.
        recyclerView.addOnScrollListener(new LoadMoreListener(this));
        adapter.setOnItemClickListener(this);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(RecyclerViewSpacesItemDecoration.Direction.TOP, DisplayUtils.dp2px(16.0F)));
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_finished;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The default is -1 when there is no int extra. A string extra overrides it if
        // Integer.valueOf parses it, for example "2" gives the female title. A parse failure keeps
        // the int value.
        gender = getIntent().getIntExtra(GENDER, -1);
        // gender 也可能以字符串形式传入
        String genderS = getIntent().getStringExtra(GENDER);
        if (!TextUtils.isEmpty(genderS)) {
            try {
                gender = Integer.valueOf(genderS);
            } catch (Exception e) {
            }
        }
        int pageNameRes = R.string.title_finished; // 完本
        // gender always holds a value here because getIntExtra never returns null, so the unboxing
        // comparison cannot fail.
        if (GENDER_MALE == gender) {
            pageNameRes = R.string.title_male_finished;
        } else if (GENDER_FEMALE == gender) {
            pageNameRes = R.string.title_female_finished;
        }
        pageName = getString(pageNameRes);
        mTitleTv.setText(pageName);
    }

    @Override
    protected void initView() {
        setUnBinder(ButterKnife.bind(this));
        //下拉刷新
        refreshLayout = findViewById(R.id.finished_refresh_layout);
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_fresh_header, null);
        refreshLayout.setHeaderView(view);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        initRecyclerView();
        // The popup is seeded with the filters in effect when the view is built, and it is reused
        // for every later opening.
        filterView = new FilterOptionsPopup(mContext, typeFilter, gender, tagFilter);
        filterView.setFilterOptionsConfirmListener(this);
    }

    @Override
    public void onBackPressed() {
        // The popup is closed and released before leaving, so it is not left showing over a
        // finishing activity.
        if (filterView != null) {
            if (filterView.isShow()) {
                filterView.dismiss();
            }
            filterView = null;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate so the presenter already exists while the base activity
        // sets itself up.
        presenter = new FinishedPresenter<>(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_finished, menu);
        MenuItem item = menu.findItem(R.id.action_filter);
        // The custom action view replaces the menu icon. FinishedFilterPopupListener later
        // restyles filterTextView.
        item.setActionView(R.layout.menu_finished_filter);
        filterTextView = item.getActionView().findViewById(R.id.finished_filter);
        //筛选按钮的点击监听
        filterTextView.setOnClickListener(v -> {
            // Without network, a toast is shown. Without list data, the click is ignored silently.
            if (!isNetworkConnected()) {
                toast(R.string.network_error_toast);
                return;
            } else if (!hasData()) { // 没有列表数据 不支持筛选
                return;
            }
            XPopup.Builder builder = new XPopup.Builder(mContext);
            // The popup is anchored to the toolbar. The popupInfo settings and the callback below
            // are assigned after show() is called.
            builder.atView(mToolbar).asCustom(filterView).show();
            // 弹窗不可拖动、无阴影背景、点击外部关闭
            filterView.popupInfo.enableDrag = false;
            filterView.popupInfo.hasShadowBg = false;
            filterView.popupInfo.isDismissOnTouchOutside = true;
            filterView.popupInfo.xPopupCallback = new FinishedFilterPopupListener(this);
        });
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is nulled after detaching, so a later requestData would build a new one.
        if (presenter != null) {
            presenter.onDetach();
            presenter = null;
        }
        if (filterView != null) {
            if (filterView.isShow()) {
                filterView.dismiss();
            }
            filterView = null;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, Book model) {
        Intent intent = new Intent(this, BookDetailActivity.class);
        // The book detail screen reads the id from the "bookId" extra.
        intent.putExtra("bookId", model.getId());
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    @Override
    public void onOptionConfirm(Integer type, Set<Integer> boyTags, Set<Integer> girlTags, Integer gender) {
        // Changed filters make earlier pages invalid, so loading restarts from the first page.
        page = 1;
        String tagIds = null;
        typeFilter = type;
        this.gender = gender;
        // boyTags and girlTags must be non-null. The boys' come first, e.g. {21,22} and {5} give
        // "21,22,5". Both empty leaves tagIds null, which clears the tag filter.
        if (boyTags.size() <= 0) {
            if (girlTags.size() > 0) {
                tagIds = joinIds(girlTags);
            }
        } else {
            if (girlTags.size() > 0) {
                tagIds = joinIds(boyTags) + "," + joinIds(girlTags);
            } else {
                tagIds = joinIds(boyTags);
            }
        }

        if (null != adapter)
            adapter.setLoadState(2);

        if (null != presenter) {
            // tagFilter is only updated when a request is actually sent. Later load-more and
            // refresh calls then reuse the same tags.
            presenter.requestFinishedData(typeFilter, tagIds, this.gender, page);
            tagFilter = tagIds;
        }
    }

    @Override
    public void onRequestFinishedData(List<Book> models, int newPage, int pages, int counts) {
        // A null or empty result leaves page, totalPages and the list untouched.
        if (adapter == null) return;

        if (models == null || models.size() <= 0) {
            return;
        }

        page = newPage;
        totalPages = pages;
        // Page 1 replaces the whole list. The load state is 3 while more pages remain and 1
        // otherwise. For example, pages 5 gives 3, and pages 1 gives 1.
        if (page == 1) {
            adapter.clear(); // 重置状态的时候刷新adapter
            adapter.resetData(models);
            adapter.setLoadState(page < pages ? 3 : 1);
        } else {
            if (page <= pages) {
                // Page 1 results end with a marker Book that FinishedPresenter appends. New items
                // are passed with the index of the current last item.
                adapter.addData(models, adapter.getDatas().size() - 1);
                adapter.setLoadState(page < pages ? 3 : 1);
            } else {
                // A page number beyond the reported page count only sets the load state to 1 and
                // adds nothing.
                adapter.setLoadState(1);
            }
        }


    }

    @Override
    protected void requestData() {
        super.requestData();
        if (presenter == null) {
            presenter = new FinishedPresenter<>(this);
        }
        // Uses the stored page and filters, so a refresh or load-more keeps the last confirmed
        // filter.
        presenter.requestFinishedData(typeFilter, tagFilter, gender, page);
    }

}
