/*
 * Holds the ad SDK entry points and one stored preference. init starts TTAdSdk with
 * AdConfig.getAppKey, which returns the name given to AdConfig.setAppName, so that name must be
 * set first.
 */
package com.player.circle.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.player.circle.App;

public class AdManager {
    private static final String PREFS = "ad_settings";
    private static final String KEY_PERSONALIZED = "personalized_recommend";
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public static void init(TTAdSdk.InitCallback callback) {
        TTAdSdk.init(App.getContext(), AdConfig.getAppKey(), callback);
    }

    public TTAdNative createAdNative(Context context) {
        return TTAdSdk.createAdNative(context);
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isPersonalizedRecommendEnabled() {
        // true until the user changes it.
        return prefs().getBoolean(KEY_PERSONALIZED, true);
    }

    public static void setPersonalizedRecommendEnabled(boolean enabled) {
        // apply writes to disk in the background, but later reads in this process already see the
        // new value.
        prefs().edit().putBoolean(KEY_PERSONALIZED, enabled).apply();
    }
}
