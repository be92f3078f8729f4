package com.business.pazhipa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Navigation screen with three tiles. Each tile opens another screen and finishes this one, so
 * Back never returns here.
 */
public class Property_Lead extends AppCompatActivity {
    LinearLayout Linear_Myprofile,Linear_Property,Linear_Property_Lead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property__lead);

        Linear_Myprofile = (LinearLayout) findViewById(R.id.Linear_Myprofile);
        Linear_Property = (LinearLayout) findViewById(R.id.Linear_Property);
        Linear_Property_Lead = (LinearLayout) findViewById(R.id.Linear_Property_Lead);
        Linear_Myprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Property_Lead.this,Dashbord_Forth.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Property.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Property_Lead.this,New_Property.class);
                startActivity(intent);
                finish();
            }
        });
        // This tile starts a new Property_Lead and finishes the current one, which reloads the
        // screen.
        Linear_Property_Lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Property_Lead.this,Property_Lead.class);
                startActivity(intent);
                finish();
            }
        });

    }
}
