/*
 * An Android screen that shows an employee's own leads in a list under an auto-scrolling banner
 * pager. onCreate starts a timer that advances the pager, posts the banner request, wires the
 * navigation entries, reads the employee id from the local SQLite store and then posts that id to
 * the leads service. Both requests share one lazily created Volley queue, and their listeners run
 * on the main thread to fill the pager and the list. The banner listener replaces NUM_PAGES, which
 * the timer's runnable reads to know when to wrap back to the first page.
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
import android.view.Gravity;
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
import com.business.pazhipa.Adapter.EmployeeMyLeadsAdapter;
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

public class EmpMyLead extends AppCompatActivity {
    /**
     * Fills the banner fields at construction, although makeJsonGETCustomer1 replaces both lists
     * again before any banner data is added.
     */
    public EmpMyLead() {
        image = new ArrayList<>();
        image_id = new ArrayList<>();
    }
    AppNavigationDrawer1 navigationDrawer;
    Toolbar toolbar;
    RelativeLayout Linear_Navigation;
    LinearLayout menu1;
    ListView myleadlist;
    EmployeeMyLeadsAdapter adapter;

    SQLiteAdapter dbhelper;

    /**
     * Left null when the employee table has no rows. Otherwise it holds the EMPID of the last row
     * read in onCreate.
     */
    String emp_id;

    LinearLayout new_lead, leads,cust_header,new_cust, mylead,empheader;

    private ProgressDialog pDialog;
    RequestQueue requestQueue;
    // Array lists for values in json arrays
    ArrayList<String> BookingId = new ArrayList<>();
    /**
     * These ten lists run in parallel: index i in each one holds a field of the i-th lead in the
     * response. This holds because a row is only appended after all ten of its fields have been
     * read.
     */
    ArrayList<String> BookingCustomerName = new ArrayList<>();
    ArrayList<String> Bookingservicename = new ArrayList<>();
    ArrayList<String> Bookingstatus = new ArrayList<>();
    ArrayList<String> Bookingdetail = new ArrayList<>();
    ArrayList<String> BookingserviceImage = new ArrayList<>();
    ArrayList<String> BookingserviceImage1 = new ArrayList<>();
    ArrayList<String> team_remark = new ArrayList<>();
    ArrayList<String> Cust_Email = new ArrayList<>();
    ArrayList<String> Cust_mobile = new ArrayList<>();

    MyCustomPagerAdapter myCustomPagerAdapter;
    ViewPager viewPager;

    /**
     * Index of the next page the timer will show. It is not reset when the banner count changes,
     * so the runnable's bound check corrects it on the next tick.
     */
    int currentPage = 0;
    /**
     * Starts at 9 so the timer has a bound before any banners load. The banner response overwrites
     * it with the real count.
     */
    int NUM_PAGES = 9;
    Timer timer;
    /**
     * The first page change fires 500 ms after onCreate, and later changes fire every 3000 ms.
     */
    final long DELAY_MS = 500;
    final long PERIOD_MS = 3000;
    ArrayList<String> image;
    ArrayList<String> image_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_my_lead);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        //handler for the viewpager auto scrolling

        final Handler handler = new Handler();
        // Runs on the main thread via the handler. The index is posted, then incremented, and
        // reset once it reaches NUM_PAGES, so the pager cycles through every banner and then
        // returns to 0.
        final Runnable Update = new Runnable() {
            public void run() {
                // With NUM_PAGES 3, the pages go 0, 1, 2, and then currentPage becomes 3 and
                // resets to 0. With no banners, NUM_PAGES is 0, so every tick posts page 0.
                if (currentPage >= NUM_PAGES) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };
        // TimerTask runs on a background thread, so it only posts Update to the handler. The
        // handler was created on the main thread in onCreate, so the pager is only changed from
        // that thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);

        // Volley delivers the response on the main thread after onCreate returns, so viewPager,
        // which is assigned above, is already set when the listener uses it.
        makeJsonGETCustomer1();

        menu1=(LinearLayout)findViewById(R.id.menu1) ;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        navigationDrawer= (AppNavigationDrawer1) getSupportFragmentManager().findFragmentById(R.id.drawer_fragment);
        navigationDrawer.setUp(R.id.drawer_fragment, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
        Linear_Navigation=(RelativeLayout)findViewById(R.id.Linear_Navigation);



        menu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationDrawer.openDrawer(Gravity.LEFT);
            }
        });
        // The listener is attached, but with the view GONE it cannot be tapped. The drawer then
        // opens only through the toolbar wiring done by setUp.
        menu1.setVisibility(View.GONE);

        myleadlist = (ListView) findViewById(R.id.myleadlist);
        cust_header=(LinearLayout)findViewById(R.id.cust_header);
        cust_header.setVisibility(View.GONE);
        empheader=(LinearLayout)findViewById(R.id.empheader);
        empheader.setVisibility(View.VISIBLE);
        final LinearLayout home = (LinearLayout) findViewById(R.id.home1);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each navigation entry starts its target screen and then calls finish, so Back
                // from that screen does not return here.
                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        final LinearLayout faq = (LinearLayout) findViewById(R.id.faq1);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), Feed_Back_Activity.class);
                startActivity(i);
                finish();
            }
        });



        new_cust = (LinearLayout) findViewById(R.id.new_cust);
        leads = (LinearLayout) findViewById(R.id.leads);
        new_lead = (LinearLayout) findViewById(R.id.new_lead);
        mylead = (LinearLayout) findViewById(R.id.mylead);

        new_lead.setOnClickListener(new View.OnClickListener()

                                    {
                                        @Override
                                        public void onClick(View v) {
                                            Intent i = new Intent(EmpMyLead.this, NewLead.class);
                                            startActivity(i);
                                            finish();
                                        }

                                    }

        );

        new_cust.setOnClickListener(new View.OnClickListener()

                                    {
                                        @Override
                                        public void onClick(View v) {
                                            Intent i = new Intent(EmpMyLead.this, EmployeeDashboard.class);
                                            startActivity(i);
                                            finish();
                                        }

                                    }

        );
        leads.setOnClickListener(new View.OnClickListener()

                                 {
                                     @Override
                                     public void onClick(View v) {
                                         Intent i = new Intent(EmpMyLead.this, CustomerGenerateRequest.class);
                                         startActivity(i);
                                         finish();
                                     }

                                 }

        );
        final TextView Txt_mylead= (TextView) findViewById(R.id.Txt_mylead);
        final ImageView Img_mylead = (ImageView) findViewById(R.id.Img_mylead);
        Txt_mylead.setTextColor(Color.parseColor("#000000"));
        Img_mylead.setImageResource((R.drawable.notes1));

        dbhelper = new SQLiteAdapter(getApplicationContext());
        // Reads every stored employee row. The loop below keeps overwriting emp_id, so only the
        // final row's id survives.
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        for (int i = 0; i < userdata.size(); i++) {
            emp_id = userdata.get(i).getEMPID();
            System.out.println("Status==" + emp_id);
        }
        // The database is closed before the leads request, and emp_id must already be set at this
        // point because the request below puts it straight into its POST parameters.
        dbhelper.close();


        //ListView Data Adapter
            makeJsonGETCustomer3();


    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further posts that would move a pager belonging to a
        // destroyed activity. Stopping the queue keeps pending requests from being processed.
        if (timer != null) {
            timer.cancel();
        }
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    private void makeJsonGETCustomer3() {

        // The dialog cannot be cancelled by the user, so it stays up until one of the two
        // listeners below dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // Initialize array lists
        BookingId = new ArrayList<>();
        BookingCustomerName = new ArrayList<>();
        Bookingservicename = new ArrayList<>();
        Bookingstatus = new ArrayList<>();
        Bookingdetail = new ArrayList<>();
        BookingserviceImage = new ArrayList<>();
        BookingserviceImage1 = new ArrayList<>();
        team_remark = new ArrayList<>();
        Cust_Email = new ArrayList<>();
        Cust_mobile = new ArrayList<>();

        myleadlist.setAdapter(null);

        Map<String, String> params = new HashMap<String, String>();
        params.put("emp_id", emp_id);
        System.out.print("##ID=="+emp_id);



        // This queue is shared with the banner request. That request runs first in onCreate, so it
        // normally creates the queue with the application context, and this branch only runs if it
        // has not done so.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "https://service.example/web_services/employee_services.php?",
                params,
                createRequestSuccessListenerCustomer3(),
                createRequestErrorListenerCustomer3());

        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On failure the dialog is closed and the error is logged. No adapter is set, so
                // the list stays empty.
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
                    // A missing "product" array or a missing field throws into the catch below.
                    // Rows parsed before the failure are kept, and the adapter is still built from
                    // whatever was collected, which may be nothing.
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##Product=="+data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String BookingId1 = jobj.getString("nl_id");
                        String Bookingservicename1 = jobj.getString("servicess_name");
                        String Bookingstatus1 = jobj.getString("nl_status");
                        String Bookingdetail1 = jobj.getString("nl_remark");
                        // The list named BookingserviceImage receives the lead's nl_date_time
                        // value, while the service image goes into BookingserviceImage1. The
                        // adapter receives the lists in exactly this order.
                        String BookingserviceImage11 = jobj.getString("nl_date_time");
                        String BookingCustomerName1 = jobj.getString("cust_name");
                        String image = jobj.getString("servicess_img");
                        String team_remark1 = jobj.getString("team_remark");
                        String Cust_Email1 = jobj.getString("au_email");
                        String Cust_mobile1 = jobj.getString("au_mobile_no");

                        // Adding values to the array lists
                        BookingId.add(BookingId1);
                        BookingCustomerName.add(BookingCustomerName1);
                        Bookingservicename.add(Bookingservicename1);
                        Bookingstatus.add(Bookingstatus1);
                        Bookingdetail.add(Bookingdetail1);
                        BookingserviceImage.add(BookingserviceImage11);
                        BookingserviceImage1.add(image);
                        team_remark.add(team_remark1);
                        Cust_Email.add(Cust_Email1);
                        Cust_mobile.add(Cust_mobile1);

                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());

                }
                Log.i("##", "##" + response.toString());

                // The adapter is rebuilt on each response rather than notified of a change,
                // because makeJsonGETCustomer3 hands it new list objects every time.
                adapter = new EmployeeMyLeadsAdapter(EmpMyLead.this, BookingId, BookingCustomerName,Bookingservicename,Bookingstatus,Bookingdetail,BookingserviceImage,BookingserviceImage1,team_remark,Cust_Email,Cust_mobile);
                myleadlist.setAdapter(adapter);

            }
        };

    }

    private void makeJsonGETCustomer1() {
        // Initialize array lists

        image_id = new ArrayList<>();
        image = new ArrayList<>();

        Map<String, String> params = new HashMap<String, String>();

        // If the leads request ran first, the queue already exists. In that case this request
        // reuses the activity-bound queue instead of creating one.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        // The params map is sent empty, so the banner list does not depend on the employee.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "https://service.example/web_services/services_banner_list.php?",
                params,
                createRequestSuccessListenerCustomer1(),
                createRequestErrorListenerCustomer1());

        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerCustomer1() {
        return new Response.ErrorListener() {
            // Failures are ignored. NUM_PAGES then stays at its initial value and the pager has no
            // adapter.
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
                    // A parse error stops the loop early, and the banners already added are still
                    // shown.
                    JSONArray data1 = response.getJSONArray("gallery_table");
                    System.out.print("DATA==="+data1);
                    for (int i = 0; i < data1.length(); i++) {

                        JSONObject jobj = data1.getJSONObject(i);
                        String image1 = jobj.getString("g_img_app");
                        image.add(image1);
                        System.out.println("bt_name##"+image);

                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }

                // Setting the count here ties the timer's wrap point to the banners actually
                // loaded. For example, 4 images make the pager cycle through pages 0 to 3.
                NUM_PAGES = image.size();
                myCustomPagerAdapter = new MyCustomPagerAdapter(EmpMyLead.this, image);
                viewPager.setAdapter(myCustomPagerAdapter);

            }
        };

    }

}
