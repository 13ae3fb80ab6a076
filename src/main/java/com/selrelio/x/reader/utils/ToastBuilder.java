/*
 * Builds a short toast whose view is a centred TextView, styled through chained calls. _short must
 * come first, because the other methods style the TextView and Toast that it creates. show then
 * displays the result.
 */
package com.selrelio.x.reader.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast with styled text on a background of its own:
 * {@code new ToastBuilder()._short(context, text).setToastBackground(..).setToastSize(..).show()}.
 */
public class ToastBuilder {

    private Toast toast;
    private TextView textView;

    public ToastBuilder _short(Context context, CharSequence text) {
        textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(textView);
        return this;
    }

    /**
     * textColor is a colour value, not a resource id; backgroundRes is a drawable resource id.
     */
    public ToastBuilder setToastBackground(int textColor, int backgroundRes) {
        textView.setTextColor(textColor);
        textView.setBackgroundResource(backgroundRes);
        return this;
    }

    /** Width and height in pixels, text size in sp. */
    public ToastBuilder setToastSize(int width, int height, int textSize) {
        textView.setWidth(width);
        textView.setHeight(height);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return this;
    }

    public void show() {
        toast.show();
    }
}
