/*
 * Runs GridView's height pass with an AT_MOST spec that is in effect unbounded, so the grid sizes
 * itself to fit every row; the width spec passes through unchanged.
 */
package com.dravara.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that is as tall as all its rows, for use inside a scrolling parent (a list row),
 * where a plain GridView would show one row and scroll the rest within itself.
 */
public class XGrideView extends GridView {

    public XGrideView(Context context) {
        super(context);
    }

    public XGrideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XGrideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a MeasureSpec can carry, so every row is measured and counted.
        int allRows = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Under AT_MOST, GridView adds up the row heights and stops at the given size, which no
        // real grid reaches, so the sum of all rows becomes the height.
        super.onMeasure(widthMeasureSpec, allRows);
    }
}
