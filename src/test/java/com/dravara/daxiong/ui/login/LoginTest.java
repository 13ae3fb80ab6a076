/*
 * Covers sign-in flows against the test server: SMS-code login for a returning user, a wrong code,
 * rejected input, the invite-code step for a new user, and the agreement links. It also covers
 * WeChat login followed by binding a phone or skipping, binding a phone on a signed-in account,
 * and an expired session leading to the login screen. enterPhoneAndCode requests a code and waits
 * for the server to issue a new one. loginEvent scans the bus events that ServerTest records for a
 * login notice. findInDialog reads views from the latest dialog that is still showing.
 */
package com.dravara.daxiong.ui.login;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dravara.common.AppPreferences;
import com.dravara.common.event.BusEvent;
import com.dravara.daxiong.ServerTest;
import com.dravara.daxiong.ui.bindphone.BindPhoneActivity;
import com.dravara.daxiong.web.CommonWebPage;
import com.qb.daxiong.R;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends ServerTest {

    private LoginActivity openLogin(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private void enterPhoneAndCode(LoginActivity login, String phone) throws Exception {
        // The code already on record is kept so the wait below accepts only a freshly sent one;
        // without it, a code left by an earlier request would end the wait at once.
        String earlier = server.smsCode(phone);
        login.mPhoneEdt.setText(phone);
        tap(login.mGetVerifyCodeTv);
        waitFor(() -> server.smsCode(phone) != null && !server.smsCode(phone).equals(earlier));
        login.mCodeEdit.setText(server.smsCode(phone));
    }

    private BusEvent loginEvent() {
        for (BusEvent event : events) {
            // Event type 3 alone does not count; its data must also carry isLogin set to true.
            if (event.getEventType() == 3 && event.getData().getBoolean("isLogin")) {
                return event;
            }
        }
        // A null result means no login event was posted, which the tests use as proof that no
        // login succeeded.
        return null;
    }

    @Test
    public void smsCodeLogsAUserInClosesTheScreenAndCanGoOnToThePointsCenter() throws Exception {
        login(); // registers PHONE, so this login is a returning user's
        LoginActivity login = openLogin(new Intent().putExtra("enter_points_center", true));
        enterPhoneAndCode(login, PHONE);
        // The code button stays disabled while its countdown runs.
        assertFalse(login.mGetVerifyCodeTv.isEnabled()); // counting down

        tap(login.mLoginTv);
        waitFor(login::isFinishing);
        String session = AppPreferences.getInstance().getSessionId();
        assertFalse(session.isEmpty());
        // The session stored in preferences must be the same one the login event carries.
        assertEquals(session, loginEvent().getData().getString("sessionId"));
        // The enter_points_center extra makes the completed login start the points center, which
        // is recognised by the host of its link.
        assertEquals("point.center.page", shadowOf(login).getNextStartedActivity().getData().getHost());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        LoginActivity login = openLogin(new Intent());
        enterPhoneAndCode(login, PHONE);
        // Picks whichever of two six-digit values differs from the real code, so the entry is
        // always wrong.
        login.mCodeEdit.setText(server.smsCode(PHONE).equals("000000") ? "111111" : "000000");
        tap(login.mLoginTv);
        // The toast text is the server's error message for a bad code.
        waitFor(() -> ShadowToast.showedToast("验证码错误"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void invalidPhoneOrEmptyCodeIsNotSent() throws Exception {
        LoginActivity login = openLogin(new Intent());
        // A ten-digit number must be refused before any code is requested.
        login.mPhoneEdt.setText("1380000000");
        tap(login.mGetVerifyCodeTv);
        // A valid phone with an empty code field: the login must not be sent.
        login.mPhoneEdt.setText(PHONE);
        tap(login.mLoginTv);
        // Gives any request that did go out time to reach the server before the asserts look for
        // its traces.
        Thread.sleep(200);
        waitFor(() -> true);
        assertNull(server.smsCode("1380000000"));
        assertNull(loginEvent());
        assertFalse(login.isFinishing());
    }

    @Test
    public void newUserEntersAnInviteCodeOrSkipsItAndSeesTheWelcome() throws Exception {
        LoginActivity login = openLogin(new Intent());
        enterPhoneAndCode(login, PHONE);
        // PHONE is not registered first here, so this login is a new user's and brings up the
        // invite panel instead of finishing.
        tap(login.mLoginTv);
        View invite = login.findViewById(R.id.layout_invite_code);
        waitFor(invite::isShown);

        login.mInviteCodeEdt.setText("NOSUCHCODE");
        tap(login.findViewById(R.id.tv_confirm_invite_code));
        // An unknown code shows the error line and keeps the panel open.
        waitFor(login.mErrorInviteCodeTv::isShown);

        // Skipping the inviter opens a welcome dialog; its confirm button closes the login screen.
        tap(login.findViewById(R.id.tv_no_inviter));
        waitFor(() -> findInDialog(R.id.tv_register_confirm) != null);
        tap(findInDialog(R.id.tv_register_confirm));
        assertTrue(login.isFinishing());
    }

    private static View findInDialog(int id) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog or the latest one has been dismissed, so callers
        // can wait for it to appear.
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheWebPage() {
        LoginActivity login = openLogin(new Intent());
        Spanned text = (Spanned) login.mLoginDescTv.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two clickable spans are expected: the agreement and the privacy policy.
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            // onClick is invoked directly because a tap cannot target a single span.
            link.onClick(login.mLoginDescTv);
            // Each click must start a CommonWebPage, taken off the queue before the next link is
            // clicked.
            Intent started = shadowOf(login).getNextStartedActivity();
            assertEquals(CommonWebPage.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void wechatLoginOfANewUserBindsAPhoneOrSkips() throws Exception {
        Map<String, String> account = new HashMap<>();
        account.put("openid", "wx-open-1");
        account.put("name", "熊读者");
        account.put("iconurl", "http://img/wx.png");
        account.put("gender", "女");
        // The WeChat login returns this account; its openid is what reaches the bind screen as
        // extra_uid.
        UMShareAPI.setStandInAccount(account);
        LoginActivity login = openLogin(new Intent());
        tap(login.findViewById(R.id.login_wechat_icon));
        // A new WeChat user leaves the login screen and is sent on to bind a phone.
        waitFor(login::isFinishing);
        Intent bindIntent = shadowOf(login).getNextStartedActivity();
        assertEquals("wx-open-1", bindIntent.getStringExtra("extra_uid"));

        FreshBindPhoneActivity bind = Robolectric.buildActivity(FreshBindPhoneActivity.class, bindIntent).setup().get();
        bind.mPhoneEdt.setText(PHONE);
        tap(bind.mLoginTv); // no code yet: nothing is sent, and the screen stays usable
        tap(bind.mGetVerifyCodeTv);
        waitFor(() -> server.smsCode(PHONE) != null);
        bind.mCodeEdit.setText(server.smsCode(PHONE));
        tap(bind.mLoginTv);
        waitFor(bind::isFinishing);
        // A completed binding marks the account as having a phone and posts a login event.
        assertTrue(AppPreferences.getInstance().isUserBindPhone());
        assertTrue(loginEvent() != null);

        FreshBindPhoneActivity skip = Robolectric.buildActivity(FreshBindPhoneActivity.class,
                new Intent(bindIntent).putExtra("extra_uid", "wx-open-2")).setup().get();
        tap(skip.skipBind);
        waitFor(skip::isFinishing);
        assertFalse(AppPreferences.getInstance().isUserBindPhone());
    }

    @Test
    public void signedInAccountBindsAPhone() throws Exception {
        // A WeChat login made through the repository gives a session whose account has no phone
        // yet.
        String session = repository.requestLoginByWechat("熊", "", "1", "wx-open-3", "imei", "dev", "1.0")
                .blockingFirst().getData().getSessionId();
        // The bind requests below run under this stored session.
        AppPreferences.getInstance().updateSessionId(session);
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        android.widget.EditText phone = bind.findViewById(R.id.edt_phone);
        phone.setText(PHONE);
        tap(bind.findViewById(R.id.tv_login_in)); // no code yet: nothing is sent
        tap(bind.findViewById(R.id.iv_get_verify_code));
        waitFor(() -> server.smsCode(PHONE) != null);
        ((android.widget.EditText) bind.findViewById(R.id.edt_verify_code)).setText(server.smsCode(PHONE));
        tap(bind.findViewById(R.id.tv_login_in));
        waitFor(bind::isFinishing);
        // The bound number goes back to the caller in the result intent under KEY_BIND_PHONE.
        assertEquals(PHONE, shadowOf(bind).getResultIntent().getStringExtra(BindPhoneActivity.KEY_BIND_PHONE));
        assertEquals(21, events.get(events.size() - 1).getEventType());
    }

    @Test
    public void requestWithAnExpiredSessionOpensLogin() throws Exception {
        // The server does not recognise this session.
        AppPreferences.getInstance().updateSessionId("expired-session");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((android.widget.EditText) bind.findViewById(R.id.edt_phone)).setText(PHONE);
        ((android.widget.EditText) bind.findViewById(R.id.edt_verify_code)).setText("123456");
        tap(bind.findViewById(R.id.tv_login_in));
        waitFor(() -> {
            // peek leaves the queue untouched, so checks made before the login screen starts
            // consume nothing.
            Intent next = shadowOf(bind).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
