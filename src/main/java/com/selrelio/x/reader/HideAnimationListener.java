/*
 * Hides the reader's menu and page tip when the animation it is attached to ends; start and repeat
 * are ignored.
 */
package com.selrelio.x.reader;

import android.view.View;
import android.view.animation.Animation;

/**
 * The bottom menu and the page tip hide once the menu has slid out.
 */
class HideAnimationListener implements Animation.AnimationListener {

    private final XReaderActivity activity;

    HideAnimationListener(XReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the menu's layout space, while GONE drops the tip from the layout
        // entirely.
        activity.bottomMenuLayout.setVisibility(View.INVISIBLE);
        activity.pageTipText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
