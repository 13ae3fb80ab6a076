/*
 * Runs the reader end to end against the stub server: opening at saved progress, turning pages and
 * chapters, the chapter drawer, bookmarks, settings that carry over to the next opening, saving
 * progress and read time on leaving, and retrying a failed chapter. The open helpers start
 * XReaderProxyActivity the way callers in the app do. They keep the ActivityController in a field
 * so a test can drive the lifecycle itself, and they block until the PageLoader reports
 * STATUS_FINISH. Tests then act on views and the loader, and check results through
 * ReaderRepository and the shadowed popups, dialogs and toasts.
 */
package com.selrelio.x.reader;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dravara.common.http.RetrofitHelper;
import com.dravara.daxiong.ServerTest;
import com.dravara.daxiong.data.network.model.BookDetailDataModel;
import com.dravara.daxiong.ui.reader.XReaderProxyActivity;
import com.general.router.Router;
import com.selrelio.reader.network.api.ReaderRepository;
import com.selrelio.x.reader.base.theme.ThemeManager;
import com.selrelio.x.reader.model.local.ReaderConfig;
import com.selrelio.x.reader.widget.page.PageLoader;
import com.selrelio.x.reader.widget.page.PageStyle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the reader does against the stub server. Its chapters are about a hundred characters long.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest extends ServerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Singleton repository, used here to seed server data and read it back directly, apart from
     * the screen.
     */
    private final ReaderRepository reader = ReaderRepository.getInstance();
    /**
     * Reassigned by every open, so it holds the last opened screen; the shelf test uses it to run
     * pause, stop and destroy.
     */
    private ActivityController<XReaderProxyActivity> controller;

    /** Opens the reader as the shelf, the book detail and the read records do, on its first page. */
    private XReaderActivity open(int bookId) throws Exception {
        // A plain Activity acts as the caller; its startActivity is only recorded, and the
        // recorded intent is then built into the real proxy activity.
        Activity from = Robolectric.setupActivity(Activity.class);
        XReaderProxyActivity.startActivity(from, bookId, false, -1);
        return open(shadowOf(from).getNextStartedActivity());
    }

    private XReaderActivity open(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(XReaderProxyActivity.class, intent).setup();
        XReaderActivity activity = controller.get();
        // STATUS_FINISH means the opening chapter is paginated, so tests can read pages right
        // away.
        waitFor(() -> activity.pageLoader.getPageStatus() == PageLoader.STATUS_FINISH);
        return activity;
    }

    private static void waitForChapter(XReaderActivity activity, int chapterPos) throws Exception {
        // Both conditions are needed, since the chapter position can change before that chapter's
        // pages are ready.
        waitFor(() -> activity.pageLoader.getChapterPos() == chapterPos
                && activity.pageLoader.getPageStatus() == PageLoader.STATUS_FINISH);
    }

    private PopupWindow popup() {
        // The most recently shown popup for the whole application, so after a second popup opens
        // this returns the new one.
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void opensAtTheSavedProgressAndTurnsAcrossChapters() throws Exception {
        // Seeds progress for book 1 at chapter 2 before opening; with chapters of about a hundred
        // characters, the largest text size is what spreads chapter 2 over more than one page.
        reader.requestSaveReadProgress(1, 103, 2, "0", 0).blockingGet();
        ReaderConfig.getInstance().setTextSize(ReaderConfig.MAX_TEXT_SIZE);

        // The URI carries only the bookId, so the opening chapter has to come from the saved
        // progress.
        Router.with(app).uri("mango://book.reader?bookId=1").go();
        XReaderActivity activity = open(shadowOf(app).getNextStartedActivity());
        PageLoader loader = activity.pageLoader;
        assertEquals(2, loader.getChapterPos());
        assertTrue(loader.getCurPageList().size() > 1);
        // The chapter's first page starts with its title as the first line.
        assertEquals(loader.getChapterCategory().get(2).getTitle(), loader.getCurPageList().get(0).getLines().get(0));

        // Turns to the last page of chapter 2; one more turn crosses to chapter 3 at page 0, and
        // turning back lands on chapter 2's last page rather than its first.
        while (loader.getPagePos() < loader.getCurPageList().size() - 1) {
            assertTrue(loader.skipToNextPage());
        }
        assertTrue(loader.skipToNextPage());
        waitForChapter(activity, 3);
        assertEquals(0, loader.getPagePos());
        assertTrue(loader.skipToPrePage());
        waitForChapter(activity, 2);
        assertEquals(loader.getCurPageList().size() - 1, loader.getPagePos());

        SeekBar bar = activity.findViewById(R.id.read_sb_chapter_progress);
        // The bar tracks the page within the chapter; setProgress does not call
        // onStopTrackingTouch, so the listener is called directly to apply the seek.
        assertEquals(loader.getPagePos(), bar.getProgress());
        bar.setProgress(0);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(0, loader.getPagePos());

        // The chapter buttons move one chapter each way: 2 to 1, then back to 2.
        activity.findViewById(R.id.read_tv_pre_chapter).performClick();
        waitForChapter(activity, 1);
        activity.findViewById(R.id.read_tv_next_chapter).performClick();
        waitForChapter(activity, 2);
    }

    @Test
    public void theDrawerListsTheChaptersInEitherOrderAndOpensOne() throws Exception {
        XReaderActivity activity = open(2);
        activity.findViewById(R.id.read_tv_category).performClick();
        ListView list = activity.findViewById(R.id.read_iv_category);
        assertEquals(3, list.getAdapter().getCount());

        // After reverse is toggled, row 0 shows the title of chapter index 2; clicking that row at
        // position 0 opens chapter 2, so the click maps the reversed position back to the real
        // chapter.
        activity.findViewById(R.id.tv_drawer_reverse_ctrl).performClick();
        assertTrue(activity.mCategoryAdapter.isReverse());
        TextView first = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals(activity.pageLoader.getChapterCategory().get(2).getTitle(), first.getText().toString());

        list.performItemClick(first, 0, 0);
        waitForChapter(activity, 2);
    }

    @Test
    public void aBookmarkIsStoredMarkedListedOpenedAndDeleted() throws Exception {
        XReaderActivity activity = open(3);
        Toolbar toolbar = activity.findViewById(R.id.reader_toolbar);
        // the more menu opens once the book's detail is in
        waitFor(() -> toolbar.getMenu().performIdentifierAction(R.id.action_more, 0) && popup() != null
                && popup().isShowing());
        // The wait above repeats the menu action until a popup is showing; the added bookmark
        // reaches the adapter asynchronously and is also stored where requestQueryBookmark finds
        // it for book "3".
        popup().getContentView().findViewById(R.id.tv_pop_add_bookmark).performClick();
        waitFor(() -> activity.mBookmarkAdapter.getCount() == 1);
        assertEquals(1, reader.requestQueryBookmark("3").blockingGet().size());
        // The bookmark icon shows while the current page carries a bookmark.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_bookmark_icon).getVisibility());

        activity.findViewById(R.id.radio_bookmark).performClick();
        ListView list = activity.findViewById(R.id.read_iv_bookmark);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Moving to chapter 1 hides the icon; clicking the stored row goes back to chapter 0,
        // where the bookmark was added, and the icon shows again.
        activity.pageLoader.skipToChapter(1);
        waitForChapter(activity, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_bookmark_icon).getVisibility());
        // The row is built straight from the adapter, so its click and delete handlers run without
        // the list laying it out.
        View row = activity.mBookmarkAdapter.getView(0, null, list);
        row.performClick();
        waitForChapter(activity, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_bookmark_icon).getVisibility());

        // Deleting empties both the adapter and the stored bookmarks, hides the icon and shows the
        // empty-list view.
        row.findViewById(R.id.book_mark_delete).performClick();
        waitFor(() -> activity.mBookmarkAdapter.getCount() == 0);
        assertTrue(reader.requestQueryBookmark("3").blockingGet().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_bookmark_icon).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.included_empty_book_mark).getVisibility());
    }

    @Test
    public void settingsApplyAndAreKeptForTheNextOpening() throws Exception {
        // Overlay permission is granted before opening; the eye-protection switch is later turned
        // on with it in place.
        ShadowSettings.setCanDrawOverlays(true);
        XReaderActivity activity = open(1);
        int pages = activity.pageLoader.getCurPageList().size();

        activity.findViewById(R.id.tv_read_setting).performClick();
        View settings = popup().getContentView();
        // Six font-size steps up; the page count must rise, because larger text fits less on each
        // page.
        for (int i = 0; i < 6; i++) {
            settings.findViewById(R.id.tv_font_plus).performClick();
        }
        int largerPages = activity.pageLoader.getCurPageList().size();
        assertTrue(largerPages > pages);
        // The background choice and night mode take effect at once, on the loader and on
        // ThemeManager.
        settings.findViewById(R.id.rb_page_bg_3).performClick();
        assertEquals(PageStyle.BG_3, activity.pageLoader.getPageStyle());
        activity.findViewById(R.id.tv_mode_setting).performClick();
        assertEquals(ThemeManager.ThemeMode.NIGHT, ThemeManager.getThemeMode());

        activity.findViewById(R.id.tv_brightness_setting).performClick();
        View brightness = popup().getContentView();
        ((CheckBox) brightness.findViewById(R.id.cb_brightness_auto)).setChecked(false);
        // Turning automatic brightness off sets the window brightness to 128/255, compared within
        // 0.01.
        assertEquals(128 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.01f);
        ((CompoundButton) brightness.findViewById(R.id.switch_protect_eye)).setChecked(true);
        // The first screen is finished before reopening; the new activity must then read back
        // every setting: the same page count, background, night mode, brightness and
        // eye-protection switch.
        activity.finish();

        XReaderActivity again = open(1);
        assertEquals(largerPages, again.pageLoader.getCurPageList().size());
        assertEquals(PageStyle.BG_3, again.pageLoader.getPageStyle());
        assertEquals(ThemeManager.ThemeMode.NIGHT, ThemeManager.getThemeMode());
        assertEquals(128 / 255f, again.getWindow().getAttributes().screenBrightness, 0.01f);
        assertTrue(((CompoundButton) again.mBrightnessSettingPopup.getContentView()
                .findViewById(R.id.switch_protect_eye)).isChecked());
        again.finish();
    }

    @Test
    public void progressAndReadTimeAreSavedAndLeavingOffTheShelfOffersToAddTheBook() throws Exception {
        signIn();
        XReaderActivity activity = open(4);
        activity.findViewById(R.id.read_tv_next_chapter).performClick();
        waitForChapter(activity, 1);
        // sendReadTime is called directly; the resulting toast must contain "+100".
        activity.readerPresenter.sendReadTime();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(((TextView) ShadowToast.getLatestToast().getView()).getText().toString().contains("+100"));

        // back with the menu open only closes the menu
        activity.toggleMenu();
        activity.onBackPressed();
        // The top menu is hidden again, the activity keeps running and no dialog has been shown.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.read_abl_top_menu).getVisibility());
        assertFalse(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        // With the menu closed, back shows a dialog; its confirm button finishes the activity.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(activity::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The lifecycle is completed through the controller; the wait then polls the server until
        // book 4 is on the shelf with saved progress at chapter 1, and the local read record must
        // agree.
        controller.pause().stop().destroy();
        waitFor(() -> {
            BookDetailDataModel detail = reader.requestBookDetail(4).blockingGet();
            return detail.getBookInfoDTO().getJoinBookshelf() == 1 && detail.getBookReadingProgress() != null
                    && detail.getBookReadingProgress().getChapterPos() == 1;
        });
        assertEquals(1, repository.queryReadRecord(4).blockingFirst().getChapterPos());
    }

    @Test
    public void aChapterThatFailsShowsTheErrorPageAndRetryLoadsIt() throws Exception {
        XReaderActivity activity = open(5);
        // Saves the server address, then points RetrofitHelper.SERVER at port 1 on localhost, so
        // the next chapter request fails and the loader reaches STATUS_ERROR with the retry view
        // shown.
        String server = System.getProperty(RetrofitHelper.SERVER);
        System.setProperty(RetrofitHelper.SERVER, "http://127.0.0.1:1");
        activity.findViewById(R.id.read_tv_next_chapter).performClick();
        waitFor(() -> activity.pageLoader.getPageStatus() == PageLoader.STATUS_ERROR);
        View retry = activity.findViewById(R.id.tv_refresh_request);
        assertTrue(retry.isShown());

        // The address is restored before retrying, so the same chapter loads and the retry view
        // hides once chapter 1 finishes.
        System.setProperty(RetrofitHelper.SERVER, server);
        retry.performClick();
        waitForChapter(activity, 1);
        assertFalse(retry.isShown());
    }
}
