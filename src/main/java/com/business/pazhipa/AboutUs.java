/*
 * Picks one of several navigation layouts for an informational screen, based on the designation
 * stored in the local SQLite data, and reads that data once in onCreate. The adapter is opened for
 * reading, all employee records are fetched, and it is closed before any view work, so the
 * branches below rely only on the Designation field. Each branch changes which containers, headers
 * and menu are visible and wires its own buttons. Every button starts its target screen and then
 * finishes this one, so Back does not return here.
 */
package com.business.pazhipa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;

import java.util.ArrayList;

public class AboutUs extends AppCompatActivity {
    /**
     * Alternative content containers toggled by the branches below: l1 for customers, l2 for
     * channel partners and l3 for vendors.
     */
    RelativeLayout l1,l2,l3;
    LinearLayout leads,menu,menu1,cust_header,empheader,new_lead,new_cust,mylead,request,myprofile,myrequest;
    /**
     * Holds the designation of the last record read, and stays null when there are no records.
     */
    String Designation;
    SQLiteAdapter dbhelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        cust_header = (LinearLayout)findViewById(R.id.cust_header);
        empheader = (LinearLayout)findViewById(R.id.empheader);

        dbhelper = new SQLiteAdapter(getApplicationContext());
        // The adapter is opened before the retrieval calls and closed right after them, because
        // nothing later in this screen reads from it.
        dbhelper.openToRead();
        dbhelper.Get_Total_EmployeeData();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        dbhelper.close();
        // The designation of the last stored record decides which layout is shown
        for (int index = 0; index < userdata.size(); index++) {
            // Each pass overwrites the field. With records Customer then Vendor, the value ends as
            // Vendor and the vendor layout is chosen. The comparisons are exact and
            // case-sensitive, so "customer" falls through to the last branch.
            Designation = userdata.get(index).getDESIGNATION();

            System.out.println("Status==" + Designation);
        }
        // With no stored record Designation stays null, and the comparisons below send the screen
        // to the last branch.
        if("Customer".equals(Designation)) {
            l1 = (RelativeLayout) findViewById(R.id.l1);
            l1.setVisibility(View.VISIBLE);
            l2 = (RelativeLayout) findViewById(R.id.l2);
            l2.setVisibility(View.GONE);
            l3 = (RelativeLayout) findViewById(R.id.l3);
            l3.setVisibility(View.GONE);
            empheader.setVisibility(View.GONE);
            menu = (LinearLayout) findViewById(R.id.menu);
            menu.setVisibility(View.GONE);
            request = (LinearLayout) findViewById(R.id.request);
            // Each handler starts the target and then calls finish(), so this screen leaves the
            // back stack instead of staying under the new one.
            request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(AboutUs.this, Requests.class);
                    startActivity(i);
                    finish();
                }
            });
            myprofile = (LinearLayout) findViewById(R.id.myprofile);
            myprofile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(AboutUs.this, MyProfile.class);
                    startActivity(i);
                    finish();
                }
            });
            myrequest = (LinearLayout) findViewById(R.id.myrequest);
            myrequest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(AboutUs.this, MyBooking.class);
                    startActivity(i);
                    finish();
                }
            });
        }else if("Channel Partner".equals(Designation)) {
            menu = (LinearLayout) findViewById(R.id.menu1);
            menu.setVisibility(View.GONE);
            l2 = (RelativeLayout) findViewById(R.id.l2);
            l2.setVisibility(View.VISIBLE);
            l1 = (RelativeLayout) findViewById(R.id.l1);
            l1.setVisibility(View.GONE);

            // Buttons are looked up inside l2 so that an id also used in other containers, such as
            // mylead, resolves to the copy in this container. A lookup from the root would return
            // the first match in the whole view tree.
            LinearLayout newcust = (LinearLayout) l2.findViewById(R.id.newcust);
            newcust.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), CPNewCustomer.class);
                    startActivity(i);
                    finish();
                }
            });
            LinearLayout newlead = (LinearLayout) l2.findViewById(R.id.newlead);
            newlead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), CPNewLead.class);
                    startActivity(i);
                    finish();
                }
            });
            LinearLayout mylead = (LinearLayout) l2.findViewById(R.id.mylead);
            mylead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), ChannelPartnerDashboard.class);
                    startActivity(i);
                    finish();
                }
            });
        }else if("Vendor".equals(Designation)) {
            menu = (LinearLayout) findViewById(R.id.menu);
            menu.setVisibility(View.GONE);
            l2 = (RelativeLayout) findViewById(R.id.l2);
            l2.setVisibility(View.GONE);
            l1 = (RelativeLayout) findViewById(R.id.l1);
            l1.setVisibility(View.GONE);
            l3 = (RelativeLayout) findViewById(R.id.l3);
            l3.setVisibility(View.VISIBLE);

            // Unlike the other branches, these lookups search from the activity root and take the
            // first view with each id in the tree.
            LinearLayout mylead = (LinearLayout) findViewById(R.id.mylead);
            mylead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), VendorMyLead.class);
                    startActivity(i);
                    finish();
                }
            });
            LinearLayout openlead = (LinearLayout) findViewById(R.id.openlead);
            openlead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), VendorDashboard.class);
                    startActivity(i);
                    finish();
                }
            });
        }else{
            cust_header.setVisibility(View.GONE);
            empheader.setVisibility(View.VISIBLE);
            menu = (LinearLayout)findViewById(R.id.menu1);
            menu.setVisibility(View.GONE);

            new_cust = (LinearLayout)findViewById(R.id.new_cust);
            leads = (LinearLayout)findViewById(R.id.leads);
            new_lead = (LinearLayout)findViewById(R.id.new_lead);
            // mylead is taken from inside empheader, while the other branches read the same id
            // from l2 or from the root.
            mylead = (LinearLayout)empheader.findViewById(R.id.mylead);

            // The four employee buttons open the dashboard, a new lead form, the employee's own
            // leads and request generation, and each one finishes this screen.
            new_cust.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(AboutUs.this,EmployeeDashboard.class);
                    startActivity(i);
                    finish();
                }
            });

            new_lead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(AboutUs.this,NewLead.class);
                    startActivity(i);
                    finish();
                }
            });

            mylead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(AboutUs.this,EmpMyLead.class);
                    startActivity(i);
                    finish();
                }
            });

            leads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(AboutUs.this,CustomerGenerateRequest.class);
                    startActivity(i);
                    finish();
                }
            });
        }
    }
}
