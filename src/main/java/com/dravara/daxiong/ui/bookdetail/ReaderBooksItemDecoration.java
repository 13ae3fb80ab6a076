/*
 * Adds vertical spacing between rows of the four-column reader recommendation grid by giving a top
 * offset to every item after the first row.
 */
package com.dravara.daxiong.ui.bookdetail;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravara.common.utils.DisplayUtils;

class ReaderBooksItemDecoration extends RecyclerView.ItemDecoration {

    final IntroductionFragment fragment;

    ReaderBooksItemDecoration(IntroductionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With four columns, positions 0 to 3 form the first row and get no offset, and position 4
        // onward gets dp2px(25) on top; NO_POSITION (-1) also gets nothing.
        if (position >= 4) {
            outRect.top = DisplayUtils.dp2px(25.0F);
        }
    }
}
