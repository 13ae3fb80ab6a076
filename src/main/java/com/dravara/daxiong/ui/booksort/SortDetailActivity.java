/*
 * Shows the books of one category in a paged, pull-to-refresh list with two filter rows: finish
 * state and word-count band. onCreate reads the category name, gender and finish filter from the
 * Intent, and getSortIndex turns the name into the numeric category id sent to the server.
 * requestData and each filter tap ask SortBooksPresenterImpl for a page of ten; its success
 * callback, onRequestSortBooks, swaps the list or shows the empty text and records pageNo and
 * pageCount. SortDetailPullListener changes those same two fields and calls loadData.
 */
package com.dravara.daxiong.ui.booksort;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qb.daxiong.R;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.common.utils.LogUtils;
import com.dravara.common.widget.PullLoadRecyclerView;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.common.widget.rv.SpaceItemDecoration;
import com.dravara.daxiong.common.adapter.CommonBookAdapter;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.BookDatas;
import com.dravara.daxiong.ui.base.BaseReportActivity;
import com.dravara.daxiong.ui.bookdetail.BookDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 分类列表详情页
 */
public class SortDetailActivity extends BaseReportActivity implements SortBooksView,
        MultiItemTypeAdapter.OnItemClickListener<Book> {
    /**
     * Intent extra keys: BOOK_SORT carries the category name, while GENDER and FINISHED may arrive
     * either as int extras or as numeric strings (see parseIntExtra).
     */
    public static final String BOOK_SORT = "sort";
    public static final String GENDER = "gender";
    public static final String FINISHED = "finished";

    /**
     * Category name from the Intent; it is the page title, the analytics page name and the key
     * looked up by getSortIndex.
     */
    private String sortName;
    /**
     * Category id as a string, or null when the name is in neither mapping.
     */
    private String sortIndex;
    /**
     * A value of -1 means no gender was supplied, and requestData then sends no request.
     */
    private int gender;
    private SortBooksPresenterImpl<SortDetailActivity> presenter;
    @BindView(R.id.sort_detail_refresh_layout)
    PullLoadRecyclerView pullLoadRecyclerView;

    CommonBookAdapter adapter;

    @BindView(R.id.counts_all)
    TextView mCountTv0;
    @BindView(R.id.counts_below_20)
    TextView mCountTv1;
    @BindView(R.id.counts_between_20_and_100)
    TextView mCountTv2;
    @BindView(R.id.counts_above_100)
    TextView mCountTv3;
    @BindView(R.id.finished_all)
    TextView mFinishedTv0;
    @BindView(R.id.finished_already)
    TextView mFinishedTv1;
    @BindView(R.id.finished_loading)
    TextView mFinishedTv2;
    @BindView(R.id.empty_result)
    TextView mEmptyTv;
    /**
     * 是否完结筛选 null - 全部
     */
    private Integer finishedFilter = null;
    /**
     * 整本字数筛选 (null-全部)1-20万字以内 2-20~100万字 3-100万字以上
     */
    private Integer countFilter = null;
    /**
     * Current page and total page count; pageCount starts equal to pageNo, so load-more does
     * nothing before the first response arrives.
     */
    int pageNo = 1;
    int pageCount = pageNo;

    /**
     * Highlights the word-count tab at the given position in orange with an outline and resets the
     * others to gray with no background; positions 0 to 3 follow counts_all, below_20,
     * between_20_and_100, above_100, and any other value highlights none.
     */
    private void selectCountTab(int position) {
        List<TextView> textViews = new ArrayList<>(4);
        textViews.add(mCountTv0);
        textViews.add(mCountTv1);
        textViews.add(mCountTv2);
        textViews.add(mCountTv3);
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setTextColor(position == i ? getResources().getColor(R.color.primaryOrange) : getResources().getColor(R.color.color_666666));
            textViews.get(i).setBackground(position == i ? getResources().getDrawable(R.drawable.shape_outline_orange) : null);
        }
    }

    /**
     * Same highlighting for the three finish tabs: 0 finished_all, 1 finished_already, 2
     * finished_loading.
     */
    private void selectFinishedTab(int position) {
        List<TextView> textViews = new ArrayList<>(3);
        textViews.add(mFinishedTv0);
        textViews.add(mFinishedTv1);
        textViews.add(mFinishedTv2);
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setTextColor(position == i ? getResources().getColor(R.color.primaryOrange) : getResources().getColor(R.color.color_666666));
            textViews.get(i).setBackground(position == i ? getResources().getDrawable(R.drawable.shape_outline_orange) : null);
        }
    }

    /**
     * Parses an extra sent as a string; a missing, empty or non-string extra, or text such as
     * "abc" that fails to parse, yields defaultValue.
     */
    private int parseIntExtra(String name, int defaultValue) {
        String s = getIntent().getStringExtra(name);
        if (!TextUtils.isEmpty(s)) {
            try {
                return Integer.valueOf(s);
            } catch (Exception e) {

            }
        }
        return defaultValue;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The Intent is read before super.onCreate, so the category, gender and finish filter are
        // in place before the base class's onCreate runs.
        sortName = getIntent().getStringExtra(BOOK_SORT);
        sortIndex = this.getSortIndex();
        LogUtils.v("sort name:" + sortName);
        LogUtils.v("sort index:" + sortIndex);
        // Each value is first taken as an int extra with default -1, then replaced by a string
        // extra under the same key if it parses; e.g. FINISHED sent as "1" gives 1, and no extra
        // at all leaves -1.
        gender = getIntent().getIntExtra(GENDER, -1);
        gender = parseIntExtra(GENDER, gender);
        finishedFilter = getIntent().getIntExtra(FINISHED, -1);
        finishedFilter = parseIntExtra(FINISHED, finishedFilter);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setUnBinder(ButterKnife.bind(this));

        mTitleTv.setText(sortName);
        selectCountTab(0);
        // Maps the finish filter to its tab: 0 selects finished_already, 1 selects
        // finished_loading, and -1 or any other value selects finished_all.
        if (finishedFilter == 0) {
            selectFinishedTab(1);
        } else {
            selectFinishedTab(finishedFilter == 1 ? 2 : 0);
        }
        // Pull-to-refresh and load-more events go to SortDetailPullListener, which works on this
        // activity's paging fields.
        pullLoadRecyclerView.setOnPullLoadListener(new SortDetailPullListener(this));
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new CommonBookAdapter(SortDetailActivity.this);
        adapter.setShowBottomTag(true);
        adapter.setOnItemClickListener(this);
        pullLoadRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        pullLoadRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DisplayUtils.dp2px(15f)));
        pullLoadRecyclerView.setAdapter(adapter);
    }

    /**
     * Turns sortName into the server category id: the ten girl names map in array order to 1, 4,
     * 8, 2, 3, 5, 6, 7, 9, 10 and the ten boy names to 21 through 30, so the second girl name
     * yields "4". Each array needs at least ten entries or the indexing throws; a name present in
     * both arrays gets the boy id because it is put later; an unknown name returns null.
     */
    private String getSortIndex() {
        Map<String, Integer> sortIndexMap = new HashMap<>(20);
        String[] girlSorts = getResources().getStringArray(R.array.girl_sort_names);
        sortIndexMap.put(girlSorts[0], 1);
        sortIndexMap.put(girlSorts[1], 4);
        sortIndexMap.put(girlSorts[2], 8);
        sortIndexMap.put(girlSorts[3], 2);
        sortIndexMap.put(girlSorts[4], 3);
        sortIndexMap.put(girlSorts[5], 5);
        sortIndexMap.put(girlSorts[6], 6);
        sortIndexMap.put(girlSorts[7], 7);
        sortIndexMap.put(girlSorts[8], 9);
        sortIndexMap.put(girlSorts[9], 10);

        String[] boySorts = getResources().getStringArray(R.array.boy_sort_names);
        for (int start = 21; start <= 30; start++) {
            sortIndexMap.put(boySorts[start - 21], start);
        }

        Integer i = sortIndexMap.get(sortName);
        if (null != i) {
            return String.valueOf(i);
        }

        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sortdetail;
    }

    @Override
    public String getPageName() {
        return sortName;
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, Book model) {
        Intent intent = new Intent(mContext, BookDetailActivity.class);
        intent.putExtra("bookId", adapter.getDatas().get(position).getId());
        startActivity(intent);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // The presenter is created on the first request and reused afterwards, including by the
        // filter taps in onClick.
        if (null == presenter) {
            presenter = new SortBooksPresenterImpl<>(this);
        }
        // Without a gender (-1) nothing is requested. A finish filter of null or -1 is sent as
        // null, meaning no finish filter, along with the word-count filter, category id, current
        // page and a page size of 10.
        if (gender != -1) {
            presenter.requestSortBooks(finishedFilter == null || finishedFilter == -1 ? null : finishedFilter, countFilter, sortIndex, gender, pageNo, 10);
        }
    }

    @Override
    public void onRequestSortBooks(BookDatas<List<Book>> bookDatas, int pages) {
        // A null or empty page hides the list and shows the empty-result text; pageNo and
        // pageCount are left unchanged.
        if (null == bookDatas.getData() || bookDatas.getData().size() <= 0) {
            pullLoadRecyclerView.setVisibility(View.GONE);
            mEmptyTv.setVisibility(View.VISIBLE);
        } else {
            mEmptyTv.setVisibility(View.GONE);
            pullLoadRecyclerView.setVisibility(View.VISIBLE);
            if (null == adapter) {
                return;
            }
            // Paging state is taken from the response and the adapter's data is replaced with this
            // page; loadCompleted is told whether more pages remain, so page 2 of 5 passes true
            // and page 5 of 5 passes false.
            pageNo = bookDatas.getPageNo();
            pageCount = bookDatas.getPages();
            adapter.setData(bookDatas.getData());
            adapter.notifyDataSetChanged();
            pullLoadRecyclerView.loadCompleted(pageNo < pageCount);
        }
    }

    @OnClick({R.id.finished_all, R.id.finished_already, R.id.finished_loading, R.id.counts_all,
            R.id.counts_below_20, R.id.counts_between_20_and_100, R.id.counts_above_100})
    public void onClick(View view) {
        // Every filter tap highlights its tab, sets its filter, resets to page 1 and clears the
        // list before requesting, so rows from the previous filter are dropped. Finish tabs set
        // null, 0 or 1; word-count tabs set null, 1, 2 or 3, matching the bands in countFilter's
        // comment.
        switch (view.getId()) {
            case R.id.finished_all:
                selectFinishedTab(0);
                finishedFilter = null;
                pageNo = 1;
                adapter.clear();
                presenter.requestSortBooks(finishedFilter, countFilter, sortIndex, gender, pageNo, 10);
                break;
            case R.id.finished_already:
                selectFinishedTab(1);
                finishedFilter = 0;
                pageNo = 1;
                adapter.clear();
                presenter.requestSortBooks(finishedFilter, countFilter, sortIndex, gender, pageNo, 10);
                break;
            case R.id.finished_loading:
                selectFinishedTab(2);
                finishedFilter = 1;
                pageNo = 1;
                adapter.clear();
                presenter.requestSortBooks(finishedFilter, countFilter, sortIndex, gender, pageNo, 10);
                break;

            case R.id.counts_all:
                selectCountTab(0);
                pageNo = 1;
                countFilter = null;
                adapter.clear();
                // Here the finish filter may still hold the -1 read from the Intent, so it is
                // turned into null as in requestData.
                presenter.requestSortBooks(finishedFilter == null || finishedFilter == -1 ? null : finishedFilter, countFilter, sortIndex, gender, pageNo, 10);
                break;
            case R.id.counts_below_20:
                selectCountTab(1);
                pageNo = 1;
                countFilter = 1;
                adapter.clear();
                presenter.requestSortBooks(finishedFilter == null || finishedFilter == -1 ? null : finishedFilter, countFilter, sortIndex, gender, pageNo, 10);
                break;
            case R.id.counts_between_20_and_100:
                selectCountTab(2);
                countFilter = 2;
                pageNo = 1;
                adapter.clear();
                presenter.requestSortBooks(finishedFilter == null || finishedFilter == -1 ? null : finishedFilter, countFilter, sortIndex, gender, pageNo, 10);
                break;
            case R.id.counts_above_100:
                selectCountTab(3);
                countFilter = 3;
                pageNo = 1;
                adapter.clear();
                presenter.requestSortBooks(finishedFilter == null || finishedFilter == -1 ? null : finishedFilter, countFilter, sortIndex, gender, pageNo, 10);
                break;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen resumes, an analytics event is sent carrying the category name
        // under bookType.
        Map<String, String> maps = new HashMap<>(16);
        maps.put("bookType", sortName);
        MobclickAgent.onEvent(mContext, "gategory_list", maps);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
