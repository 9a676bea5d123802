/*
 * Runs the splash flow at app start. initData resets the ad timing, then fetches remote config
 * under either the app package key (loadAppConfig) or AdConfig's key (loadAdConfig). Both loaders
 * write their results into static fields of AdConfig and BaseAdActivity, retry on error and then
 * call delayInitAds. After 500 ms, initAds sets up analytics and the ad SDK, and when showSplash
 * is set, showSplashAd loads a splash ad into mSplashContainer. The flow reaches goToMain when ads
 * are off, when SDK setup or the splash fails, or when the ad closes.
 */
package com.player.circle.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ofniai.oxxboi.aaqg.R;
import com.player.circle.MainActivity;
import com.player.circle.ad.AdConfig;
import com.player.circle.ad.AdManager;
import com.player.circle.ad.BaseAdActivity;
import com.player.circle.ad.ScreenUtils;
import com.player.circle.base.BaseActivity;
import com.player.circle.entity.AdConfigModel;
import com.player.circle.entity.ApiConfig;
import com.rxjava.rxlife.LifeScope;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import http.request.param.HttpRequest;
import rx.core.base.observer.HttpCallback;

public class LauncherActivity extends BaseActivity {


    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;


    /**
     * Attempt counter for the config request. It starts at 1, and each failure while it is below 3
     * retries and increments it. A third failure (count 3) stops retrying and continues with
     * delayInitAds, so at most three requests are made.
     */
    private int retryCount = 1;

    /**
     * Empties the splash container before finishing so no ad view stays attached to it.
     */
    private void goToMain()
    {
        startActivity(new Intent(this, MainActivity.class));
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {
        // If the intent only brought an existing task to the front, the app is already running, so
        // the splash flow is skipped.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            //已从后台带到前台，直接关闭
            finish();
            return;
        }

        // Resets the static ad timing values and re-enables splash display for this launch.
        BaseAdActivity.adStartTime = 0;
        BaseAdActivity.adEndTime = 0;
        BaseAdActivity.splashEnabled = true;

        // With app key "1" or no code id, loadAppConfig fetches config under the package key;
        // otherwise loadAdConfig fetches it under AdConfig's key.
        if("1".equals(AdConfig.getAppKey()) || TextUtils.isEmpty(AdConfig.getCodeId()))
            loadAppConfig();
        else
            loadAdConfig();

    }


