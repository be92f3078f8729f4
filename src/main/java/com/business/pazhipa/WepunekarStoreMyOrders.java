/*
 * Shows the orders belonging to the user stored on the device, with a bottom bar that switches to
 * other screens. onCreate wires four navigation layouts, highlights the orders tab, reads the user
 * id from the local SQLite employee table and then calls makeJsonGETCustomer3. That method shows a
 * blocking progress dialog, resets eight parallel lists and posts fk_au_id through a Volley queue
 * that is created once per activity. The success listener appends one entry per order to each list
 * and builds a StoreMyOrdersAdapter from them. The error listener dismisses the dialog and shows a
 * toast.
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
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.StoreMyOrdersAdapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WepunekarStoreMyOrders extends AppCompatActivity {

    ListView OrderList;
    ProgressDialog pDialog;
    SQLiteAdapter dbhelper;
    StoreMyOrdersAdapter adapter;
    /**
     * This holds the id taken from the last employee row in the local database; it stays null when
     * that table has no rows.
     */
    String fk_au_id;
    /**
     * These lists are parallel: index i of each one describes the same order, so they must always
     * be appended together and stay the same length.
     */
    ArrayList<String> Product_Name_List = new ArrayList<>();
    ArrayList<String> Product_Codate_List = new ArrayList<>();
    ArrayList<String> Product_Cotime_List = new ArrayList<>();
    ArrayList<String> Product_Codeliveryaddress_List = new ArrayList<>();
    ArrayList<String> Product_Coorderby_List = new ArrayList<>();
    ArrayList<String> Product_Remark_List = new ArrayList<>();
    ArrayList<String> Product_Copaymentstatus_List = new ArrayList<>();
    ArrayList<String> Product_Status_List = new ArrayList<>();
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wepunekar_store_my_orders);


        LinearLayout faq = (LinearLayout) findViewById(R.id.faq);
        // Each navigation listener starts its target screen and then finishes this activity, so
        // pressing back from the new screen does not return here.
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplication(), FAQStore.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout offers = (LinearLayout) findViewById(R.id.offers);
        offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplication(), SpecialOfferStore.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout home = (LinearLayout) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout request = (LinearLayout) findViewById(R.id.request);
        request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplication(), WepunekarStore.class);
                startActivity(i);
                finish();
            }
        });


        // The orders tab icon and label are switched to their selected look, because this screen
        // is the orders tab.
        ImageView imagemyrequest = (ImageView) findViewById(R.id.imagemyrequest);
        imagemyrequest.setImageResource(R.drawable.order2);

        final TextView Txt_myrequest = (TextView) findViewById(R.id.Txt_myrequest);
        Txt_myrequest.setTextColor(Color.parseColor("#000000"));

        // The database is opened only for the read below and closed right after the loop.
        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // Each pass overwrites fk_au_id, so only the last row's id is kept. With no rows the id
        // stays null and null is sent as the request parameter.
        for (int i = 0; i < userdata.size(); i++) {
            fk_au_id = userdata.get(i).getEMPID();
            System.out.println("#####Status==" + fk_au_id);
        }
        dbhelper.close();

        OrderList = (ListView) findViewById(R.id.OrderList);

            // The load runs without any connectivity check; when offline the failure reaches the
            // error listener, which shows a toast.
            makeJsonGETCustomer3();

    }

    @Override
    protected void onDestroy() {
        // The queue exists only after makeJsonGETCustomer3 has run; stopping it keeps the queue
        // from processing requests after the activity is gone.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }


    //My Store

    private void makeJsonGETCustomer3() {
        // The dialog cannot be cancelled, so the screen stays blocked until one of the two
        // listeners dismisses it.
        pDialog = new ProgressDialog(WepunekarStoreMyOrders.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // New list objects are created on each call, so an adapter built from an earlier response
        // keeps its own lists instead of sharing these.
        Product_Name_List = new ArrayList<String>();
        Product_Codate_List = new ArrayList<String>();
        Product_Cotime_List = new ArrayList<String>();
        Product_Codeliveryaddress_List = new ArrayList<String>();
        Product_Coorderby_List = new ArrayList<String>();
        Product_Remark_List = new ArrayList<String>();
        Product_Copaymentstatus_List = new ArrayList<String>();
        Product_Status_List = new ArrayList<String>();

        Product_Name_List.clear();
        Product_Codate_List.clear();
        Product_Cotime_List.clear();
        Product_Codeliveryaddress_List.clear();
        Product_Coorderby_List.clear();
        Product_Remark_List.clear();
        Product_Copaymentstatus_List.clear();
        Product_Status_List.clear();

        // Detaching the adapter empties the visible list while the request is in flight, so rows
        // from an earlier load are not shown.
        OrderList.setAdapter(null);

        Map<String, String> params = new HashMap<>();
        params.put("fk_au_id", fk_au_id);
        System.out.print("##ID==" + fk_au_id);

        // The queue is created on first use and reused by later calls.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(com.android.volley.Request.Method.POST,
                "http://backend.example/pazhipa/web_services/my_order.php?", params, createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }

    private com.android.volley.Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the list stays empty; the toast is the user's only
                // sign that the load failed.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##", "##" + error.toString());
                Toast.makeText(WepunekarStoreMyOrders.this, "Unable to load orders. Please try again.", Toast.LENGTH_LONG).show();
            }
        };
    }

    private com.android.volley.Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // A missing "product" array throws before any row is added, which leaves the list
                // empty.
                try {
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##MyProduct==" + data1);

                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);

                        // The order id (co_id) is stored in Product_Name_List, so the adapter
                        // receives the order id in that position.
                        String Name = jobj.getString("co_id");
                        String Codate = jobj.getString("co_date");
                        String Cotime = jobj.getString("co_time");
                        String Codeliveryaddress = jobj.getString("co_delivery_add");
                        String Coorderby = jobj.getString("co_order_by");
                        String Remark = jobj.getString("remark");
                        String Copaymentstatus = jobj.getString("co_payment_status");
                        String status = jobj.getString("co_status");

                        // All eight values are read before any list is appended, so a missing key
                        // in one order throws before a partial row is added, and the lists keep
                        // equal lengths.
                        Product_Name_List.add(Name);
                        Product_Codate_List.add(Codate);
                        Product_Cotime_List.add(Cotime);
                        Product_Codeliveryaddress_List.add(Codeliveryaddress);
                        Product_Coorderby_List.add(Coorderby);
                        Product_Remark_List.add(Remark);
                        Product_Copaymentstatus_List.add(Copaymentstatus);
                        Product_Status_List.add(status);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                    // Orders parsed before the failing one are kept, and the adapter below still
                    // shows them.
                    Toast.makeText(WepunekarStoreMyOrders.this, "Some orders could not be loaded.", Toast.LENGTH_LONG).show();
                }
                Log.i("##", "##" + response.toString());
                // The adapter is built after both success and failure of parsing. An empty
                // "product" array gives an adapter with no rows.
                adapter = new StoreMyOrdersAdapter(WepunekarStoreMyOrders.this, Product_Name_List,
                        Product_Codate_List, Product_Cotime_List, Product_Codeliveryaddress_List, Product_Coorderby_List,
                        Product_Remark_List, Product_Copaymentstatus_List, Product_Status_List);
                OrderList.setAdapter(adapter);
            }
        };
    }
}
