/*
 * Stand-in for XPopup's entry point (com.lxj.xpopup.XPopup). XPopup is not served by the package
 * registry, so this project carries its own small replacement, written from the app's callers:
 * new XPopup.Builder(context).atView(view).asCustom(popup).
 */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public class XPopup {

    private XPopup() {
    }

    /** Collects a popup's settings and hands them to a custom popup view. */
    public static class Builder {

        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            // The popup view carries its own context; the builder needs none.
        }

        /** Places an AttachPopupView under this view. */
        public Builder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        /** Gives the popup this builder's settings and returns it, not yet shown. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
