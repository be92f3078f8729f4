/*
 * Shows one course's name, duration and fees from Intent extras, then POSTs the "Id" extra as
 * servicess_id to a web service and lists the centers it returns. Locally stored employee data
 * decides which menu is hidden and which navigation listeners are attached; both branches end with
 * the customer header showing. The JSON response is split into seven parallel lists that are
 * handed to Center_List_Adapter for the ListView. A non-cancelable progress dialog covers the
 * screen until either listener dismisses it, and the shared request queue is stopped in onDestroy.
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
import com.business.pazhipa.Adapter.Center_List_Adapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Institude_Course_Details extends AppCompatActivity {

    ListView List_View;
    /**
     * Only adapter is assigned, once per successful response.
     */
    Center_List_Adapter center_list_adapter, adapter;
    LinearLayout request, menu, cust_header, empheader;
    LinearLayout myprofile, myrequest, new_cust, leads, new_lead, mylead;
    TextView Txtname, Txt_Duration, Txt_Fees;

    String name, fees, duration, centerId;

    SQLiteAdapter dbhelper;
    String Designation;
    /**
     * Parallel lists: index i in each of the seven lists describes the same center.
     * makeJsonGETCustomer3 replaces them with fresh lists before every request.
     */
    ArrayList<String> Center_Name_List = new ArrayList<String>();
    ArrayList<String> Center_Mobile_List = new ArrayList<String>();
    ArrayList<String> Center_Address_List = new ArrayList<String>();
    ArrayList<String> Id = new ArrayList<>();
    ArrayList<String> C_photo1 = new ArrayList<String>();
    ArrayList<String> C_photo2 = new ArrayList<String>();
    ArrayList<String> C_photo3 = new ArrayList<String>();

    ProgressDialog pDialog;
    RequestQueue requestQueue;
    String[] Institude_Name = {
            "Center Name 1",
            "Center Name 2",
            "Center Name 3",
            "Center Name 4",
            "Center Name 5",
            "Center Name 6",
            "Center Name 7",
            "Center Name 8",
            "Center Name 9",
            "Center Name 10",

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institude__course__details);


        cust_header = (LinearLayout) findViewById(R.id.cust_header);
        empheader = (LinearLayout) findViewById(R.id.empheader);

        // The database is opened only long enough to read the employee rows and is closed before
        // the role check.
        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        LinearLayout home = (LinearLayout) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout faq = (LinearLayout) findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), Feed_Back_Activity.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout offers = (LinearLayout) findViewById(R.id.offers);
        offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), SpecialoffersEducation.class);
                startActivity(i);
                finish();
            }
        });

        myrequest = (LinearLayout) findViewById(R.id.myrequest);
        // Both role branches below look up myrequest again and replace this listener with one that
        // also finishes the activity.
        myrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), MyRequestedCourses.class);
                startActivity(i);
            }
        });

        // Set before the branch. The customer branch repeats it and the other branch leaves it
        // alone, so every role sees the customer header.
        cust_header.setVisibility(View.VISIBLE);
        empheader.setVisibility(View.GONE);
        // Only the last stored row's designation is kept. With no rows, Designation stays null and
        // the employee branch below is taken.
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        for (int i = 0; i < userdata.size(); i++) {
            Designation = userdata.get(i).getDESIGNATION();
            System.out.println("Status==" + Designation);

        }
        dbhelper.close();


        // Calling equals on the literal means a null Designation (no stored rows) falls to the
        // else branch without throwing.
        if ("Customer".equals(Designation)) {

            menu = (LinearLayout) findViewById(R.id.menu);
            menu.setVisibility(View.GONE);

            cust_header.setVisibility(View.VISIBLE);
            empheader.setVisibility(View.GONE);

            request = (LinearLayout) findViewById(R.id.request);
            // These listeners take the tap but do nothing.
            request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            myprofile = (LinearLayout) findViewById(R.id.myprofile);
            myprofile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            myrequest = (LinearLayout) findViewById(R.id.myrequest);
            myrequest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Institude_Course_Details.this, MyRequestedCourses.class);
                    startActivity(i);
                    finish();
                }
            });

            TextView txt_req = (TextView) findViewById(R.id.txt_req);
            txt_req.setTextColor(Color.parseColor("#000000"));
            ImageView Img_req = (ImageView) findViewById(R.id.Img_req);
            Img_req.setImageResource(R.drawable.notes1);
            txt_req.setText("Courses");
            TextView Tx_mybooking = (TextView) findViewById(R.id.Tx_mybooking);
            Tx_mybooking.setText("My Courses");

        } else {


            // This branch hides menu1, not menu; the menu field ends up pointing at whichever view
            // was hidden.
            menu = (LinearLayout) findViewById(R.id.menu1);
            menu.setVisibility(View.GONE);

            new_cust = (LinearLayout) findViewById(R.id.new_cust);
            leads = (LinearLayout) findViewById(R.id.leads);
            new_lead = (LinearLayout) findViewById(R.id.new_lead);
            mylead = (LinearLayout) findViewById(R.id.mylead);


            // These listeners take the tap but do nothing.
            new_cust.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            new_lead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            mylead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            leads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            myrequest = (LinearLayout) findViewById(R.id.myrequest);
            myrequest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Institude_Course_Details.this, MyRequestedCourses.class);
                    startActivity(i);
                    finish();
                }
            });

            TextView txt_req = (TextView) findViewById(R.id.txt_req);
            txt_req.setTextColor(Color.parseColor("#000000"));
            txt_req.setText("Courses");
            ImageView Img_req = (ImageView) findViewById(R.id.Img_req);
            Img_req.setImageResource(R.drawable.notes1);
            TextView Tx_mybooking = (TextView) findViewById(R.id.Tx_mybooking);
            Tx_mybooking.setText("My Courses");
        }

        List_View = (ListView) findViewById(R.id.List_View);

        Intent i = getIntent();
        // The "Id" extra is the value posted as servicess_id.
        centerId = i.getStringExtra("Id");
        System.out.print("##CenterId==" + centerId);
        name = i.getStringExtra("name");
        fees = i.getStringExtra("fees");
        duration = i.getStringExtra("duration");

        Txtname = (TextView) findViewById(R.id.Txtname);
        Txt_Duration = (TextView) findViewById(R.id.Txt_Duration);
        Txt_Fees = (TextView) findViewById(R.id.Txt_Fees);

        Txtname.setText(name);
        Txt_Duration.setText(duration);
        Txt_Fees.setText(fees);

        // Called last because the request clears List_View, which must already be bound.
        makeJsonGETCustomer3();
    }

    @Override
    protected void onDestroy() {
        // The queue is created lazily in makeJsonGETCustomer3, so it can be null if that call
        // never ran.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }


    /**
     * Shows the dialog, resets the center lists, clears the ListView, and enqueues a POST with
     * servicess_id; the two listener factories below supply the response and error callbacks.
     */
    private void makeJsonGETCustomer3() {

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // New lists keep a repeated call from appending to earlier results. The success listener
        // reads these fields when the response arrives, so it fills the lists made here.
        Id = new ArrayList<>();
        Center_Name_List = new ArrayList<String>();
        Center_Mobile_List = new ArrayList<String>();
        Center_Address_List = new ArrayList<String>();
        C_photo1 = new ArrayList<String>();
        C_photo2 = new ArrayList<String>();
        C_photo3 = new ArrayList<String>();

        // Clears the old rows so they are not shown while the request is pending.
        List_View.setAdapter(null);

        Map<String, String> params = new HashMap<>();
        params.put("servicess_id", centerId);
        System.out.print("##servicess_id==" + centerId);

        // One queue is reused for every call in this activity.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);

        String urlJsonObj = "http://backend.example/pazhipa/web_services/course_center_list.php?";

        // The success listener is typed for a JSONObject, so CustomRequest delivers the parsed
        // response object.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, urlJsonObj, params, createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());

        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error is only logged. The ListView stays empty because no adapter is set on
                // this path.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                try {

                    // Each element of "course_center" must carry all seven keys. getString throws
                    // JSONException on a missing key, the catch below stops the loop, and only the
                    // entries before it are kept. Because all seven reads happen before any add,
                    // the lists always stay equal in length.
                    JSONArray data1 = response.getJSONArray("course_center");
                    System.out.print("##Produt==" + data1);
                    for (int i = 0; i < data1.length(); i++) {

                        JSONObject jobj = data1.getJSONObject(i);

                        String Id = jobj.getString("c_id");
                        String name = jobj.getString("c_name");
                        String mobile = jobj.getString("c_mob_no");
                        String address = jobj.getString("c_address");
                        String photo1 = jobj.getString("c_photo1");
                        String photo2 = jobj.getString("c_photo2");
                        String photo3 = jobj.getString("c_photo3");

                        // Qualified with the outer instance because the local String Id shadows
                        // the field.
                        Institude_Course_Details.this.Id.add(Id);
                        Center_Name_List.add(name);
                        Center_Mobile_List.add(mobile);
                        Center_Address_List.add(address);
                        C_photo1.add(photo1);
                        C_photo2.add(photo2);
                        C_photo3.add(photo3);
                    }

                } catch (Exception e) {
                    // A missing or malformed "course_center" array also lands here, leaving the
                    // lists empty or partly filled.
                    System.out.println("Error in http connection " + e.toString());
                }

                // Runs even after a parse failure, so a partial or empty list is shown. The loop's
                // local Id is out of scope here, so Id is the field.
                adapter = new Center_List_Adapter(Institude_Course_Details.this, Id, Center_Name_List, Center_Mobile_List, Center_Address_List, C_photo1, C_photo2, C_photo3);
                List_View.setAdapter(adapter);
            }

        };
    }

}
