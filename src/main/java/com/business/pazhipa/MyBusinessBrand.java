/*
 * Lists the brands that belong to the signed-in user. onCreate wires the business-section footer
 * buttons, reads the user id from the local SQLite store, and calls List, which POSTs that id to a
 * web service. The success listener parses the "product_category" array into eight parallel lists,
 * one index per brand, and gives them to MyBrandListAdapter for the ListView. A non-cancelable
 * progress dialog covers the request, and either listener dismisses it. onDestroy stops the stored
 * request queue.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.MyBrandListAdapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBusinessBrand extends AppCompatActivity {
    SQLiteAdapter dbhelper;
    /**
     * Taken from the last row of the local employee table and sent as the au_id parameter. It
     * stays null if the table is empty.
     */
    String au_id;
    ProgressDialog pDialog;
    MyBrandListAdapter adapter;
    ListView mybusinesslist;
    /**
     * The eight lists are parallel: index i in each one is the same brand. List replaces them with
     * fresh lists before each request.
     */
    ArrayList<String> B_Id = new ArrayList<>();
    ArrayList<String> B_Logo = new ArrayList<>();
    ArrayList<String> B_Name = new ArrayList<>();
    ArrayList<String> B_Area = new ArrayList<>();
    ArrayList<String> B_About = new ArrayList<>();
    ArrayList<String> B_Terms = new ArrayList<>();
    ArrayList<String> B_Budget = new ArrayList<>();
    ArrayList<String> SqFtArea = new ArrayList<>();
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_business_brand);
        LinearLayout LayMyBrand = (LinearLayout) findViewById(R.id.LayMyBrand);
        // Starts this same activity again and finishes the current one, which reloads the list
        // from the service.
        LayMyBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),MyBusinessBrand.class);
                startActivity(i);
                finish();

            }
        });
        LinearLayout Layfaq = (LinearLayout) findViewById(R.id.Layfaq);
        Layfaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),BusinessFAQ.class);
                startActivity(i);
                finish();

            }
        });
        LinearLayout Layhome = (LinearLayout) findViewById(R.id.Layhome);
        // Like the other footer buttons, this starts its screen and finishes this one, so Back
        // does not come back here.
        Layhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),NewDashboard.class);
                startActivity(i);
                finish();

            }
        });
        LinearLayout LayRequested = (LinearLayout) findViewById(R.id.LayRequested);
        LayRequested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),BusinessRequested.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout Layfran = (LinearLayout) findViewById(R.id.Layfran);
        Layfran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplication(),BusinessBrand.class);
                startActivity(i);
                finish();

            }
        });

        // Marks the My List footer tab as selected with its icon and a black label.
        ImageView imgMylist = (ImageView) findViewById(R.id.ImgMylist);
        imgMylist.setImageResource(R.drawable.listmyy);
        TextView TxtMylist = (TextView) findViewById(R.id.TxtMylist);
        TxtMylist.setTextColor(Color.parseColor("#000000"));

        dbhelper = new SQLiteAdapter(getApplication());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // Every iteration overwrites au_id, so the last row wins.
        for (int i = 0; i < userdata.size(); i++) {
            au_id = userdata.get(i).getEMPID();
            System.out.println("Status=="+au_id);
        }
        dbhelper.close();
        mybusinesslist = (ListView) findViewById(R.id.mybusinesslist);
        // Called after mybusinesslist is bound, because the success listener sets its adapter.
        List();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Shows the blocking dialog, resets the lists so the adapter sees only this response's rows,
     * and queues the POST.
     */
    private void List() {
        pDialog = new ProgressDialog(MyBusinessBrand.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        B_Id = new ArrayList<String>();
        B_Logo = new ArrayList<String>();
        B_Name = new ArrayList<String>();
        B_Area = new ArrayList<String>();
        B_About = new ArrayList<String>();
        B_Terms = new ArrayList<String>();
        B_Budget = new ArrayList<String>();
        SqFtArea = new ArrayList<String>();

        Map<String, String> params = new HashMap<String, String>();
        params.put("au_id", au_id);

        // A new queue is created on each call and replaces the stored one, so onDestroy stops only
        // the latest queue.
        requestQueue = Volley.newRequestQueue(MyBusinessBrand.this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,"http://service.example/pazhipa/web_services/my_business_class_list_v3.php?", params, createRequestSuccessListener_List(), createRequestErrorListener_List());

        requestQueue.add(jsObjRequest);

    }
    private Response.ErrorListener createRequestErrorListener_List() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the error is logged and the dialog is closed. No adapter is set, so
                // the list stays empty.
                Log.i("##", "##" + error.toString());
                if (pDialog.isShowing())
                    pDialog.dismiss();
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListener_List() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + response.toString());

                try {
                    // The local variable names do not follow the keys. What goes into each list is
                    // fixed by the key read: B_Logo gets fb_brand_logo, B_Name gets fb_brand_name,
                    // B_Area gets fb_expected_area, and so on down to SqFtArea getting fb_sq_feet.
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##CAtegory==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String catid = jobj.getString("fb_id");
                        String catname = jobj.getString("fb_brand_logo");
                        String Catimage = jobj.getString("fb_brand_name");
                        String cDesc = jobj.getString("fb_expected_area");
                        String carea = jobj.getString("fb_about_brand");
                        String Cbudget = jobj.getString("fb_terms_cond");
                        String C_noofperson1 = jobj.getString("fb_budget");
                        String SqFtArea1 = jobj.getString("fb_sq_feet");

                        B_Id.add(catid);
                        B_Logo.add(catname);
                        B_Name.add(Catimage);
                        B_Area.add(cDesc);
                        B_About.add(carea);
                        B_Terms.add(Cbudget);
                        B_Budget.add(C_noofperson1);
                        SqFtArea.add(SqFtArea1);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Built even after a parse failure, so the list shows whatever rows were parsed,
                // possibly none. The argument order must match MyBrandListAdapter's constructor.
                adapter = new MyBrandListAdapter(MyBusinessBrand.this, B_Id, B_Logo,
                        B_Name, B_Area, B_About,B_Terms,B_Budget,SqFtArea);
                mybusinesslist.setAdapter(adapter);

            }
        };
    }
}