    //获取广告配置
    private void loadAdConfig()
    {
        // Queries config by key; the response's obj map carries string settings such as status,
        // adMode, adDelay and zol.
        HttpRequest req = HttpRequest.create(ApiConfig.queryConfigByKey);
        req.addParam("key", AdConfig.getAppKey());
        req.asClass(AdConfigModel.class).bindLifecycle(LifeScope.of(this))
                .subscribe(new HttpCallback<AdConfigModel>() {
                    @Override
                    public void onSuccess(AdConfigModel adConfigModel) {

                        if (adConfigModel.getCode() == AdConfigModel.SUCCESSCODE) {
                            Map<String, String> config = adConfigModel.getObj();
                            // Inside this branch closeAd is only ever set to true, never reset.
                            // Either status "0" together with this channel's entry equal to "1.3",
                            // or a closeAd flag of 1, turns ads off.
                            if (null != config) {
                                //关闭广告是目前的渠道
                                if ("0".equals(config.get("status")) && "1.3".equalsIgnoreCase(config.get(getString(R.string.channel)))) {
                                    AdConfig.closeAd = true;
                                }

                                //关闭广告为true
                                if (adConfigModel.getCloseAd() == 1)
                                    AdConfig.closeAd = true;

                                // vacation is the default ad mode. An adMode entry of "1" to "5"
                                // overrides it, and any other value or a missing entry keeps the
                                // default; for example, "7" keeps vacation.
                                AdConfig.adMode = adConfigModel.getVacation();

                                String adMode = config.get("adMode");
                                if ("1".equals(adMode))
                                    AdConfig.adMode = 1;
                                else if ("2".equals(adMode))
                                    AdConfig.adMode = 2;
                                else if ("3".equals(adMode))
                                    AdConfig.adMode = 3;
                                else if ("4".equals(adMode))
                                    AdConfig.adMode = 4;
                                else if ("5".equals(adMode))
                                    AdConfig.adMode = 5;

                                String adDelay = config.get("adDelay");
                                // adDelay is given in minutes and stored in milliseconds: "5"
                                // becomes 5 × 60 × 1000 = 300000. A non-numeric value is logged
                                // and leaves the previous delay unchanged.
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        BaseAdActivity.adDelay = 60 * 1000 * Integer.parseInt(adDelay);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // The splash is hidden when zol is set or the mode is 3, provided
                                // AdConfig.isConfigValid() holds; in every other case it is shown.
                                if ((!TextUtils.isEmpty(config.get("zol")) || (AdConfig.adMode == 3)) && AdConfig.isConfigValid()) {
                                    AdConfig.showSplash = false;
                                } else {
                                    AdConfig.showSplash = true;
                                }


                            } else {
                                // Without a config map, or on a non-success code below, closeAd is
                                // assigned outright from the response flag, so a flag of 0
                                // re-enables ads.
                                AdConfig.closeAd = adConfigModel.getCloseAd() == 1;
                            }

                        } else {
                            AdConfig.closeAd = adConfigModel.getCloseAd() == 1;
                        }

                        // Reached for every successful response regardless of its code, so startup
                        // continues even when the config is rejected.
                        delayInitAds();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // See retryCount: after the third failed request, startup goes on with the
                        // static ad settings as they are.
                        if (retryCount > 2)
                            delayInitAds();
                        else {
                            retryCount++;
                            //重新获取
                            loadAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }



    //初始化友盟
    private void initUmeng() {
        // Passes the channel string resource to the analytics library as the channel, with the
        // phone device type.
        UMConfigure.init(this, AdConfig.umengAppKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        // AUTO mode has the analytics library collect page views by itself.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initAds() {
        // Analytics is set up only when ads are enabled; with closeAd set, the method falls
        // straight through to goToMain.
        if (!AdConfig.closeAd) {
            //配置初始化友盟
            initUmeng();

            Log.i("广告TAG","开始初始化");

            // On the first start in the process, the SDK is initialized asynchronously and the
            // method returns; the callbacks then choose between the splash and the main screen.
            if (!TTAdSdk.isInitSuccess()) {
                //初始化穿山甲
                AdManager.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int i, String s) {
                        Log.i("广告TAG","初始化失败");
                        // A failed SDK start turns ads off for the session, and navigation is
                        // posted with runOnUiThread because the callback may not arrive on the UI
                        // thread.
                        AdConfig.closeAd = true;
                        //无法初始化，强制关闭广告，返回主界面
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMain();
                            }
                        });
                    }

                    @Override
                    public void success() {
                        Log.i("广告TAG","初始化成功");
                        if (AdConfig.showSplash) {
                            showSplashAd();
                        } else {
                            //非显示开屏，返回主界面
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    goToMain();
                                }
                            });
                        }
                    }
                });
                return;
            } else {
                // The SDK was already up from an earlier start, so the splash decision is made at
                // once; without a splash, control falls through to goToMain below.
                Log.i("广告TAG","初始化成功1");
                //已经初始化成功
                if (AdConfig.showSplash) {
                    showSplashAd();
                    return;
                }
            }
        }
        //不显示广告，进入主界面
        goToMain();
    }

    private void showSplashAd()
    {
        // The ad slot is given both an express view size from ScreenUtils and a full-screen image
        // size in pixels.
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        float expressWidth = ScreenUtils.getExpressWidth(this);
        float expressHeight = ScreenUtils.getExpressHeight(this, screenHeight);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getCodeId())
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(screenWidth,screenHeight)
                .build();

        TTAdNative ad = AdManager.getInstance().createAdNative(this);

        // Load and render failures both go to the main screen; 3500 is the load timeout in
        // milliseconds passed to the SDK.
        ad.loadSplashAd(adSlot,  new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                //显示广告失败，返回主界面
                goToMain();
            }

            @Override
            public void onSplashRenderSuccess(@Nullable CSJSplashAd splashAd) {

                if (splashAd == null)
                    return;
                // The container is made visible only once an ad has rendered.
                mSplashContainer.setVisibility(View.VISIBLE);

                splashAd.showSplashView(mSplashContainer);
                // Closing the ad moves on to the main screen; show and click events are only
                // logged.
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {

                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        goToMain();
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError cjAdError) {
                //显示广告失败，返回主界面
                goToMain();
            }
        }, 3500);
    }


    private void loadAppConfig() {
        HttpRequest req = HttpRequest.create(ApiConfig.queryConfigByKey);
        // Uses the fixed package key rather than AdConfig.getAppKey(). Besides the ad settings, it
        // stores the app name and the per-store entries read by the AdConfig setters below.
        req.addParam("key", "com.ofniai.oxxboi.aaqg");
        req.asClass(AdConfigModel.class).bindLifecycle(LifeScope.of(this))
                .subscribe(new HttpCallback<AdConfigModel>() {

                    @Override
                    public void onSuccess(AdConfigModel model) {
                        if (model.getCode() == AdConfigModel.SUCCESSCODE) {
                            Map<String, String> config = model.getObj();
                            if (config != null) {

                                AdConfig.setAppName(config.get("appName"));

                                AdConfig.setHuawei(config.get("huawei"));

                                AdConfig.setVivo(config.get("vivo"));

                                AdConfig.setXiaomi(config.get("xiaomi"));

                                AdConfig.setOppo(config.get("oppo"));

                                AdConfig.setThree(config.get("three"));

                                // Unlike loadAdConfig, there is no status or channel check here;
                                // in this branch only a closeAd flag of 1 turns ads off.
                                if (model.getCloseAd() == 1)
                                    AdConfig.closeAd = true;


                                // Same adMode, adDelay and splash rules as in loadAdConfig; for
                                // example, adDelay "2" becomes 120000 ms.
                                AdConfig.adMode = model.getVacation();

                                String adMode = config.get("adMode");
                                if ("1".equals(adMode))
                                    AdConfig.adMode = 1;
                                else if ("2".equals(adMode))
                                    AdConfig.adMode = 2;
                                else if ("3".equals(adMode))
                                    AdConfig.adMode = 3;
                                else if ("4".equals(adMode))
                                    AdConfig.adMode = 4;
                                else if ("5".equals(adMode))
                                    AdConfig.adMode = 5;

                                String adDelay = config.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        BaseAdActivity.adDelay = 60 * 1000 * Integer.parseInt(adDelay);

                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }


                                if ((!TextUtils.isEmpty(config.get("zol")) || (AdConfig.adMode == 3)) && AdConfig.isConfigValid()) {
                                    AdConfig.showSplash = false;
                                } else {
                                    AdConfig.showSplash = true;
                                }

                            } else {

                                AdConfig.closeAd = model.getCloseAd() == 1;
                            }

                        } else {
                            AdConfig.closeAd = model.getCloseAd() == 1;
                        }

                        delayInitAds();
                    }

                    @Override
                    public void onError(Throwable t) {

                        // Same retry rule as loadAdConfig: up to three requests, then startup
                        // continues with the current settings.
                        if (retryCount > 2) {
                            delayInitAds();
                        } else {
                            retryCount++;
                            loadAppConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    private void delayInitAds() {
        // Ads are forced off when there is no code id, since the splash slot is built from it. new
        // Handler() binds to the calling thread's looper, so initAds runs on that thread 500 ms
        // later.
        if (TextUtils.isEmpty(AdConfig.getCodeId()))
            AdConfig.closeAd = true;

        new Handler().postDelayed(() -> initAds(), 500);
    }


    @Override
    public void finish() {
        // Passing zero for both animations removes the transition when this activity finishes.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Window features must be requested before content is added, so the no-title and
        // fullscreen settings come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);



    }
}
