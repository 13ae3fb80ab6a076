/*
 * Binds the activity's mPopularBooksRv field to the rv_popular_books view, searching the window's
 * decor view unless a source view is given. unbind sets the field to null again.
 */
package com.dravara.daxiong.ui.popular;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qb.daxiong.R;
import com.dravara.common.widget.PullLoadRecyclerView;

public class PopularBooksActivity_ViewBinding implements Unbinder {
    private PopularBooksActivity target;

    @UiThread
    public PopularBooksActivity_ViewBinding(PopularBooksActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PopularBooksActivity_ViewBinding(PopularBooksActivity target, View source) {
        this.target = target;

        target.mPopularBooksRv = Utils.findRequiredViewAsType(source, R.id.rv_popular_books, "field 'mPopularBooksRv'", PullLoadRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopularBooksActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPopularBooksRv = null;
    }
}
