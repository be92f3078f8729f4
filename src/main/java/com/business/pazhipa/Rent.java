/*
 * Builds a rental property search screen as a support-library fragment with an auto-advancing
 * banner slider, a strip of property-type tiles, a multi-select area picker, a layout picker, a
 * price seek bar and three search modes (by area filter, by current location, by property name).
 * onCreateView wires the widgets and starts four loads. Banners, areas and property types go
 * through one lazily created Volley queue, and layouts go through the Layout_List AsyncTask using
 * NetworkUtils. Listeners write the user's choices into shared fields such as P_TYpe, P_Type_Id,
 * Property_Id, Area_Id, Price, Search_Type and Search_Type1, and the submit handlers copy them
 * into Intent extras for Builder_Panel. Picking another property type reloads the type tiles and
 * layouts. The timer, the location connection and the request queue are torn down in onDestroyView
 * and onDestroy.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.pazhipa.Adapter.Blood_Adapter;
import com.business.pazhipa.Adapter.MyCustomPagerAdapter;
import com.business.pazhipa.Adapter.Property_Grid_Adapter;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All search state lives in package-private fields shared by the anonymous listeners, the Volley
 * callbacks and the inner AsyncTask. Each callback reads the fields at the moment it runs, so a
 * value set by one listener is what the submit handlers later send.
 */
public class Rent extends Fragment{
    LinearLayout mGallery;
    private LayoutInflater mInflater;
    /**
     * One dot view per banner image, rebuilt in the slider response; dot i stands for pager
     * position i.
     */
    private ImageView[] dots;
    SeekBar SeekBarTestPlay;
    RadioButton Radio_Byfilter,Radio_pname,Radio_Bycurrentlocation,Radio_Residential,Radio_openland,Radio_commercial;
    TextView Txt_Select,Txt_Count,Txt_Area,Txt_Submit,Txt_Builder_Panel,Txt_Submit1;
    CheckBox chk_box;
    GetCurrentLocation currentLoc;
    NetworkUtils networkUtils;
    ViewPager viewPager;
    MyCustomPagerAdapter myCustomPagerAdapter;
    LinearLayout  sliderDotspanel,Linear_Pname;
    EditText Edt_Layout,Edt_Area,Edt_Propertyname;
    ProgressDialog pDialog;
    Blood_Adapter adapter;
    Property_Grid_Adapter grid_adapter;
    private int dotscount;
    /**
     * Default coordinates used only to seed Latitude1 and Longitude1; the current-location submit
     * path overwrites those strings from currentLoc before sending them.
     */
    double Latitude = 19.99750,Longitude = 73.78980;
    String Latitude1 = Double.toString(Latitude);
    String Longitude1 = Double.toString(Longitude);
    /**
     * Numeric id of the chosen property type, sent as the ptype extra. The three type radio
     * buttons keep it in step with P_TYpe, and the defaults "2" and "Commercial" match what the
     * commercial button sets.
     */
    String P_Type_Id = "2";
    String Property_Name;

