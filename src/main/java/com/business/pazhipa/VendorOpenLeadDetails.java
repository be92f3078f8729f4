/*
 * Displays one lead's details from values passed in the starting Intent: the service name, who
 * generated the lead, a remark, an image loaded with Glide, and a date shown with its
 * dash-separated parts reversed. Navigation links open other screens and finish this one.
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

public class VendorOpenLeadDetails extends AppCompatActivity {
    LinearLayout mylead;
    String V_Id, SDate, SName, VRemark, LeadGeneratedBy, BookingserviceImage;
    TextView Txtdesc1, Txtleadby, Txtdate, Txtservicename;
    ImageView Img_service;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_open_lead_details);
        TextView Txt_openlead = (TextView) findViewById(R.id.Txt_openlead);
        ImageView Img_opnlead = (ImageView) findViewById(R.id.Img_opnlead);
        LinearLayout menu = (LinearLayout) findViewById(R.id.menu);
        // The menu bar is hidden on this detail screen; only the home, FAQ and my-lead links are
        // wired.
        menu.setVisibility(View.GONE);
        LinearLayout home= (LinearLayout)findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getApplication(),NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout faq= (LinearLayout)findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getApplication(),Feed_Back_Activity.class);
                startActivity(i);
                finish();
            }
        });
        Txt_openlead.setTextColor(Color.parseColor("#000000"));
        Img_opnlead.setImageResource(R.drawable.notes1);
        mylead=(LinearLayout)findViewById(R.id.mylead);
        mylead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(VendorOpenLeadDetails.this,VendorMyLead.class);
                startActivity(i);
                finish();
            }
        });
        // Any extra the caller did not supply comes back as null.
        Intent i=getIntent();
        V_Id=i.getStringExtra("v");
        System.out.println("##V==");
        SName=i.getStringExtra("SName");
        SDate=i.getStringExtra("SDate");
        VRemark=i.getStringExtra("VRemark");
        LeadGeneratedBy=i.getStringExtra("LeadGeneratedBy");
        BookingserviceImage=i.getStringExtra("BookingserviceImage");
        Txtdesc1=(TextView)findViewById(R.id.Txtdesc1);
        Img_service=(ImageView)findViewById(R.id.Img_service);
        Txtleadby=(TextView)findViewById(R.id.Txtleadby);
        Txtdate=(TextView)findViewById(R.id.Txtdate);
        Txtservicename=(TextView)findViewById(R.id.Txtservicename);

        Txtservicename.setText(SName);
        Txtleadby.setText(LeadGeneratedBy);
        Txtdesc1.setText(VRemark);
        // Glide loads the image string asynchronously into the view, so the rest of onCreate does
        // not wait for it.
        Glide.with(getApplicationContext()).load(BookingserviceImage).into(Img_service);
        // Show the date parts in reverse order
        String[] part = SDate.split("-");
        // SDate must contain at least two dashes, or this line throws; for example "10-20-30" is
        // shown as "30-20-10".
        String date1 = part[2] + "-" + part[1] + "-" + part[0];
        Txtdate.setText("Date: "+date1);
    }
}
