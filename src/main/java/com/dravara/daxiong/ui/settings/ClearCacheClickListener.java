/*
 * Forwards a debounced click on the clear-cache row to SettingsActivity.onClick. The binding
 * reference is stored, but the click path uses only the activity.
 */
package com.dravara.daxiong.ui.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearCacheClickListener extends DebouncingOnClickListener {
  final SettingsActivity_ViewBinding binding;
  final SettingsActivity activity;
  ClearCacheClickListener(SettingsActivity_ViewBinding binding, SettingsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
