/*
 * Shows the library feed inside a state layout that switches between loading, content, error and
 * network-error views. On first display and on every retry it shows loading and asks
 * LibraryPresenter for the module index. The presenter answers through onRequestModuleIndex, which
 * fills LibraryAdapter or picks an error view. Load-more is handed to the adapter's
 * UserLikesViewHolder, whose completion listener tells the list whether another page remains. Tab
 * visibility is passed on to the adapter's callback when that is a VideoViewHolder, so video stops
 * and resumes with the tab.
 */
package com.dravara.daxiong.ui.main.library;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qb.daxiong.R;
import com.dravara.common.state.StateLayoutManager;
import com.dravara.common.widget.PullLoadRecyclerView;
import com.dravara.daxiong.data.network.model.Module;
import com.dravara.daxiong.ui.base.BaseStateFragment;
import com.dravara.daxiong.ui.main.library.adapter.LibraryAdapter;
import com.dravara.daxiong.ui.main.library.viewholder.UserLikesViewHolder;
import com.dravara.daxiong.ui.main.library.viewholder.VideoViewHolder;

import java.util.List;

/**
 * The library tab (MainActivity tab 0): the feed of the server's modules. Pulling down reloads
 * it, reaching the end loads the next page of the "user likes" feed, and offline it shows the
 * network error with a retry.
 */
public class LibraryFragment extends BaseStateFragment implements LibraryView {

    private PullLoadRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private LibraryAdapter adapter;
    private LibraryPresenter<LibraryFragment> presenter;

    @Override
    protected void createContentView() {
        // Both retry buttons go through reload, so a retry made while still offline returns to the
        // network-error view instead of showing loading.
        stateView = StateLayoutManager.newBuilder(mContext)
                .contentView(R.layout.fragment_library)
                .loadingView(R.layout.layout_loading)
                .emptyDataView(getEmptyLayout())
                .errorView(getErrorLayout())
                .netWorkErrorView(getNetworkErrorLayout())
                .errorRetryViewId(R.id.tv_refresh_request)
                .netWorkErrorRetryViewId(R.id.tv_refresh_network)
                .onRetryListener(this::reload)
                .onNetworkListener(this::reload)
                .build();
    }

    @Override
    public void initView(View v) {
        recyclerView = v.findViewById(R.id.rv_library);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps this fragment as its attached page; the presenter is created last,
        // once the list and adapter its answers will touch exist.
        adapter = new LibraryAdapter(this);
        recyclerView.setAdapter(adapter);
        presenter = new LibraryPresenter<>(this);
    }

    @Override
    public void initListener() {
        recyclerView.setOnPullLoadListener(new PullLoadRecyclerView.OnPullLoadListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh does not call showLoading; onRequestModuleIndex ends the
                // pull indicator with loadCompleted(true) whether the request worked or not.
                presenter.requestModuleIndex();
            }

            @Override
            public void onLoadMore() {
                // The holder exists only after the adapter has built a row for a user-likes
                // module; with none, load-more ends at once with no more data.
                UserLikesViewHolder userLikes = adapter.getUserLikesViewHolder();
                if (userLikes == null) {
                    recyclerView.loadCompleted(false);
                    return;
                }
                // The listener is set again on every load-more, replacing the last one; the list
                // keeps offering more only if the page arrived and the holder still reports more
                // data.
                userLikes.setLoadMoreCompletedListener(
                        success -> recyclerView.loadCompleted(success && userLikes.hasMoreData()));
                // Until a page is in (the first one too) there is no next page to ask for.
                if (!userLikes.hasMoreData() || !userLikes.loadMore()) {
                    // Here no request went out, so the list's loading state must be ended now or
                    // it would wait forever.
                    recyclerView.loadCompleted(false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Only the adapter's current callback is told, for example a VideoViewHolder; with
                // no callback set, the scroll stop is ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getCallback() != null) {
                    adapter.getCallback().onScrollIdle();
                }
            }
        });
    }

    @Override
    protected void onContentReady() {
        // The presenter hides this loading view in both its success and failure paths.
        showLoading();
        presenter.requestModuleIndex();
    }

    /** Retry from the error views: offline the network error stays. */
    private void reload() {
        if (!isNetworkConnected()) {
            showNetworkError();
            return;
        }
        showLoading();
        presenter.requestModuleIndex();
    }

    @Override
    public void onRequestModuleIndex(List<Module> modules) {
        // Runs before the result is checked, so a failed request also stops the pull-to-refresh
        // spinner.
        recyclerView.loadCompleted(true);
        if (modules == null) {
            // A failed reload keeps the feed that is shown.
            if (adapter.getItemCount() == 0) {
                // With nothing on screen the error view depends on connectivity; the network-error
                // view's retry then goes through reload.
                if (isNetworkConnected()) {
                    showError();
                } else {
                    showNetworkError();
                }
            }
            return;
        }
        UserLikesViewHolder userLikes = adapter.getUserLikesViewHolder();
        if (userLikes != null) {
            // Its rebind loads page 1 again into a fresh list.
            userLikes.clear();
        }
        // setList drops modules no holder can draw, so the feed may be shorter than modules;
        // notifyDataSetChanged rebinds every row, and each holder loads its books again.
        adapter.setList(modules);
        adapter.notifyDataSetChanged();
        showContent();
    }

    /** MainActivity calls this when it turns to the library tab: the feed starts at its top. */
    public void scrollToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /** The video module leaves off while the tab is out of sight, and goes on as it was after. */
    private void setVideoShown(boolean shown) {
        // Only a VideoViewHolder set as the adapter's callback is paused or resumed; a null
        // adapter means initView has not run yet.
        if (adapter == null || !(adapter.getCallback() instanceof VideoViewHolder)) {
            return;
        }
        VideoViewHolder video = (VideoViewHolder) adapter.getCallback();
        if (shown) {
            video.restorePlayStatus();
        } else {
            // The play status is stored before pausing, so restorePlayStatus later returns to what
            // was playing rather than to the paused state.
            video.storePlayStatus();
            video.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lifecycle pause and resume matter only while the tab is visible; a hidden tab already
        // had its video stopped by onHiddenChanged.
        if (!isHidden()) {
            setVideoShown(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            setVideoShown(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tab switches in MainActivity arrive here, not through onPause or onResume.
        setVideoShown(!hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null only if initView never ran.
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    @Override
    public String getPageName() {
        return "书城页";
    }
}
