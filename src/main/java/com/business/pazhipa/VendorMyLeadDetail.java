/*
 * Shows the details of one vendor lead that the calling screen passes in as Intent string extras,
 * and wires the navigation links to the other vendor screens. onCreate does all the work: it finds
 * the views, reads the extras, fills the text fields and the service image, and uses
 * payment_status to decide whether the customer's name and mobile number are shown. The view and
 * string fields are the only state, and nothing is returned to the caller.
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

public class VendorMyLeadDetail extends AppCompatActivity {

    ImageView Img_service;

    /**
     * Every value here arrives as an Intent string extra in onCreate, and none of them changes
     * afterwards.
     */
    String VSName,VSDate,VSRemark,VCustName,VStatus,BookingserviceImage,bid_amount, team_remark,payment_status,cust_name,au_mobile_no;

    TextView Txtbidammount,Txtcustomername1,Txtmobileno1, Txtstatus1,Txtdesc1,Txtservicename,Txtdate,Txtcustname,Txtempremark;
    LinearLayout Linear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_my_lead_detail);

        // Linear wraps the customer contact views, and its visibility is set later from
        // payment_status.
        Linear = (LinearLayout)findViewById(R.id.Linear);
        LinearLayout menu = (LinearLayout)findViewById(R.id.menu);
        menu.setVisibility(View.GONE);
        Txtcustomername1 = (TextView)findViewById(R.id.Txtcustomername1);
        Txtmobileno1 = (TextView)findViewById(R.id.Txtmobileno1);

        ImageView Img_Vmylead = (ImageView)findViewById(R.id.Img_Vmylead);
        TextView Txt_Vmylead = (TextView)findViewById(R.id.Txt_Vmylead);
        // Marks the My Lead tab as the current one by turning its label black and swapping its
        // icon.
        Txt_Vmylead.setTextColor(Color.parseColor("#000000"));
        Img_Vmylead.setImageResource(R.drawable.myylead1);


        LinearLayout openlead = (LinearLayout)findViewById(R.id.openlead);
        // The open lead, home and FAQ links call finish after starting their target, so Back does
        // not return here; the new lead, new customer and my lead links below leave this screen on
        // the back stack.
        openlead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(VendorMyLeadDetail.this, VendorDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout home = (LinearLayout)findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(VendorMyLeadDetail.this.getApplication(), NewDashboard.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout faq = (LinearLayout)findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(VendorMyLeadDetail.this.getApplication(), Feed_Back_Activity.class);
                startActivity(i);
                finish();
            }
        });

        Txtcustname = (TextView)findViewById(R.id.Txtcustname);
        // VCustName is still written into this view below, but the view stays hidden; the visible
        // name comes from cust_name inside Linear.
        Txtcustname.setVisibility(View.GONE);
        Txtdate = (TextView)findViewById(R.id.Txtdate);
        Txtservicename = (TextView)findViewById(R.id.Txtservicename);
        Txtbidammount = (TextView)findViewById(R.id.Txtbidammount);
        Txtdesc1 = (TextView)findViewById(R.id.Txtdesc1);
        Txtstatus1 = (TextView)findViewById(R.id.Txtstatus1);
        Img_service = (ImageView)findViewById(R.id.Img_service);
        Txtempremark = (TextView)findViewById(R.id.Txtempremark);

        // An extra the caller did not put comes back null; payment_status and VSDate are
        // dereferenced below, so both must be present.
        Intent i = getIntent();
        VSName = i.getStringExtra("VSName");
        VSDate = i.getStringExtra("VSDate");
        VSRemark = i.getStringExtra("VSRemark");
        VCustName = i.getStringExtra("VCustName");
        VStatus = i.getStringExtra("VStatus");
        BookingserviceImage = i.getStringExtra("BookingserviceImage");
        bid_amount = i.getStringExtra("bid_amount");
        team_remark = i.getStringExtra("team_remark");
        payment_status = i.getStringExtra("payment_status");

        cust_name = i.getStringExtra("cust_name");
        au_mobile_no = i.getStringExtra("au_mobile_no");



        Txtcustname.setText(VCustName);
        // Customer contact details are only shown once payment is done
        if(payment_status.equals("1")){
            // Only the exact string "1" counts as paid; any other value, such as "0", hides the
            // whole contact block.
            Linear.setVisibility(View.VISIBLE);
            Txtcustomername1.setText(cust_name);
            Txtmobileno1.setText(au_mobile_no);
        }else{
            Linear.setVisibility(View.GONE);
        }
        // Reverse the order of the date parts for display
        String [] part = VSDate.split("-");
        // VSDate must have at least three dash-separated parts; for example "1-2-3" is shown as
        // "Date: 3-2-1", and any parts after the third are dropped.
        String date1 = part[2]+"-"+part[1]+"-"+part[0];
        Txtdate.setText("Date: "+date1);
        Txtservicename.setText(VSName);
        Txtdesc1.setText(VSRemark);
        Txtstatus1.setText(VStatus);
        // The suffix is appended with no space, so "500" is shown as "500Rs".
        Txtbidammount.setText(bid_amount+"Rs");
        // Glide treats BookingserviceImage as an image location and loads it into Img_service in
        // the background.
        Glide.with(getApplication()).load(BookingserviceImage).into(Img_service);
        Txtempremark.setText(team_remark);

        LinearLayout newlead = (LinearLayout)findViewById(R.id.newlead);
        newlead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),VendorNewLead.class);
                startActivity(i);
            }
        });
        LinearLayout newcust = (LinearLayout)findViewById(R.id.newcust);
        newcust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),VendorNewCustomer.class);
                startActivity(i);
            }
        });
        LinearLayout mylead = (LinearLayout)findViewById(R.id.mylead);
        mylead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),VendorMyLead.class);
                startActivity(i);
            }
        });

    }

}
