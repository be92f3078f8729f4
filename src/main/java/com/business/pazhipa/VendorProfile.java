/*
 * Shows the signed-in vendor's personal and business profile, read from a local SQLite table
 * through SQLiteAdapter when the screen is created. The values are kept in fields so the edit
 * button can forward them as Intent extras to VendorEditprofile. Navigation links open other
 * screens and finish this one. The database is opened for reading, queried and closed before any
 * view is filled.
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

public class VendorProfile extends AppCompatActivity {
    LinearLayout cust_header, myrequest, request, empheader, menu, mylead, myprofile;
    SQLiteAdapter dbhelper;
    TextView Txt_name, Txt_email, Txt_mobile, Txt_pass, Txt_add;
    String Uname,Uaddress,Uemail,Umobile,Upass;
    String BUSINESSNAME, BUSINESSWEBSITE, BUSINESSLOCATION, BUSINESSMOBILE, BUSINESSEMAIL, SERVICESNAME, TEAMMEMBERSIZE, OFFICETYPE;
    String ADHARNO,PANCARDNO,ACCOUNTNO,IFSCCODE,ARIAREDIUS,BANKNAME,SERVICEPROVIDED,WHATAPPNO;
    TextView Txt_Businessname,Txt_Businesswebsite,Txt_Businesslocation,Txt_Businessmobile,Txt_Businessemail,Txt_Servicename,Txt_Teammembersize,Txt_Officetype,Txt_Serviceprovider;
    ImageView Img_mypro,edtprofile;
    TextView Txt_mypro,Txt_profile;
    ImageView Img_profile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_profile);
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
        // Selecting the profile link from this same screen restarts it, which rereads the database
        // and picks up any edits.
        myprofile= (LinearLayout)findViewById(R.id.myprofile);
        myprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),VendorProfile.class);
                startActivity(i);
                finish();
            }
        });
        mylead=(LinearLayout)findViewById(R.id.mylead);
        mylead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),VendorMyLead.class);
                startActivity(i);
                finish();
            }
        });
        dbhelper = new SQLiteAdapter(getApplicationContext());
        // The adapter must be opened before the queries below, and it is closed once the fields
        // are copied, so views are filled from fields, not from the database.
        dbhelper.openToRead();
        dbhelper.Get_Total_EmployeeData();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // Every row overwrites the same fields, so the last row returned wins. If the table is
        // empty, every field stays null.
        for (int i = 0; i < userdata.size(); i++) {
            Uname = userdata.get(i).getNAME();
            System.out.println("Status=="+Uname);
            Uaddress= userdata.get(i).getLOCATION();
            Uemail = userdata.get(i).getEMAIL();
            Umobile=userdata.get(i).getMOBILE();
            Upass = userdata.get(i).getPASSWORD();
            BUSINESSNAME = userdata.get(i).getBUSINESSNAME();
            BUSINESSWEBSITE= userdata.get(i).getBUSINESSWEBSITE();
            BUSINESSLOCATION = userdata.get(i).getBUSINESSLOCATION();
            BUSINESSMOBILE=userdata.get(i).getBUSINESSMOBILE();
            BUSINESSEMAIL = userdata.get(i).getBUSINESSEMAIL();
            SERVICESNAME = userdata.get(i).getSERVICESNAME();
            TEAMMEMBERSIZE = userdata.get(i).getTEAMMEMBERSIZE();
            OFFICETYPE=userdata.get(i).getOFFICETYPE();

        }
        dbhelper.close();
        Img_mypro = (ImageView) findViewById(R.id.Img_mypro);
        Txt_mypro = (TextView) findViewById(R.id.Txt_mypro);
        Txt_mypro.setTextColor(Color.parseColor("#000000"));
        Img_mypro.setImageResource(R.drawable.user11);
        edtprofile = (ImageView)findViewById(R.id.edtprofile);
        // Passes the values as loaded in onCreate; the edit screen gets these fields, not whatever
        // the views currently display.
        edtprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(VendorProfile.this,VendorEditprofile.class);
                i.putExtra("Uname", Uname);
                i.putExtra("Uaddress", Uaddress);
                i.putExtra("Uemail", Uemail);
                i.putExtra("Umobile", Umobile);
                // The stored password is forwarded to the edit screen even though this screen
                // shows only a mask.
                i.putExtra("Upass", Upass);
                i.putExtra("BUSINESSNAME", BUSINESSNAME);
                i.putExtra("BUSINESSWEBSITE", BUSINESSWEBSITE);
                i.putExtra("BUSINESSLOCATION", BUSINESSLOCATION);
                i.putExtra("BUSINESSMOBILE", BUSINESSMOBILE);
                i.putExtra("BUSINESSEMAIL", BUSINESSEMAIL);
                i.putExtra("SERVICESNAME", SERVICESNAME);
                i.putExtra("TEAMMEMBERSIZE", TEAMMEMBERSIZE);
                i.putExtra("OFFICETYPE", OFFICETYPE);
                startActivity(i);
                finish();
            }
        });
        Txt_add=(TextView)findViewById(R.id.Txt_add);
        Txt_name = (TextView) findViewById(R.id.Txt_name);
        Txt_email = (TextView) findViewById(R.id.Txt_email);
        Txt_mobile = (TextView) findViewById(R.id.Txt_mobile);
        Txt_pass= (TextView) findViewById(R.id.Txt_pass);


        Txt_add.setText(Uaddress);
        Txt_name.setText(Uname);
        Txt_email.setText(Uemail);
        Txt_mobile.setText(Umobile);
        // Shows a fixed mask instead of Upass, so the length of the real password is not revealed.
        Txt_pass.setText("*******");


        Txt_Businessname = (TextView) findViewById(R.id.Txt_Businessname);
        Txt_Businesswebsite = (TextView) findViewById(R.id.Txt_Businesswebsite);
        Txt_Businesslocation = (TextView) findViewById(R.id.Txt_Businesslocation);
        Txt_Businessmobile = (TextView) findViewById(R.id.Txt_Businessmobile);
        Txt_Businessemail= (TextView) findViewById(R.id.Txt_Businessemail);
        Txt_Servicename = (TextView) findViewById(R.id.Txt_Servicename);
        Txt_Teammembersize = (TextView) findViewById(R.id.Txt_Teammembersize);
        Txt_Officetype = (TextView) findViewById(R.id.Txt_Officetype);
        // The business fields come from the same row as the personal fields above, the last one
        // returned by the database.
        Txt_Businessname.setText(BUSINESSNAME);
        Txt_Businesswebsite.setText(BUSINESSWEBSITE);
        Txt_Businesslocation.setText(BUSINESSLOCATION);
        Txt_Businessmobile.setText(BUSINESSMOBILE);
        Txt_Businessemail.setText(BUSINESSEMAIL);
        Txt_Servicename.setText(SERVICESNAME);
        Txt_Teammembersize.setText(TEAMMEMBERSIZE);
        Txt_Officetype.setText(OFFICETYPE);

    }
}
