/*
 * Exercises the points center against the shared server. It covers the daily sign-in and its
 * dialog, task buttons that open other screens or claim points, refreshing when the screen comes
 * back, binding an invite code, listing invited friends, and the lottery entry with and without a
 * bound phone. Server state is prepared through blocking repository calls before the activity
 * opens. open() then waits until the sign strip holds seven day cells, so later assertions see
 * drawn data. The point totals asserted are sums of the rewards those calls earn.
 */
package com.dravara.daxiong.ui.pointcenter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravara.common.AppPreferences;
import com.dravara.daxiong.ServerTest;
import com.dravara.daxiong.data.network.model.request.LoginModel;
import com.dravara.daxiong.ui.answer.AnswerActivity;
import com.dravara.daxiong.ui.bindphone.BindPhoneActivity;
import com.dravara.daxiong.ui.lottery.LotteryActivity;
import com.dravara.daxiong.ui.popular.PopularBooksActivity;
import com.dravara.daxiong.web.JsBridge;
import com.qb.daxiong.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PointsCenterTest extends ServerTest {

    /**
     * Phone number of a second account, used as the friend who invites or is invited.
     */
    private static final String FRIEND = "13800000002";

    private PointsCenterActivity open() throws Exception {
        PointsCenterActivity center = Robolectric.buildActivity(PointsCenterActivity.class).setup().get();
        waitFor(() -> center.mSignInLayout.getChildCount() == 7);
        return center;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static boolean signed(PointsCenterActivity center, int day) {
        // A day counts as signed when its state view is selected; index 0 is the first cell of the
        // strip.
        return center.mSignInLayout.getChildAt(day).findViewById(R.id.tv_sign_day_state).isSelected();
    }

    private String register(String phone) {
        repository.requestSmsCode(phone).blockingFirst();
        LoginModel model = new LoginModel();
        model.setMobile(phone);
        // The code the server issued for this phone is read back through server.smsCode, so
        // registering needs no real message.
        model.setAuthCode(server.smsCode(phone));
        return repository.requestLogin(model).blockingFirst().getData().getSessionId();
    }

    private String inviteCodeOf(String session) {
        return repository.requestPointsData(session).blockingFirst().getData().getInviteTask().getInviteCode();
    }

    private static String nextStarted(PointsCenterActivity center) {
        Intent intent = shadowOf(center).getNextStartedActivity();
        // Returns null when nothing was started, so tests can assert that a tap opened no screen.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstVisitOfTheDaySignsInAndShowsTheDialog() throws Exception {
        signIn();
        PointsCenterActivity center = open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Opening the center signs in for the day. The dialog reports 10 points, the balance is
        // 10, and only the first day cell is selected.
        assertEquals("恭喜获得10积分", text(dialog.findViewById(R.id.tv_get_score_hint)));
        assertEquals("10", text(center.mCurrentPointsTv));
        assertEquals("您已连续签到1天", text(center.mSignHintTv));
        assertTrue(signed(center, 0));
        assertFalse(signed(center, 1));
    }

    @Test
    public void daySignedAtLoginShowsInTheStripWithoutTheDialog() throws Exception {
        String session = signIn();
        repository.requestSign(session).blockingFirst(); // as the login screen does
        PointsCenterActivity center = open();
        // The day was signed before the screen opened, so no dialog appears, yet the balance and
        // the strip still show the sign-in.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("10", text(center.mCurrentPointsTv));
        assertTrue(signed(center, 0));
    }

    @Test
    public void dailyAndNewbieTasksOpenTheirScreens() throws Exception {
        signIn();
        PointsCenterActivity center = open();
        tap(center.findViewById(R.id.tv_daily_go_read));
        assertEquals(PopularBooksActivity.class.getName(), nextStarted(center));
        tap(center.findViewById(R.id.tv_daily_go_share));
        assertEquals(PopularBooksActivity.class.getName(), nextStarted(center));
        tap(center.mAnswerTv);
        assertEquals(AnswerActivity.class.getName(), nextStarted(center));
        tap(center.mGoReadTenTv);
        assertEquals(PopularBooksActivity.class.getName(), nextStarted(center));
    }

    @Test
    public void doneNewbieTasksClaimTheirPoints() throws Exception {
        String session = signIn();
        repository.requestSendShare(session).blockingFirst();
        repository.requestSendReadTime(session).blockingFirst();
        PointsCenterActivity center = open(); // 10 sign-in + 10 share + 100 read
        assertEquals("120", text(center.mCurrentPointsTv));
        assertEquals("领取", text(center.mNoviceShareTv));
        // mNoviceShareTv is claimable, while mGoReadThirtyTv still shows 去阅读; mGoReadTenTv is
        // claimed further down.
        assertEquals("去阅读", text(center.mGoReadThirtyTv));

        tap(center.mNoviceShareTv);
        waitFor(() -> "已领取".equals(text(center.mNoviceShareTv)));
        // Each claim adds 50 points: 120 + 50 = 170, then 170 + 50 = 220.
        assertEquals("170", text(center.mCurrentPointsTv));
        tap(center.mGoReadTenTv);
        waitFor(() -> "已领取".equals(text(center.mGoReadTenTv)));
        assertEquals("220", text(center.mCurrentPointsTv));
    }

    @Test
    public void comingBackAfterTheAnswerTaskShowsItReceived() throws Exception {
        String session = signIn();
        ActivityController<PointsCenterActivity> controller = Robolectric.buildActivity(PointsCenterActivity.class).setup();
        PointsCenterActivity center = controller.get();
        waitFor(() -> "10".equals(text(center.mCurrentPointsTv))); // the first answer: today's sign-in
        assertEquals("去答题", text(center.mAnswerTv));
        repository.requestSendAnswerQuestion(session).blockingFirst(); // AnswerActivity's report
        // Cycling the activity through stop and restart makes it load again on resume. The answer
        // reported in the meantime then shows as received with 10 + 50 = 60 points, and no second
        // day is signed.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> "已领取".equals(text(center.mAnswerTv)));
        assertEquals("60", text(center.mCurrentPointsTv));
        assertTrue(signed(center, 0));
        assertFalse(signed(center, 1));
    }

    @Test
    public void bindCodeDialogBindsAnInvitersCodeOrShowsTheServersMessage() throws Exception {
        String friendCode = inviteCodeOf(register(FRIEND));
        signIn();
        PointsCenterActivity center = open();
        int before = Integer.parseInt(text(center.mCurrentPointsTv));

        tap(center.mBindCodeTv);
        // mBindCodeTv is tapped again before each attempt, to show the dialog anew.
        tap(center.findViewById(R.id.tv_bind_code_confirm)); // empty: not sent
        assertEquals("邀请码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        tap(center.mBindCodeTv);
        ((EditText) center.findViewById(R.id.edt_invite_code)).setText("NOSUCHCODE");
        tap(center.findViewById(R.id.tv_bind_code_confirm));
        // An unknown code shows the server's message as a toast, and the button stays at 去绑定.
        waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("去绑定", text(center.mBindCodeTv));

        tap(center.mBindCodeTv);
        ((EditText) center.findViewById(R.id.edt_invite_code)).setText(friendCode);
        tap(center.findViewById(R.id.tv_bind_code_confirm));
        waitFor(() -> "已绑定".equals(text(center.mBindCodeTv)));
        // A valid inviter code adds 200 to the balance read before the dialog was first used.
        assertEquals(String.valueOf(before + 200), text(center.mCurrentPointsTv));
        tap(center.mBindCodeTv); // bound: the dialog no longer opens
        assertNull(center.findViewById(R.id.edt_invite_code));
    }

    @Test
    public void inviteSharesTheCodeAndListsTheInvitedAccounts() throws Exception {
        String session = signIn();
        String friend = register(FRIEND);
        // The friend's session binds this account's code, which makes the friend one of this
        // account's invitees.
        repository.requestBindInviteCode(inviteCodeOf(session), friend).blockingFirst();
        PointsCenterActivity center = open();
        // The hint ends with this account's own code, and both the count text and the list show
        // exactly one invited friend.
        assertTrue(text(center.mInviteCodeHint).endsWith(inviteCodeOf(session)));
        assertEquals("已成功邀请1位好友", text(center.mInvitedNumHint));
        assertEquals(1, center.mInvitedAccountRv.getAdapter().getItemCount());

        tap(center.mGoInviteTv);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The invite button opens a share dialog, and its WeChat target must be visible.
        assertTrue(share.findViewById(R.id.share_dialog_wechat).isShown());
    }

    @Test
    public void lotteryWithoutABoundPhoneAsksToBindOne() throws Exception {
        signIn();
        PointsCenterActivity center = open();
        tap(center.findViewById(R.id.tv_go_lottery));
        // With no bound phone the lottery starts no screen. The bind-phone popup's forward button
        // opens BindPhoneActivity and closes that popup.
        assertNull(nextStarted(center));
        tap(center.findViewById(R.id.tv_bind_phone_forward));
        assertEquals(BindPhoneActivity.class.getName(), nextStarted(center));
        assertFalse(center.bindPhonePopup.isShow());
    }

    @Test
    public void lotteryWithABoundPhoneLoadsItsPageWithTheBridge() throws Exception {
        signIn();
        // Marks the phone as bound in preferences, which lets the lottery tap go through.
        AppPreferences.getInstance().setUserBindPhone(true);
        PointsCenterActivity center = open();
        tap(center.findViewById(R.id.tv_go_lottery));
        Intent intent = shadowOf(center).getNextStartedActivity();
        // The lottery is started through a URI whose host names the page, and that same intent is
        // used to build LotteryActivity below.
        assertEquals("lottery.page", intent.getData().getHost());

        LotteryActivity lottery = Robolectric.buildActivity(LotteryActivity.class, intent).setup().get();
        // The WebView is looked up inside its container; its last loaded URL and the object
        // registered as "Android" are then checked.
        android.webkit.WebView web = findView(lottery.findViewById(R.id.lottery_web_container), android.webkit.WebView.class);
        assertEquals("http://lottery.example/#/draw", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("Android") instanceof JsBridge);
        assertTrue(lottery.findViewById(R.id.iv_lottery_share).isShown()); // signed in: may share
    }
}
