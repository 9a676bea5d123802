package com.player.circle.ad;

import com.player.circle.base.BaseActivity;

/**
 * Base of the screens that may show ads; startPlayer runs the screen's pending action in loadData.
 */
public abstract class BaseAdActivity extends BaseActivity {
    public static long adStartTime = 0;
    public static long adEndTime = 0;
    public static boolean splashEnabled = true;
    /**
     * Minimum gap between ads in ms, set from the remote config.
     */
    public static int adDelay = 0;

    protected void startPlayer() {
        loadData();
    }

    protected void loadData() {
    }
}
