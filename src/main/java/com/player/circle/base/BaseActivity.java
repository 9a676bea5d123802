/*
 * Base of the app's screens. onCreate sets the layout from getLayoutId, binds ButterKnife views
 * and then calls initData, so subclasses can use their views there. It also keeps at most one
 * loading dialog at a time and shows tips that close on a timer.
 */
package com.player.circle.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    private QMUITipDialog loading;

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
    }

    public void showLoading(String msg) {
        // Any dialog already showing is closed first, so repeated calls leave only one on screen.
        dismissLoading();
        loading = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        loading.show();
    }

    public void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
            // Cleared so that a second call does nothing.
            loading = null;
        }
    }

    /**
     * A short tip over the screen, taken down by the given view after 1.5 s.
     */
    public void showTip(View view, String msg) {
        QMUITipDialog tip = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(msg)
                .create();
        tip.show();
        view.postDelayed(tip::dismiss, 1500);
    }
}
