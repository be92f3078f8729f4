/*
 * Shows one booking's details, all taken from intent extras: service name, status, remark, team
 * remark, image and date. onCreate sets up the same customer navigation as the booking list, reads
 * the extras, loads the image with Glide, reorders the date, and colours the status text according
 * to its value. This screen makes no network or database calls; everything it shows comes from the
 * launching intent.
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

public class MyBookingDetail extends AppCompatActivity {
    /**
     * Filled from intent extras in onCreate. Any extra that was not supplied is null.
     */
    String Bookingservicename,Bookingstatus,Bookingdetail,BookingserviceImage,BookingserviceDate,BookingId,team_remark;
    LinearLayout menu,cust_header,empheader;
    LinearLayout myprofile,request,myrequest;
    ImageView Img_service,Img_mybooking;
    TextView Txtname,Txtdesc,Txtdesc1,Txtdate,Txtremark,Tx_mybooking;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_booking_detail);

        LinearLayout home = (LinearLayout) findViewById(R.id.home);
        // Each navigation button starts its target screen and finishes this one, so Back does not
        // return to these details.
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

        LinearLayout offers = (LinearLayout) findViewById(R.id.offers);
        offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), SpecialOffers.class);
                startActivity(i);
                finish();
            }
        });

        // Uses the customer header and hides the employee header and the menu.
        cust_header = (LinearLayout) findViewById(R.id.cust_header);
        cust_header.setVisibility((LinearLayout.VISIBLE));
        empheader = (LinearLayout) findViewById(R.id.empheader);
        empheader.setVisibility((LinearLayout.GONE));
        menu = (LinearLayout) findViewById(R.id.menu);
        menu.setVisibility((LinearLayout.GONE));
        request= (LinearLayout) findViewById(R.id.request);
        request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent( MyBookingDetail.this,Requests.class);
                startActivity(i);
                finish();

            }
        });
        myprofile= (LinearLayout) findViewById(R.id.myprofile);
        myprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent( MyBookingDetail.this, MyProfile.class);
                startActivity(i);
                finish();

            }
        });

        myrequest = (LinearLayout) findViewById(R.id.myrequest);
        // Returns to MyBooking, which fetches the booking list again when it is created.
        myrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MyBookingDetail.this, MyBooking.class);
                startActivity(i);
                finish();

            }
        });

        // Marks the My Booking footer tab as selected.
        Img_mybooking= (ImageView) findViewById(R.id.Img_mybooking);
        Img_mybooking.setImageResource(R.drawable.list222);
        Tx_mybooking = (TextView) findViewById(R.id.Tx_mybooking);
        Tx_mybooking.setTextColor(Color.parseColor("#000000"));

        Intent i = getIntent();
        // The keys must match those used by whatever launches this screen. The team remark key is
        // the lowercase "teamremark".
        BookingId = i.getStringExtra("BookingId");
        Bookingservicename = i.getStringExtra("Bookingservicename");
        Bookingstatus = i.getStringExtra("Bookingstatus");
        Bookingdetail = i.getStringExtra("Bookingdetail");
        BookingserviceImage = i.getStringExtra("BookingserviceImage");
        BookingserviceDate = i.getStringExtra("BookingserviceDate");
        team_remark = i.getStringExtra("teamremark");

        Img_service = (ImageView) findViewById(R.id.Img_service);
        Txtname= (TextView) findViewById(R.id.Txtname);
        Txtdesc= (TextView) findViewById(R.id.Txtdesc);
        Txtdesc1= (TextView) findViewById(R.id.Txtdesc1);
        Txtdate= (TextView) findViewById(R.id.Txtdate);
        Txtremark = (TextView) findViewById(R.id.Txtremark);

        // Glide loads the image from the BookingserviceImage string into Img_service
        // asynchronously.
        Glide.with(MyBookingDetail.this).load(BookingserviceImage)
                .into(Img_service);
        Txtname.setText(Bookingservicename);
        Txtdesc.setText(Bookingstatus);
        Txtdesc1.setText(Bookingdetail);
        Txtremark.setText(team_remark);

        // Reorder the yyyy-MM-dd date into dd-MM-yyyy
        String[] part = BookingserviceDate.split("-");
        // Splitting "YYYY-MM-DD" gives [YYYY, MM, DD], which produces "DD-MM-YYYY". A value with
        // fewer than two dashes throws ArrayIndexOutOfBoundsException, and a null date extra
        // throws NullPointerException at split. Any text after the day stays attached to part[2].
        String date1 = part[2] + "-" + part[1] + "-" + part[0];
        Txtdate.setText("Date: " +date1);

        // Exact, case-sensitive matches: "Pending" and "Closed" each get their own colour, and
        // every other status gets a third one. A null status throws NullPointerException here.
        if (Bookingstatus.equals("Pending")){
            Txtdesc.setTextColor(Color.parseColor("#d90202"));
        }
        else if (Bookingstatus.equals("Closed")){
            Txtdesc.setTextColor(Color.parseColor("#70cc00"));
        }
        else {
            Txtdesc.setTextColor(Color.parseColor("#FFD700"));
        }

    }

}
