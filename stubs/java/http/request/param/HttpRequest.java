// Stand-in for the HTTP request library (not served by any registry): posts a form with OkHttp,
// parses the JSON answer with Gson and calls back on the main thread.
package http.request.param;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.rxjava.rxlife.LifeScope;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import http.request.cache.HttpCache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.core.base.observer.HttpCallback;

public class HttpRequest {
    private static OkHttpClient client;
    private static boolean debug, logResponse;
    private static String baseUrl = "";

    private final String path;
    private final Map<String, String> params = new LinkedHashMap<>();

    private HttpRequest(String path) {
        this.path = path;
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean on, boolean logBody) {
        debug = on;
        logResponse = logBody;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static HttpRequest create(String path) {
        return new HttpRequest(path);
    }

    /** A null value is left out. */
    public HttpRequest addParam(String key, Object value) {
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public <T> Typed<T> asClass(Class<T> cls) {
        return new Typed<>(cls);
    }

    /** The request with the class its answer is parsed into. */
    public class Typed<T> {
        private final Class<T> cls;
        private LifeScope scope;

        Typed(Class<T> cls) {
            this.cls = cls;
        }

        /** Nothing is delivered once the scope's owner has been destroyed. */
        public Typed<T> bindLifecycle(LifeScope lifeScope) {
            scope = lifeScope;
            return this;
        }

        /** Sends the request. */
        public void subscribe(HttpCallback<T> callback) {
            send(cls, scope, callback);
        }
    }

    private <T> void send(Class<T> cls, LifeScope scope, HttpCallback<T> callback) {
        String url = baseUrl + path;
        String key = HttpCache.key(url, params);
        FormBody.Builder form = new FormBody.Builder();
        params.forEach(form::add);
        if (debug) {
            Log.d("HttpRequest", "POST " + url + " " + params);
        }
        if (client == null) {
            client = new OkHttpClient();
        }
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (debug) {
                    Log.w("HttpRequest", "POST " + url + " failed", e);
                }
                String cached = HttpCache.readOnFailure(key);
                finish(cls, scope, callback, cached, cached == null ? e : null, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    String body = r.body().string();
                    if (debug && logResponse) {
                        Log.d("HttpRequest", r.code() + " " + url + " " + body);
                    }
                    finish(cls, scope, callback, body, r.isSuccessful() ? null
                            : new IllegalStateException("HTTP " + r.code() + " " + url), key);
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    /** Parses the body (stored in the cache under cacheKey if given) and calls back on the main thread. */
    private static <T> void finish(Class<T> cls, LifeScope scope, HttpCallback<T> callback, String body,
                                   Throwable error, String cacheKey) {
        T result = null;
        if (error == null) {
            try {
                result = new Gson().fromJson(body, cls);
                if (result == null) {
                    throw new JsonParseException("empty body");
                }
                if (cacheKey != null) {
                    HttpCache.put(cacheKey, body);
                }
            } catch (RuntimeException e) {
                error = e;
            }
        }
        T success = result;
        Throwable failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (scope != null && scope.isDisposed()) {
                return;
            }
            if (failure == null) {
                callback.onSuccess(success);
            } else {
                callback.onError(failure);
            }
            callback.onComplete();
        });
    }
}
