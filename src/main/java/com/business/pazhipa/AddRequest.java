/*
 * Sets up the customer navigation bar for the request screen. It hides the menu and wires three
 * buttons that open requests, the profile and bookings. Each handler starts its target and then
 * finishes this activity, so Back from the new screen skips it.
 */
package com.business.pazhipa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

public class AddRequest extends AppCompatActivity {
    LinearLayout request,myprofile, myrequest,menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_request);

        menu = (LinearLayout)findViewById(R.id.menu);
        // The menu is hidden unconditionally here, with no check of the stored designation.
        menu.setVisibility(View.GONE);

        request = (LinearLayout)findViewById(R.id.request);
        // These three handlers go to the same targets as the customer branch of AboutUs.
        request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AddRequest.this,Requests.class);
                startActivity(i);
                finish();
            }
        });
        myprofile = (LinearLayout)findViewById(R.id.myprofile);
        myprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AddRequest.this,MyProfile.class);
                startActivity(i);
                finish();
            }
        });
        myrequest = (LinearLayout)findViewById(R.id.myrequest);
        myrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AddRequest.this,MyBooking.class);
                startActivity(i);
                finish();
            }
        });
    }
}
