/*
 * The calls for loading the combined notification summary and, separately, the system or reward
 * summary, each keyed by session id.
 */
package com.dravara.daxiong.ui.message;

import com.dravara.common.mvp.MvpPresenter;

public interface MsgNotificationPresenter<V extends MsgNotificationView> extends MvpPresenter<V> {
    void requestSystemMessagePre(String sessionId);
    void requestRewardMessagePre(String sessionId);
    void requestMsgNotifications(String sessionId);
}
