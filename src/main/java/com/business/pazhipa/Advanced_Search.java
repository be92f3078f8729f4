/*
 * Shows properties listed for sale that match a filter handed over by the launching intent, and
 * falls back to an unfiltered listing when nothing matches. onCreate wires the navigation links,
 * copies the filter extras into fields, reads the employee id from the local database and starts
 * the filtered POST through List_View1. The success listener appends each returned property to a
 * set of parallel string lists, so one index means one property in every list, and hands those
 * lists to a RecyclerView adapter. On an empty result, alertMessage offers an unfiltered search
 * through List_View3 or a jump to Property_View. Both searches share the progress dialog field and
 * the lazily created request queue, which onDestroy cancels and stops.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.Advanced_Search_Adapter;
import com.business.pazhipa.Adapter.ProductAdapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class Advanced_Search extends AppCompatActivity {
    Advanced_Search_Adapter view_property_adapter;
    Button Btn_Search,Btn_Cancel;
    TextView Txt_Builder_Panel;
    ListView List_View;
    RecyclerView recyclerView;
    LinearLayout Linear_Shortlisted,Linear_News,Linear_Articles,Linear_Calculator,Linear_Faq,Linear_Special_Offer;
    LinearLayout Linear_Feedback,Linear_Complaints;
    /**
     * Emp_Id holds the EMPID of the last row read from the local employee table in onCreate; it
     * stays null when that table has no rows.
     */
    String Emp_Id,Property_For;
    LinearLayout Linear_Filter;

    CheckBox Chk_Readytomove,Chk_Underconstruction;

    ArrayList<String>image=new ArrayList<>();
    ArrayList<String>image_id=new ArrayList<>();
    SQLiteAdapter dbhelper;
    int currentPage = 0;
    int NUM_PAGES = 9;
    final long DELAY_MS = 500;
    final long PERIOD_MS = 3000;
    Timer timer;
    /**
     * Shared by both searches and their listeners. Each search replaces it with a new dialog, and
     * the listeners read the field when the response arrives, so they dismiss whichever dialog is
     * current.
     */
    private ProgressDialog pDialog;
    /**
     * Created on first use by List_View1 or List_View3 and reused for every later request;
     * onDestroy cancels its pending requests and stops it.
     */
    private RequestQueue requestQueue;
    /**
     * The Property_* lists and Type_List, Mobile_List, Allow_List and Check_Box_List are parallel:
     * for each property in a response, the listeners append one entry to every list, so entry i in
     * each list belongs to the same property. Both searches replace them with fresh lists before
     * sending.
     */
    ArrayList<String> Property_Customername_List = new ArrayList<String>();
    ArrayList<String> Property_Id_List = new ArrayList<String>();
    ArrayList<String> Property_Projectid_List = new ArrayList<String>();
    ArrayList<String> Property_Projectname_List = new ArrayList<String>();
    ArrayList<String> Property_Areaid_List = new ArrayList<String>();
    ArrayList<String> Property_Detailsaddress_List = new ArrayList<String>();
    ArrayList<String> Property_Amount_List = new ArrayList<String>();
    ArrayList<String> Property_Layoutname_List = new ArrayList<String>();
    ArrayList<String> Property_Areaname_List = new ArrayList<String>();
    ArrayList<String> Property_Layoutid_List = new ArrayList<String>();
    ArrayList<String> Property_Areasqrt_List = new ArrayList<String>();
    ArrayList<String> Property_Image_List = new ArrayList<String>();
    ArrayList<String> Property_highlited_List = new ArrayList<String>();
    ArrayList<String> Property_Title_List = new ArrayList<String>();
    ArrayList<String> Property_Postedby_List = new ArrayList<String>();

    /**
     * Scratch values for the row being parsed. The listeners overwrite them for each JSON element
     * and then copy them into the parallel lists, so after parsing they hold only the last row's
     * values.
     */
    String Customername,Type,Mobile,Allow,Projectid,Projectname,Areaid,Detailsaddress,Amount,Layoutname,Areaname,Layoutid,Areasqrt,Image,Property_highlited,Property_Id,Property_Id1,Property_Title,Property_Postedby;
    String Area,Area_Id,Buy,P_Type_Id,Post_Highlated,Price,Property_Name;
    ArrayList<String> Type_List = new ArrayList<String>();
    ArrayList<String> Mobile_List = new ArrayList<String>();
    ArrayList<String> Allow_List = new ArrayList<String>();
    ArrayList<String> Check_Box_List = new ArrayList<String>();
    ArrayList<String> Post_Highlated_List = new ArrayList<String>();
    List<Product> productList;
    String Latitude1,Longitude1,image1;
    /**
     * Filter values copied from the launching intent's extras in onCreate and sent unchanged as
     * POST parameters of the filtered search. An extra the caller did not set comes back as null.
     */
    String postedBy,fk_layout_id,property_type_Id,oldest_first,latest_first,hightolow,lowtohigh,ptype,fromArea,toArea,fromPrice,toPrice,Search_Type,locality;
    String Check_Box;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before the findViewById calls below, or they return null and the
        // setOnClickListener calls throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced__search);
        Linear_Shortlisted = (LinearLayout) findViewById(R.id.Linear_Shortlisted);
        Linear_News = (LinearLayout) findViewById(R.id.Linear_News);
        Linear_Articles = (LinearLayout) findViewById(R.id.Linear_Articles);
        Linear_Calculator = (LinearLayout) findViewById(R.id.Linear_Calculator);
        Linear_Faq = (LinearLayout) findViewById(R.id.Linear_Faq);
        Linear_Special_Offer = (LinearLayout) findViewById(R.id.Linear_Special_Offer);
        // Special Offer, like Filter further down, starts its screen without calling finish, so
        // Back returns to this search. Every other navigation link finishes this activity after
        // starting its target.
        Linear_Special_Offer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Advanced_Search.this, Property_Offer.class);
                startActivity(intent);
            }


        });
        Linear_Faq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Advanced_Search.this, Faq_Property.class);
                startActivity(intent);
                finish();
            }


        });
        Linear_Shortlisted.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Advanced_Search.this, Property_View.class);
                startActivity(intent);
                finish();
            }


        });
        Linear_News.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Advanced_Search.this, News.class);
                startActivity(intent);
                finish();
            }


        });
        Linear_Articles.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Advanced_Search.this, Articles.class);
                startActivity(intent);
                finish();
            }


        });
        Linear_Calculator.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Advanced_Search.this, Emi_Calculator.class);
                startActivity(intent);
                finish();
            }


        });
        Linear_Feedback = (LinearLayout) findViewById(R.id.Linear_Feedback);
        Linear_Feedback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Advanced_Search.this, Property_Feedback.class);
                startActivity(intent);
                finish();
            }


        });
        Linear_Complaints = (LinearLayout) findViewById(R.id.Linear_Complaints);
        Linear_Complaints.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Advanced_Search.this, Property_Complaints.class);
                startActivity(intent);
                finish();
            }


        });

        // Each key must match the extra name the caller used; a mismatched name leaves the field
        // null, and the null then goes into the request parameters.
        Intent intent = getIntent();
        postedBy=intent.getStringExtra("postedBy");
        fk_layout_id=intent.getStringExtra("fk_layout_id");
        property_type_Id=intent.getStringExtra("property_type_Id");
        oldest_first=intent.getStringExtra("oldest_first");
        latest_first=intent.getStringExtra("latest_first");
        hightolow=intent.getStringExtra("hightolow");
        lowtohigh=intent.getStringExtra("lowtohigh");
        ptype=intent.getStringExtra("ptype");
        fromArea=intent.getStringExtra("fromArea");
        toArea=intent.getStringExtra("toArea");
        fromPrice=intent.getStringExtra("fromPrice");
        toPrice=intent.getStringExtra("toPrice");
        locality=intent.getStringExtra("locality");

        // Every employee row is read and Emp_Id is overwritten on each pass, so with rows A, B and
        // C it ends as C's EMPID. The database is closed before the network call starts.
        dbhelper = new SQLiteAdapter(getApplication());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        for (int i = 0; i < userdata.size(); i++) {

            Emp_Id = userdata.get(i).getEMPID();
            System.out.println("#####Emp_Id======="+Emp_Id);

        }
        dbhelper.close();
        Linear_Filter= (LinearLayout)findViewById(R.id.Linear_Filter);
        Linear_Filter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Advanced_Search.this, Filter.class);
                startActivity(intent);
            }


        });
        List_View=(ListView)findViewById(R.id.List_View);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);



        // The request is sent here, before productList is assigned below; the listeners never
        // touch productList, so this order has no effect on them.
        List_View1();
        productList = new ArrayList<>();

    }

    @Override
    protected void onDestroy() {
        // Cancelling every pending request, with a filter that accepts all of them, stops Volley
        // from delivering responses to an activity that is being destroyed. Without it, a late
        // response would touch pDialog and the RecyclerView after the window is gone.
        if (requestQueue != null) {
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            requestQueue.stop();
        }
        // A dialog still showing when the activity goes away would leak its window, so it is
        // dismissed here when a request is still running.
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Runs the filtered search. It shows a non-cancelable progress dialog, so the user cannot
     * interact until one of the two listeners dismisses it. Fresh lists replace the old ones, so
     * an adapter built from an earlier response keeps its own lists and is not changed by this
     * call.
     */
    private void List_View1() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Property_Customername_List = new ArrayList<String>();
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
        Property_highlited_List = new ArrayList<String>();
        Type_List = new ArrayList<String>();
        Mobile_List = new ArrayList<String>();
        Allow_List = new ArrayList<String>();
        Post_Highlated_List  = new ArrayList<String>();
        Property_Title_List  = new ArrayList<String>();
        Property_Postedby_List  = new ArrayList<String>();
        Check_Box_List = new ArrayList<String>();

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
        Post_Highlated_List.clear();
        Property_Title_List.clear();
        Property_Postedby_List.clear();
        Check_Box_List.clear();

        // Sends the thirteen filter values from the intent plus a fixed property-for value of
        // "Sell". Example: launched with only locality set, twelve of the values are null and only
        // locality carries a value.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("postedBy",postedBy);
        params.put("fk_layout_id",fk_layout_id);
        params.put("property_type_Id",property_type_Id);
        params.put("oldest_first",oldest_first);
        params.put("latest_first",latest_first);
        params.put("hightolow",hightolow);
        params.put("lowtohigh",lowtohigh);
        params.put("ptype",ptype);
        params.put("fromArea",fromArea);
        params.put("toArea",toArea);
        params.put("fromPrice",fromPrice);
        params.put("toPrice",toPrice);
        params.put("locality",locality);
        params.put("w4_pp_property_for","Sell");
        // The queue is built only once, so a later fallback search from List_View3 reuses this
        // queue and onDestroy can cancel both searches through it.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        // Both listeners are built here, and the success listener fills the same fields that were
        // reset above. Volley calls exactly one of the two listeners for each request that is not
        // cancelled.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://property-api.example/web_services/other_property_filter.php?",params,
                createRequestSuccessListenerBusiness_category_List2(), createRequestErrorListenerBusiness_category_List2());

        requestQueue.add(jsObjRequest);

    }

    /**
     * On a network or server error, the only actions are dismissing the dialog and logging. No
     * adapter is set and the empty-result prompt is not shown, so the list simply stays as it was.
     */
    private Response.ErrorListener createRequestErrorListenerBusiness_category_List2() {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The isShowing check skips the dismiss when the dialog is already closed, for
                // example by onDestroy.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());

            }
        };
    }

    /**
     * Turns the filtered response into rows. It reads the "product" array and, for each element,
     * takes seventeen string fields, appends them to the parallel lists and adds "0" to
     * Check_Box_List. Then it shows either the rows or the empty-result prompt.
     */
    private Response.Listener<JSONObject> createRequestSuccessListenerBusiness_category_List2() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                // Every getString in an iteration runs before any add, so a missing key in element
                // k throws before that element adds anything, and all lists stay the same length.
                // Example: with three elements where the second lacks "amount", each list ends
                // with one entry and the third element is never read.
                try {
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##BuinessCategory==" +data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);

                        Customername = jobj.getString("au_name");
                        Type = jobj.getString("au_type");
                        Mobile = jobj.getString("au_mobile_no");
                        Allow = jobj.getString("allow_call_status");
                        Projectid = jobj.getString("w4_pp_id");
                        Projectname = jobj.getString("w4_pp_name");
                        Areaid = jobj.getString("w4_pp_area_id");
                        Detailsaddress = jobj.getString("w4_pp_add");
                        Amount = jobj.getString("amount");
                        Layoutname = jobj.getString("layout_name");
                        Layoutid = jobj.getString("p_layout_id");
                        Areaname = jobj.getString("area_name");
                        Areasqrt = jobj.getString("p_area_in_squre_feet");
                        Image = jobj.getString("w4_pp_master_plan");
                        Property_highlited = jobj.getString("w4_post_highlited");
                        Property_Title = jobj.getString("w4_pp_title");
                        Property_Postedby = jobj.getString("posted_by");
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
                        Property_highlited_List.add(Property_highlited);
                        Type_List.add(Type);
                        Mobile_List.add(Mobile);
                        Allow_List.add(Allow);
                        Property_Title_List.add(Property_Title);
                        Property_Postedby_List.add(Property_Postedby);
                        Check_Box_List.add("0");
                    }


                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }

                System.out.println("####size===" +Property_Customername_List.size());

