/*
 * Runs the vendor home screen: an auto-advancing image pager at the top and a list of the vendor's
 * open leads below. onCreate starts a Timer that posts page changes to the main thread, requests
 * the pager's images from one endpoint, reads the vendor id from the local SQLite employee table,
 * and then requests that vendor's open leads from a second endpoint. Both requests share one
 * lazily created Volley queue, and each success listener builds the adapter for its view. The lead
 * listener fills seven parallel lists, one value per lead at the same index. onDestroy cancels the
 * timer and stops the queue.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.AppNavigationDrawer1;
import com.business.pazhipa.Adapter.MyCustomPagerAdapter;
import com.business.pazhipa.Adapter.VenderOpenLeadAdapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class VendorDashboard extends AppCompatActivity {
    ViewPager viewPager;
    AppNavigationDrawer1 navigationDrawer;
    String vendor_id;
    /**
     * These seven lists are parallel: index i in every list describes the same lead.
     * makeJsonGETCustomer3 replaces them with new lists before each request.
     */
    ArrayList<String> VId = new ArrayList<String>();
    ArrayList<String> SName = new ArrayList<String>();
    ArrayList<String> SDate = new ArrayList<String>();
    ArrayList<String> VRemark = new ArrayList<String>();
    ArrayList<String> LeadGeneratedBy = new ArrayList<String>();
    ArrayList<String> BookingserviceImage = new ArrayList<String>();
    ArrayList<String> CustLocation = new ArrayList<String>();
    SQLiteAdapter dbhelper;
    RelativeLayout Linear_Navigation;
    ListView list;
    /**
     * Index of the next pager page to show. Update wraps it back to 0 once it reaches
     * image.size().
     */
    int currentPage = 0;
    int NUM_PAGES = 9;
    VenderOpenLeadAdapter adapter;
    LinearLayout myprofile, newlead, newcust,openlead,mylead;
    TextView Txt_openlead;
    ImageView Img_opnlead;
    Timer timer;
    RequestQueue requestQueue;
    final long DELAY_MS = 500;//delay in milliseconds before task is to be executed
    final long PERIOD_MS = 3000; // time in milliseconds between successive task executions.
    LinearLayout menu;
    MyCustomPagerAdapter myCustomPagerAdapter;
    /**
     * Image strings from the gallery response, in response order. Their count decides where the
     * pager wraps.
     */
    ArrayList<String>image=new ArrayList<String>();
    ArrayList<String>image_id=new ArrayList<String>();
    ProgressDialog pDialog;
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_dashboard);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager=(ViewPager)findViewById(R.id.viewPager);
        // The Handler is created on the main thread, so the Runnable posted to it runs there; the
        // Timer's own thread must not touch the ViewPager directly.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // With 3 images, the ticks show pages 0, 1 and 2, then currentPage reaches 3 and
                // resets to 0. Before the images arrive the size is 0, so every tick resets
                // currentPage to 0.
                if (currentPage >= image.size()) {
                    currentPage = 0;
                }
                // Post-increment shows the current page, then advances the index for the next
                // tick.
                viewPager.setCurrentItem(currentPage++, true);
            }
        };
        // The first tick comes after 500 ms, then one every 3000 ms, until onDestroy cancels the
        // timer.
        timer = new Timer(); // This will create a new Thread
        timer .schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);
        // The image request takes no parameters, so it can be sent before vendor_id is read.
        makeJsonGETCustomer1();
        LinearLayout home = (LinearLayout) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Home and FAQ finish this activity; the other entries leave it on the back stack,
                // so Back returns here.
                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout faq = (LinearLayout) findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), Feed_Back_Activity.class);
                startActivity(i);finish();
            }
        });
        LinearLayout form = (LinearLayout) findViewById(R.id.form);
        form.setVisibility(View.VISIBLE);
        form.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), VendorBusinessForm.class);
                startActivity(i);
            }
        });
        menu = (LinearLayout) findViewById(R.id.menu);
        // The menu view is hidden; a view with GONE visibility cannot be clicked, so the listener
        // below only acts if the view is shown again.
        menu.setVisibility(View.GONE);
        navigationDrawer = (AppNavigationDrawer1) getSupportFragmentManager().findFragmentById(R.id.drawer_fragment);
        navigationDrawer.setUp(R.id.drawer_fragment, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
        Linear_Navigation=(RelativeLayout)findViewById(R.id.Linear_Navigation);
        menu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                navigationDrawer.openDrawer(3);
            }

        });
        Txt_openlead = (TextView)findViewById(R.id.Txt_openlead);
        Img_opnlead=(ImageView)findViewById(R.id.Img_opnlead);
        openlead = (LinearLayout) findViewById(R.id.openlead);

        myprofile = (LinearLayout) findViewById(R.id.myprofile);
        myprofile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(VendorDashboard.this, VendorProfile.class);
                startActivity(i);
            }/*end onClick()*/
        });
        newcust = (LinearLayout) findViewById(R.id.newcust);
        newcust.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), VendorNewCustomer.class);
                startActivity(i);
            }/*end onClick()*/
        });
        newlead = (LinearLayout) findViewById(R.id.newlead);
        newlead.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), VendorNewLead.class);
                startActivity(i);
            }/*end onClick()*/
        });
        mylead = (LinearLayout) findViewById(R.id.mylead);
        mylead.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(VendorDashboard.this, VendorMyLead.class);
                startActivity(i);
            }/*end onClick()*/
        });
        // Styles the open-lead entry, which is the section this screen lists.
        Txt_openlead.setTextColor(Color.parseColor("#000000"));
        Img_opnlead.setImageResource(R.drawable.list222);
        dbhelper=new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        // The loop keeps the EMPID of the last row. If the table has no rows, vendor_id stays
        // null.
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        for(int i=0;i<userdata.size();i++) {
            vendor_id=userdata.get(i).getEMPID();
            System.out.println("Status=="+vendor_id);
        }
        dbhelper.close();
        // list must be assigned before makeJsonGETCustomer3, which calls list.setAdapter(null)
        // right away.
        list=(ListView)findViewById(R.id.list);
        makeJsonGETCustomer3();
    }
    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further posts of Update. Stopping the queue halts its
        // dispatchers after the activity is gone.
        timer.cancel();
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }
    private void makeJsonGETCustomer3(){
         // The dialog cannot be cancelled by the user; one of the two listeners below dismisses
         // it.
         pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // New lists keep a repeated call from adding to the previous results, and clearing the
        // adapter empties the view while the request is in flight.
        VId = new ArrayList<String>();
        SName = new ArrayList<String>();
        SDate = new ArrayList<String>();
        VRemark = new ArrayList<String>();
        LeadGeneratedBy=new ArrayList<String>();
        BookingserviceImage=new ArrayList<String>();
        CustLocation=new ArrayList<String>();
        list.setAdapter(null);
        Map<String, String> params = new HashMap<String, String>();
        params.put("vendor_id",vendor_id);
        // Both request methods create the queue only if it is missing, so whichever runs first
        // creates it; in onCreate that is makeJsonGETCustomer1, with the application context.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://backend.example/web_services/open_lead.php", params, createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);

    }
    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog is closed and the error is only logged, so the list stays
                // empty.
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
                // The dialog is dismissed before parsing, so it closes even if parsing throws.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                try
                {
                    //The response of the Volley request is received and then parsed for data and the data is used further.
                    JSONArray data1=response.getJSONArray("product");
                    System.out.print("##Product=="+data1);
                    // Each row reads all seven fields before adding any of them. A row missing a
                    // field throws before the adds, so the parallel lists stay the same length.
                    for(int i=0;i<data1.length();i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String VId1 = jobj.getString("nl_id");
                        String  SName1 = jobj.getString("servicess_name");
                        String SDate1 = jobj.getString("nl_date_time");
                        String  VRemark1=jobj.getString("nl_remark");
                        String  LeadGeneratedBy1=jobj.getString("fk_lead_generate_by_au");
                        String BookingserviceImage1 = jobj.getString("servicess_img");
                        String  CustLocation1 = jobj.getString("address");
                        VId.add(VId1);SName.add(SName1);SDate.add(SDate1);VRemark.add(VRemark1);
                        LeadGeneratedBy.add(LeadGeneratedBy1);
                        BookingserviceImage.add(BookingserviceImage1); CustLocation.add(CustLocation1);
                    }
                }
                catch (Exception ex)
                {
                    System.out.println("Error in http connection "+ex.toString());
                }
                Log.i("##", "##" + response.toString());
                // The adapter is built even after a parse error, using the rows completed before
                // it. With no rows it shows an empty list.
                adapter=new VenderOpenLeadAdapter(VendorDashboard.this, VId,SName,SDate,VRemark,LeadGeneratedBy,BookingserviceImage,CustLocation);
                list.setAdapter(adapter);
            }
        };
    }
