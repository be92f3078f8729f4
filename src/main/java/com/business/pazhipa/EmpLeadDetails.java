/*
 * Shows the details of one lead to an employee: service name and image, customer name, details,
 * status, team remark, customer email and mobile, and the date. All values come from extras on the
 * starting Intent; onCreate copies them into fields and then into the views. The employee header
 * is shown with its tabs, which open other screens and finish this one, and the "my lead" tab is
 * highlighted. The date string is reordered from year-first to day-first before display, and the
 * status text is coloured by its value.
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

public class EmpLeadDetails extends AppCompatActivity {

    LinearLayout new_cust,leads,cust_header,empheader,new_lead,mylead,myrequest,request,myprofile,menu1,menu;
    ImageView Img_service;
    TextView Txtname,Txtdesc,Txtdesc1,Txtstatuss,Txtempremark,Txtdate,Txtemail,Txtmobile;

    String Bookingservicename,BookingserviceImage,Bookingstatus,Bookingdetail,
            BookingCustomerName,BookingserviceImage1,BookingId,team_remark,email,mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_lead_details);

        // Home and feedback shortcuts use the application context for the Intent and finish this
        // screen.
        LinearLayout home=(LinearLayout)findViewById(R.id.home1);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(EmpLeadDetails.this.getApplication(),NewDashboard.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout faq=(LinearLayout)findViewById(R.id.faq1);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(EmpLeadDetails.this.getApplication(),Feed_Back_Activity.class);
                startActivity(i);
                finish();
            }
        });

        // The shared layout holds a customer header and an employee header; only the employee one
        // is shown here, and the drawer menu button is hidden.
        cust_header = (LinearLayout) findViewById(R.id.cust_header);
        cust_header.setVisibility(View.GONE);

        empheader = (LinearLayout) findViewById(R.id.empheader);
        empheader.setVisibility(View.VISIBLE);

        menu1 = (LinearLayout) findViewById(R.id.menu1);
        menu1.setVisibility(View.GONE);

        new_cust = (LinearLayout) findViewById(R.id.new_cust);
        leads = (LinearLayout) findViewById(R.id.leads);

        new_lead = (LinearLayout) findViewById(R.id.new_lead);
        mylead = (LinearLayout) findViewById(R.id.mylead);

        // Each employee tab opens its screen and finishes this one, so Back does not return to
        // these details.
        new_lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EmpLeadDetails.this, NewLead.class);
                startActivity(i);
                finish();

            }
        });
        mylead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EmpLeadDetails.this, EmpMyLead.class);
                startActivity(i);
                finish();
            }
        });

        new_cust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EmpLeadDetails.this, EmployeeDashboard.class);
                startActivity(i);
                finish();
            }
        });
        leads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EmpLeadDetails.this, CustomerGenerateRequest.class);
                startActivity(i);
                finish();
            }
        });
        // Marks the "my lead" tab as current with black text and the notes1 icon.
        TextView Txt_mylead=(TextView)findViewById(R.id.Txt_mylead);
        ImageView Img_mylead=(ImageView)findViewById(R.id.Img_mylead);
        Txt_mylead.setTextColor(Color.parseColor("#000000"));
        Img_mylead.setImageResource(R.drawable.notes1);


        Intent i=getIntent();
        // Extra keys must match what the caller puts in; any missing extra gives null here.
        BookingId = i.getStringExtra("BookingId");
        Bookingservicename = i.getStringExtra("Bookingservicename");
        Bookingstatus = i.getStringExtra("Bookingstatus");
        Bookingdetail = i.getStringExtra("Bookingdetail");
        BookingserviceImage = i.getStringExtra("BookingserviceImage");
        BookingCustomerName = i.getStringExtra("BookingCustomerName");
        BookingserviceImage1 = i.getStringExtra("BookingserviceImage1");
        team_remark = i.getStringExtra("team_remark");
        email = i.getStringExtra("Cust_Email");
        mobile = i.getStringExtra("Cust_mobile");


        Img_service=(ImageView)findViewById(R.id.Img_service);
        Txtname=(TextView)findViewById(R.id.Txtname);
        Txtdesc=(TextView)findViewById(R.id.Txtdesc);
        Txtdesc1=(TextView)findViewById(R.id.Txtdesc1);
        Txtdate=(TextView)findViewById(R.id.Txtdate);
        Txtstatuss=(TextView)findViewById(R.id.Txtstatuss);
        Txtempremark=(TextView)findViewById(R.id.Txtempremark);
        Txtemail=(TextView)findViewById(R.id.Txtemail);
        Txtmobile=(TextView)findViewById(R.id.Txtmobile);

        // The picture comes from BookingserviceImage1, while BookingserviceImage is used only as
        // the date string below.
        Glide.with(EmpLeadDetails.this).load(BookingserviceImage1).into(Img_service);
        Txtname.setText(Bookingservicename);
        Txtdesc.setText(BookingCustomerName);
        Txtdesc1.setText(Bookingdetail);
        Txtstatuss.setText(Bookingstatus);
        Txtempremark.setText(team_remark);
        Txtemail.setText(email);
        Txtmobile.setText(mobile);

        // BookingserviceImage carries the date as yyyy-MM-dd; show it as dd-MM-yyyy
        String[] part = BookingserviceImage.split("-");
        // Needs at least three dash-separated parts; fewer throws ArrayIndexOutOfBoundsException,
        // and a missing extra throws NullPointerException at the split.
        String part1 = part[0];
        String part2 = part[1];
        String part3 = part[2];
        // Reverses the three parts, so year, month, day becomes day, month, year; anything after
        // the third part is ignored.
        String date=part3 + "-" + part2 + "-" + part1;
        Txtdate.setText("Date: " + date);

        // Exact, case-sensitive match: "Pending" is red, "Closed" is green and any other status,
        // such as an in-progress one, is amber; a null status throws here.
        if (Bookingstatus.equals("Pending")) {
            Txtstatuss.setTextColor(Color.parseColor("#d90202"));

        } else if (Bookingstatus.equals("Closed")) {
            Txtstatuss.setTextColor(Color.parseColor("#70cc00"));

        } else {
            Txtstatuss.setTextColor(Color.parseColor("#f9ab04"));

        }
    }
}
