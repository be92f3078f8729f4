/*
 * Shows a banner carousel whose image list comes from a network request, plus a side navigation
 * drawer opened from the menu button. onCreate starts a Timer that advances the ViewPager every
 * few seconds and, in parallel, sends the banner request through a Volley queue. The success
 * listener fills the image list, sets NUM_PAGES to its size and attaches the pager adapter, so the
 * shared fields currentPage and NUM_PAGES drive the auto-scroll before and after the data arrives.
 * onDestroy stops both the timer and the request queue.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.AppNavigationDrawer;
import com.business.pazhipa.Adapter.MyCustomPagerAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class Education extends AppCompatActivity {
    Toolbar toolbar;
    LinearLayout menu1;
    MyCustomPagerAdapter myCustomPagerAdapter;
    ViewPager viewPager;
    AppNavigationDrawer navigationDrawer;
    RelativeLayout Linear_Navigation;

    ProgressDialog pDialog;

    int currentPage = 0;
    /**
     * Page count the auto-scroll wraps at; the value 9 is only used until the banner response
     * replaces it with the number of images received.
     */
    int NUM_PAGES = 9;
    Timer timer;
    RequestQueue requestQueue;
    /**
     * The first tick fires 500 ms after scheduling and later ticks follow every 3000 ms.
     */
    final long DELAY_MS = 500;//delay in milliseconds before task is to be executed
    final long PERIOD_MS = 3000;

    ArrayList<String> image =new ArrayList<>();
    ArrayList<String> image_id =new ArrayList<>();

    LinearLayout myprofile,newcust,newlead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education);

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // The Handler is created on the main thread, so posting Update to it moves each Timer tick
        // off the Timer's background thread onto the UI thread, where ViewPager may be touched.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps before advancing; with NUM_PAGES 3 the shown pages go 0, 1, 2, 0, 1, and
                // so on, because the post-increment shows currentPage and then moves it on.
                if (currentPage >= NUM_PAGES) {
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


        // Runs alongside the already scheduled timer; the response arrives later on the main
        // thread through the Volley listener.
        makeJsonGETCustomer1();

        toolbar=(Toolbar)findViewById(R.id.toolbar);
        menu1=(LinearLayout)findViewById(R.id.menu1);
        menu1.setVisibility(View.VISIBLE);

        navigationDrawer=(AppNavigationDrawer)getSupportFragmentManager().findFragmentById(R.id.drawer_fragment);
        navigationDrawer.setUp(R.id.drawer_fragment, (DrawerLayout)findViewById(R.id.drawer_layout), toolbar);
        Linear_Navigation=(RelativeLayout)findViewById(R.id.Linear_Navigation);
        menu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigationDrawer.openDrawer(Gravity.LEFT);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and stopping the queue keeps ticks and responses from reaching a
        // destroyed activity's views.
        if (timer != null) {
            timer.cancel();
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void makeJsonGETCustomer1() {
        // Fresh lists on each call, so a repeated call does not append to images from an earlier
        // response.
        image_id = new ArrayList<>();
        image = new ArrayList<>();

        Map<String, String> params=new HashMap<String, String>();
        // The queue is created once and reused by later calls; onDestroy relies on this field to
        // stop it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        // POST with an empty parameter map; results go to the success or error listener built
        // below.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,"http://backend.example/app/web_services/property_banner_list.php?",params, createRequestSuccessListenerCustomer1(), createRequestErrorListenerCustomer1());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerCustomer1()
    {
        // Failures are dropped here, so the pager keeps no adapter and the timer keeps scrolling
        // an empty pager.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer1()
    {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Expects a "gallery_table" array whose objects each carry a "g_img_app" image
                    // string; a missing key throws into the catch below.
                    JSONArray data1 = response.getJSONArray("gallery_table");
                    System.out.print("DATA==="+data1);
                    for (int i = 0; i < data1.length(); i++) {
                        String image1 = data1.getJSONObject(i).getString("g_img_app");
                        image.add(image1);
                        System.out.println("bt_name##"+image);
                    }

                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                // Runs after the catch as well, so on a parse failure partway through, the images
                // read before the failure are still shown and NUM_PAGES matches them.
                NUM_PAGES = image.size();
                myCustomPagerAdapter = new MyCustomPagerAdapter(Education.this,image);
                viewPager.setAdapter(myCustomPagerAdapter);
            }
        };
    }
}
