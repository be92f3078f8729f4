/*
 * Shows the details of one property listing. The property and layout ids come from the launching
 * intent, and the screen is filled from a single POST response that carries feature, photo and
 * product sections. The activity also lets the user send interest in the property, using the
 * employee id read from the local SQLite store, or open a chat with the poster's mobile number.
 * Both network calls share one Volley queue and one progress dialog field, and each response
 * listener dismisses the dialog before it does anything else. onDestroy stops the shared queue.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class View_Property_Details1 extends AppCompatActivity {

    /**
     * Scalar copies of the fields in the response's "product" entries. Each entry overwrites them,
     * so after parsing they hold the values of the last entry, and settext reads them from here.
     */
    String Mobile_No,Customername1,Id1,Projectname1,Areaid1,Areaaddress1,Amount1,Layoutname1,
            Layoutid1,Areaname1,Sqrtarea1,Buituparearate1,Masterplan1,Uploaddate1,Noofbathroom1,
            floorno1,Balcony1,Propertyfor1,Constructionstatus1,Layoutfurncing1,
            Reservedparking1,Bookingamount1,Brokageamount1,Maintanceamount1,Carpetarea1;

    /**
     * Parallel per-field lists that List_View recreates for each load. Of these, the shown code
     * only adds to Features_Name_List and Features_Image_List, and it does so index by index so
     * position i of each list describes the same feature.
     */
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
     ArrayList<String> Property_Balcony_List= new ArrayList<String>();
     ArrayList<String> Property_Propertyfor_List= new ArrayList<String>();
     ArrayList<String> Property_Constructionstatus_List= new ArrayList<String>();
     ArrayList<String> Property_Layoutfurncing_List= new ArrayList<String>();
     ArrayList<String> Property_Reservedparking_List= new ArrayList<String>();
     ArrayList<String> Property_Bookingamount_List= new ArrayList<String>();
     ArrayList<String> Property_Brokageamount_List= new ArrayList<String>();
     ArrayList<String> Property_Maintanceamount_List= new ArrayList<String>();
     ArrayList<String> Property_Carpetarea_List= new ArrayList<String>();
    ArrayList<String> Features_Id_List = new ArrayList<String>();
    ArrayList<String> Features_Name_List = new ArrayList<String>();
    ArrayList<String> Features_Image_List = new ArrayList<String>();

    /**
     * Shared by both requests: List_View and Sent_Insert each assign a new dialog here, and
     * whichever listener runs dismisses the dialog that is current at that moment.
     */
    private ProgressDialog pDialog;
    /**
     * Filled from intent extras in onCreate. They may be null if the launcher did not supply them,
     * and they are sent as request params unchanged.
     */
    String Property_Id,Property_Amount,Layout_Id;
    private LayoutInflater mInflater;
    LinearLayout mGallery;

    TextView Txt_Name,Txt_Address,Txt_Pname,Txt_Maintance,Txt_Sent_Inrest,Txt_Bhk,
            Txt_Property_Status,Txt_Posted_By,Txt_Brokrage,Txt_Price_Unit_Area,
            Txt_Address_Details,Txt_No_Of_Bathroom,Txt_Floor_No,Txt_Balcony_No,
            Txt_Builtup_Area,Txt_Carpet_Area,Txt_Furnicing,Txt_Reserved_Parking,
            Txt_Booking_Amount, Txt_Company_Name, Txt_Company_Website_Url, Txt_Rero_no, Txt_About_Company,Txt_All_Project;
    ImageView Img_Edit;
    MyCustomPagerAdapter1 myCustomPagerAdapter;
    ViewPager viewPager;

    /**
     * Master-plan image URLs for the view pager. List_View does not clear this list, so a second
     * load would append to the entries already here.
     */
    ArrayList<String> Image_List = new ArrayList<>();

    SQLiteAdapter dbhelper;
    /**
     * Created by List_View and reused by Sent_Insert if it already exists. onDestroy stops it.
     */
    private RequestQueue sendQueue;
    String Emp_Id,Masterplan,Propertytypeid,Area,Propertyin,Propertyfor;

    /**
     * Company details taken from the last product entry and shown in the company section of the
     * screen.
     */
    String Company_Name,Company_Website_Url,Rero_no,About_Company,Broucher,Details_Address;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view__property__details1);
        mInflater = LayoutInflater.from(this);
        mGallery = (LinearLayout)findViewById(R.id.id_gallery);
        Txt_Sent_Inrest=findViewById(R.id.Txt_Sent_Inrest);
        Txt_All_Project=findViewById(R.id.Txt_All_Project);
        Txt_Company_Name=findViewById(R.id.Txt_Company_Name);
        Txt_Company_Website_Url=findViewById(R.id.Txt_Company_Website_Url);
        Txt_Rero_no=findViewById(R.id.Txt_Rero_no);
        Txt_About_Company=findViewById(R.id.Txt_About_Company);

        // The adapter is opened for reading, queried, then closed before the intent is read, so no
        // database handle stays open after onCreate.
        dbhelper = new SQLiteAdapter(getApplication());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // Every row overwrites Emp_Id, so it ends up holding the last row's EMPID. With no rows it
        // stays null and Sent_Insert sends a null au_id.
        for (int i = 0; i <userdata.size() ; i++) {
            Emp_Id=userdata.get(i).getEMPID();
        }
        dbhelper.close();

        // All four extras are read as strings; any that are missing come back null.
        Intent intent = getIntent();
        Layout_Id=intent.getStringExtra("Layout_Id");
        Property_Id=intent.getStringExtra("Property_Id");
        Property_Amount=intent.getStringExtra("Property_Amount");
        Mobile_No=intent.getStringExtra("mobileno");

        Img_Edit=findViewById(R.id.Img_Edit);
        Img_Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects a null number, an empty number and the literal text "null". For example,
                // if "mobileno" was built by concatenating a null value, the tap does nothing.
                if(Mobile_No != null && !Mobile_No.isEmpty() && !Mobile_No.equals("null")) {
                    PackageManager packageManager = getPackageManager();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    try {
                        String url = "https://api.whatsapp.com/send?phone=" + Mobile_No;
                        i.setPackage("com.whatsapp");
                        i.setData(Uri.parse(url));
                        // If no activity with the set package can handle the link, resolveActivity
                        // returns null and the tap is silently ignored.
                        if (i.resolveActivity(packageManager) != null) {
                            startActivity(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        Txt_Bhk=findViewById(R.id.Txt_Bhk);
        Txt_Name=findViewById(R.id.Txt_Name);
        // String concatenation turns a null amount into the text "null" instead of throwing.
        Txt_Name.setText(""+Property_Amount);
        Txt_Property_Status=findViewById(R.id.Txt_Property_Status);
        Txt_Posted_By=findViewById(R.id.Txt_Posted_By);
        Txt_Price_Unit_Area=findViewById(R.id.Txt_Price_Unit_Area);
        Txt_Address_Details=findViewById(R.id.Txt_Address_Details);
        Txt_No_Of_Bathroom=findViewById(R.id.Txt_No_Of_Bathroom);
        Txt_Floor_No=findViewById(R.id.Txt_Floor_No);
        Txt_Balcony_No=findViewById(R.id.Txt_Balcony_No);
        Txt_Builtup_Area=findViewById(R.id.Txt_Builtup_Area);
        Txt_Carpet_Area=findViewById(R.id.Txt_Carpet_Area);
        Txt_Reserved_Parking=findViewById(R.id.Txt_Reserved_Parking);
        Txt_Furnicing=findViewById(R.id.Txt_Furnicing);
        Txt_Booking_Amount=findViewById(R.id.Txt_Booking_Amount);
        Txt_Brokrage=findViewById(R.id.Txt_Brokrage);
        Txt_Maintance=findViewById(R.id.Txt_Maintance);
        Txt_Address=findViewById(R.id.Txt_Address);
        Txt_Pname=findViewById(R.id.Txt_Pname);
        viewPager = findViewById(R.id.viewPager);

        // Called only after every TextView and the pager have been looked up, because the success
        // listener writes into them.
        List_View();


        // Each tap sends a new interest request. Nothing here stops repeated taps, though the
        // non-cancelable dialog blocks the screen while a request is in flight.
        Txt_Sent_Inrest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Sent_Insert();
            }
        });


        Txt_All_Project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(View_Property_Details1.this,All_Project.class);
                startActivity(intent);
            }
        });

    }



    private void List_View() {

        // Non-cancelable, so the user cannot interact until one of the two listeners dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // Fresh lists replace the old ones. The clear calls that follow therefore act on already
        // empty lists.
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
        Property_Balcony_List= new ArrayList<String>();
        Property_Propertyfor_List= new ArrayList<String>();
        Property_Constructionstatus_List= new ArrayList<String>();
        Property_Layoutfurncing_List= new ArrayList<String>();
        Property_Reservedparking_List= new ArrayList<String>();
        Property_Bookingamount_List= new ArrayList<String>();
        Property_Brokageamount_List= new ArrayList<String>();
        Property_Maintanceamount_List= new ArrayList<String>();
        Property_Carpetarea_List= new ArrayList<String>();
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
        // Removes the feature views of any earlier load so the gallery is not duplicated when it
        // is rebuilt.
        mGallery.removeAllViews();

        // The details endpoint is keyed by property id (w4_pp_id) and layout id (p_layout_id).
        final Map<String, String> params = new HashMap<String, String>();
        params.put("w4_pp_id", Property_Id);
        params.put("p_layout_id", Layout_Id);
        // A new queue is created on every call and replaces sendQueue. Sent_Insert then reuses it
        // instead of creating its own.
        sendQueue = Volley.newRequestQueue(this);
        RequestQueue requestQueue = sendQueue;

        // Runs asynchronously; one of the two listeners below will run on the main thread later.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://backend.example/pazhipa/web_services/pro_my_property_details.php?", params,
                createRequestSuccessListenerBusiness_category_List2(),
                createRequestErrorListenerBusiness_category_List2());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerBusiness_category_List2() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog is closed and the error is logged. All views keep their
                // layout defaults, and the pager never gets an adapter.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerBusiness_category_List2() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed first so the dialog closes even if every parsing section below fails.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }


                // The three sections are parsed in separate try blocks, so one failure does not
                // skip the others. For example, if "property_feature" is absent, getJSONArray
                // throws, the feature lists stay empty and the gallery stays blank, but photos and
                // product details are still processed.
                try {
                    JSONArray data3 = response.getJSONArray("property_feature");
                    System.out.print("##property_feature==" + data3);
                    // A feature missing "w4_fe_img" throws after its name was read but before
                    // either list is added to. That keeps the two lists the same length, but it
                    // also drops every remaining feature.
                    for (int i = 0; i < data3.length(); i++) {
                        JSONObject jobj = data3.getJSONObject(i);
                        String Name = jobj.getString("w4_fe_name");
                        String Image = jobj.getString("w4_fe_img");
                        System.out.print("##property_feature_Name==" + Name);

                        Features_Name_List.add(Name);
                        Features_Image_List.add(Image);

                    }
                } catch (final Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }

                // One gallery item per feature. The view is inflated with attachToRoot false so
                // the parent's layout params apply, and it is then attached explicitly with
                // addView.
                for (int i = 0; i < Features_Name_List.size(); i++) {
                    View view = mInflater.inflate(R.layout.activity_gallery_item, mGallery, false);
                    ImageView img = (ImageView) view
                            .findViewById(R.id.id_index_gallery_item_image);
                    // Glide first shows a half-resolution thumbnail, then cross-fades to the full
                    // image, and caches both the source and the transformed result on disk.
                    Glide.with(View_Property_Details1.this).load(Features_Image_List.get(i))
                           .thumbnail(0.5f)
                           .crossFade()
                           .diskCacheStrategy(DiskCacheStrategy.ALL)
                           .into(img);

                    TextView txt = (TextView) view
                            .findViewById(R.id.id_index_gallery_item_text);
                    txt.setText(Features_Name_List.get(i));
                    mGallery.addView(view);
                }

                try {
                    // Each photo entry contributes its "w4_pp_master_plan" URL. That list becomes
                    // the pager's page source once parsing finishes.
                    JSONArray data2 = response.getJSONArray("property_photo");
                    System.out.print("##property_photo==" + data2);
                    for (int i = 0; i < data2.length(); i++) {
                        JSONObject jobj = data2.getJSONObject(i);
                        String Image = jobj.getString("w4_pp_master_plan");
                        Image_List.add(Image);

                    }
                } catch (final Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }


                try {
                     JSONArray data1 = response.getJSONArray("product");
                     System.out.print("##BuinessCategory==" + data1);
                     // Every field is read with getString, which throws if the key is missing.
                     // Such an entry aborts the loop, skips settext, and leaves the earlier fields
                     // of that entry already assigned.
                     for (int i = 0; i < data1.length(); i++) {
                     JSONObject jobj = data1.getJSONObject(i);
                          Maintanceamount1 = jobj.getString("maintenance_amount");
                          Customername1 = jobj.getString("au_name");
                          Id1 = jobj.getString("w4_pp_id");
                          Projectname1 = jobj.getString("w4_pp_name");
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
                          Company_Name = jobj.getString("w4_au_comp_name");
                          Company_Website_Url = jobj.getString("w4_au_comp_url");
                          Rero_no = jobj.getString("w4_rera_no");
                          About_Company = jobj.getString("w4_au_profile");

                         System.out.println("###Companyname1====="+Company_Name);
                         System.out.println("###Companyname2====="+Company_Website_Url);
                         System.out.println("###Companyname3====="+Rero_no);
                         System.out.println("###Companyname4====="+About_Company);

                         System.out.println("###Maintanceamount1====="+Maintanceamount1);
                         // These views are set inside the loop, so with several entries they
                         // flicker through values and finally show the last entry's data.
                         Txt_Maintance.setText(""+Maintanceamount1);
                         Txt_Address.setText(""+Areaaddress1);
                         Txt_Company_Name.setText(Company_Name);
                         Txt_Company_Website_Url.setText(Company_Website_Url);
                         Txt_Rero_no.setText(Rero_no);
                         Txt_About_Company.setText(About_Company);
                     }

                     // Runs once, after the loop, with the last entry's values. If "product" is
                     // empty, the fields are still null and settext writes "null", e.g. "null
                     // Rs." for the price.
                     settext();

                     } catch (final Exception e) {
                     System.out.println("Error in http connection " + e.toString());
                     }

                // Created outside every try block, so the pager is always set up, even with an
                // empty Image_List when the photo section failed.
                myCustomPagerAdapter = new MyCustomPagerAdapter1(View_Property_Details1.this, Image_List);
                viewPager.setAdapter(myCustomPagerAdapter);

            }
        };
    }

    /**
     * Copies the product fields into their views. Most values are prefixed with "" so a null shows
     * as "null" rather than throwing. Txt_Price_Unit_Area shows the "amount" field with a rupee
     * suffix, while Txt_Builtup_Area shows the p_price_per_unit value.
     */
    private void settext() {

        Txt_Pname.setText(""+Projectname1);
        Txt_Brokrage.setText(""+Brokageamount1);
        Txt_Bhk.setText(""+Layoutname1);
        Txt_Property_Status.setText(""+Constructionstatus1);
        Txt_Posted_By.setText(""+Uploaddate1);
        Txt_Price_Unit_Area.setText(Amount1+"  Rs.");
        Txt_Address_Details.setText(""+Areaaddress1);
        Txt_No_Of_Bathroom.setText(""+Noofbathroom1);
        Txt_Floor_No.setText(""+floorno1);
        Txt_Balcony_No.setText(""+Balcony1);
        Txt_Builtup_Area.setText(""+Buituparearate1);
        Txt_Carpet_Area.setText(""+Carpetarea1);
        Txt_Furnicing.setText(""+Layoutfurncing1);
        Txt_Reserved_Parking.setText(""+Reservedparking1);
        Txt_Booking_Amount.setText(Bookingamount1+"  Rs.");

        System.out.println("####Maintain======"+Maintanceamount1);
    }

    /**
     * Posts an interest record that pairs the shown property id with the employee id loaded in
     * onCreate. The outcome is shown as a dialog.
     */
    private void Sent_Insert() {

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        final Map<String, String> params = new HashMap<String, String>();
        params.put("w4_pp_id", Property_Id);
        params.put("au_id", Emp_Id);
        // Reuses the queue made by List_View when one exists, so normally both requests run on the
        // same queue.
        if (sendQueue == null) {
            sendQueue = Volley.newRequestQueue(this);
        }
        RequestQueue requestQueue = sendQueue;

        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://backend.example/pazhipa/web_services/pro_send_interest_to_property.php?",
                params, createRequestSuccessListener_Login(),
                createRequestErrorListener_Login());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListener_Login() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error is logged before the dialog is dismissed. The user gets no alert
                // dialog on a network failure.
                Log.i("##", "##" + error.toString());
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListener_Login() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##", "##" + response.toString());
                // Stays null if the "Sucess" key is missing. In that case the literal-first equals
                // below returns false instead of throwing, and the failure dialog is shown.
                String result = null;
                try {
                    result = response.getString("Sucess");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Success is recognized only by this exact server text. Any other value, including
                // a different spelling or case, leads to the "Interest Not Send" dialog.
                if ("One Record sucessfully insereted.".equals(result)) {
                    alertMessage("Interest Send Successfully...!!!");
                }
                else {
                    alertMessage1("Interest Not Send...!!!");
                }

            }
        };
    }

    /**
     * Success dialog: pressing Ok calls finish, which closes this details screen.
     */
    void alertMessage(String msg){
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage(""+msg);
        myAlertDialog.setPositiveButton("Ok",new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface arg0, int arg1)
            {
               finish();
            }});
        myAlertDialog.show();
    }
    /**
     * Failure dialog: the Ok handler is empty, so pressing it only dismisses the dialog and the
     * user stays on the details screen.
     */
    void alertMessage1(String msg){
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage(""+msg);
        myAlertDialog.setPositiveButton("Ok",new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface arg0, int arg1)
            {

            }});
        myAlertDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Null-checked because sendQueue is only assigned once List_View or Sent_Insert has run.
        // Stopping it halts the queue's dispatcher threads before the activity is torn down.
        if (sendQueue != null) {
            sendQueue.stop();
        }
        super.onDestroy();
    }

}
