/*
 * Shows the signed-in customer's bookings as a list. onCreate wires the footer and header
 * navigation, reads the user id from the local SQLite store, and then calls makeJsonGETCustomer3
 * to POST that id to a web service. The success listener parses the "product" array into nine
 * parallel string lists, one index per booking, and passes them all to MybookingListAdapter for
 * the ListView. A non-cancelable progress dialog is shown before the request, and whichever
 * listener fires dismisses it. The request queue is kept in a field so that onDestroy can stop it.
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
import com.business.pazhipa.Adapter.MybookingListAdapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyBooking extends AppCompatActivity {
    LinearLayout menu;
    LinearLayout cust_header,empheader;
    LinearLayout myprofile,request,menu1;
    SQLiteAdapter dbhelper;
    /**
     * Set from the last row of the local employee table. It stays null if that table has no rows,
     * and it is sent as the fk_au_id request parameter.
     */
    String fk_au_id;
    private ProgressDialog pDialog;
    RequestQueue requestQueue;
    ListView mybookinglist;
    MybookingListAdapter adapter;
    ImageView Img_mybooking;
    TextView Tx_mybooking;
    /**
     * The nine lists are parallel: index i in each one describes the same booking, so they must
     * always be appended together. makeJsonGETCustomer3 replaces them with fresh lists before each
     * request.
     */
    ArrayList<String> BookingId = new ArrayList<>();
    ArrayList<String> Bookingservicename = new ArrayList<>();
    ArrayList<String> Bookingstatus = new ArrayList<>();
    ArrayList<String> Bookingdetail = new ArrayList<>();
    ArrayList<String> BookingserviceImage = new ArrayList<>();
    ArrayList<String> BookingserviceDate = new ArrayList<>();
    ArrayList<String> Bill_Amount = new ArrayList<>();
    ArrayList<String> Bill_Status = new ArrayList<>();
    ArrayList<String> TeamRemark = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_booking);
        menu = (LinearLayout) findViewById(R.id.menu);
        menu.setVisibility((LinearLayout.GONE));

        LinearLayout home = (LinearLayout) findViewById(R.id.home);
        // Each navigation button starts its screen and then finishes this one, so Back does not
        // return to this list.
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
                Intent i = new Intent(getApplication(), SpecialOffers.class);
                startActivity(i);
                finish();
            }
        });
        // Shows the customer header and hides the employee header and menu1, so this screen uses
        // the customer layout variant.
        cust_header = (LinearLayout) findViewById(R.id.cust_header);
        cust_header.setVisibility((LinearLayout.VISIBLE));
        empheader = (LinearLayout) findViewById(R.id.empheader);
        empheader.setVisibility((LinearLayout.GONE));
        menu1 = (LinearLayout) findViewById(R.id.menu1);
        menu1.setVisibility((LinearLayout.GONE));

        request= (LinearLayout) findViewById(R.id.request);
        request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent( MyBooking.this,Requests.class);
                startActivity(i);
                finish();

            }
        });
        myprofile= (LinearLayout) findViewById(R.id.myprofile);
        myprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent( MyBooking.this, MyProfile.class);
                startActivity(i);
                finish();

            }
        });

        // Highlights the My Booking footer tab with its selected icon and a black label.
        Img_mybooking = (ImageView) findViewById(R.id.Img_mybooking);
        Img_mybooking.setImageResource(R.drawable.list222);
        Tx_mybooking = (TextView) findViewById(R.id.Tx_mybooking);
        Tx_mybooking.setTextColor(Color.parseColor("#000000"));

        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // Every iteration overwrites fk_au_id, so the last row wins. With zero rows the loop body
        // never runs.
        for (int i = 0; i < userdata.size(); i++) {
            fk_au_id = userdata.get(i).getEMPID();
            System.out.println("Status=="+fk_au_id);
        }
        dbhelper.close();

        mybookinglist = (ListView) findViewById(R.id.mybookinglist);
        // Runs after mybookinglist is bound, because makeJsonGETCustomer3 clears that list's
        // adapter straight away.
        makeJsonGETCustomer3();
    }

    @Override
    protected void onDestroy() {
        // Null when no request has been made yet. Otherwise, stopping the queue halts its
        // dispatchers, so queued requests do not run once the activity is gone.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Starts one fetch. It shows the dialog, resets the lists and the adapter so a repeat call
     * starts empty, and queues a POST whose result goes to the two listeners below.
     */
    private void makeJsonGETCustomer3() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // Non-cancelable, so the user cannot dismiss it; only the listeners close it.
        pDialog.setCancelable(false);
        pDialog.show();

        BookingId = new ArrayList<String>();
        Bookingservicename = new ArrayList<String>();
        Bookingstatus = new ArrayList<String>();
        Bookingdetail = new ArrayList<String>();
        BookingserviceImage = new ArrayList<String>();
        BookingserviceDate = new ArrayList<String>();
        TeamRemark = new ArrayList<String>();
        Bill_Amount  = new ArrayList<String>();
        Bill_Status = new ArrayList<String>();
        // Detaches the old adapter, because it still refers to the previous lists.
        mybookinglist.setAdapter(null);

        Map<String, String> params = new HashMap<String, String>();
        params.put("fk_au_id", fk_au_id);
        System.out.println("##ID==" + fk_au_id);

        // A new queue is created on each call and replaces the stored one, so onDestroy stops only
        // the latest queue.
        requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "https://service.example/pazhipa/web_services/my_services.php?", params, createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());

        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog is closed and the error is only logged. No adapter is set,
                // so the list stays empty.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##","##"+error.toString());
            }
        };
    }

    private com.android.volley.Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();

                try {
                    // A missing "product" key or missing field throws and ends up in the catch.
                    // Each row is added only after all its fields are read, so the lists keep
                    // equal lengths and hold the rows parsed before the failure.
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##Product==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String BookingId1 = jobj.getString("nl_id");
                        String Bookingservicename1 = jobj.getString("servicess_name");
                        String Bookingstatus1 = jobj.getString("nl_status");
                        String Bookingdetail1= jobj.getString("nl_remark");
                        String BookingserviceImage1= jobj.getString("servicess_img");
                        String fk_lead_generate_by_au= jobj.getString("fk_lead_generate_by_au");
                        String nl_date_time= jobj.getString("nl_date_time");
                        String team_remark= jobj.getString("team_remark");
                        String nl_pay_bill_status= jobj.getString("nl_pay_bill_status");
                        String nl_pay_bill_amount= jobj.getString("nl_pay_bill_amount");

                        BookingId.add(BookingId1);
                        Bookingservicename.add(Bookingservicename1);
                        Bookingstatus.add(Bookingstatus1);
                        Bookingdetail.add(Bookingdetail1);
                        BookingserviceImage.add(BookingserviceImage1);
                        BookingserviceDate.add(nl_date_time);
                        TeamRemark.add(team_remark);
                        Bill_Amount.add(nl_pay_bill_amount);
                        Bill_Status.add(nl_pay_bill_status);


                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                Log.i("##","##"+response.toString());
                // Built even after a parse failure, so the screen shows whatever rows were read,
                // possibly none. The argument order must match MybookingListAdapter's constructor;
                // TeamRemark comes before the two bill lists here.
                adapter = new MybookingListAdapter(MyBooking.this, BookingId,Bookingservicename, Bookingstatus,Bookingdetail,BookingserviceImage,BookingserviceDate,TeamRemark,Bill_Amount,Bill_Status);
                mybookinglist.setAdapter(adapter);
            }
        };
    }
}
