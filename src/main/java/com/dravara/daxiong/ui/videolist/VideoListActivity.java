/*
 * Shows the video list as a two-column grid, fed page by page from VideoListPresenter. initView
 * wires the grid, its spacing, the adapter and a load-more scroll listener. That listener asks the
 * presenter for the next page while currentPage is within the known page count; requestData asks
 * for page 1. Each page comes back through onRequestVideos, which drops the trailing footer item
 * (bean type 3), adds the new videos and appends a new footer whose load state tells whether more
 * pages follow. Bean type 1 marks a video; only those take one column, get a left gap and open the
 * player on tap.
 */
package com.dravara.daxiong.ui.videolist;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qb.daxiong.R;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.common.widget.rv.listener.LoadMoreOnScrollListener;
import com.dravara.daxiong.data.network.model.VideoListDetailModel;
import com.dravara.daxiong.ui.base.BaseReportActivity;
import com.dravara.daxiong.ui.video.VideoPlayerActivity;
import com.dravara.daxiong.ui.videolist.adapter.VideoListAdapter;
import com.dravara.daxiong.ui.videolist.spacedecoration.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The video list (mango://video.list.page): the videos in a grid of two, a page more each time
 * the list is scrolled to its end, with a footer row that says whether more are coming. A tap on a
 * video opens the player at it.
 */
public class VideoListActivity extends BaseReportActivity implements VideoListView,
        MultiItemTypeAdapter.OnItemClickListener<VideoListDetailModel> {

    @BindView(R.id.video_list_rv)
    RecyclerView mVideoListRv;

    private VideoListAdapter adapter;
    private VideoListPresenter<VideoListActivity> presenter;
    /** How many pages the server has; known after the first one. */
    private int pages = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    public String getPageName() {
        return getString(R.string.video_list_page);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mTitleTv.setText(R.string.video_list_title);
    }

    @Override
    protected void initView() {
        setUnBinder(ButterKnife.bind(this));
        adapter = new VideoListAdapter(this, new ArrayList<>());
        adapter.setOnItemClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // The footer row takes the whole width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Videos take 1 of the 2 spans; the footer, and any position past the data, take
                // both.
                return isVideo(position) ? 1 : 2;
            }
        });
        mVideoListRv.setLayoutManager(layoutManager);
        // A gap left of every video; the list's right padding gives the one at the right edge.
        mVideoListRv.addItemDecoration(new GridItemDecoration(this, 10f) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int pos) {
                return new boolean[]{isVideo(pos), false, false, false};
            }
        });
        mVideoListRv.setAdapter(adapter);
        mVideoListRv.addOnScrollListener(new LoadMoreOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Example: with pages = 3, the listener's pages 2 and 3 are requested and page 4
                // is ignored. Load state 2 is set before each request, and onRequestVideos later
                // replaces it with 1 or 3.
                if (currentPage <= pages) {
                    adapter.mLoadState = 2;
                    presenter.requestVideos(currentPage);
                }
            }
        });
        presenter = new VideoListPresenter<>(this);
    }

    private boolean isVideo(int position) {
        // Positions at or beyond getDataCount() are never videos, so the span lookup and the
        // decoration treat them as full-width rows without a gap.
        return position < adapter.getDataCount() && adapter.getDatas().get(position).getBeanType() == 1;
    }

    @Override
    protected void requestData() {
        super.requestData();
        presenter.requestVideos(1);
    }

    @Override
    public void onRequestVideos(List<VideoListDetailModel> videos, int pageNo, int pages) {
        List<VideoListDetailModel> items = adapter.getDatas();
        if (videos == null) {
            // The first page failed: the error view (its retry loads again); a later one: a toast,
            // and the list stays as it is.
            if (items.isEmpty()) {
                showError();
            } else {
                onError(R.string.network_error_toast);
            }
            return;
        }
        // An empty first page shows the empty view and leaves pages and the list untouched. An
        // empty later page falls through and only renews the footer.
        if (pageNo == 1 && videos.isEmpty()) {
            showEmptyDataView();
            return;
        }
        // The count from the latest response also bounds every later load-more call.
        this.pages = pages;
        // Removing the previous footer first keeps a single footer at the end of the list.
        if (!items.isEmpty() && items.get(items.size() - 1).getBeanType() == 3) {
            items.remove(items.size() - 1);
        }
        adapter.setData(videos);
        // Example: page 2 of 3 sets state 1, and page 3 of 3 sets state 3.
        adapter.mLoadState = pageNo < pages ? 1 : 3;
        VideoListDetailModel footer = new VideoListDetailModel();
        footer.setBeanType(3);
        items.add(footer);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, VideoListDetailModel video) {
        // Taps on the footer, or on any item that is not bean type 1, do nothing.
        if (video.getBeanType() != 1) {
            return;
        }
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        // The player is opened on this video's id, with a flag telling it the list was the
        // entrance.
        intent.putExtra(VideoPlayerActivity.KEY_VIDEO_ID, video.getId());
        intent.putExtra(VideoPlayerActivity.EXTRA_ENTRANCE_FROM_VIDEO_LIST, true);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDetach();
        }
    }
}
