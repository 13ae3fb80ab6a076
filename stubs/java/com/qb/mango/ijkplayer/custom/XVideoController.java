/*
 * Part of the stand-in for the maker's XVideoPlayer (com.qb.mango.ijkplayer.custom), a video player
 * over ijkplayer's native decoder that the package registry does not serve. XVideoPlayer.setController
 * takes the app's controller (com.dravara.daxiong.video.VideoController), which extends this base. It
 * is a FrameLayout laid over the player, told the player's state and position.
 */
package com.qb.mango.ijkplayer.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view over an XVideoPlayer that shows its controls; subclasses draw them. */
public class XVideoController extends FrameLayout {

    /** The player this controller is set on; null until XVideoPlayer.setController. */
    protected XVideoPlayer videoPlayer;

    public XVideoController(Context context) {
        super(context);
    }

    public XVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setVideoPlayer(XVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    /** The player's state changed to one of XVideoPlayer.STATE_*; also told once on setController. */
    protected void onPlayStateChanged(int playState) {
    }

    /** The playing position, about twice a second while playing and after a seek. */
    protected void onProgressChanged(long position, long duration) {
    }
}
