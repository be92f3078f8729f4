/*
 * Shows the winners of one award. onCreate reads the award id from the launching Intent under
 * "ID", and UpcomingEvent posts it to the winner-list service while a blocking progress dialog is
 * shown. The success listener parses each entry of "product_category" into seven parallel lists,
 * where index i in every list describes the same winner, and hands them to AwardWinnerListAdapter.
 * The error listener only dismisses the dialog and logs. The bottom-bar layouts open other screens
 * and finish this one, and onDestroy stops and drops the shared request queue.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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

public class AwardWinners extends AppCompatActivity {
    /**
     * Parallel lists filled together by the success listener; adapter row i reads element i from
     * each, so they must always be appended together.
     */
    ArrayList<String> A_Id = new ArrayList<String>();
    ArrayList<String> A_Name = new ArrayList<String>();
    ArrayList<String> A_Image = new ArrayList<String>();
    ArrayList<String> A_votes = new ArrayList<String>();
    ArrayList<String> A_category = new ArrayList<String>();
    ArrayList<String> A_AwardName = new ArrayList<String>();
    ArrayList<String> A_AwardRank = new ArrayList<String>();
    ListView AwardList;
    String ID;
    ProgressDialog pDialog;
    AwardWinnerListAdapter adapter;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_winners);

        AwardList = findViewById(R.id.AwardList);

        Intent intent = getIntent();
        // Null if the caller put no "ID" extra; the value is sent unchanged as the award_id
        // parameter.
        ID = intent.getStringExtra("ID");

        // Only starts an asynchronous request; the response is delivered later on the main thread,
        // after the click listeners below are set.
        UpcomingEvent();

        LinearLayout Lay_awards = findViewById(R.id.Lay_awards);
        Lay_awards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), Awards.class);
                startActivity(i);
                // finish removes this screen from the back stack, so Back from the opened screen
                // does not return here; the other bottom-bar buttons do the same.
                finish();

            }
        });
        LinearLayout faq = findViewById(R.id.Layfaq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), FAQAwards.class);
                startActivity(i);
                finish();

            }
        });

        LinearLayout home = findViewById(R.id.Layhome);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout LayMyVote = findViewById(R.id.LayMyVote);
        LayMyVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), MyVoteList.class);
                startActivity(i);
                finish();
            }
        });

    }

    /**
     * Resets the result lists to fresh empty ones and clears the adapter before posting, so a
     * repeated call does not append to rows from an earlier response.
     */
    private void UpcomingEvent() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        // Not cancelable, so the screen stays blocked until one of the two listeners dismisses it.
        pDialog.show();

        A_Id = new ArrayList<String>();
        A_Name = new ArrayList<String>();
        A_Image = new ArrayList<String>();
        A_votes = new ArrayList<String>();
        A_category = new ArrayList<String>();
        A_AwardName = new ArrayList<String>();
        A_AwardRank = new ArrayList<String>();
        AwardList.setAdapter(null);

        Map<String, String> params = new HashMap<String, String>();
        params.put("award_id", ID);
        // Created lazily and set back to null in onDestroy, so a call after destruction would
        // build a new queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://api.example/app/web_services/award_winner_list.php", params,
                createRequestSuccessListenerUpcomingEvent(), createRequestErrorListenerUpcomingEvent());
        requestQueue.add(jsObjRequest);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stopping halts the queue's dispatch threads, so queued requests are no longer
            // processed.
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    private Response.ErrorListener createRequestErrorListenerUpcomingEvent() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The isShowing guard makes the dismiss harmless if the dialog was already closed.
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
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##UpcomingEvent==" + data1);
                    // Each entry must carry all seven keys; getString throws on a missing one and
                    // the catch ends the loop, keeping rows parsed before it. Because the adds
                    // come after all reads, the lists keep equal length.
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String Id = jobj.getString("aw_id");
                        String Name = jobj.getString("au_name");
                        String Image = jobj.getString("nomini_photo");
                        String date = jobj.getString("aw_date");
                        String Category = jobj.getString("c_name");
                        String AwardName = jobj.getString("award_name");
                        String A_AwardRank1 = jobj.getString("aw_rank");


                        A_Id.add(Id);
                        A_Name.add(Name);
                        A_Image.add(Image);
                        // A_votes receives the aw_date value, so the adapter's votes column shows
                        // that date string.
                        A_votes.add(date);
                        A_category.add(Category);
                        A_AwardName.add(AwardName);
                        A_AwardRank.add(A_AwardRank1);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                Log.i("##", "##" + response.toString());
                // Built even after a parse error, so a partial or empty list is still shown; a
                // failure at the third entry, for example, leaves two rows.
                adapter = new AwardWinnerListAdapter(AwardWinners.this, A_Id, A_Name, A_Image, A_votes, A_category, A_AwardName, A_AwardRank);
                AwardList.setAdapter(adapter);
            }
        };
    }
}
