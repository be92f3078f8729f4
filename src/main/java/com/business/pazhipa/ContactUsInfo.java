/*
 * Shows one contact card. The heading, description and image URL are read from the starting
 * intent, the two texts are set, and Glide loads the image into the view. A missing extra comes
 * back null. Glide is given the application context, so the image load is not tied to this
 * activity's lifecycle.
 */
package com.business.pazhipa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * One contact card, from the extras its list row puts (Property_Feedback_Adapter, AboutUsAdapter):
 * "heading", "desc" and "image".
 */
public class ContactUsInfo extends AppCompatActivity {

    TextView Txt_Heading, Txt_Descerption;
    ImageView Img_about;
    String HEADING, DESC, IMAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us_info);

        Txt_Heading = (TextView) findViewById(R.id.Txt_Heading);
        Txt_Descerption = (TextView) findViewById(R.id.Txt_Descerption);
        Img_about = (ImageView) findViewById(R.id.Img_about);

        Intent i = getIntent();
        HEADING = i.getStringExtra("heading");
        DESC = i.getStringExtra("desc");
        IMAGE = i.getStringExtra("image");

        Txt_Heading.setText(HEADING);
        Txt_Descerption.setText(DESC);
        Glide.with(getApplicationContext()).load(IMAGE).into(Img_about);
    }
}
