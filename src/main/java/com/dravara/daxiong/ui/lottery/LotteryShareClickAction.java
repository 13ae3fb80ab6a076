/*
 * Debounced click listener for the lottery share icon. It forwards to LotteryActivity.onClick,
 * which opens the share dialog.
 */
package com.dravara.daxiong.ui.lottery;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LotteryShareClickAction extends DebouncingOnClickListener {

    final LotteryActivity_ViewBinding binding;

    final LotteryActivity activity;

    LotteryShareClickAction(LotteryActivity_ViewBinding binding, LotteryActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
