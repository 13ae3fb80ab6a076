/*
 * Callbacks through which the notification presenter delivers a single system or reward summary,
 * which may be null, or the combined summary.
 */
package com.dravara.daxiong.ui.message;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.data.network.model.MessageNotification;
import com.dravara.daxiong.data.network.model.NotificationInfo;

public interface MsgNotificationView extends MvpView {

    void onRequestSystemMessagePre(NotificationInfo data);
    void onRequestRewardMessagePre(NotificationInfo data);
    void onRequestMsgNotifications(MessageNotification messageNotification);
}
