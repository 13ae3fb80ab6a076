/*
 * Debounced click listener that keeps the binding and FeedbackActivity it was built with. It
 * passes each click that gets through, with the clicked view, to the activity's onClick.
 */
package com.dravara.daxiong.ui.feedback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener set by the binder that forwards debounced clicks to the activity's onClick.
 */
class FeedbackAddImageClickListener extends DebouncingOnClickListener {
  final FeedbackActivity_ViewBinding binding;
  final FeedbackActivity activity;

  FeedbackAddImageClickListener(FeedbackActivity_ViewBinding binding, FeedbackActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
