/*
 * Declares paged loading of points records for a session and loading of the current points total.
 */
package com.dravara.daxiong.ui.pointcenter;

import com.dravara.common.mvp.MvpPresenter;

public interface PointsDetailPresenter<V extends PointsDetailView> extends MvpPresenter<V> {
  void requestPointsDetail(int page, int pageSize, String sessionId);
  
  void requestCurrentPoints();
}
