/*
 * XPopup callback that restyles the toolbar filter button. When the popup is shown, the button
 * gets an up arrow and dark text. When it is dismissed, the button gets orange text with a
 * completed down arrow if filters are active, or dark text with a plain down arrow if not. It
 * reads mContext, filterTextView and filterView directly from the activity, so these must be set
 * while the popup is in use.
 */
package com.dravara.daxiong.ui.finished;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.interfaces.XPopupCallback;
import com.qb.daxiong.R;

class FinishedFilterPopupListener implements XPopupCallback {

  final FinishedActivity activity;

  /**
   * Loaded again on every show and dismiss, so the icon always matches the latest state.
   */
  Drawable filterDrawable;

  FinishedFilterPopupListener(FinishedActivity activity) {
    this.activity = activity;

    filterDrawable = null;
  }

  @Override
  public void beforeShow() {
    // 不实现此操作
  }

  @Override
  public void onCreated() {

  }

  @Override
  public boolean onBackPressed() {
    // 不实现此操作
    return false;
  }

  @Override
  public void onShow() {
    filterDrawable = ContextCompat.getDrawable(activity.mContext, R.mipmap.filter_arrow_up);
    // setCompoundDrawables draws using the drawable's own bounds. Without these bounds the icon
    // would have zero size and would not appear.
    filterDrawable.setBounds(0, 0, filterDrawable.getMinimumWidth(), filterDrawable.getMinimumHeight());
    activity.filterTextView.setCompoundDrawables(null, null, filterDrawable, null);
    activity.filterTextView.setTextColor(ContextCompat.getColor(activity.mContext, R.color.color_333333));
  }

  @Override
  public void onDismiss() {
    // 根据筛选状态 修改筛选按钮的样式
    if (activity.filterView.getFilterStatus()) {
      // 已筛选
      activity.filterTextView.setTextColor(ContextCompat.getColor(activity.mContext, R.color.primaryOrange));
      filterDrawable = ContextCompat.getDrawable(activity.mContext, R.mipmap.filter_arrow_down_completed);
    } else {
      // 默认
      activity.filterTextView.setTextColor(ContextCompat.getColor(activity.mContext, R.color.color_333333));
      filterDrawable = ContextCompat.getDrawable(activity.mContext, R.mipmap.filter_arrow_down);
    }
    filterDrawable.setBounds(0, 0, filterDrawable.getMinimumWidth(), filterDrawable.getMinimumHeight());
    activity.filterTextView.setCompoundDrawables(null, null, filterDrawable, null);
  }
}
