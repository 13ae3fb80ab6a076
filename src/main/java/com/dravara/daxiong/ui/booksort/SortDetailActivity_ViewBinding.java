/*
 * Wires SortDetailActivity's layout to its fields and click handling. The constructor looks up
 * each required view, stores it in the activity's field as the expected type, and gives each of
 * the seven filter tabs a listener that forwards to onClick. It also keeps the tab views so that
 * unbind can clear the activity's fields and detach those listeners; unbind may run only once.
 */
package com.dravara.daxiong.ui.booksort;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qb.daxiong.R;
import com.dravara.common.widget.PullLoadRecyclerView;

public class SortDetailActivity_ViewBinding implements Unbinder {
    private SortDetailActivity target;

    private View countAllView;
    private View countBelow20View;
    private View countBetween20And100View;
    private View countAbove100View;
    private View finishedAllView;
    private View finishedAlreadyView;
    private View finishedLoadingView;

    /**
     * The one-argument form binds against the window's decor view, so every id is searched for in
     * the whole window.
     */
    @UiThread
    public SortDetailActivity_ViewBinding(SortDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SortDetailActivity_ViewBinding(SortDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.counts_all, "field 'mCountTv0' and method 'onClick'");
        // castView checks that the found view is a TextView before it is stored in the activity
        // field.
        target.mCountTv0 = Utils.castView(view, R.id.counts_all, "field 'mCountTv0'", TextView.class);
        // The raw view is kept so unbind can detach its listener later.
        countAllView = view;
        // Each tab gets its own debouncing listener, and all of them call the same target.onClick,
        // which tells the tabs apart by view id.
        view.setOnClickListener(new CountsAllClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.counts_below_20, "field 'mCountTv1' and method 'onClick'");
        target.mCountTv1 = Utils.castView(view, R.id.counts_below_20, "field 'mCountTv1'", TextView.class);
        countBelow20View = view;
        view.setOnClickListener(new CountsBelow20ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.counts_between_20_and_100, "field 'mCountTv2' and method 'onClick'");
        target.mCountTv2 = Utils.castView(view, R.id.counts_between_20_and_100, "field 'mCountTv2'", TextView.class);
        countBetween20And100View = view;
        view.setOnClickListener(new CountsBetween20And100ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.counts_above_100, "field 'mCountTv3' and method 'onClick'");
        target.mCountTv3 = Utils.castView(view, R.id.counts_above_100, "field 'mCountTv3'", TextView.class);
        countAbove100View = view;
        view.setOnClickListener(new CountsAbove100ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.finished_all, "field 'mFinishedTv0' and method 'onClick'");
        target.mFinishedTv0 = Utils.castView(view, R.id.finished_all, "field 'mFinishedTv0'", TextView.class);
        finishedAllView = view;
        view.setOnClickListener(new FinishedAllClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.finished_already, "field 'mFinishedTv1' and method 'onClick'");
        target.mFinishedTv1 = Utils.castView(view, R.id.finished_already, "field 'mFinishedTv1'", TextView.class);
        finishedAlreadyView = view;
        view.setOnClickListener(new FinishedAlreadyClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.finished_loading, "field 'mFinishedTv2' and method 'onClick'");
        target.mFinishedTv2 = Utils.castView(view, R.id.finished_loading, "field 'mFinishedTv2'", TextView.class);
        finishedLoadingView = view;
        view.setOnClickListener(new FinishedLoadingClickListener(this, target));
        // The list and the empty-result text have no click handling, so they are only looked up,
        // cast and stored.
        target.pullLoadRecyclerView = Utils.findRequiredViewAsType(source, R.id.sort_detail_refresh_layout, "field 'pullLoadRecyclerView'", PullLoadRecyclerView.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_result, "field 'mEmptyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SortDetailActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields and then every tab listener are cleared, and the kept view
        // references are dropped, so neither side keeps holding the other.
        target.mCountTv0 = null;
        target.mCountTv1 = null;
        target.mCountTv2 = null;
        target.mCountTv3 = null;
        target.mFinishedTv0 = null;
        target.mFinishedTv1 = null;
        target.mFinishedTv2 = null;
        target.pullLoadRecyclerView = null;
        target.mEmptyTv = null;

        countAllView.setOnClickListener(null);
        countAllView = null;
        countBelow20View.setOnClickListener(null);
        countBelow20View = null;
        countBetween20And100View.setOnClickListener(null);
        countBetween20And100View = null;
        countAbove100View.setOnClickListener(null);
        countAbove100View = null;
        finishedAllView.setOnClickListener(null);
        finishedAllView = null;
        finishedAlreadyView.setOnClickListener(null);
        finishedAlreadyView = null;
        finishedLoadingView.setOnClickListener(null);
        finishedLoadingView = null;
    }
}
