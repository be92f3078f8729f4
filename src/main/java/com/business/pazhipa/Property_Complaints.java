package com.business.pazhipa;

import android.support.v4.view.PagerAdapter;

import com.business.pazhipa.Adapter.Complaint_Tab_Adapter;

/**
 * The real-estate complaints: Complaint_Tab_Adapter's two tabs, file a complaint
 * (Add_Property_Complaints) and my complaints with the replies (View_Property_Complaint).
 */
public class Property_Complaints extends TabsActivity {
    public Property_Complaints() {
        super(R.layout.activity_property__complaints, "Add Complaint", "My Complaints");
    }

    @Override
    PagerAdapter pages(int tabs) {
        return new Complaint_Tab_Adapter(getSupportFragmentManager(), tabs);
    }
}
