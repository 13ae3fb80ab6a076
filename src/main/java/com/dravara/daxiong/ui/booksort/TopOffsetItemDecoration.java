/*
 * Gives every RecyclerView item a top gap of 20 dp, converted to pixels by DisplayUtils.dp2px; the
 * other sides of the offset rectangle are not set here.
 */
package com.dravara.daxiong.ui.booksort;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravara.common.utils.DisplayUtils;

class TopOffsetItemDecoration extends RecyclerView.ItemDecoration {
    final SortActivity activity;

    TopOffsetItemDecoration(SortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = DisplayUtils.dp2px(20f);
    }
}
