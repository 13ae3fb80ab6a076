/*
 * Keeps one process-wide application context in a static field; getContext returns null until init
 * has been called.
 */
package base.app;

import android.content.Context;

/**
 * Holds the application context for code that has no other way to reach it. HomeApplication sets
 * it first thing in onCreate.
 */
public class AppContext {

    private static Context context;

    public static void init(Context context) {
        // Stores the application context, not the argument, so an activity passed here is not
        // retained.
        AppContext.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
