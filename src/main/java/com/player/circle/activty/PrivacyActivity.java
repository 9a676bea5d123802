/*
 * Shows the user agreement or the privacy policy for this build's channel. initData reads the
 * "type" extra, titles the bar to match, shows a loading dialog and asks the server with the
 * channel id and type. The callback puts the answer into the web view or shows a failure tip, and
 * onComplete takes the loading dialog down.
 */
package com.player.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ofniai.oxxboi.aaqg.R;
import com.player.circle.base.BaseActivity;
import com.player.circle.entity.ApiConfig;
import com.player.circle.entity.ChannelIdConfig;
import com.player.circle.entity.PolicyInfoModel;
import com.player.circle.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.LifeScope;

import http.request.param.HttpRequest;
import rx.core.base.observer.HttpCallback;

/**
 * The user agreement (type 1) or the privacy policy (type 0) of this build's channel, fetched from the server.
 */
public class PrivacyActivity extends BaseActivity {
    private QMUITopBarLayout topBar;
    private ProgressWebView webView;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initData() {
        // Without the extra the type is 0, which shows the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        topBar = findViewById(R.id.topbar);
        webView = findViewById(R.id.webView);
        topBar.setTitle(type == 1 ? "用户协议" : "隐私政策");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());

        showLoading("加载中...");
        // The subscription is bound to this activity's lifecycle through rxlife's LifeScope.
        HttpRequest.create(ApiConfig.getPolicyInfo)
                .addParam("channelId", ChannelIdConfig.getValue())
                .addParam("type", type)
                .asClass(PolicyInfoModel.class).bindLifecycle(LifeScope.of(this))
                .subscribe(new HttpCallback<PolicyInfoModel>() {
                    @Override
                    public void onSuccess(PolicyInfoModel model) {
                        // Any code other than 200 goes to onError, so the user sees the same tip
                        // as for a failed request.
                        if (model.getCode() != 200) {
                            onError(new IllegalStateException(model.getMsg()));
                        } else if (!TextUtils.isEmpty(model.getObj().getPrivContent())) {
                            // Inline HTML wins over the page URL when it is non-empty; it is
                            // loaded with no base URL, so relative links in it have nothing to
                            // resolve against.
                            webView.loadDataWithBaseURL(null, model.getObj().getPrivContent(), "text/html", "utf-8", null);
                        } else {
                            // Reached only when the inline content is null or empty.
                            webView.loadUrl(model.getObj().getPageUrl());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showTip(topBar, "加载失败，请重试！");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }
}
