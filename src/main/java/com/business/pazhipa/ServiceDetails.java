/*
 * Shows one service's name, description and picture, read from the launching intent's extras and
 * set once in onCreate; Glide fetches the picture into Img_service.
 */
package com.business.pazhipa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * One service, from the extras its list row puts (AllCategoryAwards): "name", "img" and "desc".
 */
public class ServiceDetails extends AppCompatActivity {
    TextView Txtname, Txtdesc;
    ImageView Img_service;
    String name, img, desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_details);
        Txtname = (TextView) findViewById(R.id.Txtname);
        Txtdesc = (TextView) findViewById(R.id.Txtdesc);
        Img_service = (ImageView) findViewById(R.id.Img_service);

        Intent i = getIntent();
        name = i.getStringExtra("name");
        img = i.getStringExtra("img");
        desc = i.getStringExtra("desc");

        Txtname.setText(name);
        Txtdesc.setText(desc);
        // Glide is bound to the application context, so the load is not tied to this screen's
        // lifecycle; img is passed on as given.
        Glide.with(getApplicationContext()).load(img).into(Img_service);
    }
}
