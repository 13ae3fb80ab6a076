/*
 * Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core). XPopup is not served by the package
 * registry, so this project carries its own small replacement: a BasePopupView whose content sits
 * in the middle of the screen (unless the layout's root names its own layout_gravity).
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    void onImplViewInflated(View view, FrameLayout.LayoutParams params) {
        if (params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            params.gravity = Gravity.CENTER;
        }
    }
}
