/*
 * Tests the profile screen against the shared server: showing the account, sending a signed-out
 * user to login, uploading an avatar from the gallery or the camera, editing the nickname and
 * gender, binding a phone and binding WeChat. openProfile waits until the nickname view has text,
 * so assertions run on loaded data. Answers from other screens are fed back by hand with
 * receiveResult, because the started intents launch nothing here. Saved changes are checked on
 * screen, through account(), which queries the server again, and through the bus events collected
 * in events.
 */
package com.dravara.daxiong.ui.profile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.dravara.common.AppPreferences;
import com.dravara.common.event.BusEvent;
import com.dravara.common.http.RetrofitHelper;
import com.dravara.daxiong.ServerTest;
import com.dravara.daxiong.data.network.model.UserInfo;
import com.dravara.daxiong.ui.bindphone.BindPhoneActivity;
import com.dravara.daxiong.ui.login.LoginActivity;
import com.dravara.daxiong.ui.profile.name.EditNameActivity;
import com.qb.daxiong.R;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends ServerTest {

    /**
     * Assigned at the start of each test that signs in; account() sends it with every query.
     */
    private String session;

    private ProfileActivity openProfile() throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor(() -> profile.mNickNameTv.length() > 0);
        return profile;
    }

    private UserInfo account() {
        return repository.requestUserInfor(session).blockingFirst().getData();
    }

    private String avatarEvent() {
        for (BusEvent event : events) {
            // Takes the first event of type 7; its userAvatar value is then compared with the
            // account's photo.
            if (event.getEventType() == 7) return event.getData().getString("userAvatar");
        }
        return null;
    }

    /** Taps a row of the avatar sheet, opening it first. */
    private ShadowActivity.IntentForResult pickAvatarSource(ProfileActivity profile, int row) {
        tap(profile.findViewById(R.id.user_profile_avatar_box));
        // The sheet is a PopupWindow, so it is reached through the application's shadow rather
        // than through the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tap(popup.getContentView().findViewById(row));
        // Each row of the sheet starts an activity for a result, and the test later answers that
        // same intent.
        return shadowOf(profile).getNextStartedActivityForResult();
    }

    private static void writeImage(OutputStream out) throws Exception {
        try (OutputStream stream = out) {
            // A blank 800×600 PNG is enough for the upload, and try-with-resources closes the
            // stream even when writing fails.
            ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", stream);
        }
    }

    @Test
    public void showsTheSignedInUsersProfile() throws Exception {
        session = signIn();
        ProfileActivity profile = openProfile();
        assertEquals("书友0001", profile.mNickNameTv.getText().toString());
        assertEquals("未设置", profile.mGenderTv.getText().toString());
        assertEquals("138****0001", profile.mPhoneTv.getText().toString());
        assertEquals("未绑定", profile.mWechatTv.getText().toString());
    }

    @Test
    public void withoutASessionTheLoginOpensInstead() throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor(profile::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // The first collected event carries isLogin as false.
        assertFalse(events.get(0).getData().getBoolean("isLogin"));
    }

    @Test
    public void avatarFromTheGalleryIsUploadedAndStoredOnTheAccount() throws Exception {
        session = signIn();
        ProfileActivity profile = openProfile();
        ShadowActivity.IntentForResult pick = pickAvatarSource(profile, R.id.tv_avatar_gallery);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File image = new File(profile.getFilesDir(), "picked.png");
        writeImage(new FileOutputStream(image));
        // The gallery answer is a file URI pointing at the written PNG. Receiving it closes the
        // sheet, and the test then waits for the avatar event.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        waitFor(() -> avatarEvent() != null);

        String url = avatarEvent();
        assertEquals(url, account().getPhoto());
        // the saved address fetches the uploaded object (path-style on the stand-in server)
        assertTrue(url, url.startsWith(System.getProperty(RetrofitHelper.SERVER) + "/avatar-bucket/images/"));
        try (InputStream in = new URL(url).openStream()) {
            // Reading one byte shows that the stored address actually serves the uploaded object.
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void cameraAsksForItsPermissionThenUploadsThePhoto() throws Exception {
        session = signIn();
        ProfileActivity profile = openProfile();
        tap(profile.findViewById(R.id.user_profile_avatar_box));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_avatar_camera));
        assertEquals(Manifest.permission.CAMERA, shadowOf(profile).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is recorded in the application shadow and then reported to the activity
        // directly, because the permission request gets no automatic callback here. This is what
        // leads to the capture intent below.
        profile.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});

        ShadowActivity.IntentForResult capture = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera app writes where the FileProvider uri points: cache/avatar (res/xml/avatar_paths.xml)
        assertEquals("com.qb.daxiong.fileprovider", output.getAuthority());
        // The photo is written under cache/avatar, named after the URI's last segment, so it sits
        // where the URI points. The result carries no data intent, because the output location was
        // given in EXTRA_OUTPUT.
        writeImage(new FileOutputStream(new File(profile.getCacheDir(), "avatar/" + output.getLastPathSegment())));
        shadowOf(profile).receiveResult(capture.intent, Activity.RESULT_OK, null);
        waitFor(() -> avatarEvent() != null);
        assertEquals(avatarEvent(), account().getPhoto());
    }

    @Test
    public void nicknameIsEditedAndSaved() throws Exception {
        session = signIn();
        ProfileActivity profile = openProfile();
        tap(profile.findViewById(R.id.user_profile_nickname_box));
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        // The editor is built from the intent the profile started, so it opens with the current
        // nickname.
        EditNameActivity editor = Robolectric.buildActivity(EditNameActivity.class, edit.intent).setup().get();
        android.widget.EditText name = editor.findViewById(R.id.edt_nickname);
        assertEquals("书友0001", name.getText().toString());

        // A whitespace-only name is refused with a toast. A real name is saved to the server
        // before the editor finishes.
        name.setText("  ");
        tap(editor.findViewById(R.id.tv_save_nickname));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("大熊读者");
        tap(editor.findViewById(R.id.tv_save_nickname));
        waitFor(editor::isFinishing);
        assertEquals("大熊读者", account().getNickname());

        // The editor's result code and intent are passed back to the profile. The profile then
        // shows the new name, and the last collected event carries it.
        shadowOf(profile).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("大熊读者", profile.mNickNameTv.getText().toString());
        assertEquals("大熊读者", events.get(events.size() - 1).getData().getString("userNickName"));
    }

    @Test
    public void genderIsChosenAndSaved() throws Exception {
        session = signIn();
        ProfileActivity profile = openProfile();
        tap(profile.findViewById(R.id.user_profile_gender_box));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.tv_gender_female));
        // Choosing female closes the dialog and shows 女 at once, while the server's sex value of 2
        // is awaited separately.
        assertFalse(dialog.isShowing());
        assertEquals("女", profile.mGenderTv.getText().toString());
        waitFor(() -> account().getSex() == 2);
    }

    @Test
    public void phoneRowOpensBindingOnlyWhenNoPhoneIsBound() throws Exception {
        // An account created through WeChat login has no phone, so the phone row starts binding.
        // The session is stored in preferences before the profile opens.
        session = repository.requestLoginByWechat("熊", "", "1", "wx-open-9", "imei", "dev", "1.0")
                .blockingFirst().getData().getSessionId();
        AppPreferences.getInstance().updateSessionId(session);
        ProfileActivity profile = openProfile();
        tap(profile.findViewById(R.id.user_profile_phone_box));
        ShadowActivity.IntentForResult bind = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(BindPhoneActivity.class.getName(), bind.intent.getComponent().getClassName());

        // Once binding returns the phone, the row shows it masked, and a further tap only shows
        // the 不可更改 toast.
        shadowOf(profile).receiveResult(bind.intent, Activity.RESULT_OK,
                new Intent().putExtra(BindPhoneActivity.KEY_BIND_PHONE, PHONE));
        assertEquals("138****0001", profile.mPhoneTv.getText().toString());
        tap(profile.findViewById(R.id.user_profile_phone_box));
        assertEquals("不可更改", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatIsBoundThroughTheSignInService() throws Exception {
        Map<String, String> account = new HashMap<>();
        account.put("openid", "wx-open-7");
        account.put("name", "微信熊");
        account.put("iconurl", "http://img/wx.png");
        account.put("gender", "男");
        // The map handed to UMShareAPI holds the WeChat account data. Its openid must end up on
        // the server account, and its name must appear on screen after binding.
        UMShareAPI.setStandInAccount(account);
        session = signIn();
        ProfileActivity profile = openProfile();
        tap(profile.findViewById(R.id.user_profile_wechat_box));
        waitFor(() -> "微信熊".contentEquals(profile.mWechatTv.getText()));
        assertEquals("微信绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("wx-open-7", account().getOpenId());
    }
}
