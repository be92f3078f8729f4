package com.business.pazhipa;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * One service, from the extras AllCategoryAwards1 puts (id, name, img, desc), under the channel
 * partner's bar with "New Lead" current. VendorServiceDetails shows it under the vendor's.
 */
public class CpServiceDetails extends AppCompatActivity {
    ImageView Img_service;
    TextView Txtname, Txtdesc;
    String id, name, img, desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cp_service_details);
        TextView Txt_newlead = (TextView) findViewById(R.id.Txt_newlead);
        Txt_newlead.setTextColor(Color.parseColor("#000000"));
        ImageView Img_newlead = (ImageView) findViewById(R.id.Img_newlead);
        Img_newlead.setImageResource(R.drawable.notes1);
        bar(this, R.id.home, NewDashboard.class);
        bar(this, R.id.faq, Feed_Back_Activity.class);
        bar(this, R.id.newcust, CPNewCustomer.class);
        bar(this, R.id.newlead, CPNewLead.class);
        bar(this, R.id.mylead, ChannelPartnerDashboard.class);

        Intent i = getIntent();
        id = i.getStringExtra("id");
        name = i.getStringExtra("name");
        img = i.getStringExtra("img");
        desc = i.getStringExtra("desc");
        Img_service = (ImageView) findViewById(R.id.Img_service);
        Txtname = (TextView) findViewById(R.id.Txtname);
        Txtdesc = (TextView) findViewById(R.id.Txtdesc);
        Txtname.setText(name);
        Txtdesc.setText(desc);
        Glide.with(this).load(img).into(Img_service);
    }

    /** A bar item that opens its screen in place of this one. */
    static View bar(final Activity activity, int id, final Class<?> screen) {
        View item = activity.findViewById(id);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, screen));
                activity.finish();
            }
        });
        return item;
    }

    /**
     * Points the channel partner's bar of a screen that vendors share at the vendor's screens, and
     * shows its "Open Leads" item.
     */
    static void vendorBar(Activity activity) {
        bar(activity, R.id.openlead, VendorDashboard.class).setVisibility(View.VISIBLE);
        bar(activity, R.id.newcust, VendorNewCustomer.class);
        bar(activity, R.id.newlead, VendorNewLead.class);
        bar(activity, R.id.mylead, VendorMyLead.class);
    }
}
