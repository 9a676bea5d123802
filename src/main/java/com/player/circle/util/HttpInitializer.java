/*
 * Configures the HTTP request library once at app start. It builds an OkHttp client with a
 * file-backed cookie store and fixed timeouts, hands it to HttpRequest, and then sets up a disk
 * response cache.
 */
package com.player.circle.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import http.request.cache.CacheMode;
import http.request.cache.HttpCache;
import http.request.cookie.CookieStore;
import http.request.param.HttpRequest;

import okhttp3.OkHttpClient;

public class HttpInitializer {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void init(Application application) {
        // Cookies and the cache both live under the app's external cache directory, in
        // "RxHttpCookie" and "RxHttpCache".
        File cacheFilePath = new File(application.getExternalCacheDir(), "RxHttpCookie");

        // Connect, read and write timeouts are each 10 seconds, so a request that stalls longer in
        // any one phase fails.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cacheFilePath))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        HttpRequest.init(okHttpClient);
        HttpRequest.setDebug(true, true);

        HttpCache.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"),
                100000, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        HttpCache.setExcludeCacheKeys("time");
    }
}
