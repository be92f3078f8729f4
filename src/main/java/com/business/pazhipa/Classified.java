package com.business.pazhipa;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;

import com.business.pazhipa.Adapter.ClassifiedPagerAdapter;

/**
 * The classifieds: two tabs (all ads, and the form for a new ad) with the classified bar, as
 * BusinessBrand shows the businesses.
 */
public class Classified extends TabsActivity {
    public Classified() {
        super(R.layout.activity_classified, "Classifieds", "ADD CLASSIFIED");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CpServiceDetails.bar(this, R.id.LayRequestd, ClassifiedOwnRequestedList.class);
        CpServiceDetails.bar(this, R.id.faq, FAQClassified.class);
        CpServiceDetails.bar(this, R.id.LayMyClassified, MyClassifiedClist.class);
        CpServiceDetails.bar(this, R.id.home, NewDashboard.class);
        CpServiceDetails.bar(this, R.id.classify, Classified.class);
    }

    @Override
    PagerAdapter pages(int tabs) {
        return new ClassifiedPagerAdapter(getSupportFragmentManager(), tabs);
    }
}
