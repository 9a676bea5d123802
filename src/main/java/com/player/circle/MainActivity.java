/*
 * Runs the main screen as a bottom bar of tab views over one container. initData labels the bar's
 * children and wires each one to showTab. showTab hides every fragment made so far, then either
 * adds the tab's fragment on its first visit or shows the kept one, so a tab keeps its state while
 * hidden.
 */
package com.player.circle;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ofniai.oxxboi.aaqg.R;
import com.player.circle.base.BaseActivity;
import com.player.circle.fragment.HomeFrament;
import com.player.circle.fragment.SettingFragment;
import com.player.circle.fragment.Tab2Frament;
import com.player.circle.fragment.Tab3Frament;
import com.player.circle.fragment.Tab4Fragment;

/**
 * Main screen: five tabs behind a bottom bar; a tab's fragment is made on its first visit and kept.
 */
public class MainActivity extends BaseActivity {
    private static final String[] TITLES = {"首页", "热门工具", "壁纸", "语录", "我的"};
    /**
     * One slot per title, filled by showTab on first use; the index here, in TITLES and among the
     * bar's children must agree.
     */
    private final Fragment[] fragments = new Fragment[TITLES.length];
    private LinearLayout tabBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        tabBar = findViewById(R.id.tab_bar);
        // The bar's first five children must be TextViews, in tab order; any other child fails the
        // cast.
        for (int i = 0; i < TITLES.length; i++) {
            TextView tab = (TextView) tabBar.getChildAt(i);
            tab.setText(TITLES[i]);
            final int index = i;
            tab.setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new HomeFrament();
            case 1:
                return new Tab2Frament();
            case 2:
                return new Tab3Frament();
            case 3:
                return new Tab4Fragment();
            default:
                // Index 4, and any other index, gets the settings tab.
                return new SettingFragment();
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.container, fragments[index], TITLES[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow runs the hides and the add or show at once, before the bar is recoloured.
        transaction.commitNow();
        // The chosen tab's text takes the primary colour and the rest a fixed colour.
        for (int i = 0; i < TITLES.length; i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(i == index
                    ? ContextCompat.getColor(this, R.color.colorPrimary) : 0xff666666);
        }
    }
}
