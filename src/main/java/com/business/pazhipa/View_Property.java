/*
 * Shows the signed-in employee's own property listings from a web service, above an image banner
 * that scrolls by itself. onCreate reads the employee id from local SQLite and wires the
 * navigation tiles. It then starts a Timer whose ticks are posted to a main-thread Handler to move
 * the banner, and sends two Volley POST requests through one shared queue. The banner response
 * fills the image list for the pager. The listing response fills a set of parallel per-field
 * string lists, matched by index, that go to the list adapter. onDestroy cancels the timer and
 * stops the queue, so neither keeps running after the screen is gone.
 */
package com.business.pazhipa;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.MyCustomPagerAdapter;
import com.business.pazhipa.Adapter.View_Property_Adapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.Main;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Request state lives in fields because the Volley callbacks and the timer's Runnable run after
 * onCreate returns and read or replace these fields.
 */
public class View_Property extends AppCompatActivity {
    /**
     * Index of the next banner page to show; the Update runnable resets it to 0 once it reaches
     * image.size().
     */
    int currentPage = 0;
    /**
     * Banner image values from "gallery_table"; makeJsonGETCustomer1 replaces this list and the
     * pager adapter is built over the replacement.
     */
    ArrayList<String> image = new ArrayList<String>();
    ArrayList<String> image_id = new ArrayList<String>();
    int NUM_PAGES = 9;
    final long DELAY_MS = 500;//delay in milliseconds before task is to be executed
    /**
     * Interval between banner advances, in milliseconds.
     */
    final long PERIOD_MS = 3000;
    LinearLayout Linear_Myprofile, Linear_View_Property, Linear_Property, Linear_Property_Lead, Linear_Property_Package, Linear_Filter;
    MyCustomPagerAdapter myCustomPagerAdapter;
    ViewPager viewPager;
    Timer timer;
    RequestQueue requestQueue;
    /**
     * Shown by List_View and dismissed by whichever listing callback runs first.
     */
    private ProgressDialog pDialog;
    String image1;
    View_Property_Adapter view_property_adapter;
    /**
     * Mobile_List and the Property_*_List fields are parallel: index i in every list describes the
     * i-th element of the "product" array, so they must be added to and replaced together.
     */
    ArrayList<String> Mobile_List = new ArrayList<String>();

    ArrayList<String> Property_Status_List = new ArrayList<String>();
    ArrayList<String> Property_Title_List = new ArrayList<String>();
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
    ArrayList<String> Property_posthighlated_List = new ArrayList<String>();
    /**
     * Emp_Id is posted as au_id; the six step fields hold "0"/"1" progress flags read from the
     * Main table.
     */
    String Emp_Id, Layout, Builder_Details, Builder_Address, Property_Details, Property_Features, Property_Upload_Photo;
    SQLiteAdapter dbhelper;

    CheckBox Chk_Underconstruction, Chk_Readytomove;
    Button Btn_Search, Btn_Cancel;

