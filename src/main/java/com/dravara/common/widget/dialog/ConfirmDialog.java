/*
 * A themed two-button dialog. Its text and listener are collected by a nested Builder and are read
 * only when the dialog's content is created. The private constructor makes Builder.create the only
 * way in, and the dialog keeps a reference to the Builder itself, so the values the builder holds
 * at onCreate are the ones shown. One helper wires both buttons, differing only in view id, title
 * and result flag.
 */
package com.dravara.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravara.common.R;

/**
 * A message with a negative and a positive button, built with {@link Builder}. Either button
 * closes the dialog and then tells the listener which one was pressed.
 */
public class ConfirmDialog extends Dialog {

    /** result is true for the positive button, false for the negative one. */
    public interface OnButtonClickListener {
        void onButtonClick(boolean result);
    }

    private final Builder builder;

    private ConfirmDialog(Activity activity, Builder builder) {
        super(activity, R.style.WidgetsDialog);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_confirm_dialog);
        ((TextView) findViewById(R.id.confirm_dialog_message)).setText(builder.message);
        bindButton(R.id.confirm_dialog_negative, builder.negativeTitle, false);
        bindButton(R.id.confirm_dialog_positive, builder.positiveTitle, true);
    }

    private void bindButton(int id, String title, boolean result) {
        TextView button = findViewById(id);
        // A null or empty title leaves the button with the text from the layout.
        if (!TextUtils.isEmpty(title)) {
            button.setText(title);
        }
        button.setOnClickListener(v -> {
            // dismiss() runs before the listener, so a listener that opens another dialog or
            // finishes the activity does so after this one is closed.
            dismiss();
            if (builder.listener != null) {
                builder.listener.onButtonClick(result);
            }
        });
    }

    public static class Builder {
        private String message;
        private String negativeTitle;
        private String positiveTitle;
        private OnButtonClickListener listener;

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        /** The negative button's text; "取消" when not set. */
        public Builder negtiveTitle(String title) {
            this.negativeTitle = title;
            return this;
        }

        /** The positive button's text; "确定" when not set. */
        public Builder positiveTitle(String title) {
            this.positiveTitle = title;
            return this;
        }

        public Builder setButtonClickListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ConfirmDialog create(Activity activity) {
            // Each call makes a new dialog that shares this builder, so changes made to the
            // builder before the dialog is first shown still appear.
            return new ConfirmDialog(activity, this);
        }
    }
}
