/*
 * Spaces the horizontal list of the author's other books: every item gets the same top and bottom
 * offset, and the left gap depends on whether the item is first in the adapter.
 */
package com.dravara.daxiong.ui.bookdetail;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravara.common.utils.DisplayUtils;

class AuthorBooksItemDecoration extends RecyclerView.ItemDecoration {

    final IntroductionFragment fragment;

    AuthorBooksItemDecoration(IntroductionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = DisplayUtils.dp2px(20.0F);
        outRect.bottom = DisplayUtils.dp2px(20.0F);
        // Position 0 gets dp2px(16) on the left and every later item gets dp2px(20), so the gaps
        // between covers come only from left offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left = DisplayUtils.dp2px(16.0F);
        } else {
            outRect.left = DisplayUtils.dp2px(20.0F);
        }
    }
}
