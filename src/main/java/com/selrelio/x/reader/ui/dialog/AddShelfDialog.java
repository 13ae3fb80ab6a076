/*
 * Builds the add-to-shelf dialog on ReaderDialog, which colours the hint tv_addshelf_hint and the
 * confirm button tv_confirm for day or night on each show.
 */
package com.selrelio.x.reader.ui.dialog;

import android.content.Context;

import com.selrelio.x.reader.R;

/**
 * Asks, on leaving a book that is not on the shelf, whether to add it (dialog_addshelf).
 */
public class AddShelfDialog extends ReaderDialog {

    public AddShelfDialog(Context context, boolean nightMode) {
        super(context, nightMode, R.id.tv_addshelf_hint, R.id.tv_confirm);
    }
}
