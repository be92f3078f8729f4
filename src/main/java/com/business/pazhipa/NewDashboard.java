/*
 * Binds each tile of the dashboard layout to the activity it opens; every tap starts a new
 * instance of that activity on top of the hub, which stays open beneath it.
 */
package com.business.pazhipa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The hub: one entry for the first screen of each module.
 */
public class NewDashboard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_dashboard);

        entry(R.id.notifications, Notifications.class);
        entry(R.id.blogs, Blogs.class);
        entry(R.id.freetips, FreeTips.class);
        entry(R.id.videos, ChannelVideoActivity.class);
        entry(R.id.awards, Awards.class);
        entry(R.id.classified, Classified.class);
        entry(R.id.franchise, BusinessBrand.class);
        entry(R.id.clubevents, ClubUpcomingEvents.class);
        entry(R.id.socialactivity, SocialActivity.class);
        entry(R.id.store, WepunekarStore.class);
        entry(R.id.realestate, Property_View.class);
        entry(R.id.requests, Requests.class);
        entry(R.id.mybooking, MyBooking.class);
        entry(R.id.employeedashboard, EmployeeDashboard.class);
        entry(R.id.empnewlead, NewLead.class);
        entry(R.id.empmylead, EmpMyLead.class);
        entry(R.id.complaints, Complaints.class);
        entry(R.id.contactus, ContactUs.class);
        entry(R.id.channelpartner, ChannelPartnerDashboard.class);
        entry(R.id.vendor, VendorDashboard.class);
        entry(R.id.vendorleads, VendorMyLead.class);
        entry(R.id.courses, Institude_Request.class);
        entry(R.id.education, Education.class);
        entry(R.id.aboutus, AboutUs.class);
    }

    /**
     * The id must exist in activity_new_dashboard, or findViewById returns null and this call
     * throws while onCreate runs. screen is final so the listener can capture it.
     */
    private void entry(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewDashboard.this, screen));
            }
        });
    }
}
