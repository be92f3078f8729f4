/*
 * Shows one requested course, using the name, duration, fees and image passed in the launching
 * Intent, and lists the centers that offer that course's service. onCreate reads the extras, wires
 * the bottom navigation tiles, sets up the header and last calls makeJsonGETCustomer3. That method
 * shows a progress dialog, resets seven parallel lists and posts the service id through a Volley
 * queue that is created on first use. The success listener fills the lists and hands them to
 * Center_List_Adapter. The error listener only closes the dialog and logs. onDestroy stops the
 * queue.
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
import com.bumptech.glide.Glide;
import com.business.pazhipa.Adapter.Center_List_Adapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestedCourseDetails  extends AppCompatActivity{

    /**
     * Filled from the launching Intent's extras in onCreate; getStringExtra yields null for a key
     * that was not sent.
     */
    String name, fees, duration, img, serviceId, id;
    TextView Txtname, Txt_Duration, Txt_Fees;

    ImageView image;
    ProgressDialog pDialog;
    Center_List_Adapter adapter;

    /**
     * The seven lists are parallel: entries at the same index come from the same center object in
     * the response.
     */
    ArrayList<String> Center_Name_List= new ArrayList<String>();
    ArrayList<String> Center_Mobile_List= new ArrayList<String>();
    ArrayList<String> Center_Address_List= new ArrayList<String>();
    ArrayList<String> Id= new ArrayList<String>();
    ArrayList<String> C_photo1= new ArrayList<String>();
    ArrayList<String> C_photo2= new ArrayList<String>();
    ArrayList<String> C_photo3= new ArrayList<String>();
    ListView List_View;
    /**
     * Created by the first request and stopped and cleared in onDestroy.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requested_course_details);

        Intent i = getIntent();
        id = i.getStringExtra("id");
        name = i.getStringExtra("name");
        fees = i.getStringExtra("fees");
        duration = i.getStringExtra("duration");
        img = i.getStringExtra("img");
        serviceId = i.getStringExtra("serviceid");

        LinearLayout home = (LinearLayout)findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tile that leaves this screen finishes it, so Back does not return to this
                // course.
                Intent i = new Intent(getApplication(),NewDashboard.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout faq = (LinearLayout)findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(),FAQEducation.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout offers = (LinearLayout)findViewById(R.id.offers);
        offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(),SpecialoffersEducation.class);
                startActivity(i);
                finish();
            }
        });


        // Uses the customer header variant and hides the employee header and the menu button.
        LinearLayout cust_header = (LinearLayout)findViewById(R.id.cust_header);
        cust_header.setVisibility(View.VISIBLE);
        LinearLayout empheader = (LinearLayout)findViewById(R.id.empheader);
        empheader.setVisibility(View.GONE);
        LinearLayout menu = (LinearLayout)findViewById(R.id.menu);
        menu.setVisibility(View.GONE);

        // Relabels the shared tab bar for courses and marks "My Courses" as the active tab in
        // black.
        TextView txt_req = (TextView)findViewById(R.id.txt_req);
        txt_req.setText("Courses");
        ImageView Img_mybooking = (ImageView)findViewById(R.id.Img_mybooking);
        Img_mybooking.setImageResource(R.drawable.list222);
        TextView Tx_mybooking = (TextView)findViewById(R.id.Tx_mybooking);
        Tx_mybooking.setText("My Courses");
        Tx_mybooking.setTextColor(Color.parseColor("#000000"));

        LinearLayout request = (LinearLayout)findViewById(R.id.request);
        request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(RequestedCourseDetails.this,Institude_Request.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout myrequest = (LinearLayout)findViewById(R.id.myrequest);
        myrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(RequestedCourseDetails.this,MyRequestedCourses.class);
                startActivity(i);
                finish();
            }
        });

        Txtname = (TextView)findViewById(R.id.Txtname);
        Txt_Duration = (TextView)findViewById(R.id.Txt_Duration);
        Txt_Fees = (TextView)findViewById(R.id.Txt_Fees);
        image = (ImageView)findViewById(R.id.image);

        Txtname.setText(name);
        Txt_Duration.setText(duration);
        Txt_Fees.setText(fees);
        // Glide loads the image URL off the main thread and tracks the application context instead
        // of this activity.
        Glide.with(getApplicationContext()).load(img).into(image);


        List_View = (ListView)findViewById(R.id.List_View);
        // List_View must be assigned before this call, because the request clears its adapter.
        makeJsonGETCustomer3();
    }

    @Override
    protected void onDestroy() {
        // Setting the queue to null lets makeJsonGETCustomer3 build a new queue if it runs again.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    private void makeJsonGETCustomer3() {

        // The dialog cannot be cancelled, so it stays until one of the two listeners dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // Fresh lists replace the old ones, and detaching the adapter empties the list view while
        // the request is in flight.
        Id= new ArrayList<String>();
        Center_Name_List= new ArrayList<String>();
        Center_Mobile_List= new ArrayList<String>();
        Center_Address_List= new ArrayList<String>();
        C_photo1 = new ArrayList<String>();
        C_photo2 = new ArrayList<String>();
        C_photo3 = new ArrayList<String>();
        List_View.setAdapter(null);

        Map<String, String> params = new HashMap<String, String>();
        // The server expects the key spelled "servicess_id".
        params.put("servicess_id", serviceId);

        System.out.print("##servicess_id=="+serviceId);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(RequestedCourseDetails.this);

        // CustomRequest posts the map and passes the parsed JSONObject to the success listener.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,"http://api.example/app/web_services/course_center_list.php?", params, createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);



    }
    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is closed before logging, so a failed request does not leave the
                // screen blocked.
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
                try {
                    // All seven getString calls run before any add, so one entry missing a key
                    // adds nothing and the lists stay the same length. For example, if the third
                    // center lacks c_photo3, the exception ends the loop with two centers in every
                    // list.
                    JSONArray data1 = response.getJSONArray("course_center");
                    System.out.print("##Produt=="+data1);
                    for (int i=0; i<data1.length(); i++){
                        JSONObject jobj = data1.getJSONObject(i);

                        String Id1 = jobj.getString("c_id");
                        String name= jobj.getString("c_name");
                        String mobile= jobj.getString("c_mob_no");
                        String address= jobj.getString("c_address");
                        String photo1= jobj.getString("c_photo1");
                        String photo2= jobj.getString("c_photo2");
                        String photo3= jobj.getString("c_photo3");

                        Id.add(Id1);
                        Center_Name_List.add(name);
                        Center_Mobile_List.add(mobile);
                        Center_Address_List.add(address);
                        C_photo1.add(photo1);
                        C_photo2.add(photo2);
                        C_photo3.add(photo3);
                    }
                }catch (Exception e){
                    System.out.println("Error in http connection "+e.toString());
                }
                // The adapter is installed even after a parse exception, so the list shows
                // whatever was parsed, which may be nothing.
                adapter = new Center_List_Adapter(RequestedCourseDetails.this, Id, Center_Name_List, Center_Mobile_List, Center_Address_List, C_photo1, C_photo2, C_photo3);
                List_View.setAdapter(adapter);
            }
        };
    }
}
