/*
 * Plays a vertically paged feed of videos, one per page, and reports how long each video was
 * watched. requestData asks the presenter for the list, and onRequestVideoData fills the adapter.
 * The layout manager then calls onInitComplete and onPageSelected, which start the page's player
 * through playItem. onPageRelease reports and resets the page being left. videoView always points
 * at the current page's player, and playStartTime marks when the current watch span began. Both
 * pausePlayback and onPageRelease turn the time since playStartTime into a whole number of
 * seconds, which the lifecycle callbacks and taps cause to be reported.
 */
package com.dravara.daxiong.ui.video;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qb.daxiong.R;
import com.qb.mango.ijkplayer.IjkVideoView;
import com.dravara.common.bean.ShareInfo;
import com.dravara.common.event.BusEvent;
import com.dravara.common.utils.LogUtils;
import com.dravara.common.utils.StatusBarUtils;
import com.dravara.common.widget.dialog.ShareDialog;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.data.network.model.VideoListDetailModel;
import com.dravara.daxiong.ui.base.BaseReportActivity;
import com.dravara.daxiong.ui.reader.XReaderProxyActivity;
import com.dravara.daxiong.ui.video.dialog.VideoGuideDialog;
import com.dravara.daxiong.ui.video.adapter.VideoPlayerAdapter;
import com.dravara.daxiong.ui.video.layoutmanager.ViewPageLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频播放页面Activity
 */
