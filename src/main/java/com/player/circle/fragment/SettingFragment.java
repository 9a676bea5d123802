/*
 * Settings tab: shows a toggle icon for the personalized-recommendation flag kept by AdManager and
 * routes taps to the feedback and privacy screens. initData draws the icon from the stored flag
 * and shows it only for three channel values. viewClick flips the flag and the icon together, so
 * after every tap the icon matches AdManager.
 */
package com.player.circle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ofniai.oxxboi.aaqg.R;
import com.player.circle.ad.AdManager;
import com.player.circle.activty.FeedbackActivity;
import com.player.circle.activty.PrivacyActivity;
import com.player.circle.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initData() {
        topBar.setTitle("我的");
        if (AdManager.isPersonalizedRecommendEnabled()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }

        // The channel comes from a string resource; any value other than the three listed hides
        // the toggle with GONE, so it takes no layout space.
        if ("vivo".equals(getString(R.string.channel)) || "xiaomi".equals(getString(R.string.channel)) || "baidu".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.qib_user_notice, R.id.feedback, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_user_notice:
                // Reads the current flag and writes its opposite. For example, with the flag true
                // the icon becomes the closed one, the flag becomes false and a short toast shows.
                if (AdManager.isPersonalizedRecommendEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdManager.setPersonalizedRecommendEnabled(false);
                    Toast.makeText(getActivity(), "\u4e2a\u6027\u5316\u63a8\u8350\u5df2\u5173\u95ed", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdManager.setPersonalizedRecommendEnabled(true);
                    Toast.makeText(getActivity(), "\u4e2a\u6027\u5316\u63a8\u8350\u5df2\u5f00\u542f", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.policy:
                // Both privacy entries open the same activity and differ only in the int passed to
                // PrivacyActivity.start.
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                break;
        }
    }

}
