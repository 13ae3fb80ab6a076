/*
 * Binds SearchActivity's views and its cancel click. The constructor looks up each required view
 * by id, checks its type and assigns it to the matching activity field. It then wires the cancel
 * view to onClick through a debouncing listener. unbind nulls all those fields and the click
 * listener, and it can run only once per binding.
 */
package com.dravara.daxiong.ui.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qb.daxiong.R;
import com.dravara.common.widget.PullLoadRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View cancelView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mContentLayout'", LinearLayout.class);
    target.mSearchEdt = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mSearchEdt'", EditText.class);
    target.mSearchHintLayout = Utils.findRequiredViewAsType(source, R.id.layout_search_hint, "field 'mSearchHintLayout'", LinearLayout.class);
    target.mPopularRv = Utils.findRequiredViewAsType(source, R.id.rv_popular_search, "field 'mPopularRv'", RecyclerView.class);
    target.mHistoryRv = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'mHistoryRv'", RecyclerView.class);
    target.historyBox = Utils.findRequiredViewAsType(source, R.id.rv_search_history_box, "field 'historyBox'", ViewGroup.class);
    target.mSearchingLayout = Utils.findRequiredViewAsType(source, R.id.layout_in_search, "field 'mSearchingLayout'", FrameLayout.class);
    target.mSearchingRv = Utils.findRequiredViewAsType(source, R.id.rv_in_search, "field 'mSearchingRv'", RecyclerView.class);
    target.mEmptyHintTv = Utils.findRequiredViewAsType(source, R.id.tv_empty_search_data, "field 'mEmptyHintTv'", TextView.class);
    target.mSearchResultRv = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mSearchResultRv'", PullLoadRecyclerView.class);
    View view;
    // The cancel view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    // The debouncing listener ignores a click that comes before the previous one has been posted
    // back, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLayout = null;
    target.mSearchEdt = null;
    target.mSearchHintLayout = null;
    target.mPopularRv = null;
    target.mHistoryRv = null;
    target.historyBox = null;
    target.mSearchingLayout = null;
    target.mSearchingRv = null;
    target.mEmptyHintTv = null;
    target.mSearchResultRv = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
