/*
 * Reads the screen size from the context's display metrics, in pixels or converted to dp.
 */
package com.player.circle.ad;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * Screen width in dp, the unit the ad SDK takes express sizes in.
     */
    public static float getExpressWidth(Context context) {
        return getScreenWidth(context) / metrics(context).density;
    }

    /**
     * Converts the pixel height passed in, not the screen's own: 1920 px at density 3.0 gives 640
     * dp.
     */
    public static float getExpressHeight(Context context, int screenHeight) {
        return screenHeight / metrics(context).density;
    }
}