public class VideoPlayerActivity extends BaseReportActivity implements VideoPlayerView, ViewPageLayoutManager.OnViewPagerListener, MultiItemTypeAdapter.OnItemClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Read in onCreate either as an int extra or as a string extra; the string form wins when it
     * is present.
     */
    public static final String KEY_VIDEO_ID = "videoId";
    /**
     * When true, a bus event of type 4 closes this page.
     */
    public static final String EXTRA_ENTRANCE_FROM_VIDEO_LIST = "entrance_from_video_list";

    @BindView(R.id.activity_video_player_rv)
    RecyclerView mVideoPlayerRv;

    private VideoPlayerAdapter videoAdapter;
    /**
     * The player inside the currently shown page, reassigned by playItem. It stays null until the
     * first page plays, which is why every use checks it first.
     */
    private IjkVideoView videoView;
    private VideoPlayerPresenterImpl<VideoPlayerActivity> presenter;
    private String sourceKey = "";
    /**
     * Starts at 1, then is replaced in turn by the intent extra, the first loaded item's id and
     * each selected page's id. Time and share reports use it.
     */
    private int videoId = 1;

    private String videoUrl;
    private String bookName;
    /**
     * Stays -1 until playItem starts a video; the read button opens the book with this id.
     */
    private int bookId = -1;

    // 从视频列表页进入的标志值
    private boolean entranceFromVideoList = false;
    // 记录视频开始播放时间和暂停播放时间
    private long playStartTime = 0L;
    private long pauseTime = 0L;


    /**
     * Rebinds videoView to the page's player and resets playStartTime even when that player is
     * already running. Only a player that is not playing gets a new path, listeners, looping and
     * asynchronous preparation. bookId is updated only inside that branch.
     */
    private void playItem(View itemView, int position) {
        videoView = itemView.findViewById(R.id.video_player);
        VideoListDetailModel videoData = videoAdapter.getDatas().get(position);
        videoUrl = videoData.getVideoUrl();
        bookName = videoData.getBookName();
        playStartTime = SystemClock.elapsedRealtime();
        if (!videoView.isPlaying()) {
            bookId = videoData.getBookId();
            videoView.setVideoPath(videoData.getVideoUrl());
            videoView.getMediaPlayer().setOnInfoListener((mp, what, extra) -> {
                // The cover image stays visible until the first video frame renders, then it is
                // hidden.
                if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    itemView.findViewById(R.id.video_player_cover).setVisibility(View.INVISIBLE);
                }
                return false;
            });

            // Keeps the page's seek bar in step with playback. Duration becomes the maximum and
            // the current time becomes the progress, both cast to int.
            videoView.setOnVideoProgressUpdateListener((bufferPercent, currentTime, duration) -> {
                SeekBar progressSeekBar = itemView.findViewById(R.id.video_player_progress);
                progressSeekBar.setMax((int) duration);
                progressSeekBar.setProgress((int) currentTime);
            });

            // Looping replays the video on the same page instead of letting it stop at its end.
            videoView.setLooping(true);
            videoView.prepareAsync();
        }
    }

    /**
     * Hides the controls, stops the player and shows the cover again, so a page scrolled back into
     * view looks fresh until its video renders again.
     */
    private void resetItemView(View itemView) {
        itemView.findViewById(R.id.video_player_controller_icon).setVisibility(View.GONE);
        itemView.findViewById(R.id.video_player_back).setVisibility(View.INVISIBLE);
        itemView.findViewById(R.id.video_player_progress).setVisibility(View.INVISIBLE);
        IjkVideoView videoView = itemView.findViewById(R.id.video_player);
        videoView.stopPlayback();
        itemView.findViewById(R.id.video_player_cover).setVisibility(View.VISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupRecyclerView() {
        videoAdapter = new VideoPlayerAdapter(this);
        videoAdapter.setOnItemClickListener(this);
        videoAdapter.setOnButtonClickListener(this::onClick);
        videoAdapter.setSeekBarChangeListener(this);
        ViewPageLayoutManager linearLayoutManager = new ViewPageLayoutManager(this, OrientationHelper.VERTICAL);
        linearLayoutManager.setOnViewPagerListener(this);
        mVideoPlayerRv.setLayoutManager(linearLayoutManager);
        mVideoPlayerRv.setAdapter(videoAdapter);

        // On finger lift during a drag, if the first page sits exactly at the top
        // and the list can still scroll down, the scroll is stopped. This needs at least one child
        // view. Returning false lets the RecyclerView still handle the event.
        mVideoPlayerRv.setOnTouchListener((view, motionEvent) -> {
            if ((motionEvent.getActionMasked() == MotionEvent.ACTION_UP)) {
                if (mVideoPlayerRv.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (((ViewPageLayoutManager) mVideoPlayerRv.getLayoutManager()).findSnapPosition() == 0 && mVideoPlayerRv.getChildAt(0).getY() == 0) {
                        if (mVideoPlayerRv.canScrollVertically(1))
                            mVideoPlayerRv.stopScroll();
                    }
                }
            }
            return false;
        });
    }

    /**
     * Clears the first-view flag before showing the guide, so the guide appears only while the
     * stored flag still reads true.
     */
    private void loadVideoData() {
        presenter.requestVideoData(sourceKey, videoId);
        if (presenter.firstView()) {
            presenter.disableFirstView();
            new VideoGuideDialog(this).show();
        }
    }

    /**
     * Does anything only while playing. It shows the controls and reports the time since
     * playStartTime in whole seconds, truncated, with videoId as the value. For example, starting
     * at 10000 ms and pausing at 17500 ms gives 7500 / 1000 = 7, which lands in "6-10s". Exactly
     * 5.9 s truncates to 5 and falls in "0-5s".
     */
    private void pausePlayback() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            videoView.getRootView().findViewById(R.id.video_player_controller_icon).setVisibility(View.VISIBLE);
            videoView.getRootView().findViewById(R.id.video_player_back).setVisibility(View.VISIBLE);
            videoView.getRootView().findViewById(R.id.video_player_progress).setVisibility(View.VISIBLE);
            // 记录视频播放结束时间并上报视频播放时长
            pauseTime = SystemClock.elapsedRealtime();
            long stayTime = (pauseTime - playStartTime) / 1000;
            Map<String, String> map = new HashMap<>(16);
            if (stayTime <= 5) {
                map.put("0-5s", String.valueOf(videoId));
            } else if (stayTime <= 10) {
                map.put("6-10s", String.valueOf(videoId));
            } else if (stayTime <= 20) {
                map.put("11-20s", String.valueOf(videoId));
            } else {
                map.put("21s及以上", String.valueOf(videoId));
            }
            MobclickAgent.onEvent(mContext, "video_playtime", map);
            reportPresenter.reportVideoPlayTime(videoId, bookName, stayTime);
        }
    }

    /**
     * playStartTime is reset here, so the next report counts from this resume, without the paused
     * time or the time already reported.
     */
    private void resumePlayback() {
        if (videoView != null && !videoView.isPlaying()) {
            playStartTime = SystemClock.elapsedRealtime();
            videoView.start();
            videoView.getRootView().findViewById(R.id.video_player_controller_icon).setVisibility(View.GONE);
            videoView.getRootView().findViewById(R.id.video_player_back).setVisibility(View.INVISIBLE);
            videoView.getRootView().findViewById(R.id.video_player_progress).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shares the current video's URL along with fixed title and content strings.
     */
    private void showShareDialog() {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setActivity(this);
        shareInfo.setImgUrl("https://assets.example/sd/bookLogo/y1564400841557M.png");
        shareInfo.setLinkUrl(videoUrl);
        shareInfo.setTitle(getResources().getString(R.string.mango_share_title));
        shareInfo.setContent(getResources().getString(R.string.mango_share_content));
        ShareDialog shareDialog = new ShareDialog(this, shareInfo);
        shareDialog.setShareItemClickListener(shareMedia -> {
            String sharePlatform;
            // Share targets 0, 1 and 2 map to their own platform strings. Any other value gets the
            // fourth string.
            if (0 == shareMedia) {
                sharePlatform = getString(R.string.wechat);
            } else if (1 == shareMedia) {
                sharePlatform = getString(R.string.wechat_circle);
            } else if (2 == shareMedia) {
                sharePlatform = getString(R.string.qq);
            } else {
                sharePlatform = getString(R.string.qzone);
            }
            Map<String, String> map = new HashMap<>(16);
            map.put("videoId", String.valueOf(videoId));
            map.put("sharePlatform", sharePlatform);
            MobclickAgent.onEvent(mContext, "video_share", map);
            reportPresenter.reportVideoShare(videoId, bookName);
            reportPresenter.reportClickEvent("分享", sharePlatform, "视频播放页面");
        });
        shareDialog.showDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    public String getPageName() {
        return getString(R.string.video_play_page);
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initView() {
        // Binding has to come first, because setupRecyclerView uses the injected mVideoPlayerRv.
        setUnBinder(ButterKnife.bind(this));
        setupRecyclerView();
    }

    @Override
    protected void onBusEvent(BusEvent event) {
        if (event == null) {
            return;
        }

        // 从视频列表页进入时，收到类型为4的事件直接关闭页面
        switch (event.getEventType()) {
            case 4:
                if (entranceFromVideoList) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Share pauses first, so the watch span up to that point is reported and the video stops
     * behind the dialog. Read opens the bookId of the last video that playItem started.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_player_back:
                finish();
                break;
            case R.id.activity_video_share:
                pausePlayback();
                showShareDialog();
                break;
            case R.id.activity_video_read:
                // 阅读
                reportPresenter.reportReadBtnClickInVideoPage(videoId, bookName);
                XReaderProxyActivity.startActivity(this, bookId, false, -1);
                break;
            default:
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // If the id was put as a string, getIntExtra returns the default 1 and the string branch
        // below replaces it. A non-numeric string makes Integer.valueOf throw
        // NumberFormatException.
        videoId = (getIntent() != null) ? getIntent().getIntExtra(KEY_VIDEO_ID, 1) : 1;
        // 视频id也可能以字符串形式传入
        final String strVideoId = getIntent().getStringExtra(KEY_VIDEO_ID);
        if (!TextUtils.isEmpty(strVideoId)) {
            videoId = Integer.valueOf(strVideoId);
        }
        entranceFromVideoList = getIntent().getBooleanExtra(EXTRA_ENTRANCE_FROM_VIDEO_LIST, false);
        // The extras are read before this call, so they are already set for anything the
        // superclass call triggers.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.stopPlayback();
        }

        // Detaches the presenter and drops it; requestData creates a new one only when this field
        // is null.
        if (presenter != null) {
            presenter.onDetach();
            presenter = null;
        }
    }

    @Override
    public void onInitComplete(View view) {
        playItem(view, 0);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, Object data) {
        if (videoView != null) {
            if (videoView.isPlaying()) {
                pausePlayback();
            } else {
                resumePlayback();
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onPageRelease(View itemView, boolean isNext, int position) {
        if (position >= 0 && position < videoAdapter.getItemCount()) {
            // 切换页面，重置播放器, 记录视频播放结束时间并上报视频播放时长
            int videoId = videoAdapter.getDatas().get(position).getId();
            String bookName = videoAdapter.getDatas().get(position).getBookName();
            long stayTime = (SystemClock.elapsedRealtime() - playStartTime) / 1000;

            Map<String, String> map = new HashMap<>(16);
            if (stayTime <= 5) {
                map.put("0-5s", String.valueOf(videoId));
            } else if (stayTime <= 10) {
                map.put("6-10s", String.valueOf(videoId));
            } else if (stayTime <= 20) {
                map.put("11-20s", String.valueOf(videoId));
            } else {
                map.put("21s及以上", String.valueOf(videoId));
            }
            MobclickAgent.onEvent(mContext, "video_playtime", map);
            reportPresenter.reportVideoPlayTime(videoId, bookName, stayTime);
            resetItemView(itemView);
        } else {
            resetItemView(itemView);
        }
    }

    @Override
    public void onPageSelected(View itemView, int position, boolean isBottom) {
        // videoId is updated before playItem, so later pause and share reports name this page's
        // video.
        videoId = videoAdapter.getDatas().get(position).getId();
        LogUtils.v("video id:" + videoId);
        playItem(itemView, position);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user seek the player. Updates from the progress listener have fromUser
        // false, so they do not cause a seek loop.
        if (fromUser && videoView != null) {
            videoView.mySeekto(progress);
        }
    }

    @Override
    public void onRequestVideoData(List<VideoListDetailModel> videoListDetailModels) {
        // A null or empty list, or a missing adapter, shows the error state instead of the feed.
        if (videoListDetailModels == null || videoListDetailModels.isEmpty() || videoAdapter == null) {
            showError();
            return;
        }
        // The feed's first item decides videoId from here on, even if it differs from the
        // requested id.
        videoId = videoListDetailModels.get(0).getId();
        reportPresenter.reportVideoPageVisit(videoId);
        videoAdapter.setData(videoListDetailModels);
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtils.setFullScreen(this);
        resumePlayback();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        pausePlayback();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 记录拖拽后的视频播放位置
        if (videoView != null) {
            // After a drag, the bar snaps to the position the player actually reports.
            seekBar.setProgress(videoView.myGetcurrentpos());
        }
    }

    @Override
    protected void reportPageVisit() {

    }

    @Override
    protected void requestData() {
        super.requestData();
        // The presenter is created only once, and later calls reuse it.
        if (presenter == null) {
            presenter = new VideoPlayerPresenterImpl<>(this);
        }
        loadVideoData();
    }
}
