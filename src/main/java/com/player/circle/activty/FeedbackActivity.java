/*
 * Shows a feedback screen. The top bar's back button closes the activity, and the submit button
 * shows a thank-you toast and then closes it. Views are fetched through findCachedView, which
 * keeps found views in a lazily created id-to-view map.
 */
package com.player.circle.activty;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ofniai.oxxboi.aaqg.R;
import com.player.circle.ViewIds;
import com.player.circle.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class FeedbackActivity extends BaseActivity {
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {

        ((QMUITopBarLayout)findCachedView(ViewIds.topBar)).setTitle("问题反馈");
        ((QMUITopBarLayout)findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });

        ((Button)findCachedView(ViewIds.submitButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Shows the toast and closes; the handler does nothing else with the form.
                Toast.makeText(FeedbackActivity.this, "谢谢您的宝贵意见~", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    // 按 id 缓存查找到的视图
    public View findCachedView(int id) {
        // The map is built on the first lookup; later calls for the same id return the stored view
        // without searching the view tree again.
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View)viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }
}
