/*
 * Checks the message screens against the shared server. The notifications screen must show the
 * newest system and reward messages and open the list for a kind. The message detail list must
 * load further pages as it scrolls. Messages are created with blocking server calls before each
 * activity is built: every stored feedback gives the user a system message, and a sign-in gives a
 * reward message.
 */
package com.dravara.daxiong.ui.message;

import android.content.Intent;

import com.dravara.daxiong.ServerTest;
import com.dravara.daxiong.data.network.model.request.FeedbackModel;
import com.qb.daxiong.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends ServerTest {

    /** Each stored feedback brings the user a system message. */
    private void receiveSystemMessages(String session, int count) {
        for (int i = 0; i < count; i++) {
            FeedbackModel model = new FeedbackModel();
            // Numbering the contents keeps each feedback, and so each message, distinct.
            model.content = "反馈" + i;
            model.sessionId = session;
            repository.requestFeedback(model).blockingFirst();
        }
    }

    @Test
    public void notificationsShowTheLatestOfEachKindAndOpenTheirList() throws Exception {
        receiveSystemMessages(signIn(), 1);
        repository.requestSign(repository.getSessionId()).blockingFirst(); // a reward message
        MsgNotificationActivity notifications = Robolectric.buildActivity(MsgNotificationActivity.class).setup().get();
        waitFor(() -> notifications.systemMsgDesc.getText().length() > 0
                && notifications.rewardMsgDesc.getText().length() > 0);
        assertTrue(notifications.systemMsgLayout.isShown());

        tap(notifications.rewardMsgLayout);
        Intent opened = shadowOf(notifications).getNextStartedActivity();
        // The reward row starts the detail screen with the reward title in the INTENT_TITLE extra.
        assertEquals(notifications.getString(R.string.reward_message), opened.getStringExtra(MessageDetailActivity.INTENT_TITLE));
    }

    @Test
    public void messageListPagesOnScroll() throws Exception {
        String session = signIn();
        receiveSystemMessages(session, 9);
        // The total count the server reports, read with a page size of 4, is the size the list
        // must reach once every page is in. With nine feedbacks that takes three pages.
        int total = repository.requestSystemMessages(1, 4, session).blockingFirst().getCounts();
        Intent intent = new Intent().putExtra(MessageDetailActivity.INTENT_TITLE, "系统消息");
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        // pages of 4: the second follows at once while the screen is not yet full
        waitFor(() -> detail.messages.size() == 8);
        // Scrolling to the last loaded row, index 7, is what asks for the next page.
        detail.mMessageRv.scrollToPosition(7);
        waitFor(() -> detail.messages.size() == total);
    }
}
