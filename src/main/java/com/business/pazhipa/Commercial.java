/*
 * Shows the user-type screen: a banner slider loaded from the server, plus a choice of Builder,
 * Owner or Agent that depends on the user type stored in the local employee table. onCreateView
 * and onResume both read that table into STATUS and show only the matching panel, or all options
 * when the type is none of the three. A Timer posts page changes to the main thread, and a Volley
 * request fills the slider and its dots. Tapping the panel label either opens the dashboard or,
 * for a "Customer", saves the chosen Status and sends it with Updated_Status.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.MyCustomPagerAdapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.NetworkUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;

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

public class Commercial extends Fragment {

    /**
     * Shared by the onCreateView, onResume, network and task callbacks below: STATUS is the type
     * read from the database, and Status is the type the user picked on screen, starting as
     * "Builder".
     */
    TextView Txt_Builder_Panel;
    String image1, STATUS, Employee_Id;
    ViewPager viewPager;
    LinearLayout sliderDotspanel, Linear1, Linear2, Linear3;
    private int dotscount;

    private ImageView[] dots;
    /**
     * Index of the next page the auto-slide will show; Update wraps it back to 0 once it reaches
     * the number of loaded images.
     */
    int currentPage = 0;
    int COUNT, NUM_PAGES = 9;
    Timer timer;
    RequestQueue requestQueue;
    /**
     * The Timer waits DELAY_MS (0.5 s) before the first slide and then fires every PERIOD_MS (3
     * s).
     */
    final long DELAY_MS = 500;//delay in milliseconds before task is to be executed
    final long PERIOD_MS = 3000;
    /**
     * Banner image URLs in server order; makeJsonGETCustomer1 replaces this list, and Update reads
     * the field on every tick so it always sees the current list.
     */
    ArrayList<String> image = new ArrayList<String>();
    public MyCustomPagerAdapter myCustomPagerAdapter;
    GoogleMap map;
    MarkerOptions markerOptions;
    double Latitude = 19.9975, Longitude = 73.7898;
    private ProgressDialog pDialog;
    SQLiteAdapter dbhelper;
    NetworkUtils networkUtils;
    GetCurrentLocation currentLoc;
    RadioButton Radio_Builder, Radio_Owner, Radio_Agent;
    String BUILDER_TYPE;
    CheckBox chk_box;
    ArrayList<String> image_id = new ArrayList<String>();
    String Status = "Builder";

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Only the row count and the last row matter here.
        View v = inflater.inflate(R.layout.commersial, container, false);

        // COUNT comes from a separate query, and it decides below whether STATUS is used at all.
        dbhelper = new SQLiteAdapter(getActivity());
        dbhelper.openToRead();
        COUNT = dbhelper.Get_Total_EmployeeData();
        dbhelper.close();
        System.out.println("####Total=====" + COUNT);

        networkUtils = new NetworkUtils();
        currentLoc = new GetCurrentLocation(getActivity());

        Linear1 = (LinearLayout) v.findViewById(R.id.Linear1);
        Linear2 = (LinearLayout) v.findViewById(R.id.Linear2);
        Linear3 = (LinearLayout) v.findViewById(R.id.Linear3);
        Radio_Builder = (RadioButton) v.findViewById(R.id.Radio_Builder);
        Radio_Owner = (RadioButton) v.findViewById(R.id.Radio_Owner);
        Radio_Agent = (RadioButton) v.findViewById(R.id.Radio_Agent);
        Txt_Builder_Panel = (TextView) v.findViewById(R.id.Txt_Builder_Panel);

        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();

        // Each pass overwrites the fields, so with several rows the last row's type and id win;
        // Employee_Id is what Updated_Status later sends as au_id.
        for (int i = 0; i < userdata.size(); i++) {
            STATUS = userdata.get(i).getBUILDER_TYPE();
            Employee_Id = userdata.get(i).getEMPID();
            System.out.println("Status12345==" + STATUS);
            System.out.println("Status12345==" + Employee_Id);
        }

        dbhelper.close();

        chk_box = (CheckBox) v.findViewById(R.id.chk_box);
        // The Builder, Owner and Agent branches work the same way: they show only that type's
        // panel and radio button, check both, and fix the checkbox text to the stored type. Any
        // other stored type falls to the last branch, which shows everything and labels the
        // checkbox with the on-screen choice Status.
        if (COUNT > 0) {
            System.out.println("Status123==" + STATUS);
            if (STATUS.equals("Builder")) {
                Linear1.setVisibility(View.VISIBLE);
                Linear2.setVisibility(View.GONE);
                Linear3.setVisibility(View.GONE);
                Radio_Builder.setVisibility(View.VISIBLE);
                Radio_Builder.setChecked(true);
                Radio_Owner.setVisibility(View.GONE);
                Radio_Agent.setVisibility(View.GONE);
                chk_box.setChecked(true);
                chk_box.setText("Are you sure to confirm you as a " + STATUS);

            } else if (STATUS.equals("Owner")) {
                Linear2.setVisibility(View.VISIBLE);
                Linear1.setVisibility(View.GONE);
                Linear3.setVisibility(View.GONE);
                Radio_Builder.setVisibility(View.GONE);
                Radio_Owner.setVisibility(View.VISIBLE);
                Radio_Owner.setChecked(true);
                Radio_Agent.setVisibility(View.GONE);
                chk_box.setChecked(true);
                chk_box.setText("Are you sure to confirm you as a " + STATUS);

            } else if (STATUS.equals("Agent")) {
                Linear3.setVisibility(View.VISIBLE);
                Linear2.setVisibility(View.GONE);
                Linear1.setVisibility(View.GONE);
                Radio_Builder.setVisibility(View.GONE);
                Radio_Owner.setVisibility(View.GONE);
                Radio_Agent.setVisibility(View.VISIBLE);
                Radio_Agent.setChecked(true);
                chk_box.setChecked(true);
                chk_box.setText("Are you sure to confirm you as a " + STATUS);
            } else {
                Radio_Builder.setVisibility(View.VISIBLE);
                Radio_Owner.setVisibility(View.VISIBLE);
                Radio_Agent.setVisibility(View.VISIBLE);
                Linear2.setVisibility(View.VISIBLE);
                Linear1.setVisibility(View.VISIBLE);
                Linear3.setVisibility(View.VISIBLE);
                chk_box.setText("Are you sure to confirm you as a " + Status);
            }
        } else {

            // With no stored rows, all three radio buttons stay visible and the panels keep their
            // layout visibility.
            Radio_Builder.setVisibility(View.VISIBLE);
            Radio_Owner.setVisibility(View.VISIBLE);
            Radio_Agent.setVisibility(View.VISIBLE);
        }

        viewPager = (ViewPager) v.findViewById(R.id.viewPager);
        sliderDotspanel = (LinearLayout) v.findViewById(R.id.SliderDots);
        // Created on the UI thread, so Update posted through it runs where ViewPager may be
        // touched; the Timer thread itself never touches views.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Example with 4 images: ticks show pages 0, 1, 2, 3, then currentPage reaches 4,
                // resets to 0, and the cycle repeats. Before any image has loaded, size is 0, so
                // every tick asks for page 0.
                if (currentPage >= image.size()) {
                    currentPage = 0;
                }
                // Post-increment: the page is shown first, then the index moves on for the next
                // tick.
                viewPager.setCurrentItem(currentPage++, true);
            }
        };

        // Cancelled in onDestroyView; without that cancel it would keep posting Update after the
        // view is gone.
        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);

        // The slider has no adapter until this request's success listener runs.
        makeJsonGETCustomer1();

        // The three radio listeners follow one pattern: the clicked button becomes Status and
        // updates the checkbox text. Only the else branch clears the other two buttons, because
        // these buttons are managed by hand and not by a RadioGroup.
        Radio_Builder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Radio_Builder.isChecked() == false) {
                    Status = "Builder";
                    Radio_Builder.setChecked(true);
                    chk_box.setText("Are you sure to confirm you as a " + Status);
                } else {
                    Status = "Builder";
                    Radio_Owner.setChecked(false);
                    Radio_Agent.setChecked(false);
                    Radio_Builder.setChecked(true);
                    chk_box.setText("Are you sure to confirm you as a " + Status);
                }
            }
        });
        Radio_Owner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Radio_Owner.isChecked() == false) {
                    Status = "Owner";
                    Radio_Owner.setChecked(true);
                    chk_box.setText("Are you sure to confirm you as a " + Status);
                } else {
                    Status = "Owner";
                    Radio_Owner.setChecked(true);
                    Radio_Agent.setChecked(false);
                    Radio_Builder.setChecked(false);
                    chk_box.setText("Are you sure to confirm you as a " + Status);
                }
            }
        });
        Radio_Agent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Radio_Agent.isChecked() == false) {
                    Status = "Agent";
                    Radio_Agent.setChecked(true);
                    chk_box.setText("Are you sure to confirm you as a " + Status);
                } else {
                    Status = "Agent";
                    Radio_Owner.setChecked(false);
                    Radio_Agent.setChecked(true);
                    Radio_Builder.setChecked(false);
                    chk_box.setText("Are you sure to confirm you as a " + Status);
                }
            }
        });

        Txt_Builder_Panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every stored type other than the exact string "Customer", a null STATUS
                // included, skips confirmation and opens the dashboard directly.
                if (!"Customer".equals(STATUS)) {

                    Intent intent = new Intent(getActivity(), Dashbord_Forth.class);
                    startActivity(intent);
                } else {
                    if (chk_box.isChecked() == false) {
                        Toast.makeText(getActivity(), "Please confirm you as a " + Status + "...?", Toast.LENGTH_LONG).show();
                    } else {
                        // Clears the whole "My_Pref_Status" file before writing, so "Status" is
                        // its only key afterwards; commit writes synchronously before the server
                        // update starts.
                        SharedPreferences prefs = getActivity().getSharedPreferences("My_Pref_Status", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.clear();
                        editor.putString("Status", Status);
                        editor.commit();
                        new Updated_Status().execute();
                    }
                }
            }
        });
        return v;
    }

    private void makeJsonGETCustomer1() {

        // Fresh lists each call, so a repeated request does not append to the old banners.
        image_id = new ArrayList<String>();
        image = new ArrayList<String>();

        Map<String, String> params = new HashMap<>();
        // Form parameter "type" is fixed to "Sale" and goes to the banner list service.
        params.put("type", "Sale");

        // Kept in a field so onDestroyView can stop any requests still pending.
        requestQueue = Volley.newRequestQueue(getActivity());
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://api.example/pazhipa/web_services/property_banner_list.php?", params,
                createRequestSuccessListenerCustomer1(), createRequestErrorListenerCustomer1());
        requestQueue.add(jsObjRequest);
    }

    /**
     * Failures are ignored: the slider keeps no adapter, and the dots panel stays empty.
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

                    // Expects {"gallery_table":[{"g_img_app":...},...]}; each entry adds one URL
                    // to image, in array order.
                    JSONArray data1 = response.getJSONArray("gallery_table");
                    System.out.print("DATA===" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        image1 = jobj.getString("g_img_app");
                        image.add(image1);
                        System.out.println("bt_name1234##====" + image1);
                    }

                } catch (Exception e) {
                    // On a parse error, the URLs gathered before it are kept, and the adapter
                    // below is still built from them.
                    System.out.println("Error in http connection " + e.toString());
                }

                // The response can arrive after the fragment has been detached; without this
                // check, getActivity() would be null when building the adapter and drawables.
                if (getActivity() == null) {
                    return;
                }
                myCustomPagerAdapter = new MyCustomPagerAdapter(getActivity(), image);
                viewPager.setAdapter(myCustomPagerAdapter);
                // One dot per adapter page, each with 8 px of margin on both sides; the first
                // starts as the active dot.
                dotscount = myCustomPagerAdapter.getCount();
                dots = new ImageView[dotscount];

                for (int i = 0; i < dotscount; i++) {

                    dots[i] = new ImageView(getActivity());
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.non_active_dot));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(8, 0, 8, 0);
                    sliderDotspanel.addView(dots[i], params);
                }
                if (dotscount > 0) {
                    dots[0].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.active_dot));
                }
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Resets every dot, then marks only the selected position, so exactly one
                        // dot is active after each page change.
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

    @Override
    public void onResume() {
        super.onResume();

        // Repeats onCreateView's database read and panel layout, so a type changed elsewhere shows
        // on return; unlike onCreateView, it does not refresh Employee_Id.
        dbhelper = new SQLiteAdapter(getActivity());
        dbhelper.openToRead();
        COUNT = dbhelper.Get_Total_EmployeeData();
        dbhelper.close();

        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();

        for (int i = 0; i < userdata.size(); i++) {
            STATUS = userdata.get(i).getBUILDER_TYPE();
            System.out.println("Status==" + STATUS);
        }

        dbhelper.close();

        // Same branch rules as in onCreateView: one panel and one button for a known type, all
        // options otherwise.
        if (COUNT > 0) {

            if (STATUS.equals("Builder")) {
                Linear1.setVisibility(View.VISIBLE);
                Linear2.setVisibility(View.GONE);
                Linear3.setVisibility(View.GONE);
                Radio_Builder.setVisibility(View.VISIBLE);
                Radio_Builder.setChecked(true);
                Radio_Owner.setVisibility(View.GONE);
                Radio_Agent.setVisibility(View.GONE);
                chk_box.setChecked(true);
                chk_box.setText("Are you sure to confirm you as a " + STATUS);
            } else if (STATUS.equals("Owner")) {
                Linear2.setVisibility(View.VISIBLE);
                Linear1.setVisibility(View.GONE);
                Linear3.setVisibility(View.GONE);
                Radio_Builder.setVisibility(View.GONE);
                Radio_Owner.setVisibility(View.VISIBLE);
                Radio_Owner.setChecked(true);
                Radio_Agent.setVisibility(View.GONE);
                chk_box.setChecked(true);
                chk_box.setText("Are you sure to confirm you as a " + STATUS);
            } else if (STATUS.equals("Agent")) {
                Linear3.setVisibility(View.VISIBLE);
                Linear2.setVisibility(View.GONE);
                Linear1.setVisibility(View.GONE);
                Radio_Builder.setVisibility(View.GONE);
                Radio_Owner.setVisibility(View.GONE);
                Radio_Agent.setVisibility(View.VISIBLE);
                Radio_Agent.setChecked(true);
                chk_box.setChecked(true);
                chk_box.setText("Are you sure to confirm you as a " + STATUS);
            } else {
                Radio_Builder.setVisibility(View.VISIBLE);
                Radio_Owner.setVisibility(View.VISIBLE);
                Radio_Agent.setVisibility(View.VISIBLE);
                Linear2.setVisibility(View.VISIBLE);
                Linear1.setVisibility(View.VISIBLE);
                Linear3.setVisibility(View.VISIBLE);
                chk_box.setText("Are you sure to confirm you as a " + Status);
            }
        } else {

            Radio_Builder.setVisibility(View.VISIBLE);
            Radio_Owner.setVisibility(View.VISIBLE);
            Radio_Agent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Releases the Google API connection that GetCurrentLocation holds whenever the fragment
        // stops.
        currentLoc.disConnectGoogleApi();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops further Update posts to a ViewPager whose view is being destroyed.
        timer.cancel();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Shows msg in a dialog whose only button, Ok, just closes it.
     */
    void alertMessage2(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(getActivity());
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        myAlertDialog.show();
    }

    /**
     * Sends the chosen Status for Employee_Id to the user-type service off the UI thread; the
     * local database and navigation change only after the server confirms.
     */
    public class Updated_Status extends AsyncTask<String, Void, Void> {
        JSONObject data, sendData;
        String success = "", studId = "", status = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancellable, so the user cannot act on the screen until onPostExecute dismisses
            // it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {

            List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
            try {
                nameValuePair.add(new BasicNameValuePair("au_type", Status));
                nameValuePair.add(new BasicNameValuePair("au_id", Employee_Id));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                Log.i("", "##" + nameValuePair.toString());
                // Response body is parsed as JSON, and its "status" string goes into success; any
                // network or parse failure leaves success as "".
                String strResponse = networkUtils.getNormalResponce("http://api.example/pazhipa/web_services/update_master_user_type.php?", nameValuePair);
                Log.i("##", "##" + strResponse);
                data = new JSONObject(strResponse);
                success = data.getString("status");
                Log.i("##", "###" + success);

            } catch (Exception e) {
                System.out.println("Error in http connection " + e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pDialog.isShowing())
                pDialog.dismiss();
            System.out.println("## status:" + status);
            // Only this exact reply counts as success; on any other reply or a failure, the dialog
            // closes and nothing else changes.
            if (success.equals("Update successfully")) {

                dbhelper.openToRead();
                // Stores the new type locally, so later onResume passes read it as STATUS and show
                // just that type's panel.
                dbhelper.update_builder_type(Status);
                dbhelper.close();

                Intent intent = new Intent(getActivity(), Dashbord_Forth.class);
                startActivity(intent);
            }
        }
    }
}
