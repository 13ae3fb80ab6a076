/*
 * Caches one Retrofit per base URL string and hands out service proxies from it. Every request
 * passes an OkHttp interceptor that runs resolve on its URL at send time, so the SERVER property
 * is read per request and a change applies to later calls without rebuilding anything.
 * resolveObject turns host-style bucket addresses into path-style ones before the same swap.
 */
package com.dravara.common.http;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit per base URL, with Gson and RxJava 2. The system property {@value #SERVER} points
 * every backend address at another server (scheme, host and port; the path stays), e.g. a local
 * replacement of the backend; without it the code's own addresses are used.
 */
public class RetrofitHelper {

    public static final String SERVER = "daxiong.server";

    /**
     * Keyed by the exact base URL string, so two spellings of one address get two instances; only
     * touched inside the synchronized getInstance.
     */
    private static final Map<String, RetrofitHelper> instances = new HashMap<>();

    private final Retrofit retrofit;

    private RetrofitHelper(String baseUrl) {
        // Connect timeout 15 s, read timeout 20 s; the interceptor swaps in the resolved URL but
        // keeps method, headers and body.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(resolve(chain.request().url().toString())).build()))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitHelper getInstance(String baseUrl) {
        RetrofitHelper helper = instances.get(baseUrl);
        if (helper == null) {
            helper = new RetrofitHelper(baseUrl);
            instances.put(baseUrl, helper);
        }
        return helper;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * The address to use for url: with the {@value #SERVER} setting, url's path and query on that
     * server; else url itself.
     */
    public static String resolve(String url) {
        String server = System.getProperty(SERVER);
        // An unset, empty or unparsable property gives a null target, and the URL comes back
        // unchanged.
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        HttpUrl source = HttpUrl.parse(url);
        if (target == null || source == null) {
            return url;
        }
        // Only scheme, host and port are replaced; port() of a target without an explicit port is
        // its scheme's default, so a target with scheme http and no port yields port 80.
        return source.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port())
                .build().toString();
    }

    /**
     * The public address of an OSS object whose own address is url (the bucket's host, then the
     * object key): with the {@value #SERVER} setting, the object on that server in path style
     * (/bucket/key), where the OSS client puts it; else url itself.
     */
    public static String resolveObject(String url) {
        String server = System.getProperty(SERVER);
        HttpUrl source = HttpUrl.parse(url);
        if (server == null || server.isEmpty() || source == null) {
            return url;
        }
        // The bucket is the host's first dot-separated label: for host pics.x.y and path /a/b.png
        // the new path is /pics/a/b.png, then resolve moves it to the server.
        String bucket = source.host().split("\\.")[0];
        return resolve(source.newBuilder().encodedPath("/" + bucket + source.encodedPath()).build().toString());
    }
}
