/*
 * Forwards clicks on the tv_go_answer view to PointsCenterActivity.onClick;
 * DebouncingOnClickListener drops repeated clicks that arrive together.
 */
package com.dravara.daxiong.ui.pointcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PointsCenterAnswerClickListener extends DebouncingOnClickListener {
  final PointsCenterActivity_ViewBinding binding;

  final PointsCenterActivity activity;

  PointsCenterAnswerClickListener(PointsCenterActivity_ViewBinding binding, PointsCenterActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
