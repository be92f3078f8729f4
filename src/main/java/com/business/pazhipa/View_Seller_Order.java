/*
 * Loads the product lines of one order, identified by the "Id" intent extra, from a web service
 * and shows them in a list. onCreate reads the id and, unless the connectivity check reports no
 * connection, calls makeJsonGETList, which shows a blocking progress dialog and posts co_id
 * through a Volley queue. The success listener fills seven parallel lists, one entry per product
 * at the same index, adds each line's rate times quantity into Total_Amt, and then hands all of it
 * to lines() to build the list adapter. Both listeners dismiss the dialog, and onDestroy stops the
 * queue.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.Order_Details_Adapter1;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class View_Seller_Order extends AppCompatActivity {

    ImageView back,menu;
    LinearLayout myrequest;
    TextView Txt_confirm, name,Txt_Title,Txt_My_Ord;
    RelativeLayout searchbar,Relative_Cart;
    ListView Order_List;
    ProgressDialog pDialog;
    String  Customer_Id,Order_No,Date,Total,Subtotal,Charges,Total_Amount,Year, Month,Day,Dtime,Order_Id,Ddate,Status;
    SQLiteAdapter dbhelper;
    /**
     * Total_Amt starts at 0.0 and sums rate times quantity over every line parsed from a response;
     * Rate and Quantity only hold the values of the most recently parsed line.
     */
    Double Total_Amt =0.0,Rate,Quantity;
    Order_Details_Adapter1 order_history_adapter;
    RequestQueue requestQueue;
    /**
     * These lists are parallel: index i of each one describes the same product line, so they must
     * always be appended together and stay the same length.
     */
    ArrayList<String> Product_Name_List = new ArrayList<>();
    ArrayList<String> Product_Coid_List = new ArrayList<>();
    ArrayList<String> Product_Image_List = new ArrayList<>();
    ArrayList<String> Seller_Name_List = new ArrayList<>();
    ArrayList<String> Product_Quantity_List = new ArrayList<>();
    ArrayList<String> Product_Rate_List = new ArrayList<>();
    ArrayList<String> Product_Remark_List = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view__seller__order);

        Intent intent = getIntent();
        // Order_Id stays null if the extra is absent; it is still sent as co_id and passed to the
        // adapter.
        Order_Id = intent.getStringExtra("Id");

        Order_List = (ListView)findViewById(R.id.OrderList);


        // When offline only a toast is shown, no request is made and no adapter is set, so the
        // list stays empty.
        if (NetworkUtil.getConnectivityStatusString(this).equals("Not connected to Internet")){
            Toast.makeText(this, "Please Check Internet Connection!!!", Toast.LENGTH_SHORT).show();
        }else {
            makeJsonGETList();
        }

    }

    @Override
    protected void onDestroy() {
        // The null check is needed because the queue is created only in makeJsonGETList, which is
        // skipped when offline.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

        //My Order Details
    private void makeJsonGETList() {
        // The dialog cannot be cancelled, so the screen stays blocked until one of the two
        // listeners dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Product_Name_List = new ArrayList<>();
        Seller_Name_List = new ArrayList<>();
        Product_Quantity_List = new ArrayList<>();
        Product_Rate_List = new ArrayList<String>();
        Product_Remark_List = new ArrayList<String>();
        Product_Image_List = new ArrayList<String>();
        Product_Coid_List = new ArrayList<String>();

        Product_Name_List.clear();
        Seller_Name_List.clear();
        Product_Quantity_List.clear();
        Product_Rate_List.clear();
        Product_Remark_List.clear();
        Product_Image_List.clear();
        Product_Coid_List.clear();

        Map<String, String> params = new HashMap<>();
        params.put("co_id", Order_Id);
        System.out.println("#####Order_Id======" + Order_Id);

        // The queue is created on first use and reused by later calls.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(com.android.volley.Request.Method.POST,
                "https://backend.example/pazhipa/web_services/my_order_details.php?", params, createRequestSuccessListenerList(), createRequestErrorListenerList());
        requestQueue.add(jsObjRequest);
    }

    private com.android.volley.Response.ErrorListener createRequestErrorListenerList() {
        return new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the dialog is dismissed and the error logged, but
                // no adapter is set and no message is shown, so the list stays empty.
                if (pDialog.isShowing()) {pDialog.dismiss();}
                Log.i("##", "##" + error.toString());
            }
        };
    }



    private com.android.volley.Response.Listener<JSONObject> createRequestSuccessListenerList() {
        return new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing()) {pDialog.dismiss();}

                // Any missing key or non-numeric value jumps to the catch block. Lines appended
                // before the failure stay in the lists, and the adapter below is still built with
                // them.
                try {
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##DAta==" + data1);

                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);

                        String product_name = jobj.getString("product_name");
                        String seller_name = jobj.getString("seller_name");
                        String rate = jobj.getString("cod_qty_per_rate");
                        String quantity = jobj.getString("cod_qty");
                        String remark = jobj.getString("remark");
                        String image = jobj.getString("product_image");
                        String co_id = jobj.getString("cod_id");

                        Product_Name_List.add(product_name);
                        Seller_Name_List.add(seller_name);
                        Product_Quantity_List.add(quantity);
                        Product_Rate_List.add(rate);
                        Product_Remark_List.add(remark);
                        Product_Image_List.add(image);
                        Product_Coid_List.add(co_id);

                       // Example: rate "50" and quantity "2" give 50.0 * 2.0 = 100.0, so Total
                       // becomes "100.0" and 100.0 is added to Total_Amt. If either parse throws,
                       // that line's strings are already in the lists but its amount is not in
                       // Total_Amt.
                       Quantity= Double.parseDouble(rate);
                       Rate= Double.parseDouble(quantity);
                        Total= String.valueOf(Rate*Quantity);
                        Total_Amt = Total_Amt + (Rate * Quantity);
                    }

                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                    Toast.makeText(View_Seller_Order.this, "Unable to load all order details", Toast.LENGTH_SHORT).show();
                }
                Log.i("##", "##" + response.toString());


                // This runs whether parsing succeeded or not, so the list always gets an adapter
                // once a response arrives.
                Order_List.setAdapter(lines());
            }
        };
    }

    /** The order's lines, with the seller's quantity edit; View_Order shows the buyer's. */
    BaseAdapter lines() {
        // The adapter receives the list objects themselves and Total_Amt as it stands after the
        // loop.
        order_history_adapter = new Order_Details_Adapter1(View_Seller_Order.this, Product_Name_List,Seller_Name_List, Product_Quantity_List,
                Product_Rate_List, Total_Amt, Product_Remark_List, Product_Image_List, Order_Id,Product_Coid_List);
        return order_history_adapter;
    }

}
