/*
 * Shows one blog post whose name, description, date and image arrive as string extras of the
 * launching Intent, under a navigation bar. The bar highlights its Blogs entry and links to the
 * blog FAQ, the dashboard and the blog list. Back navigation is overridden so that leaving this
 * screen always opens the blog list.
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

public class BlogDetails extends AppCompatActivity {
    TextView Txt_descr,Txt_date,Txt_name;
    ImageView Img1;
    /**
     * These fields are filled from Intent extras with the same key names, for example "NAME" and
     * "DATE".
     */
    String NAME,DESC,DATE,IMAGE,ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_details);
        Txt_descr=(TextView)findViewById(R.id.Txt_descr);
        Img1=(ImageView)findViewById(R.id.Img1);
        Txt_date=(TextView)findViewById(R.id.Txt_date);
        Txt_name=(TextView)findViewById(R.id.Txt_name);
        Intent i = getIntent();
        NAME=i.getStringExtra("NAME");
        DESC=i.getStringExtra("DESC");
        IMAGE=i.getStringExtra("IMAGE");
        DATE=i.getStringExtra("DATE");
        ID=i.getStringExtra("ID");
        Glide.with(getApplicationContext()).load(IMAGE).into(Img1);
        // The date is shown with a fixed prefix; a missing DATE extra makes the concatenation
        // produce "Date: null".
        Txt_date.setText("Date: "+DATE);
        Txt_descr.setText(DESC);
        Txt_name.setText(NAME);
        LinearLayout faq = (LinearLayout) findViewById (R.id.Layfaq);
        // This listener does not call finish(), so the post stays on the back stack and back from
        // the FAQ returns to it.
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getApplicationContext(),BlogsFAQ.class);
                startActivity(i);
            }
        });

        // These lines mark the bar's list entry as the current section by giving it the listmy3
        // icon and a black "Blogs" label.
        ImageView ImgList = (ImageView) findViewById (R.id.ImgList);
        ImgList.setImageResource(R.drawable.listmy3);
        TextView iconname= (TextView) findViewById (R.id.iconname);
        iconname.setText("Blogs");
        iconname.setTextColor(Color.parseColor("#000000"));
        LinearLayout home = (LinearLayout) findViewById (R.id.Layhome);
        home.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                Intent i=new Intent(getApplication(),NewDashboard.class);
                startActivity(i);
                finish();

            }
        });
        LinearLayout LayBlog = (LinearLayout) findViewById (R.id.LayBlog);

        LayBlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getApplicationContext(),Blogs.class);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * super.onBackPressed() finishes this activity, and Blogs is then started explicitly. Back
     * therefore lands on a fresh blog list even when this screen was not opened from that list.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent i=new Intent(this,Blogs.class);
        startActivity(i);
        finish();

    }
}
