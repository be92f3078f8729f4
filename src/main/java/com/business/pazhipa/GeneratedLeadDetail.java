/*
 * Shows the details of one lead whose fields arrive as Intent extras: the service image (loaded
 * with Glide), service name, customer name, remark, status and a reordered date. The employee
 * header is shown and the customer header and menu1 are hidden, and the leads tab is highlighted
 * as the current one. Navigation rows start other activities; home, FAQ, new-lead and new-customer
 * also finish this screen, while my-lead and leads keep it on the back stack. The status text gets
 * one of three colors, chosen from its value.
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

public class GeneratedLeadDetail extends AppCompatActivity {

    ImageView Img_service;
    TextView Txtname,Txtdesc,Txtdesc1,Txtstatuss,Txtdate;
    LinearLayout    new_cust,leads,new_lead,mylead,empheader,
            menu,menu1,cust_header,myprofile,myrequest,request;
    /**
     * Filled once in onCreate from the extras with the same keys; no other code here reads or
     * writes them.
     */
    String nl_date_time,servicess_name,nl_remark,cust_name,nl_id,nl_status,servicess_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generated_lead_detail);

        LinearLayout home=(LinearLayout) findViewById(R.id.home1);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplication(),NewDashboard.class);
                startActivity(i);
                // Finishing removes this screen, so pressing back from the dashboard does not
                // return here.
                finish();
            }
        });

        LinearLayout faq=(LinearLayout)findViewById(R.id.faq1);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplication(),Feed_Back_Activity.class);
                startActivity(i);
                finish();
            }
        });

        cust_header=(LinearLayout)findViewById(R.id.cust_header);
        cust_header.setVisibility(View.GONE);
        empheader=(LinearLayout)findViewById(R.id.empheader);
        empheader.setVisibility(View.VISIBLE);
        menu1=(LinearLayout)findViewById(R.id.menu1);
        menu1.setVisibility(View.GONE);

        new_cust=(LinearLayout)findViewById(R.id.new_cust);
        leads=(LinearLayout)findViewById(R.id.leads);
        new_lead=(LinearLayout)findViewById(R.id.new_lead);
        mylead=(LinearLayout)findViewById(R.id.mylead);
        new_lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(GeneratedLeadDetail.this,NewLead.class);
                startActivity(i);
                finish();
            }
        });

        mylead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(GeneratedLeadDetail.this,EmpMyLead.class);
                // No finish() here, so back returns to this lead.
                startActivity(i);
            }
        });

        new_cust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(GeneratedLeadDetail.this,EmployeeDashboard.class);
                startActivity(i);
                finish();
            }
        });

        leads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(GeneratedLeadDetail.this,CustomerGenerateRequest.class);
                startActivity(i);
            }
        });
        TextView Txt_leads=(TextView)findViewById(R.id.Txt_leads);
        ImageView Img_leads=(ImageView)findViewById(R.id.Img_leads);
        // Recolors the leads tab text and swaps its icon to mark it as the current section.
        Txt_leads.setTextColor(Color.parseColor("#000000"));
        Img_leads.setImageResource(R.drawable.list222);

        Img_service=(ImageView)findViewById(R.id.Img_service);
        Txtname=(TextView)findViewById(R.id.Txtname);
        Txtdesc=(TextView)findViewById(R.id.Txtdesc);
        Txtdesc1=(TextView)findViewById(R.id.Txtdesc1);
        Txtdate=(TextView)findViewById(R.id.Txtdate);
        Txtstatuss=(TextView)findViewById(R.id.Txtstatuss);
        Intent i=getIntent();
        nl_id=i.getStringExtra("nl_id");
        servicess_name=i.getStringExtra("servicess_name");
        nl_date_time=i.getStringExtra("nl_date_time");
        nl_remark=i.getStringExtra("nl_remark");
        cust_name=i.getStringExtra("cust_name");
        nl_status=i.getStringExtra("nl_status");
        servicess_img=i.getStringExtra("servicess_img");

        // Glide loads the image asynchronously from the servicess_img string.
        Glide.with(this).load(servicess_img).into(Img_service);

        Txtname.setText(servicess_name);
        Txtdesc.setText(cust_name);
        Txtdesc1.setText(nl_remark);
        Txtstatuss.setText(nl_status);

        // reverse the dash-separated date parts for display
        String netdate = nl_date_time;
        // Requires at least three dash-separated parts; "11-22-33" becomes "33-22-11", and
        // anything after a space stays inside the last part. With fewer than three parts the array
        // access throws ArrayIndexOutOfBoundsException, and a null extra throws
        // NullPointerException, so onCreate fails.
        String[] part1 =netdate.split("-");
        String first1=part1[2];
        String second1 = part1[1];
        String third1=part1[0];

        String date1 = first1+"-"+second1 +"-"+third1;

        Txtdate.setText("Date: "+date1);

        // The match is exact and case-sensitive, so any other value, including "pending", gets the
        // third color; a null nl_status throws NullPointerException here.
        if(nl_status.equals("Pending")){
            Txtstatuss.setTextColor(Color.parseColor("#d90202"));
        }else if(nl_status.equals("Closed")){
            Txtstatuss.setTextColor(Color.parseColor("#70cc00"));
        }else{
            Txtstatuss.setTextColor(Color.parseColor("#f9ab04"));
        }

    }
}
