/*
 * Shows a property search result screen: a banner pager that scrolls on its own, above a list of
 * matching properties, with tiles that open other screens. onCreate reads the search criteria from
 * the launching Intent and starts a timer that advances the pager. It then reads the stored
 * employee id from SQLite and sends two POST requests through one shared Volley queue: one for
 * banner images and one for properties. The property response is unpacked into parallel string
 * lists, one entry per property in each, and these are handed together to ProductAdapter for the
 * RecyclerView. If the first search returns nothing, a prompt offers a broader search that reuses
 * the same parsing and display steps.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.Window;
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
import com.business.pazhipa.Adapter.ProductAdapter;
import com.business.pazhipa.Adapter.View_Property_Adapter1;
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

public class Builder_Panel extends AppCompatActivity {

    LinearLayout Linear_Filter,Linear_Special_Offer,Linear_Feedback,Linear_Complaints,Linear_Shortlisted,Linear_News,Linear_Articles,Linear_Calculator,Linear_Faq;
    ListView List_View;
    SQLiteAdapter dbhelper;
    /**
     * Scratch fields that each response row's values pass through before they are appended to the
     * matching list; afterwards they hold the values of the last row parsed.
     */
    String image1,Check_Box,Areaid,Areaname,Layoutid,Areasqrt,P_Type_Id,Projectid,Projectname,Property_highlited,Type,Mobile,Allow,Property_Title,Property_Postedby;
    String Customername,Detailsaddress,Amount,Layoutname,Property_Id,Latitude1,Longitude1,Area_Id,Search_Type;
    Button Btn_Search,Btn_Cancel;
    CheckBox Chk_Underconstruction,Chk_Readytomove;
    MyCustomPagerAdapter myCustomPagerAdapter;
    private ProgressDialog pDialog;
    List<Product> productList;
    RecyclerView recyclerView;
    /**
     * Banner image strings taken from the banner response and passed to MyCustomPagerAdapter;
     * makeJsonGETCustomer1 replaces this list with a new instance before each request.
     */
    ArrayList<String> image =new ArrayList<String>();
    ArrayList<String> image_id =new ArrayList<String>();
    View_Property_Adapter1 view_property_adapter;
    ViewPager viewPager;
    TextView Txt_Builder_Panel;
    /**
     * Index of the next banner page the auto-scroll will show. The Runnable in onCreate
     * post-increments it on every tick.
     */
    int currentPage = 0;
    /**
     * This is a fixed page count. The auto-scroll follows the banner adapter's page count
     * instead.
     */
    int NUM_PAGES = 9;
    /**
     * Wait in milliseconds before the first auto-scroll tick.
     */
    final long DELAY_MS = 500;
    /**
     * Gap in milliseconds between later ticks, so each banner stays for about three seconds.
     */
    final long PERIOD_MS = 3000;
    Timer timer;
    /**
     * Created lazily by getRequestQueue, shared by the banner and property requests, and stopped
     * in onDestroy.
     */
    private RequestQueue sharedQueue;
    String Price,Property_Name,Property_For,Emp_Id,Property_Id1,Post_Highlated,Image,Area,Buy;

    /**
     * Parallel lists: entry i of each list that the response handlers fill belongs to the same
     * property row. Each such list therefore grows by exactly one per row, and they are passed to
     * ProductAdapter in the constructor's order. List_View1 and List_View3 replace them with new
     * instances before each search.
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.test1);


        Linear_Shortlisted=(LinearLayout)findViewById(R.id.Linear_Shortlisted);
        Linear_News=(LinearLayout)findViewById(R.id.Linear_News);
        Linear_Articles=(LinearLayout)findViewById(R.id.Linear_Articles);
        Linear_Calculator=(LinearLayout)findViewById(R.id.Linear_Calculator);
        Linear_Faq=(LinearLayout)findViewById(R.id.Linear_Faq);

        Linear_Special_Offer=(LinearLayout)findViewById(R.id.Linear_Special_Offer);
        // Special Offer opens Property_Offer without calling finish(), so Back returns here. The
        // other tiles below, except Filter, finish this activity after starting theirs.
        Linear_Special_Offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(Builder_Panel.this,Property_Offer.class);
                startActivity(intent);
            }
        });

        Linear_Faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent =new Intent(Builder_Panel.this,Faq_Property.class);
                startActivity(intent);
                finish();

            }
        });

        // Shortlisted opens Property_View, the same screen the "No" button of the nearby-area
        // prompt leads to.
        Linear_Shortlisted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(Builder_Panel.this,Property_View.class);
                startActivity(intent);
                finish();
            }
        });

        Linear_News.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent =new Intent(Builder_Panel.this,News.class);
                startActivity(intent);
                finish();
            }
        });

        Linear_Articles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent =new Intent(Builder_Panel.this,Articles.class);
                startActivity(intent);
                finish();
            }
        });

        Linear_Calculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(Builder_Panel.this,Emi_Calculator.class);
                startActivity(intent);
                finish();
            }
        });

        Linear_Feedback=(LinearLayout)findViewById(R.id.Linear_Feedback);
        Linear_Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(Builder_Panel.this,Property_Feedback.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Complaints=(LinearLayout)findViewById(R.id.Linear_Complaints);
        Linear_Complaints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(Builder_Panel.this,Property_Complaints.class);
                startActivity(intent);
                finish();
            }
        });

        // These extras feed the filter request in List_View1; getStringExtra gives null for any
        // extra the caller did not supply.
        Intent intent =getIntent();

        Price =intent.getStringExtra("prices");
        Search_Type =intent.getStringExtra("Search_Type");
        Latitude1 =intent.getStringExtra("Latitude");
        Longitude1 =intent.getStringExtra("Longitude");
        Area_Id=intent.getStringExtra("locality");
        P_Type_Id=intent.getStringExtra("ptype");
        Property_Id=intent.getStringExtra("fk_layout_id");
        Property_Name=intent.getStringExtra("Property_Name");
        Property_For=intent.getStringExtra("w4_pp_property_for");
        System.out.println("#####Property_For===="+Property_For);



        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The Handler is created here on the main thread, so Update runs on the main thread even
        // though the Timer fires on its own thread; ViewPager must only be changed from the main
        // thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // currentPage is post-incremented after each move. Once it passes the last banner
                // page, it resets and shows 0 again.
                if (viewPager.getAdapter() != null && currentPage >= viewPager.getAdapter().getCount()) {
                    currentPage = 0;
                }
                // Smooth-scrolls to the page. With 3 banners the ticks show 0, 1, 2; then
                // currentPage is 3, resets, and page 0 shows again. Until an adapter exists the
                // reset check is skipped and the counter keeps rising. If it has reached 7 when a
                // 3-page adapter arrives, the next tick resets it to 0.
                viewPager.setCurrentItem(currentPage++, true);
            }
        };
        timer = new Timer(); // This will create a new Thread
        // First tick after DELAY_MS (500 ms), then every PERIOD_MS (3000 ms). The timer thread
        // only posts Update and never touches views; onDestroy cancels it.
        timer.schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);

        // Read the stored employee id from the local database
        dbhelper = new SQLiteAdapter(getApplication());
        dbhelper.openToRead();

        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();

        // With several stored rows the loop leaves Emp_Id at the last row's id; with no rows it
        // stays null.
        for (int i = 0; i < userdata.size(); i++) {
            Emp_Id = userdata.get(i).getEMPID();
            System.out.println("#####Emp_Id======="+Emp_Id);
        }
        // Closed right after the single query, so the database is open only while the rows are
        // read.
        dbhelper.close();

        Linear_Filter=(LinearLayout)findViewById(R.id.Linear_Filter);
        Linear_Filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Builder_Panel.this, Filter.class);
                // Filter opens without finish(), so this activity stays in the back stack behind
                // it.
                startActivity(intent);
            }
        });
        List_View=(ListView)findViewById(R.id.List_View);
        // Both requests are queued before recyclerView is looked up below. This works because
        // Volley delivers responses on the main thread, which stays busy until onCreate returns.
        // The banner and property responses may arrive in either order, since they touch different
        // views and lists.
        List_View1();
        makeJsonGETCustomer1();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        productList = new ArrayList<>();


    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further page ticks; stopping the queue halts dispatch of any
        // requests still pending. The null check covers the case where no request has created the
        // queue yet.
        timer.cancel();
        if (sharedQueue != null) {
            sharedQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Returns the single queue for this activity and creates it on first use. It uses the
     * application context, so the queue does not hold a reference to this activity instance.
     */
    private RequestQueue getRequestQueue() {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sharedQueue;
    }



    /**
     * Runs the filtered property search built from the Intent extras. It shows a progress dialog
     * the user cannot cancel, which one of the two listeners dismisses. It gives every parallel
     * list a fresh instance so rows from an earlier search never mix in, and posts the criteria to
     * the filter endpoint.
     */
    private void List_View1() {
        pDialog =new ProgressDialog(this);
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

        // Keys are the field names the filter endpoint reads. "type" carries Search_Type, and
        // "slat"/"slang" carry the latitude and longitude extras.
        Map<String, String> params = new HashMap<String, String>();
        params.put("prices", Price);
        params.put("locality", Area_Id);
        params.put("ptype",P_Type_Id);
        params.put("w4_pp_property", Property_Name);
        params.put("w4_pp_property_for", Property_For);
        params.put("fk_layout_id", Property_Id);
        params.put("type", Search_Type);
        params.put("slat", Latitude1);
        params.put("slang", Longitude1);
        System.out.println("#####Id1===="+Price);
        System.out.println("#####Id2===="+Area_Id);
        System.out.println("#####Id3===="+Property_Name);
        System.out.println("#####Id4===="+Property_For);
        System.out.println("#####Id5===="+Property_Id);
        System.out.println("#####Id6===="+Search_Type);
        System.out.println("#####Id7===="+Latitude1);
        System.out.println("#####Id8===="+Longitude1);

        RequestQueue requestQueue = getRequestQueue();
        // Volley calls exactly one of these two listeners on the main thread, so both may touch
        // pDialog and the views directly.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://backend.example/pazhipa/web_services/filter_my_property.php?",params,
                createRequestSuccessListenerBusiness_category_List2(), createRequestErrorListenerBusiness_category_List2());
        requestQueue.add(jsObjRequest);


    }

    /**
     * On failure this only dismisses the progress dialog and logs the error. The RecyclerView
     * keeps its previous adapter (none on first load), and the empty-result prompt is not shown.
     */
    private Response.ErrorListener createRequestErrorListenerBusiness_category_List2() {

        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // pDialog is read when the callback runs, so it refers to whichever progress
                // dialog was created most recently.
                if(pDialog.isShowing())
                    pDialog.dismiss();

                Log.i("##", "##" + error.toString());
            }
        };
    }

    /**
     * Unpacks the "product" array into the parallel lists, then installs a new ProductAdapter over
     * them.
     */
    private Response.Listener<JSONObject> createRequestSuccessListenerBusiness_category_List2() {

        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(pDialog.isShowing())
                    pDialog.dismiss();

                try {
                    // If "product" is missing, getJSONArray throws, the catch below skips the
                    // loop, and the lists stay empty.
                    JSONArray data1 = response.getJSONArray("product");

                    System.out.print("##BuinessCategory==" + data1);

                    for (int i = 0; i < data1.length(); i++) {

                        JSONObject jobj = data1.getJSONObject(i);

                        // All getString calls for a row run before any add, so a row missing a key
                        // throws before touching the lists and they stay the same length. The try
                        // wraps the whole loop, so that row and every later one are dropped. With
                        // 5 rows where index 3 lacks "amount", rows 0 to 2 are shown.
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
                        // Every row starts with the value "0" in Check_Box_List, which goes to
                        // ProductAdapter with the other lists.
                        Check_Box_List.add("0");


                    }
                }catch(Exception e){
                    System.out.println("Error in http connection "+e.toString());
                }

                System.out.println("####size===" + Property_Customername_List.size());

                // Zero rows opens the nearby-area prompt, whether the array was empty or parsing
                // failed on the first row. The empty adapter below is still installed behind the
                // dialog.
                if(Property_Customername_List.size()==0){

                    alertMessage("We are currently adding properties in your requested area. Meanwhile would you like to explore properties in nearby area?");

                }
                // A new layout manager and a new adapter are set on every response rather than
                // refreshing an existing adapter.
                recyclerView.setLayoutManager(new LinearLayoutManager(Builder_Panel.this));
                ProductAdapter adapter = new ProductAdapter(Builder_Panel.this,Property_Customername_List, Property_Projectid_List, Property_Projectname_List, Property_Areaid_List, Property_Detailsaddress_List,
                        Property_Amount_List, Property_Layoutname_List, Property_Areaname_List, Property_Layoutid_List, Property_Areasqrt_List, Property_Image_List, Property_highlited_List, Type_List, Mobile_List, Allow_List,
                        Property_Title_List, Property_Postedby_List,Check_Box_List);
                recyclerView.setAdapter(adapter);
                Helper.setListViewHeightBasedOnChildren(List_View);
            }
        };
    }

    /**
     * Builds a titleless dialog from the selection layout with two checkboxes and two buttons.
     * Touching outside does not close it, and Cancel dismisses it.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(Builder_Panel.this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.selection);

        Chk_Underconstruction=(CheckBox)dialog.findViewById(R.id.Chk_Underconstruction);
        Chk_Readytomove=(CheckBox)dialog.findViewById(R.id.Chk_Readytomove);
        Btn_Search=(Button)dialog.findViewById(R.id.Btn_Search);
        Btn_Cancel=(Button)dialog.findViewById(R.id.Btn_Cancel);

        Btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Btn_Search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();

            }
        });

        dialog.show();
    }
    /**
     * Requests banner images with the type fixed to "Buy". Fresh lists are created first so a
     * repeated call does not append to the old banners. The success handler fills image and
     * installs the pager adapter.
     */
    private void makeJsonGETCustomer1() {

        image_id =new ArrayList<String>();
        image =new ArrayList<String>();

        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "Buy");
        // Volley's inbuilt class to maintain RequestQueue of Network Requests
        RequestQueue requestQueue = getRequestQueue();
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://backend.example/pazhipa/web_services/property_banner_list.php?", params,
                createRequestSuccessListenerCustomer1(), createRequestErrorListenerCustomer1());
        requestQueue.add(jsObjRequest);

    }


    /**
     * Does nothing on failure. The pager keeps whatever adapter it had (none on first load), so
     * the auto-scroll counter is never reset against a page count.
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
                    // If "gallery_table" is missing, the catch below skips the loop and the
                    // adapter is still built over an empty list.
                    JSONArray data1 = response.getJSONArray("gallery_table");

                    System.out.print("DATA===" + data1);


                    for (int i = 0; i < data1.length(); i++) {

                        JSONObject jobj = data1.getJSONObject(i);

                        // Each row contributes its "g_img_app" string. A row missing that key ends
                        // the loop, keeping the images already added.
                        image1 = jobj.getString("g_img_app");

                        image.add(image1);
                        System.out.println("bt_name##" + image);

                    }

                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());

                }

                // Runs even when parsing failed, so every successful response gives the pager an
                // adapter. Its page count is what the auto-scroll Runnable compares currentPage
                // against.
                myCustomPagerAdapter = new MyCustomPagerAdapter(Builder_Panel.this, image);
                viewPager.setAdapter(myCustomPagerAdapter);

            }
        };
    }

    /**
     * Asks whether to widen the search: "Yes" runs List_View3, and "No" opens Property_View and
     * finishes this activity. The non-cancelable progress dialog from the first search is already
     * dismissed by the time this is shown.
     */
    void alertMessage(String msg) {

        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(Builder_Panel.this);

        // The "" + msg concatenation turns a null message into the text "null".
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {

                List_View3();

            }
        });
        myAlertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {
                Intent intent=new Intent(Builder_Panel.this,Property_View.class);
                startActivity(intent);
                finish();

            }
        });

        myAlertDialog.show();
    }

    /**
     * Broader search started from the "Yes" button. It uses the same endpoint and the same list
     * reset as List_View1, but sends "0" for every filter except w4_pp_property_for. It sends no
     * type or coordinates.
     */
    private void List_View3() {

        pDialog =new ProgressDialog(this);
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

        // The keys here partly differ from List_View1: construction status, property type,
        // bedrooms, areas, poster, bathrooms and features are sent as "0", and "ptype" and
        // "fk_layout_id" are not sent.
        Map<String, String> params = new HashMap<String, String>();
        params.put("prices", "0");
        params.put("w4_pp_construction_status","0");
        params.put("locality", "0");
        params.put("fk_property_type_id", "0");
        params.put("bedrooms", "0");
        params.put("areas", "0");
        params.put("posted_by", "0");
        params.put("bathrooms", "0");
        params.put("features", "0");
        params.put("w4_pp_property_for", Property_For);
        params.put("w4_pp_property", "0");

        RequestQueue requestQueue = getRequestQueue();
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://backend.example/pazhipa/web_services/filter_my_property.php?",params,
                createRequestSuccessListenerBusiness_category_List3(), createRequestErrorListenerBusiness_category_List3());
        requestQueue.add(jsObjRequest);


    }

    /**
     * Same behaviour as the first search's error listener: it dismisses the current progress
     * dialog and logs, leaving the existing adapter in place.
     */
    private Response.ErrorListener createRequestErrorListenerBusiness_category_List3() {

        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(pDialog.isShowing())
                    pDialog.dismiss();

                Log.i("##", "##" + error.toString());
            }
        };
    }

    /**
     * Parses exactly like the first handler but has no empty-result check. An empty broad search
     * therefore shows an empty list instead of reopening the prompt, so the two searches cannot
     * loop into each other.
     */
    private Response.Listener<JSONObject> createRequestSuccessListenerBusiness_category_List3() {

        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(pDialog.isShowing())
                    pDialog.dismiss();

                try {
                    JSONArray data1 = response.getJSONArray("product");

                    System.out.print("##BuinessCategory==" + data1);

                    for (int i = 0; i < data1.length(); i++) {

                        JSONObject jobj = data1.getJSONObject(i);

                        // Keys are read in a different order than in the first handler, but each
                        // value still goes to the same list, so the column positions stay aligned.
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
                }catch(Exception e){
                    System.out.println("Error in http connection "+e.toString());
                }

                System.out.println("####size===" + Property_Customername_List.size());

                // Replaces the first search's adapter with one over the freshly filled lists.
                recyclerView.setLayoutManager(new LinearLayoutManager(Builder_Panel.this));
                ProductAdapter adapter = new ProductAdapter(Builder_Panel.this,Property_Customername_List, Property_Projectid_List, Property_Projectname_List, Property_Areaid_List, Property_Detailsaddress_List,
                        Property_Amount_List, Property_Layoutname_List, Property_Areaname_List, Property_Layoutid_List, Property_Areasqrt_List, Property_Image_List, Property_highlited_List, Type_List, Mobile_List, Allow_List,
                        Property_Title_List, Property_Postedby_List,Check_Box_List);
                recyclerView.setAdapter(adapter);
                Helper.setListViewHeightBasedOnChildren(List_View);
            }
        };
    }
}
