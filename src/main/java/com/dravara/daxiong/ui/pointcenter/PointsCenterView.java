/*
 * Main-thread callbacks for the points-center presenter: loaded points data, earned points, the
 * raw invite-code response or a bad login status.
 */
package com.dravara.daxiong.ui.pointcenter;

import com.dravara.common.bean.ResponseBean;
import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.data.network.model.EarnPoints;
import com.dravara.daxiong.data.network.model.PointsData;

public interface PointsCenterView extends MvpView {
  void onLoginStatusError();

  void onRequestPointsData(PointsData pointsData);

  void onRequestEarnPoints(EarnPoints earnPoints);

  void onRequestBindInviteCode(ResponseBean response);
}
