/*
 * Gives each Robolectric test fresh app state. Before a test, the preferences singleton is rebuilt
 * on that test's application and the test subscribes to the bus; after it, the listed static
 * fields are cleared through reflection, the click time is reset and Glide is torn down.
 * Subclasses get helpers that drive the main looper and touch: tap, waitFor, pullDown and
 * findView.
 */
package com.dravara.daxiong;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dravara.common.AppPreferences;
import com.dravara.common.PreferenceApi;
import com.dravara.common.event.BusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: each test ends with the app's singletons unset, so the application that
 * Robolectric creates for the next test builds them afresh on its own context.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Pairs of class name and static field; after every test each field is set to null, or to
     * false for a boolean.
     */
    private static final String[][] SINGLETONS = {
            {"com.dravara.daxiong.localdb.DbManager", "instance"},
            {"com.dravara.daxiong.localdb.DbManager", "daoSession"},
            {"com.dravara.daxiong.repository.DataRepository", "instance"},
            {"com.selrelio.reader.network.api.ReaderRepository", "instance"},
            {"com.umeng.socialize.UMShareAPI", "account"},
            {"com.dravara.daxiong.ui.login.LoginActivity", "launched"},
            // screens of earlier tests stay registered on the bus otherwise
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
    };

    /** The BusEvents posted during the test, in order. */
    protected final List<BusEvent> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onPostedEvent(BusEvent event) {
        events.add(event);
    }

    /**
     * The preferences' holder is set once per class loader, so it gets this test's application.
     * The test listens to the bus, which is new for each test.
     */
    @Before
    public void freshPreferences() throws Exception {
        // Subscribes on the default bus, which resetSingletons clears, so the next getDefault
        // builds a new one.
        EventBus.getDefault().register(this);
        // The constructor and the holder's field are reached through setAccessible, and the new
        // instance replaces the one built on an earlier application.
        Constructor<AppPreferences> constructor =
                AppPreferences.class.getDeclaredConstructor(Context.class, String.class);
        constructor.setAccessible(true);
        Field field = Class.forName("com.dravara.common.AppPreferences$InstanceHolder").getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, constructor.newInstance(RuntimeEnvironment.getApplication(), PreferenceApi.PREFS_NAME));
    }

    @After
    public void resetSingletons() throws Exception {
        for (String[] singleton : SINGLETONS) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            // A boolean field can't take null, so it gets false; the cast gives both branches the
            // type Object.
            field.set(null, field.getType() == boolean.class ? (Object) false : null);
        }
        // the next test's clock starts again: its first click must not fall in this test's fast-click window
        Field lastClick = Class.forName("com.dravara.common.utils.ClickUtils").getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // Half of Long.MIN_VALUE lies far in the past while a current time minus it still fits in
        // a long.
        lastClick.setLong(null, Long.MIN_VALUE / 2);
        Glide.tearDown();
    }

    /**
     * Clicks view as a user would: after the app's fast-click window and ButterKnife's debounce have
     * passed, then runs what the click posted.
     */
    protected static void tap(View view) {
        // The looper clock moves 600 ms first, running everything due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        // Runs what the click posted without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until condition holds, for work that other threads hand back to it.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // 1500 rounds of about 10 ms each, roughly 15 s in all.
        for (int i = 0; i < 1500; i++) {
            // the clock moves too, so that frames (layout, scroll callbacks) and delayed posts run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            // A real sleep lets background threads progress before the next check.
            Thread.sleep(10);
        }
        fail("condition not reached in 15 s");
    }

    /** Pulls view down from its top by 630 px, as a finger would. */
    protected static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // All events share one time; the finger goes down at y 10, moves in 40 px steps to 640 and
        // lifts there.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 640; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 640, 0));
    }

    /** The first view of type in view's tree, view itself included; null if there is none. */
    protected static <T extends View> T findView(View view, Class<T> type) {
        // Depth first in child order: the view itself, then each child's whole subtree before the
        // next child.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // A view that isn't a ViewGroup ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = findView(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
