/*
 * Finds the score text and the records list by id under the decor view or a given root, and stores
 * them in PointsDetailActivity's @BindView fields. unbind() clears both fields.
 */
package com.dravara.daxiong.ui.pointcenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qb.daxiong.R;

public class PointsDetailActivity_ViewBinding implements Unbinder {
  private PointsDetailActivity target;

  @UiThread
  public PointsDetailActivity_ViewBinding(PointsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsDetailActivity_ViewBinding(PointsDetailActivity target, View source) {
    this.target = target;

    target.mPointsTv = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mPointsTv'", TextView.class);
    target.mPointsDetailRv = Utils.findRequiredViewAsType(source, R.id.rv_pointsdetail, "field 'mPointsDetailRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsDetailActivity target = this.target;
    // A second unbind() throws because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPointsTv = null;
    target.mPointsDetailRv = null;
  }
}
