/*
 * Exposes one shared instance whose getRetrofit asks RetrofitHelper, on every call, for the client
 * bound to BASE_URL; any caching is left to RetrofitHelper.
 */
package com.selrelio.reader.network.api;

import com.dravara.common.http.RetrofitHelper;

import retrofit2.Retrofit;

/**
 * Holds the reader's Retrofit, on the same backend as the rest of the app.
 */
public class NetworkManager {

    private static final String BASE_URL = "https://reader.example/api/";

    private static final NetworkManager instance = new NetworkManager();

    public static NetworkManager getInstance() {
        return instance;
    }

    public Retrofit getRetrofit() {
        return RetrofitHelper.getInstance(BASE_URL).getRetrofit();
    }
}
