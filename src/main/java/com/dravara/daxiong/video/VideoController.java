/*
 * Draws the controls over one video player and switches them with the player's state.
 * onPlayStateChanged shows or hides the cover, loading sign, play button, time and end panel for
 * each state it gets. onProgressChanged writes the time as mm:ss / mm:ss. A tap pauses a playing
 * video; otherwise it reports a module click and starts the video. Pausing saves the current
 * position under videoUrl, and completion resets that position to 0. setVideoModel swaps bookId
 * and videoUrl, so one controller can serve several videos in turn.
 */
package com.dravara.daxiong.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qb.daxiong.R;
import com.qb.mango.ijkplayer.custom.XVideoController;
import com.qb.mango.ijkplayer.custom.XVideoPlayer;
import com.qb.mango.ijkplayer.custom.XVideoUtil;
import com.dravara.daxiong.data.network.model.Module;
import com.dravara.daxiong.data.network.model.VideoListDetailModel;
import com.dravara.daxiong.report.ReportManager;

import java.util.Locale;

/**
 * The controls over a book's video (the library's video module, the detail screen's header): the
 * cover until it plays, a play button while it does not, a loading sign while it prepares, the
 * time, and at the end "replay" and "read the book" (the reader, by the mango://book.reader host).
 * Tapping the video pauses or plays it; pausing saves the position for the video's URL.
 */
public class VideoController extends XVideoController {

    private final ImageView cover;
    private final View play;
    private final View loading;
    private final TextView time;
    private final View end;
    /**
     * bookId and videoUrl are not final because setVideoModel replaces both.
     */
    private int bookId;
    private String videoUrl;
    private final boolean joinBookshelf;
    /**
     * While this is null, taps that start the video are not reported.
     */
    private Module module;

    public VideoController(Context context, VideoListDetailModel videoModel) {
        // This constructor always passes false for joinBookshelf.
        this(context, videoModel.getBookId(), videoModel.getVideoUrl(), false);
    }

    /** joinBookshelf: whether the book is on the shelf, passed on to the reader. */
    public VideoController(Context context, int bookId, String videoUrl, boolean joinBookshelf) {
        super(context);
        this.bookId = bookId;
        this.videoUrl = videoUrl;
        this.joinBookshelf = joinBookshelf;
        // Inflating with attachToRoot set to true puts the layout inside this controller, so the
        // findViewById calls below find its views.
        LayoutInflater.from(context).inflate(R.layout.layout_video_controller, this, true);
        cover = findViewById(R.id.video_cover);
        play = findViewById(R.id.video_play);
        loading = findViewById(R.id.video_loading);
        time = findViewById(R.id.video_time);
        end = findViewById(R.id.video_end);
        setOnClickListener(v -> {
            // Without a player, a tap still reports the click and calls start(), which then does
            // nothing.
            if (videoPlayer != null && videoPlayer.isPlaying()) {
                pause();
            } else {
                if (module != null) {
                    // Only taps that start playback are reported; pauses are not.
                    ReportManager.getInstance().reportModuleBookClickEvent(this.bookId, module);
                }
                start();
            }
        });
        findViewById(R.id.video_replay).setOnClickListener(v -> start());
        findViewById(R.id.video_read).setOnClickListener(v -> openReader());
    }

    /** The cover shown until the video plays; callers load the video's picture into it. */
    public ImageView imageView() {
        return cover;
    }

    /** Another video of the same kind: its book and URL; the cover shows again. */
    public void setVideoModel(VideoListDetailModel videoModel) {
        bookId = videoModel.getBookId();
        videoUrl = videoModel.getVideoUrl();
        // Passing STATE_IDLE through the state handler shows the cover and play button and hides
        // loading, time and the end panel. It does not touch the player itself.
        onPlayStateChanged(XVideoPlayer.STATE_IDLE);
    }

    /** The library module the video belongs to; taps on play are reported as its clicks. */
    public void setModule(Module module) {
        this.module = module;
    }

    public void start() {
        if (videoPlayer != null) {
            videoPlayer.start();
        }
    }

    public void pause() {
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            // The position is saved before pausing and keyed by videoUrl, so reopening the same
            // URL can resume there.
            XVideoUtil.savePlayPosition(getContext(), videoUrl, videoPlayer.getCurrentPosition());
            videoPlayer.pause();
        }
    }

    private void openReader() {
        // The book id is sent twice, in the data URI and as a String extra. setPackage keeps the
        // intent inside this app.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mango://book.reader?bookId=" + bookId))
                .setPackage(getContext().getPackageName())
                .putExtra("bookId", String.valueOf(bookId))
                .putExtra("book_in_shelf", joinBookshelf);
        getContext().startActivity(intent);
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        boolean playing = playState == XVideoPlayer.STATE_PLAYING;
        boolean completed = playState == XVideoPlayer.STATE_COMPLETED;
        boolean preparing = playState == XVideoPlayer.STATE_PREPARING;
        // The cover is hidden while preparing, playing or paused, so it shows for idle, completed
        // and any other state.
        cover.setVisibility(playing || preparing || playState == XVideoPlayer.STATE_PAUSED ? GONE : VISIBLE);
        loading.setVisibility(preparing ? VISIBLE : GONE);
        // On completion the play button gives way to the end panel with its replay button.
        play.setVisibility(playing || preparing || completed ? GONE : VISIBLE);
        end.setVisibility(completed ? VISIBLE : GONE);
        // The time shows only while playing or paused.
        time.setVisibility(playing || playState == XVideoPlayer.STATE_PAUSED ? VISIBLE : GONE);
        if (completed) {
            // The next opening starts from the beginning.
            XVideoUtil.savePlayPosition(getContext(), videoUrl, 0);
        }
    }

    @Override
    protected void onProgressChanged(long position, long duration) {
        time.setText(String.format(Locale.US, "%s / %s", clock(position), clock(duration)));
    }

    /**
     * Example: 125000 ms is 125 s, which gives "02:05". Minutes never roll into hours, so 3725000
     * ms shows "62:05".
     */
    private static String clock(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
