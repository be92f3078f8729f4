/*
 * Shows a channel partner's dashboard: a banner slideshow at the top, a list of the partner's
 * leads below, and bottom-bar buttons that open other screens. onCreate starts the slideshow timer
 * and the banner request, reads the partner id from the local database, wires the buttons and
 * drawer, and then requests the lead list. Both requests share one Volley queue, which the first
 * request creates. Each success listener builds a new adapter from lists filled from its response.
 * onDestroy cancels the timer and stops the queue.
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
import com.business.pazhipa.Adapter.ChannelPartnerMyLeads;
import com.business.pazhipa.Adapter.MyCustomPagerAdapter;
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

public class ChannelPartnerDashboard extends AppCompatActivity {
    LinearLayout myprofile;
    LinearLayout newlead;
    LinearLayout newcust;
    ListView myleadlist;
    Toolbar toolbar;
    RelativeLayout Linear_Navigation;
    com.business.pazhipa.Adapter.AppNavigationDrawer1 navigationDrawer;
    SQLiteAdapter dbhelper;
    ProgressDialog pDialog;
    ChannelPartnerMyLeads adapter;
    LinearLayout menu1;
    String vendor_id;
    /**
     * These ten lists run in parallel: index i in each list belongs to the same lead row of the
     * server response, so the adapter needs them all to be the same length.
     */
    ArrayList<String> BookingId = new ArrayList<String>();
    ArrayList<String> Bookingservicename = new ArrayList<String>();
    ArrayList<String> Bookingstatus = new ArrayList<String>();
    ArrayList<String> Bookingdetail = new ArrayList<String>();
    ArrayList<String> BookingserviceImage = new ArrayList<String>();
    ArrayList<String> BookingserviceDate = new ArrayList<String>();
    ArrayList<String> BookingCustName = new ArrayList<String>();
    ArrayList<String> team_remark = new ArrayList<String>();
    ArrayList<String> CustomerName = new ArrayList<String>();
     ArrayList<String> Earn_ammount = new ArrayList<String>();
    MyCustomPagerAdapter myCustomPagerAdapter;
    ViewPager viewPager;


    /**
     * Index of the next banner page to show; the slideshow wraps it back to zero once it reaches
     * the number of loaded images.
     */
    int currentPage = 0;
    Timer timer;
    RequestQueue requestQueue;
    int NUM_PAGES = 9;
    /**
     * The first slide change comes 500 ms after onCreate, then one every 3000 ms.
     */
    final long DELAY_MS = 500;
    final long PERIOD_MS = 3000;


    /**
     * Banner image URLs from the banner response; the slideshow runnable reads its size to know
     * when to wrap.
     */
    ArrayList<String> image = new ArrayList<String>();
    ArrayList<String> image_id = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_partner_dashboard);

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // The Handler is created on the main thread, so posting Update through it moves each page
        // change off the Timer's background thread onto the UI thread, where the ViewPager has to
        // be touched.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // The check comes before the post-increment, so the pages cycle: with three images
                // the pager shows 0, 1 and 2, then currentPage is 3, resets to 0 and the cycle
                // repeats. With no images loaded yet the size is 0, so it keeps asking for page 0.
                if (currentPage >= image.size()) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };


        timer = new Timer(); // This will create a new Thread
        // The timer starts before the banner request returns, so early ticks run while image is
        // still empty.
        timer.schedule(new TimerTask() { // task to be scheduled

            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);




        // The banner request is sent first and does not depend on vendor_id, which is only read
        // further down.
        makeJsonGETCustomer1();
        LinearLayout home = (LinearLayout) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home and FAQ finish this activity after starting their target, while the form,
                // new customer, new lead and profile buttons leave it on the back stack.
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
        LinearLayout form= (LinearLayout) findViewById(R.id.form);
        form.setVisibility(View.VISIBLE);
        form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), ChannelPartnerBusinessForm.class);
                startActivity(i);

            }
        });

        //====Database Query====

        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        dbhelper.close();
        // Each row overwrites vendor_id, so only the id of the last employee row is kept; with no
        // rows it stays null, and the lead request sends that null.
        for (int i = 0; i < userdata.size(); i++) {

            vendor_id = userdata.get(i).getEMPID();
            System.out.println("Status==" + vendor_id);
        }
//=============


        toolbar = (Toolbar) findViewById(R.id.toolbar);

