/*
 * Answers connectivity questions from the system's current default network, and finds a local
 * address of the device by walking its network interfaces. isConnected and isAvailable share one
 * lookup of the active NetworkInfo; isAvailable also requires it to be reported available.
 * getIPAddress does not use ConnectivityManager; it scans the interfaces in enumeration order and
 * stops at the first matching address.
 */
package com.dravara.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import base.app.AppContext;

/**
 * Network state from ConnectivityManager's active network (so Robolectric's
 * ShadowConnectivityManager controls it in tests), and the device's own IP address.
 */
public class NetworkUtils {

    /** True if there is an active network and it is connected. */
    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True if the active network is connected and reported available. This reads the system's
     * state only: it does not probe the internet, so it is safe on the main thread.
     */
    public static boolean isAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected() && info.isAvailable();
    }

    /**
     * The first non-loopback address of an interface that is up, IPv4 if useIPv4 else IPv6
     * (without the %scope suffix); "" if there is none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // The instanceof result equals useIPv4 only for the wanted family. With
                    // useIPv4 false, an Inet4Address gives true != false, so it is skipped and
                    // only IPv6 addresses pass.
                    if (address.isLoopbackAddress() || (address instanceof Inet4Address) != useIPv4) {
                        continue;
                    }
                    String host = address.getHostAddress();
                    // IPv6 link-local hosts carry a zone suffix, so fe80::1%wlan0 becomes fe80::1;
                    // IPv4 strings have no '%' and are returned whole.
                    int scope = host.indexOf('%');
                    return scope < 0 ? host : host.substring(0, scope);
                }
            }
        } catch (SocketException | NullPointerException e) {
            // getNetworkInterfaces() may fail or return null when no interface is configured.
        }
        return "";
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing service and the absence of a default network end in null, which the
        // callers read as not connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
