/*
 * Callbacks the detail presenter uses to pass a successful page of reward or system messages to
 * the screen.
 */
package com.dravara.daxiong.ui.message;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.data.network.model.MessageInfo;

public interface MessageDetailView extends MvpView {
    void onRequestRewardMessages(MessageInfo<MessageInfo.RewardMsg> data);
    void onRequestSystemMessages(MessageInfo<MessageInfo.SystemMsg> data);
}
