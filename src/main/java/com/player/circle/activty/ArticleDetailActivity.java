/*
 * Shows one article fetched from the web. initData reads an ArticleModel from the intent extra
 * "model" and passes its url to loadArticle. loadArticle downloads and trims the page with Jsoup
 * on a worker thread, then hands the extracted HTML back to the UI thread for the WebView. If
 * loading fails, a tip is shown instead.
 */
package com.player.circle.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ofniai.oxxboi.aaqg.R;
import com.player.circle.ad.BaseAdActivity;
import com.player.circle.entity.ArticleModel;
import com.player.circle.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends BaseAdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initData() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon,R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleDetailActivity.this.finish();
            }
        });

        // Expects the launching intent to carry a serializable ArticleModel under the key "model".
        ArticleModel articleModel = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle("详情");

        loadArticle(articleModel.url);

    }

    private void loadArticle(final String url)
    {
        showLoading("加载中...");
        // Network access can't run on the main thread, so fetching and parsing happen on a plain
        // background thread.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Document document = Jsoup.connect(url).get();
                    // Selected first, but the later edits still appear in its output because these
                    // elements stay part of the same document tree.
                    Elements contents = document.getElementsByClass("single-content");

                    Elements images =document.getElementsByTag("img");
                    for(Element e : images)
                    {
                        e.removeAttr("style");
                        e.attr("width","100%").attr("height","auto");
                    }

                    Elements aTags = document.getElementsByTag("a");
                    for (Element a : aTags)
                    {
                        a.removeAttr("href");
                    }

                    Elements ads = document.getElementsByClass("reply-read");
                    if(ads != null)
                        ads.remove();

                    // Serialises only the inner HTML of the matched content blocks. By this point
                    // images are full width, links have lost their targets and reply-read blocks
                    // are gone.
                    final String html = contents.html();
                    // Views must be touched on the UI thread, so the result is posted through the
                    // top bar.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            // With a null base URL, relative links and image paths in the fragment
                            // have nothing to resolve against.
                            webView.loadDataWithBaseURL(null,html,"text/html","utf-8",null);
                        }
                    });


                }catch (IOException exception)
                {
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            showTip(topBar,"加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();
    }
}
