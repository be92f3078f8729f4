/*
 * Shows the full details of one brand interest record passed in through the launching Intent,
 * under the shared bottom navigation bar. onCreate wires each tab to open its screen and finish
 * this one, binds the text views and the image view, then copies the Intent extras straight into
 * them, loading the logo with Glide. No data is requested here other than the logo image.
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

public class BusinessRequestedDetails extends AppCompatActivity {
    TextView txtName,txtbudget,txtarea,txtabout,txtterms,txtsqftarea,txtInterested;
    ImageView Image;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_requested_details);
        LinearLayout LayMyBrand = (LinearLayout)findViewById(R.id.LayMyBrand);
        // Every tab starts its screen and finishes this one, so going back from the new screen
        // does not return to these details.
        LayMyBrand.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), MyBusinessBrand.class);

                startActivity(i);


                // close this activity

                finish();

            }
        });
        LinearLayout Layfaq = (LinearLayout)findViewById(R.id.Layfaq);
        Layfaq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), BusinessFAQ.class);

                startActivity(i);


                // close this activity

                finish();

            }
        });
        LinearLayout Layhome = (LinearLayout)findViewById(R.id.Layhome);
        Layhome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), NewDashboard.class);

                startActivity(i);


                // close this activity

                finish();

            }
        });
        LinearLayout LayRequested = (LinearLayout)findViewById(R.id.LayRequested);
        LayRequested.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), BusinessRequested.class);

                startActivity(i);


                // close this activity

                finish();

            }
        });
        LinearLayout Layfran = (LinearLayout)findViewById(R.id.Layfran);
        Layfran.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplication(), BusinessBrand.class);
                startActivity(i);
                finish();
            }
        });
        // All views are looked up before the extras are read, since each extra is written into one
        // of them right after.
        txtName=(TextView)findViewById(R.id.txtName);
        txtbudget=(TextView)findViewById(R.id.txtbudget);
        txtarea=(TextView)findViewById(R.id.txtarea);
        txtabout=(TextView)findViewById(R.id.txtabout);
        txtterms=(TextView)findViewById(R.id.txtterms);
        Image=(ImageView)findViewById(R.id.Image);
        txtInterested=(TextView)findViewById(R.id.txtInterested);
        txtsqftarea=(TextView)findViewById(R.id.txtsqftarea);
        // The extra keys must match those used by whichever screen starts this one; getStringExtra
        // returns null for any key that was not set.
        Intent i=getIntent();
        String B_Id=i.getStringExtra("B_Id");
        String B_Logo=i.getStringExtra("B_Logo");
        String B_Name=i.getStringExtra("B_Name");
        String B_Area=i.getStringExtra("B_Area");
        String B_About=i.getStringExtra("B_About");
        String B_Terms=i.getStringExtra("B_Terms");
        String B_Budget=i.getStringExtra("B_Budget");
        String B_Interested=i.getStringExtra("B_Interested");
        String Sqftarea=i.getStringExtra("SqFtArea");
        txtName.setText(B_Name);
        txtbudget.setText(B_Budget);
        txtarea.setText(B_Area);
        txtabout.setText(B_About);
        txtterms.setText(B_Terms);
        txtsqftarea.setText(Sqftarea);
        // B_Logo is handed to Glide as the image source, so it must be a value Glide can load,
        // such as a URL, and the image is loaded off the main thread into Image.
        Glide.with(BusinessRequestedDetails.this).load(B_Logo).into(Image);
        // The value is shown after a fixed label, e.g. X becomes "Interested Person=X"; a missing
        // extra is concatenated as the text "null".
        txtInterested.setText("Interested Person="+B_Interested);
    }
}
