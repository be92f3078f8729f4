/*
 * Shows the properties the signed-in user has marked as interesting, with a rotating banner
 * carousel above them and a row of tiles that open other screens. onCreate reads search values
 * from the launching intent, starts a timer that moves the ViewPager, reads the employee id from
 * the local SQLite table, and then sends two POST requests through one Volley queue. List_View1
 * must run before makeJsonGETCustomer1, because it creates the requestQueue the second request is
 * added to. The first response fills the parallel row lists and builds the RecyclerView adapter,
 * or asks about nearby properties when it yields no rows. The second response supplies banner
 * image URLs for the carousel. onDestroy stops both the timer and the queue.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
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
import com.business.pazhipa.Adapter.MyCustomPagerAdapter;
import com.business.pazhipa.Adapter.Sent_Interest_Property_Adapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class Property_Interest_List extends AppCompatActivity {
    LinearLayout Linear_Shortlisted , Linear_News , Linear_Articles , Linear_Calculator ,Linear_Faq , Linear_Special_Offer ,
            Linear_Feedback , Linear_Complaints;
    String Search_Type,Buy;
    TextView Txt_Builder_Panel;
    SQLiteAdapter dbhelper;
    String Emp_Id;
    String Customername,image1,Mobile,Allow,Property_Id1,Property_Name,Price1;
    String Projectid,Projectname,Areaid,Detailsaddress,Amount,Layoutid,Layoutname,Areaname,Areasqrt,Image
            ,Property_highlited,Property_Title,Type,Property_Postedby;
    List<Product> productList;
    RecyclerView recyclerView;
    Button Btn_Search;
    CheckBox Chk_Readytomove, Chk_Underconstruction;
    private ProgressDialog pDialog;
    ArrayList<String> image = new ArrayList<>();
    ArrayList<String> image_id = new ArrayList<>();
    String Check_Box;
    MyCustomPagerAdapter myCustomPagerAdapter;
    ViewPager viewPager;
    /**
     * Index of the next carousel page to show; the Update runnable resets it to 0 once it reaches
     * the adapter's count.
     */
    int currentPage = 0;
    int NUM_PAGES = 9;
    Timer timer;
    /**
     * The first carousel step comes 500 ms after onCreate, then one step every 3000 ms.
     */
    final long DELAY_MS = 500;
    final long PERIOD_MS = 3000;
    /**
     * One list per column of the interest response: entry i of each list that the success listener
     * fills belongs to the same row, so they must always be appended together and in step.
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
    ArrayList<String> Type_List = new ArrayList<String>();
    ArrayList<String> Mobile_List = new ArrayList<String>();
    ArrayList<String> Allow_List = new ArrayList<String>();
    ArrayList<String> Check_Box_List = new ArrayList<String>();
    ArrayList<String> Post_Highlated_List = new ArrayList<String>();
    String construction_status, locality ,property_type, bedrooms ,posted_by ,features ,bathrooms,Property_Id,Area_Id,Area,Price,
            Latitude1,Longitude1;
    ListView List_View;
    String Post_Highlated;
    Sent_Interest_Property_Adapter view_property_adapter;
    Button Btn_Cancel;
    RequestQueue requestQueue;





    /**
     * Each row list starts empty here. List_View1 replaces them again with new empty lists before
     * every fetch.
     */
    public Property_Interest_List() {
        Property_Customername_List = new ArrayList<String>();
        Property_Id_List = new ArrayList<String>();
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
        Property_highlited_List = new ArrayList<String>();
        Property_Title_List = new ArrayList<String>();
        Property_Postedby_List = new ArrayList<String>();
        Type_List = new ArrayList<String>();
        Mobile_List = new ArrayList<String>();
        Allow_List = new ArrayList<String>();
        Check_Box_List = new ArrayList<String>();
        Post_Highlated_List = new ArrayList<String>();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property__interest__list);

        Linear_Shortlisted = (LinearLayout) findViewById(R.id.Linear_Shortlisted);
        Linear_News = (LinearLayout) findViewById(R.id.Linear_News);
        Linear_Articles = (LinearLayout) findViewById(R.id.Linear_Articles);
        Linear_Calculator = (LinearLayout) findViewById(R.id.Linear_Calculator);
        Linear_Faq = (LinearLayout) findViewById(R.id.Linear_Faq);
        Linear_Special_Offer = (LinearLayout) findViewById(R.id.Linear_Special_Offer);
        // This is the only tile that does not call finish(), so Back from the offer screen returns
        // here. Every other tile closes this screen.
        Linear_Special_Offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Property_Interest_List.this,Property_Offer.class);
                startActivity(intent);
            }
        });
        Linear_Faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Property_Interest_List.this,Faq_Property.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Shortlisted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Property_Interest_List.this,Property_View.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_News.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Property_Interest_List.this,News.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Articles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Property_Interest_List.this,Articles.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Calculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Property_Interest_List.this,Emi_Calculator.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Feedback = (LinearLayout) findViewById(R.id.Linear_Feedback);
        Linear_Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Property_Interest_List.this,Property_Feedback.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Complaints = (LinearLayout) findViewById(R.id.Linear_Complaints);
        Linear_Complaints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Property_Interest_List.this,Property_Complaints.class);
                startActivity(intent);
                finish();
            }
        });
        // Values from the search screen; getStringExtra returns null for any key the caller did
        // not set.
        Intent intent = getIntent();
        Property_Id = intent.getStringExtra("fk_layout_id");
        Area_Id = intent.getStringExtra("locality");
        Area = intent.getStringExtra("Area");
        Price = intent.getStringExtra("prices");
        Price1 = intent.getStringExtra("Price1");
        construction_status = intent.getStringExtra("construction_status");
        locality = intent.getStringExtra("locality");
        property_type = intent.getStringExtra("property_type");
        bedrooms = intent.getStringExtra("bedrooms");
        posted_by = intent.getStringExtra("posted_by");
        features = intent.getStringExtra("features");
        bathrooms = intent.getStringExtra("bathrooms");
        Latitude1 = intent.getStringExtra("Latitude");
        Longitude1 = intent.getStringExtra("Longitude");
        Search_Type = intent.getStringExtra("Search_Type");
        Buy = intent.getStringExtra("From");
        Property_Name = intent.getStringExtra("Property_Name");
        System.out.println("####Buy======" + Buy);


        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // The Handler is made on the main thread, so Update runs there even though the Timer fires
        // on its own thread. ViewPager may only be touched from the UI thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Every loaded item is shown in turn; after the last one the next item shown is 0.
                int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
                // Example with three banners: pages 0, 1 and 2 are shown, then currentPage is 3,
                // which is >= 3, so it resets and page 0 is shown again. Before the banners arrive
                // the adapter is null, count is 0, and page 0 is requested on every tick.
                if (currentPage >= count) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);

            }
        };
        // schedule with a period repeats with fixed delay, so a late tick pushes the later ones
        // back rather than bunching them.
        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);

        /**
         Employee Details
         **/
        dbhelper = new SQLiteAdapter(getApplication());
        // When several employee rows exist, Emp_Id ends up as the last row's id. When there are
        // none, it stays null and is sent as au_id as it is.
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        for (int i = 0; i < userdata.size(); i++) {
            Emp_Id = userdata.get(i).getEMPID();
            System.out.println("#####Emp_Id=======" + Emp_Id);
        }
        dbhelper.close();




        List_View = (ListView) findViewById(R.id.List_View);
        // Creates requestQueue, which makeJsonGETCustomer1 on the next line depends on.
        List_View1();

        makeJsonGETCustomer1();
        // Assigned after the requests are queued. The success listener uses it only when the
        // response is delivered, after onCreate has returned.
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        productList = new ArrayList<>();



    }

    /**
     * Shows a progress dialog that cannot be cancelled, resets the row lists and posts au_id to
     * the interest endpoint. The dialog is dismissed by either listener.
     */
    private void List_View1() {
        // Building a request to request list

        pDialog = new ProgressDialog(Property_Interest_List.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // New list objects, so an adapter built from an earlier response keeps its own lists and
        // is not emptied by the clear calls below.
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
        Post_Highlated_List = new ArrayList<String>();
        Property_Title_List = new ArrayList<String>();
        Property_Postedby_List = new ArrayList<String>();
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

        Map<String,String>params=new HashMap<String,String>();

        params.put("au_id",Emp_Id);

        // Each call builds a new queue and stores it in requestQueue, which the banner request and
        // onDestroy then use.
        requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,"https://backend.example/app/web_services/interested_property_list.php?", params,createRequestSuccessListenerBusiness_category_List2(), createRequestErrorListenerBusiness_category_List2());
        requestQueue.add(jsObjRequest);
    }

    /**
     * On failure the dialog is closed and the error logged. No adapter is set and no prompt is
     * shown, so the list stays blank.
     */
    private Response.ErrorListener createRequestErrorListenerBusiness_category_List2() {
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
     * Turns each element of product_category into one row appended to every list, then builds the
     * adapter from those lists.
     */
    private Response.Listener<JSONObject> createRequestSuccessListenerBusiness_category_List2() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //Process os success response
                if (pDialog.isShowing())
                    pDialog.dismiss();

                try {
                    // Every field is read with getString, so one missing key throws and ends the
                    // loop. Example: if element 2 lacks "amount", its earlier fields are read but
                    // none is appended, because the appends come after all the reads. Rows 0 and 1
                    // are kept, and row 2 and every later row are dropped.
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##BuinessCategory==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);

                        Customername = jobj.getString("au_name");
                        Type=jobj.getString("au_type");
                        Mobile=jobj.getString("au_mobile_no");
                        Allow=jobj.getString("allow_call_status");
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
                        Type_List.add(Type);
                        Mobile_List.add(Mobile);
                        Allow_List.add(Allow);
                        Property_Projectid_List.add(Projectid);
                        Property_Projectname_List.add(Projectname);
                        Property_Areaid_List.add(Areaid);
                        Property_Detailsaddress_List.add(Detailsaddress);
                        Property_Amount_List.add(Amount);
                        Property_Layoutname_List.add(Layoutname);
                        Property_Layoutid_List.add(Layoutid);
                        Property_Areaname_List.add(Areaname);
                        Property_Areasqrt_List.add(Areasqrt);
                        Property_Image_List.add(Image);
                        Property_highlited_List.add(Property_highlited);
                        Property_Title_List.add(Property_Title);
                        Property_Postedby_List.add(Property_Postedby);
                        // Every row starts with "0" in Check_Box_List, so that list grows in step
                        // with the others.
                        Check_Box_List.add("0");

                    }

                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }

                System.out.println("####size===" + Property_Customername_List.size());
                // Zero rows covers an empty array, a missing product_category key and a failure on
                // the first element. In each case the user is asked about nearby properties.
                if (Property_Customername_List.size() == 0) {
                    alertMessage("We are currently adding properties in your requested area. Meanwhile would you like to explore properties in nearby area?");
                }

                // The layout manager and adapter are set on every response, so a repeated call
                // replaces the rows shown with the latest lists.
                recyclerView.setLayoutManager(new LinearLayoutManager(Property_Interest_List.this));

                // The adapter receives each list in this argument order and pairs their entries by
                // index.
                Sent_Interest_Property_Adapter adapter = new Sent_Interest_Property_Adapter(Property_Interest_List.this, Property_Customername_List, Property_Projectid_List,Property_Projectname_List,Property_Areaid_List,Property_Detailsaddress_List,
                        Property_Amount_List,Property_Layoutname_List,Property_Areaname_List,Property_Layoutid_List,Property_Areasqrt_List,Property_Image_List,Property_highlited_List,Type_List,Mobile_List,Allow_List,Property_Title_List
                ,Property_Postedby_List,Check_Box_List);
                recyclerView.setAdapter(adapter);
                Helper.setListViewHeightBasedOnChildren(List_View);
            }
        };
    }

    /*
  Carousel View
   */
    private void makeJsonGETCustomer1() {

        // Fresh lists, so a pager adapter built from an earlier response keeps its own images.
        image_id = new ArrayList<>();
        image = new ArrayList<>();

        Map<String, String> params = new HashMap<String, String>();
        // Always "Buy", whatever the "From" extra held.
        params.put("type", "Buy");
        // Uses the queue that List_View1 made, which is stopped with the activity.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "https://backend.example/app/web_services/property_banner_list.php?", params, createRequestSuccessListenerCustomer1(), createRequestErrorListenerCustomer1());
        requestQueue.add(jsObjRequest);
    }

    /**
     * Errors are ignored. The ViewPager then keeps no adapter, and the carousel runnable keeps
     * resetting to page 0.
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
                //Process os success response
                try {
                    // Each element adds its g_img_app value in response order. If an element fails
                    // to parse, the URLs read before it are kept and the rest are skipped.
                    JSONArray data1 = response.getJSONArray("gallery_table");
                    System.out.print("DATA===" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);

                        image1 = jobj.getString("g_img_app");
                        image.add(image1);
                        System.out.println("bt_name##" + image);


                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }

                // Built even when the image list is empty. From the next timer tick, Update reads
                // the count from this adapter.
                myCustomPagerAdapter = new MyCustomPagerAdapter(Property_Interest_List.this, image);
                viewPager.setAdapter(myCustomPagerAdapter);


            }
        };
    }

    /**
     * Asks whether to look at nearby properties. "Yes" opens the search results with every filter
     * unset. "No" opens Property_View and finishes this screen.
     */
    void alertMessage(String msg) {

        android.app.AlertDialog.Builder myAlertDialog = new android.app.AlertDialog.Builder(this);

        // The concatenation with an empty string turns a null msg into the text "null" rather than
        // passing null.
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // "0" for each filter, as Filter sends it with nothing chosen: every property for sale.
                        Intent intent = new Intent(Property_Interest_List.this, Advanced_Search.class);
                        for (String key : new String[]{"postedBy", "fk_layout_id", "property_type_Id", "oldest_first", "latest_first",
                                "hightolow", "lowtohigh", "ptype", "fromArea", "toArea", "fromPrice", "toPrice", "locality"})
                            intent.putExtra(key, "0");
                        startActivity(intent);
                    }
                });

        // Only "No" finishes this screen; after "Yes" it stays on the back stack.
        myAlertDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent intent = new Intent(Property_Interest_List.this, Property_View.class);
                        startActivity(intent);
                        finish();
                    }
                });

        myAlertDialog.show();
    }

    /**
     * Cancelling the timer stops new posts of Update to the handler, and stopping the queue halts
     * its dispatch threads once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is created in onCreate, so it is set whenever onDestroy runs.
        timer.cancel();
        requestQueue.stop();
    }
}
