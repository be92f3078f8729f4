/*
 * Shows one special offer from Intent extras: a title, a body text and an image.
 */
package com.business.pazhipa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class SpecialOfferDetails extends AppCompatActivity {
    ImageView ofrImg;
    TextView ofrTxt,Txt_name;
    String img,text,Title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_offer_details);
        // Get the widgets reference from XML layout
        ofrImg = (ImageView) findViewById(R.id.ofrImg);
        ofrTxt = (TextView) findViewById(R.id.ofrTxt);
        Txt_name = (TextView) findViewById(R.id.Txt_name);
        Intent i=getIntent();
        img=i.getStringExtra("img");
        text=i.getStringExtra("text");
        Title=i.getStringExtra("Title");

        ofrTxt.setText(text);
        Txt_name.setText(Title);
        // Glide loads the "img" extra as given. It uses the application context, so the request is
        // not bound to this activity's lifecycle.
        Glide.with(getApplicationContext()).load(img).into(ofrImg);
    }
}
