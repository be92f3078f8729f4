/*
 * Shows a side-by-side comparison of up to four properties: on creation it reads the compare list
 * passed in the launching intent, then sends two POST requests, one for row labels and one for
 * property values. Each request runs on its own lazily created Volley queue. Each success listener
 * parses its JSON arrays into parallel id and name lists held in fields, then hands them to a
 * Filter_Adapter5 on the matching ListView. The label response fills List_View, and the compare
 * response fills List_View1 to List_View4 from the arrays product1 to product4, hiding any list
 * that got no rows. The two responses may arrive in either order, since they touch separate lists
 * and views apart from the shared filter_adapter field.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.Filter_Adapter5;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Show_Compare_Property extends AppCompatActivity {

    /**
     * Holds whichever adapter was built last; each listener overwrites it, so it does not keep a
     * reference per ListView.
     */
    Filter_Adapter5 filter_adapter;
    ProgressDialog pDialog;
    /**
     * Parallel lists for the label column: index k of the id list pairs with index k of the name
     * list, so both must always grow together.
     */
    ArrayList<String> Features_Name_List = new ArrayList<String>();
    ArrayList<String> Features_Id_List = new ArrayList<String>();

    /**
     * The four numbered list pairs back List_View1 to List_View4 in that order, one pair per
     * compared property slot.
     */
    ArrayList<String> Features_Name_List1 = new ArrayList<String>();
    ArrayList<String> Features_Id_List1 = new ArrayList<String>();

    ArrayList<String> Features_Name_List2 = new ArrayList<String>();
    ArrayList<String> Features_Id_List2 = new ArrayList<String>();

    ArrayList<String> Features_Name_List3 = new ArrayList<String>();
    ArrayList<String> Features_Id_List3 = new ArrayList<String>();

    ArrayList<String> Features_Name_List4 = new ArrayList<String>();
    ArrayList<String> Features_Id_List4 = new ArrayList<String>();

    ListView List_View,List_View1,List_View2,List_View3,List_View4;
    /**
     * Raw value of the intent extra "s", sent unchanged as the propertyCompaireList POST
     * parameter; it is null if the extra is absent.
     */
    String propertyCompaireList;
    /**
     * Created on first use and kept, so repeated calls reuse one queue; both queues are stopped in
     * onDestroy.
     */
    private RequestQueue labelRequestQueue;
    private RequestQueue compareRequestQueue;

    @Override
    protected void onDestroy() {
        // The dialog is shown non-cancelable by List_View1, so if the activity ends before the
        // compare response arrives, this is the only place that closes it and avoids leaking its
        // window.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        // Stopping each queue halts its dispatcher threads, so queued requests are not sent after
        // the activity is gone.
        if (labelRequestQueue != null) {
            labelRequestQueue.stop();
        }
        if (compareRequestQueue != null) {
            compareRequestQueue.stop();
        }
        super.onDestroy();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show__compare__property);
        // Read before the request is built, because List_View1 copies this field into its POST
        // parameters.
        propertyCompaireList = getIntent().getStringExtra("s");
        System.out.println("######Property_Id======" + propertyCompaireList);

        List_View = (ListView) findViewById(R.id.List_View);
        List_View1 = (ListView) findViewById(R.id.List_View1);

        List_View2 = (ListView) findViewById(R.id.List_View2);

        List_View3 = (ListView) findViewById(R.id.List_View3);

        List_View4 = (ListView) findViewById(R.id.List_View4);

        // The label request is sent first, but the compare request goes out right after without
        // waiting for it.
        List_View ();

        List_View1();

    }

    /**
     * Sends the label request with an empty parameter map; the rows arrive later in the listener
     * from createRequestSuccessListenerBusiness_category_List2.
     */
    private void List_View() {
        // Fresh lists are assigned before the request so the listener, which reads these fields
        // when the response arrives, appends to empty lists.
        Features_Name_List = new ArrayList<String>();
        Features_Id_List = new ArrayList<String>();

        Features_Name_List.clear();
        Features_Id_List.clear();
        Map<String, String> params = new HashMap<String, String>();

        // This method uses its own Volley queue, so this request does not wait behind the compare
        // request.
        if (labelRequestQueue == null) {
            labelRequestQueue = Volley.newRequestQueue(Show_Compare_Property.this);
        }
        RequestQueue requestQueue = labelRequestQueue;

        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://backend.example/web_services/compair_facility_lable.php", params,
                createRequestSuccessListenerBusiness_category_List2(), createRequestErrorListenerBusiness_category_List2());

        // Adding to the queue only schedules the request; this method returns at once and the
        // result comes back through the listeners.
        requestQueue.add(jsObjRequest);
    }
    //error
    private Response.ErrorListener createRequestErrorListenerBusiness_category_List2() {
        return new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the error is only logged, so List_View is left without an adapter and
                // stays empty.
                Log.i("##", "##" + error.toString());
            }
        };
    }

    //json
    private Response.Listener<JSONObject> createRequestSuccessListenerBusiness_category_List2(){
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // getJSONArray throws if "product" is missing or not an array; the catch then
                    // skips all parsing and the adapter is set on empty lists.
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##BuinessCategory=="+data1);
                    // Each element yields one row; both keys are read before either add, so an
                    // element missing a key throws before touching the lists, leaving earlier rows
                    // in place.
                    for (int i = 0; i < data1.length(); i++) {

                        JSONObject jobj = data1.getJSONObject(i);
                        String Id = jobj.getString("pcl_id");
                        String Name =jobj.getString("pcl_lable");

                        Features_Name_List.add(Name);
                        Features_Id_List.add(Id);
                    }
                }
                catch (Exception e) {
                    System.out.println("Error in http connection "+e.toString());
                }
                // Runs whether parsing succeeded, failed part way, or found nothing, so the view
                // always shows whatever rows were collected.
                filter_adapter = new Filter_Adapter5(Show_Compare_Property.this,Features_Id_List,Features_Name_List);
                List_View.setAdapter(filter_adapter);
            }
        };
    }
