/*
 * Shows one news item passed in by the launching screen as Intent extras: a headline, a
 * description, a date and an image loaded from a URL with Glide. onCreate first wires five footer
 * LinearLayouts as navigation buttons, each opening another screen and closing this one. It then
 * reads the extras "NAME", "DESC", "IMAGE" and "DATE" and fills the views with them; nothing is
 * fetched from the network here apart from the image.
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

public class News_Details extends AppCompatActivity {
    TextView Txt_descr, Txt_name, Txt_date;
    ImageView Img1;
    String NAME, DESC, IMAGE, DATE, ID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news__details);


        Txt_descr = (TextView) findViewById(R.id.Txt_descr);
        Img1 = (ImageView) findViewById(R.id.Img1);
        Txt_date = (TextView) findViewById(R.id.Txt_date);
        Txt_name = (TextView) findViewById(R.id.Txt_name);

        LinearLayout Linear_Shortlisted = (LinearLayout) findViewById(R.id.Linear_Shortlisted);
        LinearLayout Linear_News =(LinearLayout) findViewById(R.id.Linear_News);
        LinearLayout Linear_Articles =(LinearLayout) findViewById(R.id.Linear_Articles);
        LinearLayout Linear_Calculator =(LinearLayout) findViewById(R.id.Linear_Calculator);
        LinearLayout Linear_Faq =(LinearLayout) findViewById(R.id.Linear_Faq);
        // Each footer button starts its target screen and then calls finish(), so pressing Back on
        // that screen does not return to this detail page.
        Linear_Faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(News_Details.this, Faq_Property.class);
                startActivity(intent);
                finish();
            }
        });

        Linear_Shortlisted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(News_Details.this, Property_View.class);
                startActivity(intent);
                finish();
            }
        });

        Linear_News.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(News_Details.this, News.class);
                startActivity(intent);
                finish();
            }
        });

        Linear_Articles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(News_Details.this, Articles.class);
                startActivity(intent);
                finish();
            }
        });

        Linear_Calculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(News_Details.this, Emi_Calculator.class);
                startActivity(intent);
                finish();
            }
        });

        // getStringExtra returns null for any key the sender did not put. These keys are
        // uppercase, unlike the lowercase keys used by the notification screens.
        Intent i = getIntent();
        NAME = i.getStringExtra("NAME");
        DESC = i.getStringExtra("DESC");
        IMAGE = i.getStringExtra("IMAGE");
        DATE = i.getStringExtra("DATE");
        ID = i.getStringExtra("ID");

        // Glide loads IMAGE asynchronously into Img1 using the application context, so the load is
        // tied to the application's lifetime rather than to this activity's.
        Glide.with(getApplicationContext()).load(IMAGE).into(Img1);
        // The date is shown after a label, so a missing DATE extra appears through string
        // concatenation as the text "Date: null".
        Txt_date.setText("Date: "+DATE);
        Txt_descr.setText(DESC);
        Txt_name.setText(NAME);

    }
}
