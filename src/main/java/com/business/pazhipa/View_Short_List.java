/*
 * Shows the full details of one property. onCreate reads the logged-in employee id from the local
 * SQLite store and takes the layout id, property id, amount and title from the launching Intent.
 * It then binds the views, starts a timer that auto-advances the photo pager, and calls List_View.
 * List_View posts the two ids to the property-details web service. Its success listener parses
 * features, photos and product fields into activity fields, fills the text views, builds the pager
 * and dot indicator, loads document images, switches sections by property type and requests the
 * map, whose callback drops a marker at the parsed coordinates. Sharing, the document dialogs and
 * the map all read the fields that response filled, and onDestroy stops the timer and the request
 * queue.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.pazhipa.Adapter.MyCustomPagerAdapter1;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all screen state in fields: the details success listener writes them, and the share
 * action, document dialogs and map callback read them later, so until the response arrives those
 * fields are still null or at their defaults.
 */
public class View_Short_List extends FragmentActivity implements OnMapReadyCallback{
    LinearLayout Linear_Myprofile, Linear_Property, Linear_Property_Lead, Linear_View_Property,sliderDotspanel;
    TextView Txt_Ptitle, Txt_Name, Txt_Property_Status, Txt_Posted_By, Txt_Price_Unit_Area, Txt_Address_Details, Txt_Share, Txt_Pname;
    TextView Txt_No_Of_Bathroom, Txt_Balcony_No, Txt_Floor_No, Txt_Sent_Inrest, Txt_Bhk;
    TextView Txt_Builtup_Area, Txt_Carpet_Area, Txt_Booking_Amount, Txt_Brokrage, Txt_Reserved_Parking, Txt_Maintance, Txt_Property_Type,Txt_Length,Txt_Width,Txt_Total_Area,
            Txt_Noof_Cover_Parking, Txt_Noof_Open_Parking, Txt_Address, Txt_Furnicing, Txt_Propertyfor,Txt_Property_For;
    /**
     * Property_Id, Layout_Id, Property_Amount and Property_Title come from Intent extras;
     * Image_Path is set from the first photo in the response and gates sharing; Emp_Id is the
     * employee id read from SQLite.
     */
    String Property_Title, Layout_Id, Property_Id, Property_Amount, Uploaddate1, Image_Path, Emp_Id;
    String Layout_Image, Area, Details_Address, Propertyfor, Propertyin, Propertytypeid;
    ImageView img1,Img_Master_Plan,Img_Adharcard,Img_Reracertificate,Img_E_Brochures,Img_Layoutpic;
    /**
     * One progress dialog field shared by List_View and Sent_Insert; each call replaces it, and
     * the listeners dismiss whichever dialog is stored at that moment.
     */
    private ProgressDialog pDialog;
    private ImageView[] dots;
    private LayoutInflater mInflater;
    GoogleMap map;
    /**
     * Fallback map position used by setUpMap when the response gives no parsable w4_lat/w4_lang
     * pair; both values are replaced together or not at all.
     */
    double Latitude = 18.5204, Longitude = 73.8567;
    /**
     * Index of the next page the auto-slide shows; it wraps to 0 once it reaches dotscount.
     */
    int currentPage = 0;
    int NUM_PAGES = 9;
    Timer timer;
    RequestQueue requestQueue;
    /**
     * The timer's first tick comes 500 ms after scheduling, then one every PERIOD_MS (3000 ms).
     */
    final long DELAY_MS = 500;//delay in milliseconds before task is to be executed
    final long PERIOD_MS = 3000;
    MyCustomPagerAdapter1 myCustomPagerAdapter;
    LinearLayout mGallery;
    ViewPager viewPager;
    /**
     * Page count of the photo adapter; stays 0 until the details response builds the pager, so
     * earlier timer ticks keep selecting page 0.
     */
    private int dotscount;
    /**
     * Values parsed from the "product" array; every array element overwrites them, so with several
     * elements the last one's values are shown and shared.
     */
    String Customername1, Id1, Projectname1, Areaid1, Areaaddress1, Amount1, Layoutname1, Layoutid1, Areaname1, Sqrtarea1;
    String Buituparearate1, Masterplan1, Noofbathroom1, floorno1, Balcony1, Propertyfor1, Constructionstatus1, Maintanceamount1, Carpetarea1;
    String Layoutfurncing1, Reservedparking1, Bookingamount1, Brokageamount1, Property_Type, Property_For;
    SQLiteAdapter dbhelper;
    String Rera_Certificate,Adhar_card,E_Broucher,Broucher,Masterplan,Cover_Parking,Open_Parking;
    ArrayList<String> Property_Customername_List = new ArrayList<String>();
    ArrayList<String> Property_Id_List = new ArrayList<String>();
    ArrayList<String> Property_Projectname_List = new ArrayList<String>();
    ArrayList<String> Property_Areaid_List = new ArrayList<String>();
    ArrayList<String> Property_Areaaddress_List = new ArrayList<String>();
    ArrayList<String> Property_Amount_List = new ArrayList<String>();
    ArrayList<String> Property_Layoutname_List = new ArrayList<String>();
    ArrayList<String> Property_Layoutid_List = new ArrayList<String>();
    ArrayList<String> Property_Areaname_List = new ArrayList<String>();
    ArrayList<String> Property_Sqrtarea_List = new ArrayList<String>();
    ArrayList<String> Property_Buituparearate_List = new ArrayList<String>();
    ArrayList<String> Property_Masterplan_List = new ArrayList<String>();
    ArrayList<String> Property_Uploaddate_List = new ArrayList<String>();
    ArrayList<String> Property_Noofbathroom_List = new ArrayList<String>();
    ArrayList<String> Property_floorno_List = new ArrayList<String>();
    ArrayList<String> Property_Balcony_List = new ArrayList<String>();
    ArrayList<String> Property_Propertyfor_List = new ArrayList<String>();
    ArrayList<String> Property_Constructionstatus_List = new ArrayList<String>();
    ArrayList<String> Property_Layoutfurncing_List = new ArrayList<String>();
    ArrayList<String> Property_Reservedparking_List = new ArrayList<String>();
    ArrayList<String> Property_Bookingamount_List = new ArrayList<String>();
    ArrayList<String> Property_Brokageamount_List = new ArrayList<String>();
    ArrayList<String> Property_Maintanceamount_List = new ArrayList<String>();
    ArrayList<String> Property_Carpetarea_List = new ArrayList<String>();
    /**
     * Features_Name_List and Features_Image_List are parallel: index i of each belongs to the same
     * feature row in the gallery.
     */
    ArrayList<String> Features_Id_List = new ArrayList<String>();
    ArrayList<String> Features_Name_List = new ArrayList<String>();
    ArrayList<String> Features_Image_List = new ArrayList<String>();
    /**
     * Photo URLs from "property_photo", handed to the pager adapter in the success listener.
     */
    ArrayList<String> Image_List = new ArrayList<String>();
    /**
     * Layout sections toggled after the response: L1–L8 are shown for every type except
     * "Openland", L9–L11 only for "Openland".
     */
    LinearLayout L1,L2,L3,L4,L5,L6,L7,L8,L9,L10,L11;
    String price_square_feet,length,width,total;
    /**
     * Picasso holds only a weak reference to a Target, so the share target is stored here to keep
     * it from being garbage-collected before the bitmap is delivered.
     */
    Target shareTarget;

