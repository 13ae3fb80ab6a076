/*
 * Requests more pages for MessageDetailActivity when the base scroll listener calls onLoadMore. It
 * reads the activity's fields for the message type, the session and the page limit.
 */
package com.dravara.daxiong.ui.message;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qb.daxiong.R;
import com.dravara.common.widget.rv.listener.LoadMoreOnScrollListener;

class MessageLoadMoreListener extends LoadMoreOnScrollListener {

    final MessageDetailActivity activity;

    MessageLoadMoreListener(MessageDetailActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    /**
     * Example: after a response with pages = 3, currentPage 2 and currentPage 3 each request 4
     * items, while currentPage 4 sends nothing.
     */
    @Override
    public void onLoadMore(int currentPage) {

        // only request pages the server reported as existing
        if (currentPage <= activity.pages) {
            if (activity.getString(R.string.system_message).equals(activity.title)) {
                activity.presenter.requestSystemMessages(currentPage, 4, activity.sessionId);
            } else if (activity.getString(R.string.reward_message).equals(activity.title)) {
                activity.presenter.requestRewardMessages(currentPage, 4, activity.sessionId);
            }
        }
    }
}
