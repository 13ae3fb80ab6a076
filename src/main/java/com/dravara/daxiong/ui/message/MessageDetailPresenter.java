/*
 * The calls the detail screen makes: a session lookup plus paged requests for reward and system
 * messages, whose page numbers start at 1 in the callers.
 */
package com.dravara.daxiong.ui.message;

import com.dravara.common.mvp.MvpPresenter;

public interface MessageDetailPresenter<V extends MessageDetailView> extends MvpPresenter<V> {
    String getSessionId();
    void requestRewardMessages(int pageNo, int pageSize, String sessionId);
    void requestSystemMessages(int pageNo, int pageSize, String sessionId);
}
