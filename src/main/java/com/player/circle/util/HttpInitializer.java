package com.player.circle.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import l.f.b.b;
import l.f.e.a;
import http.request.param.HttpRequest;

import okhttp3.OkHttpClient;

public class HttpInitializer {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void init(Application application) {
        // Cookies and the response cache both live under the external cache directory, so clearing
        // the app's cache drops them.
        File cacheFilePath = new File(application.getExternalCacheDir(), "RxHttpCookie");

        // Connect, read and write each give up after 10 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new a(cacheFilePath))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        HttpRequest.init(okHttpClient);
        HttpRequest.setDebug(true, true);

        l.e_2.h(new File(application.getExternalCacheDir(), "RxHttpCache"),
                100000, b.REQUEST_NETWORK_FAILED_READ_CACHE);
        l.e_2.j("time");
    }
}