    /**
     * Comma-joined ids of the checked areas, so ids 3 and 7 give "3,7," with a trailing comma. It
     * is "0" after an empty selection or a cancel, and null until the area dialog is first
     * confirmed or cancelled.
     */
    String Area_Id;
    /**
     * Index of the next slider page the timer will show; the Update runnable wraps it back to 0
     * once it reaches the number of banner images.
     */
    int currentPage = 0;
    int NUM_PAGES = 9;
    Timer timer;
    RequestQueue requestQueue;
    Layout_List layoutTask;
    /**
     * The slider timer first fires after 500 ms and then every 3000 ms.
     */
    final long DELAY_MS = 500;
    final long PERIOD_MS = 3000;
    String image1;
    ArrayList<String> image = new ArrayList<String>();
    ArrayList<String> image_id = new ArrayList<String>();
    /**
     * Search_Type picks the branch in the Txt_Submit handler. Search_Type1 is what Builder_Panel
     * receives as the Search_Type extra ("ByArea", "ByLocation" or "ByName").
     */
    String Search_Type = "By Filter",Search_Type1 = "ByArea";
    int Count = 0;
    /**
     * P_TYpe is the type name posted to the type-tile and layout services. Property_Id is the
     * chosen layout id, with "0" meaning no layout chosen.
     */
    String P_TYpe = "Commercial",Property_Id = "0";
    /**
     * Parallel lists filled by Layout_List, where name i belongs to id i; the layout picker relies
     * on this alignment.
     */
    ArrayList<String> Layout_Name_List = new ArrayList<String>(),Layout_Id_List = new ArrayList<String>();
    /**
     * Price as a string of the seek bar value times 1000. The value "0" means no range was chosen
     * and blocks both the filter and the location submit.
     */
    String Price = "0";
    /**
     * The Crop_ lists hold id, name and image URL for each property-type tile. The Area_ lists and
     * Check_Box_Area_List hold, at the same index, each area's id, its name and a "true"/"false"
     * checked flag.
     */
    ArrayList<String> Crop_Id_List = new ArrayList<String>(),Crop_Name_List = new ArrayList<String>(),Crop_Image_List = new ArrayList<String>(),Area_Name_List = new ArrayList<String>(),Area_Id_List = new ArrayList<String>(),Check_Box_Area_List = new ArrayList<String>();
    /**
     * Inflates the layout, wires every listener, starts the slider timer and issues the banner,
     * area, type and layout loads. Some listeners here read views such as Txt_Submit that are
     * assigned further down. This works because the listeners only run after this method has
     * returned.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.rent, container, false);
        Linear_Pname = (LinearLayout)v.findViewById(R.id.Linear_Pname);
        Txt_Area = (TextView)v.findViewById(R.id.Txt_Area);
        Edt_Area = (EditText)v.findViewById(R.id.Edt_Area);
        Edt_Propertyname = (EditText)v.findViewById(R.id.Edt_Propertyname);
        Radio_pname = (RadioButton)v.findViewById(R.id.Radio_pname);
        Radio_Byfilter = (RadioButton)v.findViewById(R.id.Radio_Byfilter);
        Txt_Submit1 = (TextView)v.findViewById(R.id.Txt_Submit1);
        Radio_Bycurrentlocation = (RadioButton)v.findViewById(R.id.Radio_Bycurrentlocation);
        Radio_Byfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Filter mode shows the area field and the type/layout/price panel with Txt_Submit,
               // and hides the property-name field and its own submit button.
               Search_Type = "By Filter";
               Search_Type1 = "ByArea";
                Txt_Area.setVisibility(View.VISIBLE);
                Edt_Area.setVisibility(View.VISIBLE);
                Linear_Pname.setVisibility(View.VISIBLE);
                Txt_Submit.setVisibility(View.VISIBLE);
                Txt_Submit1.setVisibility(View.GONE);
                Edt_Propertyname.setVisibility(View.GONE);
            }
        });
        Radio_Bycurrentlocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disconnects any previous GetCurrentLocation before replacing it, so repeated
                // taps do not leave an earlier instance connected.
                if (currentLoc != null) {
                    Connect1();
                }
                // A fresh instance is created and connected on every tap. Txt_Submit later reads
                // its latitude and longitude strings in the location branch.
                currentLoc = new GetCurrentLocation(getActivity());
                Connect();
                Search_Type = "By Current Location";
                Search_Type1 = "ByLocation";
                // Location mode hides the area picker, because that branch sends coordinates, but
                // keeps the panel and Txt_Submit visible.
                Txt_Area.setVisibility(View.GONE);
                Edt_Area.setVisibility(View.GONE);
                Linear_Pname.setVisibility(View.VISIBLE);
                Txt_Submit.setVisibility(View.VISIBLE);
                Txt_Submit1.setVisibility(View.GONE);
                Edt_Propertyname.setVisibility(View.GONE);


            }
        });
        Radio_pname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name mode changes only Search_Type1 and swaps the visible submit button to
                // Txt_Submit1. Search_Type keeps its previous value, which Txt_Submit alone reads
                // and Txt_Submit is now hidden.
                Search_Type1 = "ByName";
                Linear_Pname.setVisibility(View.GONE);
                Txt_Submit1.setVisibility(View.VISIBLE);
                Txt_Submit.setVisibility(View.GONE);
                Edt_Propertyname.setVisibility(View.VISIBLE);
            }
        });
        // NetworkUtils is used by Layout_List for its blocking request on the worker thread.
        networkUtils = new NetworkUtils();
        Radio_Residential = (RadioButton)v.findViewById(R.id.Radio_Residential);
        Radio_openland = (RadioButton)v.findViewById(R.id.Radio_openland);
        Radio_commercial = (RadioButton)v.findViewById(R.id.Radio_commercial);
        Edt_Layout = (EditText)v.findViewById(R.id.Edt_Layout);
        Txt_Count = (TextView)v.findViewById(R.id.Txt_Count);
        Txt_Select = (TextView)v.findViewById(R.id.Txt_Select);
        mGallery = (LinearLayout)v.findViewById(R.id.id_gallery);
        SeekBarTestPlay = (SeekBar)v.findViewById(R.id.SeekBarTestPlay);
        // Progress runs from 0 to 1000 in steps of 1. The change listener multiplies it by 1000,
        // so prices range from 0 to 1,000,000.
        SeekBarTestPlay.setProgress(0);
        SeekBarTestPlay.incrementProgressBy(1);
        SeekBarTestPlay.setMax(1000);
        chk_box = (CheckBox)v.findViewById(R.id.chk_box);
        // Used by the type-tile response to inflate one gallery item per property type.
        mInflater = LayoutInflater.from(getActivity());
        viewPager = (ViewPager)v.findViewById(R.id.viewPager);
        sliderDotspanel = (LinearLayout)v.findViewById(R.id.SliderDots);

        // The Timer runs its task on its own background thread, so each tick posts Update to this
        // Handler, created on the main thread, because the ViewPager may only be changed from the
        // UI thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps around using the current image count, so 4 images give pages 0,1,2,3,0 and
                // so on. While no images have loaded, every tick resets to 0 and shows page 0.
                if (currentPage >= image.size()) {
                    currentPage = 0;
                }
                // Post-increment shows currentPage and then advances it for the next tick; true
                // animates the scroll.
                viewPager.setCurrentItem(currentPage++, true);
            }
        };

        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);
        // Requests the banner images; the pager adapter and the dots are only built when the
        // response arrives.
        makeJsonGETCustomer1();
        Edt_Area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a fresh dialog on each tap, with a multi-choice list (2 is
                // ListView.CHOICE_MODE_MULTIPLE) over the three area lists as they stand now. If
                // the area request has not answered yet, those lists are empty.
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.blood_checkbo_list);
                dialog.setTitle("Select Area");

                final CheckBox checkBox_selectall = (CheckBox)dialog.findViewById(R.id.checkBox_selectall);
                final ListView listView=(ListView)dialog.findViewById(R.id.bloodlist);
                listView.setChoiceMode(2);
                final Button positive =(Button)dialog.findViewById(R.id.positive);
                final Button negative =(Button)dialog.findViewById(R.id.negative);
                adapter=new Blood_Adapter(getActivity(),Area_Id_List,Area_Name_List,Check_Box_Area_List);
                listView.setAdapter(adapter);
                dialog.show();

                checkBox_selectall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Select-all rebuilds the flag list with one entry per area name, all
                        // matching its own checked state. It then installs a new adapter so the
                        // list redraws with the new flags.
                        Check_Box_Area_List.clear();
                        for(int i=0;i<Area_Name_List.size();i++) {
                            if (checkBox_selectall.isChecked()) {
                                Check_Box_Area_List.add("true");
                            } else {
                                Check_Box_Area_List.add("false");
                            }
                        }
                        adapter = new Blood_Adapter(getActivity(),Area_Id_List,Area_Name_List,Check_Box_Area_List);
                        listView.setAdapter(adapter);
                    }
                });

                positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Edt_Area.setText("");
                        // Walks the flags by index and takes the id and name at the same index, so
                        // the three area lists must stay the same length. For example, flags
                        // false,true,true over ids 2,3,7 give Area_Id "3,7,", and the field text
                        // ends in a comma too.
                        String flag = "0";
                        StringBuffer sb = new StringBuffer("");
                        for (int i = 0; i < Check_Box_Area_List.size(); i++) {
                            if (Check_Box_Area_List.get(i).equals("true")) {
                                sb.append(Area_Id_List.get(i) + ",");
                                Edt_Area.append(Area_Name_List.get(i) + ",");
                                flag = "1";
                            }
                        }
                        // When nothing is checked, Area_Id becomes "0", the same value the submit
                        // handler sends for no locality.
                        if (flag.equals("0")) {
                            Area_Id = "0";
                        }else {
                            Area_Id = sb.toString();
                        }
                        dialog.dismiss();
                    }
                });
                negative.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        // Cancel clears the field text and sets Area_Id to "0" without touching
                        // Check_Box_Area_List.
                        Edt_Area.setText("");
                        Area_Id = "0";
                        dialog.dismiss();
                    }
                });
            }
        });
        Txt_Submit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name search sends only the typed name, with "0" for every other filter extra.
                // Search_Type1 is whatever the last mode button set, which is "ByName" after
                // Radio_pname has shown this button.
                Property_Name = Edt_Propertyname.getText().toString();
                if(!Property_Name.equals("")) {

                    Intent intent = new Intent(getActivity(), Builder_Panel.class);
                    intent.putExtra("prices", "0");
                    intent.putExtra("Search_Type", Search_Type1);
                    intent.putExtra("Latitude", "0");
                    intent.putExtra("Longitude", "0");
                    intent.putExtra("locality", "0");
                    intent.putExtra("ptype", "0");
                    intent.putExtra("fk_layout_id","0");
                    intent.putExtra("Property_Name", Property_Name);
                    intent.putExtra("w4_pp_property_for", "Rent");
                    startActivity(intent);
                }else{
                    Toast.makeText(getActivity(), "Enter Property Name...!!!", Toast.LENGTH_LONG).show();
                }
            }
        });
        Txt_Submit = (TextView)v.findViewById(R.id.Txt_Submit);
        Txt_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search_Type selects the filter branch, which needs both an area and a price, or
                // the location branch, which needs only a price.
                System.out.println("#####Search_Type========="+Search_Type);
                if(Search_Type.equals("By Filter")){
                    if(!Edt_Area.getText().toString().equals("")) {
                        if (!Price.equals("0")) {

                            Intent intent = new Intent(getActivity(), Builder_Panel.class);
                            intent.putExtra("prices", Price);
                            intent.putExtra("Search_Type", Search_Type1);
                            intent.putExtra("Latitude", "0");
                            intent.putExtra("Longitude", "0");
                            // Area_Id is null if the area dialog was never confirmed or cancelled.
                            // Null, empty and the literal text "null" all fall back to locality
                            // "0".
                            if(Area_Id!=null&& !Area_Id .isEmpty()&& !Area_Id .equals("null")){
                                intent.putExtra("locality",Area_Id);
                            }else{
                                intent.putExtra("locality","0");
                            }

                            intent.putExtra("ptype", P_Type_Id);
                            intent.putExtra("fk_layout_id",Property_Id);
                            intent.putExtra("Property_Name", "PQR");
                            intent.putExtra("w4_pp_property_for", "Rent");
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), "Select Price Range...!!!", Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(getActivity(), "First Select Area...!!!", Toast.LENGTH_LONG).show();
                    }
                }else{
                    if (!Price.equals("0")) {

                        // Copies the coordinates held by currentLoc at submit time. The
                        // current-location button is the only place that changes Search_Type away
                        // from "By Filter", and it always assigns currentLoc first.
                        Latitude1 = currentLoc.latitude;
                        Longitude1 = currentLoc.longitude;
                        System.out.println("####LAT======="+Latitude1);
                        System.out.println("####LAT======="+Longitude1);
                        Intent intent = new Intent(getActivity(), Builder_Panel.class);
                        intent.putExtra("prices", Price);
                        intent.putExtra("Search_Type", Search_Type1);
                        intent.putExtra("Latitude", Latitude1);
                        intent.putExtra("Longitude", Longitude1);
                        if(Area_Id!=null&& !Area_Id .isEmpty()&& !Area_Id .equals("null")){
                            intent.putExtra("locality",Area_Id);
                        }else{
                            intent.putExtra("locality","0");
                        }                            intent.putExtra("ptype", P_Type_Id);
                        intent.putExtra("fk_layout_id",Property_Id);
                        intent.putExtra("Property_Name", "PQR");
                        intent.putExtra("w4_pp_property_for", "Rent");
                        startActivity(intent);
                        // Unlike the other submit paths, this one also finishes the host activity
                        // after starting Builder_Panel.
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), "Select Price Range...!!!", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
        Txt_Builder_Panel = (TextView)v.findViewById(R.id.Txt_Builder_Panel);
        Txt_Builder_Panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Dashbord_Forth without passing any of the search state.
                Intent intent = new Intent(getActivity(),Dashbord_Forth.class);
                startActivity(intent);
            }
        });

        // The area, property-type and layout loads start together, and only the area load shows
        // the blocking progress dialog.
        makeJsonGETArea();
        makeJsonGETCustomer3();
        new Layout_List().execute();
        //Price
        SeekBarTestPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Price is the progress in thousands: progress 250 gives "250000", and the same
                // number is converted to words for Txt_Count.
                Price = ""+progress*1000;
                int numbewr = progress*1000;
                final String return_val_in_english = EnglishNumberToWords.convert(numbewr);
                Txt_Count.setText("" + return_val_in_english);
                System.out.println("#####Prices123===="+Price);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }});
        mGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout l = (LinearLayout) v;
                int index = l.indexOfChild(mGallery);
                System.out.println("######Index========"+index);

            }
        });

        Radio_Residential.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each type button sets the name and the id together and reloads the type tiles
                // and layouts for the new type. It clears the layout choice because the layout
                // list is fetched per type.
                P_Type_Id = "1";
                P_TYpe = "Residential";
                makeJsonGETCustomer3();
                new Layout_List().execute();
                Edt_Layout.setText("");
                Property_Id = "0";
            }
        });
        Radio_commercial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                P_TYpe = "Commercial";
                P_Type_Id = "2";
                makeJsonGETCustomer3();
                new Layout_List().execute();
                Edt_Layout.setText("");
                Property_Id = "0";
            }
        });
        Radio_openland.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                P_TYpe = "Openland";
                P_Type_Id = "3";
                makeJsonGETCustomer3();
                new Layout_List().execute();
                Edt_Layout.setText("");
                Property_Id = "0";
            }
        });
        Edt_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lists the layout names loaded so far, and the tapped index picks the name and
                // the id at the same position. While a Layout_List task is still running, the
                // lists are empty.
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        getActivity(), R.layout.dorpdowntext, Layout_Name_List);
                new AlertDialog.Builder(getActivity())
                        .setTitle("Select Layout")
                        .setAdapter(adapter,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Edt_Layout.setText(Layout_Name_List.get(which));
                                        Property_Id = Layout_Id_List.get(which);
                                        dialog.dismiss();
                                    }
                                }).create().show();
            }
        });
        return v;
    }

    //Area
    private void makeJsonGETArea() {
        // Shows a non-cancelable progress dialog that either Volley listener dismisses. It then
        // replaces the three area lists with new empty ones before posting, and the success
        // listener appends to whichever lists the fields hold when it runs.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Area_Id_List = new ArrayList<>();
        Area_Name_List = new ArrayList<>();
        Check_Box_Area_List = new ArrayList<>();
        Area_Id_List.clear();
        Area_Name_List.clear();
        Check_Box_Area_List.clear();
        Map<String, String> params = new HashMap<String, String>();
        // Initialize a new RequestQueue instance
        final String url = "http://backend.example/web_services/area_list_v3.php";
        RequestQueue requestQueue = getRequestQueue();
        // POST with an empty parameter map; the listeners created below receive the response as a
        // JSONObject or a VolleyError.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, url,
                params, createRequestSuccessListenerArea(), createRequestErrorListenerArea());
        // Adding request to request queue
        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListenerArea() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismisses the dialog only if it is still showing, then just logs, leaving the
                // area lists empty.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##", "##" + error.toString());
            }
        };
    }
    private Response.Listener<JSONObject> createRequestSuccessListenerArea() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                try {
                    // Each entry of the "state" array adds its al_id, its area_name and an
                    // unchecked "false" flag, keeping the three lists aligned. On a parse failure,
                    // entries added before it are kept, and a toast is shown only while the
                    // fragment is attached.
                    JSONArray data1 = response.getJSONArray("state");
                    System.out.print("##Product=="+data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String id = jobj
                                .getString("al_id");
                        String name = jobj
                                .getString("area_name");

                        Area_Id_List.add(id);
                        Area_Name_List.add(name);
                        Check_Box_Area_List.add("false");
                    }

                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Unable to load areas...!!!", Toast.LENGTH_LONG).show();
                    }
                }

            }
        };
    }

    //Property Type
    private void makeJsonGETCustomer3() {
        // Clears the tile strip and replaces the three tile lists before posting the selected type
        // name.
        mGallery.invalidate();
        Crop_Id_List = new ArrayList<>();
        Crop_Name_List = new ArrayList<>();
        Crop_Image_List = new ArrayList<>();
        Crop_Id_List.clear();
        Crop_Name_List.clear();
        Crop_Image_List.clear();
        mGallery.removeAllViews();
        Map<String, String> params = new HashMap<String, String>();
        params.put("ptype",P_TYpe);
        // Initialize a new RequestQueue instance
        final String url = "http://backend.example/web_services/pro_type_list.php?";
        RequestQueue requestQueue = getRequestQueue();
        // Cancels any earlier type request still pending under the "ptype" tag before tagging and
        // adding the new one. This stops a quick change of type from receiving an older response
        // on top of the newer tiles.
        requestQueue.cancelAll("ptype");
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, url,
                params, createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        jsObjRequest.setTag("ptype");
        // Adding request to request queue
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
                // Returns early when the fragment is detached, because Glide.with and the
                // ContextCompat-free inflation below need a live activity.
                if (getActivity() == null) {
                    return;
                }
                try {
                    // Parses id, name and image URL for each product. If an exception interrupts
                    // parsing, the tiles parsed so far are still drawn by the loop below.
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##Produt=="+data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String Id = jobj
                                .getString("w4_pt_id");
                        String Name = jobj
                                .getString("w4_pt_name");
                        String Image = jobj
                                .getString("w4_ptt_img");

                        Crop_Id_List.add(Id);
                        Crop_Name_List.add(Name);
                        Crop_Image_List.add(Image);
                    }

                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                Log.i("##", "##" + response.toString());
                for (int j = 0; j <Crop_Image_List.size(); j++) {
                    // Inflates one tile per image without attaching it and adds it with addView.
                    // Glide loads the image with a half-size thumbnail first, a cross-fade and
                    // full disk caching, and the type name goes under it.
                    final View view = mInflater.inflate(R.layout.activity_gallery_item, mGallery, false);
                    ImageView img = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);

                    Glide.with(getActivity()).load(Crop_Image_List.get(j)).thumbnail(0.5f).crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
                    final TextView txt = (TextView)view.findViewById(R.id.id_index_gallery_item_text);
                    txt.setText(Crop_Name_List.get(j));

                    mGallery.addView(view);
                }
            }
        };
    }

    //Slider
    private void makeJsonGETCustomer1() {
        // Replaces the banner list before posting type "Rent", so the Update runnable sees an
        // empty list until the response fills it.
        image_id = new ArrayList<>();
        image = new ArrayList<>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("type","Rent");
        // Initialize a new RequestQueue instance
        final String url = "http://backend.example/web_services/property_banner_list.php?";
        RequestQueue requestQueue = getRequestQueue();
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, url,
                params, createRequestSuccessListenerCustomer1(), createRequestErrorListenerCustomer1());
        // Adding request to request queue
        requestQueue.add(jsObjRequest);
    }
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
                if (getActivity() == null) {
                    return;
                }
                try {
                    // Each gallery_table entry adds its g_img_app URL to the image list that the
                    // timer and the pager adapter share.
                    JSONArray data1 = response.getJSONArray("gallery_table");
                    System.out.print("DATA==="+data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        image1 = jobj
                                .getString("g_img_app");


                        image.add(image1);

                        System.out.println("bt_name##" + image);
                    }

                }catch (Exception e) {
                    System.out.println("Error in http connection "+e.toString());
                }
                // The adapter is built after parsing, so its count, and with it the number of
                // dots, equals the number of images parsed. Each dot starts inactive with 8 px
                // left and right margins.
                myCustomPagerAdapter = new MyCustomPagerAdapter(getActivity(),image);
                viewPager.setAdapter(myCustomPagerAdapter);
                dotscount = myCustomPagerAdapter.getCount();
                dots = new ImageView[dotscount];

                for(int i = 0; i < dotscount; i++){

                    dots[i] = new ImageView(getActivity());
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.non_active_dot));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(8, 0, 8, 0);

                    sliderDotspanel.addView(dots[i], params);

                }
                // Guards the empty response, where the dots array has length 0.
                if (dotscount > 0) {
                    dots[0].setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.active_dot));
                }

                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // On every page change all dots are reset to inactive and the one at the
                        // selected position is made active, so one dot is highlighted for any
                        // position below dotscount.
                        for(int i = 0; i< dotscount; i++){
                            dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.non_active_dot));
                        }

                        dots[position].setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.active_dot));

                    }
                });
            }
        };



    }

    //Layout
    public class Layout_List extends AsyncTask<String,Void,Void>{
        /**
         * Results are collected in these task-local lists on the background thread and only
         * published to the fragment's lists in onPostExecute.
         */
        JSONObject data;
        String success;
        ArrayList<String> names = new ArrayList<String>(), ids = new ArrayList<String>();
        boolean failed;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Registers this as the latest task; an older task's onPostExecute sees layoutTask
            // pointing elsewhere and discards its results. The fragment lists are emptied now, so
            // the picker shows nothing stale while loading.
            layoutTask = this;
            Layout_Name_List = new ArrayList<String>();
            Layout_Id_List = new ArrayList<String>();
            Layout_Name_List.clear();
            Layout_Id_List.clear();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("ptype", P_TYpe));
                // Blocking request on the worker thread, posting the type name as ptype and
                // parsing the "product" array into layout names and ids.
                String strResponse = networkUtils.getNormalResponce("http://backend.example/web_services/pro_layout_type.php?",nameValuePair);
                Log.i("##", "##" + strResponse);
                data = new JSONObject(strResponse);
                JSONArray jsArr = data.getJSONArray("product");
                for (int j = 0; j < jsArr.length(); j++) {
                    JSONObject obj = jsArr.getJSONObject(j);
                    String Property_Id = obj.getString("layout_id");
                    String Property_Name = obj.getString("layout_name");
                    names.add(Property_Name);
                    ids.add(Property_Id);
                }

            } catch (Exception e) {
                System.out.println("Error in http connection " + e.toString());
                // Records the failure so onPostExecute can show a toast; entries added before the
                // exception are still published.
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Only the most recently started task publishes. The whole list references are swapped
            // on the UI thread, after which the layout picker sees the new names and ids together.
            if (layoutTask == this) {
                Layout_Name_List = names;
                Layout_Id_List = ids;
                if (failed && getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load layouts...!!!", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * Connect and Connect1 forward to currentLoc without a null check, so callers assign or test
     * currentLoc first.
     */
    public void Connect(){
        currentLoc.connectGoogleApi();
    }
    public void Connect1(){
        currentLoc.disConnectGoogleApi();
    }
    /**
     * Creates the Volley queue on first use from the application context and reuses it for every
     * request from this fragment. onDestroy stops and clears it, so a later call builds a new one.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return requestQueue;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the slider timer, which onCreateView creates anew each time the view is built.
        timer.cancel();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disconnects the location client if one was created, then stops the request queue's
        // dispatchers and drops the reference.
        if (currentLoc != null) {
            Connect1();
        }
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }
}
