/*
 * Binds the bookshelf fragment's view fields from an inflated root view and routes clicks on five
 * of those views to the fragment's onClick through debounced listeners; unbind undoes both. Each
 * lookup goes through Butter Knife's Utils, which fails during construction when an id is absent
 * or the view has another type, and the quoted description names the field in that failure
 * message. The five clickable views are kept here only so that unbind can remove their listeners.
 * unbind works once per binding.
 */
package com.dravara.daxiong.ui.main.shelf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.qb.daxiong.R;

public class BookshelfFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private BookshelfFragment target;

  /**
   * This field and the next four hold the clickable views so their listeners can be detached in
   * unbind.
   */
  private View viewSelectAll;

  private View viewSearch;

  private View viewSign;

  private View viewMore;

  private View viewManageFinished;

  @UiThread
  public BookshelfFragment_ViewBinding(BookshelfFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'mToolbar'", FrameLayout.class);
    // A clickable view is found once with findRequiredView and then cast, so the same View both
    // fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mAllSelectedTv' and method 'onClick'");
    target.mAllSelectedTv = Utils.castView(view, R.id.tv_select_all, "field 'mAllSelectedTv'", TextView.class);
    viewSelectAll = view;
    view.setOnClickListener(new SelectAllClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_shelf_search, "field 'mSearchIv' and method 'onClick'");
    target.mSearchIv = Utils.castView(view, R.id.iv_shelf_search, "field 'mSearchIv'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new SearchClickListener(this, target));
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_shelf_title, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_shelf_sign, "field 'mSignLayout' and method 'onClick'");
    target.mSignLayout = Utils.castView(view, R.id.fl_shelf_sign, "field 'mSignLayout'", FrameLayout.class);
    viewSign = view;
    view.setOnClickListener(new SignClickListener(this, target));
    target.mSignIv = Utils.findRequiredViewAsType(source, R.id.iv_shelf_sign, "field 'mSignIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_shelf_more, "field 'mMoreIv' and method 'onClick'");
    target.mMoreIv = Utils.castView(view, R.id.iv_shelf_more, "field 'mMoreIv'", ImageView.class);
    viewMore = view;
    view.setOnClickListener(new MoreClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_manage_finished, "field 'mManageFinishedTv' and method 'onClick'");
    target.mManageFinishedTv = Utils.castView(view, R.id.tv_manage_finished, "field 'mManageFinishedTv'", TextView.class);
    viewManageFinished = view;
    view.setOnClickListener(new ManageFinishedClickListener(this, target));
    target.mShelfRv = Utils.findRequiredViewAsType(source, R.id.rv_bookshelf, "field 'mShelfRv'", PullZoomRecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.bookshelf_loading, "field 'mLoadingLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookshelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.mToolbar = null;
    target.mAllSelectedTv = null;
    target.mSearchIv = null;
    target.mTitleTv = null;
    target.mSignLayout = null;
    target.mSignIv = null;
    target.mMoreIv = null;
    target.mManageFinishedTv = null;
    target.mShelfRv = null;
    target.mLoadingLayout = null;

    // Removing the listeners drops their references to this binding and to the fragment.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSign.setOnClickListener(null);
    viewSign = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewManageFinished.setOnClickListener(null);
    viewManageFinished = null;
  }
}
