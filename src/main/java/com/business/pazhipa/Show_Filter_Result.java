/*
 * Runs a property search from filter values passed in the launching Intent and lists the matching
 * properties. onCreate copies the extras into fields, reads the employee table from the local
 * SQLite database, links the filter bar back to the Filter screen and calls List_View. List_View
 * sends the values as a POST form to the filter web service. The success listener turns the
 * "product" array into a set of parallel string lists, one entry per property at the same index in
 * each, and hands them all to View_Property_Adapter1. onDestroy cancels the request queue and
 * dismisses the progress dialog so neither outlives the screen.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.View_Property_Adapter1;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Show_Filter_Result extends AppCompatActivity {
    /**
     * Created in List_View before the request goes out, so it is already set whenever either
     * listener runs. Only the listeners and onDestroy ever close it.
     */
    private ProgressDialog pDialog;
    /**
     * A new queue is built for each load in List_View. onDestroy uses this field to cancel
     * whatever is still pending.
     */
    private RequestQueue requestQueue;
    View_Property_Adapter1 view_property_adapter;
    LinearLayout Linear_Filter;
    ListView List_View;
    /**
     * There is one list per response field, and they are filled in step: index n of every list
     * describes the same property, which is how the adapter pairs the fields up.
     */
    ArrayList<String> Property_Title_List = new ArrayList<String>();
    ArrayList<String> Property_Postedby_List = new ArrayList<String>();
    ArrayList<String> Property_Customername_List  = new ArrayList<String>();
    ArrayList<String> Property_Id_List = new ArrayList<String>();
    ArrayList<String> Property_Projectid_List  = new ArrayList<String>();
    ArrayList<String> Property_Projectname_List = new ArrayList<String>();
    ArrayList<String> Property_Areaid_List  = new ArrayList<String>();
    ArrayList<String> Property_Detailsaddress_List = new ArrayList<String>();
    ArrayList<String> Property_Amount_List = new ArrayList<String>();
    ArrayList<String> Property_Layoutname_List  = new ArrayList<String>();
    ArrayList<String> Property_Areaname_List = new ArrayList<String>();
    ArrayList<String> Property_Layoutid_List = new ArrayList<String>();
    ArrayList<String> Property_Areasqrt_List  = new ArrayList<String>();
    ArrayList<String> Property_Image_List  = new ArrayList<String>();
    ArrayList<String> Property_highlited_List  = new ArrayList<String>();
    ArrayList<String> Type_List  = new ArrayList<String>();
    ArrayList<String> Mobile_List  = new ArrayList<String>();
    ArrayList<String> Allow_List  = new ArrayList<String>();
    /**
     * Holds a selection flag per row. It gets "0" for every parsed property, so it stays as long
     * as the other lists.
     */
    ArrayList<String> Check_Box_List = new ArrayList<String>();
    /**
     * These hold the filter values as received from the Intent. Any extra the sender left out
     * stays null.
     */
    String Area,Price,Price1,construction_status,property_type,bedrooms,bathrooms,locality,posted_by,features;
    SQLiteAdapter dbhelper;
    String  Emp_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show__filter__result);
        // getStringExtra returns null for a missing key, so each field is null, not empty, when
        // the caller did not set that filter.
        Intent i=getIntent();
        Area=i.getStringExtra("Area");
        Price=i.getStringExtra("Price");
        Price1=i.getStringExtra("Price1");
        construction_status=i.getStringExtra("construction_status");
        locality=i.getStringExtra("locality");
        property_type=i.getStringExtra("property_type");
        bedrooms=i.getStringExtra("bedrooms");
        posted_by=i.getStringExtra("posted_by");
        features=i.getStringExtra("features");
        bathrooms=i.getStringExtra("bathrooms");
        System.out.println("#####ID1==="+Price);System.out.println("#####ID2==="+Price1);
        System.out.println("#####ID3==="+construction_status);
        System.out.println("#####ID4==="+locality);
        System.out.println("#####ID5==="+property_type);
        System.out.println("#####ID6==="+bathrooms);
        System.out.println("#####ID8==="+posted_by);
        System.out.println("#####ID9==="+features);
        dbhelper = new SQLiteAdapter(getApplication());
        // The database is opened just for this read and closed right after the loop.
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // Each pass overwrites Emp_Id, so after the loop it holds the id of the last row returned.
        // With no rows it stays null.
        for (int i1 = 0; i1 < userdata.size(); i1++) {

            Emp_Id=userdata.get(i1).getEMPID();

            System.out.println("#####Emp_Id======="+Emp_Id);

        }dbhelper.close();
        Linear_Filter=(LinearLayout)findViewById(R.id.Linear_Filter);
        // Opens the Filter screen on top of this one without finishing it, so Back returns to
        // these results.
        Linear_Filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Show_Filter_Result.this,Filter.class);
                startActivity(i);
            }
        });

        List_View=(ListView) findViewById(R.id.List_View);
        // Starts the single network load. The list stays empty until the response arrives.
        List_View();

    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // A filter that accepts every request cancels all of them, and Volley then skips
            // delivering their listeners. This stops onResponse from touching the views of a
            // destroyed activity.
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            requestQueue.stop();
        }
        // Dismissing here keeps the dialog window from leaking if the activity closes while the
        // request is still running.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    private void List_View() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // Not cancelable, so the user cannot close it. Only a listener or onDestroy does.
        pDialog.setCancelable(false);
        pDialog.show();
        // Fresh lists are made for this load, so rows from any earlier load are not mixed in.
        // Check_Box_List is the only list kept and cleared in place.
        Property_Customername_List=new ArrayList<String>();
        Property_Projectid_List = new ArrayList<String>();
        Property_Projectname_List = new ArrayList<String>();
        Property_Areaid_List = new ArrayList<String>();
        Property_Detailsaddress_List = new ArrayList<String>();
        Property_Amount_List = new ArrayList<String>();
        Property_Layoutname_List = new ArrayList<String>();
        Property_Areaname_List = new ArrayList<String>();
        Property_Layoutid_List = new ArrayList<String>();
        Property_Areasqrt_List = new ArrayList<String>();
        Property_Image_List = new ArrayList<String>();
        Property_Id_List = new ArrayList<String>();
        Property_highlited_List= new ArrayList<String>();
        Type_List= new ArrayList<String>();
        Mobile_List= new ArrayList<String>();
        Allow_List= new ArrayList<String>();
        Property_Title_List= new ArrayList<String>();
        Property_Postedby_List= new ArrayList<String>();

        Property_Customername_List.clear();
        Property_Projectid_List.clear();
        Property_Projectname_List.clear();
        Property_Areaid_List.clear();
        Property_Detailsaddress_List.clear();
        Property_Amount_List.clear();
        Property_Layoutname_List.clear();
        Property_Areaname_List.clear();
        Property_Layoutid_List.clear();
        Property_Areasqrt_List.clear();
        Property_Image_List.clear();
        Property_Id_List.clear();
        Property_highlited_List.clear();
        Type_List.clear();
        Mobile_List.clear();
        Allow_List.clear();
        Property_Title_List.clear();
        Property_Postedby_List.clear();
        Check_Box_List.clear();
        // The keys are the server's field names. Price goes out as "prices" and Area as "areas".
        Map<String, String> params = new HashMap<String, String>();
        // A null value from a missing extra goes into the map as it is. How it is encoded is up to
        // CustomRequest.
        params.put("prices", Price);
        params.put("w4_pp_construction_status",construction_status );
        params.put("locality", locality);
        params.put("fk_property_type_id",property_type);
        params.put("bedrooms", bedrooms);
        params.put("areas", Area);
        params.put("posted_by", posted_by);
        params.put("bathrooms", bathrooms);
        params.put("features", features);


        // A new queue is made for each load, and the field keeps the latest one for onDestroy.
        requestQueue = Volley.newRequestQueue(this);

        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://backend.example/pazhipa/web_services/filter_my_property.php?", params, createRequestSuccessListenerBusiness_category_List2(), createRequestErrorListenerBusiness_category_List2());


        requestQueue.add(jsObjRequest);

    }

    private Response.ErrorListener createRequestErrorListenerBusiness_category_List2() {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // pDialog is never null here, because List_View sets it before queuing the
                // request.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                // Failures are only logged. The list stays empty and nothing is shown to the user.
                Log.i("##", "##" + error.toString());

            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerBusiness_category_List2() {
        return new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }


                try {
                    // getJSONArray throws if "product" is missing or not an array. Control then
                    // jumps to the catch with every list still empty.
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##BuinessCategory=="+data1);

                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        // Every field of a row is read before any list is touched, so a missing
                        // key throws before that row is added and the lists keep equal lengths.
                        // Example: if row 3 of 5 lacks "amount", rows 1 and 2 are kept and rows 3
                        // to 5 are dropped.
                        String Customername = jobj.getString("au_name");
                        String Projectid = jobj.getString("w4_pp_id");
                        String Projectname = jobj.getString("w4_pp_name");
                        String Areaid = jobj.getString("w4_pp_area_id");
                        String Detailsaddress = jobj.getString("w4_pp_add");
                        String Amount = jobj.getString("amount");
                        String Layoutname = jobj.getString("layout_name");
                        String Areaname = jobj.getString("area_name");
                        String Layoutid = jobj.getString("p_layout_id");
                        String Areasqrt = jobj.getString("p_area_in_squre_feet");
                        String Image = jobj.getString("w4_pp_master_plan");
                        String highlited = jobj.getString("w4_post_highlited");
                        String type = jobj.getString("au_type");
                        String Mobileno = jobj.getString("au_mobile_no");
                        String allow = jobj.getString("allow_call_status");
                        String title = jobj.getString("w4_pp_title");
                        String postedby = jobj.getString("posted_by");



                        Property_Customername_List.add(Customername);
                        Property_Projectid_List.add(Projectid);
                        Property_Projectname_List.add(Projectname);
                        Property_Areaid_List.add(Areaid);
                        Property_Detailsaddress_List.add(Detailsaddress);
                        Property_Amount_List.add(Amount);
                        Property_Layoutname_List.add(Layoutname);
                        Property_Areaname_List.add(Areaname);
                        Property_Layoutid_List.add(Layoutid);
                        Property_Areasqrt_List.add(Areasqrt);
                        Property_Image_List.add(Image);
                        Property_highlited_List.add(highlited);
                        Type_List.add(type);
                        Mobile_List.add(Mobileno);
                        Allow_List.add(allow);
                        Property_Title_List.add(title);
                        Property_Postedby_List.add(postedby);
                        Check_Box_List.add("0");}

                } catch (Exception e) {
                    System.out.println("Error in http connection "
                            + e.toString());
                }

                // The adapter is built after the try block, so it is set even when parsing failed.
                // It shows whatever rows were parsed, possibly none.
                view_property_adapter = new View_Property_Adapter1(Show_Filter_Result.this, Property_Customername_List,Property_Projectid_List,Property_Projectname_List,
                        Property_Areaid_List,Property_Detailsaddress_List,Property_Amount_List,Property_Layoutname_List,
                        Property_Areaname_List,Property_Layoutid_List,Property_Areasqrt_List,Property_Image_List,
                        Property_highlited_List,Type_List,Mobile_List,Allow_List,Property_Title_List,Property_Postedby_List,Check_Box_List);
                List_View.setAdapter(view_property_adapter);
            }
        };
    }

}
