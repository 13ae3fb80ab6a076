package com.dravara.daxiong.video;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.qb.daxiong.R;
import com.qb.mango.ijkplayer.custom.XVideoController;
import com.qb.mango.ijkplayer.custom.XVideoPlayer;
import com.dravara.daxiong.data.network.model.Module;
import com.dravara.daxiong.data.network.model.VideoListDetailModel;

/**
 * The controls over the library's inline video (VideoViewHolder): the video's still until it
 * plays, and a play button while it is not playing. A tap plays or pauses.
 */
public class VideoController extends XVideoController implements View.OnClickListener {

    private final ImageView cover;
    private final ImageView playButton;
    private VideoListDetailModel videoModel;
    /** The module the video is shown in. */
    private Module module;

    public VideoController(Context context, VideoListDetailModel videoModel) {
        super(context);
        this.videoModel = videoModel;
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playButton = new ImageView(context);
        playButton.setImageResource(R.mipmap.ic_library_video_play);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(this);
    }

    /** The view that shows the video's still. */
    public ImageView imageView() {
        return cover;
    }

    public void setVideoModel(VideoListDetailModel videoModel) {
        this.videoModel = videoModel;
    }

    public void setModule(Module module) {
        this.module = module;
    }

    public void start() {
        if (videoPlayer != null) {
            videoPlayer.start();
        }
    }

    public void pause() {
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public void onClick(View v) {
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        boolean playing = playState == XVideoPlayer.STATE_PLAYING;
        boolean started = playing || playState == XVideoPlayer.STATE_PAUSED;
        cover.setVisibility(started ? GONE : VISIBLE);
        playButton.setVisibility(playing ? GONE : VISIBLE);
    }
}
