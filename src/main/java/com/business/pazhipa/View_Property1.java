/*
 * Shows the full details of one property listing. onCreate reads an employee id from the local
 * SQLite store, takes the layout id, property id and amount from the launching Intent, binds every
 * view and then calls List_View. List_View posts both ids to the property-details web service
 * through a Volley queue. The success listener fills three parts of the screen from the JSON reply
 * in turn: a feature gallery, the photo list for the main image and ViewPager, and the detail
 * fields that settext writes out. The share button and settext read string fields that the reply
 * sets, so until it arrives those fields hold null.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Its state lives in plain fields: the response callbacks write them, and later code such as
 * settext and the share listener reads them, all on the main thread where Volley delivers
 * responses.
 */
public class View_Property1 extends AppCompatActivity {
    /**
     * Property_Id and Layout_Id come from the Intent extras and become the request parameters;
     * Property_Amount is only shown in Txt_Name; Emp_Id holds the id from the last employee row
     * read in onCreate.
     */
    String Property_Id,Emp_Id, Area,Property_Amount,Masterplan;
    /**
     * Filled from the last entry of the reply's product array; Company_Name is also read by the
     * share button when it is tapped.
     */
    String Id1,Customername1,Projectname1,Company_Name,Maintanceamount1,Company_Website_Url,Rero_no,About_Company;
    ArrayList<String> Property_Customername_List = new ArrayList<>();
    ArrayList<String> Property_Id_List = new ArrayList<>();
    ArrayList<String> Property_Projectname_List = new ArrayList<>();
    ArrayList<String> Property_Areaid_List = new ArrayList<>();
    ArrayList<String> Property_Areaaddress_List = new ArrayList<>();
    ArrayList<String> Property_Amount_List = new ArrayList<>();
    ArrayList<String> Property_Layoutname_List = new ArrayList<>();
    ArrayList<String> Property_Layoutid_List = new ArrayList<>();
    ArrayList<String> Property_Areaname_List = new ArrayList<>();
    ArrayList<String> Property_Sqrtarea_List = new ArrayList<>();
    ArrayList<String> Property_Buituparearate_List = new ArrayList<>();
    ArrayList<String> Property_Masterplan_List = new ArrayList<>();
    ArrayList<String> Property_Uploaddate_List = new ArrayList<>();
    ArrayList<String> Property_Noofbathroom_List = new ArrayList<>();
    ArrayList<String> Property_floorno_List = new ArrayList<>();
    ArrayList<String> Property_Balcony_List = new ArrayList<>();
    ArrayList<String> Property_Propertyfor_List = new ArrayList<>();
    ArrayList<String> Property_Constructionstatus_List = new ArrayList<>();
    ArrayList<String> Property_Layoutfurncing_List = new ArrayList<>();
    ArrayList<String> Property_Reservedparking_List = new ArrayList<>();
    ArrayList<String> Property_Bookingamount_List = new ArrayList<>();
    ArrayList<String> Property_Brokageamount_List = new ArrayList<>();
    ArrayList<String> Property_Maintanceamount_List = new ArrayList<>();
    ArrayList<String> Property_Carpetarea_List = new ArrayList<>();
    ArrayList<String> Features_Id_List = new ArrayList<>();
    ArrayList<String> Features_Name_List = new ArrayList<>();
    /**
     * Parallel lists: index k of the name list and of the image list describe the same feature,
     * because each pair is added only after both values have been read.
     */
    ArrayList<String> Features_Image_List = new ArrayList<>();
    /**
     * Photo URLs in reply order; element 0 becomes the main image in IMG and the full list backs
     * the ViewPager.
     */
    ArrayList<String> Image_List = new ArrayList<>();
    String Layout_Id;
    String Masterplan1,Propertyfor,Broucher,Details_Address,Propertyin,Propertytypeid;
/**
 * One value per detail field of the product entry; they stay null until a reply arrives, and
 * settext turns a null into the text "null" through string concatenation.
 */
String Areaid1,Areaaddress1,Amount1,Layoutname1,Layoutid1,Areaname1,Sqrtarea1,Buituparearate1,Uploaddate1,Noofbathroom1,floorno1,Balcony1,Propertyfor1,Constructionstatus1,Layoutfurncing1,Reservedparking1,Bookingamount1,Brokageamount1,Carpetarea1;
    TextView Txt_Maintance, Txt_About_Company,Txt_Name, Txt_Address,Txt_Company_Name,Txt_Rero_no, Txt_Company_Website_Url,Txt_Bhk, Txt_Property_Status, Txt_Posted_By, Txt_Price_Unit_Area, Txt_Address_Details, Txt_No_Of_Bathroom, Txt_Floor_No, Txt_Balcony_No, Txt_Transaction,
            Txt_Builtup_Area, Txt_Carpet_Area, Txt_Furnicing, Txt_Reserved_Parking, Txt_Booking_Amount, Txt_Brokrage;
    /**
     * Container that receives one inflated activity_gallery_item view per parsed feature.
     */
    LinearLayout mGallery;
    ImageView IMG;
    MyCustomPagerAdapter1 myCustomPagerAdapter;
    ViewPager viewPager;
    TextView txt_shareimage;
    SQLiteAdapter dbhelper;

