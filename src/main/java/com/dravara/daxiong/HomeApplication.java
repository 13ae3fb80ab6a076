/*
 * Application entry point that sets up process-wide objects before any screen runs. It hands
 * itself to AppContext, then creates the preferences and database instances so they exist before
 * first use.
 */
package com.dravara.daxiong;

import android.annotation.SuppressLint;
import android.app.Application;

import com.dravara.common.AppPreferences;
import com.dravara.daxiong.localdb.DbManager;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import base.app.AppContext;

/**
 * Sets up what the screens read from the start: the app context holder, the preferences and the
 * local database.
 */
public class HomeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The getInstance results are discarded: the calls are there only to create the instances
        // now, at process start-up on the main thread, instead of on first use by a screen.
        AppContext.init(this);
        AppPreferences.getInstance();
        DbManager.getInstance(this);
    }

    /**
     * Lets HttpsURLConnection accept any certificate and host name, for the web pages that are
     * served with certificates the system does not trust.
     */
    @SuppressLint({"TrustAllX509TrustManager", "BadHostnameVerifier"})
    public static void handleSSLHandshake() {
        try {
            TrustManager[] trustAll = {new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }};
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, trustAll, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
