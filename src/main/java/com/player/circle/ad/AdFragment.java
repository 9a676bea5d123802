package com.player.circle.ad;

import com.player.circle.base.BaseFragment;

/**
 * Base of the tabs that may show ads; the tabs queue an action and call reloadData to run it.
 */
public abstract class AdFragment extends BaseFragment {
    protected void reloadData() {
        initListener();
    }
}
