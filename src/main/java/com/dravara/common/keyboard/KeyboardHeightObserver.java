package com.dravara.common.keyboard;

/**
 * Told by {@link KeyboardHelper} when the soft keyboard's height changes.
 */
public interface KeyboardHeightObserver {

    /**
     * @param height      the keyboard's height in pixels, 0 when it is closed
     * @param orientation the screen orientation, Configuration.ORIENTATION_PORTRAIT or _LANDSCAPE
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
