/*
 * Declares the points-center requests: loading points data, earning points of a given type,
 * binding an invite code and sending a share.
 */
package com.dravara.daxiong.ui.pointcenter;

import com.dravara.common.mvp.MvpPresenter;

public interface PointsCenterPresenter<V extends PointsCenterView> extends MvpPresenter<V> {
  void requestPointsData(String session);

  void requestEarnPoints(String session, int scoreType);

  void bindInviteCode(String inviteCode, String sessionId);

  void requestSendShare(String sessionId);
}
