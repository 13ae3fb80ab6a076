/*
 * Part of the stand-in for the maker's ijkplayer wrapper (com.qb.mango.ijkplayer), which the
 * package registry does not serve (it wraps ijkplayer's native decoder). This is the plain player
 * behind IjkVideoView and XVideoPlayer: it decodes and draws nothing, and only keeps the state the
 * app reads. Its position advances with the clock while playing (SystemClock.uptimeMillis, which
 * Robolectric's looper clock drives) or jumps on seekTo.
 */
package com.qb.mango.ijkplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * States: IDLE (no source) -> INITIALIZED (source set) -> PREPARING -> PREPARED -> PLAYING <->
 * PAUSED -> COMPLETED (end reached without looping). prepareAsync finishes on the next turn of the
 * main looper; a start() asked for before then plays at that point (a pause() in between leaves it
 * PAUSED instead). Every video is {@link #DEFAULT_DURATION_MS} long. While playing, the owner's
 * listener hears the position every {@link #TICK_MS}; a looping player starts over at the end.
 */
public class ClockMediaPlayer implements IMediaPlayer {

    /** The length every video is given, as nothing is decoded. */
    public static final long DEFAULT_DURATION_MS = 15_000L;
    /** How often the position is reported while playing. */
    public static final long TICK_MS = 500L;

    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_PREPARED = 3;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSED = 5;
    public static final int STATE_COMPLETED = 6;

    /** What the owning view hears. */
    public interface Listener {
        void onStateChanged(int state);

        void onProgress(long position, long duration);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Listener listener;
    private OnInfoListener onInfoListener;

    private int state = STATE_IDLE;
    private boolean looping;
    private boolean startWhenPrepared;
    private boolean pausedWhilePreparing;
    private boolean renderingStarted;
    private long duration;
    /** The position at markTime; while playing the position is this plus the time since. */
    private long markPosition;
    private long markTime;

    private final Runnable prepareDone = this::finishPrepare;
    private final Runnable tick = this::tick;

    public ClockMediaPlayer(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    /** Sets the video's path or URL; a playing player is reset first. */
    public void setDataSource(String path) {
        reset();
        if (path != null) {
            setState(STATE_INITIALIZED);
        }
    }

    /** Starts preparing; PREPARED follows on the main looper. Needs a source. */
    public void prepareAsync() {
        // Any other state is silently ignored here, including a second call while already
        // PREPARING. Android's MediaPlayer instead throws IllegalStateException when prepareAsync
        // is called in an invalid state.
        if (state != STATE_INITIALIZED) {
            return;
        }
        setState(STATE_PREPARING);
        handler.post(prepareDone);
    }

    private void finishPrepare() {
        if (state != STATE_PREPARING) {
            return;
        }
        duration = DEFAULT_DURATION_MS;
        renderingStarted = false;
        setState(STATE_PREPARED);
        if (state != STATE_PREPARED) {
            return;
        }
        if (startWhenPrepared) {
            start();
        } else if (pausedWhilePreparing) {
            pausedWhilePreparing = false;
            setState(STATE_PAUSED);
        }
    }

    /**
     * Plays from the current position (from the start after COMPLETED). Before PREPARED it
     * prepares first (if not already preparing) and plays once prepared.
     */
    public void start() {
        switch (state) {
            case STATE_INITIALIZED:
                startWhenPrepared = true;
                prepareAsync();
                return;
            case STATE_PREPARING:
                startWhenPrepared = true;
                pausedWhilePreparing = false;
                return;
            case STATE_COMPLETED:
            case STATE_PREPARED:
            case STATE_PAUSED:
                if (state == STATE_COMPLETED) {
                    markPosition = 0;
                }
                startWhenPrepared = false;
                markTime = now();
                setState(STATE_PLAYING);
                if (!renderingStarted) {
                    renderingStarted = true;
                    // MEDIA_INFO_VIDEO_RENDERING_START is sent at once on the first start after
                    // each prepare, since no frame is ever drawn. A real player sends it only when
                    // the first decoded video frame is rendered.
                    if (onInfoListener != null) {
                        onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
                scheduleTick();
                return;
            default:
        }
    }

    /** Pauses playback; while preparing, cancels the pending start (it is PAUSED once prepared). */
    public void pause() {
        if (state == STATE_PREPARING) {
            pausedWhilePreparing = startWhenPrepared;
            startWhenPrepared = false;
        } else if (state == STATE_PLAYING) {
            markPosition = getCurrentPosition();
            handler.removeCallbacks(tick);
            setState(STATE_PAUSED);
        }
    }

    /** Moves to the position (kept within 0..duration). Ignored before PREPARED. */
    public void seekTo(long position) {
        if (state < STATE_PREPARED) {
            return;
        }
        markPosition = Math.max(0, Math.min(position, duration));
        markTime = now();
        if (state == STATE_COMPLETED && markPosition < duration) {
            setState(STATE_PAUSED);
        }
        listener.onProgress(markPosition, duration);
        if (state == STATE_PLAYING) {
            scheduleTick();
        }
    }

    /** Back to IDLE: no source, position 0. The info listener stays. */
    public void reset() {
        handler.removeCallbacks(prepareDone);
        handler.removeCallbacks(tick);
        startWhenPrepared = false;
        pausedWhilePreparing = false;
        renderingStarted = false;
        duration = 0;
        markPosition = 0;
        markTime = 0;
        setState(STATE_IDLE);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public int getState() {
        return state;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /** Milliseconds from the start of the video. */
    public long getCurrentPosition() {
        if (state != STATE_PLAYING) {
            return markPosition;
        }
        long position = markPosition + (now() - markTime);
        if (duration <= 0) {
            return 0;
        }
        return looping ? position % duration : Math.min(position, duration);
    }

    /** The video's length in milliseconds; 0 until prepared. */
    public long getDuration() {
        return state >= STATE_PREPARED ? duration : 0;
    }

    /** Next report in TICK_MS, or sooner when the end comes first (so completion is on time). */
    private void scheduleTick() {
        handler.removeCallbacks(tick);
        long delay = TICK_MS;
        if (!looping) {
            long left = duration - (markPosition + (now() - markTime));
            delay = Math.max(0, Math.min(TICK_MS, left));
        }
        handler.postDelayed(tick, delay);
    }

    private void tick() {
        if (state != STATE_PLAYING) {
            return;
        }
        long raw = markPosition + (now() - markTime);
        // The end of playback is reported only through a final Listener.onProgress and
        // onStateChanged(STATE_COMPLETED). Nothing here calls an IMediaPlayer
        // OnCompletionListener, which ijkplayer calls when playback reaches the end.
        if (raw >= duration) {
            if (looping) {
                markPosition = raw % duration;
                markTime = now();
            } else {
                markPosition = duration;
                listener.onProgress(duration, duration);
                setState(STATE_COMPLETED);
                return;
            }
        }
        listener.onProgress(getCurrentPosition(), duration);
        scheduleTick();
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            listener.onStateChanged(newState);
        }
    }

    private static long now() {
        return SystemClock.uptimeMillis();
    }
}
