/*
 * Hands each check change of its bound radio button to FeedbackActivity.onRadioButtonChecked,
 * passing the checked state through unchanged after casting the sender to RadioButton.
 */
package com.dravara.daxiong.ui.feedback;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.internal.Utils;

/**
 * Same forwarding as the other radio listeners. Only the button it is bound to differs, and a
 * non-RadioButton sender throws.
 */
class FeedbackConsultRadioListener implements CompoundButton.OnCheckedChangeListener {
  final FeedbackActivity_ViewBinding binding;

  final FeedbackActivity activity;

  FeedbackConsultRadioListener(FeedbackActivity_ViewBinding binding, FeedbackActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    // The method names and positions given to castParam only label the error raised when the cast
    // fails.
    activity.onRadioButtonChecked(Utils.castParam(button, "onCheckedChanged", 0, "onRadioButtonChecked", 0, RadioButton.class), checked);
  }
}
