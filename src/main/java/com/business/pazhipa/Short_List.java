/*
 * Displays the properties shortlisted under the locally stored employee id, with a row of
 * navigation tiles that open other screens. onCreate wires the tiles, copies search extras from
 * the launching intent, reads the employee id from SQLite and then calls List_View1. List_View1
 * shows a blocking progress dialog, replaces the parallel row lists with empty ones, and posts the
 * id through a Volley queue. The success listener fills every list with one entry per returned
 * property, then either binds them all to Short_List_Adapter or shows an alert that leads to
 * Property_View. onDestroy stops the queue.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.MyCustomPagerAdapter;
import com.business.pazhipa.Adapter.Short_List_Adapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Short_List extends AppCompatActivity {
    /**
     * Bottom navigation tiles; most handlers finish this activity after starting the target
     * screen.
     */
    LinearLayout Linear_Shortlisted, Linear_News, Linear_Articles, Linear_Calculator, Linear_Faq, Linear_Special_Offer, Linear_Feedback, Linear_Complaints;
    ListView List_View;
    ArrayList<String> image = new ArrayList<String>();
    ArrayList<String> image_id = new ArrayList<String>();
    MyCustomPagerAdapter myCustomPagerAdapter;
    Button Btn_Search, Btn_Cancel;
    ViewPager viewPager;
    /**
     * Emp_Id is the value sent as "au_id" in List_View1; the other fields here are copied from
     * intent extras in onCreate.
     */
    String Emp_Id, Property_Id1, Property_Id, Longitude1, Latitude1, construction_status, locality;
    TextView Txt_Builder_Panel;
    Short_List_Adapter short_list_adapter;
    /**
     * The lists below are parallel: index i of each one describes the same returned property, so
     * they must always grow together and stay the same length.
     */
    ArrayList<String> Property_Customername_List = new ArrayList<String>();
    ArrayList<String> Property_Remove_Id_List = new ArrayList<String>();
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
    /**
     * One entry per row, each starting as "0" when the list is loaded.
     */
    ArrayList<String> Check_Box_List = new ArrayList<String>();
    ArrayList<String> Post_Highlated_List = new ArrayList<String>();
    String Property_highlited, Property_Title, Property_Postedby, Check_Box,
            Customername, Type, Mobile, Allow, Area_Id, Area, Price, bedrooms, Price1, property_type, bathrooms, features, posted_by, Areaid, Detailsaddress, Amount, Layoutname, Layoutid, Areaname, Areasqrt, Image
            , Projectid, Projectname, Post_Highlated, Search_Type;
    /**
     * Created in List_View1 and dismissed by either response listener, so those listeners rely on
     * List_View1 having run first.
     */
    private ProgressDialog pDialog;
    CheckBox Chk_Readytomove, Chk_Underconstruction;
    SQLiteAdapter dbhelper;
    /**
     * Created on the first List_View1 call and reused by later calls on the same instance.
     */
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_short__list);

        Linear_Shortlisted = (LinearLayout) findViewById(R.id.Linear_Shortlisted);

        Linear_News = (LinearLayout) findViewById(R.id.Linear_News);

        Linear_Articles = (LinearLayout) findViewById(R.id.Linear_Articles);

        Linear_Calculator = (LinearLayout) findViewById(R.id.Linear_Calculator);
 Linear_Faq = (LinearLayout) findViewById(R.id.Linear_Faq);
        Linear_Special_Offer = (LinearLayout) findViewById(R.id.Linear_Special_Offer);
        // Unlike the other tiles, this one does not call finish, so Back returns to this list.
        Linear_Special_Offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Short_List.this, Property_Offer.class);
                startActivity(intent);
            }
        });
        Linear_Faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Short_List.this, Faq_Property.class);
                startActivity(intent);
                finish();

            }
        });


        // Starts a fresh copy of this screen and finishes the current one, which reloads the
        // shortlist from the server.
        Linear_Shortlisted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Short_List.this, Short_List.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_News.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Short_List.this, News.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Articles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Short_List.this, Articles.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Calculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Short_List.this, Emi_Calculator.class);
                startActivity(intent);
                finish();
            }
        });

        Linear_Feedback = (LinearLayout) findViewById(R.id.Linear_Feedback);
        Linear_Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Short_List.this, Property_Feedback.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Complaints = (LinearLayout) findViewById(R.id.Linear_Complaints);
        Linear_Complaints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Short_List.this, Property_Complaints.class);
                startActivity(intent);
                finish();
            }
        });


        // An extra that the caller did not supply comes back as null; Area_Id and locality both
        // read the "locality" extra.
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

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // The local database is opened only for this read and closed again before the network
        // call.
        dbhelper = new SQLiteAdapter(getApplication());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();

        // Each pass overwrites Emp_Id, so with two stored rows only the second row's id is kept;
        // an empty table leaves Emp_Id null, and that null is still put into the request
        // parameters.
        if (userdata.size() > 0) {
            for (int i = 0; i < userdata.size(); i++) {

                Emp_Id = userdata.get(i).getEMPID();
                System.out.println("#####Emp_Id=======" + Emp_Id);


            }
        }
        dbhelper.close();
        List_View = (ListView) findViewById(R.id.List_View);
        // Runs after List_View is bound, because the success listener calls setAdapter on it.
        List_View1();
    }

    private void List_View1() {
        // The dialog cannot be cancelled by the user, so it stays up until one of the two
        // listeners dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // Assigning new lists, rather than only clearing the old ones, leaves any adapter built by
        // an earlier load holding its own lists, which this load never changes.
        Property_Customername_List = new ArrayList<>();
        Property_Projectid_List = new ArrayList<>();
        Property_Projectname_List = new ArrayList<>();
        Property_Areaid_List = new ArrayList<>();
        Property_Detailsaddress_List = new ArrayList<>();
        Property_Amount_List = new ArrayList<>();
        Property_Layoutname_List = new ArrayList<>();
        Property_Areaname_List = new ArrayList<>();
        Property_Layoutid_List = new ArrayList<>();
        Property_Areasqrt_List = new ArrayList<>();
        Property_Image_List = new ArrayList<>();
        Property_Id_List = new ArrayList<>();
        Property_highlited_List = new ArrayList<>();
        Type_List = new ArrayList<>();
        Mobile_List = new ArrayList<>();
        Allow_List = new ArrayList<>();
        Post_Highlated_List = new ArrayList<>();
        Property_Title_List = new ArrayList<>();
        Property_Postedby_List = new ArrayList<>();
        Check_Box_List = new ArrayList<>();
        Property_Remove_Id_List = new ArrayList<>();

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
        Property_Remove_Id_List.clear();


        // The request body carries just the employee id under the key "au_id".
        Map<String, String> params = new HashMap<String, String>();
        params.put("au_id", Emp_Id);


        // One Volley queue is kept per activity instance and stopped in onDestroy.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(Short_List.this);
        // POST request whose JSON object reply goes to the success listener, while network or HTTP
        // failures go to the error listener.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "https://backend.example/app/web_services/property_shortlisted_list.php?", params, createRequestSuccessListenerBusiness_category_List2(), createRequestErrorListenerBusiness_category_List2());

        // Adding the request sends it asynchronously; List_View1 returns at once and the result
        // arrives later through one of the listeners.
        requestQueue.add(jsObjRequest);
    }

    /**
     * On failure the dialog is removed and the error is logged; the list stays empty and no
     * message is shown to the user.
     */
    private Response.ErrorListener createRequestErrorListenerBusiness_category_List2() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The isShowing check keeps dismiss from running on a dialog that is no longer on
                // screen.
                if (pDialog.isShowing())
                    pDialog.dismiss();

                Log.i("##", "##" + error.toString());
            }
        };

    }

    /**
     * Parses the "product_category" array into the parallel lists, then decides between the
     * empty-result alert and binding the adapter.
     */
    private Response.Listener<JSONObject> createRequestSuccessListenerBusiness_category_List2() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is dismissed before parsing, so it goes away even when parsing later
                // fails.
                if (pDialog.isShowing())
                    pDialog.dismiss();

                try {
                    /**
                     * Read the shortlisted properties returned by the server;
                     * an empty result shows an alert below.
                     */

                    JSONArray data1 = response.getJSONArray("product_category");

                    System.out.print("##BuinessCategory==" + data1);

                    // Any absent key makes getString throw, which jumps to the catch block; rows
                    // added before the failing element stay in the lists until the next List_View1
                    // call replaces them.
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
                        // The "w4_ps_id" value is kept with the row in Property_Remove_Id_List.
                        String  Id= jobj.getString("w4_ps_id");


                        // Each element adds exactly one entry to every list, so a reply with three
                        // elements leaves every list at size three.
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

                        // Every row starts with the value "0" in Check_Box_List.
                        Check_Box_List.add("0");
                        Property_Remove_Id_List.add(Id);
                    }

                } catch (Exception e) {
                    // Any parse failure ends up here, including a missing "product_category"
                    // array. The user is told loading failed and no partial list is shown.
                    System.out.println("Error in http connection " + e.toString());
                    Toast.makeText(Short_List.this, "Unable to load shortlisted properties. Please try again.", Toast.LENGTH_LONG).show();
                    return;

                }
                System.out.println("####size===" + Property_Customername_List.size());
                // Checking one list is enough, because the loop keeps all the lists the same
                // length; an empty "product_category" array leads to the alert.
                if (Property_Customername_List.size() == 0) {
                    alertMessage("We do not have Properties Currently in your Requested Area..!!!");

                } else {
                    // The arguments must follow the order that the adapter's constructor expects;
                    // all of the lists share the same row indexes.
                    short_list_adapter = new Short_List_Adapter(Short_List.this, Property_Customername_List, Property_Projectid_List, Property_Projectname_List, Property_Areaid_List, Property_Detailsaddress_List, Property_Amount_List, Property_Layoutname_List, Property_Areaname_List, Property_Layoutid_List, Property_Areasqrt_List, Property_Image_List, Property_highlited_List, Type_List, Mobile_List, Allow_List, Property_Title_List, Property_Postedby_List, Check_Box_List,Property_Remove_Id_List);
                    List_View.setAdapter(short_list_adapter);

                }

            }


        };

    }

    @Override
    protected void onDestroy() {
        // The queue is null if List_View1 never ran, hence the check; stopping it halts its
        // dispatchers so no further requests are processed once the activity is being destroyed.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Method to display simple Alert Dialog; "Ok" opens Property_View
     */
    void alertMessage(String msg) {
        // Builds a one-button dialog; concatenating with "" turns a null message into the text
        // "null" rather than throwing.
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(Short_List.this);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Pressing Ok opens Property_View and finishes this screen. Dismissing the
                        // dialog another way, such as with Back, leaves the user on the empty
                        // list.
                        Intent intent = new Intent(Short_List.this, Property_View.class);
                        startActivity(intent);
                        finish();

                    }

                });

        myAlertDialog.show();

    }


}
