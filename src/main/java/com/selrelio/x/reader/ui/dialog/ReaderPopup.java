/*
 * Base popup that inflates its layout without a parent. It is focusable, takes the given width at
 * wrap-content height and is touchable outside. setNightMode sets a solid background colour and
 * walks the content tree, giving every TextView the day or night text colour.
 */
package com.selrelio.x.reader.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selrelio.x.reader.R;

/**
 * A reader popup over a layout of its own, closed by a touch outside, in day or night colours.
 */
abstract class ReaderPopup extends PopupWindow {

    final Context context;

    ReaderPopup(Context context, int layoutId, int width) {
        // With a null root the layout's own size params are dropped, so width and height come from
        // these arguments.
        super(LayoutInflater.from(context).inflate(layoutId, null), width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        setOutsideTouchable(true);
    }

    public void setNightMode(boolean nightMode) {
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context,
                nightMode ? R.color.bg_reader_op_night : R.color.bg_reader_op)));
        tint(getContentView(), ContextCompat.getColor(context,
                nightMode ? R.color.reader_op_textColor1_night : R.color.reader_op_textColor1));
    }

    /**
     * Recurses through ViewGroups and recolours every TextView, so checkboxes and radio buttons
     * change too; other views are left as they are.
     */
    private static void tint(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tint(((ViewGroup) view).getChildAt(i), color);
            }
        }
    }
}
