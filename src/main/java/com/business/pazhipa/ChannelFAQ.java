/*
 * Fetches a FAQ list from a web service and shows it in a list view, next to tab buttons that open
 * other screens. onCreate wires the tabs, marks the FAQ tab and calls makeJsonGETCustomer3. That
 * method shows a blocking progress dialog, resets the three parallel lists and posts the request
 * through a queue kept on the activity. The success listener dismisses the dialog, appends each
 * entry's id, question and answer at matching indexes and hands the lists to a new Faq_Adapter.
 * onDestroy stops the queue so it no longer dispatches requests once the screen is gone.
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
import com.business.pazhipa.Adapter.Faq_Adapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelFAQ extends AppCompatActivity {
    Faq_Adapter adapter;
    ProgressDialog pDialog;
    /**
     * Parallel lists in which index i of each belongs to the same FAQ entry; makeJsonGETCustomer3
     * replaces all three on each fetch.
     */
    ArrayList<String> Faq_Id_List = new ArrayList<String>();
    ArrayList<String> Faq_Question_List = new ArrayList<String>();
    ArrayList<String> Faq_Answer_List = new ArrayList<String>();
    ListView list;
    /**
     * Created on the first fetch, reused by later ones, and set back to null in onDestroy.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_faq);
        LinearLayout Laylist = (LinearLayout) findViewById(R.id.Laylist);
        Laylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), ChannelVideoActivity.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout home = (LinearLayout) findViewById(R.id.Layhome);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout LayAddVideo = (LinearLayout) findViewById(R.id.LayAddVideo);
        LayAddVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), AddVideo.class);
                // Unlike the other tabs, this one does not finish, so Back from the add screen
                // returns to this list.
                startActivity(i);
            }
        });
        ImageView ImgFaq = (ImageView) findViewById(R.id.ImgFaq);
        ImgFaq.setImageResource(R.drawable.question2);
        TextView TxtFaq = (TextView) findViewById(R.id.TxtFaq);
        TxtFaq.setTextColor(Color.parseColor("#000000"));
        list = (ListView) findViewById(R.id.list);
        // The fetch runs only after list is assigned, because makeJsonGETCustomer3 clears its
        // adapter.
        makeJsonGETCustomer3();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }
    /**
     * Fresh lists on each call keep a repeat fetch from appending to earlier results. Clearing the
     * adapter leaves the view empty until the response arrives.
     */
    private void makeJsonGETCustomer3() {
        pDialog = new ProgressDialog(ChannelFAQ.this);
        pDialog.setMessage("Please wait...");
        // The user cannot dismiss the dialog; only the success or error listener closes it.
        pDialog.setCancelable(false);
        pDialog.show();
        Faq_Id_List = new ArrayList<String>();
        Faq_Question_List = new ArrayList<String>();
        Faq_Answer_List = new ArrayList<String>();
        list.setAdapter(null);
        Map<String, String> params = new HashMap<String, String>();
        // The fixed faq_type value is the only POST parameter sent.
        params.put("faq_type", "learn_wepunekar");
        // The request queue is built once per screen and stopped when the screen is destroyed.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(ChannelFAQ.this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://api.example/pazhipa/web_services/faq_list_v3.php?", params, createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog closes and the list stays empty, because the adapter was
                // cleared and none is set here; the error is only logged.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                try {
                    // The response must be an object whose "state" key holds an array of objects
                    // with faq_id, faq_que and faq_ans. Two elements, for example, give lists of
                    // size 2, with index 0 holding the first entry.
                    JSONArray data1 = response.getJSONArray("state");
                    System.out.print("##Product==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String Faq_Id = jobj.getString("faq_id");
                        String Faq_Question = jobj.getString("faq_que");
                        String Faq_Answer = jobj.getString("faq_ans");
                        Faq_Id_List.add(Faq_Id);
                        Faq_Question_List.add(Faq_Question);
                        Faq_Answer_List.add(Faq_Answer);
                    }
                } catch (Exception e) {
                    // A missing "state" key or field ends parsing here. Entries appended before
                    // the bad element are kept, so the list shows only those.
                    System.out.println("Error in http connection " + e.toString());
                }
                Log.i("##", "##" + response.toString());
                // The adapter is built even after a parse error, so the view shows whatever was
                // parsed, possibly nothing.
                adapter = new Faq_Adapter(ChannelFAQ.this, Faq_Id_List, Faq_Question_List, Faq_Answer_List);
                list.setAdapter(adapter);
            }
        };
    }
}
