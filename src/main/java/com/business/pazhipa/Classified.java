package com.business.pazhipa;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.business.pazhipa.Adapter.ClassifiedPagerAdapter;

/**
 * The classifieds: two tabs (all ads, and the form for a new ad) with the classified bar, as
 * BusinessBrand shows the businesses.
 */
public class Classified extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classified);
        LinearLayout LayRequestd = (LinearLayout) findViewById(R.id.LayRequestd);
        LayRequestd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ClassifiedOwnRequestedList.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout faq = (LinearLayout) findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), FAQClassified.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout LayMyClassified = (LinearLayout) findViewById(R.id.LayMyClassified);
        LayMyClassified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MyClassifiedClist.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout home = (LinearLayout) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout classify = (LinearLayout) findViewById(R.id.classify);
        classify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), Classified.class);
                startActivity(i);
                finish();
            }
        });

        TabLayout tabcl_layout = (TabLayout) findViewById(R.id.tab_layout);
        tabcl_layout.addTab(tabcl_layout.newTab().setText("Classifieds"));
        tabcl_layout.addTab(tabcl_layout.newTab().setText("ADD CLASSIFIED"));
        tabcl_layout.setTabGravity(TabLayout.GRAVITY_FILL);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        final ClassifiedPagerAdapter adapter = new ClassifiedPagerAdapter(getSupportFragmentManager(), tabcl_layout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabcl_layout));
        tabcl_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
