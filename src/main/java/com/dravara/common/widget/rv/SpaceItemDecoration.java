/*
 * Computes per-item offsets for a RecyclerView. Every item gets the same horizontal inset. The top
 * inset depends on the item's row, which comes from its adapter position and, in a grid, from the
 * span lookup. No state is kept beyond the two pixel sizes.
 */
package com.dravara.common.widget.rv;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a vertical list or grid: leftRight pixels on both sides of every item, and topBottom
 * pixels between one row and the next (none above the first row). In a GridLayoutManager a row is
 * a span group, so the items of one row stay aligned.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftRight;
    private final int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Side offsets are set before the position check, so a view with no adapter position (one
        // being removed) still keeps its horizontal inset.
        outRect.left = leftRight;
        outRect.right = leftRight;
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // In a plain list each position is its own row, so position 0 gets no top space and every
        // later position gets topBottom.
        int row = position;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            // Example: with span count 3 and all span sizes 1, positions 0–2 are group 0 and
            // positions 3–5 are group 1, so all three items of the second row get topBottom above
            // them.
            row = grid.getSpanSizeLookup().getSpanGroupIndex(position, grid.getSpanCount());
        }
        outRect.top = row > 0 ? topBottom : 0;
    }
}
