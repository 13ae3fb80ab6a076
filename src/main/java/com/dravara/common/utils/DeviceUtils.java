/*
 * Both public methods try a hardware id first and fall back to stableId, which tries ANDROID_ID
 * and then a UUID kept under the uuid key of the device_id preferences. The UUID is created by the
 * first call that needs it and read back afterwards.
 */
package com.dravara.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.UUID;

import base.app.AppContext;

/**
 * Device identifiers sent with requests. Hardware ids need the phone permission and are closed to
 * ordinary apps from Android 10; then a stable id is used instead: ANDROID_ID, or else a random
 * id generated once and kept in the app's preferences.
 */
public class DeviceUtils {

    private static final String PREFS = "device_id";
    private static final String KEY_UUID = "uuid";

    /** The IMEI/device id if readable (Android 9 and lower, permission granted), else the stable id. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // A missing telephony service or a null or empty id falls back to the stable id.
                String id = tm == null ? null : tm.getDeviceId();
                if (!TextUtils.isEmpty(id)) {
                    return id;
                }
            } catch (SecurityException ignored) {
                // Fall through to the stable id.
            }
        }
        return stableId(context);
    }

    /** The hardware serial number if readable, else the stable id (see the class comment). */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNo() {
        String serial;
        try {
            // Build.getSerial, used from Android 8, throws SecurityException without the phone
            // permission; earlier versions read the Build.SERIAL field.
            serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (SecurityException e) {
            serial = null;
        }
        // Build.UNKNOWN is reported when the serial is withheld, so it is treated like an empty
        // one.
        if (TextUtils.isEmpty(serial) || Build.UNKNOWN.equals(serial)) {
            // Uses AppContext's context, so AppContext.init must have run before this fallback.
            return stableId(AppContext.getContext());
        }
        return serial;
    }

    @SuppressLint("HardwareIds")
    private static synchronized String stableId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
