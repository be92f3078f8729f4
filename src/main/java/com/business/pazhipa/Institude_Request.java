/*
 * Shows a course-category screen with an auto-advancing image pager, filled from a gallery web
 * service, and a grid of categories, filled from a second service and narrowed by a search box.
 * onCreate wires the header links, starts a Timer that posts a pager step to a main-thread
 * Handler, and fires both POST requests through one lazily created Volley queue. Each success
 * listener parses a JSON array into String lists and then installs a new adapter. The category
 * listener also attaches the text watcher that rebuilds the grid from prefix matches. onDestroy
 * cancels the timer and stops the queue when they exist.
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
import com.business.pazhipa.Adapter.Institude_Grid_Adapter;
import com.business.pazhipa.Adapter.MyCustomPagerAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class Institude_Request extends AppCompatActivity{

    LinearLayout cust_header,empheader,myprofile,pagerlayout;
    TextView Tx_mybooking,txt_req;
    ImageView Img_req;
    RelativeLayout Linear_Navigation;
    ViewPager viewPager;
    MyCustomPagerAdapter myCustomPagerAdapter;
    /**
     * Index of the next pager page to show; the Update runnable uses it, increments it, and resets
     * it to 0 once it reaches the adapter's count.
     */
    int currentPage = 0;
    Timer timer;
    /**
     * Null until getVolleyQueue first runs; both requests then share it, and onDestroy stops it.
     */
    RequestQueue volleyQueue;
    int NUM_PAGES =9;
    final long DELAY_MS=500;//delay in milliseconds before task to be executed
    /**
     * Interval between pager steps; with the 500 ms delay the steps fall at 0.5 s, 3.5 s, 6.5 s
     * and so on.
     */
    final long PERIOD_MS=3000;
    /**
     * Gallery image strings in response order, handed to the pager adapter; replaced with a fresh
     * list before each gallery request.
     */
    ArrayList<String> image=new ArrayList<String>();
    String image1;
    ArrayList<String> image_id=new ArrayList<String>();
    LinearLayout menu;
    AppNavigationDrawer1 navigationDrawer;
    Toolbar toolbar;
    EditText Edt_Search;
    GridView gridview;
    Institude_Grid_Adapter grid_adapter;
    /**
     * Three parallel lists: index i of each describes the same category, so entries must be
     * appended together and the lists kept the same length.
     */
    ArrayList<String> Crop_Id_List = new ArrayList<String>();
    ArrayList<String> Crop_Name_List = new ArrayList<String>();
    ArrayList<String> Crop_Image_List = new ArrayList<String>();

    /**
     * Filtered counterparts of the lists above, rebuilt from scratch on every search text change.
     */
    ArrayList<String> Crop_Id_List1 = new ArrayList<String>();
    ArrayList<String> Crop_Name_List1 = new ArrayList<String>();
    ArrayList<String> Crop_Image_List1 = new ArrayList<String>();
    LinearLayout faq,myrequest;
    Button btn_details;
    Button btn_addrequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institude__request);
        cust_header = (LinearLayout) findViewById(R.id.cust_header);
        cust_header.setVisibility(View.VISIBLE);
        empheader = (LinearLayout) findViewById(R.id.empheader);
        empheader.setVisibility(View.GONE);
        LinearLayout home = (LinearLayout) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home finishes this activity after starting the dashboard, while the FAQ, offers
                // and my-request links leave it on the back stack.
                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        faq = (LinearLayout) findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplication(), FAQEducation.class);
                startActivity(i);
            }
        });
        LinearLayout offers = (LinearLayout) findViewById(R.id.offers);
        offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplication(), SpecialoffersEducation.class);
                startActivity(i);
            }
        });
        pagerlayout = (LinearLayout) findViewById(R.id.pagerlayout);
        pagerlayout.setVisibility(View.VISIBLE);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The Handler is created on the main thread here, while TimerTask runs on the Timer's own
        // thread; posting Update through it keeps ViewPager calls on the UI thread.
        final Handler handler=new Handler();
        final Runnable Update =new Runnable() {
            public void run() {
                // currentPage is used and then incremented, so the pager shows every loaded item
                // in turn and then returns to 0.
                int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
                // Until the gallery response installs an adapter, count is 0, so currentPage stays
                // at 0; with 3 images the pages go 0, 1, 2, 0, 1, and so on.
                if (currentPage >= count) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };
        timer =new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        },DELAY_MS,PERIOD_MS);
        // The pager adapter arrives asynchronously in the gallery success listener; the timer may
        // already be ticking before that.
        makeJsonGETCustomer1();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        menu = (LinearLayout) findViewById(R.id.menu);
        navigationDrawer = (AppNavigationDrawer1) getSupportFragmentManager()
                .findFragmentById(R.id.drawer_fragment);
        navigationDrawer.setUp(R.id.drawer_fragment,
                (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);

        Linear_Navigation = (RelativeLayout) findViewById(R.id.Linear_Navigation);
        // The menu view is hidden here; its click handler opens the drawer from the left side.
        menu.setVisibility(View.GONE);
        menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                navigationDrawer.openDrawer(Gravity.LEFT);

            }

        });

        myprofile = (LinearLayout) findViewById(R.id.myprofile);
        myprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        myrequest = (LinearLayout) findViewById(R.id.myrequest);
        myrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Institude_Request.this, MyRequestedCourses.class);
                startActivity(i);
            }
        });
        txt_req  = (TextView)findViewById(R.id.txt_req);
        txt_req.setTextColor(Color.parseColor("#000000"));
        Img_req = (ImageView) findViewById(R.id.Img_req);
        Img_req.setImageResource(R.drawable.notes1);
        txt_req.setText("Courses");
        Tx_mybooking = (TextView) findViewById(R.id.Tx_mybooking);
        Tx_mybooking.setText("My Courses");

        Edt_Search = (EditText) findViewById(R.id.Edt_Search);
        gridview = (GridView) findViewById(R.id.gridview);
        // Issued after Edt_Search and gridview are bound, because the category success listener
        // uses both.
        makeJsonGETCustomer3();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further scheduled posts of Update to the handler.
        if (timer != null) {
            timer.cancel();
        }
        if (volleyQueue != null) {
            volleyQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Creates the queue on first call and reuses it afterwards; the application context keeps the
     * queue from holding a reference to this activity.
     */
    private RequestQueue getVolleyQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return volleyQueue;
    }

    private void makeJsonGETCustomer3() {
        // Fresh lists before each request, so the listener appends only this response's entries;
        // the grid is emptied until the response arrives.
        Crop_Id_List = new ArrayList<String>();
        Crop_Name_List = new ArrayList<String>();
        Crop_Image_List = new ArrayList<String>();
        gridview.setAdapter(null);
        // The POST carries no parameters.
        Map<String, String> params = new HashMap<String, String>();
        RequestQueue requestQueue = getVolleyQueue();
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://services.example/pazhipa/web_services/course_category.php",params, createRequestSuccessListenerCustomer3(),
                createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }

    ///////////////ERROR LISTENER////////////
    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        // Category failures are only logged, so the grid stays empty.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
            }
        };
    }

    /////////////////SUCCESS LISTENER//////////
    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // For each entry, all three getString calls run before any add, so an entry
                    // missing a key throws before touching the lists and they stay aligned.
                    // Entries parsed before the failing one are kept; if the third entry lacks
                    // product_img, the first two are still shown.
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##Produt==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String Id = jobj.getString("product_category_id");
                        String Name = jobj.getString("product_category_name");
                        String Image = jobj.getString("product_img");
                        Crop_Id_List.add(Id);
                        Crop_Name_List.add(Name);
                        Crop_Image_List.add(Image);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }

                Log.i("##", "##" + response.toString());
                // The adapter is built even after a parse error, showing whatever was collected.
                grid_adapter = new Institude_Grid_Adapter(Institude_Request.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                gridview.setAdapter(grid_adapter);

                // The watcher is attached only after the lists are filled, so filtering always
                // works on loaded data.
                Edt_Search.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                                  int arg3) {

                        // Concatenating with "" turns the CharSequence into a String. In
                        // beforeTextChanged, arg0 is the text before the edit, so this pass
                        // filters on the previous text.
                        String ss = "" + arg0;
                        Crop_Id_List1 = new ArrayList<String>();
                        Crop_Name_List1 = new ArrayList<String>();
                        Crop_Image_List1 = new ArrayList<String>();

                        // A case-insensitive prefix match on the name: typing "ma" keeps "Maths"
                        // and "Management" and drops "Science". Matching indices are copied into
                        // the filtered lists in their original order, keeping them aligned.
                        if (!ss.equals("")) {
                            for (int i = 0; i < Crop_Name_List.size(); i++) {
                                boolean b = Crop_Name_List.get(i).toLowerCase()
                                        .startsWith(ss.toLowerCase());
                                if (b) {
                                    Crop_Id_List1.add(Crop_Id_List.get(i));
                                    Crop_Name_List1.add(Crop_Name_List.get(i));
                                    Crop_Image_List1.add(Crop_Image_List.get(i));

                                } else {
                                    grid_adapter = new Institude_Grid_Adapter(Institude_Request.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                                    gridview.setAdapter(grid_adapter);
                                }
                            }
                            // Set after the loop, this adapter replaces any set inside it; when
                            // nothing matches, the grid shows no items.
                            grid_adapter = new Institude_Grid_Adapter(Institude_Request.this, Crop_Id_List1, Crop_Name_List1, Crop_Image_List1);
                            gridview.setAdapter(grid_adapter);
                        } else {
                            // Empty text restores the full category list.
                            grid_adapter = new Institude_Grid_Adapter(Institude_Request.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                            gridview.setAdapter(grid_adapter);
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence arg0, int arg1,
                                              int arg2, int arg3) {

                        // onTextChanged receives the text after the edit and runs after
                        // beforeTextChanged, so the adapter it sets is the one left on screen.
                        String ss = "" + arg0;
                        Crop_Id_List1 = new ArrayList<String>();
                        Crop_Name_List1 = new ArrayList<String>();
                        Crop_Image_List1 = new ArrayList<String>();

                        if (!ss.equals("")) {
                            for (int i = 0; i < Crop_Name_List.size(); i++) {
                                boolean b = Crop_Name_List.get(i).toLowerCase()
                                        .startsWith(ss.toLowerCase());
                                if (b) {
                                    Crop_Id_List1.add(Crop_Id_List.get(i));
                                    Crop_Name_List1.add(Crop_Name_List.get(i));
                                    Crop_Image_List1.add(Crop_Image_List.get(i));

                                } else {
                                    grid_adapter = new Institude_Grid_Adapter(Institude_Request.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                                    gridview.setAdapter(grid_adapter);

                                }
                            }
                            grid_adapter = new Institude_Grid_Adapter(Institude_Request.this, Crop_Id_List1, Crop_Name_List1, Crop_Image_List1);
                            gridview.setAdapter(grid_adapter);
                        } else {

                            grid_adapter = new Institude_Grid_Adapter(Institude_Request.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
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
        // Fresh lists before each request, so repeated calls do not stack images from earlier
        // responses.
        image_id = new ArrayList<String>();
        image=new ArrayList<String>();
        Map<String, String> params = new HashMap<String, String>();

        // One shared RequestQueue, bound to the application context rather than the activity, is
        // used for all calls.
        RequestQueue requestQueue = getVolleyQueue();
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://services.example/pazhipa/web_services/select_gallery_education.php",params,
                createRequestSuccessListenerCustomer1(), createRequestErrorListenerCustomer1());
        requestQueue.add(jsObjRequest);

    }

    /**
     * Gallery failures are ignored; no adapter is set, so the Update runnable keeps resetting
     * currentPage to 0.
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
                    // The response must hold a "gallery_table" array whose entries each carry
                    // "g_img_app"; image1 ends up holding the last string parsed.
                    JSONArray data = response.getJSONArray("gallery_table");
                    System.out.print("DATA===" + data);
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jobj = data.getJSONObject(i);
                        image1 = jobj.getString("g_img_app");

                        image.add(image1);
                        System.out.println("bt_name##" + image);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                // Installed even if parsing stopped partway, with the images read before the
                // failure; from then on, Update cycles through this adapter's count.
                myCustomPagerAdapter = new MyCustomPagerAdapter(Institude_Request.this, image);
                viewPager.setAdapter(myCustomPagerAdapter);
            }
        };
    }
}
