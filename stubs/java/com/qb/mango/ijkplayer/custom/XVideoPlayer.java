/*
 * Stand-in for the maker's XVideoPlayer (com.qb.mango.ijkplayer.custom), a video player over
 * ijkplayer's native decoder that the package registry does not serve. This project carries its own
 * plain replacement, written from the calls of VideoViewHolder and BookDetailActivity: a black
 * FrameLayout that keeps the URL, play/pause state and position (ClockMediaPlayer) and holds a
 * controller view (XVideoController) that it tells about them. Nothing is decoded or drawn.
 */
package com.qb.mango.ijkplayer.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qb.mango.ijkplayer.ClockMediaPlayer;

import java.util.Map;

/**
 * setUp gives the URL; start() prepares it and plays once prepared, continuing from the position
 * XVideoUtil saved for that URL (if any). The controller hears every state change.
 */
public class XVideoPlayer extends FrameLayout {

    public static final int STATE_IDLE = ClockMediaPlayer.STATE_IDLE;
    public static final int STATE_PREPARING = ClockMediaPlayer.STATE_PREPARING;
    public static final int STATE_PLAYING = ClockMediaPlayer.STATE_PLAYING;
    public static final int STATE_PAUSED = ClockMediaPlayer.STATE_PAUSED;
    public static final int STATE_COMPLETED = ClockMediaPlayer.STATE_COMPLETED;

    private final ClockMediaPlayer mediaPlayer;
    private String url;
    private XVideoController controller;

    public XVideoPlayer(Context context) {
        this(context, null);
    }

    public XVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mediaPlayer = new ClockMediaPlayer(new ClockMediaPlayer.Listener() {
            @Override
            public void onStateChanged(int state) {
                if (state == ClockMediaPlayer.STATE_PREPARED) {
                    long saved = XVideoUtil.getSavedPlayPosition(getContext(), url);
                    if (saved > 0 && saved < mediaPlayer.getDuration()) {
                        mediaPlayer.seekTo(saved);
                    }
                }
                if (controller != null) {
                    controller.onPlayStateChanged(state);
                }
            }

            @Override
            public void onProgress(long position, long duration) {
                if (controller != null) {
                    controller.onProgressChanged(position, duration);
                }
            }
        });
    }

    /** Which decoder the real player would use (111 = ijkplayer); nothing here depends on it. */
    public void setPlayerType(int playerType) {
    }

    /** Sets the video URL (headers are not used); stops what was playing. */
    public void setUp(String url, Map<String, String> headers) {
        mediaPlayer.reset();
        this.url = url;
        if (url != null) {
            mediaPlayer.setDataSource(url);
        }
    }

    /** Puts the controller over the player (replacing an earlier one) and tells it the state. */
    public void setController(XVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            controller.setVideoPlayer(this);
            addView(controller, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            controller.onPlayStateChanged(mediaPlayer.getState());
        }
    }

    /**
     * Plays: from IDLE (after release) or a fresh setUp it prepares first; after pause() it
     * resumes; after the end it starts over. Does nothing without a URL.
     */
    public void start() {
        if (url == null) {
            return;
        }
        if (mediaPlayer.getState() == STATE_IDLE) {
            mediaPlayer.setDataSource(url);
        }
        mediaPlayer.start();
    }

    /** Resumes after pause() (or a stop); the same as start(). */
    public void restart() {
        start();
    }

    /** Pauses playback; while preparing to play, it is PAUSED once prepared. */
    public void pause() {
        mediaPlayer.pause();
    }

    /** Stops playback; the URL and controller stay, and start() plays again from the saved position. */
    public void release() {
        mediaPlayer.reset();
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /** Whether it is paused (by pause(), also one made while it was still preparing to play). */
    public boolean isPaused() {
        return mediaPlayer.getState() == STATE_PAUSED;
    }

    /** Whether it is preparing to play (it has nothing to play yet). */
    public boolean isBufferingPlaying() {
        return mediaPlayer.getState() == STATE_PREPARING;
    }

    /** The position in milliseconds. */
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }
}
