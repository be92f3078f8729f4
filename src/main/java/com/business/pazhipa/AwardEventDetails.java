/*
 * Shows the details of one award event passed in by the events list. The values come from the
 * Intent extras "Id", "Name", "Date", "Time", "Address", "Details" and "Image". They go into five
 * text views and one image view, with Glide loading the image. The four bottom-bar layouts behave
 * differently. FAQ and my-vote open on top of this screen, so Back returns here. Home and awards
 * call finish(), which removes this screen.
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

public class AwardEventDetails extends AppCompatActivity {
    /**
     * Each field holds one string extra, read once in onCreate.
     */
    String Id,Name,Date,Time,Address,Details,Image;
    TextView Txteventname,Txtdate,Txttime,Txtaddress,TxtDetails;
    ImageView Imgevent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_event_details);
        Intent intent = getIntent();

        // The same four-item bar, with the same targets and finish() behaviour, is set up in
        // AwardEvents.
        LinearLayout faq= (LinearLayout) findViewById(R.id.Layfaq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getApplicationContext(),FAQAwards.class);
                startActivity(i);
            }
        });
        LinearLayout home= (LinearLayout) findViewById(R.id.Layhome);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getApplication() is used as the Context here, while the FAQ and vote listeners
                // use getApplicationContext().
                Intent i=new Intent(getApplication(),NewDashboard.class);
                startActivity(i);
                finish();

            }
        });
        LinearLayout LayMyVote= (LinearLayout) findViewById(R.id.LayMyVote);
        LayMyVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),MyVoteList.class);
                startActivity(i);
            }
        });
        LinearLayout Lay_awards= (LinearLayout) findViewById(R.id.Lay_awards);
        Lay_awards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplication(),Awards.class);
                startActivity(i);
                finish();

            }
        });



        // These keys are case-sensitive and must match what the events list puts on the Intent. A
        // missing key leaves the field null.
        Id =  intent.getStringExtra("Id");
        Name =  intent.getStringExtra("Name");
        Date =  intent.getStringExtra("Date");
        Time =  intent.getStringExtra("Time");
        Address =  intent.getStringExtra("Address");
        Details =  intent.getStringExtra("Details");
        Image =  intent.getStringExtra("Image");

        Txteventname=(TextView)findViewById(R.id.Txteventname);
        Txtdate=(TextView)findViewById(R.id.Txtdate);
        Txttime=(TextView)findViewById(R.id.Txttime);
        Txtaddress=(TextView)findViewById(R.id.Txtaddress);
        TxtDetails=(TextView)findViewById(R.id.TxtDetails);

        Imgevent=(ImageView) findViewById(R.id.Imgevent);

        Txteventname.setText(Name);
        TxtDetails.setText(Details);
        Txtdate.setText(Date);
        Txttime.setText(Time);
        Txtaddress.setText(Address);

        // Passing the activity ties the Glide load to this screen's lifecycle, so it is not kept
        // alive after the activity is destroyed.
        Glide.with(this).load(Image).into(Imgevent);
    }
}
