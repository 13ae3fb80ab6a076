/*
 * Reads an optional foreground drawable from the layout attributes and paints it over the normal
 * image on every draw, sized to the whole view. The drawable is registered with the view so that
 * its invalidations and the view's state changes reach it.
 */
package com.dravara.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.dravara.common.R;

/**
 * An ImageView that draws a drawable over its image (e.g. a dark veil over a blurred cover so
 * text on top stays readable): app:fiv_foreground in the layout, stretched to the view's size.
 */
public class ForegroundImageView extends AppCompatImageView {

    private Drawable foregroundImage;

    public ForegroundImageView(Context context) {
        this(context, null);
    }

    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ForegroundImageView);
        foregroundImage = a.getDrawable(R.styleable.ForegroundImageView_fiv_foreground);
        a.recycle();
        if (foregroundImage != null) {
            // With the view as its callback, an animated or changing drawable asks this view to
            // redraw; verifyDrawable must accept it as well, or those requests are ignored.
            foregroundImage.setCallback(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (foregroundImage != null) {
            // The bounds are reset on every draw so the overlay follows size changes, and drawing
            // after super puts it over the image instead of under it.
            foregroundImage.setBounds(0, 0, getWidth(), getHeight());
            foregroundImage.draw(canvas);
        }
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        return who == foregroundImage || super.verifyDrawable(who);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (foregroundImage != null && foregroundImage.isStateful()) {
            foregroundImage.setState(getDrawableState());
        }
    }
}
