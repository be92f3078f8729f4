/*
 * Shows one article passed in by the screen that opened it. onCreate reads the name, description,
 * image address and date from string extras on the starting Intent, puts them into three text
 * views and loads the image with Glide. It also wires five bottom-bar layouts. Each one starts
 * another screen and then finishes this one, so Back from the new screen does not return to this
 * article.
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
 * Holds no state beyond the views and the extras read once in onCreate.
 */
public class Articles_Details extends AppCompatActivity {
    TextView Txt_name,Txt_date,Txt_descr;
    ImageView Img1;
    /**
     * Filled from the Intent extras in onCreate. A key the sender did not put gives null.
     */
    String NAME, DESC, IMAGE, DATE, ID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles__details);
        Txt_descr = (TextView) findViewById(R.id.Txt_descr);
        Img1 = (ImageView) findViewById(R.id.Img1);
        Txt_date = (TextView) findViewById(R.id.Txt_date);
        Txt_name = (TextView) findViewById(R.id.Txt_name);
        LinearLayout Linear_Shortlisted = (LinearLayout) findViewById(R.id.Linear_Shortlisted);
        LinearLayout Linear_News = (LinearLayout) findViewById(R.id.Linear_News);
        LinearLayout Linear_Articles = (LinearLayout) findViewById(R.id.Linear_Articles);
        LinearLayout Linear_Calculator = (LinearLayout) findViewById(R.id.Linear_Calculator);
        // All five navigation listeners follow the same order: start the target screen, then call
        // finish(). This keeps the article off the back stack.
        Linear_Shortlisted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Articles_Details.this, Property_View.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_News.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Articles_Details.this, News.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Articles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Articles_Details.this, Articles.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Calculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Articles_Details.this, Emi_Calculator.class);
                startActivity(intent);
                finish();
            }
        });
        LinearLayout Linear_Faq = (LinearLayout) findViewById(R.id.Linear_Faq);
        Linear_Faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Articles_Details.this, Faq_Property.class);
                startActivity(intent);
                finish();
            }
        });

        // These keys are upper case and must match the sender's putExtra keys exactly.
        // AwardEventDetails uses a different, mixed-case set of keys.
        Intent i = getIntent();
        NAME = i.getStringExtra("NAME");
        DESC = i.getStringExtra("DESC");
        IMAGE = i.getStringExtra("IMAGE");
        DATE = i.getStringExtra("DATE");
        ID = i.getStringExtra("ID");



        // Using the application context ties the Glide request to the app's lifetime rather than
        // to this activity.
        Glide.with(getApplicationContext()).load(IMAGE).into(Img1);
        // Only the date gets a label prefix; the name and description are shown as received.
        Txt_date.setText("Date: "+DATE);
        Txt_descr.setText(DESC);
        Txt_name.setText(NAME);


    }
}
