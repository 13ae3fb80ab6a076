/*
 * Plays the first video of a library video module and shows the book that video belongs to.
 * Binding builds a video url and asks the presenter for data, and onRequestVideoModuleData binds
 * the first video into the player and controller. One click handler serves the read, more, refresh
 * and book views. The holder registers itself as the library adapter's callback so it can pause
 * when scrolling goes idle. storePlayStatus and restorePlayStatus keep the playing state across a
 * stop.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.general.router.Router;
import com.qb.daxiong.R;
import com.qb.mango.ijkplayer.custom.XVideoPlayer;
import com.qb.mango.ijkplayer.custom.XVideoUtil;
import com.dravara.common.seize.BaseViewHolder;
import com.dravara.common.seize.BindInfo;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.VideoListDetailModel;
import com.dravara.daxiong.video.VideoController;
import com.dravara.daxiong.report.ReportManager;
import com.dravara.daxiong.ui.main.library.adapter.LibraryAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoViewHolder extends BaseComponentViewHolder implements LibraryAdapter.LibraryCallback {

    /**
     * Stays null until the first video answer arrives. Click paths that need the book return early
     * while it is null.
     */
    private VideoListDetailModel videoModel;
    private XVideoPlayer videoPlayer;
    /**
     * Set by the refresh button so that the next video answer starts playback; each bind clears
     * it.
     */
    private boolean pendingStart;
    /**
     * Written by storePlayStatus and read by restorePlayStatus.
     */
    private boolean playingBeforeStop;
    /**
     * Visible-height threshold in pixels, where -1 means not yet computed.
     */
    private int minVisibleHeight;

    private VideoController playerController;
    private VideoClickHandler clickHandler;

    public VideoViewHolder(ViewGroup parent, LibraryAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.component_layout_16, parent, false), adapter);
        this.pendingStart = false;
        this.playingBeforeStop = false;
        this.minVisibleHeight = -1;
        videoPlayer = itemView.findViewById(R.id.x_video_player);
        // clickHandler is always null at this point in the constructor. Each holder therefore gets
        // its own handler, shared by the five views below.
        if (clickHandler == null) {
            clickHandler = new VideoClickHandler(this);
        }
        itemView.findViewById(R.id.book_to_read).setOnClickListener(clickHandler);
        itemView.findViewById(R.id.video_component_more).setOnClickListener(clickHandler);
        itemView.findViewById(R.id.video_component_refresh).setOnClickListener(clickHandler);
        itemView.findViewById(R.id.book_box).setOnClickListener(clickHandler);
        itemView.findViewById(R.id.book_cover_box).setOnClickListener(clickHandler);

        adapter.setCallback(this);
    }

    private void bindVideo(VideoListDetailModel videoModel) {
        videoPlayer.release();
        videoPlayer.setPlayerType(111);
        videoPlayer.setUp(videoModel.getVideoUrl(), null);

        // The controller is made once with the first model and attached to the player. Later binds
        // reuse it and hand it the new model and the current module.
        if (this.playerController == null) {
            this.playerController = new VideoController(itemView.getContext(), videoModel);
            videoPlayer.setController(this.playerController);
        } else {
            playerController.setVideoModel(videoModel);
            playerController.setModule(this.module);
        }
        Glide.with(itemView.getContext()).load(videoModel.getVideoDefaultImg())
                .placeholder(R.color.color_image_placeholder)
                .into(playerController.imageView());

        Glide.with(itemView.getContext()).load(videoModel.getBookLogoUrl())
                .placeholder(R.color.color_image_placeholder)
                .into((ImageView) itemView.findViewById(R.id.book_cover));
        ((TextView) itemView.findViewById(R.id.book_name)).setText(videoModel.getBookName());
        ((TextView) itemView.findViewById(R.id.book_author)).setText(String.format("%s 著", videoModel.getBookAuthor()));
    }

    /**
     * Compares the on-screen height of the item with two-thirds of its measured height. Integer
     * division runs first, so a 300 px item gives 100*2 = 200 and a 100 px item gives 33*2 = 66.
     * The threshold is cached once it is positive. While the item measures 0, the threshold stays
     * 0 and is recomputed on the next call.
     */
    private boolean isVisibleEnough() {
        Rect rect = new Rect();
        itemView.getGlobalVisibleRect(rect);
        if (minVisibleHeight <= 0) {
            minVisibleHeight = itemView.getMeasuredHeight() / 3 * 2;
        }
        return (rect.bottom - rect.top) > minVisibleHeight;
    }


    /**
     * Either value of visibleEnough runs the same visibility check. Playback starts when more than
     * two-thirds of the item is on screen and pauses otherwise.
     */
    public void calPlayStates(boolean visibleEnough) {
        boolean enough;
        if (visibleEnough) {
            enough = isVisibleEnough();
        } else {
            enough = isVisibleEnough();
        }
        if (enough) {
            start();
        } else {
            pause();
        }
    }


    public boolean isPlaying() {
        return videoPlayer == null ? false : videoPlayer.isPlaying();
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, BindInfo bindInfo) {
        // Clears any refresh request left from a previous module so that a new bind does not start
        // playback by itself.
        pendingStart = false;
        int subSourcePosition = bindInfo.getSubSourcePosition();
        module = adapter.getList().get(subSourcePosition);
        url = "video" + module.getParam();
        presenter.requestVideoModuleData(url);
    }


    @Override
    public void onRequestRefresh(List<Book> vs) {

    }

    @Override
    public void onRequestModuleData(List<Book> vs) {

    }

    @Override
    public void onRequestVideoModuleData(List<VideoListDetailModel> vs) {
        if (vs != null && vs.size() > 0) {
            // Only the first video of the answer is shown. An empty or null list leaves the
            // current video in place.
            this.videoModel = vs.get(0);
            bindVideo(videoModel);
            // pendingStart stays set after starting, so later answers before the next bind also
            // start playback.
            if (pendingStart && playerController != null) {
                playerController.start();
            }
        }
    }


    @Override
    public void onScrollIdle() {
        pause();
    }


    private class VideoClickHandler implements View.OnClickListener {

        private VideoViewHolder owner;
        VideoClickHandler(VideoViewHolder holder) {
            owner = holder;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.book_to_read:
                    // Taps before the video data arrives do nothing.
                    if (owner.videoModel == null) {
                        return;
                    }
                    Router.with(owner.itemView.getContext()).uri("mango://book.reader?bookId=" + owner.videoModel.getBookId()).go();
                    Map<String, String> eventValue = new HashMap<>(16);
                    eventValue.put("bookId", "" + owner.videoModel.getBookId());
                    MobclickAgent.onEvent(owner.itemView.getContext(), "free_reading", eventValue);
                    ReportManager.getInstance().reportClickEvent("点击免费阅读按钮",
                            String.valueOf(owner.videoModel.getBookId()),  String.valueOf(owner.module.getModelType()),
                            owner.module.getTitle());
                    break;
                case R.id.video_component_more:
                    Map<String, String> moreEventValue = new HashMap<>(16);
                    moreEventValue.put("component_name", owner.module.getTitle());
                    MobclickAgent.onEvent(owner.itemView.getContext(), "more_button_click", moreEventValue);
                    ReportManager.getInstance().reportClickEvent("点击更多", "视频列表页", "" + owner.module.getId(), "视频组件");
                    Router.with(owner.itemView.getContext()).uri("mango://video.list.page").go();
                    break;
                case R.id.video_component_refresh:
                    if (owner.presenter != null) {
                           owner.pendingStart = true;
                        // Removes the 1 after pageNo= so the request carries an empty page value.
                        // Once it is removed, later refreshes find no match and resend the same
                        // url.
                        owner.url = owner.url.replace("pageNo=1", "pageNo=");
                        owner.presenter.requestVideoModuleData(owner.url);
                        ReportManager.getInstance().reportModuleRefreshClickEvent(owner.module);
                    }
                    break;
                case R.id.book_box:
                case R.id.book_cover_box:
                    if (owner.videoModel == null) {
                        return;
                    }
                    // The playback position is saved under the video url before leaving, but only
                    // while the video is playing.
                    if (videoPlayer != null && videoPlayer.isPlaying()) {
                        XVideoUtil.savePlayPosition(v.getContext(), owner.videoModel.getVideoUrl(), videoPlayer.getCurrentPosition());
                    }
                    Router.with(owner.itemView.getContext()).uri("mango://book.detail.page?bookId=" + owner.videoModel.getBookId()).go();
                    ReportManager.getInstance().reportModuleBookClickEvent(owner.videoModel.getBookId(), owner.module);
                    break;
            }
        }
    }


    public void pause() {
        if (playerController != null) {
            playerController.pause();
        }
    }

    /**
     * Call storePlayStatus first. This then returns the player to that state: it starts the player
     * if it was playing and is not now, or pauses it if it was stopped but is now playing.
     */
    public void restorePlayStatus() {
        if (playingBeforeStop) {
            if (playerController != null && videoPlayer != null && !videoPlayer.isPlaying()) {
                playerController.start();
            }
        } else {
            if (playerController != null && videoPlayer != null && videoPlayer.isPlaying()) {
                playerController.pause();
            }
        }
    }

    public void start() {
        if (playerController != null) {
            playerController.start();
        }
    }

    public void storePlayStatus() {
        playingBeforeStop = isPlaying();
    }
}