    private ProgressDialog pDialog;
    private LayoutInflater mInflater;
    /**
     * Created afresh by each List_View call; onDestroy stops whichever queue was created last.
     */
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view__property1);
        mInflater = LayoutInflater.from(this);
        mGallery = (LinearLayout) findViewById(R.id.id_gallery);
        Txt_Company_Name= (TextView) findViewById(R.id.Txt_Company_Name);
        Txt_Company_Website_Url= (TextView) findViewById(R.id.Txt_Company_Website_Url);
        Txt_Rero_no= (TextView) findViewById(R.id.Txt_Rero_no);
        Txt_About_Company= (TextView) findViewById(R.id.Txt_About_Company);
        txt_shareimage = (TextView) findViewById(R.id.txt_shareimage);
        IMG = (ImageView) findViewById(R.id.img);
        dbhelper = new SQLiteAdapter(getApplication());
        // The adapter is opened for reading before the query and closed right after the rows are
        // copied into the list.
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // The loop overwrites Emp_Id on every row, so it ends with the last row's id, or stays
        // null when the table is empty.
        for(int i=0;i<userdata.size();i++){
            Emp_Id= userdata.get(i).getEMPID();
        }
        dbhelper.close();
        Intent intent = getIntent();
        // Missing extras come back as null, and a null id is then put into the request parameters
        // as it is.
        Layout_Id = intent.getStringExtra("Layout_Id");
        Property_Id = intent.getStringExtra("Property_Id");
        Property_Amount = intent.getStringExtra("Property_Amount");
        System.out.println("#####ID====="+Layout_Id);
        System.out.println("#####ID====="+Property_Id);
        System.out.println("#####ID====="+Property_Amount);
        Txt_Bhk= (TextView) findViewById(R.id.Txt_Bhk);
        Txt_Name= (TextView) findViewById(R.id.Txt_Name);
        // The empty-string prefix makes a missing amount show as the text "null".
        Txt_Name.setText(""+Property_Amount);
        Txt_Property_Status= (TextView) findViewById(R.id.Txt_Property_Status);
        Txt_Posted_By= (TextView) findViewById(R.id.Txt_Posted_By);
        Txt_Price_Unit_Area= (TextView) findViewById(R.id.Txt_Price_Unit_Area);
        Txt_Address_Details= (TextView) findViewById(R.id.Txt_Address_Details);
        Txt_No_Of_Bathroom= (TextView) findViewById(R.id.Txt_No_Of_Bathroom);
        Txt_Floor_No= (TextView) findViewById(R.id.Txt_Floor_No);
        Txt_Balcony_No= (TextView) findViewById(R.id.Txt_Balcony_No);
        Txt_Transaction= (TextView) findViewById(R.id.Txt_Transaction);
        Txt_Builtup_Area= (TextView) findViewById(R.id.Txt_Builtup_Area);
        Txt_Carpet_Area= (TextView) findViewById(R.id.Txt_Carpet_Area);
        Txt_Reserved_Parking= (TextView) findViewById(R.id.Txt_Reserved_Parking);
        Txt_Furnicing = (TextView) findViewById(R.id.Txt_Furnicing);
        Txt_Booking_Amount= (TextView) findViewById(R.id.Txt_Booking_Amount);
        Txt_Brokrage= (TextView) findViewById(R.id.Txt_Brokrage);
        Txt_Maintance= (TextView) findViewById(R.id.Txt_Maintance);
        Txt_Address= (TextView) findViewById(R.id.Txt_Address);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Called only after every TextView is bound, because the success listener writes to them.
        List_View();
        txt_shareimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The text is built at tap time from Company_Name and Constructionstatus1 as they
                // stand then; before the reply arrives both print as "null". Html.fromHtml turns
                // any HTML tags in the values into plain text once the result is concatenated.
                share.putExtra(Intent.EXTRA_TEXT,"Company Name:"+"\n"+ Html.fromHtml(""+Company_Name)+ "\n\n" +"Property Status:"+ "\n"+Html.fromHtml("" + Constructionstatus1));
                // createChooser makes the system show the app picker on each share instead of
                // using a remembered default.
                startActivity(Intent.createChooser(share, "Share using"));
            }
        });
    }
    // Requests the property details, features and photos for the selected property and layout.
    private void List_View() {
        // The dialog cannot be cancelled, so the screen stays blocked until one of the two
        // listeners dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Property_Customername_List = new ArrayList<>();
        Property_Id_List = new ArrayList<>();
        Property_Projectname_List = new ArrayList<>();
        Property_Areaid_List = new ArrayList<>();
        Property_Areaaddress_List = new ArrayList<>();
        Property_Amount_List = new ArrayList<>();
        Property_Layoutname_List = new ArrayList<>();
        Property_Layoutid_List = new ArrayList<>();
        Property_Areaname_List = new ArrayList<>();
        Property_Sqrtarea_List = new ArrayList<>();
        Property_Buituparearate_List = new ArrayList<>();
        Property_Masterplan_List = new ArrayList<>();
        Property_Uploaddate_List = new ArrayList<>();
        Property_Noofbathroom_List = new ArrayList<>();
        Property_floorno_List = new ArrayList<>();
        Property_Balcony_List = new ArrayList<>();
        Property_Propertyfor_List = new ArrayList<>();
        Property_Constructionstatus_List = new ArrayList<>();
        Property_Layoutfurncing_List = new ArrayList<>();
        Property_Reservedparking_List = new ArrayList<>();
        Property_Bookingamount_List = new ArrayList<>();
        Property_Brokageamount_List = new ArrayList<>();
        Property_Maintanceamount_List = new ArrayList<>();
        Property_Carpetarea_List = new ArrayList<>();
        Features_Id_List = new ArrayList<>();
        Features_Name_List = new ArrayList<>();
        Features_Image_List = new ArrayList<>();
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
        // Removes feature views from an earlier run so the gallery is not filled twice.
        mGallery.removeAllViews();
        // Body parameters: w4_pp_id carries Property_Id and p_layout_id carries Layout_Id.
        Map<String, String> params = new HashMap<String, String>();
        params.put("w4_pp_id", Property_Id);
        params.put("p_layout_id", Layout_Id);
        requestQueue = Volley.newRequestQueue(this);
        // POST request whose reply reaches the success listener as a JSONObject; both listeners
        // come from the factory methods below.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://properties.example/pazhipa/web_services/pro_my_property_details.php?", params,
                createRequestSuccessListenerBusiness_category_List2(),
                createRequestErrorListenerBusiness_category_List2());
        requestQueue.add(jsObjRequest);
    }
    /**
     * Builds the failure callback for the details request.
     */
    private Response.ErrorListener createRequestErrorListenerBusiness_category_List2() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog is closed and the error is only logged; every field and
                // view keeps its empty or earlier state.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());
            }
        };
    }


    /**
     * Builds the callback that turns the reply into screen content; it runs on the main thread, so
     * it can touch views directly.
     */
    private Response.Listener<JSONObject> createRequestSuccessListenerBusiness_category_List2() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is closed first, so it comes down whatever the parsing sections below
                // do.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                // Each of the three sections has its own try, so a missing or malformed array only
                // skips that section while the others still run.
                try {
                    JSONArray data3 = response.getJSONArray("property_feature");
                    System.out.print("##property_feature==" + data3);
                    for (int i = 0; i < data3.length(); i++) {
                        JSONObject jobj = data3.getJSONObject(i);
                        // getString throws when a key is absent, which ends this loop at that
                        // entry; pairs added earlier are kept and stay aligned, since neither list
                        // grows until both values are read.
                        String Name = jobj.getString("w4_fe_name");
                        String Image = jobj.getString("w4_fe_img");
                        System.out.print("##property_feature_Name==" + Name);
                        Features_Name_List.add(Name);
                        Features_Image_List.add(Image);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
    int k;
                // Runs outside the try, so features parsed before an exception are still shown.
                // Example: with three features the gallery gets three items, item k showing image
                // k and caption k.
                for ( k = 0; k < Features_Name_List.size(); k++) {
                    View view = mInflater.inflate(R.layout.activity_gallery_item, mGallery, false);
                    ImageView img = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
                    // Glide loads asynchronously: a half-size thumbnail appears first, then the
                    // full image replaces it with a cross-fade, and both source and result are
                    // cached on disk.
                    Glide.with(View_Property1.this)
                            .load(Features_Image_List.get(k))
                            .thumbnail(0.5f)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(img);
                    TextView txt = (TextView) view.findViewById(R.id.id_index_gallery_item_text);
                    txt.setText(Features_Name_List.get(k));
                    mGallery.addView(view);
                }
                try {
                    JSONArray data2 = response.getJSONArray("property_photo");
                    System.out.print("##property_photo==" + data2);
                    for (int j = 0; j < data2.length(); j++) {
                        JSONObject jobj1 = data2.getJSONObject(j);
                        // Each photo entry's URL is read from its w4_pp_master_plan key.
                        String Image = jobj1.getString("w4_pp_master_plan");
                        Image_List.add(Image);
                    }

                    // With an empty property_photo array, get(0) throws IndexOutOfBoundsException;
                    // the catch logs it and IMG stays blank, while the pager below still receives
                    // the list.
                    Glide.with(View_Property1.this)
                            .load(Image_List.get(0))
                            .thumbnail(0.5f)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(IMG);
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                try {
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##BuinessCategory==" + data1);
                    // Every entry overwrites the same fields, so with several entries the screen
                    // ends up showing the last one; the direct setText calls repeat per entry for
                    // the same reason.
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
                        System.out.println("###Companyname1=====" + Company_Name);
                        System.out.println("###Companyname2=====" + Company_Website_Url);
                        System.out.println("###Companyname3=====" + Rero_no);
                        System.out.println("###Companyname4=====" + About_Company);
                        System.out.println("###Maintanceamount1=====" + Maintanceamount1);
                        // The maintenance amount gets a currency suffix, so "2500" becomes "2500
                        // Rs."; a null value would show as "null  Rs.".
                        Txt_Maintance.setText(Maintanceamount1 +"  Rs.");
                        Txt_Address.setText("" +Areaaddress1);
                        Txt_Company_Name.setText(Company_Name);
                        Txt_Company_Website_Url.setText(Company_Website_Url);
                        Txt_Rero_no.setText(Rero_no);
                        Txt_About_Company.setText(About_Company);
                    }
                    // Runs once after the loop. If any getString above throws, it is skipped,
                    // leaving those TextViews with their layout text while the fields read before
                    // the failure stay set. With an empty product array it still runs and each
                    // field shows "null".
                    settext();
                    } catch (Exception e) {

                    System.out.println("Error in http connection " + e.toString());
                }
                // Outside every try block, so the pager always gets an adapter over Image_List,
                // even when no photos were parsed.
                myCustomPagerAdapter = new MyCustomPagerAdapter1(View_Property1.this, Image_List);
                viewPager.setAdapter(myCustomPagerAdapter);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // requestQueue is null only if List_View never ran; stop() halts the queue's dispatchers
        // so queued requests are not processed after the activity ends.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    // Saves the image shown in the view as a PNG in Downloads and returns its file Uri, or null.
    public Uri getLocalBitmapUri(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        // A null drawable also fails instanceof, so an empty ImageView returns null as well; only
        // a BitmapDrawable yields a bitmap to save.
        if (drawable instanceof BitmapDrawable){
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        Uri bmpUri = null;
        try {
            // The millisecond timestamp gives each call its own file name, so repeated saves do
            // not overwrite one another.
            File file =  new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "share_image_" + System.currentTimeMillis() + ".png");
            // mkdirs creates the Downloads folder if it does not exist; its result is ignored, and
            // a failure surfaces as an IOException when the stream is opened.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            // On a write failure bmpUri is still null, so the caller receives null.
            e.printStackTrace();
        }
        return bmpUri;
    }
    /**
     * Writes the remaining product fields to their views. The "" + prefix turns a null field into
     * "null", and the price and booking amounts get the "  Rs." suffix, so "500000" becomes
     * "500000  Rs.".
     */
    private void settext() {
        Txt_Brokrage.setText("" + Brokageamount1);
        Txt_Bhk.setText("" + Layoutname1);
        Txt_Property_Status.setText("" + Constructionstatus1);
        Txt_Posted_By.setText("" + Uploaddate1);
        Txt_Price_Unit_Area.setText(Amount1+"  Rs.");
        Txt_Address_Details.setText("" + Areaaddress1);
        Txt_No_Of_Bathroom.setText("" + Noofbathroom1);
        Txt_Floor_No.setText("" + floorno1);
        Txt_Balcony_No.setText("" + Balcony1);
        Txt_Transaction.setText("" + Propertyfor1);
        Txt_Builtup_Area.setText("" + Buituparearate1);
        Txt_Carpet_Area.setText("" + Carpetarea1);
        Txt_Furnicing.setText("" + Layoutfurncing1);
        Txt_Reserved_Parking.setText("" + Reservedparking1);
        Txt_Booking_Amount.setText(Bookingamount1+"  Rs.");
        System.out.println("####Maintain======"+Maintanceamount1);
    }
}
