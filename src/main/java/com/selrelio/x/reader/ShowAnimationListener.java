/*
 * Makes the activity's bottom menu visible as its show animation begins, so the menu is seen while
 * it slides in rather than only at the end. The end and repeat callbacks do nothing.
 */
package com.selrelio.x.reader;

import android.view.View;
import android.view.animation.Animation;

/**
 * The bottom menu shows as it starts sliding in.
 */
class ShowAnimationListener implements Animation.AnimationListener {

    private final XReaderActivity activity;

    ShowAnimationListener(XReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.bottomMenuLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
