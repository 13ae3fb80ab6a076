/*
 * Looks up the ranking tab layout and the book list view by id and assigns them to the activity's
 * fields, then clears them again on unbind.
 */
package com.dravara.daxiong.ui.ranking;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qb.daxiong.R;
import com.dravara.common.widget.PullLoadRecyclerView;
import com.dravara.daxiong.widget.tab.VerticalTabLayout;

public class RankingInfoActivity_ViewBinding implements Unbinder {
    private RankingInfoActivity target;

    @UiThread
    public RankingInfoActivity_ViewBinding(RankingInfoActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RankingInfoActivity_ViewBinding(RankingInfoActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.ranking_tab_layout, "field 'mTabLayout'", VerticalTabLayout.class);
        target.mBookRv = Utils.findRequiredViewAsType(source, R.id.rv_rank_book, "field 'mBookRv'", PullLoadRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankingInfoActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mBookRv = null;
    }
}
