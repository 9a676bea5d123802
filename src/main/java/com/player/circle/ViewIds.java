package com.player.circle;

import com.ofniai.oxxboi.aaqg.R;

/**
 * The ids of the views that BdActivity, FeedbackActivity and MirrorActivity look up by hand.
 */
public final class ViewIds {
    public static final int topBar = R.id.topBar;
    public static final int recyclerView = R.id.recyclerView;
    public static final int submitButton = R.id.submitButton;
    public static final int top_bar = R.id.top_bar;
    public static final int texture_view = R.id.texture_view;
    public static final int mirror_button = R.id.mirror_button;
}
