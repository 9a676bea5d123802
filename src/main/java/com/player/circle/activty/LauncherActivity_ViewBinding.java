/*
 * Binds LauncherActivity's splash container by id; findRequiredViewAsType throws if the layout
 * lacks it or it isn't a FrameLayout, and unbind releases nothing.
 */
package com.player.circle.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ofniai.oxxboi.aaqg.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    public LauncherActivity_ViewBinding(LauncherActivity launcherActivity, View view) {
        launcherActivity.mSplashContainer = Utils.findRequiredViewAsType(view, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    public void unbind() {
    }
}
