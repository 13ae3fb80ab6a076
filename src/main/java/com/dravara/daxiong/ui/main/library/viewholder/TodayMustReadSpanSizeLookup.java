package com.dravara.daxiong.ui.main.library.viewholder;

import androidx.recyclerview.widget.GridLayoutManager;

class TodayMustReadSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final TodayMustReadViewHolder holder;

    TodayMustReadSpanSizeLookup(TodayMustReadViewHolder holder) {
        this.holder = holder;
    }

    // items up to holder.viewType span the whole row
    @Override public int getSpanSize(int position) {
        // The bound is inclusive: with viewType 2, positions 0 to 2 take 3 spans and positions 3
        // onward take 1.
        return position > holder.viewType ? 1 : 3;
    }

}
