/*
 * Finds the two tabs, the radio group and the grid in the window and stores them in SortActivity's
 * fields. Each tab gets its own debounced listener class, and both call onClick. The tab views are
 * kept so unbind can take those listeners off after nulling the activity's fields.
 */
package com.dravara.daxiong.ui.booksort;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qb.daxiong.R;

/**
 * Binds SortActivity's gender tabs, finished-state choice and category list, and routes each tab
 * click to its onClick. unbind undoes it.
 */
public class SortActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind throws.
     */
    private SortActivity target;

    private View boyTabView;
    private View girlTabView;

    @UiThread
    public SortActivity_ViewBinding(SortActivity target) {
        // The decor view as root means the whole window is searched, so setContentView must have
        // run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SortActivity_ViewBinding(SortActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.sort_tab_boy, "field 'mBoyTab' and method 'onClick'");
        target.mBoyTab = Utils.castView(view, R.id.sort_tab_boy, "field 'mBoyTab'", TextView.class);
        boyTabView = view;
        // The listener gets this binding and the activity, and forwards each click to onClick,
        // which picks the gender by the view's id.
        view.setOnClickListener(new BoyTabClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.sort_tab_girl, "field 'mGirlTab' and method 'onClick'");
        target.mGirlTab = Utils.castView(view, R.id.sort_tab_girl, "field 'mGirlTab'", TextView.class);
        girlTabView = view;
        view.setOnClickListener(new GirlTabClickListener(this, target));
        target.mFinishedGroup = Utils.findRequiredViewAsType(source, R.id.sort_finished_filter, "field 'mFinishedGroup'", RadioGroup.class);
        target.mCategoryRv = Utils.findRequiredViewAsType(source, R.id.sort_category_rv, "field 'mCategoryRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SortActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBoyTab = null;
        target.mGirlTab = null;
        target.mFinishedGroup = null;
        target.mCategoryRv = null;

        // boyTabView and girlTabView are always set by the constructor, so on the first unbind
        // they are never null.
        boyTabView.setOnClickListener(null);
        boyTabView = null;
        girlTabView.setOnClickListener(null);
        girlTabView = null;
    }
}
