/*
 * Covers the launch flow, starting from the launcher intent, which must resolve to SplashActivity.
 * On a first run the screen asks for three permissions, then shows the privacy dialog, and
 * agreeing stores agreement_flag and starts the main activity. Tests that preset agreement_flag
 * skip both steps and instead check the delayed start of main, the deletion of downloaded update
 * files, and what pausing or backing out during the delay does. Time is driven by idling the
 * paused main looper in exact steps, so the delay can be checked on both sides of 1000 ms.
 */
package com.dravara.daxiong.ui.splash;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dravara.common.AppPreferences;
import com.dravara.common.utils.FileUtils;
import com.dravara.daxiong.ServerTest;
import com.dravara.daxiong.ui.main.MainActivity;
import com.dravara.daxiong.ui.splash.dialog.PrivacyDialog;
import com.dravara.daxiong.web.CommonWebPage;
import com.qb.daxiong.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends ServerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Started as the phone's launcher starts the app: the manifest's MAIN/LAUNCHER activity. */
    private ActivityController<SplashActivity> launchController() {
        // The intent is resolved from the manifest's launcher entry, so the test also checks that
        // SplashActivity is the one declared there.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    private SplashActivity launch() {
        return launchController().get();
    }

    /** Answers the system's permission prompt for every permission asked. */
    private void answer(SplashActivity splash, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Compared as sets, so the order in which permissions are requested does not matter, but
        // all three must be asked for and no others.
        assertEquals(new HashSet<>(Arrays.asList(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)),
                new HashSet<>(Arrays.asList(request.requestedPermissions)));
        // Grants go into the shadow application first, so later permission checks agree with the
        // results delivered below.
        if (grant) shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Runs what the result handler posted, so the dialog it shows exists before the caller
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String startedClass(SplashActivity splash) {
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void freshStartAsksPermissionsThenAgreeingToThePrivacyDialogOpensMain() {
        SplashActivity splash = launch();
        answer(splash, true);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        TextView notice = dialog.findViewById(R.id.dialog_privacy_content);
        HashSet<String> titles = new HashSet<>();
        // Each clickable link in the notice must open the web page; titles are collected into a
        // set, so both must appear, in either order.
        for (ClickableSpan link : ((Spanned) notice.getText()).getSpans(0, notice.length(), ClickableSpan.class)) {
            link.onClick(notice);
            Intent page = shadowOf(splash).getNextStartedActivity();
            assertEquals(CommonWebPage.class.getName(), page.getComponent().getClassName());
            titles.add(page.getStringExtra(Intent.EXTRA_TITLE));
        }
        assertEquals(new HashSet<>(Arrays.asList(app.getString(R.string.agreement_title),
                app.getString(R.string.privacy_title))), titles);

        tap(dialog.findViewById(R.id.tv_agree));
        assertTrue(AppPreferences.getInstance().getBoolean("agreement_flag", false));
        assertEquals(MainActivity.class.getName(), startedClass(splash));
    }

    @Test
    public void dontUseClosesTheApp() {
        SplashActivity splash = launch();
        answer(splash, true);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_no_use));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aRefusedPermissionShowsTheGrantDialogWhichOpensTheAppSettings() {
        SplashActivity splash = launch();
        answer(splash, false);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        // Refused without "ask again" (no rationale): only the settings can grant it now.
        tap(dialog.findViewById(R.id.positive));
        // The grant dialog's positive button opens this app's details page in the system settings,
        // addressed by a package: URI.
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void afterAgreeingTheSplashOpensMainAfterOneSecondCleansUpAndAsksForTheSystemParameters() throws Exception {
        AppPreferences.getInstance().putBoolean("agreement_flag", true);
        // Leftover update files are put in place before launch, and the launch must delete them.
        File apk = new File(FileUtils.getDownloadPath(), "mango_new_release.apk");
        File patch = new File(FileUtils.getDownloadPath(), "upgrade.patch");
        assertTrue(apk.createNewFile() && patch.createNewFile());

        SplashActivity splash = launch();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // At 900 ms nothing has started; 100 ms more, reaching 1000 ms, starts main and finishes
        // the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), startedClass(splash));
        assertTrue(splash.isFinishing());

        // The cleanup and the stored ad-frequency value of 5 complete asynchronously, hence the
        // wait rather than an immediate assert.
        waitFor(() -> !apk.exists() && !patch.exists()
                && AppPreferences.getInstance().getIntValue("mg_ad_frequency", 0) == 5);
        assertFalse(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
    }

    @Test
    public void leavingWithinTheSecondOpensMainOnceOnReturnAndNotAtAllAfterBack() {
        AppPreferences.getInstance().putBoolean("agreement_flag", true);
        ActivityController<SplashActivity> controller = launchController();
        SplashActivity splash = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Stopped at 500 ms: two further seconds pass without main starting, so the delay does not
        // fire while stopped.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // After returning, main starts within a second and exactly once, as the second peek finds
        // no further start.
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainActivity.class.getName(), startedClass(splash));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        ActivityController<SplashActivity> left = launchController();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Backing out within the second cancels the start for good, even after destroy and two
        // more seconds.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(left.get()).peekNextStartedActivity());
    }
}
