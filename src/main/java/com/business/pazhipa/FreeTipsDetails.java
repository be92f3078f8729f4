/*
 * Shows one free tip passed in through intent extras, reusing the blog detail layout with the
 * bottom bar relabelled for tips. The FAQ button opens FAQFreetips and home opens NewDashboard.
 * Back and the list button both go through onBackPressed, which reopens FreeTips.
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

import com.bumptech.glide.Glide;

/**
 * One free tip, from the extras FreetipslListAdapter puts (ID, NAME, DATE, DESC, IMAGE), shown as
 * BlogDetails shows a blog. The list finished itself, so Back opens it afresh.
 */
public class FreeTipsDetails extends AppCompatActivity {
    TextView Txt_descr, Txt_date, Txt_name;
    ImageView Img1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The blog detail layout is shared, so the ids below are the blog's.
        setContentView(R.layout.activity_blog_details);
        Txt_descr = (TextView) findViewById(R.id.Txt_descr);
        Img1 = (ImageView) findViewById(R.id.Img1);
        Txt_date = (TextView) findViewById(R.id.Txt_date);
        Txt_name = (TextView) findViewById(R.id.Txt_name);
        Intent i = getIntent();
        Glide.with(getApplicationContext()).load(i.getStringExtra("IMAGE")).into(Img1);
        // A missing DATE extra shows as "Date: null", since concatenating a null String yields
        // "null".
        Txt_date.setText("Date: " + i.getStringExtra("DATE"));
        Txt_descr.setText(i.getStringExtra("DESC"));
        Txt_name.setText(i.getStringExtra("NAME"));

        // Swaps the bar's list icon and label from the blog's to "Free Tips".
        ImageView ImgList = (ImageView) findViewById(R.id.ImgList);
        ImgList.setImageResource(R.drawable.listmy3);
        TextView iconname = (TextView) findViewById(R.id.iconname);
        iconname.setText("Free Tips");
        iconname.setTextColor(Color.parseColor("#000000"));
        findViewById(R.id.Layfaq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), FAQFreetips.class));
            }
        });
        LinearLayout home = (LinearLayout) findViewById(R.id.Layhome);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplication(), NewDashboard.class));
                // This activity closes, so Back from the dashboard does not return to the tip.
                finish();
            }
        });
        LinearLayout LayBlog = (LinearLayout) findViewById(R.id.LayBlog);
        LayBlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routed through onBackPressed so both ways back reopen FreeTips the same way.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; FreeTips is still started afterwards, and the extra finish
        // does no harm.
        super.onBackPressed();
        startActivity(new Intent(this, FreeTips.class));
        finish();
    }
}
