/*
 * Lists the club events the signed-in user marked as interesting. onCreate takes the user id from
 * the local employee table, wires the bottom navigation and calls InterestedEvent, which posts
 * that id through a Volley queue behind a blocking progress dialog. The success listener fills six
 * parallel event lists from the "product" array and binds them to the ListView. onDestroy cancels
 * pending requests and stops the queue.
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
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.InterestedEventAdapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InterestedEvents extends AppCompatActivity {

    ProgressDialog pDialog;
    String fk_au_id;
    ListView listview;
    InterestedEventAdapter adapter;

    /**
     * Parallel lists: index i in each refers to the same event. They stay aligned because one loop
     * step appends to all six.
     */
    ArrayList<String> EventId = new ArrayList<String>();
    ArrayList<String> EventName = new ArrayList<String>();
    ArrayList<String> EventDate = new ArrayList<String>();
    ArrayList<String> EventTime = new ArrayList<String>();
    ArrayList<String> EventAddress = new ArrayList<String>();
    ArrayList<String> EventImage = new ArrayList<String>();

    SQLiteAdapter dbhelper;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interested_events);


        // The loop leaves fk_au_id holding the id from the last stored row. With no rows it stays
        // null and is put into the request unchanged.
        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        for (int i = 0; i < userdata.size(); i++) {
            fk_au_id = userdata.get(i).getEMPID();
            System.out.println("Status=="+fk_au_id);

        }
        // Closed right after reading; the id is kept in the field for the request.
        dbhelper.close();


        listview = (ListView) findViewById(R.id.listview);

        LinearLayout home=(LinearLayout) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each navigation tab starts its screen and finishes this one, so this screen is
                // not left underneath on the back stack.
                Intent i = new Intent(getApplication(),NewDashboard.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout faq=(LinearLayout) findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(),FAQHub.class);
                startActivity(i);
                finish();
            }
        });

        // Marks the current tab as selected, with its own icon and a black label.
        ImageView Img_myevent= (ImageView)findViewById(R.id.Img_myevent);
        Img_myevent.setImageResource(R.drawable.intereted);
        TextView Txt_myevent= (TextView)findViewById(R.id.Txt_myevent);
        Txt_myevent.setTextColor(Color.parseColor("#000000"));

        LinearLayout uevent=(LinearLayout) findViewById(R.id.uevent);
        uevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(),ClubUpcomingEvents.class);
                startActivity(i);
                finish();
            }
        });


        InterestedEvent();
    }

    private void InterestedEvent() {

        // Non-cancelable, so the screen stays blocked until one of the listeners dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // Reset so a repeated call does not append to earlier results; the success listener adds
        // into these new lists.
        EventId = new ArrayList<String>();
        EventName = new ArrayList<String>();
        EventDate = new ArrayList<String>();
        EventTime = new ArrayList<String>();
        EventAddress = new ArrayList<String>();
        EventImage = new ArrayList<String>();


        // Clears old rows while the request is in flight.
        listview.setAdapter(null);


        Map<String, String> params = new HashMap<String, String>();


        params.put("au_id", fk_au_id);


        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://services.example/app/web_services/intrested_clubevent.php?", params,
                createRequestSuccessListenerUpcomingEvent(), createRequestErrorListenerUpcomingEvent());


        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerUpcomingEvent() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                // On failure the list stays empty, since the adapter was cleared before sending.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());

            }
        };
    }


    private Response.Listener<JSONObject> createRequestSuccessListenerUpcomingEvent() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {


                if (pDialog.isShowing())
                    pDialog.dismiss();

                // A missing array or key throws into the catch, which shows a toast. Events parsed
                // before that point are kept. All six values are read before any add, so the lists
                // stay aligned.
                try {
                    JSONArray data1 = response.getJSONArray("product");

                    System.out.print("##InterestedEvent==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);

                        String Id = jobj.getString("cev_id");
                        String Name = jobj.getString("servicess_name");
                        String Image = jobj.getString("servicess_img");
                        // The nl_date_time value fills EventDate, while ce_time fills EventTime.
                        String date = jobj.getString("nl_date_time");
                        String time = jobj.getString("ce_time");
                        String address = jobj.getString("ce_address");

                        EventId.add(Id);
                        EventName.add(Name);
                        EventImage.add(Image);
                        EventDate.add(date);
                        EventTime.add(time);
                        EventAddress.add(address);

                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                    Toast.makeText(InterestedEvents.this, "Unable to load events", Toast.LENGTH_SHORT).show();
                }

                Log.i("##", "##" + response.toString());

                // Bound even after a parse error, showing whatever was read. The argument order
                // here (date, time, address, image) differs from the add order above, but the
                // indices match.
                adapter = new InterestedEventAdapter(InterestedEvents.this, EventId, EventName, EventDate, EventTime, EventAddress, EventImage);
                listview.setAdapter(adapter);


            }
        };
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // A filter that accepts every request cancels all pending ones, so Volley delivers no
            // response to listeners that touch this destroyed activity's dialog and list. stop
            // then halts the dispatchers, and the field is cleared.
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }
}
