/*
 * Callbacks for one loaded page of points records, which may be null, and for the current points
 * total.
 */
package com.dravara.daxiong.ui.pointcenter;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.data.network.model.PointsDetail;

public interface PointsDetailView extends MvpView {
  void onRequestPointsDetail(PointsDetail pointsDetail);
  
  void onRequestCurrentPoints(Integer points);
}
