package com.dravara.daxiong.ui.main.library.viewholder;

import androidx.recyclerview.widget.GridLayoutManager;

class TodayMustReadSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final TodayMustReadViewHolder holder;

    TodayMustReadSpanSizeLookup(TodayMustReadViewHolder holder) {
        this.holder = holder;
    }

    // items up to holder.lastWidePosition span the whole row
    @Override public int getSpanSize(int position) {
        // The bound is inclusive: with lastWidePosition 2, positions 0 to 2 take 3 spans and
        // positions 3 onward take 1.
        return position > holder.lastWidePosition ? 1 : 3;
    }

}
