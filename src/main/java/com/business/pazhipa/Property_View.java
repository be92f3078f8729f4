/*
 * Main screen that wires a side navigation drawer, a row of tiles that open other screens, a
 * WhatsApp contact button and a three-tab Buy/Sell/Rent pager. On the first run recorded in
 * default shared preferences, it posts one request through a lazily created Volley queue. The last
 * entry of the returned "product" array is copied into three fields, and those fields fill a
 * notification dialog that can't be cancelled by back or outside touches. Tab taps and page swipes
 * are kept in step by two listeners, and each selection restyles all three custom tab views.
 * Requests are tagged with the activity, so onDestroy can cancel them before stopping the queue,
 * and the back key asks for confirmation before finishing.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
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
import com.business.pazhipa.Adapter.Property_View_Adapter;
import com.business.pazhipa.config.CustomRequest;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Property_View extends AppCompatActivity {
   final int[] ICONS = new int[]{R.drawable.buy1,R.drawable.sell, R.drawable.rent};
    Toolbar toolbar;
    LinearLayout Linear_Special_Offer,Linear_Faq,Linear_Navigation,Linear_Shortlisted,Linear_News,Linear_Articles;
    LinearLayout Linear_Calculator,Linear_Feedback,Linear_Complaints;
    /**
     * Written by the success listener from the response's last array entry and read later by
     * alertMessage1. They stay null until a response with at least one entry has been parsed.
     */
    String TXTheader,TXTtext,Images;
    Property_View_Adapter adapter;
    /**
     * Tab containers, labels and icons are kept as fields so the selection listener can restyle
     * every tab, not only the selected one.
     */
    LinearLayout Linear_Tab1,Linear_Tab2,Linear_Tab3;
    TextView tabOne,tabtwo,tabthree;
    ImageView Img1,Img2,Img3,Img_Edit;
    AppNavigationDrawer1 navigationDrawer1;
    SharedPreferences sharedPreferences1;
    SharedPreferences.Editor editor;
    /**
     * Created on first use in UpcomingEvent. It stays null when no request was ever queued, and
     * onDestroy checks for that.
     */
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property__view);
        // The cast assumes the layout's drawer_fragment is an AppNavigationDrawer1. setUp must run
        // before the navigation tile below calls openDrawer on it.
        navigationDrawer1 = (AppNavigationDrawer1)getSupportFragmentManager().findFragmentById(R.id.drawer_fragment);
        navigationDrawer1.setUp(R.id.drawer_fragment, (DrawerLayout)findViewById(R.id.drawer_layout), toolbar);

        Linear_Navigation = (LinearLayout) findViewById(R.id.Linear_Navigation);
        Linear_Navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                navigationDrawer1.openDrawer(Gravity.LEFT);
            }
        });
        sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(this);
        System.out.println("#####sharedPreferences1====="+sharedPreferences1.getAll());
        // Show the notification popup only on the first launch
        if (sharedPreferences1.getBoolean("isFirstRun", true)) {
            UpcomingEvent();
            // The flag is written as soon as the request is queued, not when it succeeds. A failed
            // or cancelled request is therefore not retried on a later launch.
            sharedPreferences1.edit().putBoolean("isFirstRun", false).apply();
        }
        Linear_Shortlisted = (LinearLayout) findViewById(R.id.Linear_Shortlisted);
        Linear_News = (LinearLayout) findViewById(R.id.Linear_News);
        Linear_Articles = (LinearLayout) findViewById(R.id.Linear_Articles);

        Linear_Calculator = (LinearLayout) findViewById(R.id.Linear_Calculator);
        Linear_Faq = (LinearLayout) findViewById(R.id.Linear_Faq);


        Linear_Special_Offer = (LinearLayout) findViewById(R.id.Linear_Special_Offer);
        Linear_Special_Offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish is not called here, so this screen stays in the back stack and back from
                // the offer screen returns to it.
                Intent intent = new Intent(Property_View.this,Property_Offer.class);
                startActivity(intent);
            }
        });

        // This tile and every tile after it finish this screen after starting the target. Back
        // from those screens does not come back here.
        Linear_Faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Property_View.this,Faq_Property.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Shortlisted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Property_View.this,Short_List.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_News.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Property_View.this,News.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Articles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Property_View.this,Articles.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Calculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Property_View.this,Emi_Calculator.class);
                startActivity(intent);
                finish();
            }
        });

        Linear_Feedback = (LinearLayout) findViewById(R.id.Linear_Feedback);
        Linear_Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Property_View.this,Property_Feedback.class);
                startActivity(intent);
                finish();
            }
        });

        Linear_Complaints = (LinearLayout) findViewById(R.id.Linear_Complaints);
        Linear_Complaints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Property_View.this,Property_Complaints.class);
                startActivity(intent);
                finish();
            }
        });


        Img_Edit = (ImageView) findViewById(R.id.Img_Edit);
        Img_Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds an ACTION_VIEW intent for a WhatsApp send link whose text is the
                // prefilled message, URL-encoded as UTF-8.
                final PackageManager pm = getPackageManager();
                String smsContent = "Hello EXAMPLEHOMES TEAM, I Would like to Share my current Requirements with You. Please contact me ASAP. Thank you.";
                Intent i = new Intent(Intent.ACTION_VIEW);

                try {
                    // Opens a WhatsApp chat with the prefilled message
                    final String url = "https://api.whatsapp.com/send?phone="
                            + "91 5550100000"
                            + "&text=" + URLEncoder.encode(smsContent, "UTF-8");
                    // Pinning the package limits the link to that one app. resolveActivity returns
                    // null when nothing can handle it, and then the tap does nothing.
                    i.setPackage("com.whatsapp");
                    i.setData(Uri.parse(url));
                    if (i.resolveActivity(pm) != null) {
                        startActivity(i);
                    }
                } catch (Exception e) {
                    // Catches the checked exception declared by URLEncoder.encode and anything
                    // thrown by startActivity. A failure is only printed, and the user sees no
                    // message.
                    e.printStackTrace();
                }
            }
        });


        // Each tab is a separately inflated customtab view, and its container, label and icon are
        // stored in the fields above.
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        View view11 = getLayoutInflater().inflate(R.layout.customtab, null);
        Linear_Tab1 = (LinearLayout) view11.findViewById(R.id.Linear_Tab);
        tabOne = (TextView) view11.findViewById(R.id.Txt_Tablabel);
        tabOne.setText("Buy");
        // TabLayout selects the first tab added, but the selection listener is attached later and
        // does not fire for it. So the first tab's white text and buy1 icon are set here by hand.
        tabOne.setTextColor(Color.parseColor("#ffffff"));
        Img1 = (ImageView) view11.findViewById(R.id.icon);
        Img1.setBackgroundResource(R.drawable.buy1);
        tabLayout.addTab(tabLayout.newTab().setCustomView(view11));


        View view1 = getLayoutInflater().inflate(R.layout.customtab, null);
        Linear_Tab2 = (LinearLayout) view1.findViewById(R.id.Linear_Tab);
        tabtwo = (TextView) view1.findViewById(R.id.Txt_Tablabel);
        tabtwo.setText("Sell");
        Img2 = (ImageView) view1.findViewById(R.id.icon);
        Img2.setBackgroundResource(R.drawable.sell);
        tabLayout.addTab(tabLayout.newTab().setCustomView(view1));

        View view2 = getLayoutInflater().inflate(R.layout.customtab, null);
        Linear_Tab3= (LinearLayout) view2.findViewById(R.id.Linear_Tab);
        tabthree = (TextView) view2.findViewById(R.id.Txt_Tablabel);
        tabthree.setText("Rent");
        Img3 = (ImageView) view2.findViewById(R.id.icon);
        Img3.setBackgroundResource(R.drawable.rent);
        tabLayout.addTab(tabLayout.newTab().setCustomView(view2));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The tab count, three at this point, is passed so the adapter's pages match the tabs one
        // for one.
        adapter = new Property_View_Adapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swipes move the tab indicator, and the listener below moves the pager on taps, so the
        // two stay in step in both directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Every selection restyles all three tabs. The selected tab gets the green background,
        // white text and its 1-suffixed icon; the other two get a white background, green text and
        // their plain icons.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                System.out.println("####Position======"+tab.getPosition());
                if (tab.getPosition()==0){
                    Linear_Tab1.setBackgroundColor(Color.parseColor("#a8cf44"));
                    Linear_Tab2.setBackgroundColor(Color.parseColor("#ffffff"));
                    Linear_Tab3.setBackgroundColor(Color.parseColor("#ffffff"));

                    tabOne.setTextColor(Color.parseColor("#ffffff"));
                    tabtwo.setTextColor(Color.parseColor("#a8cf44"));
                    tabthree.setTextColor(Color.parseColor("#a8cf44"));

                    Img1.setBackgroundResource(R.drawable.buy1);
                    Img2.setBackgroundResource(R.drawable.sell);
                    Img3.setBackgroundResource(R.drawable.rent);

                }
                else if (tab.getPosition()==1){
                    Linear_Tab2.setBackgroundColor(Color.parseColor("#a8cf44"));
                    Linear_Tab1.setBackgroundColor(Color.parseColor("#ffffff"));
                    Linear_Tab3.setBackgroundColor(Color.parseColor("#ffffff"));
                    tabOne.setTextColor(Color.parseColor("#a8cf44"));
                    tabtwo.setTextColor(Color.parseColor("#ffffff"));
                    tabthree.setTextColor(Color.parseColor("#a8cf44"));
                    // Tab one switches from buy1 back to buy here, because only the selected tab
                    // shows its 1-suffixed drawable.
                    Img1.setBackgroundResource(R.drawable.buy);
                    Img2.setBackgroundResource(R.drawable.sell1);
                    Img3.setBackgroundResource(R.drawable.rent);
                }
                else {
                    Linear_Tab3.setBackgroundColor(Color.parseColor("#a8cf44"));
                    Linear_Tab2.setBackgroundColor(Color.parseColor("#ffffff"));
                    Linear_Tab1.setBackgroundColor(Color.parseColor("#ffffff"));
                    tabOne.setTextColor(Color.parseColor("#a8cf44"));
                    tabtwo.setTextColor(Color.parseColor("#a8cf44"));
                    tabthree.setTextColor(Color.parseColor("#ffffff"));
                    Img1.setBackgroundResource(R.drawable.buy);
                    Img2.setBackgroundResource(R.drawable.sell);
                    Img3.setBackgroundResource(R.drawable.rent1);
                }
            }

            // Nothing is needed on unselect or reselect, because onTabSelected already restyles
            // every tab.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Posts an empty parameter map to the notification endpoint. Volley delivers the reply on the
     * main thread to one of the two listeners built below.
     */
    private void UpcomingEvent() {
        Map<String, String> params = new HashMap<String, String>();
        // One queue per screen, its request cancelled and the queue stopped in onDestroy.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://api.example/pazhipa/web_services/notification.php", params,
                createRequestSuccessListenerUpcomingEvent(),createRequestErrorListenerUpcomingEvent());

    // Tagging the request with the activity lets cancelAll(this) in onDestroy match exactly the
    // requests this screen queued.
    jsObjRequest.setTag(this);
    requestQueue.add(jsObjRequest);
}
    /**
     * Network and response errors are only logged. No dialog appears, and since the first-run flag
     * is already cleared, the notice is not requested again.
     */
    private Response.ErrorListener createRequestErrorListenerUpcomingEvent() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
            }
        };
    }
    /**
     * Parses the "product" array into the shared fields, then opens the dialog only if no
     * exception was thrown.
     */
    private Response.Listener<JSONObject> createRequestSuccessListenerUpcomingEvent() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray data2 = response.getJSONArray("product");
                    System.out.print("##UpcomingEvent==" + data2);
                    // Each iteration overwrites the same three fields, so the last entry wins:
                    // with three entries, the dialog shows index 2. An empty array leaves the
                    // fields unchanged, and the dialog still opens.
                    for(int i = 0; i < data2.length(); i++) {
                        JSONObject jobj = data2.getJSONObject(i);
                        // getString throws when a key is missing. Control then jumps to the catch
                        // and the dialog is skipped, even if earlier entries had already filled
                        // the fields.
                        TXTheader=jobj.getString("abt_heading");
                        TXTtext=jobj.getString("abt_desc");
                        Images=jobj.getString("servicess_img");

                    }
                }
                catch(Exception e)
                {
                    System.out.println("Error in http connection "+e.toString());
                    return;}
                // Runs only when parsing succeeded, using whatever values the fields last held.
                alertMessage1("");

            }
        };
    }

    /**
     * Builds and shows the notification dialog from TXTheader, TXTtext and Images, the fields most
     * recently set by the success listener.
     */
    void alertMessage1(String msg) {
        final Dialog dialog = new Dialog(Property_View.this);
        // Not cancelable, so the back key and outside touches leave it open. Only the close icon
        // and the close button dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.homenotification);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows
        // around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
        TextView textheader = (TextView) dialog.findViewById(R.id.header);
        ImageView img=(ImageView) dialog.findViewById(R.id.img);
        img.setVisibility(View.VISIBLE);
        // Glide loads the Images URL, first showing a thumbnail at half size, then cross-fades to
        // the full image. DiskCacheStrategy.ALL caches both the source and the resized result on
        // disk.
        Glide
                .with(this)
                .load(Images)

                .thumbnail(0.5f).crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);
        textheader.setText(""+TXTheader);

        text.setText(TXTtext);

        final ImageView Img_Close = (ImageView) dialog.findViewById(R.id.Img_Close);
        Img_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        Button dialogButton1 = (Button) dialog.findViewById(R.id.cancel);
        // The cancel button is hidden, so the dismiss listener attached to it below only matters
        // if it is shown again.
        dialogButton1.setVisibility(View.GONE);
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
    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with a confirmation dialog, so the activity ends
        // only when Yes is chosen.
        alertMessage12("Are you sure, You want to leave the application.?");
    }
    @Override
    protected void onDestroy() {
        // A notice that arrives after the screen is gone is dropped, not shown.
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
            // stop ends the queue's dispatcher threads after the pending requests have been
            // cancelled. A stopped queue can't serve later requests.
            requestQueue.stop();
        }
        super.onDestroy();
    }
    void alertMessage12(String msg)
    {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage(""+msg);
        myAlertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Yes closes this activity. The No handler is empty because an AlertDialog
                        // dismisses itself after any button is clicked.
                        finish();
                    }});

        myAlertDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {


                    }});

        myAlertDialog.show();
    }

}
