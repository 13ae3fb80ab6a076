/*
 * Binds the record list view into WeeklyReadActivity by id and clears it on unbind. The
 * one-argument constructor searches the window's decor view, and findRequiredViewAsType finds
 * rv_weekly_read and casts it to PullLoadRecyclerView. popularRecycler is not bound here.
 */
package com.dravara.daxiong.ui.readrecord;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qb.daxiong.R;
import com.dravara.common.widget.PullLoadRecyclerView;

public class WeeklyReadActivity_ViewBinding implements Unbinder {

    private WeeklyReadActivity target;

    @UiThread
    public WeeklyReadActivity_ViewBinding(WeeklyReadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeeklyReadActivity_ViewBinding(WeeklyReadActivity target, View view) {
        this.target = target;

        target.mWeeklyReadRv = Utils.findRequiredViewAsType(view, R.id.rv_weekly_read,
                "field 'mWeeklyReadRv'", PullLoadRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeeklyReadActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWeeklyReadRv = null;
    }
}