// The empty check is made on the customer-name list. Because the lists always grow together, it
// stands for all of them, and a failed parse that added no rows also opens the prompt.
if(Property_Customername_List.size()==0)
{
    alertMessage("We are currently adding properties in your requested area. Meanwhile would you like to explore properties in nearby area?");
}

                 //create an adapter for the RecyclerView
                        recyclerView.setLayoutManager(new LinearLayoutManager(Advanced_Search.this));
                        // The adapter is attached even when the lists are empty, so the prompt
                        // appears over an empty list. The parallel lists are passed in a fixed
                        // order, which must match ProductAdapter's parameter order.
                        ProductAdapter adapter = new ProductAdapter(Advanced_Search.this, Property_Customername_List, Property_Projectid_List, Property_Projectname_List, Property_Areaid_List, Property_Detailsaddress_List, Property_Amount_List, Property_Layoutname_List, Property_Areaname_List, Property_Layoutid_List, Property_Areasqrt_List, Property_Image_List, Property_highlited_List, Type_List, Mobile_List, Allow_List, Property_Title_List, Property_Postedby_List, Check_Box_List);
                        recyclerView.setAdapter(adapter);
                Helper.setListViewHeightBasedOnChildren(List_View);




            }
        };


    }

    /**
     * Builds the empty-result prompt. "Yes" runs the unfiltered fallback in List_View3 and keeps
     * this activity open. "No" opens Property_View and finishes this activity.
     */
    void alertMessage(String msg){
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        // Concatenating with an empty string makes a null msg show as the text "null" instead of
        // passing null to setMessage.
        myAlertDialog.setMessage(""+msg);
        myAlertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener()
                {

                    public void onClick(DialogInterface arg0, int arg1)
                    {
List_View3();
                    }
                });
        myAlertDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener()
                {

                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent intent = new Intent(Advanced_Search.this, Property_View.class);
                        startActivity(intent);
                        finish();
                    }
                });
        myAlertDialog.show();
    }
    // Loads properties without the user's filters, shown when the filtered search is empty
    private void List_View3() {
        // The new dialog replaces the field's old one. The first dialog has already been dismissed
        // by the success listener before this prompt could appear.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // Fresh lists mean the ProductAdapter attached after the empty filtered search keeps its
        // own empty lists. The new rows reach the screen only through the new adapter set in the
        // success listener.
        Property_Customername_List = new ArrayList<String>();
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
        Property_highlited_List = new ArrayList<String>();
        Type_List = new ArrayList<String>();
        Mobile_List = new ArrayList<String>();
        Allow_List = new ArrayList<String>();
        Post_Highlated_List  = new ArrayList<String>();
        Property_Title_List  = new ArrayList<String>();
        Property_Postedby_List  = new ArrayList<String>();
        Check_Box_List = new ArrayList<String>();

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
        Post_Highlated_List.clear();
        Property_Title_List.clear();
        Property_Postedby_List.clear();
        Check_Box_List.clear();

        // Every filter key is sent as "0", and the endpoint and key names differ from the first
        // search. Like the first search, it asks for properties listed for "Sell".
        final Map<String, String> params = new HashMap<String, String>();
        params.put("prices", "0");
        params.put("w4_pp_construction_status","0");
        params.put("locality","0");
        params.put("fk_property_type_id","0");
        params.put("bedrooms","0");
        params.put("areas","0");
        params.put("posted_by","0");
        params.put("bathrooms","0");
        params.put("features","0");
        params.put("w4_pp_property_for","Sell");
        params.put("w4_pp_property","0");
        // The queue already exists at this point, because List_View1 ran first, so this check only
        // matters if the fallback is ever started in some other way.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://property-api.example/web_services/filter_my_property.php?",params,
                createRequestSuccessListenerBusiness_category_List3(), createRequestErrorListenerBusiness_category_List3());

        requestQueue.add(jsObjRequest);

    }

    /**
     * Behaves like the filtered search's error listener: it dismisses the dialog and logs, and the
     * empty adapter from the first search stays on screen.
     */
    private Response.ErrorListener createRequestErrorListenerBusiness_category_List3() {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());

            }
        };
    }

    /**
     * Parses the same seventeen keys as the filtered listener, in a different order, with the same
     * all-reads-before-adds pattern, so a bad element again leaves every list the same length.
     */
    private Response.Listener<JSONObject> createRequestSuccessListenerBusiness_category_List3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                try {
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##BuinessCategory==" +data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);

                        Customername = jobj.getString("au_name");
                        Projectid = jobj.getString("w4_pp_id");
                        Projectname = jobj.getString("w4_pp_name");
                        Areaid = jobj.getString("w4_pp_area_id");
                        Detailsaddress = jobj.getString("w4_pp_add");
                        Amount = jobj.getString("amount");
                        Layoutname = jobj.getString("layout_name");
                        Areaname = jobj.getString("area_name");
                        Layoutid = jobj.getString("p_layout_id");
                        Areasqrt = jobj.getString("p_area_in_squre_feet");
                        Image = jobj.getString("w4_pp_master_plan");
                        Property_highlited = jobj.getString("w4_post_highlited");
                        Type = jobj.getString("au_type");
                        Mobile = jobj.getString("au_mobile_no");
                        Allow = jobj.getString("allow_call_status");
                        Property_Title = jobj.getString("w4_pp_title");
                        Property_Postedby = jobj.getString("posted_by");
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
                        Property_highlited_List.add(Property_highlited);
                        Type_List.add(Type);
                        Mobile_List.add(Mobile);
                        Allow_List.add(Allow);
                        Property_Title_List.add(Property_Title);
                        Property_Postedby_List.add(Property_Postedby);
                        Check_Box_List.add("0");

                    }


                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }

                // Unlike the filtered listener, there is no empty check here, so an empty fallback
                // result shows an empty list without a second prompt, which keeps the prompt from
                // repeating.
                System.out.println("####size===" +Property_Customername_List.size());

                //create an adapter for the RecyclerView
                recyclerView.setLayoutManager(new LinearLayoutManager(Advanced_Search.this));
                // Advanced_Search_Adapter, not ProductAdapter, displays the fallback rows. It
                // takes the same eighteen arguments in the same order as the filtered path.
                Advanced_Search_Adapter adapter = new Advanced_Search_Adapter(Advanced_Search.this, Property_Customername_List, Property_Projectid_List, Property_Projectname_List, Property_Areaid_List, Property_Detailsaddress_List, Property_Amount_List, Property_Layoutname_List, Property_Areaname_List, Property_Layoutid_List, Property_Areasqrt_List, Property_Image_List, Property_highlited_List, Type_List, Mobile_List, Allow_List, Property_Title_List, Property_Postedby_List, Check_Box_List);
                recyclerView.setAdapter(adapter);
                Helper.setListViewHeightBasedOnChildren(List_View);

            }
        };


    }
    }
