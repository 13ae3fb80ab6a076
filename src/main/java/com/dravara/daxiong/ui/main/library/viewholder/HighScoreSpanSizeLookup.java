/*
 * Assigns grid span widths: position 0 takes 3 spans and every later position takes 1, matching
 * the wide-first-cell delegates of the high-score grid.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import androidx.recyclerview.widget.GridLayoutManager;

class HighScoreSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final HighScoreSelectedViewHolder holder;

    HighScoreSpanSizeLookup(HighScoreSelectedViewHolder holder) {
        this.holder = holder;
    }

    // the first item spans the whole row
    @Override
    public int getSpanSize(int position) {
        return position == 0 ? 3 : 1;
    }

}
