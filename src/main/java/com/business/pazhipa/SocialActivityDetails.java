/*
 * Shows one social activity whose fields arrive as Intent extras, plus the same bottom bar as the
 * list screen. The text extras go straight into the TextViews, and Glide loads the image extra.
 */
package com.business.pazhipa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class SocialActivityDetails extends AppCompatActivity {
    ImageView Imgevent;
    TextView Txteventname,Txtdate,Txttime,Txtaddress,TxtDescr;
    String Id,Name,S_Image,S_Llocation,S_Date,S_Time,S_Desc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_social_activity_details);
        LinearLayout requirement=(LinearLayout)findViewById(R.id.requirement);
        requirement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As on the list screen, the requirement, home and suggestion items finish this
                // screen after starting their target.
                Intent i=new Intent(getApplication(),WepunekarSocial.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout home=(LinearLayout)findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplication(),NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout suggestion=(LinearLayout) findViewById(R.id.suggestion);
        suggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent i=new Intent(getApplication(),SocialSuggestion.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout social=(LinearLayout) findViewById(R.id.social);
        social.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the other bar items, this one does not call finish, so this details
                // screen stays on the back stack under the new list.
                Intent i=new Intent(getApplication(),SocialActivity.class);
                startActivity(i);
            }
        });
        // Get the widgets reference from XML layout
        Txtaddress = (TextView) findViewById(R.id.Txtaddress);
        TxtDescr = (TextView) findViewById(R.id.TxtDescr);
        Txttime = (TextView) findViewById(R.id.Txttime);
        Txtdate = (TextView) findViewById(R.id.Txtdate);
        Txteventname = (TextView) findViewById(R.id.Txteventname);
        Imgevent=(ImageView)findViewById(R.id.Imgevent);

        // A missing extra gives null, and setText(null) shows an empty field.
        Intent i=getIntent();
        Id=i.getStringExtra("Id");
        Name=i.getStringExtra("Name");
        S_Image=i.getStringExtra("S_Image");
        S_Llocation=i.getStringExtra("S_Llocation");
        S_Date=i.getStringExtra("S_Date");
        S_Time=i.getStringExtra("S_Time");
        S_Desc=i.getStringExtra("S_Desc");

        Txtaddress.setText(S_Llocation);
        Txteventname.setText(Name);
        Txtdate.setText(S_Date);
        Txttime.setText(S_Time);
        TxtDescr.setText(S_Desc);

        // Glide is given the application context, so the load is tied to the app's lifecycle, not
        // this activity's. The extra is passed to load unchanged.
        Glide.with(getApplicationContext()).load(S_Image).into(Imgevent);
    }
}
