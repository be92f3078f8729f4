/*
 * Lists the courses requested by the signed-in user. onCreate wires the bottom navigation and the
 * header, reads the user id from the local employee table and calls makeJsonGETCustomer3. That
 * method posts the id to the course service. The success listener parses the "product" array into
 * eleven parallel string lists, one entry per course in each, and builds a
 * MyRequestedCourseAdapter over them for the list view. The lists, the progress dialog and the
 * request queue are fields shared between the request method and its listeners.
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
import com.business.pazhipa.Adapter.MyRequestedCourseAdapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyRequestedCourses extends AppCompatActivity {
    LinearLayout cust_header,empheader,menu,request,myrequest;
    MyRequestedCourseAdapter adapter;
    ProgressDialog pDialog;
    RequestQueue requestQueue;
    SQLiteAdapter dbhelper;
    /**
     * Filled from the last stored employee row; it is null when the table is empty and is then
     * sent as is.
     */
    String fk_au_id;
    ListView list;
    /**
     * Parallel lists: index i in every one of them describes the same course. makeJsonGETCustomer3
     * replaces all of them before each request.
     */
    ArrayList<String> nl_id = new ArrayList<String>();
    ArrayList<String> servicess_name = new ArrayList<String>();
    ArrayList<String> servicess_ID = new ArrayList<String>();
    ArrayList<String> nl_date_time = new ArrayList<String>();
    ArrayList<String> nl_remark = new ArrayList<String>();
    ArrayList<String> fk_lead_generate_by_au = new ArrayList<String>();
    ArrayList<String> team_remark  = new ArrayList<String>();
    ArrayList<String> servicess_img  = new ArrayList<String>();
    ArrayList<String> nl_status  = new ArrayList<String>();
    ArrayList<String> fees  = new ArrayList<String>();
    ArrayList<String> duration  = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_requested_courses);

        LinearLayout home= (LinearLayout) findViewById(R.id.home);
        // Each navigation handler starts its target and finishes this activity, so screens do not
        // pile up on the back stack.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(getApplication(),NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout faq= (LinearLayout) findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(getApplication(),FAQEducation.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout offers= (LinearLayout) findViewById(R.id.offers);
        offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(getApplication(),SpecialoffersEducation.class);
                startActivity(i);
                finish();
            }
        });

        // Shows the customer header and hides the employee header and the menu, then relabels the
        // tab texts and icon for courses.
        cust_header=(LinearLayout)findViewById(R.id.cust_header);
        cust_header.setVisibility(View.VISIBLE);
        empheader=(LinearLayout)findViewById(R.id.empheader);
        empheader.setVisibility(View.GONE);
        menu=(LinearLayout)findViewById(R.id.menu);
        menu.setVisibility(View.GONE);
        TextView Txt_req = (TextView) findViewById(R.id.txt_req);
        Txt_req.setText("Courses");
        TextView Tx_mybooking = (TextView) findViewById(R.id.Tx_mybooking);
        Tx_mybooking.setText("My Courses");
        ImageView Img_mybooking =(ImageView)findViewById(R.id.Img_mybooking);
        Img_mybooking.setImageResource(R.drawable.list222);
        Tx_mybooking.setTextColor(Color.parseColor("#000000"));
        request=(LinearLayout)findViewById(R.id.request);
        request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(MyRequestedCourses.this,Institude_Request.class);
                startActivity(i);
                finish();
            }
        });
        myrequest=(LinearLayout)findViewById(R.id.myrequest);
        // Restarts this same activity, which reloads the list from the server.
        myrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(MyRequestedCourses.this,MyRequestedCourses.class);
                startActivity(i);
                finish();
            }
        });
        //=====using OfflineDatabase========
        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // Each pass overwrites fk_au_id, so with several rows the last one is used.
        for (int i= 0;i<userdata.size();i++)
        {
            fk_au_id =userdata.get(i).getEMPID();
            System.out.println("Status=="+ fk_au_id);
        }
        dbhelper.close();
        list = (ListView) findViewById(R.id.list);
        makeJsonGETCustomer3();
    }
    @Override
    protected void onDestroy() {
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }
    /**
     * Resets every list and detaches the adapter before sending, so a repeated call starts empty
     * instead of appending to earlier results. It posts fk_au_id as a form parameter and shows a
     * non-cancelable dialog that either listener dismisses.
     */
    private void makeJsonGETCustomer3() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        nl_id = new ArrayList<String>();
        servicess_name = new ArrayList<String>();
        servicess_ID= new ArrayList<String>();
        nl_date_time= new ArrayList<String>();
        nl_remark= new ArrayList<String>();
        fk_lead_generate_by_au= new ArrayList<String>();
        team_remark= new ArrayList<String>();
        servicess_img= new ArrayList<String>();
        nl_status= new ArrayList<String>();
        fees= new ArrayList<String>();
        duration = new ArrayList<String>();

        // Clears the old rows from the screen while the new request is in flight.
        list.setAdapter(null);
        Map<String, String> params = new HashMap<String, String>();
        params.put("fk_au_id", fk_au_id);
        System.out.println("##ID=="+ fk_au_id);
        // A new queue on each call; onDestroy stops only the one created most recently.
        requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "https://backend.example/web_services/my_course_services.php?",params,
                createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }

    /**
     * On failure the dialog closes and the error is logged; the list stays empty because the
     * adapter was detached before the request.
     */
    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());


            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                String nl_id1 , servicess_name1, servicess_ID1,
                        nl_date_time1, nl_remark1, fk_lead_generate_by_au1, team_remark1, servicess_img1, nl_status1, fees1, duration1;
                try {
                    JSONArray data1=response.getJSONArray("product");
                    System.out.print("##Product=="+data1);
                    // All eleven getString calls run before any add, so an element missing a key
                    // throws before touching the lists. The lists therefore always stay the same
                    // length and hold only the elements before the failure. For example, with
                    // three elements where the second lacks "fees", every list ends with one
                    // entry.
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        nl_id1 = jobj.getString("nl_id");
                        servicess_name1 = jobj.getString("servicess_name");
                        nl_date_time1 = jobj.getString("nl_date_time");
                        nl_remark1 = jobj.getString("nl_remark");
                        fk_lead_generate_by_au1 = jobj.getString("fk_lead_generate_by_au");
                        team_remark1 = jobj.getString("team_remark");
                        servicess_img1 = jobj.getString("servicess_img");
                        System.out.print("##Image=="+servicess_img1);
                        nl_status1 = jobj.getString("nl_status");
                        fees1 = jobj.getString("fees");
                        duration1 = jobj.getString("duration");
                        // Read last but added third, which keeps it in the position it holds among
                        // the declared lists and the adapter arguments.
                        servicess_ID1 = jobj.getString("servicess_id");

                        nl_id.add(nl_id1);
                        servicess_name.add(servicess_name1);
                        servicess_ID.add(servicess_ID1);
                        nl_date_time.add(nl_date_time1);
                        nl_remark.add(nl_remark1);
                        fk_lead_generate_by_au.add(fk_lead_generate_by_au1);
                        team_remark.add(team_remark1);
                        servicess_img.add(servicess_img1);
                        nl_status.add(nl_status1);
                        fees.add(fees1);
                        duration.add(duration1);

                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                Log.i("##", "##" + response.toString());
                // Built outside the try block, so the list shows partial or empty results rather
                // than nothing when parsing fails.
                adapter = new MyRequestedCourseAdapter(MyRequestedCourses.this, nl_id, servicess_name,
                        servicess_ID,nl_date_time,nl_remark,fk_lead_generate_by_au,team_remark,servicess_img,nl_status,fees,duration);
                list.setAdapter(adapter);

            }
        };
    }
}
