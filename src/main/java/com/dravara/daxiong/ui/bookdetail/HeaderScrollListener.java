/*
 * Reacts to header scroll offsets from HeaderBehavior. It shows the activity's title once a user
 * drag moves far enough, hides it again when the pager opens, and pauses or restarts the header
 * video depending on how far the header has scrolled.
 */
package com.dravara.daxiong.ui.bookdetail;

import android.view.View;

import com.dravara.common.utils.DisplayUtils;
import com.dravara.daxiong.widget.behavior.HeaderBehavior;

class HeaderScrollListener implements HeaderBehavior.ScrollListener {

    final BookDetailActivity activity;

    HeaderScrollListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(boolean isActiveUser, int offset, int scrollUpExtent) {
        if (isActiveUser) {

            if (Math.abs(offset) > DisplayUtils.dp2px(10.0F)) {
                activity.mTitleTv.setVisibility(View.VISIBLE);
            }
        }

        if (activity.mVideoView != null) {
            // The pause threshold is half the video view's height: a 600-pixel video pauses beyond
            // an offset of 300. Every other callback, including scrolls the user did not drive,
            // restarts a paused video.
            if (isActiveUser && Math.abs(offset) > activity.mVideoView.getHeight() / 2) {
                if (activity.mVideoView.isPlaying()) {
                    activity.mVideoView.pause();
                }
            } else if (activity.mVideoView.isPaused()) {
                activity.mVideoView.restart();
            }
        }
    }

    @Override
    public void onPagerOpened() {
        activity.mTitleTv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPagerClosed() {

    }
}
