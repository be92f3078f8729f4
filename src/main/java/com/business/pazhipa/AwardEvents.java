/*
 * Lists award events fetched from a server. onCreate wires the bottom bar, marks the events tab as
 * selected and calls UpcomingEvent. UpcomingEvent shows a non-cancelable progress dialog, resets
 * seven parallel lists and posts a request on a queue kept for the screen. The success listener
 * dismisses the dialog and appends each entry of the "product_category" array to the seven lists.
 * It then builds AwardEventADapter from those lists. The error listener only dismisses the dialog
 * and logs. onDestroy stops the queue when the screen goes away.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.AwardEventADapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AwardEvents extends AppCompatActivity {

    /**
     * Seven parallel lists: index i in every list describes the same event. They are handed to the
     * adapter together, so they must stay the same length.
     */
    ArrayList<String> EventID=new ArrayList<String>();
    ArrayList<String> EventName=new ArrayList<String>();
    ArrayList<String> EventDate=new ArrayList<String>();
    ArrayList<String> EventTime=new ArrayList<String>();
    ArrayList<String> EventAddress=new ArrayList<String>();
    ArrayList<String> EventDetails=new ArrayList<String>();
    ArrayList<String> EventImage=new ArrayList<String>();




    /**
     * Created in UpcomingEvent and dismissed by both listeners. The listeners therefore depend on
     * UpcomingEvent having run first.
     */
    ProgressDialog pDialog;
    ListView eventlist;
    AwardEventADapter awardEventADapter;
    RequestQueue requestQueue;

    @Override
    protected void onDestroy() {
        // The queue is created lazily in UpcomingEvent, so it can still be null here.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_events);


        LinearLayout faq= (LinearLayout) findViewById(R.id.Layfaq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getApplicationContext(),FAQAwards.class);
                startActivity(i);
            }
        });
        LinearLayout home= (LinearLayout) findViewById(R.id.Layhome);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplication(),NewDashboard.class);
                startActivity(i);
                finish();

            }
        });
        LinearLayout LayMyVote= (LinearLayout) findViewById(R.id.LayMyVote);
        LayMyVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),MyVoteList.class);
                startActivity(i);
            }
        });
        LinearLayout Lay_awards= (LinearLayout) findViewById(R.id.Lay_awards);
        Lay_awards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplication(),Awards.class);
                startActivity(i);
                finish();

            }
        });

        // Marks this tab as the current one by swapping in the events1 icon and turning its label
        // black.
        ImageView ImgYanaEvents =(ImageView)findViewById(R.id.ImgYanaEvents);
        ImgYanaEvents.setImageResource(R.drawable.events1);
        TextView TxtYanaEvents=(TextView)findViewById(R.id.TxtYanaEvents);
        TxtYanaEvents.setTextColor(Color.parseColor("#000000"));
        eventlist=(ListView)findViewById(R.id.eventlist);

        UpcomingEvent();
    }

    /**
     * Runs once from onCreate. The dialog stays up until one of the two listeners dismisses it.
     */
    private void UpcomingEvent() {
        pDialog = new ProgressDialog(AwardEvents.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();


        // Fresh lists are built on each call so results are not appended to an earlier fetch. The
        // success listener then fills these new instances.
        EventID=new ArrayList<String>();
        EventName=new ArrayList<String>();
        EventDate=new ArrayList<String>();
        EventTime=new ArrayList<String>();
        EventAddress=new ArrayList<String>();
        EventDetails=new ArrayList<String>();
        EventImage=new ArrayList<String>();

        // Clears any earlier rows while the request is pending.
        eventlist.setAdapter(null);

        Map<String, String> params = new HashMap<String, String>();
        // One request queue is kept for the screen, and the POST carries an empty parameter map.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        // CustomRequest delivers the body as a JSONObject to the success listener created below.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,"http://backend.example/pazhipa/web_services/award_event_list.php",params,

                createRequestSuccessListenerUpcomingEvent(), createRequestErrorListenerUpcomingEvent() );
        requestQueue.add(jsObjRequest);

    }

    private Response.ErrorListener createRequestErrorListenerUpcomingEvent() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The isShowing check lets this run even if the dialog has already been closed.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##","##"+error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerUpcomingEvent() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is dismissed before parsing, so it closes even when parsing fails.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                try {
                    // For each entry, all seven getString calls run before any add. A missing
                    // field therefore ends the loop without leaving the lists at different
                    // lengths. For example, with three entries where the second lacks "sa_desc",
                    // each list ends up with one item.
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##UpcomingEvent=="+data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String Id = jobj.getString("sa_id");
                        String Name = jobj.getString("sa_name");
                        String Image = jobj.getString("bt_image");
                        String date = jobj.getString("sa_date");
                        String time = jobj.getString("sa_time");
                        String Address = jobj.getString("sa_location");
                        String DEtails = jobj.getString("sa_desc");

                        EventID.add(Id);
                        EventName.add(Name);
                        EventImage.add(Image);
                        EventDate.add(date);
                        EventTime.add(time);
                        EventAddress.add(Address);
                        EventDetails.add(DEtails);

                    }

                } catch (Exception e) {
                    // A parse failure is only printed. Entries read before it stay in the lists.
                    System.out.println("Error in http connection " + e.toString());
                }
                Log.i("##","##"+response.toString());

                // The adapter is built even after an empty array or a parse error, so the list
                // shows whatever was read, possibly nothing.
                awardEventADapter=new AwardEventADapter(AwardEvents.this,EventID,EventName,EventDate,
                        EventTime,EventAddress,EventDetails,EventImage);
                eventlist.setAdapter(awardEventADapter);


            }
        };
    }
}
