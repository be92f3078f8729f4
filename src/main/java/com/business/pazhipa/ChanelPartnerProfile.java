/*
 * Shows the stored partner's profile and routes taps on the bottom tabs to other screens. onCreate
 * makes each tab start its screen and then finish this one. It then reads every employee row from
 * the local SQLite store into the instance strings, fills the profile text views from them with
 * the password masked, and passes the same strings as extras to the edit screen when the edit icon
 * is tapped.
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

import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;

import java.util.ArrayList;

public class ChanelPartnerProfile extends AppCompatActivity {
    /**
     * Tab views whose click listeners are set in onCreate; the other tabs are kept only as locals.
     */
    LinearLayout myprofile, newcust, newlead;
    SQLiteAdapter dbhelper;
    /**
     * Profile values copied from the database rows. The edit listener reads them at click time,
     * after onCreate has filled them, and they stay null if the table has no rows.
     */
    String Uname, Uemail, Upass, Umobile, BUSINESSLOCATION, Uaddress;
    TextView Txt_mypro, Txt_add, Txt_name, Txt_email, Txt_mobile, Txt_pass;
    ImageView Img_mypro, edtprofile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chanel_partner_profile);
        newcust = (LinearLayout) findViewById(R.id.newcust);
        newcust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ChanelPartnerProfile.this, CPNewCustomer.class);
                startActivity(i);
                // Finishing here, as every tab does, keeps this screen off the back stack, so Back
                // does not return to it.
                finish();
            }
        });
        newlead = (LinearLayout) findViewById(R.id.newlead);
        newlead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), CPNewLead.class);
                startActivity(i);
                finish();

            }
        });
        myprofile = (LinearLayout) findViewById(R.id.myprofile);
        myprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopening this same screen rebuilds it from a fresh database read, and finish()
                // drops the current instance.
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
        dbhelper = new SQLiteAdapter(getApplicationContext());
        // Read access is opened before the query, and close() below releases it once the rows are
        // copied into fields.
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // Each pass overwrites the fields, so with several rows the last one wins: rows A then B
        // leave B's name and email shown. With no rows, all fields keep their null values.
        for (int i = 0; i < userdata.size(); i++) {
            Uname = userdata.get(i).getNAME();
            System.out.println("Status==" + Uname);
            Uaddress = userdata.get(i).getLOCATION();
            Uemail = userdata.get(i).getEMAIL();
            Umobile = userdata.get(i).getMOBILE();
            Upass = userdata.get(i).getPASSWORD();
            System.out.println("##Uname==" + Uname);
            BUSINESSLOCATION = userdata.get(i).getBUSINESSLOCATION();
        }
        dbhelper.close();
        Img_mypro = (ImageView) findViewById(R.id.Img_mypro);
        Txt_mypro = (TextView) findViewById(R.id.Txt_mypro);
        // Draws the profile tab in black with its alternate icon, marking it as the current tab.
        Txt_mypro.setTextColor(Color.parseColor("#000000"));
        Img_mypro.setImageResource(R.drawable.user11);
        edtprofile = (ImageView) findViewById(R.id.edtprofile);
        edtprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras use keys matching the field names, so the edit screen must read these
                // same keys.
                Intent i = new Intent(ChanelPartnerProfile.this, CahnelpartnerEditProfile.class);
                i.putExtra("Uname", Uname);
                i.putExtra("Uaddress", Uaddress);
                i.putExtra("Uemail", Uemail);
                i.putExtra("Umobile", Umobile);
                i.putExtra("Upass", Upass);
                i.putExtra("BUSINESSLOCATION", BUSINESSLOCATION);
                startActivity(i);
                finish();
            }
        });
        Txt_add = (TextView) findViewById(R.id.Txt_add);
        Txt_name = (TextView) findViewById(R.id.Txt_name);
        Txt_email = (TextView) findViewById(R.id.Txt_email);
        Txt_mobile = (TextView) findViewById(R.id.Txt_mobile);
        Txt_pass = (TextView) findViewById(R.id.Txt_pass);
        Txt_add.setText(Uaddress);
        Txt_name.setText(Uname);
        Txt_email.setText(Uemail);
        Txt_mobile.setText(Umobile);
        // The stored password is never shown; a fixed six-star mask appears whatever its length.
        Txt_pass.setText("******");
    }
}
