/*
 * Binds LotteryActivity's title, share and container views from a root view. It also wires the
 * share and back icons to debounced listeners that forward to the activity's onClick. unbind
 * reverses all of this and may be called only once.
 */
package com.dravara.daxiong.ui.lottery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qb.daxiong.R;

public class LotteryActivity_ViewBinding implements Unbinder {
    private LotteryActivity target;
    private View shareView;
    private View backView;

    @UiThread
    public LotteryActivity_ViewBinding(LotteryActivity lotteryActivity) {
        // With no source given, views are looked up from the activity window's decor view.
        this(lotteryActivity, lotteryActivity.getWindow().getDecorView());
    }

    @UiThread
    public LotteryActivity_ViewBinding(LotteryActivity lotteryActivity, View source) {
        this.target = lotteryActivity;
        lotteryActivity.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_lottery_title, "field 'mTitleTv'",
                TextView.class);
        // One lookup serves both the mShareIv field and its click listener.
        View view = Utils.findRequiredView(source, R.id.iv_lottery_share, "field 'mShareIv' and method 'onClick'");
        lotteryActivity.mShareIv = Utils
                .castView(view, R.id.iv_lottery_share, "field 'mShareIv'", ImageView.class);
        this.shareView = view;
        view.setOnClickListener(new LotteryShareClickAction(this, lotteryActivity));
        lotteryActivity.mWebContainer = Utils
                .findRequiredViewAsType(source, R.id.lottery_web_container, "field 'mWebContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_lottery_back, "method 'onClick'");
        this.backView = view;
        view.setOnClickListener(new LotteryBackClickAction(this, lotteryActivity));
    }

    @Override
    @CallSuper
    public void unbind() {
        LotteryActivity lotteryActivity = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (lotteryActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            lotteryActivity.mTitleTv = null;
            lotteryActivity.mShareIv = null;
            lotteryActivity.mWebContainer = null;
            // The listeners are detached so the views no longer hold the activity.
            this.shareView.setOnClickListener(null);
            this.shareView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
        }
    }
}
