/*
 * Shows one special offer. The launching intent supplies the image location in "img", the body in
 * "text" and the heading in "Title", which are placed into the views, with the image loaded by
 * Glide.
 */
package com.business.pazhipa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class Property_SpecialOfferDetails extends AppCompatActivity {


    ImageView ofrImg;
    String img,text,Title;
    TextView ofrTxt,Txt_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property__special_offer_details);

        ofrImg = (ImageView) findViewById(R.id.ofrImg);
        ofrTxt = (TextView) findViewById(R.id.ofrTxt);
        Txt_name = (TextView) findViewById(R.id.Txt_name);

        Intent i = getIntent();
        img = i.getStringExtra("img");
        text=i.getStringExtra("text");
        Title=i.getStringExtra("Title");

        ofrTxt.setText(text);
        Txt_name.setText(Title);

        // Glide loads the image off the main thread and sets it when ready. The application
        // context ties the request to the app rather than to this screen.
        Glide.with(getApplicationContext()).load(img).into(ofrImg);

    }
}
