/*
 * Shows the user's paged reading record and, when it is empty, swaps to an empty-state list of
 * popular books whose header button posts a bus event and closes the screen. requestData clears
 * the record list and asks the presenter for page 1. Results return through the WeeklyReadView
 * callbacks, which fill the adapters, toggle the clear menu item through hasReadRecords and fall
 * back to showEmptyDataView. Two pull listeners and the item click listener reach into the
 * package-private currentPage, pages, presenter and list fields. Both lists share the same
 * currentPage and pages counters.
 */
package com.dravara.daxiong.ui.readrecord;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.general.router.Router;
import com.qb.daxiong.R;
import com.dravara.common.dialog.CommonDialog;
import com.dravara.common.event.BusEvent;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.common.utils.ToastUtils;
import com.dravara.common.widget.PullLoadRecyclerView;
import com.dravara.common.widget.rv.SpaceItemDecoration;
import com.dravara.daxiong.common.RecommendAdapter;
import com.dravara.daxiong.common.RecyclerViewSpacesItemDecoration;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.BookDatas;
import com.dravara.daxiong.data.network.model.WeeklyReadBook;
import com.dravara.daxiong.data.network.model.WeeklyReadInfo;
import com.dravara.daxiong.ui.base.BaseReportActivity;
import com.dravara.daxiong.ui.readrecord.adapter.WeeklyReadRecordAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WeeklyReadActivity extends BaseReportActivity implements WeeklyReadView {

    @BindView(R.id.rv_weekly_read)
    PullLoadRecyclerView mWeeklyReadRv;
    /**
     * Not bound by ButterKnife. It is taken lazily from the state layout's empty-data view in
     * setupPopularBooks and stays null until the empty state is first shown.
     */
    PullLoadRecyclerView popularRecycler;
    //热门推荐书籍的适配器
    private BaseQuickAdapter popularAdapter;
    //阅读记录数据的适配器
    private WeeklyReadRecordAdapter recordAdapter;
    /**
     * Starts true, so the clear item is visible until a load reports no records. It is read in
     * onCreateOptionsMenu, which invalidateOptionsMenu reruns after each change.
     */
    private boolean hasReadRecords = true;
    /**
     * Nulled in onDestroy, and recreated by requestData if missing. Callbacks and listeners check
     * it for null.
     */
    WeeklyReadPresenterImpl<WeeklyReadActivity> presenter;
    /**
     * 1-based page of whichever list is paging. It is reset to 1 on each reload and on each switch
     * to the empty state.
     */
    int currentPage = 1;
    /**
     * Total page count from the latest response of either list, since both result callbacks write
     * it.
     */
    int pages;
    private CommonDialog clearDialog;//清空阅读记录提示

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recently_read;
    }

    @Override
    public String getPageName() {
        return getString(R.string.recently_read_page);
    }

    @Override
    protected int getEmptyDataLayoutId() {
        return R.layout.empty_data_layout;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mTitleTv.setText(getString(R.string.read_record));
    }

    @Override
    protected void initView() {
        setUnBinder(ButterKnife.bind(this));
        setupRecordList();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so anything the base onCreate triggers already sees a
        // presenter.
        presenter = new WeeklyReadPresenterImpl<>(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_clear_readrecord, menu);
        menu.findItem(R.id.action_clear_read_record).setVisible(hasReadRecords);
        return true;
    }

    /**
     * Runs on every switch to the empty state. The first call takes the empty-data view as the
     * popular list and wires the listener, adapter, header, layout manager and spacing. Later
     * calls only clear the existing adapter, so stale books are gone before page 1 is refetched,
     * and the item decoration is never added twice.
     */
    private void setupPopularBooks() {
        if (popularRecycler == null) {
            popularRecycler = (PullLoadRecyclerView) stateLayoutManager.getEmptyDataView();
            popularRecycler.setOnPullLoadListener(new PopularBooksPullListener(this));
            if (popularAdapter == null) {
                popularAdapter = new RecommendAdapter(this);
                popularAdapter.setOnItemClickListener((adapter, view, position) -> {
                    //跳转书籍详情页面
                    Book book = (Book) popularAdapter.getData().get(position);
                    if (book != null) {
                        Router.with(this).uri("mango://book.detail.page?bookId=" + book.getId()).go();
                    }
                });
                View header = LayoutInflater.from(this).inflate(R.layout.empty_read_record_header, null);
                View toLibBtn = header.findViewById(R.id.book_read_record_to_library);
                toLibBtn.setOnClickListener(v -> {
                    EventBus.getDefault().post(new BusEvent(18));
                    finish();
                });
                popularAdapter.setHeaderView(header);
            }
            popularRecycler.setAdapter(popularAdapter);
            popularRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            popularRecycler.addItemDecoration(new RecyclerViewSpacesItemDecoration(RecyclerViewSpacesItemDecoration.Direction.TOP
                    , DisplayUtils.dp2px(19.0F), true));
        } else {
            if (popularAdapter != null) {
                popularAdapter.getData().clear();
                popularAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The add-to-shelf callback reports a click event and passes the row position along, so
     * onRequestAddBookInShelf can update that row. Taps go to ReadRecordItemClickListener and
     * pulls go to WeeklyReadPullListener.
     */
    private void setupRecordList() {
        recordAdapter = new WeeklyReadRecordAdapter(this);
        //加入书架点击事件
        recordAdapter.setOnAddShelfClickedListener((book, pos) -> {
            // The presenter is null after onDestroy, so a late click is ignored.
            if (presenter == null) {
                return;
            }
            reportPresenter.reportClickEvent("点击加入书架", String.valueOf(book.getId()), "最近阅读页面");
            presenter.requestAddBookInShelf(book.getId(), pos);
        });
        //设置点击事件
        recordAdapter.setOnItemClickListener(new ReadRecordItemClickListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mWeeklyReadRv.setLayoutManager(layoutManager);
        mWeeklyReadRv.setAdapter(recordAdapter);
        mWeeklyReadRv.setOnPullLoadListener(new WeeklyReadPullListener(this));
        mWeeklyReadRv.addItemDecoration(new SpaceItemDecoration(0, DisplayUtils.dp2px(15.0F)));
    }

    @Override
    public void showEmptyDataView() {
        super.showEmptyDataView();
        //设置热门推荐
        setupPopularBooks();
        if (presenter != null) {
            currentPage = 1;
            presenter.requestPopularBooks(currentPage, 10);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_clear_read_record) {
            // With no records the dialog is not shown; both paths still return the superclass
            // result.
            if (recordAdapter == null || recordAdapter.getDatas().size() <= 0) {
                return super.onOptionsItemSelected(item);
            }
            showClearDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Built once and reused on later calls. Confirming sends the adapter's current list to the
     * presenter, whose success callback empties the list and switches to the empty state.
     */
    private void showClearDialog() {
        if (clearDialog == null) {
            clearDialog = new CommonDialog.Builder(this, R.style.DialygBackgroundDimEnabled)
                    .setContentView(R.layout.dialog_clear_read_record)
                    .addDefaultAnim()
                    .create();
            View cancel = clearDialog.findViewById(R.id.dialog_clear_record_cancel);
            cancel.setOnClickListener(v -> clearDialog.dismiss());
            View confirm = clearDialog.findViewById(R.id.dialog_clear_record_confirm);
            confirm.setOnClickListener(v -> {
                clearDialog.dismiss();
                presenter.requestDeleteReadRecordItem(recordAdapter.getDatas());
            });
        }
        clearDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (clearDialog != null) {
            if (clearDialog.isShowing()) {
                clearDialog.dismiss();
            }
            clearDialog = null;
        }
        if (presenter != null) {
            presenter.onDetach();
            presenter = null;
        }
    }

    @Override
    public void onRequestWeeklyReadBooks(WeeklyReadInfo info) {
        // A null, empty or missing page hides the clear item and shows popular books instead.
        // Otherwise pages is stored and loadCompleted receives whether more pages remain: page 1
        // of 3 passes true, page 3 of 3 passes false.
        if (info == null || info.getData() == null || info.getData().size() <= 0) {
            hasReadRecords = false;
            invalidateOptionsMenu();
            showEmptyDataView();
            return;
        }
        hasReadRecords = true;
        invalidateOptionsMenu();
        pages = info.getPages();
        recordAdapter.setData(info.getData());
        recordAdapter.notifyDataSetChanged();
        mWeeklyReadRv.loadCompleted(currentPage < pages);
    }

    @Override
    public void onRequestPopularBooks(BookDatas<List<Book>> datas, int pages) {
        // Empty results change nothing but still end the loading state. On page 1 the old items
        // are cleared first so a refresh replaces them; later pages append.
        if (datas.getData() != null && datas.getData().size() > 0) {
            this.pages = pages;
            if (currentPage == 1) {
                popularAdapter.getData().clear();
                popularAdapter.notifyDataSetChanged();
            }
            popularAdapter.addData(datas.getData());
            popularAdapter.notifyDataSetChanged();
        }
        if (popularRecycler != null) {
            popularRecycler.loadCompleted();
        }
    }

    @Override
    public void onRequestAddBookInShelf(boolean success, int position) {
        if (success) {
            ToastUtils.makeToast("成功加入书架").show();
            // position is the row index captured at click time. The book gets joinBookshelf 1,
            // only that row is redrawn, and then bus event 1 is posted.
            WeeklyReadBook book = recordAdapter.getDatas().get(position);
            if (book != null) {
                book.setJoinBookshelf(1);
            }
            recordAdapter.notifyItemChanged(position);
            EventBus.getDefault().post(new BusEvent(1));
        } else {
            ToastUtils.makeToast("加入书库失败").show();
        }
    }

    @Override
    protected void requestData() {
        super.requestData();
        if (presenter == null) {
            presenter = new WeeklyReadPresenterImpl<>(this);
        }
        if (recordAdapter != null) {
            recordAdapter.getDatas().clear();
            recordAdapter.notifyDataSetChanged();
        }
        currentPage = 1;
        presenter.requestWeeklyReadBooks(currentPage, 10);
    }

    @Override
    public void onRequestDeleteReadRecordItem(boolean success) {
        // The flag is not checked, because the presenter only calls this with true after status 1.
        recordAdapter.clear();
        ToastUtils.makeToast("阅读记录已清空").show();
        hasReadRecords = false;
        invalidateOptionsMenu();
        showEmptyDataView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads one second after the activity is restarted, posting through a Handler created on
        // the calling thread's looper.
        new Handler().postDelayed(() -> {
            loadData();
        }, 1000);
    }
}
