/*
 * start registers one global-layout listener on the decor view, close removes it and drops the
 * observer, and measure runs after each layout. The last reported height is kept in a field so the
 * observer hears only of changes, starting from 0.
 */
package com.dravara.common.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Measures the soft keyboard of an activity's window: after every layout of the window it
 * compares the window's visible frame with the screen, and tells the observer when the covered
 * height changes. A bottom strip smaller than a fifth of the screen (a navigation bar) counts as
 * no keyboard. start() once the content is attached; close() when the activity is destroyed.
 */
public class KeyboardHelper {

    private final Activity activity;
    private final Rect visibleFrame = new Rect();
    /**
     * One listener instance is kept so removeOnGlobalLayoutListener in close gets the same
     * reference start added; a fresh this::measure would be a different object.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::measure;
    private KeyboardHeightObserver observer;
    private View decorView;
    private int keyboardHeight;

    public KeyboardHelper(Activity activity) {
        this.activity = activity;
    }

    /** The observer to tell, or null to tell no one. */
    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    public void start() {
        // A second start does nothing, so the listener is never added twice.
        if (decorView != null || activity.getWindow() == null) {
            return;
        }
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void close() {
        observer = null;
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            decorView = null;
        }
    }

    private void measure() {
        if (decorView == null) {
            return;
        }
        View root = decorView.getRootView();
        int screenHeight = root.getHeight();
        if (screenHeight <= 0) {
            return;
        }
        root.getWindowVisibleDisplayFrame(visibleFrame);
        int covered = Math.max(0, screenHeight - visibleFrame.bottom);
        // Example: a screen height of 2000 gives a threshold of 400; a visible bottom of 1880 (120
        // covered) reports 0, a bottom of 1100 reports 900.
        int height = covered > screenHeight / 5 ? covered : 0;
        if (height == keyboardHeight) {
            return;
        }
        keyboardHeight = height;
        if (observer != null) {
            observer.onKeyboardHeightChanged(height,
                    activity.getResources().getConfiguration().orientation);
        }
    }
}
