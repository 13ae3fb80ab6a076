/*
 * Forwards a debounced click on the logout button to SettingsActivity.onClick, which opens the
 * confirmation popup. The stored binding is not used when clicking.
 */
package com.dravara.daxiong.ui.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LogoutClickListener extends DebouncingOnClickListener {
  final SettingsActivity_ViewBinding binding;
  final SettingsActivity activity;
  LogoutClickListener(SettingsActivity_ViewBinding binding, SettingsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
