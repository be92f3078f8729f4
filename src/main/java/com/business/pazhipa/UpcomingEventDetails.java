/*
 * Shows one club event's name, date, time, address, description and image, all taken from the
 * launching intent's extras with no network call. A bar of four links sits above them. Each link
 * starts its screen and finishes this one, so Back from there skips the event.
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

/**
 * One club event, from the extras UpcomingEventListAdapter puts ("Id", "name", "date", "time",
 * "address", "img", "desc"), with the club events' bar.
 */
public class UpcomingEventDetails extends AppCompatActivity {
    TextView Txteventname, Txtdate, Txttime, Txtaddress, TxtDetails;
    ImageView Imgevent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_event_details);
        LinearLayout uevent = (LinearLayout) findViewById(R.id.uevent);
        uevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getApplication() only supplies the package for the explicit intent;
                // startActivity runs on this activity, so no new-task flag is needed.
                Intent i = new Intent(getApplication(), ClubUpcomingEvents.class);
                startActivity(i);
                // Finishing here keeps the detail screen off the back stack; the other three bar
                // links do the same.
                finish();
            }
        });
        LinearLayout myevent = (LinearLayout) findViewById(R.id.myevent);
        myevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), InterestedEvents.class);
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
                Intent i = new Intent(getApplication(), FAQHub.class);
                startActivity(i);
                finish();
            }
        });

        Txteventname = (TextView) findViewById(R.id.Txteventname);
        Txtdate = (TextView) findViewById(R.id.Txtdate);
        Txttime = (TextView) findViewById(R.id.Txttime);
        Txtaddress = (TextView) findViewById(R.id.Txtaddress);
        TxtDetails = (TextView) findViewById(R.id.TxtDetails);
        Imgevent = (ImageView) findViewById(R.id.Imgevent);

        // A missing extra comes back null, and TextView.setText shows null as empty text, so the
        // screen still opens.
        Intent intent = getIntent();
        Txteventname.setText(intent.getStringExtra("name"));
        Txtdate.setText(intent.getStringExtra("date"));
        Txttime.setText(intent.getStringExtra("time"));
        Txtaddress.setText(intent.getStringExtra("address"));
        TxtDetails.setText(intent.getStringExtra("desc"));
        // Glide fetches the image URL off the main thread and binds it into Imgevent, tied to this
        // activity's lifecycle so the load stops when the activity is destroyed.
        Glide.with(this).load(intent.getStringExtra("img")).into(Imgevent);
    }
}
