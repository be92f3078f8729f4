/*
 * Shows the details of one business listing, passed in through the launching Intent's extras, and
 * loads the list of people who requested it from a web service. onCreate wires five navigation
 * tabs, fills the text views and logo from the extras, and only then calls List(), because List()
 * sends B_Id. List() shows a blocking progress dialog, resets the four row lists and posts the id
 * through a Volley queue. The success listener fills those lists from the JSON reply and binds
 * them to the list view. The error listener only logs and closes the dialog.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.bumptech.glide.Glide;
import com.business.pazhipa.Adapter.ClassifiedRequestedpersonsListAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds its row data in fields, so the listeners created in List() can fill them after onCreate
 * has returned.
 */
public class MyBusinessKistDetails extends AppCompatActivity {

    /**
     * B_Id comes from the "B_Id" extra and is the only value sent to the server, under the key
     * "fb_id".
     */
    String B_Id,SqFtArea;
    TextView txtName,txtbudget,txtarea,txtabout,txtterms,text2,txtsqftarea;
    ImageView Image;
    ProgressDialog pDialog;
    /**
     * Set by the success listener to the reply's string form, which is then compared with a fixed
     * text to decide whether text2 is hidden.
     */
    String length1;
    ListView list;
    /**
     * I_id, I_Name, I_Date and I_Time are parallel lists: index n of each describes the same
     * requester row, so they must always grow together.
     */
    ArrayList<String> I_id = new ArrayList<>();
    ArrayList<String> I_Name = new ArrayList<>();
    ArrayList<String> I_Date = new ArrayList<>();
    ArrayList<String> I_Time = new ArrayList<>();
    ClassifiedRequestedpersonsListAdapter adapter;
    /**
     * Created on the first List() call and reused by later calls.
     */
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_business_kist_details);

        // Each tab starts its target screen and finishes this one, so Back does not return here.
        LinearLayout LayMyBrand = (LinearLayout)findViewById(R.id.LayMyBrand);
        LayMyBrand.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(),
                        MyBusinessBrand.class);

                startActivity(i);
                finish();
            }
        });

        LinearLayout Layfaq = (LinearLayout)findViewById(R.id.Layfaq);
        Layfaq.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(),
                        BusinessFAQ.class);

                startActivity(i);
                finish();
            }
        });

        LinearLayout Layhome = (LinearLayout)findViewById(R.id.Layhome);
        Layhome.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                Intent i = new Intent(getApplicationContext(),
                        NewDashboard.class);

                startActivity(i);
                finish();
            }
        });

        LinearLayout LayRequested = (LinearLayout)findViewById(R.id.LayRequested);
        LayRequested.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(),
                        BusinessRequested.class);

                startActivity(i);
                finish();
            }
        });


        LinearLayout Layfran = (LinearLayout)findViewById(R.id.Layfran);
        Layfran.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent i = new Intent(getApplication(),
                        BusinessBrand.class);

                startActivity(i);
                finish();
            }
        });

        txtName=(TextView)findViewById(R.id.txtName);
        txtbudget=(TextView)findViewById(R.id.txtbudget);
        txtarea=(TextView)findViewById(R.id.txtarea);
        txtabout=(TextView)findViewById(R.id.txtabout);
        txtterms=(TextView)findViewById(R.id.txtterms);
        Image=(ImageView)findViewById(R.id.Image);
        list=(ListView)findViewById(R.id.list);
        text2=(TextView) findViewById(R.id.text2);
        txtsqftarea=(TextView) findViewById(R.id.txtsqftarea);


        // All display values come from extras, and the screen never reloads the business itself;
        // only the requester list is fetched.
        Intent i=getIntent();
        B_Id=  i.getStringExtra("B_Id");
        String B_Logo=i.getStringExtra("B_Logo");
        String B_Name=i.getStringExtra("B_Name");
        String B_Area=i.getStringExtra("B_Area");
        String B_About=i.getStringExtra("B_About");
        String B_Terms=i.getStringExtra("B_Terms");
        String B_Budget=i.getStringExtra("B_Budget");
        SqFtArea=i.getStringExtra("SqFtArea");
        txtName.setText(B_Name);
        txtbudget.setText(B_Budget);
        txtarea.setText(B_Area);
        txtabout.setText(B_About);
        txtterms.setText(B_Terms);
        txtsqftarea.setText(SqFtArea);
        // Glide loads the logo asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this).load(B_Logo).into(Image);

        List();
    }
    private void List() {
        // Not cancelable, so only the success or error listener can close it.
        pDialog = new ProgressDialog(MyBusinessKistDetails.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // Fresh lists are made on each call so a repeat call does not append to rows from an
        // earlier reply.
        I_id = new ArrayList<String>();
        I_Name = new ArrayList<String>();
        I_Date = new ArrayList<String>();
        I_Time = new ArrayList<String>();

        Map<String, String> params = new HashMap<String, String>();
        params.put("fb_id",B_Id);
        System.out.println("##B_Id=="+B_Id);
        // One RequestQueue is created for this activity and stopped in onDestroy.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,"https://backend.example/pazhipa/web_services/view_business_requested_list_v3.php?",
                params,
                createRequestSuccessListener_List(),createRequestErrorListener_List());
        // Volley runs the request off the main thread and calls the listeners back on the main
        // thread, so they can touch views directly.
        requestQueue.add(jsObjRequest);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's worker threads once the activity is gone.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    private Response.ErrorListener createRequestErrorListener_List() {
        return new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                // The isShowing check keeps a repeat dismiss harmless.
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
                length1 = response.toString();
                try {
                    // getJSONArray throws if "product_category" is missing or is not an array. The
                    // catch then leaves the lists empty, and an empty list is still bound below.
                    JSONArray data1 = response.getJSONArray("product_category");
                    int aa = data1.length();
                    System.out.println("##DATALength=="+aa);

                    System.out.print("##CAtegory=="+data1);

                    // Each element maps iu_id to I_id, au_name to I_Name, iu_date to I_Date and
                    // au_mobile_no to I_Time. All four reads come before any add, so a missing key
                    // stops the loop with the lists still equal in length. For example, if element
                    // 2 of 3 lacks au_name, only row 1 is shown.
                    for (int i1 = 0; i1 < data1.length(); i1++) {
                        JSONObject jobj = data1.getJSONObject(i1);

                        String catid = jobj.getString("iu_id");
                        String catname = jobj.getString("au_name");
                        String Catimage = jobj.getString("iu_date");
                        String cDesc = jobj.getString("au_mobile_no");
                        I_id.add(catid);
                        I_Date.add(Catimage);
                        I_Name.add(catname);
                        I_Time.add(cDesc);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Built after the try block, so it runs whether or not parsing failed.
                adapter = new ClassifiedRequestedpersonsListAdapter(MyBusinessKistDetails.this,I_id,I_Name,I_Date,I_Time);
                list.setAdapter(adapter);

                // Hides text2 when the response text matches an empty-body parse error message
                if (length1
                        .equals("com.android.volley.ParseError: org.json.JSONException: End of input at character 1 of")) {
                    text2.setVisibility(View.GONE);


                }
            }
        };
    }
}
