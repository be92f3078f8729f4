/*
 * Shows one brand's details from intent extras, without any network request. onCreate wires the
 * navigation bar, finds the text and image views, and fills them from the extras that
 * BrandListAdapter puts when its details button is pressed. The logo is loaded from its URL with
 * Glide, and the list view is hidden.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.pazhipa.Adapter.ClassifiedRequestedpersonsListAdapter;

import java.util.ArrayList;

public class BusinessDetails extends AppCompatActivity {
    ClassifiedRequestedpersonsListAdapter adapter;
    ListView list;
    TextView txtabout,txtName,txtarea,txtterms,txtbudget,txtsqftarea;
    ImageView Image;
    String B_Id;
    ProgressDialog pDialog;
    ArrayList<String> I_id = new ArrayList<>();
    ArrayList<String> I_Name = new ArrayList<>();
    ArrayList<String> I_Date = new ArrayList<>();
    ArrayList<String> I_Time = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_details);
        LinearLayout LayMyBrand=(LinearLayout) findViewById(R.id.LayMyBrand);
        // Unlike in BusinessBrand, these entries do not finish this screen, so Back from the
        // opened screen returns to the details.
        LayMyBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), MyBusinessBrand.class);
                startActivity(i);
            }
        });
        LinearLayout Layfaq=(LinearLayout) findViewById(R.id.Layfaq);
        Layfaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), BusinessFAQ.class);
                startActivity(i);
            }
        });

        LinearLayout Layhome=(LinearLayout) findViewById(R.id.Layhome);
        Layhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), NewDashboard.class);
                startActivity(i);
            }
        });
        LinearLayout LayRequested=(LinearLayout) findViewById(R.id.LayRequested);
        LayRequested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), BusinessRequested.class);
                startActivity(i);
            }
        });
        txtName=(TextView)findViewById(R.id.txtName);
        txtbudget=(TextView)findViewById(R.id.txtbudget);
        txtarea=(TextView)findViewById(R.id.txtarea);
        txtabout=(TextView)findViewById(R.id.txtabout);
        txtterms=(TextView)findViewById(R.id.txtterms);
        Image=(ImageView)findViewById(R.id.Image);
        list=(ListView) findViewById(R.id.list);
        txtsqftarea=(TextView)findViewById(R.id.txtsqftarea);



        Intent i=getIntent();
         // B_Id is kept in a field, while the other extras are locals used once to fill the views.
         // A missing extra gives null, and setText(null) shows empty text.
         B_Id=i.getStringExtra("B_Id");
        String B_Logo=i.getStringExtra("B_Logo");
        String B_Name=i.getStringExtra("B_Name");
        String B_Area=i.getStringExtra("B_Area");
        String B_About=i.getStringExtra("B_About");
        String B_Terms=i.getStringExtra("B_Terms");
        String B_Budget=i.getStringExtra("B_Budget");
        // The square-foot area arrives under the key "SqFtArea", the same key BrandListAdapter
        // uses when it builds the intent.
        String txtsqftarea1=i.getStringExtra("SqFtArea");
        txtName.setText(B_Name);
        txtbudget.setText(B_Budget);
        txtarea.setText(B_Area);
        txtabout.setText(B_About);
        txtterms.setText(B_Terms);
        txtsqftarea.setText(txtsqftarea1);
        // Glide loads the logo asynchronously, and the load is tied to this activity's lifecycle.
        Glide.with(this).load(B_Logo).into(Image);
        // The list view is hidden and receives no adapter in onCreate.
        list.setVisibility(View.GONE);

    }
}
