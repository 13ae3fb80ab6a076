/*
 * Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media.player). ijkplayer is a native video
 * decoder that the package registry does not serve and that could not run under Robolectric; this
 * project carries its own plain replacement, written from the app's callers: the info listener and
 * info code that VideoPlayerActivity uses. The player behind it
 * (com.qb.mango.ijkplayer.ClockMediaPlayer) decodes nothing.
 */
package tv.danmaku.ijk.media.player;

/**
 * Only setOnInfoListener here; ijkplayer's IMediaPlayer also declares start, pause, setDataSource
 * and more.
 */
public interface IMediaPlayer {

    /** Info code: the first video frame has been drawn. */
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    void setOnInfoListener(OnInfoListener listener);

    /** Hears information about playback, such as {@link #MEDIA_INFO_VIDEO_RENDERING_START}. */
    interface OnInfoListener {
        /** @return whether the listener handled the info */
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
