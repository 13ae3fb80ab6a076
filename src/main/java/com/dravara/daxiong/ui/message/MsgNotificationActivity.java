/*
 * Shows a two-row summary of system and reward messages and opens MessageDetailActivity for the
 * row the user taps. requestData builds the presenter once, reads the session id and asks for both
 * summaries in one request. onRequestMsgNotifications then shows the empty layout or fills each
 * row. The two single-type callbacks update one row each in the same way. Tapping a row passes
 * that type's localized title, which the detail screen compares to decide what to load.
 */
package com.dravara.daxiong.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qb.daxiong.R;
import com.dravara.daxiong.data.network.model.MessageNotification;
import com.dravara.daxiong.data.network.model.NotificationInfo;
import com.dravara.daxiong.ui.base.BaseReportActivity;

public class MsgNotificationActivity extends BaseReportActivity implements MsgNotificationView {
    @BindView(R.id.sys_msg_layout)
    RelativeLayout systemMsgLayout;
    @BindView(R.id.sys_msg_prompt)
    ImageView systemMsgPrompt;
    @BindView(R.id.sys_msg_time)
    TextView systemMsgTime;
    @BindView(R.id.sys_msg_desc)
    TextView systemMsgDesc;
    @BindView(R.id.reward_msg_layout)
    RelativeLayout rewardMsgLayout;
    @BindView(R.id.reward_msg_prompt)
    ImageView rewardMsgPrompt;
    @BindView(R.id.reward_msg_time)
    TextView rewardMsgTime;
    @BindView(R.id.reward_msg_desc)
    TextView rewardMsgDesc;

    /**
     * Read again on every requestData call.
     */
    private String sessionId;

    /**
     * Created in requestData rather than in initView, then reused.
     */
    private MsgNotificationPresenterImpl<MsgNotificationActivity> presenter;

    /**
     * This layout is shown by showEmptyDataView when neither summary is present.
     */
    @Override
    protected int getEmptyDataLayoutId() {
        return R.layout.layout_empty_msgnotification;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notifications;
    }

    @Override
    public String getPageName() {
        return getString(R.string.msg_notification_page);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        // The title is fixed here, unlike the detail screen, which takes its title from the
        // intent.
        mTitleTv.setText(getString(R.string.notifications));
    }

    @Override
    protected void initView() {
        setUnBinder(ButterKnife.bind(this));
    }

    /**
     * Calls the base loadData each time the activity comes back from the stopped state, such as
     * when the user returns from MessageDetailActivity.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        loadData();
    }

    @Override
    protected void requestData() {
        super.requestData();

        // Creates the presenter only on the first call; later calls keep the same one.
        if (presenter == null) {
            presenter = new MsgNotificationPresenterImpl<>(this);
        }

        sessionId = presenter.getSessionId();
        loadNotifications();
    }

    private void loadNotifications() {
        presenter.requestMsgNotifications(sessionId);
    }

    /**
     * The extra must match the strings MessageDetailActivity compares against, or the detail
     * screen loads nothing. Both ids start the same activity, and any other id does nothing.
     */
    @OnClick({R.id.sys_msg_layout, R.id.reward_msg_layout})
    public void onClick(View view) {
        Intent intent = new Intent(mContext, MessageDetailActivity.class);
        switch (view.getId()) {
            case R.id.sys_msg_layout:
                intent.putExtra(MessageDetailActivity.INTENT_TITLE, getString(R.string.system_message));
                mContext.startActivity(intent);
                break;
            case R.id.reward_msg_layout:
                intent.putExtra(MessageDetailActivity.INTENT_TITLE, getString(R.string.reward_message));
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestMsgNotifications(MessageNotification messageNotification) {

        // Example: a system summary with num 3 and a null reward summary shows the system row with
        // its prompt icon and hides the reward row.
        if (messageNotification.getSystemNotification() == null
                && messageNotification.getRewardNotification() == null) {
            showEmptyDataView();
        } else {
            showContent();

            NotificationInfo systemNotification = messageNotification.getSystemNotification();
            if (systemNotification != null) {
                systemMsgLayout.setVisibility(View.VISIBLE);
                // The prompt icon shows only for a positive count; 0 or a negative count hides it.
                if (systemNotification.getNum() > 0) {
                    systemMsgPrompt.setVisibility(View.VISIBLE);
                } else {
                    systemMsgPrompt.setVisibility(View.GONE);
                }
                systemMsgTime.setText(systemNotification.getTime());
                systemMsgDesc.setText(systemNotification.getContent());
            } else {
                systemMsgLayout.setVisibility(View.GONE);
            }

            NotificationInfo rewardNotification = messageNotification.getRewardNotification();
            if (rewardNotification != null) {
                rewardMsgLayout.setVisibility(View.VISIBLE);
                if (rewardNotification.getNum() > 0) {
                    rewardMsgPrompt.setVisibility(View.VISIBLE);
                } else {
                    rewardMsgPrompt.setVisibility(View.GONE);
                }
                rewardMsgTime.setText(rewardNotification.getTime());
                rewardMsgDesc.setText(rewardNotification.getContent());
            } else {
                rewardMsgLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestRewardMessagePre(NotificationInfo data) {
        // Updates only the reward row. Unlike onRequestMsgNotifications, it never switches between
        // the empty view and the content view.
        if (data != null) {
            rewardMsgLayout.setVisibility(View.VISIBLE);
            if (data.getNum() > 0) {
                rewardMsgPrompt.setVisibility(View.VISIBLE);
            } else {
                rewardMsgPrompt.setVisibility(View.GONE);
            }
            rewardMsgTime.setText(data.getTime());
            rewardMsgDesc.setText(data.getContent());
        } else {
            rewardMsgLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestSystemMessagePre(NotificationInfo data) {
        // Gives the system row the same handling that the reward row gets above.
        if (data != null) {
            systemMsgLayout.setVisibility(View.VISIBLE);
            if (data.getNum() > 0) {
                systemMsgPrompt.setVisibility(View.VISIBLE);
            } else {
                systemMsgPrompt.setVisibility(View.GONE);
            }
            systemMsgTime.setText(data.getTime());
            systemMsgDesc.setText(data.getContent());
        } else {
            systemMsgLayout.setVisibility(View.GONE);
        }
    }

}