    ListView List_View;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view__property);
        Linear_Filter = (LinearLayout) findViewById(R.id.Linear_Filter);
        Linear_Filter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog();

            }
        });
        // The filter tile starts hidden, so its click handler cannot fire unless the tile is made
        // visible.
        Linear_Filter.setVisibility(LinearLayout.GONE);
        dbhelper = new SQLiteAdapter(getApplication());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // Each pass overwrites Emp_Id, so the last employee row wins; with no rows Emp_Id stays
        // null and that null is what gets posted as au_id.
        for (int i = 0; i < userdata.size(); i++) {
            Emp_Id = userdata.get(i).getEMPID();
            System.out.println("#####Emp_Id=======" + Emp_Id);

        }
        dbhelper.close();

        List_View = (ListView) findViewById(R.id.List_View);
        Linear_Property_Package = (LinearLayout) findViewById(R.id.Linear_Property_Package);
        Linear_Property_Package.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // finish() removes this screen, so Back from the next screen does not return here.
                Intent Intent = new Intent(View_Property.this, Property_Package.class);
                startActivity(Intent);
                finish();
            }
        });

        Linear_Myprofile = (LinearLayout) findViewById(R.id.Linear_Myprofile);
        Linear_Myprofile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent Intent = new Intent(View_Property.this, Dashbord_Forth.class);
                startActivity(Intent);
                finish();
            }
        });
        Linear_View_Property = (LinearLayout) findViewById(R.id.Linear_View_Property);
        Linear_View_Property.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Relaunching this same activity and finishing the current one reloads both the
                // banner and the listing from scratch.
                Intent Intent = new Intent(View_Property.this, View_Property.class);
                startActivity(Intent);
                finish();
            }
        });
        Linear_Property = (LinearLayout) findViewById(R.id.Linear_Property);
        Linear_Property.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Counts rows in the Main progress table to tell a first visit from a resumed one.
                dbhelper.openToRead();
                int user = dbhelper.Get_Total_Main();
                dbhelper.close();

                // With no progress row yet, one is seeded with all six flags "0" before opening
                // the first step, so the next visit takes the else branch.
                if (user == 0) {
                    dbhelper.openToRead();
                    dbhelper.insertMain("0", "0", "0", "0", "0", "0");
                    dbhelper.close();
                    Intent Intent = new Intent(View_Property.this, Property_Address.class);
                    startActivity(Intent);
                    finish();
                } else {

                    dbhelper.openToRead();
                    ArrayList<Main> userdata = dbhelper.retrieveAllMain();
                    // As with Emp_Id, the last Main row's flags are the ones kept.
                    for (int i = 0; i < userdata.size(); i++) {
                        Layout = userdata.get(i).getLayout();
                        Builder_Details = userdata.get(i).getBuilder_Details();
                        Builder_Address = userdata.get(i).getBuilder_Address();
                        Property_Details = userdata.get(i).getProperty_Details();
                        Property_Features = userdata.get(i).getProperty_Features();
                        Property_Upload_Photo = userdata.get(i).getProperty_Upload_Photo();

                    }
                    dbhelper.close();

                    // The chain opens the first unfinished step: a branch matches only when every
                    // earlier flag is "1" and every later one "0". Example: Builder_Address "1"
                    // with all others "0" opens New_Property. Any other mix, such as all six "1",
                    // matches no branch and the click does nothing.
                    if (Builder_Details.equals("0") && Builder_Address.equals("0") && Property_Details.equals("0") && Layout.equals("0") && Property_Features.equals("0") && Property_Upload_Photo.equals("0")) {
                        Intent Intent = new Intent(View_Property.this, Property_Address.class);
                        startActivity(Intent);
                        finish();
                    } else if (Builder_Address.equals("1") && Builder_Details.equals("0") && Property_Details.equals("0") && Layout.equals("0") && Property_Features.equals("0") && Property_Upload_Photo.equals("0")) {
                        Intent Intent = new Intent(View_Property.this, New_Property.class);
                        startActivity(Intent);
                        finish();
                    } else if (Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("0") && Layout.equals("0") && Property_Features.equals("0") && Property_Upload_Photo.equals("0")) {
                        Intent Intent = new Intent(View_Property.this, Property_Details.class);
                        startActivity(Intent);
                        finish();
                    } else if (Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("1") && Layout.equals("0") && Property_Features.equals("0") && Property_Upload_Photo.equals("0")) {
                        // In a class literal Layout names a type, not the String field of the same
                        // name; the same holds for Property_Details, Property_Features and
                        // Property_Upload_Photo below.
                        Intent Intent = new Intent(View_Property.this, Layout.class);
                        startActivity(Intent);
                        finish();
                    } else if (Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("1") && Layout.equals("1") && Property_Features.equals("0") && Property_Upload_Photo.equals("0")) {
                        Intent Intent = new Intent(View_Property.this, Property_Features.class);
                        startActivity(Intent);
                        finish();
                    } else if (Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("1") && Layout.equals("1") && Property_Features.equals("1") && Property_Upload_Photo.equals("0")) {
                        Intent Intent = new Intent(View_Property.this, Property_Upload_Photo.class);
                        startActivity(Intent);
                        finish();
                    }
                }


            }
        });

        Linear_Property_Lead = (LinearLayout) findViewById(R.id.Linear_Property_Lead);
        Linear_Property_Lead.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                Intent Intent = new Intent(View_Property.this, Property_Lead.class);
                startActivity(Intent);
                finish();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        /* Auto-scroll the banner pager */
        final Handler handler = new Handler();
        // Runs on the main thread through the handler and post-increments the page. Example with
        // three images: pages 0, 1, 2, then the check sends it back to 0. With no images yet it
        // resets to 0 on every tick.
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage >= image.size()) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };

        // The Timer thread must not touch views, so each tick only posts Update to the Handler,
        // which was created on the main thread in onCreate.
        timer = new Timer(); // This will create a new Thread
        // The first tick comes after DELAY_MS (500 ms), then one every PERIOD_MS (3000 ms), with
        // each delay measured from the previous run.
        timer.schedule(new TimerTask() { // task to be scheduled

            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);

        // Both requests go into the same lazily created queue, and their responses may arrive in
        // either order.
        makeJsonGETCustomer1();
        List_View();
    }

    private void makeJsonGETCustomer1() {
        // Fresh lists replace the old ones, so a pager adapter built earlier keeps its own list
        // while the new one is filled.
        image_id = new ArrayList<String>();
        image = new ArrayList<String>();

        Map<String, String> params = new HashMap<String, String>();

        // The only parameter sent to the banner service.
        params.put("type", "Buy");

        // The queue is created once and reused by List_View; onDestroy stops it.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://backend.example/pazhipa/web_services/property_banner_list.php?", params,
                createRequestSuccessListenerCustomer1(),
                createRequestErrorListenerCustomer1()
        );
        requestQueue.add(jsObjRequest);

    }

    /**
     * Banner failures are silent: the pager keeps any adapter it already had, and the timer keeps
     * ticking.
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
                    // Expects a "gallery_table" array whose elements each carry a "g_img_app"
                    // string.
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
                // Runs even after an exception, so the pager shows whatever images were parsed
                // before the failure, or none if the array was missing.
                myCustomPagerAdapter = new MyCustomPagerAdapter(View_Property.this, image);
                viewPager.setAdapter(myCustomPagerAdapter);
            }
        };
    }

    private void List_View() {
        // Not cancelable, so only the two listing callbacks close it.
        pDialog = new ProgressDialog(View_Property.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // New list objects are created so an adapter from an earlier load does not see this load's
        // entries.
        Property_Title_List = new ArrayList<String>();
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
        Property_posthighlated_List = new ArrayList<String>();
        Property_Status_List = new ArrayList<String>();
        Mobile_List = new ArrayList<String>();
        Property_Customername_List.clear();
        Property_Title_List.clear();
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
        Property_posthighlated_List.clear();
        Property_Status_List.clear();
        Mobile_List.clear();

        Map<String, String> params = new HashMap<String, String>();
        // The only parameter sent; it ties the listing to the employee read in onCreate.
        params.put("au_id", Emp_Id);
        System.out.println("####Au_Id=======" + Emp_Id);

        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "https://backend.example/pazhipa/web_services/pro_my_property.php?", params,
                createRequestSuccessListenerBusiness_category_List2(),
                createRequestErrorListenerBusiness_category_List2()
        );
        requestQueue.add(jsObjRequest);

    }

    /**
     * On a network or server error the spinner closes and the error is logged, but the list keeps
     * whatever adapter it had before.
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

    private Response.Listener<JSONObject> createRequestSuccessListenerBusiness_category_List2() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The spinner is dismissed before parsing so it closes even when the JSON is
                // malformed.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                try {
                    // Expects a "product" array; each element must carry every key read below, or
                    // getString throws.
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##BuinessCategory==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);

                        String Customername = jobj.getString("au_name");
                        String Projectid = jobj.getString("w4_pp_id");
                        String Projectname = jobj.getString("w4_pp_name");
                        String Areaid = jobj.getString("w4_pp_area_id");
                        String Detailsaddress = jobj.getString("w4_pp_add");

                        System.out.println("####Detailsaddress=====" + Detailsaddress);
                        String Amount = jobj.getString("amount");
                        String Layoutname = jobj.getString("layout_name");
                        String Areaname = jobj.getString("area_name");
                        String Layoutid = jobj.getString("p_layout_id");
                        String Areasqrt = jobj.getString("p_area_in_squre_feet");
                        String Image = jobj.getString("w4_pp_master_plan");
                        System.out.println("Master plan images======" + Image);

                        String highlated = jobj.getString("w4_post_highlited");
                        String property_title = jobj.getString("w4_pp_title");
                        String property_Status = jobj.getString("propert_sale_status");
                        String Mobileno = jobj.getString("au_mobile_no");

                        // Every getString call comes before any add, so an element with a missing
                        // key throws before it touches a list, and the parallel lists stay the
                        // same length.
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
                        Property_posthighlated_List.add(highlated);
                        Property_Title_List.add(property_title);

                        Property_Status_List.add(property_Status);
                        Mobile_List.add(Mobileno);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                    Toast.makeText(View_Property.this, "Unable to load properties", Toast.LENGTH_SHORT).show();
                }
                // Arguments are passed by position, so their order must match the adapter
                // constructor's parameters; it is not the order the fields are declared in (title
                // and status come after the highlight list here).
                view_property_adapter = new View_Property_Adapter(View_Property.this,
                        Property_Customername_List,
                        Property_Projectid_List,
                        Property_Projectname_List,
                        Property_Areaid_List,
                        Property_Detailsaddress_List,
                        Property_Amount_List,
                        Property_Layoutname_List,
                        Property_Areaname_List,
                        Property_Layoutid_List,
                        Property_Areasqrt_List,
                        Property_Image_List,
                        Property_posthighlated_List,
                        Property_Title_List,
                        Property_Status_List, Mobile_List);
                List_View.setAdapter(view_property_adapter);


            }
        };
    }

    /**
     * Cancelling the timer ends its thread so no more ticks post to the handler; stopping the
     * queue halts its dispatch threads so pending requests no longer run.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Builds the filter dialog from the selection layout; the checkbox states are not read in this
     * method.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(View_Property.this);
        // Touches outside do not close it, so it closes through its buttons (or Back).
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.selection);
        Chk_Underconstruction = (CheckBox) dialog.findViewById(R.id.Chk_Underconstruction);
        Chk_Readytomove = (CheckBox) dialog.findViewById(R.id.Chk_Readytomove);

        Btn_Search = (Button) dialog.findViewById(R.id.Btn_Search);
        Btn_Cancel = (Button) dialog.findViewById(R.id.Btn_Cancel);


        Btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // Search, like Cancel, only dismisses the dialog here.
        Btn_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();


            }
        });
        dialog.show();
    }
}
