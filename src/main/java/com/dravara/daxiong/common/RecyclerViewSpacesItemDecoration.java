/*
 * Adds a fixed offset to one side of every item in a RecyclerView, the side being chosen at
 * construction. TOP is the only direction, so space is only ever added above items.
 */
package com.dravara.daxiong.common;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a fixed space on one side of every item of a list. With skipHeader the first item (a
 * header view) gets none.
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    /** The side of each item that gets the space. */
    public enum Direction {
        TOP
    }

    private final Direction direction;
    private final int space;
    private final boolean skipHeader;

    public RecyclerViewSpacesItemDecoration(Direction direction, int space) {
        this(direction, space, false);
    }

    public RecyclerViewSpacesItemDecoration(Direction direction, int space, boolean skipHeader) {
        this.direction = direction;
        this.space = space;
        this.skipHeader = skipHeader;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // A view with no adapter position (NO_POSITION, -1) is not taken for the header and still
        // gets the space.
        if (skipHeader && parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        // Any value other than TOP, including a null direction, leaves outRect unchanged.
        if (direction == Direction.TOP) {
            outRect.top = space;
        }
    }
}
