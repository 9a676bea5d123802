/*
 * Shows a static about screen: a top bar with a title and a back button that closes the activity,
 * plus a text view set to the fixed version string V1.3.
 */
package com.player.circle.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ofniai.oxxboi.aaqg.R;
import com.player.circle.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initData() {
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(R.mipmap.back_white_icon,R.id.topbar_right_btn).setOnClickListener(v -> onBackClick(v));

        // Hardcoded; nothing here reads the version from the installed package.
        version.setText("V1.3");


    }

    private void onBackClick(View v) {
        finish();
    }


    @BindView(R.id.version)
    TextView version;


}
