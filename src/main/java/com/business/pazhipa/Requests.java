/*
 * Drives the requests home screen. It shows a banner carousel, a category grid with prefix search,
 * a navigation drawer and navigation tiles. onCreate starts a timer that pages the carousel on the
 * main thread, requests the banners, sets up the drawer and tiles, and then requests the
 * categories. Each request builds its own Volley queue, stored in categoryQueue or bannerQueue so
 * that onDestroy can stop both along with the timer. The banner response fills image and installs
 * the pager adapter. The category response fills three parallel lists, installs Grid_Adapter and
 * attaches a search watcher that rebuilds the grid from the categories whose names start with the
 * typed text.
 */
package com.business.pazhipa;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.AppNavigationDrawer1;
import com.business.pazhipa.Adapter.Grid_Adapter;
import com.business.pazhipa.Adapter.MyCustomPagerAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class Requests extends AppCompatActivity{

    GridView gridview;
    Grid_Adapter grid_adapter;
    EditText Edt_Search;
    TextView txt_req;
    ImageView Img_req;
    //viewpager
    ViewPager viewPager;
    MyCustomPagerAdapter myCustomPagerAdapter;
    LinearLayout cust_header, empheader;

    /**
     * Pager state. The first tick comes 500 ms after start, then one every 3000 ms. The item shown
     * goes 0, 1, ... up to the last banner that arrived, then wraps back to 0. NUM_PAGES
     * is not used for the wrap.
     */
    int currentPage = 0;
    int NUM_PAGES = 9;
    final long DELAY_MS = 500;
    final long PERIOD_MS = 3000;
    /**
     * Scheduled in onCreate and cancelled in onDestroy.
     */
    Timer timer;
    /**
     * Held only so that onDestroy can stop these queues.
     */
    RequestQueue categoryQueue;
    RequestQueue bannerQueue;

    String image1;
    /**
     * Holds the banner URLs. The pager adapter reads it, and so does the Update runnable when it
     * checks for the wrap; makeJsonGETCustomer1 replaces it.
     */
    ArrayList<String> image = new ArrayList<String>();
    ArrayList<String> image_id = new ArrayList<>();

    /**
     * The first three lists hold every category, with the same index across all three. The lists
     * ending in 1 hold the filtered subset and are rebuilt on each text change.
     */
    ArrayList<String> Crop_Id_List = new ArrayList<String>();
    ArrayList<String> Crop_Name_List= new ArrayList<String>();
    ArrayList<String> Crop_Image_List= new ArrayList<String>();
    ArrayList<String> Crop_Id_List1 = new ArrayList<String>();
    ArrayList<String> Crop_Name_List1= new ArrayList<String>();
    ArrayList<String> Crop_Image_List1= new ArrayList<String>();

    //navigation
    Toolbar toolbar;
    AppNavigationDrawer1 navigationDrawer;
    RelativeLayout Linear_Navigation;
    LinearLayout menu;
    LinearLayout myprofile, myrequest, offers;
    Button btn_addrequest, btn_details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requests);

        // Shows the customer header variant and hides the employee one.
        cust_header = (LinearLayout)findViewById(R.id.cust_header);
        cust_header.setVisibility(View.VISIBLE);
        empheader = (LinearLayout)findViewById(R.id.empheader);
        empheader.setVisibility(View.GONE);

        LinearLayout home = (LinearLayout)findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the home tile finishes this screen. The feedback, offers, profile and
                // booking tiles leave it on the back stack, so Back returns here.
                Intent i = new Intent(getApplication(),NewDashboard.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout faq = (LinearLayout)findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(),Feed_Back_Activity.class);
                startActivity(i);
            }
        });

        offers = (LinearLayout)findViewById(R.id.offers);
        offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(),SpecialOffers.class);
                startActivity(i);
            }
        });

        //viewpager
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // advances the banner pager periodically, wrapping back to the first page
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage >= image.size()) {
                    currentPage = 0;
                }
                // The post-increment shows currentPage and then moves the index past it, so the
                // next tick's check sees one past the page on screen. With three banners, the
                // ticks show 0, 1 and 2, then currentPage is 3, which is reset to 0.
                viewPager.setCurrentItem(currentPage++, true);
            }
        };
        // TimerTask runs on the timer's own thread. Posting to a Handler created here on the main
        // thread keeps the setCurrentItem calls on the UI thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);

        // The response arrives later on the main thread, and viewPager is already assigned above,
        // so the success listener can set its adapter.
        makeJsonGETCustomer1();

       //navigation
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        menu = (LinearLayout) findViewById(R.id.menu);
        menu.setVisibility(View.GONE);
        // The drawer fragment must be declared in the layout; setUp links it to the DrawerLayout
        // and the toolbar.
        navigationDrawer = (AppNavigationDrawer1) getSupportFragmentManager().findFragmentById(R.id.drawer_fragment);
        navigationDrawer.setUp(R.id.drawer_fragment, (DrawerLayout) findViewById(R.id.drawer_layout),toolbar);

        Linear_Navigation  = (RelativeLayout) findViewById(R.id.Linear_Navigation);
        // The menu was hidden just above, so this listener matters only once the menu is shown.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigationDrawer.openDrawer(Gravity.LEFT);
            }
        });

        myprofile = (LinearLayout)findViewById(R.id.myprofile);
        myprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i =new Intent(Requests.this, MyProfile.class);
                startActivity(i);
            }
        });

        myrequest = (LinearLayout)findViewById(R.id.myrequest);
        myrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i =new Intent(Requests.this, MyBooking.class);
                startActivity(i);
            }
        });

        // Marks the Requests tab as active.
        txt_req = (TextView)findViewById(R.id.txt_req);
        txt_req.setTextColor(Color.parseColor("#000000"));
        Img_req = (ImageView)findViewById(R.id.Img_req);
        Img_req.setImageResource(R.drawable.notes1);

        Edt_Search = (EditText)findViewById(R.id.Edt_Search);

        gridview = (GridView) findViewById(R.id.gridview);
        // gridview must be assigned first because this method clears its adapter.
        makeJsonGETCustomer3();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so that no further pager ticks are posted once the activity is
        // gone.
        timer.cancel();
        if (categoryQueue != null) categoryQueue.stop();
        if (bannerQueue != null) bannerQueue.stop();
        super.onDestroy();
    }

    private void makeJsonGETCustomer3() {

        // Fresh lists, with the grid detached until the response arrives.
        Crop_Id_List = new ArrayList<String>();
        Crop_Name_List= new ArrayList<String>();
        Crop_Image_List= new ArrayList<String>();
        gridview.setAdapter(null);

        // The category endpoint is posted with no parameters.
        Map<String, String> params = new HashMap<String, String>();

        RequestQueue requestQueue = Volley.newRequestQueue(Requests.this);
        categoryQueue = requestQueue;

        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,"http://api.example/app/web_services/category.php", params, createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);

    }
    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
            }
        };
    }
    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {

                    // All three getString calls run before any add, so the three lists stay
                    // aligned. An exception ends the loop and keeps the entries already added.
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##Produt=="+data1);
                    for (int i=0; i<data1.length(); i++){
                        JSONObject jobj = data1.getJSONObject(i);

                        String Id = jobj.getString("product_category_id");
                        String Name= jobj.getString("product_category_name");
                        String Image= jobj.getString("product_img");

                        Crop_Id_List.add(Id);
                        Crop_Name_List.add(Name);
                        Crop_Image_List.add(Image);

                    }
                }catch (Exception e){
                    System.out.println("Error in http connection "+e.toString());
                }
                Log.i("##", "##" + response.toString());
                // The grid is built even after a parse exception, showing whatever was parsed.
                grid_adapter = new Grid_Adapter(Requests.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                gridview.setAdapter(grid_adapter);

                // filters the category grid by name prefix as the search text changes
                Edt_Search.addTextChangedListener(new TextWatcher() {
                    // beforeTextChanged receives the text as it was before the edit. The grid it
                    // builds is replaced right away by onTextChanged, which receives the new text
                    // and so decides what stays on screen.
                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                        // Concatenation turns the CharSequence into a String.
                        String ss = "" + arg0;
                        Crop_Id_List1 = new ArrayList<String>();
                        Crop_Name_List1 = new ArrayList<String>();
                        Crop_Image_List1 = new ArrayList<String>();

                        // The match ignores case and requires a prefix. For example, typing "ve"
                        // against Vegetables, Fruits and Vermicelli keeps Vegetables and
                        // Vermicelli.
                        if (!ss.equals("")) {
                            for (int i = 0; i < Crop_Name_List.size(); i++) {
                                boolean b = Crop_Name_List.get(i).toLowerCase().startsWith(ss.toLowerCase());
                                if (b) {
                                    Crop_Id_List1.add(Crop_Id_List.get(i));
                                    Crop_Name_List1.add(Crop_Name_List.get(i));
                                    Crop_Image_List1.add(Crop_Image_List.get(i));
                                } else {
                                    grid_adapter = new Grid_Adapter(Requests.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                                    gridview.setAdapter(grid_adapter);
                                }
                            }
                            // If nothing matches, the filtered lists are empty and the grid shows
                            // no items.
                            grid_adapter = new Grid_Adapter(Requests.this, Crop_Id_List1, Crop_Name_List1, Crop_Image_List1);
                            gridview.setAdapter(grid_adapter);
                        } else {
                            grid_adapter = new Grid_Adapter(Requests.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                            gridview.setAdapter(grid_adapter);
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                        String ss = "" + arg0;
                        Crop_Id_List1 = new ArrayList<String>();
                        Crop_Name_List1 = new ArrayList<String>();
                        Crop_Image_List1 = new ArrayList<String>();

                        if (!ss.equals("")) {
                            for (int i = 0; i < Crop_Name_List.size(); i++) {
                                boolean b = Crop_Name_List.get(i).toLowerCase().startsWith(ss.toLowerCase());
                                if (b) {
                                    Crop_Id_List1.add(Crop_Id_List.get(i));
                                    Crop_Name_List1.add(Crop_Name_List.get(i));
                                    Crop_Image_List1.add(Crop_Image_List.get(i));

                                } else {
                                    grid_adapter = new Grid_Adapter(Requests.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                                    gridview.setAdapter(grid_adapter);
                                }
                            }
                            grid_adapter = new Grid_Adapter(Requests.this, Crop_Id_List1, Crop_Name_List1, Crop_Image_List1);
                            gridview.setAdapter(grid_adapter);
                        } else {
                            // Clearing the search field brings back the full category grid.
                            grid_adapter = new Grid_Adapter(Requests.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                            gridview.setAdapter(grid_adapter);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable arg0) {

                    }

                });
            }
        };
    }

    private void makeJsonGETCustomer1() {
        // The lists are replaced before the request, so until banners arrive the Update runnable
        // sees a size of 0.
        image_id = new ArrayList<>();
        image = new ArrayList<>();

        Map<String, String> params = new HashMap<String, String>();

        // This queue uses the application context, while the category queue uses the activity.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        bannerQueue = requestQueue;

        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://api.example/app/web_services/services_banner_list.php?", params,
                createRequestSuccessListenerCustomer1(), createRequestErrorListenerCustomer1());
        requestQueue.add(jsObjRequest);

    }

    private Response.ErrorListener createRequestErrorListenerCustomer1() {
        return new Response.ErrorListener() {


            // A failed banner request is ignored, so the pager gets no adapter.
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

                    JSONArray data1 = response.getJSONArray("gallery_table");
                    System.out.print("DATA==="+data1);
                    for (int i=0; i<data1.length(); i++){
                        JSONObject jobj = data1.getJSONObject(i);

                        // Each element of gallery_table contributes its g_img_app URL; image1 ends
                        // up holding the last one.
                        image1 = jobj.getString("g_img_app");
                        image.add(image1);
                        System.out.println("bt_name##"+image);
                    }
                }catch (Exception e){
                    System.out.println("Error in http connection "+e.toString());
                }
                // Installed even when no banners were parsed. The timer then keeps wrapping its
                // page index back to the first page.
                myCustomPagerAdapter  = new MyCustomPagerAdapter(Requests.this, image);
                viewPager.setAdapter(myCustomPagerAdapter);
            }
        };
    }
}
