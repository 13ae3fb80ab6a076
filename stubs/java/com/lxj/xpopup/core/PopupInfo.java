/*
 * Stand-in for XPopup's PopupInfo (com.lxj.xpopup.core). XPopup is not served by the package
 * registry, so this project carries its own small replacement: the settings the app reads or writes
 * through BasePopupView.popupInfo, plus the anchor view given by XPopup.Builder.atView.
 */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

/** A popup's settings. Read when they matter (touch, draw, show), so they may be set after show(). */
public class PopupInfo {

    /** The view an AttachPopupView is placed under; null for other popups. */
    public View atView;

    /** Kept for the callers; this stand-in has no drag-to-dismiss gesture. */
    public boolean enableDrag = true;

    /** Whether a translucent dark layer covers the screen behind the popup's content. */
    public boolean hasShadowBg = true;

    /** Whether a tap outside the popup's content dismisses it. */
    public boolean isDismissOnTouchOutside = true;

    /** Told about the popup's life; may be null. */
    public XPopupCallback xPopupCallback;
}
