/*
 * Shows the details of one classified listing passed in by the starting Intent, plus a bar of
 * shortcuts to other classified screens and the dashboard. onCreate wires each shortcut to start
 * its screen and finish this one, then copies seven string extras into fields, loads the image
 * through Glide and puts the text into its views. Nothing is fetched or stored here, so the screen
 * shows only what the caller supplies in the extras.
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

public class ClassifiedDetails extends AppCompatActivity {

    /**
     * Filled once from Intent extras in onCreate; a missing extra leaves its field null.
     */
    String C_title, C_image, C_Desc, C_Area, Address,C_SqFrArea, C_budget;
    TextView txtname, txtarea, txtdesc, txtbudget, Txtaddress,TxtSqarea;
    ImageView image;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classified_details);

        // Every shortcut finishes this screen after starting the next one, so pressing back never
        // returns to these details.
        LinearLayout LayRequestd = (LinearLayout) findViewById(R.id.LayRequestd);
        LayRequestd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ClassifiedOwnRequestedList.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout faq = (LinearLayout) findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), FAQClassified.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout LayMyClassified = (LinearLayout) findViewById(R.id.LayMyClassified);
        LayMyClassified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MyClassifiedClist.class);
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
        LinearLayout classify = (LinearLayout) findViewById(R.id.classify);
        classify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), Classified.class);
                startActivity(i);
                finish();
            }
        });

        image = (ImageView) findViewById(R.id.image);
        txtname = (TextView) findViewById(R.id.txtname);
        txtarea = (TextView) findViewById(R.id.txtarea);
        Txtaddress = (TextView) findViewById(R.id.Txtaddress);
        txtbudget = (TextView) findViewById(R.id.txtbudget);
        txtdesc = (TextView) findViewById(R.id.txtdesc);
        TxtSqarea = (TextView) findViewById(R.id.TxtSqarea);

        // These keys must match the ones the caller puts; the address arrives under "C_address"
        // but is stored in Address.
        Intent i = getIntent();
        C_title = i.getStringExtra("C_title");
        C_image = i.getStringExtra("C_image");
        C_Desc = i.getStringExtra("C_Desc");
        C_Area = i.getStringExtra("C_Area");
        C_budget = i.getStringExtra("C_budget");
        Address = i.getStringExtra("C_address");
        C_SqFrArea = i.getStringExtra("C_SqFrArea");

        // Glide loads C_image asynchronously into the view; using the application context ties the
        // request to the application's lifetime rather than this activity's.
        Glide.with(getApplicationContext()).load(C_image).into(image);

        // A null extra passed to setText shows an empty view rather than throwing.
        txtarea.setText(C_Area);
        txtname.setText(C_title);
        txtdesc.setText(C_Desc);
        txtbudget.setText(C_budget);
        Txtaddress.setText(Address);
        TxtSqarea.setText(C_SqFrArea);

    }
}
