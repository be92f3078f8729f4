/*
 * Shows the details of one lead passed in through intent extras: the service image loaded with
 * Glide, the service name, the customer name, the remarks, the date, and a status whose text
 * colour depends on its value. Every bottom-bar button starts its screen and finishes this one, so
 * pressing back from any of those screens does not return here.
 */
package com.business.pazhipa;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class ChannelPartnerMyleadDetails extends AppCompatActivity {
    ImageView Img_service;
    TextView Txtname;
    TextView Txtdesc;
    TextView Txtdesc1;
    TextView Txtdate;
    TextView Txtstatuss;
    TextView TxtRemark;

    /**
     * These fields are filled from intent extras in onCreate; a missing extra leaves its field
     * null.
     */
    String nl_id;
    String servicess_name;
    String nl_date_time;
    String nl_remark;
    String cust_name;
    String nl_status;
    String servicess_img;
    String team_remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_partner_mylead_details);

        LinearLayout home = (LinearLayout) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout faq = (LinearLayout) findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), Feed_Back_Activity.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout newcust = (LinearLayout) findViewById(R.id.newcust);
        newcust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), CPNewCustomer.class);
                startActivity(i);
                finish();

            }
        });
        LinearLayout newlead = (LinearLayout) findViewById(R.id.newlead);
        newlead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), CPNewLead.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout myprofile = (LinearLayout) findViewById(R.id.myprofile);
        myprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ChanelPartnerProfile.class);
                startActivity(i);
                finish();

            }
        });
        LinearLayout mylead = (LinearLayout) findViewById(R.id.mylead);
        mylead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ChannelPartnerDashboard.class);
                startActivity(i);
                finish();

            }
        });
        Img_service = (ImageView) findViewById(R.id.Img_service);
        Txtname = (TextView) findViewById(R.id.Txtname);
        Txtdesc = (TextView) findViewById(R.id.Txtdesc);
        Txtdesc1 = (TextView) findViewById(R.id.Txtdesc1);
        Txtdate = (TextView) findViewById(R.id.Txtdate);
        Txtstatuss = (TextView) findViewById(R.id.Txtstatuss);
        TxtRemark = (TextView) findViewById(R.id.TxtRemark);


        // The extra keys must match the ones the caller puts. The customer name arrives under
        // "CustomerName" and is shown in Txtdesc, while the lead remark goes to Txtdesc1 and the
        // team remark to TxtRemark.
        Intent i = getIntent();
        nl_id = i.getStringExtra("nl_id");
        servicess_name = i.getStringExtra("servicess_name");
        nl_date_time = i.getStringExtra("nl_date_time");
        nl_remark = i.getStringExtra("nl_remark");
        cust_name = i.getStringExtra("CustomerName");
        nl_status = i.getStringExtra("nl_status");
        servicess_img = i.getStringExtra("servicess_img");
        team_remark= i.getStringExtra("team_remark");




        // Glide loads servicess_img asynchronously into Img_service, tied to this activity's
        // lifecycle.
        Glide.with(this)
                .load(servicess_img)
                .into(Img_service);
        Txtname.setText(servicess_name);
        Txtdesc.setText(cust_name);
        Txtdesc1.setText(nl_remark);
        Txtstatuss.setText(nl_status);
        TxtRemark.setText(team_remark);

        Txtdate.setText(nl_date_time);

        // nl_status is required: without that extra it is null and equals throws. The match is
        // exact and case-sensitive, so only "Pending" and "Closed" get their own colours, and any
        // other value, including a differently cased one, gets the third colour.
        if (nl_status.equals("Pending")) {
            Txtstatuss.setTextColor(Color.parseColor("#d90202"));
        } else if (nl_status.equals("Closed")) {
            Txtstatuss.setTextColor(Color.parseColor("#70cc00"));
        } else {
            Txtstatuss.setTextColor(Color.parseColor("#f9ab04"));

        }
    }
}
