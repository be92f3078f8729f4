/*
 * Shows one registration's details passed in through Intent extras: five text fields and three
 * images. onCreate reads the local employee id the same way as the list screen, copies the eight
 * extras into fields, wires the same bottom navigation bar, then loads the three image strings
 * with Glide and fills the text views. No network request is made here; everything displayed comes
 * from the launching Intent.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;

import java.util.ArrayList;

public class My_Registration_Details extends AppCompatActivity {
    ProgressDialog pDialog;
    /**
     * Copied from the launching Intent in onCreate; each extra holds one value of the chosen
     * registration.
     */
    String A_Name, A_Portpolio, A_Acheivement, A_Birthdate, A_Extraactivity, A_Photo, A_Photoid, A_attach;
    SQLiteAdapter dbhelper;
    String Au_Id;
    ImageView Award_Photo, Award_Photo_Id, Award_Attachement;
    TextView txtawdname, txtportpolio, txtacheivement, txtbirthdate, txtextraactivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__registration__details);

        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        for (int i = 0; i < userdata.size(); i++) {
            // With several rows the last row's EMPID is kept; with none Au_Id stays null.
            Au_Id = userdata.get(i).getEMPID();
            System.out.println("####Au_Id===" + Au_Id);
        }
        dbhelper.close();

        Intent intent = getIntent();
        // Keys must match the sender's spelling exactly, including A_Portpolio and A_Acheivement,
        // or getStringExtra returns null for that field.
        A_Name = intent.getStringExtra("A_Name");
        A_Portpolio = intent.getStringExtra("A_Portpolio");
        A_Acheivement = intent.getStringExtra("A_Acheivement");
        A_Birthdate = intent.getStringExtra("A_Birthdate");
        A_Extraactivity = intent.getStringExtra("A_Extraactivity");
        A_Photo = intent.getStringExtra("A_Photo");
        A_Photoid = intent.getStringExtra("A_Photoid");
        A_attach = intent.getStringExtra("A_attach");


        LinearLayout faq = (LinearLayout) findViewById(R.id.Layfaq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), FAQAwards.class);
                startActivity(i);
            }
        });
        LinearLayout home = (LinearLayout) findViewById(R.id.Layhome);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                // finish drops this screen from the back stack, unlike the other navigation
                // buttons, which leave it beneath the new screen.
                finish();
            }
        });
        LinearLayout LayMyVote = (LinearLayout) findViewById(R.id.LayMyVote);
        LayMyVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MyVoteList.class);
                startActivity(i);
            }
        });

        LinearLayout LayYanaEvents = (LinearLayout) findViewById(R.id.LayYanaEvents);
        LayYanaEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), AwardEvents.class);
                startActivity(i);
            }
        });

        ImageView ImgList = (ImageView) findViewById(R.id.ImgList);
        // Swaps in the list icon and darkens its label, matching the registration list screen.
        ImgList.setImageResource(R.drawable.listmy3);

        TextView iconname = (TextView) findViewById(R.id.iconname);
        iconname.setTextColor(Color.parseColor("#000000"));

        Award_Photo = (ImageView) findViewById(R.id.Award_Photo);
        Award_Photo_Id = (ImageView) findViewById(R.id.Award_Photo_Id);
        Award_Attachement = (ImageView) findViewById(R.id.Award_Attachement);


        // Glide is bound to the application context, so these loads are not tied to this
        // activity's lifecycle; each string is loaded as given, whether a URL or a path.
        Glide.with(getApplicationContext()).load(A_Photo).into(Award_Photo);
        Glide.with(getApplicationContext()).load(A_Photoid).into(Award_Photo_Id);
        Glide.with(getApplicationContext()).load(A_attach).into(Award_Attachement);


        txtawdname = (TextView) findViewById(R.id.txtawdname);
        txtportpolio = (TextView) findViewById(R.id.txtportpolio);
        txtacheivement = (TextView) findViewById(R.id.txtacheivement);
        txtbirthdate = (TextView) findViewById(R.id.txtbirthdate);
        txtextraactivity = (TextView) findViewById(R.id.txtextraactivity);


        // Text is shown exactly as received, so the birth date appears in whatever format the
        // server sent.
        txtawdname.setText(A_Name);
        txtportpolio.setText(A_Portpolio);
        txtacheivement.setText(A_Acheivement);
        txtbirthdate.setText(A_Birthdate);
        txtextraactivity.setText(A_Extraactivity);


    }
}
