package com.player.circle;

import android.app.Application;
import android.os.Environment;

import com.player.circle.entity.ApiConfig;
import com.player.circle.util.HttpInitializer;

import java.io.File;

import http.request.param.HttpRequest;

public class App extends Application {
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        HttpInitializer.init(this);
        // A run on another machine names its server through -Dapi.baseUrl.
        HttpRequest.setBaseUrl(System.getProperty("api.baseUrl", ApiConfig.baseUrl));
    }

    /**
     * Folder the video tools save into; created on first use.
     */
    public String getVideoDir() {
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "video");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * PNG the graffiti layer is written to before it is laid over the video.
     */
    public String getImagePath() {
        return new File(getExternalCacheDir(), "graffiti.png").getAbsolutePath();
    }
}
