/*
 * Exercises the reading-preference screen against the test server. Preferences are keyed by the
 * device IMEI, so a test seeds them through the repository, opens the screen through its deep-link
 * intent and checks that the stored categories are preselected. It then toggles cells, saves, and
 * reads the stored string back. The second test saves with nothing chosen and checks that nothing
 * is stored. cell forces a fixed-size layout so the grid's view holders exist before they are
 * read.
 */
package com.dravara.daxiong.ui.habit;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravara.common.utils.DeviceUtils;
import com.dravara.daxiong.ServerTest;
import com.dravara.daxiong.data.network.model.UserPrefs;
import com.qb.daxiong.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ReadingPrefsTest extends ServerTest {

    private static String imei() {
        // Seeding and reading both use this device id, so they address the same stored record.
        return DeviceUtils.getIMEI(RuntimeEnvironment.getApplication());
    }

    /** What the library's preference card reads back for this device. */
    private List<UserPrefs> saved() {
        return repository.requestGetUserPrefs(imei()).blockingFirst().getData();
    }

    /** Opens the screen registered for the card's link, as the router would. */
    private static ReadingPrefsActivity open() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mango://read.pref.page"));
        // Resolving the intent within the app's own package confirms the manifest maps this link
        // to ReadingPrefsActivity before the activity is built directly.
        assertEquals(ReadingPrefsActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent.setPackage("com.qb.daxiong"), 0).activityInfo.name);
        return Robolectric.buildActivity(ReadingPrefsActivity.class, intent).setup().get();
    }

    private static View cell(RecyclerView grid, int position) {
        // Measuring and laying out at 1080 by 2000 makes the RecyclerView create its holders; rows
        // that were never laid out have no holder, and the lookup returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void savedPreferencesAreShownAndTheChangedOnesSaved() throws Exception {
        // Seeds one boys' and one girls' category; the stored value is a comma-separated list of
        // category names.
        repository.requestSetUserPrefs(new UserPrefs(DeviceUtils.getSerialNo(), imei(), "玄幻奇幻,古代言情")).blockingFirst();
        ReadingPrefsActivity screen = open();
        // boys: 现代都市, 玄幻奇幻, ...; girls: 现代言情, 古代言情, ...
        waitFor(() -> cell(screen.mBoyRv, 1).isSelected());
        assertTrue(cell(screen.mGirlRv, 1).isSelected());
        assertFalse(cell(screen.mBoyRv, 0).isSelected());

        // Deselects the boys' category and selects the first girls' one, leaving two girls'
        // categories chosen.
        tap(cell(screen.mBoyRv, 1));
        tap(cell(screen.mGirlRv, 0));
        assertFalse(cell(screen.mBoyRv, 1).isSelected());
        tap(screen.findViewById(R.id.tv_save_prefs));
        waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.reading_prefs_saved), ShadowToast.getTextOfLatestToast());
        // The saved string lists the remaining choices in grid order: girls' position 0, then
        // position 1.
        assertEquals("现代言情,古代言情", saved().get(0).getPreference());
    }

    @Test
    public void nothingChosenIsNotSaved() throws Exception {
        ReadingPrefsActivity screen = open();
        tap(screen.findViewById(R.id.tv_save_prefs));
        assertEquals(screen.getString(R.string.reading_prefs_none_chosen), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // An empty result shows nothing was stored for this device.
        assertTrue(saved().isEmpty());
    }
}
