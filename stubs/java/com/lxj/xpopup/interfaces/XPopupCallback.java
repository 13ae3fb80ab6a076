/*
 * Stand-in for XPopup's XPopupCallback (com.lxj.xpopup.interfaces). XPopup is not served by the
 * package registry, so this project carries its own small replacement, written from the app's
 * callers: the five callbacks that the app's listener (FinishedFilterPopupListener) implements.
 */
package com.lxj.xpopup.interfaces;

/** Hears a popup's life: created once, then before/after each show, each dismiss, back key. */
public interface XPopupCallback {

    /** The popup's layout was inflated and its onCreate() ran (once per popup). */
    void onCreated();

    /** Called on each show(), before the popup is put on screen. */
    void beforeShow();

    /** Called once the popup is on screen (posted after show(), as after an opening animation). */
    void onShow();

    /** Called when the popup has been taken off screen. */
    void onDismiss();

    /**
     * The back key was pressed while the popup had focus.
     *
     * @return true if the callback handled it; false lets the popup dismiss itself
     */
    boolean onBackPressed();
}
