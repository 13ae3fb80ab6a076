/*
 * Builds a title-less Dialog on the given activity and theme: the Builder collects a layout id and
 * an animation flag, and create() applies them in order and returns a dialog that is not yet
 * shown.
 */
package com.dravara.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

import com.dravara.common.R;

/**
 * A dialog showing a layout of the caller's, in the caller's theme, built with {@link Builder}.
 * The content is set when it is built, so findViewById works before show().
 */
public class CommonDialog extends Dialog {

    private CommonDialog(Activity activity, @StyleRes int themeResId) {
        super(activity, themeResId);
    }

    public static class Builder {
        private final Activity activity;
        private final int themeResId;
        private int layoutId;
        /**
         * Stays false unless addDefaultAnim is called, so dialogs keep the theme's own window
         * animation by default.
         */
        private boolean defaultAnim;

        public Builder(Activity activity, @StyleRes int themeResId) {
            this.activity = activity;
            this.themeResId = themeResId;
        }

        public Builder setContentView(@LayoutRes int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /** Fades the dialog in and out. */
        public Builder addDefaultAnim() {
            this.defaultAnim = true;
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(activity, themeResId);
            // Must come before setContentView, since a window feature cannot be requested once
            // content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A layout id of 0 (setContentView never called) leaves the dialog without content.
            if (layoutId != 0) {
                dialog.setContentView(layoutId);
            }
            if (defaultAnim && dialog.getWindow() != null) {
                dialog.getWindow().setWindowAnimations(R.style.WidgetsDialogAnimation);
            }
            return dialog;
        }
    }
}