    public View_Short_List() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view__short__list);
        sliderDotspanel = (LinearLayout) findViewById(R.id.SliderDots);
        mInflater = LayoutInflater.from(this);
        mGallery = (LinearLayout) findViewById(R.id.id_gallery);

        Txt_Sent_Inrest = (TextView) findViewById(R.id.Txt_Sent_Inrest);
        Txt_Share = (TextView) findViewById(R.id.Txt_Share);
        Txt_Ptitle = (TextView) findViewById(R.id.Txt_Ptitle);
        img1 = (ImageView) findViewById(R.id.img);

        L1 = (LinearLayout) findViewById(R.id.L1);
        L2 = (LinearLayout) findViewById(R.id.L2);
        L3 = (LinearLayout) findViewById(R.id.L3);
        L4 = (LinearLayout) findViewById(R.id.L4);
        L5 = (LinearLayout) findViewById(R.id.L5);
        L6 = (LinearLayout) findViewById(R.id.L6);
        L7 = (LinearLayout) findViewById(R.id.L7);
        L8 = (LinearLayout) findViewById(R.id.L8);
        L9 = (LinearLayout) findViewById(R.id.L9);
        L10 = (LinearLayout) findViewById(R.id.L10);
        L11 = (LinearLayout) findViewById(R.id.L11);
        dbhelper = new SQLiteAdapter(getApplication());
        dbhelper.openToRead();
        // Reads every stored employee row and keeps the EMPID of the last one; with no rows Emp_Id
        // stays null and is later sent as such by Sent_Insert.
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        for (int i = 0; i < userdata.size(); i++) {
            Emp_Id = userdata.get(i).getEMPID();
        }
        dbhelper.close();
        Intent intent = getIntent();
        Layout_Id = intent.getStringExtra("Layout_Id");
        Property_Id = intent.getStringExtra("Property_Id");
        Property_Amount = intent.getStringExtra("Property_Amount");
        Property_Title = intent.getStringExtra("Property_Title");
        System.out.println("#####ID=====" + Layout_Id);
        System.out.println("#####ID=====" + Property_Id);
        System.out.println("#####ID=====" + Property_Amount);

        Img_Master_Plan = (ImageView) findViewById(R.id.Img_Master_Plan);
        Img_Adharcard = (ImageView) findViewById(R.id.Img_Adharcard);
        Img_Reracertificate = (ImageView) findViewById(R.id.Img_Reracertificate);
        Img_E_Brochures = (ImageView) findViewById(R.id.Img_E_Brochures);
        Img_Layoutpic = (ImageView) findViewById(R.id.Img_Layoutpic);


       // Concatenating with "" turns a missing extra into the visible text "null", e.g. no
       // Property_Title extra shows "null" as the title.
       Txt_Ptitle.setText("" + Property_Title);
        Txt_Pname = (TextView) findViewById(R.id.Txt_Pname);
        Txt_Bhk = (TextView) findViewById(R.id.Txt_Bhk);
        Txt_Name = (TextView) findViewById(R.id.Txt_Name);
        Txt_Name.setText("" + Property_Amount);
        Txt_Property_Status = (TextView) findViewById(R.id.Txt_Property_Status);
        Txt_Posted_By = (TextView) findViewById(R.id.Txt_Posted_By);
        Txt_Price_Unit_Area = (TextView) findViewById(R.id.Txt_Price_Unit_Area);
        Txt_Address_Details = (TextView) findViewById(R.id.Txt_Address_Details);
        Txt_No_Of_Bathroom = (TextView) findViewById(R.id.Txt_No_Of_Bathroom);
        Txt_Floor_No = (TextView) findViewById(R.id.Txt_Floor_No);
        Txt_Balcony_No = (TextView) findViewById(R.id.Txt_Balcony_No);
        Txt_Noof_Cover_Parking = (TextView) findViewById(R.id.Txt_Noof_Cover_Parking);
        Txt_Noof_Open_Parking = (TextView) findViewById(R.id.Txt_Noof_Open_Parking);
        Txt_Property_Type = (TextView) findViewById(R.id.Txt_Property_Type);
        Txt_Property_For = (TextView) findViewById(R.id.Txt_Property_For);
        Txt_Builtup_Area = (TextView) findViewById(R.id.Txt_Builtup_Area);
        Txt_Carpet_Area = (TextView) findViewById(R.id.Txt_Carpet_Area);
        Txt_Reserved_Parking = (TextView) findViewById(R.id.Txt_Reserved_Parking);
        Txt_Booking_Amount = (TextView) findViewById(R.id.Txt_Booking_Amount);
        Txt_Brokrage = (TextView) findViewById(R.id.Txt_Brokrage);
        Txt_Maintance = (TextView) findViewById(R.id.Txt_Maintance);
        Txt_Address = (TextView) findViewById(R.id.Txt_Address);
        Txt_Furnicing = (TextView) findViewById(R.id.Txt_Furnicing);
        Txt_Propertyfor = (TextView) findViewById(R.id.Txt_Propertyfor);
        Txt_Noof_Open_Parking = (TextView)findViewById(R.id.Txt_Noof_Open_Parking);
        Txt_Length = (TextView)findViewById(R.id.Txt_Length);
        Txt_Width =  (TextView)findViewById(R.id.Txt_Width);
        Txt_Total_Area=  (TextView)findViewById(R.id.Txt_Total_Area);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The Handler is created on the main thread, so Update runs there; the Timer's own
        // background thread only posts it, because the ViewPager may only be changed from the UI
        // thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // With dotscount 3 the ticks show pages 0, 1, 2; on the fourth tick currentPage is
                // 3, so it resets and page 0 is shown again. While dotscount is 0 every tick
                // resets and selects page 0.
                if (currentPage >= dotscount) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);

        // Starts the details request; everything below only attaches listeners, which read fields
        // that the response fills later.
        List_View();

        Txt_Sent_Inrest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(View_Short_List.this, Interest_Property_List.class);
                intent.putExtra("Property_Id", Property_Id);
                startActivity(intent);
            }
        });
        Txt_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing runs only after the response has set Image_Path to a non-empty value
                // other than the text "null"; before that, or with no photos, a toast is shown
                // instead.
                if (Image_Path != null && !Image_Path.isEmpty() && !Image_Path.equals("null")) {
                    shareItem(Image_Path);
                } else {
                    Toast.makeText(getApplicationContext(), "Image not avaliable...!!!", Toast.LENGTH_LONG).show();
                }
            }
        });

        Linear_Myprofile = (LinearLayout) findViewById(R.id.Linear_Myprofile);
        Linear_Property = (LinearLayout) findViewById(R.id.Linear_Property);
        Linear_Property_Lead = (LinearLayout) findViewById(R.id.Linear_Property_Lead);
        Linear_View_Property = (LinearLayout) findViewById(R.id.Linear_View_Property);

        // Each bottom navigation entry opens its screen and finishes this one, so Back does not
        // return to these details.
        Linear_View_Property.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(View_Short_List.this, View_Property.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Myprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(View_Short_List.this, Dashbord_Forth.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Property.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(View_Short_List.this, New_Property.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Property_Lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(View_Short_List.this, Property_Lead.class);
                startActivity(intent);
                finish();
            }
        });
        LinearLayout Linear_Property_Package = (LinearLayout) findViewById(R.id.Linear_Property_Package);
        Linear_Property_Package.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(View_Short_List.this, Property_Package.class);
                startActivity(intent);
                finish();
            }
        });
        // Each document thumbnail opens a dialog that loads the same document URL into a larger
        // view; before the response arrives the URL field is still null.
        Img_Master_Plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertLogin();
            }
        });
        Img_Adharcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertLogin1();
            }
        });
        Img_Reracertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertLogin2();
            }
        });
        Img_E_Brochures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertLogin3();
            }
        });
        Img_Layoutpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertLogin4();
            }
        });
    }

    /**
     * Cancelling the timer stops further posts of the slide Runnable, and stopping the queue halts
     * Volley's dispatcher threads so queued requests are no longer processed after the activity is
     * destroyed.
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
     * Shows a non-cancelable progress dialog that only the request's success or error listener
     * dismisses, resets the feature lists and gallery, then POSTs w4_pp_id and p_layout_id to the
     * details service. The queue created here is the same one Sent_Insert adds to.
     */
    private void List_View() {

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Property_Customername_List = new ArrayList<String>();
        Property_Id_List = new ArrayList<String>();
        Property_Projectname_List = new ArrayList<String>();
        Property_Areaid_List = new ArrayList<String>();
        Property_Areaaddress_List = new ArrayList<String>();
        Property_Amount_List = new ArrayList<String>();
        Property_Layoutname_List = new ArrayList<String>();
        Property_Layoutid_List = new ArrayList<String>();
        Property_Areaname_List = new ArrayList<String>();
        Property_Sqrtarea_List = new ArrayList<String>();
        Property_Buituparearate_List = new ArrayList<String>();
        Property_Masterplan_List = new ArrayList<String>();
        Property_Uploaddate_List = new ArrayList<String>();
        Property_Noofbathroom_List = new ArrayList<String>();
        Property_floorno_List = new ArrayList<String>();
        Property_Balcony_List = new ArrayList<String>();
        Property_Propertyfor_List = new ArrayList<String>();
        Property_Constructionstatus_List = new ArrayList<String>();
        Property_Layoutfurncing_List = new ArrayList<String>();
        Property_Reservedparking_List = new ArrayList<String>();
        Property_Bookingamount_List = new ArrayList<String>();
        Property_Brokageamount_List = new ArrayList<String>();
        Property_Maintanceamount_List = new ArrayList<String>();
        Property_Carpetarea_List = new ArrayList<String>();
        Features_Id_List = new ArrayList<String>();
        Features_Name_List = new ArrayList<String>();
        Features_Image_List = new ArrayList<String>();
        Property_Customername_List.clear();
        Property_Id_List.clear();
        Property_Projectname_List.clear();
        Property_Areaid_List.clear();
        Property_Areaaddress_List.clear();
        Property_Amount_List.clear();
        Property_Layoutname_List.clear();
        Property_Layoutid_List.clear();
        Property_Areaname_List.clear();
        Property_Sqrtarea_List.clear();
        Property_Buituparearate_List.clear();
        Property_Masterplan_List.clear();
        Property_Uploaddate_List.clear();
        Property_Noofbathroom_List.clear();
        Property_floorno_List.clear();
        Property_Balcony_List.clear();
        Property_Propertyfor_List.clear();
        Property_Constructionstatus_List.clear();
        Property_Layoutfurncing_List.clear();
        Property_Reservedparking_List.clear();
        Property_Bookingamount_List.clear();
        Property_Brokageamount_List.clear();
        Property_Maintanceamount_List.clear();
        Property_Carpetarea_List.clear();
        Features_Id_List.clear();
        Features_Name_List.clear();
        Features_Image_List.clear();
        // Removes feature rows from any earlier call so the gallery is rebuilt only from the new
        // response.
        mGallery.removeAllViews();
        Map<String, String> params = new HashMap<String, String>();
        params.put("w4_pp_id", Property_Id);
        params.put("p_layout_id", Layout_Id);
        System.out.println("####Property_Id121=====" + Property_Id);
        System.out.println("####Property_Id121=====" + Layout_Id);

        // A new queue is created per call and stored in requestQueue, which onDestroy stops and
        // Sent_Insert reuses.
        requestQueue = Volley.newRequestQueue(View_Short_List.this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://realty.example/service/web_services/pro_my_property_details.php?", params,
                createRequestSuccessListenerBusiness_category_List2(), createRequestErrorListenerBusiness_category_List2());
        requestQueue.add(jsObjRequest);

    }

    /**
     * On failure only the progress dialog is dismissed and the error logged: no field is filled,
     * the pager stays empty and the map is never requested.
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
     * Fills everything the screen shows from one JSON response; the order matters because the
     * pager, map and images below read the fields the three parsing blocks set.
     */
    private Response.Listener<JSONObject> createRequestSuccessListenerBusiness_category_List2() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed first so the dialog closes even if parsing below throws.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                // The three try blocks for "property_feature", "property_photo" and "product" are
                // independent, so a missing or malformed section only skips the rest of that
                // section.
                try {
                    JSONArray data3 = response.getJSONArray("property_feature");
                    System.out.print("##property_feature==" + data3);
                    for (int i = 0; i < data3.length(); i++) {
                        // Both strings are read before either add, so an element missing a key
                        // throws before changing either list and the two lists stay the same
                        // length.
                        JSONObject jobj = data3.getJSONObject(i);
                        String Name = jobj.getString("w4_fe_name");
                        String Image = jobj.getString("w4_fe_img");
                        System.out.print("##property_feature_Name==" + Name);
                        Features_Name_List.add(Name);
                        Features_Image_List.add(Image);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                // One gallery row per feature: inflated with attachToRoot false and then added
                // explicitly, with its icon loaded by Glide using a half-size thumbnail first and
                // all cache variants kept on disk.
                for (int i = 0; i < Features_Name_List.size(); i++) {
                    View view = mInflater.inflate(R.layout.activity_gallery_item, mGallery, false);

                    ImageView img = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
                    Glide.with(View_Short_List.this).load(Features_Image_List.get(i)).thumbnail((float) 0.5).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(img);

                    TextView txt = (TextView) view.findViewById(R.id.id_index_gallery_item_text);

                    txt.setText(Features_Name_List.get(i));

                    mGallery.addView(view);

                }
                try {
                    JSONArray data2 = response.getJSONArray("property_photo");
                    System.out.print("##property_photo==" + data2);
                    for (int i = 0; i < data2.length(); i++) {
                        JSONObject jobj = data2.getJSONObject(i);
                        String Image = jobj.getString("w4_pp_master_plan");
                        // The first photo's URL becomes Image_Path, used for the header image and
                        // for sharing; every photo URL, the first included, goes into Image_List
                        // for the pager.
                        if (i == 0) {
                            Image_Path = jobj.getString("w4_pp_master_plan");
                        }
                        Image_List.add(Image);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                try {
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##BuinessCategory==" + data1);
                    // Each product element overwrites the same fields. A missing key throws
                    // JSONException, which ends the loop before settext is reached; keys after the
                    // failing one keep their earlier values.
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        Maintanceamount1 = jobj.getString("maintenance_amount");
                        Customername1 = jobj.getString("au_name");
                        Id1 = jobj.getString("w4_pp_id");
                        Projectname1 = jobj.getString("w4_pp_name");
                        System.out.println("###Maintanceamount1=====" + Maintanceamount1);
                        Areaid1 = jobj.getString("w4_pp_area_id");
                        Areaaddress1 = jobj.getString("w4_pp_add");
                        Amount1 = jobj.getString("amount");
                        Layoutname1 = jobj.getString("layout_name");
                        Layoutid1 = jobj.getString("p_layout_id");
                        Areaname1 = jobj.getString("area_name");
                        Sqrtarea1 = jobj.getString("p_area_in_squre_feet");
                        Buituparearate1 = jobj.getString("p_price_per_unit");
                        Masterplan1 = jobj.getString("w4_pp_master_plan");
                        Uploaddate1 = jobj.getString("w4_pp_upload_date");
                        Noofbathroom1 = jobj.getString("no_of_bathrooms");
                        floorno1 = jobj.getString("floor_no");
                        Balcony1 = jobj.getString("balcony");
                        Propertyfor1 = jobj.getString("w4_pp_property_for");
                        Constructionstatus1 = jobj.getString("construction_status");
                        Layoutfurncing1 = jobj.getString("layout_furnishing");
                        Reservedparking1 = jobj.getString("reserved_parking");
                        Bookingamount1 = jobj.getString("booking_amount");
                        Brokageamount1 = jobj.getString("brokerage_amount");
                        Carpetarea1 = jobj.getString("carpet_area");
                        Rera_Certificate = jobj.getString("w4_rera_certi");
                        Adhar_card = jobj.getString("w4_adhar_card");
                        E_Broucher = jobj.getString("w4_pp_e_brouchar");
                        Property_Type = jobj.getString("fk_property_type_id");
                        Cover_Parking = jobj.getString("w4_pp_reserve_parking_cover");
                        Open_Parking = jobj.getString("w4_pp_reserve_parking_open");
                        Property_For = jobj.getString("w4_pp_property_for");
                        Layout_Image = jobj.getString("w4_pp_layout_plan");
                        length = jobj.getString("w4_property_length");
                        width = jobj.getString("w4_property_width");
                        total = jobj.getString("w4_property_area");
                        // Both coordinates are parsed into locals and assigned only if both
                        // succeed, so a bad longitude leaves the previous pair intact. A
                        // NumberFormatException is caught here and the loop goes on, but a missing
                        // key throws JSONException, which reaches the outer catch.
                        try {
                            double lat = Double.parseDouble(jobj.getString("w4_lat"));
                            double lng = Double.parseDouble(jobj.getString("w4_lang"));
                            Latitude = lat;
                            Longitude = lng;
                        } catch (NumberFormatException e) {
                            System.out.println("Location not available " + e.toString());
                        }
                        price_square_feet=jobj.getString("price_square_feet");
                    } settext();
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                // Each value is shown only when it is non-null, non-empty and not the text "null"
                // that a JSON null arrives as through getString; otherwise the view keeps its
                // layout text.
                if (Projectname1 != null && !Projectname1.isEmpty() && !Projectname1.equals("null")) {
                    Txt_Pname.setText("" + Projectname1);
                }
                if (Brokageamount1 != null && !Brokageamount1.isEmpty() && !Brokageamount1.equals("null")) {
                    Txt_Brokrage.setText("" + Brokageamount1);
                }
                if (Layoutname1 != null && !Layoutname1.isEmpty() && !Layoutname1.equals("null")) {
                    Txt_Bhk.setText("" + Layoutname1);
                }
                if (Constructionstatus1 != null && !Constructionstatus1.isEmpty() && !Constructionstatus1.equals("null")) {
                    Txt_Property_Status.setText("" + Constructionstatus1);
                }
                if (Uploaddate1 != null && !Uploaddate1.isEmpty() && !Uploaddate1.equals("null")) {
                    Txt_Posted_By.setText("" + Uploaddate1);
                }
                if (price_square_feet != null && !price_square_feet.isEmpty() && !price_square_feet.equals("null")) {
                    Txt_Price_Unit_Area.setText("" + price_square_feet);
                }
                // Areaaddress1 fills two views, the address detail line and the address section.
                if (Areaaddress1 != null && !Areaaddress1.isEmpty() && !Areaaddress1.equals("null")) {
                    Txt_Address_Details.setText("" + Areaaddress1);
                }
                if (Noofbathroom1 != null && !Noofbathroom1.isEmpty() && !Noofbathroom1.equals("null")) {
                    Txt_No_Of_Bathroom.setText("" + Noofbathroom1);
                }
                if (floorno1 != null && !floorno1.isEmpty() && !floorno1.equals("null")) {
                    Txt_Floor_No.setText("" + floorno1);
                }
                if (Balcony1 != null && !Balcony1.isEmpty() && !Balcony1.equals("null")) {
                    Txt_Balcony_No.setText("" + Balcony1);
                }
                if (Buituparearate1 != null && !Buituparearate1.isEmpty() && !Buituparearate1.equals("null")) {
                    Txt_Builtup_Area.setText("" + Buituparearate1);
                }
                if (Carpetarea1 != null && !Carpetarea1.isEmpty() && !Carpetarea1.equals("null")) {
                    Txt_Carpet_Area.setText("" + Carpetarea1);
                }
                if (Layoutfurncing1 != null && !Layoutfurncing1.isEmpty() && !Layoutfurncing1.equals("null")) {
                    Txt_Furnicing.setText("" + Layoutfurncing1);
                }
                if (Reservedparking1 != null &&!Reservedparking1.isEmpty() && !Reservedparking1.equals("null")) {
                    Txt_Reserved_Parking.setText("" + Reservedparking1);
                }
                if (Bookingamount1 != null && !Bookingamount1.isEmpty() && !Bookingamount1.equals("null")) {
                    Txt_Booking_Amount.setText("" + Bookingamount1);
                }
                if (Maintanceamount1 != null && !Maintanceamount1.isEmpty() && !Maintanceamount1.equals("null")) {
                    Txt_Maintance.setText("" + Maintanceamount1);
                }
                if (Areaaddress1 != null && !Areaaddress1.isEmpty() && !Areaaddress1.equals("null")) {
                    Txt_Address.setText("" + Areaaddress1);
                }
                if (Propertyfor1 != null && !Propertyfor1.isEmpty() && !Propertyfor1.equals("null")) {
                   Txt_Propertyfor.setText("" + Propertyfor1);
                }
               if (Property_Type != null && !Property_Type.isEmpty() && !Property_Type.equals("null")) {
                    Txt_Property_Type.setText("" + Property_Type);
                }
                if (Property_For != null && !Property_For.isEmpty() && !Property_For.equals("null")) {
                    Txt_Property_For.setText("" + Property_For);
                }
                if (Cover_Parking != null && !Cover_Parking.isEmpty() && !Cover_Parking.equals("null")) {
                    Txt_Noof_Cover_Parking.setText(""+Cover_Parking);
                }
              if (Open_Parking != null && !Open_Parking.isEmpty() && !Open_Parking.equals("null")) {
                  Txt_Noof_Open_Parking.setText(""+Open_Parking);
                }
                if (length != null && !length.isEmpty() && !length.equals("null")) {
                    Txt_Length.setText(""+length);
                }
                if (width != null && !width.isEmpty() && !width.equals("null")) {
                    Txt_Width.setText(""+width);
                }
                if (total != null && !total.isEmpty() && !total.equals("null")) {
                    Txt_Total_Area.setText(""+total);
                }
                System.out.println("####Maintain======" + Maintanceamount1);
                // The adapter is built from Image_List, and its count becomes dotscount, which the
                // slide timer starts using from its next tick.
                myCustomPagerAdapter = new MyCustomPagerAdapter1(View_Short_List.this, Image_List);
                viewPager.setAdapter(myCustomPagerAdapter);
                dotscount = myCustomPagerAdapter.getCount();
                System.out.println("#####Dot_Count========" + myCustomPagerAdapter.getCount());
                // One dot per page, all drawn inactive except the first; with no photos neither
                // dots nor the page listener are added.
                if (dotscount > 0) {
                    dots = new ImageView[dotscount];
                    for (int i = 0; i < dotscount; i++) {
                        dots[i] = new ImageView(View_Short_List.this);
                        dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Margins are in pixels, 8 on each side, giving dots 16 px apart.
                        params.setMargins(8, 0, 8, 0);

                        sliderDotspanel.addView(dots[i], params);

                    }

                    dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));

                    // Only onPageSelected is used, so the dots follow both swipes and timer-driven
                    // page changes.
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int position) {

                            // Repaints every dot inactive, then the selected one active; dots was
                            // sized from the same adapter count, so position indexes inside it.
                            for (int i = 0; i < dotscount; i++) {
                                dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
                            }

                            dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));

                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });

                }
                // The map is requested only after parsing, so onMapReady sees either the parsed
                // coordinates or the defaults.
                SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.map);
                mapFragment.getMapAsync(View_Short_List.this);
                // Header image from the first photo, then one thumbnail per document URL parsed
                // above; a null URL gives Glide nothing to load.
                Glide.with(View_Short_List.this).load(Image_Path).thumbnail((float) 0.5).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(img1);
                Glide.with(View_Short_List.this).load(Masterplan1).thumbnail((float) 0.5).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(Img_Master_Plan);
                Glide.with(View_Short_List.this).load(Adhar_card).thumbnail((float) 0.5).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(Img_Adharcard);
                Glide.with(View_Short_List.this).load(Rera_Certificate).thumbnail((float) 0.5).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(Img_Reracertificate);
                Glide.with(View_Short_List.this).load(E_Broucher).thumbnail((float) 0.5).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(Img_E_Brochures);
                Glide.with(View_Short_List.this).load(Layout_Image).thumbnail((float) 0.5).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(Img_Layoutpic);
                // Compared case-sensitively against the raw fk_property_type_id value; a null type
                // falls to the else branch. "Openland" hides L1–L8 and shows L9–L11; every other
                // value does the reverse.
                if("Openland".equals(Property_Type)){
                    L1.setVisibility(View.GONE);
                    L2.setVisibility(View.GONE);
                    L3.setVisibility(View.GONE);
                    L4.setVisibility(View.GONE);
                    L5.setVisibility(View.GONE);
                    L6.setVisibility(View.GONE);
                    L7.setVisibility(View.GONE);
                    L8.setVisibility(View.GONE);
                    L9.setVisibility(View.VISIBLE);
                    L10.setVisibility(View.VISIBLE);
                    L11.setVisibility(View.VISIBLE);
                }
                else {
                    L1.setVisibility(View.VISIBLE);
                    L2.setVisibility(View.VISIBLE);
                    L3.setVisibility(View.VISIBLE);
                    L4.setVisibility(View.VISIBLE);
                    L5.setVisibility(View.VISIBLE);
                    L6.setVisibility(View.VISIBLE);
                    L7.setVisibility(View.VISIBLE);
                    L8.setVisibility(View.VISIBLE);
                    L9.setVisibility(View.GONE);
                    L10.setVisibility(View.GONE);
                    L11.setVisibility(View.GONE);

                }
            }

        };
    }


    private void settext() {

    }


    /**
     * POSTs the property id and Emp_Id to the send-interest service on the queue created in
     * List_View, behind a new non-cancelable progress dialog that replaces the pDialog field.
     */
    private void Sent_Insert() {

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> params = new HashMap<String, String>();

        params.put("w4_pp_id", Property_Id);
        params.put("au_id", Emp_Id);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://realty.example/service/web_services/pro_send_interest_to_property.php?", params,
                createRequestSuccessListener_Login(), createRequestErrorListener_Login());
        requestQueue.add(jsObjRequest);
    }

    /**
     * On failure the dialog is dismissed and the error logged; no message is shown to the user.
     */
    private Response.ErrorListener createRequestErrorListener_Login() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                if (pDialog.isShowing())
                    pDialog.dismiss();
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListener_Login() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + response.toString());
                String result = null;
                // Success is recognised only when the "Sucess" key holds exactly the string
                // compared below; a missing key leaves result null, so the failure message is
                // shown.
                try {
                    result = response.getString("Sucess");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("One Record sucessfully insereted.".equals(result)) {
                    alertMessage("Interest Send Successfully...!!!");
                } else {
                    alertMessage1("Interest Not Send...!!!");
                }


            }
        };
    }

    /**
     * Success dialog: pressing Ok finishes the activity and returns to the previous screen.
     */
    void alertMessage(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage("" + msg + "");
        myAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                finish();
            }
        });

        myAlertDialog.show();
    }

    /**
     * Failure dialog: Ok only closes the dialog and the details stay open.
     */
    void alertMessage1(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage("" + msg + "");
        myAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });

        myAlertDialog.show();
    }
    /**
     * Called back by getMapAsync from the success listener; the map must be stored before setUpMap
     * uses it.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        //Load the map with marker when the fragment is loaded
        setUpMap();
    }
    /**
     * Adds one marker and animates the camera to Latitude/Longitude at zoom level 16 with
     * satellite tiles.
     */
    private void setUpMap() {
        System.out.println("  11111");
        map.addMarker(new MarkerOptions()
                .position(new LatLng(Latitude, Longitude))
                .title("Marker"));
        LatLng latLng = new LatLng(Latitude, Longitude);
        //Set how much you want to zoom into the map
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
    }
    /**
     * Writes the bitmap as PNG to the app's external pictures directory under a name stamped with
     * the current time in milliseconds, so repeated shares get separate files, and returns a file
     * Uri. PNG is lossless, so the quality value 90 has no effect. On IOException it returns null,
     * which shareItem still puts into the intent.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            // Use methods on Context to access package-specific directories on external storage.
            File file =  new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();

            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }
    /**
     * Untitled, non-cancelable dialog showing the master plan; only the close button dismisses it.
     * alertLogin1 to alertLogin4 repeat this for the other documents.
     */
    void alertLogin() {
        final Dialog dialog = new Dialog(View_Short_List.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.pic);
        Button dialogButton1 = (Button) dialog.findViewById(R.id.close);
        ImageView Img_Show_Picture = (ImageView) dialog.findViewById(R.id.Img_Show_Picture);
        Glide.with(View_Short_List.this).load(Masterplan1).into(Img_Show_Picture);
        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Same dialog as alertLogin, loading the Adhar_card URL.
     */
    void alertLogin1() {
        final Dialog dialog = new Dialog(View_Short_List.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.pic);
        Button dialogButton1 = (Button) dialog.findViewById(R.id.close);
        ImageView Img_Show_Picture = (ImageView) dialog.findViewById(R.id.Img_Show_Picture);
        Glide.with(View_Short_List.this).load(Adhar_card).into(Img_Show_Picture);
        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Same dialog as alertLogin, loading the Rera_Certificate URL.
     */
    void alertLogin2() {
        final Dialog dialog = new Dialog(View_Short_List.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.pic);
        Button dialogButton1 = (Button) dialog.findViewById(R.id.close);
        ImageView Img_Show_Picture = (ImageView) dialog.findViewById(R.id.Img_Show_Picture);
        Glide.with(View_Short_List.this).load(Rera_Certificate).into(Img_Show_Picture);
        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }
    /**
     * Loads url with Picasso into shareTarget. When the bitmap arrives it is saved locally and a
     * chooser opens with the image plus a text summary; if loading fails nothing happens and
     * nothing is shown.
     */
    public void shareItem(String url) {

        Picasso.with(getApplicationContext())
                .load(url)
                .into(shareTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                        // Built from the title view, the amount extra, fields parsed from the
                        // response and the current coordinates; with Latitude 18.5 and Longitude
                        // 73.8 the last line reads "Location:-:18.5 ,  73.8".
                        String shareBody = "Title::-" + Txt_Ptitle.getText().toString() + "\n\nPrice:-" + Property_Amount + "\n\nProperty Name: " + Projectname1 + "\n\n Construction Status:-" + Constructionstatus1 + "\n\nLayout: " + Layoutname1+ "\n\nAddress: " + Areaaddress1+ "\n\nPosted By: " + Uploaddate1+"\n\nLocation:-:"+Latitude+" ,  "+Longitude;
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        shareIntent.setType("image/*");
                        startActivity(Intent.createChooser(shareIntent, "Share Image"));
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });
    }
    /**
     * Same dialog as alertLogin, loading the E_Broucher URL.
     */
    void alertLogin3() {
        final Dialog dialog = new Dialog(View_Short_List.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.pic);
        Button dialogButton1 = (Button) dialog.findViewById(R.id.close);
        ImageView Img_Show_Picture = (ImageView) dialog.findViewById(R.id.Img_Show_Picture);
        Glide.with(View_Short_List.this).load(E_Broucher).into(Img_Show_Picture);
        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Same dialog as alertLogin, loading the Layout_Image URL.
     */
    void alertLogin4() {
        final Dialog dialog = new Dialog(View_Short_List.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.pic);
        Button dialogButton1 = (Button) dialog.findViewById(R.id.close);
        ImageView Img_Show_Picture = (ImageView) dialog.findViewById(R.id.Img_Show_Picture);
        Glide.with(View_Short_List.this).load(Layout_Image).into(Img_Show_Picture);
        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
