package com.business.pazhipa;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.business.pazhipa.Adapter.PagerAdapter1;

/**
 * The drawers' "Contact Us": PagerAdapter1's four tabs, About Us (FragmentAboutUs), Contact Us
 * (FragmentContactUS), Career (FragmentCareer) and Gallery (Gallary).
 */
public class ContactUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property__complaints);

        TabLayout tab_layout = (TabLayout) findViewById(R.id.tab_layout);
        tab_layout.addTab(tab_layout.newTab().setText("About Us"));
        tab_layout.addTab(tab_layout.newTab().setText("Contact Us"));
        tab_layout.addTab(tab_layout.newTab().setText("Career"));
        tab_layout.addTab(tab_layout.newTab().setText("Gallery"));
        tab_layout.setTabGravity(TabLayout.GRAVITY_FILL);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new PagerAdapter1(getSupportFragmentManager(), tab_layout.getTabCount()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_layout));
        tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
