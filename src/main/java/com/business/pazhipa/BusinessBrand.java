/*
 * Hosts the franchise and brand section: a two-tab pager ("Franchisee and Brands" and "ADD
 * BUSINESS") plus a bottom bar whose entries each open another screen. Tab and page stay in step
 * in both directions. Swiping the pager moves the selected tab through
 * TabLayoutOnPageChangeListener, and tapping a tab sets the pager's current item. The pager
 * adapter is given the tab count, so the tabs must be added before it is built.
 */
package com.business.pazhipa;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.business.pazhipa.Adapter.BusinessBrandPagerAdapter;

public class BusinessBrand extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_brand);
        LinearLayout LayMyBrand=(LinearLayout) findViewById(R.id.LayMyBrand);
        // Every bottom-bar entry starts its screen and finishes this one, so the bar replaces the
        // current screen instead of stacking on it.
        LayMyBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), MyBusinessBrand.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout Layfaq=(LinearLayout) findViewById(R.id.Layfaq);
        Layfaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), BusinessFAQ.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout Layhome=(LinearLayout) findViewById(R.id.Layhome);
        Layhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout LayRequested=(LinearLayout) findViewById(R.id.LayRequested);
        LayRequested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), BusinessRequested.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout Layfran = (LinearLayout) findViewById(R.id.Layfran);
        // Tapping the entry for this same screen starts a new BusinessBrand and finishes the
        // current one, which reloads it on the first tab.
        Layfran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplication(), BusinessBrand.class);
                startActivity(i);
                finish();
            }
        });

        ImageView Imgfran = (ImageView) findViewById(R.id.Imgfran);
        // The highlighted icon and black text mark the franchise entry as the current section.
        Imgfran.setImageResource(R.drawable.fran1);
        TextView Txtfran = (TextView) findViewById(R.id.Txtfran);
        Txtfran.setTextColor(Color.parseColor("#000000"));

        TabLayout tabcl_layout;
        tabcl_layout = (TabLayout) findViewById(R.id.tab_layout);

        tabcl_layout.addTab(tabcl_layout.newTab().setText("Franchisee and Brands"));
        tabcl_layout.addTab(tabcl_layout.newTab().setText("ADD BUSINESS"));
        // GRAVITY_FILL spreads the two tabs across the full width.
        tabcl_layout.setTabGravity(TabLayout.GRAVITY_FILL);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        final BusinessBrandPagerAdapter adapter = new BusinessBrandPagerAdapter(getSupportFragmentManager(), tabcl_layout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swipes update the selected tab; the tab listener below handles the reverse direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabcl_layout));
        tabcl_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            // Unselect and reselect need no action, because the pager already shows the selected
            // tab's page.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }
}
