/*
 * Shows the details of one award, taken from string extras of the launching Intent, together with
 * a bar of navigation entries. onCreate first gives each bar entry a click listener that opens
 * another activity. It then reads the award fields from the Intent, writes them into the text
 * views and loads the logo image. Nothing is fetched from a network API here: every shown value
 * comes from the Intent, and the only outside call is Glide's image load.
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

public class Awards_Details extends AppCompatActivity {
    TextView A_Name, Txt_Votedae, Txt_Reg_Closingdate, Txt_Companyname, Txt_Awardyear;
    String Award_Name;
    String Award_Year;
    /**
     * These hold the launching Intent's string extras; getStringExtra returns null for any key the
     * sender left out, so a field may be null.
     */
    String Reg_close_date, Vot_close_date, Description, Award_Logo;
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awards__details);
        // Every bar listener starts its target activity and then calls finish(), so this screen is
        // removed from the back stack and pressing back in the target does not return to it.
        LinearLayout LayRequestd = (LinearLayout) findViewById (R.id.LayRequestd);
        LayRequestd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getApplicationContext(),ClassifiedOwnRequestedList.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout faq = (LinearLayout) findViewById (R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getApplicationContext(),FAQClassified.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout LayMyClassified = (LinearLayout) findViewById (R.id.LayMyClassified);
        LayMyClassified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getApplicationContext(),MyClassifiedClist.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout home = (LinearLayout) findViewById (R.id.home);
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

        LinearLayout classify = (LinearLayout) findViewById (R.id.classify);
        classify.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                Intent i=new Intent(getApplication(),Classified.class);
                startActivity(i);
                finish();

            }
        });
        // The extra keys must match exactly, including case, the keys the launching activity used
        // when it filled the Intent; a mismatched key reads as null.
        Intent intent = getIntent();
        Reg_close_date = intent.getStringExtra("Reg_close_date");
        Vot_close_date = intent.getStringExtra("Vot_close_date");
        Award_Name = intent.getStringExtra("Award_Name");
        Award_Year = intent.getStringExtra("Award_Year");
        Award_Logo = intent.getStringExtra("Award_Logo");
        Description = intent.getStringExtra("Description");
        A_Name = (TextView) findViewById(R.id.A_Name);
        Txt_Votedae = (TextView) findViewById(R.id.Txt_Votedae);
        Txt_Reg_Closingdate = (TextView) findViewById(R.id.Txt_Reg_Closingdate);
        Txt_Companyname = (TextView) findViewById(R.id.Txt_Companyname);
        Txt_Awardyear = (TextView) findViewById(R.id.Txt_Awardyear);
        image = (ImageView) findViewById (R.id.image);
        // A null value passed to setText leaves the view showing empty text rather than failing,
        // so a missing extra only blanks its field.
        A_Name.setText(Award_Name);
        Txt_Votedae.setText(Vot_close_date);
        Txt_Reg_Closingdate.setText(Reg_close_date);
        Txt_Awardyear.setText(Award_Year);
        // Glide loads the logo string (a URL or path) asynchronously into the image view; because
        // it is bound to the application context, the request follows the application lifecycle
        // rather than this activity's.
        Glide.with(getApplicationContext()).load(Award_Logo).into(image);
    }
}
