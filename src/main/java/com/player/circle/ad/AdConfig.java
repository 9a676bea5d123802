package com.player.circle.ad;

import android.text.TextUtils;

import com.ofniai.oxxboi.aaqg.R;
import com.player.circle.App;

import java.util.HashMap;

/**
 * Ad settings taken from the remote config: a code id per channel and the app name the ad SDK knows.
 */
public class AdConfig {
    public static boolean closeAd = false;
    public static int adMode = 0;
    public static boolean showSplash = true;
    public static String umengAppKey = "";

    private static String appName;
    private static final HashMap<String, String> codeIds = new HashMap<>();

    public static void setAppName(String name) {
        appName = name;
    }

    public static void setHuawei(String codeId) {
        codeIds.put("huawei", codeId);
    }

    public static void setVivo(String codeId) {
        codeIds.put("vivo", codeId);
    }

    public static void setXiaomi(String codeId) {
        codeIds.put("xiaomi", codeId);
    }

    public static void setOppo(String codeId) {
        codeIds.put("oppo", codeId);
    }

    public static void setThree(String codeId) {
        codeIds.put("three", codeId);
    }

    /**
     * The code id set for this build's channel, "" when none is.
     */
    public static String getCodeId() {
        String codeId = codeIds.get(App.getContext().getString(R.string.channel));
        return codeId == null ? "" : codeId;
    }

    public static String getAppKey() {
        return appName;
    }

    public static boolean isConfigValid() {
        return !TextUtils.isEmpty(getCodeId()) && !TextUtils.isEmpty(getAppKey());
    }
}
