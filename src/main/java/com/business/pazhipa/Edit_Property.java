/*
 * Builds a property-editing screen that combines a navigation drawer, a row of menu links to other
 * screens, and six scrollable tabs whose pages come from Edit_Property_Adapter inside a ViewPager.
 * When the shared "isFirstRun" preference reads true, onCreate sends one POST through a Volley
 * queue that is created on first use. The success listener copies the heading, text and image of
 * the last "product" entry into fields, and alertMessage1 then shows them in a custom dialog.
 * onDestroy cancels requests tagged with this activity, so a reply that arrives late never reaches
 * the dialog code.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.business.pazhipa.Adapter.Edit_Property_Adapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * TXTheader, TXTtext and Images carry values from the notice reply to alertMessage1; requestQueue
 * stays null unless the first-run request is sent.
 */
public class Edit_Property extends AppCompatActivity {
    Toolbar toolbar;
    AppNavigationDrawer1 navigationDrawer1;
    LinearLayout Linear_Navigation, Linear_Shortlisted, Linear_Special_Offer, Linear_Faq, Linear_News, Linear_Articles, Linear_Calculator, Linear_Feedback, Linear_Complaints;
    LinearLayout Linear_Tab1, Linear_Tab2, Linear_Tab3;
    ImageView Img1, Img2, Img3;
    TextView tabOne, tabtwo, tabthree;
    SharedPreferences sharedPreferences1;
    SharedPreferences.Editor editor;
    Edit_Property_Adapter adapter;
    String TXTheader, TXTtext, Images;
    RequestQueue requestQueue;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit__property);


        // The drawer fragment must already exist in the inflated layout, or the setUp call below
        // fails; setUp ties it to drawer_layout and the toolbar field.
        navigationDrawer1 = (AppNavigationDrawer1) getSupportFragmentManager().findFragmentById(R.id.drawer_fragment);
        navigationDrawer1.setUp(R.id.drawer_fragment, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
        Linear_Navigation = (LinearLayout) findViewById(R.id.Linear_Navigation);
        Linear_Navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the navigation bar opens the drawer; 3 is passed to openDrawer as it
                // stands.
                navigationDrawer1.openDrawer(3);
            }
        });

        // Default preferences are shared across the app, so "isFirstRun" is one value for the
        // whole install rather than one per screen.
        sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(this);
        System.out.println("#####sharedPreferences1=====" + sharedPreferences1.getAll());

        // A missing key counts as true, so a fresh install sends the notice request once. The flag
        // is set false as soon as the request is queued, not when it succeeds, so a failed or
        // cancelled request is not retried on later visits.
        if (sharedPreferences1.getBoolean("isFirstRun", true)) {
            //Do anything here which needs to be done on first time execution

            UpcomingEvent();

            // apply() writes to disk in the background, but later reads in this process already
            // see false.
            sharedPreferences1.edit().putBoolean("isFirstRun", false).apply();
        }

        Linear_Shortlisted = (LinearLayout) findViewById(R.id.Linear_Shortlisted);
        Linear_News = (LinearLayout) findViewById(R.id.Linear_News);
        Linear_Articles = (LinearLayout) findViewById(R.id.Linear_Articles);
        Linear_Calculator = (LinearLayout) findViewById(R.id.Linear_Calculator);
        Linear_Faq = (LinearLayout) findViewById(R.id.Linear_Faq);

        Linear_Special_Offer = (LinearLayout) findViewById(R.id.Linear_Special_Offer);
        // Property_Offer is started without finish(), so Back returns to this editor, unlike the
        // links below.
        Linear_Special_Offer.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                Intent i = new Intent(Edit_Property.this, Property_Offer.class);
                startActivity(i);

            }
        });

        // This link and the ones that follow start their screen and then finish this activity, so
        // Back from that screen does not come back here.
        Linear_Faq.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                Intent i = new Intent(Edit_Property.this, Faq_Property.class);
                startActivity(i);
                finish();

            }
        });

        Linear_Shortlisted.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                Intent i = new Intent(Edit_Property.this, Short_List.class);
                startActivity(i);
                finish();

            }
        });

        Linear_News.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                Intent i = new Intent(Edit_Property.this, News.class);
                startActivity(i);
                finish();

            }
        });

        Linear_Articles.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                Intent i = new Intent(Edit_Property.this, Articles.class);
                startActivity(i);
                finish();

            }
        });

        Linear_Calculator.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                Intent i = new Intent(Edit_Property.this, Emi_Calculator.class);
                startActivity(i);
                finish();

            }
        });

        Linear_Feedback = (LinearLayout) findViewById(R.id.Linear_Feedback);
        Linear_Feedback.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                Intent i = new Intent(Edit_Property.this, Property_Feedback.class);
                startActivity(i);
                finish();

            }
        });

        Linear_Complaints = (LinearLayout) findViewById(R.id.Linear_Complaints);
        Linear_Complaints.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                Intent i = new Intent(Edit_Property.this, Property_Complaints.class);
                startActivity(i);
                finish();

            }
        });

        // Adding Tabs
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // The order of these tabs fixes page positions 0 to 5. The tab listener passes
        // tab.getPosition() straight to setCurrentItem, so reordering these lines changes which
        // page each label opens.
        tabLayout.addTab(tabLayout.newTab().setText("Project Information"));
        tabLayout.addTab(tabLayout.newTab().setText("Basic Details"));
        tabLayout.addTab(tabLayout.newTab().setText("Property Details"));
        tabLayout.addTab(tabLayout.newTab().setText("Layout"));
        tabLayout.addTab(tabLayout.newTab().setText("Property Features"));
        tabLayout.addTab(tabLayout.newTab().setText("Property Photos"));


        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // Scrollable mode lets all six labels fit on a narrow screen instead of being squeezed.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);


        // The adapter receives tabCount, which is 6 here, as the number of pages to create.
        adapter = new Edit_Property_Adapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        // Swiping the pager updates the selected tab here, and the listener below moves the pager
        // when a tab is tapped, keeping the two in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                viewPager.setCurrentItem(tab.getPosition());
                System.out.println("####Position======" + tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    /**
     * The params map is left empty, so the POST carries no form fields. The queue is created only
     * if none exists, and it is reused after that.
     */
    private void UpcomingEvent() {
        Map<String, String> params = new HashMap<String, String>();

        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);

        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://backend.example/app/web_services/notification.php", params, createRequestSuccessListenerUpcomingEvent(), createRequestErrorListenerUpcomingEvent());

        // The tag is the activity itself, which is what onDestroy passes to cancelAll.
        jsObjRequest.setTag(this);
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerUpcomingEvent() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; no dialog appears, and the first-run flag has already
                // been cleared.
                Log.i("##", "##" + error.toString());
            }
        };
    }

    /**
     * Each loop pass overwrites the same three fields, so only the last array element survives.
     * For example, with two products the dialog shows the second one. An empty array leaves the
     * fields unchanged, and the dialog still opens.
     */
    private Response.Listener<JSONObject> createRequestSuccessListenerUpcomingEvent() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##UpcomingEvent==" + data1);

                    for (int i = 0; i < data1.length(); i++) {

                        JSONObject jobj = data1.getJSONObject(i);

                        TXTheader = jobj.getString("abt_heading");
                        TXTtext = jobj.getString("abt_desc");
                        Images = jobj.getString("servicess_img");

                    }

                } catch (Exception e) {
                    // A missing "product" key or entry field returns before alertMessage1, so a
                    // reply that fails to parse shows no dialog.
                    System.out.println("Error in http connection " + e.toString());
                    return;
                }
                alertMessage1("");

            }


        };
    }

    /**
     * The msg argument is not read; the dialog's content comes from the fields filled by the
     * notice reply.
     */
    void alertMessage1(String msg) {

        final Dialog dialog = new Dialog(Edit_Property.this);
        // Back presses and outside taps do not close the dialog; only Img_Close or the close
        // button dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.homenotification);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
        TextView textheader = (TextView) dialog.findViewById(R.id.header);

        ImageView img = (ImageView) dialog.findViewById(R.id.img);
        img.setVisibility(View.VISIBLE);
        // Glide first shows a half-size thumbnail, then the full image. DiskCacheStrategy.ALL
        // keeps both the source and the resized copy on disk.
        Glide.with(Edit_Property.this).load(Images)
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);

        textheader.setText("" + TXTheader);
        text.setText(TXTtext);

        ImageView Img_Close = (ImageView) dialog.findViewById(R.id.Img_Close);

        Img_Close.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        Button dialogButton1 = (Button) dialog.findViewById(R.id.cancel);
        // The cancel button is hidden, so its listener below can only run if something makes it
        // visible again.
        dialogButton1.setVisibility(View.GONE);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();


            }
        });

        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();


            }
        });
        dialog.show();

    }

    /**
     * Back finishes this activity directly.
     */
    public void onBackPressed() {

        finish();

    }

    @Override
    protected void onDestroy() {
        // A notice that arrives after the screen is gone is dropped, not shown.
        if (requestQueue != null) {
            // cancelAll(this) matches the tag set in UpcomingEvent, and stop() then halts the
            // queue's dispatch threads.
            requestQueue.cancelAll(this);
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Yes finishes the activity, and No only closes the dialog.
     */
    void alertMessage12(String msg) {

        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(Edit_Property.this);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        finish();
                    }
                });

        myAlertDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });

        myAlertDialog.show();

    }

}
