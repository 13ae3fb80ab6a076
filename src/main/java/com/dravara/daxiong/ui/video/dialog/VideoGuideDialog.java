/*
 * Everything is set up in the constructor: the content view, the tap-to-close handler and the
 * full-screen window size. show() can therefore be called right after construction.
 */
package com.dravara.daxiong.ui.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.qb.daxiong.R;

/**
 * The first-time guide of the video player, over the whole screen: swipe up and down for other
 * videos, tap to pause. A tap anywhere closes it.
 */
public class VideoGuideDialog extends Dialog {

    public VideoGuideDialog(Context context) {
        super(context, R.style.VideoGuideDialog);
        setContentView(R.layout.dialog_video_guide);
        findViewById(R.id.video_guide).setOnClickListener(v -> dismiss());
        if (getWindow() != null) {
            // MATCH_PARENT in both directions, so the overlay spans the full screen.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
