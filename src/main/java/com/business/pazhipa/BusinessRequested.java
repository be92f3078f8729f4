/*
 * Lists the brand interest records tied to the locally stored user, read from a web service, under
 * the same bottom navigation bar as the other business screens. onCreate wires the tabs,
 * highlights the Requested tab, reads the user id from the local SQLite employee table and then
 * calls List. List shows a blocking progress dialog, resets nine parallel lists and posts au_id to
 * the service. The success listener fills the lists row by row and binds them to
 * BusinessRequestedListAdapter, while the error listener logs and closes the dialog; onDestroy
 * stops the request queue.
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

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.BusinessRequestedListAdapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessRequested extends AppCompatActivity {
    ProgressDialog pDialog;
    ListView Busineslist;
    /**
     * Nine parallel lists indexed by row: entry i of each describes the same record, so every
     * append must be made to all nine together, in the order the adapter constructor takes them.
     */
    ArrayList<String> B_Id=new ArrayList<>();
    ArrayList<String> B_Logo=new ArrayList<>();
    ArrayList<String> B_Name=new ArrayList<>();
    ArrayList<String> B_Area=new ArrayList<>();
    ArrayList<String> B_About=new ArrayList<>();
    ArrayList<String> B_Terms=new ArrayList<>();
    ArrayList<String> B_Budget=new ArrayList<>();
    ArrayList<String> B_Interested=new ArrayList<>();
    ArrayList<String> SqFtArea=new ArrayList<>();
    BusinessRequestedListAdapter adapter;
    SQLiteAdapter dbhelper;
    /**
     * User id sent with the request; it stays null if the local employee table returns no rows.
     */
    String au_id;
    RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_requested);
        LinearLayout LayMyBrand = (LinearLayout)findViewById(R.id.LayMyBrand);
        // Each tab opens its screen and then finishes this one, so it does not remain in the back
        // stack.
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
        LinearLayout Layfran = (LinearLayout)findViewById(R.id.Layfran);
        Layfran.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplication(), BusinessBrand.class);
                startActivity(i);
                finish();
            }
        });
        // Marks Requested as the current tab by swapping its icon and turning its label black.
        ImageView IMgReq = (ImageView)findViewById(R.id.ImgReq);
        IMgReq.setImageResource(R.drawable.listmy3);
        TextView TxtReq = (TextView)findViewById(R.id.TxtReq);
        TxtReq.setTextColor(Color.parseColor("#000000"));

        // The database is opened only to read the user record and is closed again before the
        // network call starts.
        dbhelper=new SQLiteAdapter(getApplication());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata=dbhelper.retrieveAllEmployeeData();

        // Every row overwrites au_id, so the id of the last row returned is the one used; with
        // rows A then B, B's EMPID is sent.
        for (int i = 0; i < userdata.size(); i++) {
            au_id = userdata.get(i).getEMPID();
            System.out.println("Status==" + au_id);

        }
        dbhelper.close();
        Busineslist=(ListView)findViewById(R.id.Busineslist);
        // Called after Busineslist and au_id are set, since the request reads au_id and the
        // response fills that list view.
        List();

    }

    private void List() {



        // Non-cancelable, so only the listeners below can close it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // New lists replace any from an earlier call, so a reload does not append duplicates to
        // the previous rows.
        B_Id=new ArrayList<>();
        B_Logo=new ArrayList<>();
        B_Name=new ArrayList<>();
        B_Area=new ArrayList<>();
        B_About=new ArrayList<>();
        B_Terms=new ArrayList<>();
        B_Budget=new ArrayList<>();
        B_Interested=new ArrayList<>();
        SqFtArea=new ArrayList<>();

        Map<String, String> params = new HashMap<String, String>();
        // The service receives only the user id, under the form field au_id.
        params.put("au_id", au_id);


        // A new queue is built on each call, and onDestroy stops only the one held last.
        requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Method.POST,
                "http://backend.example/pazhipa/web_services/business_interest_send_by_own.php?", params,
                createRequestSuccessListener_List(), createRequestErrorListener_List());
        requestQueue.add(jsObjRequest);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private Response.ErrorListener createRequestErrorListener_List() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog closes and nothing is bound, so the list view keeps
                // whatever adapter it had, which is none on the first load.
                Log.i("##", "##" + error.toString());
                if (pDialog.isShowing()){
                    pDialog.dismiss();}
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListener_List() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(pDialog.isShowing()){
                    pDialog.dismiss();}
                Log.i("##", "##" + response.toString());
                try {
                    // Rows sit under "product_category"; each needs all nine keys read below,
                    // because getString throws JSONException on a missing one and that ends the
                    // loop.
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##CAtegory==" + data1);

                    /**********
                     * Process each JSON Node
                     ************/

                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);

                        /*******
                         * Fetch node values
                         **********/
                        String catid = jobj.getString("fb_id");
                        // Each value goes to the list that matches its key, not one named like the
                        // local variable: fb_brand_logo to B_Logo, fb_brand_name to B_Name,
                        // fb_expected_area to B_Area, fb_about_brand to B_About, fb_terms_cond to
                        // B_Terms, fb_budget to B_Budget, au_name to B_Interested and fb_sq_feet
                        // to SqFtArea.
                        String catname = jobj.getString("fb_brand_logo");
                        String Catimage = jobj.getString("fb_brand_name");
                        String cDesc = jobj.getString("fb_expected_area");
                        String carea = jobj.getString("fb_about_brand");
                        String Cbudget = jobj.getString("fb_terms_cond");
                        String C_noofperson1 =jobj.getString("fb_budget");
                        String C_Add1 = jobj.getString("au_name");
                        String SqFtArea1 = jobj.getString("fb_sq_feet");

                        // Appends happen only after all nine reads succeed, so a row with a
                        // missing key is never half added.
                        B_Id.add(catid);
                        B_Logo.add(catname);
                        B_Name.add(Catimage);
                        B_Area.add(cDesc);
                        B_About.add(carea);
                        B_Terms.add(Cbudget);
                        B_Budget.add(C_noofperson1);
                        B_Interested.add(C_Add1);
                        SqFtArea.add(SqFtArea1);



                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                // Reached even when parsing failed, so earlier rows still show; e.g. if row 4 of 6
                // lacks fb_budget, three rows are bound.
                adapter=new BusinessRequestedListAdapter(BusinessRequested.this,B_Id,B_Logo,B_Name,
                        B_Area,B_About,B_Terms,B_Budget,B_Interested,SqFtArea);
                Busineslist.setAdapter(adapter);

            }
        };
    }

}
