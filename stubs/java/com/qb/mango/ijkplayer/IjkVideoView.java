/*
 * Stand-in for the maker's IjkVideoView (com.qb.mango.ijkplayer), a video view over ijkplayer's
 * native decoder that the package registry does not serve. This project carries its own plain
 * replacement, written from VideoPlayerActivity's calls: a black FrameLayout that keeps the video
 * path, play/pause state and position (ClockMediaPlayer) and calls the listeners the app sets.
 * Nothing is decoded or drawn.
 */
package com.qb.mango.ijkplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * setVideoPath sets the source; prepareAsync (or start) prepares it and plays once prepared, when
 * the media player's info listener hears MEDIA_INFO_VIDEO_RENDERING_START. While playing, the
 * progress listener hears the position about twice a second, and after a seek.
 */
public class IjkVideoView extends FrameLayout {

    /** Hears the playing position. */
    public interface OnVideoProgressUpdateListener {
        /**
         * @param bufferPercent how much is buffered (always 100: nothing is fetched)
         * @param currentTime   position in milliseconds
         * @param duration      length in milliseconds
         */
        void onProgressUpdate(int bufferPercent, long currentTime, long duration);
    }

    private final ClockMediaPlayer mediaPlayer;
    private OnVideoProgressUpdateListener progressListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mediaPlayer = new ClockMediaPlayer(new ClockMediaPlayer.Listener() {
            @Override
            public void onStateChanged(int state) {
            }

            @Override
            public void onProgress(long position, long duration) {
                if (progressListener != null) {
                    progressListener.onProgressUpdate(100, position, duration);
                }
            }
        });
    }

    /** The player behind this view; the same object for the view's whole life. */
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** Sets the video to play; stops what was playing. */
    public void setVideoPath(String path) {
        mediaPlayer.setDataSource(path);
    }

    public void setOnVideoProgressUpdateListener(OnVideoProgressUpdateListener listener) {
        this.progressListener = listener;
    }

    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    /** Prepares the video set by setVideoPath and plays it once prepared. */
    public void prepareAsync() {
        mediaPlayer.prepareAsync();
        mediaPlayer.start();
    }

    /** Plays, or resumes after pause(); prepares first if needed. */
    public void start() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /** Stops playback and forgets the video; setVideoPath starts over. */
    public void stopPlayback() {
        mediaPlayer.reset();
    }

    /** The position in milliseconds. */
    public int myGetcurrentpos() {
        return (int) mediaPlayer.getCurrentPosition();
    }

    /** Moves to the position in milliseconds. */
    public void mySeekto(int position) {
        mediaPlayer.seekTo(position);
    }
}
