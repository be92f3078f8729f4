/*
 * Lists club events. onCreate highlights the upcoming-events tab, wires the menu, reads the user
 * ID from the local SQLite employee table into fk_au_id, then calls UpcomingEvent(). That method
 * clears the list, shows a progress dialog and posts an empty parameter map through a lazily
 * created Volley queue. The success listener splits each element of the response's
 * "product_category" array into seven parallel string lists and binds them through an
 * UpcomingEventListAdapter. Either listener dismisses the dialog, and onDestroy stops the queue.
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

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.UpcomingEventListAdapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClubUpcomingEvents extends AppCompatActivity {

    ProgressDialog pDialog;
    ListView listview;
    UpcomingEventListAdapter adapter;
    /**
     * Parallel lists: the same index in each belongs to one event, so they grow together.
     */
    ArrayList<String> EventId = new ArrayList<>();
    ArrayList<String> EventName = new ArrayList<>();
    ArrayList<String> EventDate = new ArrayList<>();
    ArrayList<String> EventTime = new ArrayList<>();
    ArrayList<String> EventAddress = new ArrayList<>();
    ArrayList<String> EventImage = new ArrayList<>();
    ArrayList<String> EventDesc = new ArrayList<>();

    //***************DATABASE**************//
    SQLiteAdapter dbhelper;
    /**
     * Holds the EMPID of the last row in the local employee table; null when the table is empty.
     */
    String fk_au_id;
    /**
     * Created on the first UpcomingEvent() call and stopped in onDestroy.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_upcoming_events);

        ImageView Img_uevent=(ImageView)findViewById(R.id.Img_uevent);
        Img_uevent.setImageResource(R.drawable.upcomingevent);
        TextView Txt_uevent=(TextView)findViewById(R.id.Txt_uevent);
        Txt_uevent.setTextColor(Color.parseColor("#000000"));

        LinearLayout myevent=(LinearLayout)findViewById(R.id.myevent);
        // Unlike home and faq, this entry does not finish the activity, so Back returns here.
        myevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplication(),InterestedEvents.class);
                startActivity(i);
            }
        });
        LinearLayout home=(LinearLayout)findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplication(),NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout faq=(LinearLayout)findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplication(),FAQHub.class);
                startActivity(i);
                finish();
            }
        });


        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();

        // Each pass overwrites fk_au_id, so the last row's ID is the one kept.
        for (int i= 0; i < userdata.size(); i++) {

            fk_au_id = userdata.get(i).getEMPID();
            System.out.println("Status==" + fk_au_id);

        }
        // Closing after the loop is fine because the rows are already copied into userdata.
        dbhelper.close();

        listview=(ListView)findViewById(R.id.listview);
        UpcomingEvent();

    }

    @Override
    protected void onDestroy() {
        // The queue is only created inside UpcomingEvent(), so it may still be null.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void UpcomingEvent() {
        pDialog=new ProgressDialog(ClubUpcomingEvents.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // New lists each call, so reloading never appends to rows from an earlier response.
        EventId = new ArrayList<>();
        EventName= new ArrayList<>();
        EventDate= new ArrayList<>();
        EventTime= new ArrayList<>();
        EventAddress= new ArrayList<>();
        EventImage= new ArrayList<>();
        EventDesc= new ArrayList<>();

        // Clears the old rows while the request is in flight.
        listview.setAdapter(null);

        // Left empty, so the request posts no fields.
        Map<String, String> params = new HashMap<String,String>();

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ClubUpcomingEvents.this);
        }
        CustomRequest jsObjRequest = new CustomRequest(com.android.volley.Request.Method.POST, "http://api.example/pazhipa/web_services/club_event_list.php", params,createRequestSuccessListenerUpcomingEvent(), createRequestErrorListenerUpcomingEvent());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerUpcomingEvent() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is not cancelable, so this listener or the success one must close it.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##", "##" + error.toString());
            }

        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerUpcomingEvent() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                try {
                    // A missing or non-array "product_category" throws straight to the catch,
                    // leaving every list empty.
                    JSONArray data1=response.getJSONArray("product_category");

                    System.out.print("##UpcomingEvent=="+data1);

                    // If a field is missing in row 3, rows 0 to 2 are kept and the loop stops
                    // there.
                    for(int i=0;i<data1.length();i++)
                    {
                        JSONObject jobj=data1.getJSONObject(i);
                        String Id = jobj.getString("ce_id");
                        String Name = jobj.getString("ce_name");
                        String Image = jobj.getString("ce_img");
                        String date= jobj.getString("ce_date");
                        String time= jobj.getString("ce_time");
                        String address= jobj.getString("ce_address");
                        String desc= jobj.getString("ce_details");

                        EventId.add(Id);
                        EventName.add(Name);
                        EventImage.add(Image);
                        EventDate.add(date);
                        EventTime.add(time);
                        EventAddress.add(address);
                        EventDesc.add(desc);
                    }
                } catch (Exception e)
                {
                    // Catches any exception, not only JSON ones; execution still goes on to bind
                    // the adapter.
                    System.out.println("Error in http connection " + e.toString());
                }
                Log.i("##", "##" + response.toString());
                // Argument order is id, name, date, time, address, image, desc, which differs from
                // the order the fields are read; it has to match the adapter's constructor.
                adapter=new UpcomingEventListAdapter(ClubUpcomingEvents.this,EventId,EventName,EventDate,EventTime,EventAddress,EventImage,EventDesc);
                listview.setAdapter(adapter);
            }
        };
    }
}
