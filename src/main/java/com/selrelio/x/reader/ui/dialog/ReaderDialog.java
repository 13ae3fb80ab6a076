/*
 * Base for the reader's alert dialogs. Subclasses name a hint view and a confirm view, and the
 * caller supplies the content through setView. Right after the dialog shows, show() recolours the
 * content background, the hint text and the confirm button for the stored night flag.
 */
package com.selrelio.x.reader.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.selrelio.x.reader.R;

/**
 * A reader dialog on a view of its own, with a hint and a confirm button, drawn in the day or night
 * colours each time it shows.
 */
abstract class ReaderDialog extends AlertDialog {

    private final int hintId;
    private final int confirmId;
    private boolean nightMode;
    private View content;

    ReaderDialog(Context context, boolean nightMode, int hintId, int confirmId) {
        super(context);
        this.nightMode = nightMode;
        this.hintId = hintId;
        this.confirmId = confirmId;
    }

    @Override
    public void setView(View view) {
        super.setView(view);
        // Kept so show() can find the hint and confirm views; setView must be called before
        // show().
        content = view;
    }

    /** Only stores the flag; colours change on the next show(). */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    @Override
    public void show() {
        // Colours are applied after super.show() on every show, so each one uses the flag as it
        // stands then.
        super.show();
        Context context = getContext();
        content.setBackgroundResource(nightMode ? R.drawable.bg_reader_dialog_night : R.drawable.bg_reader_dialog);
        ((TextView) content.findViewById(hintId)).setTextColor(ContextCompat.getColor(context,
                nightMode ? R.color.color_AFAFAF : R.color.color_333333));
        // Both ids must name TextViews inside the content.
        TextView confirm = content.findViewById(confirmId);
        confirm.setTextColor(ContextCompat.getColor(context, nightMode ? R.color.color_AFAFAF : R.color.white));
        confirm.setBackgroundResource(nightMode ? R.drawable.bg_remind_confirm_night : R.drawable.shape_orange2);
    }
}