//compared properties
    private void List_View1() {
        // The dialog is shown before any list is reset, and only the two compare listeners or
        // onDestroy dismiss it.
        pDialog = new ProgressDialog(Show_Compare_Property.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // The eight lists are replaced before the request so each slot starts empty; the listener
        // appends to whatever these fields hold when the response arrives.
        Features_Name_List1 = new ArrayList<String>();
        Features_Id_List1 = new ArrayList<String>();
        Features_Name_List2 = new ArrayList<String>();
        Features_Id_List2 = new ArrayList<String>();
        Features_Name_List3 = new ArrayList<String>();
        Features_Id_List3 = new ArrayList<String>();
        Features_Name_List4 = new ArrayList<String>();
        Features_Id_List4 = new ArrayList<String>();
        Features_Name_List1.clear();
        Features_Id_List1.clear();
        Features_Name_List2.clear();
        Features_Id_List2.clear();
        Features_Name_List3.clear();
        Features_Id_List3.clear();
        Features_Name_List4.clear();
        Features_Id_List4.clear();
        Map<String, String> params = new HashMap<String, String>();
        // The only parameter sent; the server decides which properties go into product1 to
        // product4.
        params.put("propertyCompaireList", propertyCompaireList);

        if (compareRequestQueue == null) {
            compareRequestQueue = Volley.newRequestQueue(Show_Compare_Property.this);
        }
        RequestQueue requestQueue = compareRequestQueue;

        // Uses the separate compare queue, so this request is dispatched independently of the
        // label request.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,"http://backend.example/web_services/compair_property.php?",params,
                createRequestSuccessListenerBusiness_category_List1(), createRequestErrorListenerBusiness_category_List1());

        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListenerBusiness_category_List1() {
        return new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is closed before logging so the screen is not left blocked when the
                // request fails; the four lists then keep no adapter.
                if (pDialog.isShowing()){
                    pDialog.dismiss();
                }
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerBusiness_category_List1(){
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed first so the dialog closes even if every parse block below fails.
                if (pDialog.isShowing()){
                    pDialog.dismiss();
                }
                try {
                    // Each of the four arrays has its own try block, so a missing or malformed
                    // "product1" does not stop product2 to product4 from being parsed.
                    JSONArray data1 = response.getJSONArray("product1");
                    System.out.print("##BuinessCategory=="+data1);
                    // Every property element becomes eleven rows in a fixed order: name, layout,
                    // amount, floor, built-up area, carpet area, furnishing, reserved parking,
                    // brokerage, maintenance, booking. For example, an array with two elements
                    // gives 22 rows, with the second element's values at indexes 11 to 21.
                    for (int i = 0; i < data1.length(); i++) {

                        JSONObject jobj = data1.getJSONObject(i);
                        // All eleven values are read before anything is added, so a missing key
                        // throws before this element changes the lists, keeping the id and name
                        // lists the same length.
                        String Product_Name =jobj.getString("w4_pp_name");
                        String Layout =jobj.getString("layout_name");
                        String Price_Area =jobj.getString("amount");
                        String Floor =jobj.getString("floor_no");
                        String Builtup_Area =jobj.getString("p_area_in_squre_feet");
                        String Carpet_Area =jobj.getString("carpet_area");
                        String Furncing =jobj.getString("layout_furnishing");
                        String Reserve_Parking =jobj.getString("reserved_parking");
                        String Brokerage_Amount =jobj.getString("brokerage_amount");
                        String Maintance_Amount =jobj.getString("maintenance_amount");
                        String Booking_Amount =jobj.getString("booking_amount");

                        // The compare rows have no ids, so eleven empty strings are added to keep
                        // the id list as long as the name list that Filter_Adapter5 receives
                        // alongside it.
                        Features_Id_List1.add("");
                        Features_Id_List1.add("");
                        Features_Id_List1.add("");
                        Features_Id_List1.add("");
                        Features_Id_List1.add("");
                        Features_Id_List1.add("");
                        Features_Id_List1.add("");
                        Features_Id_List1.add("");
                        Features_Id_List1.add("");
                        Features_Id_List1.add("");
                        Features_Id_List1.add("");

                        // The order of these adds must match the order used in the other three
                        // blocks, so that row k means the same field in every column.
                        Features_Name_List1.add(Product_Name);
                        Features_Name_List1.add(Layout);
                        Features_Name_List1.add(Price_Area);
                        Features_Name_List1.add(Floor);
                        Features_Name_List1.add(Builtup_Area);
                        Features_Name_List1.add(Carpet_Area);
                        Features_Name_List1.add(Furncing);
                        Features_Name_List1.add(Reserve_Parking);
                        Features_Name_List1.add(Brokerage_Amount);
                        Features_Name_List1.add(Maintance_Amount);
                        Features_Name_List1.add(Booking_Amount);
                    }
                }
                catch (Exception e) {
                    System.out.println("Error in http connection "+e.toString());
                }
                // Same parsing as product1, writing into the second slot's lists; an exception
                // here leaves slot 1 untouched and moves on to product3.
                try {
                    JSONArray data1 = response.getJSONArray("product2");
                    System.out.print("##BuinessCategory=="+data1);
                    for (int i = 0; i < data1.length(); i++) {

                        JSONObject jobj = data1.getJSONObject(i);
                        String Product_Name =jobj.getString("w4_pp_name");
                        String Layout =jobj.getString("layout_name");
                        String Price_Area =jobj.getString("amount");
                        String Floor =jobj.getString("floor_no");
                        String Builtup_Area =jobj.getString("p_area_in_squre_feet");
                        String Carpet_Area =jobj.getString("carpet_area");
                        String Furncing =jobj.getString("layout_furnishing");
                        String Reserve_Parking =jobj.getString("reserved_parking");
                        String Brokerage_Amount =jobj.getString("brokerage_amount");
                        String Maintance_Amount =jobj.getString("maintenance_amount");
                        String Booking_Amount =jobj.getString("booking_amount");


                        Features_Id_List2.add("");
                        Features_Id_List2.add("");
                        Features_Id_List2.add("");
                        Features_Id_List2.add("");
                        Features_Id_List2.add("");
                        Features_Id_List2.add("");
                        Features_Id_List2.add("");
                        Features_Id_List2.add("");
                        Features_Id_List2.add("");
                        Features_Id_List2.add("");
                        Features_Id_List2.add("");

                        Features_Name_List2.add(Product_Name);
                        Features_Name_List2.add(Layout);
                        Features_Name_List2.add(Price_Area);
                        Features_Name_List2.add(Floor);
                        Features_Name_List2.add(Builtup_Area);
                        Features_Name_List2.add(Carpet_Area);
                        Features_Name_List2.add(Furncing);
                        Features_Name_List2.add(Reserve_Parking);
                        Features_Name_List2.add(Brokerage_Amount);
                        Features_Name_List2.add(Maintance_Amount);
                        Features_Name_List2.add(Booking_Amount);
                    }
                }
                catch (Exception e) {
                    System.out.println("Error in http connection "+e.toString());
                }
                // Third slot: same eleven keys and order, filling Features_Id_List3 and
                // Features_Name_List3.
                try {
                    JSONArray data1 = response.getJSONArray("product3");
                    System.out.print("##BuinessCategory=="+data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String Product_Name =jobj.getString("w4_pp_name");
                        String Layout =jobj.getString("layout_name");
                        String Price_Area =jobj.getString("amount");
                        String Floor =jobj.getString("floor_no");
                        String Builtup_Area =jobj.getString("p_area_in_squre_feet");
                        String Carpet_Area =jobj.getString("carpet_area");
                        String Furncing =jobj.getString("layout_furnishing");
                        String Reserve_Parking =jobj.getString("reserved_parking");
                        String Brokerage_Amount =jobj.getString("brokerage_amount");
                        String Maintance_Amount =jobj.getString("maintenance_amount");
                        String Booking_Amount =jobj.getString("booking_amount");

                        Features_Id_List3.add("");
                        Features_Id_List3.add("");
                        Features_Id_List3.add("");
                        Features_Id_List3.add("");
                        Features_Id_List3.add("");
                        Features_Id_List3.add("");
                        Features_Id_List3.add("");
                        Features_Id_List3.add("");
                        Features_Id_List3.add("");
                        Features_Id_List3.add("");
                        Features_Id_List3.add("");

                        Features_Name_List3.add(Product_Name);
                        Features_Name_List3.add(Layout);
                        Features_Name_List3.add(Price_Area);
                        Features_Name_List3.add(Floor);
                        Features_Name_List3.add(Builtup_Area);
                        Features_Name_List3.add(Carpet_Area);
                        Features_Name_List3.add(Furncing);
                        Features_Name_List3.add(Reserve_Parking);
                        Features_Name_List3.add(Brokerage_Amount);
                        Features_Name_List3.add(Maintance_Amount);
                        Features_Name_List3.add(Booking_Amount);
                    }
                }
                catch (Exception e) {
                    System.out.println("Error in http connection "+e.toString());
                }
                // Fourth slot: same eleven keys and order, filling Features_Id_List4 and
                // Features_Name_List4.
                try {
                    JSONArray data1 = response.getJSONArray("product4");
                    System.out.print("##BuinessCategory=="+data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String Product_Name =jobj.getString("w4_pp_name");
                        String Layout =jobj.getString("layout_name");
                        String Price_Area =jobj.getString("amount");
                        String Floor =jobj.getString("floor_no");
                        String Builtup_Area =jobj.getString("p_area_in_squre_feet");
                        String Carpet_Area =jobj.getString("carpet_area");
                        String Furncing =jobj.getString("layout_furnishing");
                        String Reserve_Parking =jobj.getString("reserved_parking");
                        String Brokerage_Amount =jobj.getString("brokerage_amount");
                        String Maintance_Amount =jobj.getString("maintenance_amount");
                        String Booking_Amount =jobj.getString("booking_amount");

                        Features_Id_List4.add("");
                        Features_Id_List4.add("");
                        Features_Id_List4.add("");
                        Features_Id_List4.add("");
                        Features_Id_List4.add("");
                        Features_Id_List4.add("");
                        Features_Id_List4.add("");
                        Features_Id_List4.add("");
                        Features_Id_List4.add("");
                        Features_Id_List4.add("");
                        Features_Id_List4.add("");

                        Features_Name_List4.add(Product_Name);
                        Features_Name_List4.add(Layout);
                        Features_Name_List4.add(Price_Area);
                        Features_Name_List4.add(Floor);
                        Features_Name_List4.add(Builtup_Area);
                        Features_Name_List4.add(Carpet_Area);
                        Features_Name_List4.add(Furncing);
                        Features_Name_List4.add(Reserve_Parking);
                        Features_Name_List4.add(Brokerage_Amount);
                        Features_Name_List4.add(Maintance_Amount);
                        Features_Name_List4.add(Booking_Amount);
                    }
                }
                catch (Exception e) {
                    System.out.println("Error in http connection "+e.toString());
                }
                // The id list size stands in for the row count because both lists grow by eleven
                // together; zero means the array was missing, empty or failed on its first
                // element.
                if (Features_Id_List1.size()>0){
                    filter_adapter = new Filter_Adapter5(Show_Compare_Property.this,Features_Id_List1,Features_Name_List1);
                    List_View1.setAdapter(filter_adapter);
                }else {
                    // GONE removes the view from layout as well as hiding it, so the remaining
                    // columns take up the space.
                    List_View1.setVisibility(View.GONE);
                }
                if (Features_Id_List2.size()>0){
                    filter_adapter = new Filter_Adapter5(Show_Compare_Property.this,Features_Id_List2,Features_Name_List2);
                    List_View2.setAdapter(filter_adapter);
                }else {
                    List_View2.setVisibility(View.GONE);
                }
                if (Features_Id_List3.size()>0){
                    filter_adapter = new Filter_Adapter5(Show_Compare_Property.this,Features_Id_List3,Features_Name_List3);
                    List_View3.setAdapter(filter_adapter);
                }else {
                    List_View3.setVisibility(View.GONE);
                }
                // The last check runs regardless of the earlier ones, so any mix of filled and
                // hidden columns can result; for example, a response with only product1 and
                // product2 leaves List_View3 and List_View4 hidden.
                if (Features_Id_List4.size()>0){
                    filter_adapter = new Filter_Adapter5(Show_Compare_Property.this,Features_Id_List4,Features_Name_List4);
                    List_View4.setAdapter(filter_adapter);
                }else {
                    List_View4.setVisibility(View.GONE);
                }
            }
        };
    }
}
