/*
 * Fetches the notification list from a web service and shows it in a ListView through
 * NotificationAdapter. onCreate wires the Home icon and calls UpcomingEvent, which shows a
 * blocking progress dialog, resets the five parallel lists and posts a request on a new Volley
 * queue. The success listener parses the response into those lists and installs a new adapter,
 * while the error listener only dismisses the dialog and logs. onDestroy stops the queue.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Notifications extends AppCompatActivity {

    ListView List_notifications;
    ProgressDialog pDialog;
    /**
     * These are parallel lists: the same index in each holds one notification's id, text, image
     * URL, link and description. Only the success listener fills them.
     */
    ArrayList<String> N_Id = new ArrayList<>();
    ArrayList<String> N_text = new ArrayList<>();
    ArrayList<String> N_Image = new ArrayList<>();
    ArrayList<String> N_Link = new ArrayList<>();
    ArrayList<String> N_Message = new ArrayList<>();
    NotificationAdapter adapter;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        ImageView Home=(ImageView)findViewById(R.id.Home);
        Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),NewDashboard.class);
                startActivity(i);
                finish();
            }
        });

        List_notifications =(ListView) findViewById(R.id.List_notifications);

            UpcomingEvent();

    }

    @Override
    protected void onDestroy() {
        // requestQueue is null only when UpcomingEvent never created it. Stopping the queue halts
        // its dispatchers once the screen is gone.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }



    // loads the notification list from the web service
    private void UpcomingEvent() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // The dialog cannot be cancelled, so it stays on screen until one of the two listeners
        // dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();

        // New lists are created instead of clearing the old ones, and the adapter is detached. As
        // a result, an adapter built from earlier lists never sees these lists change.
        N_Id = new ArrayList<>();
        N_text = new ArrayList<>();
        N_Image = new ArrayList<>();
        N_Link = new ArrayList<>();
        N_Message = new ArrayList<>();
        List_notifications.setAdapter(null);


        Map<String, String> params = new HashMap<>();

        requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://api.example/pazhipa/web_services/notification_list.php", params,
                createRequestSuccessListenerUpcomingEvent(), createRequestErrorListenerUpcomingEvent());

        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerUpcomingEvent() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On failure no adapter is set, so once the dialog closes the screen shows an
                // empty list.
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
                try {
                    // Expects an object that holds an array under "product_category". Each element
                    // needs all five nt_ keys, because getString throws when a key is missing.
                    JSONArray data1 = response.getJSONArray("product_category");

                    System.out.print("##UpcomingEvent=="+data1);

                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String Id = jobj.getString("nt_id");
                        String Name = jobj.getString("nt_text");
                        String Image = jobj.getString("nt_images");
                        String date = jobj.getString("nt_link");
                        String desc = jobj.getString("nt_desc");
                        N_Id.add(Id);
                        N_text.add(Name);
                        N_Image.add(Image);
                        N_Link.add(date);
                        N_Message.add(desc);
                    }

                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                Log.i("##", "##" + response.toString());

                // The adapter is built even after a parsing failure, so an empty or partial list
                // is still shown.
                adapter = new NotificationAdapter(Notifications.this, N_Id, N_text, N_Image, N_Link, N_Message);
                List_notifications.setAdapter(adapter);

            }
        };
    }

}
