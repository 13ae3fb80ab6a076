/*
 * Runs the app headless. main hands this class to JUnit. launch starts a StubServer and grants
 * every permission the package requests. It then follows up to five activity starts, beginning
 * with the launcher intent, and lets each screen run about three seconds before it reads the
 * screen's next start. collectTexts then walks either the last screen or its dialog, if one is
 * still showing, and prints the visible texts in view-tree order.
 */
package com.dravara.daxiong;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravara.common.http.RetrofitHelper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the backend replacement, then runs the app under Robolectric
 * as a phone would, and prints the screen it reaches. It does the host's part only: the app is
 * installed with its permissions granted (as `adb install -g` does), started from the manifest's
 * launcher intent, the app's own screens that it starts are started, and time passes. Nothing is
 * tapped. Not a test (surefire runs *Test classes only): main() runs it with JUnit's runner, since
 * Robolectric runs only under one.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // Robolectric reads this setting when its runner starts, so it must be set before
        // runClasses.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // The exit status is 0 only when launch passed, so a calling script can tell a crash from
        // a normal run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        StubServer server = new StubServer();
        System.setProperty(RetrofitHelper.SERVER, "http://127.0.0.1:" + server.start(0));
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // Grants exactly the permissions the manifest requests, read from the package info, so the
        // app's permission checks pass as after an install with all permissions granted.
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);

        Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // Five hops at most end a chain of screens that keep starting one another; the loop also
        // ends as soon as a screen starts nothing.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            for (int i = 0; i < 30; i++) {   // 3 s of the app's clock, with the server's answers coming in
                // Each round moves the looper's clock 100 ms and then sleeps 50 ms of real time,
                // because the server and the HTTP calls run in real time, not on the looper's
                // clock.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            intent = shadowOf(screen).getNextStartedActivity();
            // Starts with no component, or aimed at another package, are dropped, so only the
            // app's own screens are built next.
            if (intent != null && (intent.getComponent() == null
                    || !app.getPackageName().equals(intent.getComponent().getPackageName()))) {
                intent = null;
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that has already been dismissed does not count, and then the screen's own texts
        // are printed.
        boolean dialogShown = dialog != null && dialog.isShowing();
        System.out.println("screen: " + screen.getClass().getName()
                + (dialogShown ? " with " + dialog.getClass().getName() : ""));
        List<String> texts = new ArrayList<>();
        collectTexts((dialogShown ? dialog.getWindow() : screen.getWindow()).getDecorView(), texts);
        System.out.println("shows: " + String.join(" | ", texts));
        server.stop();
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view hides its whole subtree, so it is skipped without descending; empty
        // TextViews add nothing.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
