/*
 * Tab screen that inflates fragment_tab3 and only sets its top bar title; the bound RecyclerView
 * gets no adapter here and initListener adds nothing.
 */
package com.player.circle.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ofniai.oxxboi.aaqg.R;
import com.player.circle.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

// Tab3 壁纸
public class Tab3Frament extends AdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initData() {
        topbar.setTitle("壁纸");

    }

    @Override
    protected void initListener() {

    }
}
