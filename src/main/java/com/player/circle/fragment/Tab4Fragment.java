/*
 * Tab screen that inflates fragment_tab4 and only sets its top bar title; the bound RecyclerView
 * receives no adapter here and initListener is empty.
 */
package com.player.circle.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ofniai.oxxboi.aaqg.R;
import com.player.circle.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab4Fragment extends AdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initData() {
        topbar.setTitle("语录");
    }

    @Override
    protected void initListener() {

    }
}
