/*
 * Routes clicks on its bound view to FeedbackActivity.onClick, which receives the clicked view and
 * so must tell the views apart itself.
 */
package com.dravara.daxiong.ui.feedback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The debouncing base class suppresses rapid repeated clicks before doClick hands the view to the
 * activity.
 */
class FeedbackSubmitClickListener extends DebouncingOnClickListener {
  final FeedbackActivity_ViewBinding binding;

  final FeedbackActivity activity;

  FeedbackSubmitClickListener(FeedbackActivity_ViewBinding binding, FeedbackActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Runs only for clicks the base class lets through.
    activity.onClick(view);
  }
}