menu1 = (LinearLayout) findViewById(R.id.menu1);
        menu1.setVisibility(View.GONE);

        // The drawer fragment must exist in the layout under drawer_fragment; setUp binds it to
        // the DrawerLayout and the toolbar.
        navigationDrawer = (com.business.pazhipa.Adapter.AppNavigationDrawer1) getSupportFragmentManager().findFragmentById(R.id.drawer_fragment);
        navigationDrawer.setUp(R.id.drawer_fragment, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);

        Linear_Navigation = (RelativeLayout) findViewById(R.id.Linear_Navigation);

        TextView Txt_Vmylead = (TextView) findViewById(R.id.Txt_Vmylead);
        Txt_Vmylead.setTextColor(Color.parseColor("#000000"));
        ImageView Img_Vmylead = (ImageView) findViewById(R.id.Img_Vmylead);
        Img_Vmylead.setImageResource(R.drawable.myylead1);


        menu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigationDrawer.openDrawer(3);

            }
        });

        newcust = (LinearLayout) findViewById(R.id.newcust);
        newcust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ChannelPartnerDashboard.this, CPNewCustomer.class);
                startActivity(i);
            }
        });
        newlead = (LinearLayout) findViewById(R.id.newlead);
        newlead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), CPNewLead.class);
                startActivity(i);
            }
        });
        myprofile = (LinearLayout) findViewById(R.id.myprofile);
        myprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ChanelPartnerProfile.class);
                startActivity(i);

            }
        });

        myleadlist = (ListView) findViewById(R.id.myleadlist);

        // This must run after vendor_id is read and myleadlist is found, since the request sends
        // the id and the method clears the list view.
        makeJsonGETCustomer3();



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    //========MyLead List=======
    private void makeJsonGETCustomer3() {

        // The dialog is not cancelable, so the screen stays blocked until one of the listeners
        // below dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // These are new list instances rather than clear() calls, so an adapter from an earlier
        // load keeps its own lists; setAdapter(null) below empties the view until the new response
        // arrives.
        BookingId = new ArrayList<String>();
        Bookingservicename = new ArrayList<String>();
        Bookingstatus = new ArrayList<String>();
        Bookingdetail = new ArrayList<String>();
        BookingserviceImage = new ArrayList<String>();
        BookingserviceDate = new ArrayList<>();
        BookingCustName = new ArrayList<String>();
        team_remark = new ArrayList<>();
        CustomerName = new ArrayList<String>();
        Earn_ammount = new ArrayList<String>();

        myleadlist.setAdapter(null);

        Map<String, String> params = new HashMap<>();


        params.put("fk_au_id", vendor_id);
        System.out.print("##ID==" + vendor_id);


        // The queue is shared with the banner request; whichever runs first creates it, and
        // onDestroy stops it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://services.example/app/web_services/my_services_cp.php?",
                params, createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());

        requestQueue.add(jsObjRequest);

    }

    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The isShowing check avoids dismissing twice; on error the list view stays
                // without an adapter and only the error is logged.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##","##" + error.toString());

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
                    JSONArray data = response.getJSONArray("product");
                    System.out.print("##VendorLeads==" + data);

                    // All ten getString calls run before any add, so a missing key in row i throws
                    // before that row reaches any list, and the lists stay the same length. Rows
                    // parsed before the failure are kept and still shown.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jobj = data.getJSONObject(i);

                        String VId = jobj.getString("nl_id");
                        String SName = jobj.getString("servicess_name");
                        String SDate = jobj.getString("nl_date_time");
                        String VRemark = jobj.getString("nl_remark");
                        String VCustName = jobj.getString("fk_lead_generate_by_au");
                        // These locals share names with fields and hide them inside the loop,
                        // which is why the adds below qualify the fields with
                        // ChannelPartnerDashboard.this.
                        String BookingserviceImage = jobj.getString("servicess_img");
                        String VStatus = jobj.getString("nl_status");
                        String team_remark = jobj.getString("team_remark");
                        String CustomerName = jobj.getString("customer_name");
                        String earn_amount = jobj.getString("earn_amount");

                        BookingId.add(VId);
                        Bookingservicename.add(SName);
                        BookingserviceDate.add(SDate);
                        Bookingdetail.add(VRemark);
                        BookingCustName.add(VCustName);
                        Bookingstatus.add(VStatus);
                        ChannelPartnerDashboard.this.BookingserviceImage.add(BookingserviceImage);
                        ChannelPartnerDashboard.this.team_remark.add(team_remark);
                        ChannelPartnerDashboard.this.CustomerName.add(CustomerName);
                        ChannelPartnerDashboard.this.Earn_ammount.add(earn_amount);

                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());

                }
                Log.i("##","##" + response.toString());

                // The locals are out of scope here, so these names refer to the fields filled
                // above. The adapter is built even when parsing failed, possibly from empty lists.
                adapter = new ChannelPartnerMyLeads(ChannelPartnerDashboard.this, BookingId, Bookingservicename,
                        Bookingstatus, Bookingdetail, BookingserviceImage, BookingserviceDate,BookingCustName,team_remark,CustomerName,Earn_ammount);
                myleadlist.setAdapter(adapter);

            }
        };
    }
    /**
     * Fetches banner image URLs with an empty parameter map and hands them to the pager adapter
     * when the response arrives.
     */
    private void makeJsonGETCustomer1() {


        image_id = new ArrayList<String>();
        image = new ArrayList<String>();

        Map<String, String> params = new HashMap<>();

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://services.example/app/web_services/property_banner_list.php?",
                params, createRequestSuccessListenerCustomer1(), createRequestErrorListenerCustomer1());

        requestQueue.add(jsObjRequest);

    }

    /**
     * A failed banner request is ignored: image stays empty and the pager gets no adapter, while
     * the slideshow timer keeps running.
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
                    JSONArray data = response.getJSONArray("gallery_table");
                    System.out.print("DATA===" + data);

                    // Only g_img_app is read from each row; a row without it ends parsing, and the
                    // URLs gathered so far are kept.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jobj = data.getJSONObject(i);


                        String image1 = jobj.getString("g_img_app");
                        image.add(image1);


                        System.out.println("bt_name##" + image);


                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());

                }
                // This runs after the try block, so the pager gets an adapter even when parsing
                // stopped early.
                myCustomPagerAdapter = new MyCustomPagerAdapter(ChannelPartnerDashboard.this, image);

                viewPager.setAdapter(myCustomPagerAdapter);
            }
        };
    }
}
