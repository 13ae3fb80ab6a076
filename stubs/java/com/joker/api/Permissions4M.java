/*
 * Stand-in for Permissions4M (com.joker.api.Permissions4M). Permissions4M is not served by the
 * package registry, so this project carries its own small, working replacement over
 * ContextCompat.checkSelfPermission and the system permission prompt, written from SplashActivity's
 * calls: Permissions4M.get(activity).requestForce(..).requestPermission(..).requestCode(..).request().
 */
package com.joker.api;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * How results come back: the activity's class must have a "$$PermissionsProxy" companion (e.g.
 * SplashActivity$$PermissionsProxy) implementing {@link PermissionsProxy}. A request whose
 * permissions are all held already is reported granted at once. Otherwise the system prompt is
 * launched through the activity's ActivityResultRegistry (the activity is an androidx
 * ComponentActivity), so the answer arrives when the activity's onRequestPermissionsResult reaches
 * ComponentActivity (an override must call super, as SplashActivity's does); then granted() or
 * denied() is called with the request code. An activity's requests are asked one at a time, in
 * order, as the system shows one prompt at a time. Every request is forced (requestForce(true)):
 * no rationale is asked for.
 */
public final class Permissions4M {

    private static final String TAG = "Permissions4M";
    private static final String PROXY_SUFFIX = "$$PermissionsProxy";

    /** Per activity: the requests waiting, the first one being asked now. */
    private static final Map<Activity, ArrayDeque<Request>> QUEUES = new WeakHashMap<>();
    private static int keyCounter;

    private Permissions4M() {
    }

    /** Starts a request for this activity. */
    public static Request get(Activity activity) {
        return new Request(activity);
    }

    /**
     * Requests one permission for an activity under a request code; used by generated proxies.
     * Does nothing for a null or "null" permission or an object that is not an Activity.
     */
    public static void requestPermission(Object object, String permission, int requestCode) {
        if (!(object instanceof Activity) || permission == null || "null".equals(permission)) {
            return;
        }
        get((Activity) object).requestPermission(permission).requestCode(requestCode).request();
    }

    /** One request: some permissions under one request code. */
    public static final class Request {

        private final Activity activity;
        private String[] permissions = new String[0];
        private int requestCode;

        Request(Activity activity) {
            this.activity = activity;
        }

        /** The app always forces, which this stand-in does for every request: no rationale callbacks. */
        public Request requestForce(boolean force) {
            return this;
        }

        public Request requestPermission(String... permissions) {
            this.permissions = permissions != null ? permissions.clone() : new String[0];
            return this;
        }

        /** The code that the proxy's callbacks are called with. */
        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /** Checks, asks if needed, and calls the activity's proxy back. */
        public void request() {
            if (missing(activity, permissions).isEmpty()) {
                PermissionsProxy<Activity> proxy = findProxy(activity);
                if (proxy != null) {
                    proxy.granted(activity, requestCode);
                }
                return;
            }
            enqueue(this);
        }
    }

    private static void enqueue(Request request) {
        ArrayDeque<Request> queue = QUEUES.get(request.activity);
        if (queue == null) {
            queue = new ArrayDeque<>();
            QUEUES.put(request.activity, queue);
        }
        queue.addLast(request);
        if (queue.size() == 1) {
            launch(request);
        }
    }

    private static void launch(Request request) {
        Activity activity = request.activity;
        List<String> missing = missing(activity, request.permissions);
        if (missing.isEmpty()) {
            // Granted meanwhile (e.g. by an earlier request in the queue).
            finish(request, null);
            return;
        }
        String[] asked = missing.toArray(new String[0]);
        String key = "com.joker.api.Permissions4M#" + (++keyCounter) + "#" + request.requestCode;
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(((ComponentActivity) activity).getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher.get().unregister();
                    finish(request, result);
                }));
        launcher.get().launch(asked);
    }

    /** Reports the request's outcome to the proxy, then asks the activity's next request. */
    private static void finish(Request request, Map<String, Boolean> result) {
        Activity activity = request.activity;
        boolean allGranted = true;
        for (String permission : request.permissions) {
            boolean granted = (result != null && Boolean.TRUE.equals(result.get(permission)))
                    || isGranted(activity, permission);
            if (!granted) {
                allGranted = false;
                break;
            }
        }
        finishQueueHead(request);
        PermissionsProxy<Activity> proxy = findProxy(activity);
        if (proxy != null) {
            if (allGranted) {
                proxy.granted(activity, request.requestCode);
            } else {
                proxy.denied(activity, request.requestCode);
            }
        }
        ArrayDeque<Request> queue = QUEUES.get(activity);
        if (queue != null && !queue.isEmpty()) {
            launch(queue.peekFirst());
        }
    }

    private static void finishQueueHead(Request request) {
        ArrayDeque<Request> queue = QUEUES.get(request.activity);
        if (queue == null) {
            return;
        }
        queue.remove(request);
        if (queue.isEmpty()) {
            QUEUES.remove(request.activity);
        }
    }

    private static List<String> missing(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private static boolean isGranted(Activity activity, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The activity's "<class name>$$PermissionsProxy" companion, or null if it has none. */
    @SuppressWarnings("unchecked")
    private static PermissionsProxy<Activity> findProxy(Activity activity) {
        for (Class<?> type = activity.getClass(); type != null && type != Activity.class;
             type = type.getSuperclass()) {
            try {
                Class<?> proxyClass = Class.forName(type.getName() + PROXY_SUFFIX, true,
                        type.getClassLoader());
                return (PermissionsProxy<Activity>) proxyClass.getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // try the superclass
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.w(TAG, "cannot use " + type.getName() + PROXY_SUFFIX, e);
                return null;
            }
        }
        return null;
    }
}
