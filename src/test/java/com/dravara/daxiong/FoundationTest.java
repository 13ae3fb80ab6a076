/*
 * Checks the app's groundwork under Robolectric: the manifest application and its database, the
 * local user store across a schema upgrade, the offline page that BaseActivity gives every screen,
 * and the link router. PlainScreen is the smallest BaseActivity, so the base class's behaviour
 * shows without any feature screen's logic. Each test builds its own screen and leaves the app's
 * objects as it finds them, apart from rows saved to the database.
 */
package com.dravara.daxiong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.dravara.common.mvp.BaseActivity;
import com.dravara.daxiong.data.db.model.UserInfoEntity;
import com.dravara.daxiong.localdb.DbManager;
import com.dravara.daxiong.localdb.DbOpenHelper;
import com.dravara.daxiong.localdb.UserLocalRepository;
import com.general.router.Router;
import com.qb.daxiong.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import base.app.AppContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FoundationTest extends AppTest {

    /** A plain screen on the app's BaseActivity, with one text view as its content. */
    public static class PlainScreen extends BaseActivity {
        @Override
        protected int getLayoutId() {
            // A stock platform layout whose single TextView has the id text1, which the offline
            // test reads as the screen's content.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView() {
        }

        @Override
        public String getPageName() {
            return "plain";
        }
    }

    @Test
    public void manifestApplicationSetsUpContextAndDatabase() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HomeApplication);
        assertSame(RuntimeEnvironment.getApplication(), AppContext.getContext());
        assertTrue(DbManager.getDaoSession() != null);
    }

    @Test
    public void localStoreFindsEachSessionsUserAndKeepsTheRowsWhenTheSchemaIsRaised() {
        UserLocalRepository store = new UserLocalRepository();
        for (String session : new String[]{"s1", "s2"}) {
            UserInfoEntity user = new UserInfoEntity();
            user.setSessionId(session);
            user.setNickName("user " + session);
            store.requestUpdateUserInforEntity(user).blockingFirst();
        }
        // Both users are saved, and the query by session returns the one saved for s2, so lookups
        // go by session id.
        assertEquals("user s2", store.queryUserInfo("s2").blockingFirst().getNickName());

        // what an update of the app with a higher schema version runs
        SQLiteDatabase db = (SQLiteDatabase) DbManager.getDaoSession().getDatabase().getRawDatabase();
        // onUpgrade is called directly on the open database, from version 1 to 2, and the count
        // that follows must still be 2, so the upgrade keeps the rows saved above.
        new DbOpenHelper(RuntimeEnvironment.getApplication(), "mango.db", null).onUpgrade(db, 1, 2);
        assertEquals(2, DbManager.getDaoSession().getUserInfoEntityDao().count());
    }

    @Test
    public void offlineScreenShowsNetworkErrorAndRetries() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that it can be put back before the retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity screen = Robolectric.buildActivity(PlainScreen.class).setup().get();
        View content = screen.findViewById(android.R.id.text1);
        // With no active network, the content is already hidden once setup returns.
        assertFalse(content.isShown());
        // The retry view is checked only after the main looper has run 300 ms of posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View retry = screen.findViewById(R.id.tv_refresh_network);
        assertTrue(retry.isShown());

        // The network is restored before the click, so the retry finds a connection and swaps the
        // retry view back for the content.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        retry.performClick();
        assertTrue(content.isShown());
        assertFalse(retry.isShown());
    }

    @Test
    public void routerOpensTheScreenRegisteredForTheHost() {
        Activity from = Robolectric.buildActivity(PlainScreen.class).setup().get();
        // go() returns true because a screen is registered for the link's host. The query
        // parameters arrive as string extras, so bookId 7 is read back as "7".
        assertTrue(Router.with(from).uri("mango://book.detail.page?bookId=7&from=test").go());
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals("com.dravara.daxiong.ui.bookdetail.BookDetailActivity", started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("bookId"));
        assertEquals("test", started.getStringExtra("from"));

        // An unregistered host makes go() return false, and no screen is started.
        assertFalse(Router.with(from).uri("mango://no.such.page?bookId=7").go());
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
