/*
 * Checks the settings screen against the test server: the cache size display and clearing, the
 * agreement and privacy items opening the common web page, and logging out. Each test builds a
 * fresh SettingsActivity. With no session the logout item is hidden, so the logout test calls
 * signIn before openSettings.
 */
package com.dravara.daxiong.ui.settings;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dravara.common.AppPreferences;
import com.dravara.common.event.BusEvent;
import com.dravara.daxiong.ServerTest;
import com.dravara.daxiong.web.CommonWebPage;
import com.qb.daxiong.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends ServerTest {

    private SettingsActivity openSettings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void showsTheCacheSizeAndClearsIt() throws Exception {
        File cache = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "pages.bin");
        try (RandomAccessFile file = new RandomAccessFile(cache, "rw")) {
            // setLength gives the file a size of exactly 2 * 1024 * 1024 bytes without writing any
            // data, and the screen shows it as 2M.
            file.setLength(2 * 1024 * 1024);
        }
        SettingsActivity settings = openSettings();
        assertEquals("当前缓存 2M", settings.mCacheHintTv.getText().toString());
        assertEquals("当前版本 V1.0.0", settings.mCurrentVersionHintTv.getText().toString());
        assertEquals(View.GONE, settings.mLogoutTv.getVisibility()); // no session

        // Clearing deletes the file as well as resetting the label to 0M.
        tap(settings.findViewById(R.id.item_clear_cache));
        assertEquals("当前缓存 0M", settings.mCacheHintTv.getText().toString());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cache.exists());
    }

    @Test
    public void agreementAndPrivacyLoadTheirPagesInTheWebPage() {
        SettingsActivity settings = openSettings();
        int[] items = {R.id.item_user_agreement, R.id.item_privacy};
        // Kept in the same order as items, so urls[i] is the page expected for items[i].
        String[] urls = {"http://privacy.example/pages/Agreement.html", "http://privacy.example/pages/Privacy.html"};
        for (int i = 0; i < items.length; i++) {
            tap(settings.findViewById(items[i]));
            Intent intent = shadowOf(settings).getNextStartedActivity();
            assertEquals(CommonWebPage.class.getName(), intent.getComponent().getClassName());
            // The started intent is fed into a real CommonWebPage to check that the page takes its
            // title from the title extra and loads the URL into the WebView inside its container.
            CommonWebPage page = Robolectric.buildActivity(CommonWebPage.class, intent).setup().get();
            assertEquals(intent.getStringExtra(Intent.EXTRA_TITLE), page.mTitleTv.getText().toString());
            WebView web = findView(page.findViewById(R.id.layout_web_container), WebView.class);
            assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void logoutEndsTheSessionAndClosesSettings() {
        signIn();
        SettingsActivity settings = openSettings();
        assertEquals(View.VISIBLE, settings.mLogoutTv.getVisibility());
        tap(settings.mLogoutTv);
        // The confirm control is found through the activity window's decor view, not through a
        // dialog.
        View confirm = settings.getWindow().getDecorView().findViewById(R.id.tv_confirm_logout);
        tap(confirm);
        assertTrue(settings.isFinishing());
        // After logout the session id is an empty string and the phone-binding flag is false.
        assertEquals("", AppPreferences.getInstance().getSessionId());
        assertFalse(AppPreferences.getInstance().isUserBindPhone());
        BusEvent last = events.get(events.size() - 1);
        // The last bus event has type 3, and its data carries isLogin set to false.
        assertEquals(3, last.getEventType());
        assertFalse(last.getData().getBoolean("isLogin"));
    }
}