/**
 * Resets the image lists, then posts an empty parameter map. The response fills image and sets the
 * pager adapter.
 */
private void makeJsonGETCustomer1(){
    image_id = new ArrayList<String>();
    image = new ArrayList<String>();
    Map<String, String> params = new HashMap<String, String>();
    if (requestQueue == null)
        requestQueue = Volley.newRequestQueue(getApplicationContext());
    CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://backend.example/web_services/property_banner_list.php?", params, createRequestSuccessListenerCustomer1(), createRequestErrorListenerCustomer1());
    requestQueue.add(jsObjRequest);
}
    /**
     * Errors are ignored: the pager gets no adapter, and the slider keeps resetting to page 0
     * because image stays empty.
     */
    private Response.ErrorListener createRequestErrorListenerCustomer1() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
    }
    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer1() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    //The response of the Volley request is received and then parsed for data and the data is used further.
                    JSONArray data1=response.getJSONArray("gallery_table");
                    System.out.print("DATA==="+data1);
                    // Each array element adds one g_img_app string to image.
                    for(int i=0;i<data1.length();i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String image1=jobj.getString("g_img_app");
                        image.add(image1);
                        System.out.println("bt_name##" + image);
                    }
                }
                catch (Exception ex)
                {
                    // Parsing failed; the pager is still set up with whatever images were read.
                    System.out.println("Error in http connection "+ex.toString());
                }
                // The adapter is set only after image is filled. Update reads image.size() on
                // every tick, so the wrap point follows the loaded count.
                myCustomPagerAdapter=new MyCustomPagerAdapter(VendorDashboard.this,image);
                viewPager.setAdapter(myCustomPagerAdapter);
            }
        };
    }
}
