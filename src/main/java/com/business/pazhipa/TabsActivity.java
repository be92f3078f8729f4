package com.business.pazhipa;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * A screen of tabs over a pager, as the tab hosts show theirs: a tab a title on tab_layout, the
 * pages of pages() on pager, each following the other. Each host names its layout, its titles and
 * its pager adapter.
 */
public abstract class TabsActivity extends AppCompatActivity {
    private final int layout;
    private final String[] titles;

    protected TabsActivity(int layout, String... titles) {
        this.layout = layout;
        this.titles = titles;
    }

    /** The pages, one a tab. */
    abstract PagerAdapter pages(int tabs);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);

        TabLayout tab_layout = (TabLayout) findViewById(R.id.tab_layout);
        for (String title : titles)
            tab_layout.addTab(tab_layout.newTab().setText(title));
        tab_layout.setTabGravity(TabLayout.GRAVITY_FILL);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pages(tab_layout.getTabCount()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_layout));
        tab_layout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
