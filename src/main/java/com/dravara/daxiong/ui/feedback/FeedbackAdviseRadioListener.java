/*
 * Checked-change listener for a feedback radio button. It narrows the CompoundButton to a
 * RadioButton and calls FeedbackActivity.onRadioButtonChecked with that button and its new state.
 */
package com.dravara.daxiong.ui.feedback;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.internal.Utils;

/**
 * Forwards each checked change to the activity's onRadioButtonChecked. castParam throws, naming
 * both methods, if the button is not a RadioButton.
 */
class FeedbackAdviseRadioListener implements CompoundButton.OnCheckedChangeListener {
  final FeedbackActivity_ViewBinding binding;

  final FeedbackActivity activity;

  FeedbackAdviseRadioListener(FeedbackActivity_ViewBinding binding, FeedbackActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    // Fires on both checking and unchecking, so onRadioButtonChecked receives false as well as
    // true.
    activity.onRadioButtonChecked(Utils.castParam(button, "onCheckedChanged", 0, "onRadioButtonChecked", 0, RadioButton.class), checked);
  }
}
