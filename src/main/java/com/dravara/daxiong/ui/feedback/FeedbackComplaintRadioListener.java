/*
 * Handles the complaint radio button the same way as the advise one: every checked change goes to
 * FeedbackActivity.onRadioButtonChecked with the button as a RadioButton.
 */
package com.dravara.daxiong.ui.feedback;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.internal.Utils;

/**
 * Passes the checked state on to onRadioButtonChecked. The cast fails with a descriptive error if
 * the sender is not a RadioButton.
 */
class FeedbackComplaintRadioListener implements CompoundButton.OnCheckedChangeListener {
  final FeedbackActivity_ViewBinding binding;

  final FeedbackActivity activity;

  FeedbackComplaintRadioListener(FeedbackActivity_ViewBinding binding, FeedbackActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    // The 0 and 0 tell castParam which parameter of each named method is being cast; they are used
    // only in its error message.
    activity.onRadioButtonChecked(Utils.castParam(button, "onCheckedChanged", 0, "onRadioButtonChecked", 0, RadioButton.class), checked);
  }
}
