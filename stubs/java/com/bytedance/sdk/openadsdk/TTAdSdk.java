// Stand-in for the ad SDK (not served by any registry): init always succeeds, and every splash load reports that no ad is available.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean initSuccess;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, String appId, InitCallback callback) {
        initSuccess = true;
        if (callback != null) {
            MAIN.post(callback::success);
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdNative createAdNative(Context context) {
        return (slot, listener, timeoutMs) ->
                MAIN.post(() -> listener.onSplashLoadFail(new CSJAdError(20001, "no ad")));
    }
}
