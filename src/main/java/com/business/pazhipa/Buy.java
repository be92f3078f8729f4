/*
 * Drives a property-buying search screen: it pulls banner images, area names, property-type tiles
 * and layout names from web services and turns the user's choices into extras for a Builder_Panel
 * search activity. Banner URLs feed an auto-scrolling ViewPager whose dot row tracks the selected
 * page, and a Timer posts page changes through a main-thread Handler. The Volley calls share one
 * lazily created queue, and the layout list comes from an AsyncTask. Radio buttons, dialogs and
 * the price SeekBar write shared fields such as Search_Type, Search_Type1, Price, Area_Id,
 * P_Type_Id and Property_Id, which the two submit buttons read. For the type and layout lists,
 * each reload replaces the list objects, and a response is dropped if a newer reload has swapped
 * its list in the meantime.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import com.business.pazhipa.Database.Aminities;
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

public class Buy extends Fragment {
    /**
     * Horizontal strip of property-type tiles, emptied and refilled each time the type list is
     * requested.
     */
    LinearLayout mGallery;
    MyCustomPagerAdapter myCustomPagerAdapter;
    /**
     * Null until the current-location radio is first clicked; each later click disconnects the old
     * helper and makes a new one, and onDestroy disconnects it only if it exists.
     */
    GetCurrentLocation currentLoc;
    Property_Grid_Adapter grid_adapter;
    SeekBar SeekBarTestPlay;
    ProgressDialog pDialog;
    Blood_Adapter adapter;
    CheckBox chk_box;
    /**
     * Filled in step with the Crop_* lists by the type response and read by index when the tiles
     * are inflated.
     */
    ArrayList<Aminities> dataModels;
    EditText Edt_Area, Edt_Layout, Edt_Propertyname;
    RadioButton Radio_Residential, Radio_commercial, Radio_openland, Radio_Byfilter, Radio_Bycurrentlocation, Radio_pname;
    String image1, Area_Id;
    NetworkUtils networkUtils;
    TextView Txt_Count, Txt_Submit, Txt_Submit1, Txt_Area, Txt_Builder_Panel;
    double Latitude = 19.9975;
    double Longitude = 73.7898;
    /**
     * Replaced with the helper's coordinates just before a current-location search is launched.
     */
    String Latitude1 = "19.9975", Longitude1 = "73.7898";
    LinearLayout Linear_Pname;
    ViewPager viewPager;
    private LayoutInflater mInflater;
    LinearLayout sliderDotspanel;
    /**
     * Index of the next banner to show; the timer's Runnable uses it and then post-increments it.
     */
    int currentPage = 0;
    int NUM_PAGES = 9;
    Timer timer;
    RequestQueue requestQueue;
    /**
     * The first auto-scroll tick fires 500 ms after scheduling and then every 3000 ms.
     */
    final long DELAY_MS = 500;
    final long PERIOD_MS = 3000;
    /**
     * Banner image URLs; replaced by a new list when banners are requested, and used by the
     * auto-scroll Runnable as its wrap bound.
     */
    ArrayList<String> image = new ArrayList<String>();
    ArrayList<String> image_id = new ArrayList<String>();
    /**
     * Search_Type chooses the branch taken by Txt_Submit, while Search_Type1 is the value sent as
     * the "Search_Type" extra.
     */
    String Property_Name, Search_Type = "By Filter", Search_Type1 = "ByArea";
    /**
     * Parallel lists: the name at index i belongs to the id at index i, and both are swapped for
     * new lists by each Layout_List run.
     */
    ArrayList<String> Layout_Name_List = new ArrayList<String>();
    ArrayList<String> Layout_Id_List = new ArrayList<String>();
    /**
     * "0" means no price or no layout has been chosen; Txt_Submit refuses to search while Price is
     * still "0".
     */
    String Price = "0", Property_Id = "0";
    /**
     * P_TYpe is posted to the type and layout services, and P_Type_Id is sent as the "ptype"
     * extra; the three type radios always set the pair together.
     */
    String P_TYpe = "Commercial";
    String P_Type_Id = "2";
    ArrayList<String> Crop_Id_List = new ArrayList<String>();
    ArrayList<String> Crop_Name_List = new ArrayList<String>();
    ArrayList<String> Crop_Image_List = new ArrayList<String>();
    /**
     * Parallel by index: area id, area name, and a "true"/"false" string holding that area's
     * checkbox state.
     */
    ArrayList<String> Area_Name_List = new ArrayList<String>();
    ArrayList<String> Area_Id_List = new ArrayList<String>();
    ArrayList<String> Check_Box_Area_List = new ArrayList<String>();
    /**
     * One indicator ImageView per banner page, rebuilt when the banner response arrives.
     */
    private int dotscount;
    private ImageView[] dots;
    /**
     * Binds every view, wires the search-mode radios, dialogs, seek bar and submit buttons, starts
     * the banner timer, and sends the banner, area, type and layout requests before returning the
     * inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.buy, container, false);
        dataModels = new ArrayList<>();
        networkUtils = new NetworkUtils();
        Linear_Pname = (LinearLayout) v.findViewById(R.id.Linear_Pname);
        Radio_pname = (RadioButton) v.findViewById(R.id.Radio_pname);

        Radio_Residential = (RadioButton) v.findViewById(R.id.Radio_Residential);
        Radio_commercial = (RadioButton) v.findViewById(R.id.Radio_commercial);
        Radio_openland = (RadioButton) v.findViewById(R.id.Radio_openland);
        Edt_Propertyname = (EditText) v.findViewById(R.id.Edt_Propertyname);
        Radio_Byfilter = (RadioButton) v.findViewById(R.id.Radio_Byfilter);
        Radio_Bycurrentlocation = (RadioButton) v.findViewById(R.id.Radio_Bycurrentlocation);
        // Filter mode: area and layout controls plus Txt_Submit are shown, and the property-name
        // field is hidden.
        Radio_Byfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Current-location mode hides the area picker, so the location branch of Txt_Submit sends
        // coordinates instead of the area filter.
        Radio_Bycurrentlocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A helper from an earlier click is disconnected before being replaced, so only
                // the newest helper stays connected.
                if (currentLoc != null) {
                    Connect1();
                }
                currentLoc = new GetCurrentLocation(getActivity());
                Connect();
                Search_Type = "By Current Location";
                Search_Type1 = "ByLocation";
                Txt_Area.setVisibility(View.GONE);
                Edt_Area.setVisibility(View.GONE);
                Linear_Pname.setVisibility(View.VISIBLE);
                Txt_Submit.setVisibility(View.VISIBLE);
                Txt_Submit1.setVisibility(View.GONE);
                Edt_Propertyname.setVisibility(View.GONE);
            }
        });
        // Name mode changes only Search_Type1 and switches to Txt_Submit1, which reads the typed
        // property name and ignores Search_Type.
        Radio_pname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Search_Type1 = "ByName";
                Linear_Pname.setVisibility(View.GONE);
                Txt_Submit1.setVisibility(View.VISIBLE);
                Txt_Submit.setVisibility(View.GONE);
                Edt_Propertyname.setVisibility(View.VISIBLE);
            }
        });
        // These views are looked up after the radio listeners that use them are registered; this
        // works because those listeners only run on a click, after this method has returned.
        Txt_Area = (TextView) v.findViewById(R.id.Txt_Area);
        Edt_Area = (EditText) v.findViewById(R.id.Edt_Area);
        Edt_Layout = (EditText) v.findViewById(R.id.Edt_Layout);
        mGallery = (LinearLayout) v.findViewById(R.id.id_gallery);
        // The bar runs from 0 to 500, and the listener turns each step into 100000 price units.
        SeekBarTestPlay = (SeekBar) v.findViewById(R.id.SeekBarTestPlay);
        SeekBarTestPlay.setProgress(0);
        SeekBarTestPlay.incrementProgressBy(1);
        SeekBarTestPlay.setMax(500);
        chk_box = (CheckBox) v.findViewById(R.id.chk_box);
        Txt_Count = (TextView) v.findViewById(R.id.Txt_Count);
        mInflater = LayoutInflater.from(getActivity());
        viewPager = (ViewPager) v.findViewById(R.id.viewPager);
        sliderDotspanel = (LinearLayout) v.findViewById(R.id.SliderDots);
        // The Handler is created on the main thread, so the Runnable changes pages on the UI
        // thread even though the Timer fires on its own thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Once the page passes the last banner it wraps to 0 before the post-increment.
                if (currentPage >= image.size()) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };
        // A new Timer is made for each view and cancelled in onDestroyView, so ticks stop once the
        // view is gone.
        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);
        makeJsonGETCustomer1();
        Edt_Area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog and adapter are built on each click over the current area lists,
                // so it reflects any reload and the checked flags left by earlier use.
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.blood_checkbo_list);
                dialog.setTitle("Select Area");
                final CheckBox checkBox_selectall = (CheckBox) dialog.findViewById(R.id.checkBox_selectall);
                final ListView listView = (ListView) dialog.findViewById(R.id.bloodlist);
                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                Button positive = (Button) dialog.findViewById(R.id.positive);
                Button negative = (Button) dialog.findViewById(R.id.negative);
                adapter = new Blood_Adapter(getActivity(), Area_Id_List, Area_Name_List, Check_Box_Area_List);
                listView.setAdapter(adapter);
                dialog.show();
                checkBox_selectall.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Mark every area as checked or unchecked and rebuild the list
                        Check_Box_Area_List.clear();
                        // One flag is written per area name, which keeps the flag list the same
                        // length as the id and name lists that the OK button indexes.
                        for (int i = 0; i < Area_Name_List.size(); i++) {
                            if (checkBox_selectall.isChecked()) {
                                Check_Box_Area_List.add("true");
                            } else {
                                Check_Box_Area_List.add("false");
                            }
                        }
                        adapter = new Blood_Adapter(getActivity(), Area_Id_List, Area_Name_List, Check_Box_Area_List);
                        listView.setAdapter(adapter);
                    }
                });
                positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The OK button rebuilds both the text and the id string from the flags;
                        // for example, if areas with ids 4 and 7 are checked, Area_Id becomes
                        // "4,7," and the field shows both names, each followed by a comma.
                        Edt_Area.setText("");
                        String flag = "0";
                        StringBuffer sb = new StringBuffer("");
                        for (int i = 0; i < Check_Box_Area_List.size(); i++) {
                            if (Check_Box_Area_List.get(i).equals("true")) {
                                sb.append(Area_Id_List.get(i) + ",");
                                Edt_Area.append(Area_Name_List.get(i) + ",");
                                flag = "1";
                            }
                        }
                        // When no area is checked, Area_Id is "0" rather than an empty string.
                        if (flag.equals("0")) {
                            Area_Id = "0";
                        } else {
                            Area_Id = sb.toString();
                        }
                        dialog.dismiss();
                    }
                });
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel clears the chosen areas but leaves the checkbox flags as they
                        // were, so they reappear checked the next time the dialog opens.
                        Edt_Area.setText("");
                        Area_Id = "0";
                        dialog.dismiss();
                    }
                });
            }
        });
        Txt_Builder_Panel = (TextView) v.findViewById(R.id.Txt_Builder_Panel);
        Txt_Builder_Panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Dashbord_Forth on top of the host activity.
                Intent intent = new Intent(getActivity(), Dashbord_Forth.class);
                startActivity(intent);
            }
        });
        // The initial loads use the default Commercial type, which matches the defaults of P_TYpe
        // and P_Type_Id.
        makeJsonGETArea();
        makeJsonGETCustomer3();
        new Layout_List().execute();
        SeekBarTestPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Price holds the scaled value as a string; for example, progress 25 gives
                // "2500000", and the maximum of 500 gives 50000000, which still fits in an int.
                Price = "" + progress * 100000;
                int numbewr = progress * 100000;
                // The same scaled number is passed to EnglishNumberToWords.convert, and its result
                // is shown in Txt_Count.
                String return_val_in_english = EnglishNumberToWords.convert(numbewr);
                Txt_Count.setText("" + return_val_in_english);
                System.out.println("#####Prices123====" + Price);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        Txt_Submit = (TextView) v.findViewById(R.id.Txt_Submit);
        Txt_Submit1 = (TextView) v.findViewById(R.id.Txt_Submit1);
        Txt_Submit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search by name sends "0" for every filter extra and only the typed name; an
                // empty name shows a toast instead of starting the activity.
                Property_Name = Edt_Propertyname.getText().toString();
                if (!Property_Name.equals("")) {
                    Intent intent = new Intent(getActivity(), Builder_Panel.class);
                    intent.putExtra("prices", "0");
                    intent.putExtra("Search_Type", Search_Type1);
                    intent.putExtra("Latitude", "0");
                    intent.putExtra("Longitude", "0");
                    intent.putExtra("locality", "0");
                    intent.putExtra("ptype", "0");
                    intent.putExtra("fk_layout_id", "0");
                    intent.putExtra("Property_Name", Property_Name);
                    intent.putExtra("w4_pp_property_for", "Sell");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Enter Property Name...!!!", Toast.LENGTH_LONG).show();
                }
            }
        });
        Txt_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("#####Search_Type=========" + Search_Type);
                // Filter search needs non-empty area text and a non-zero price, checked in that
                // order, and sends "0" for both coordinates.
                if (Search_Type.equals("By Filter")) {
                    if (!Edt_Area.getText().toString().equals("")) {
                        if (!Price.equals("0")) {
                            Intent intent = new Intent(getActivity(), Builder_Panel.class);
                            intent.putExtra("prices", Price);
                            intent.putExtra("Search_Type", Search_Type1);
                            intent.putExtra("Latitude", "0");
                            intent.putExtra("Longitude", "0");
                            intent.putExtra("locality", Area_Id);
                            intent.putExtra("ptype", P_Type_Id);
                            intent.putExtra("fk_layout_id", Property_Id);
                            intent.putExtra("Property_Name", "PQR");
                            intent.putExtra("w4_pp_property_for", "Sell");
                            startActivity(intent);

                        } else {
                            Toast.makeText(getActivity(), "Select Price Range...!!!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "First Select Area...!!!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The location branch reads latitude and longitude from the helper at submit
                    // time, and unlike the other branches it also finishes the host activity after
                    // starting the search.
                    if (!Price.equals("0")) {
                        Latitude1 = currentLoc.latitude;
                        Longitude1 = currentLoc.longitude;
                        System.out.println("####LAT=======" + Latitude1);
                        System.out.println("####LAT=======" + Longitude1);
                        Intent intent = new Intent(getActivity(), Builder_Panel.class);
                        intent.putExtra("prices", Price);
                        intent.putExtra("Search_Type", Search_Type1);
                        intent.putExtra("Latitude", Latitude1);
                        intent.putExtra("Longitude", Longitude1);
                        intent.putExtra("locality", Area_Id);
                        intent.putExtra("ptype", P_Type_Id);
                        intent.putExtra("fk_layout_id", Property_Id);
                        intent.putExtra("Property_Name", "PQR");
                        intent.putExtra("w4_pp_property_for", "Sell");
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), "Select Price Range...!!!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Each type radio stores the name and id pair, reloads the type strip and layout list, and
        // clears the chosen layout, since the old layout id may not belong to the new type.
        Radio_Residential.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                P_TYpe = "Residential";
                P_Type_Id = "1";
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
        // The chooser index selects from both layout lists, so a pick sets the visible name and
        // Property_Id together.
        Edt_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        getActivity(), R.layout.dorpdowntext,
                        Layout_Name_List);
                new AlertDialog.Builder(getActivity())
                        .setTitle("Select Layout")
                        .setAdapter(adapter, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Edt_Layout.setText(Layout_Name_List.get(which));
                                Property_Id = Layout_Id_List.get(which);
                                dialog.dismiss();
                            }
                        }).create()
                        .show();
            }
        });
        mGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return v;
    }
    /**
     * Stops the auto-scroll timer so it no longer posts page changes to a ViewPager whose view is
     * destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
    }
    /**
     * Disconnects the location helper if one was created and stops the shared Volley queue.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (currentLoc != null)
            Connect1();
        if (requestQueue != null)
            requestQueue.stop();
    }
    /**
     * Shows a non-cancellable progress dialog, which either the success or the error listener
     * dismisses, then posts an empty-parameter request for the area list.
     */
    private void makeJsonGETArea() {
        pDialog = new ProgressDialog(getActivity());
        // Showing progress dialog before making http request
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // The three area lists are replaced before the request, so a dialog opened later uses
        // whatever the response adds to these new lists.
        Area_Id_List = new ArrayList<String>();
        Area_Name_List = new ArrayList<String>();
        Check_Box_Area_List = new ArrayList<String>();
        Area_Id_List.clear();
        Area_Name_List.clear();
        Check_Box_Area_List.clear();
        Map<String, String> params = new HashMap<String, String>();
        // One queue is created on the first request and reused by the area, type and banner
        // requests.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getActivity());
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://api.example/web_services/area_list_v3.php", params,
                createRequestSuccessListenerArea(), createRequestErrorListenerArea());
        requestQueue.add(jsObjRequest);
    }
    // Error Listener for area request
    private Response.ErrorListener createRequestErrorListenerArea() {
        // On failure the area lists stay empty, so the area dialog shows no entries.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Dismiss the progress dialog
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());
            }
        };
    }
    // Success Listener for area request
    private Response.Listener<JSONObject> createRequestSuccessListenerArea() {
        // Each element of the "state" array adds an id, a name and an unchecked "false" flag, so
        // the three lists grow together.
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismiss the progress dialog
                if (pDialog.isShowing())
                    pDialog.dismiss();

                try {
                    // getting area objects from json array
                    JSONArray data1 = response.getJSONArray("state");
                    System.out.print("##Product==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String id = jobj.getString("al_id");
                        String name = jobj.getString("area_name");
                        Area_Id_List.add(id);
                        Area_Name_List.add(name);
                        Check_Box_Area_List.add("false");
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Unable to load areas...!!!", Toast.LENGTH_LONG).show();
                }
            }
        };
    }
    /**
     * Empties the tile strip and replaces the Crop_* lists before posting P_TYpe, so tiles from a
     * previous type never mix with the new response.
     */
    private void makeJsonGETCustomer3() {
        mGallery.invalidate();
        Crop_Id_List = new ArrayList<String>();
        Crop_Name_List = new ArrayList<String>();
        Crop_Image_List = new ArrayList<String>();
        Crop_Id_List.clear();
        Crop_Name_List.clear();
        Crop_Image_List.clear();
        mGallery.removeAllViews();
        dataModels.clear();

        Map<String, String> params = new HashMap<String, String>();
        params.put("ptype", P_TYpe);
        System.out.println("####P_TYpe====" + P_TYpe);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getActivity());
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://api.example/web_services/pro_type_list.php?", params,
                createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }
    // Error Listener for product request
    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
            }
        };
    }
    // Success Listener for product request
    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        // The list captured here is the one just created by makeJsonGETCustomer3; for example, if
        // Residential and then Open land are clicked quickly, the Residential listener sees that
        // Crop_Id_List was replaced and drops its response.
        final ArrayList<String> requestIds = Crop_Id_List;
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The response is also dropped once the fragment has no activity, because Glide
                // and the views below need one.
                if (requestIds != Crop_Id_List || getActivity() == null) {
                    return;
                }
                try {
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("######Produt121==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        // All three fields are read before anything is added, so a missing field
                        // skips the whole entry and keeps the four lists aligned.
                        String Id = jobj.getString("w4_pt_id");
                        String Name = jobj.getString("w4_pt_name");
                        String Image = jobj.getString("w4_ptt_img");
                        System.out.print("######Property_Name=====" + Name);
                        Crop_Id_List.add(Id);
                        Crop_Name_List.add(Name);
                        Crop_Image_List.add(Image);
                        dataModels.add(new Aminities(Id, Name, Image, "0"));

                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                Log.i("##", "##" + response.toString());
                // One tile is inflated per image, looking up dataModels at the same index; both
                // lists are filled in the same loop, so the indexes match.
                for (int i = 0; i < Crop_Image_List.size(); i++) {
                    final View view = mInflater.inflate(R.layout.activity_gallery_item, mGallery, false);
                    ImageView img = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
                    Glide.with(getActivity())
                            .load(dataModels.get(i).getimage())
                            .thumbnail(0.5f)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(img);
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.Linear_Logchart);
                    // The background depends on each model's last constructor argument, which is
                    // "0" for every model built in this listener.
                    if (dataModels.get(i).getback().equals("0")) {
                        linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));

                    } else {
                        linearLayout.setBackgroundColor(Color.parseColor("#DCDCDC"));
                    }

                    TextView txt = (TextView) view.findViewById(R.id.id_index_gallery_item_text);
                    txt.setText(dataModels.get(i).getname());
                    System.out.println("########dataModels======" + dataModels.get(i).getname());
                    mGallery.addView(view);
                }

            }
        };
    }
    /**
     * Requests banners for type "Buy", replacing the banner lists first so the timer's wrap bound
     * starts from an empty list.
     */
    private void makeJsonGETCustomer1() {
        image_id = new ArrayList<String>();
        image = new ArrayList<String>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "Buy");

        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getActivity());
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://api.example/web_services/property_banner_list.php?", params, createRequestSuccessListenerCustomer1(), createRequestErrorListenerCustomer1());
        requestQueue.add(jsObjRequest);
    }


    // Error Listener for banner request
    private Response.ErrorListener createRequestErrorListenerCustomer1() {
        // On failure nothing is shown, and the timer keeps reselecting page 0 of the empty pager.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
    }

    // Success Listener for banner request
    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer1() {
        // Builds the pager adapter and one dot per adapter page from the "gallery_table" images;
        // this runs even after a parse error, using whatever URLs were added.
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (getActivity() == null) {
                    return;
                }
                try {
                    // getting banner images from json array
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

                myCustomPagerAdapter = new MyCustomPagerAdapter(getActivity(), image);
                viewPager.setAdapter(myCustomPagerAdapter);

                dotscount = myCustomPagerAdapter.getCount();
                dots = new ImageView[dotscount];

                // The dot count comes from the adapter's count, so every page position passed to
                // onPageSelected has a matching dot.
                for (int i = 0; i < dotscount; i++) {

                    dots[i] = new ImageView(getActivity());
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.non_active_dot));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    // The margins are in pixels, leaving 8 on each side of every dot.
                    params.setMargins(8, 0, 8, 0);
                    sliderDotspanel.addView(dots[i], params);

                }

                // The first dot is highlighted because the pager starts on page 0; the check skips
                // this when there are no banners.
                if (dotscount > 0) {
                    dots[0].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.active_dot));
                }

                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {

                        // Every dot is reset before the selected one is highlighted, so only one
                        // dot is active at a time.
                        for (int i = 0; i < dotscount; i++) {
                            dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.non_active_dot));
                        }

                        dots[position].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.active_dot));

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

            }
        };
    }
    /**
     * Both helpers dereference currentLoc directly, so callers first make sure it has been
     * created.
     */
    public void Connect() {
        currentLoc.connectGoogleApi();
    }
    public void Connect1() {
        currentLoc.disConnectGoogleApi();
    }
    /**
     * Loads layout names for the current P_TYpe in the background and adds them to the shared
     * layout lists only if no newer run has replaced those lists.
     */
    public class Layout_List extends AsyncTask<String, Void, Void> {
        String success;
        JSONObject data;
        ArrayList<String> names = new ArrayList<String>();
        ArrayList<String> ids = new ArrayList<String>();
        ArrayList<String> ownNames;
        boolean failed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The swap runs on the main thread in onPreExecute, the same thread that reads the
            // lists in the layout chooser, so the chooser is empty until onPostExecute fills it.
            Layout_Name_List = new ArrayList<String>();
            Layout_Id_List = new ArrayList<String>();
            Layout_Name_List.clear();
            Layout_Id_List.clear();
            // Stores the identity of this run's list; a later run replaces Layout_Name_List, and
            // that is how onPostExecute detects a stale run.
            ownNames = Layout_Name_List;
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                // P_TYpe is read on the background thread when the task runs, not when it was
                // created.
                nameValuePair.add(new BasicNameValuePair("ptype", P_TYpe));
                String strResponse = networkUtils.getNormalResponce("http://api.example/web_services/pro_layout_type.php?", nameValuePair);
                Log.i("##", "##" + strResponse);
                data = new JSONObject(strResponse);
                JSONArray jsArr = data.getJSONArray("product");
                for (int i1 = 0; i1 < jsArr.length(); i1++) {
                    JSONObject obj = jsArr.getJSONObject(i1);

                    // These locals hide the fragment's Property_Id and Property_Name fields, so
                    // parsing never changes the user's chosen layout or typed name.
                    String Property_Id = obj.getString("layout_id");
                    String Property_Name = obj.getString("layout_name");
                    names.add(Property_Name);
                    ids.add(Property_Id);
                }
            } catch (Exception e) {
                System.out.println("Error in http connection " + e.toString());
                // The flag only triggers the toast; layouts parsed before the failure are still
                // applied.
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // For example, if the Residential and then the Commercial radio are clicked, the first
            // task finds a different list here and discards its results and any failure toast.
            if (ownNames == Layout_Name_List) {
                Layout_Name_List.addAll(names);
                Layout_Id_List.addAll(ids);
                if (failed && getActivity() != null)
                    Toast.makeText(getActivity(), "Unable to load layouts...!!!", Toast.LENGTH_LONG).show();
            }
        }

    }

}
