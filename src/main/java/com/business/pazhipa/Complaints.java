package com.business.pazhipa;

import android.support.v4.view.PagerAdapter;

import com.business.pazhipa.Adapter.PagerAdapter2;

/**
 * The complaints: PagerAdapter2's two tabs, file a complaint (FragmentAddComplaint) and my
 * complaints with the replies (FragmentComplaintList).
 */
public class Complaints extends TabsActivity {
    public Complaints() {
        super(R.layout.activity_property__complaints, "Add Complaint", "My Complaints");
    }

    @Override
    PagerAdapter pages(int tabs) {
        return new PagerAdapter2(getSupportFragmentManager(), tabs);
    }
}
