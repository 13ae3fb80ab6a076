/*
 * Item decoration that sets only a bottom gap under each row: dp2px(10) under the first item, and
 * the constructor's spacing, in pixels, under every other one.
 */
package com.dravara.daxiong.ui.main.shelf.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravara.common.utils.DisplayUtils;

public class ShelfRvDecoration extends RecyclerView.ItemDecoration {


    private int spacing;


    public ShelfRvDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // RecyclerView returns NO_POSITION (-1) for views being removed, and those views get the
        // normal spacing.
        int position = parent.getChildAdapterPosition(view);
        outRect.bottom = position == 0 ? DisplayUtils.dp2px(10) : spacing;
    }
}
