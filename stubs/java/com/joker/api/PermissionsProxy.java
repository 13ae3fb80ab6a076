/*
 * Stand-in for Permissions4M's PermissionsProxy (com.joker.api). Permissions4M is not served by the
 * package registry, so this project carries its own small replacement. The library's annotation
 * processor would write a "<Activity>$$PermissionsProxy" class per activity; the app keeps that
 * class in its sources (SplashActivity$$PermissionsProxy), and Permissions4M finds it by that name
 * and calls it back per request code.
 */
package com.joker.api;

import android.content.Intent;

/** Receives the outcome of an activity's Permissions4M requests, by request code. */
public interface PermissionsProxy<T> {

    /** Kept for the generated proxies; Permissions4M does not call it. */
    void startSyncRequestPermissionsMethod(T object);

    /** Kept for the generated proxies; Permissions4M forces every request and does not call it. */
    boolean customRationale(T object, int callbackCode);

    /** Kept for the generated proxies; Permissions4M forces every request and does not call it. */
    void rationale(T object, int callbackCode);

    /** A permission asked for under this code was not granted. */
    void denied(T object, int callbackCode);

    /** Every permission asked for under this code is granted. */
    void granted(T object, int callbackCode);

    /** Kept for the generated proxies; Permissions4M does not call it. */
    void intent(T object, int callbackCode, Intent data);
}
