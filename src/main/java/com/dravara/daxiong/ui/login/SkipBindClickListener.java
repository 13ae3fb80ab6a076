/*
 * Forwards a debounced click from the skip view to the activity's shared onClick. That method
 * dispatches on the view id, so the skip branch and its submitting guard apply.
 */
package com.dravara.daxiong.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SkipBindClickListener extends DebouncingOnClickListener {
  final FreshBindPhoneActivity_ViewBinding binding;
  final FreshBindPhoneActivity activity;

  SkipBindClickListener(FreshBindPhoneActivity_ViewBinding freshBindPhoneActivity_ViewBinding, FreshBindPhoneActivity freshBindPhoneActivity) {
    super();
    this.binding = freshBindPhoneActivity_ViewBinding;
    this.activity = freshBindPhoneActivity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
