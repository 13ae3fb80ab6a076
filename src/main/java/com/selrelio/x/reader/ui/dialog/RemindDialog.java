/*
 * Builds the reading reminder dialog on ReaderDialog, which recolours tv_remind_hint and the
 * continue button tv_continue_read for day or night each time it shows.
 */
package com.selrelio.x.reader.ui.dialog;

import android.content.Context;

import com.selrelio.x.reader.R;

/**
 * Shown after a long while without a touch, asking the reader to go on (dialog_reader_remind).
 */
public class RemindDialog extends ReaderDialog {

    public RemindDialog(Context context, boolean nightMode) {
        super(context, nightMode, R.id.tv_remind_hint, R.id.tv_continue_read);
    }
}
