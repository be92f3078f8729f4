/*
 * Shows a list of property FAQs fetched from a backend, under a row of links to sibling screens.
 * onCreate wires the link views, finds the list and then starts one POST request. The success
 * listener parses the reply into three parallel lists and hands them to Property_Faq_Adapter. The
 * error listener only closes the progress dialog and shows a toast. The progress dialog, the lists
 * and the request queue are fields shared between the request setup and the two listeners, so the
 * request must be built only after listview has been looked up.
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
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.Property_Faq_Adapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Faq_Property extends AppCompatActivity {
    ProgressDialog pDialog;
    /**
     * Built anew from the three lists below each time a reply arrives.
     */
    Property_Faq_Adapter adapter;

    /**
     * Parallel lists: index i in each list belongs to the same FAQ entry, and entries are added in
     * reply order.
     */
    ArrayList<String> Faq_Id_List = new ArrayList<String>();
    ArrayList<String> Faq_Question_List = new ArrayList<String>();
    ArrayList<String> Faq_Answer_List = new ArrayList<String>();
    ListView listview;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq__property);

        // Navigation row: each link opens another screen from this one.
        LinearLayout Linear_Shortlisted = (LinearLayout) this.findViewById(R.id.Linear_Shortlisted);
        LinearLayout Linear_News = (LinearLayout) this.findViewById(R.id.Linear_News);
        LinearLayout Linear_Articles = (LinearLayout) this.findViewById(R.id.Linear_Articles);
        LinearLayout Linear_Calculator = (LinearLayout) this.findViewById(R.id.Linear_Calculator);

        Linear_Shortlisted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Faq_Property.this,Short_List.class);
                startActivity(intent);
                // finish() removes this screen from the back stack, so pressing back from the
                // target does not return here.
                finish();
            }
        });

        Linear_News.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Faq_Property.this,News.class);
                startActivity(intent);
                finish();
            }
        });

        Linear_Articles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Faq_Property.this,Articles.class);
                startActivity(intent);
                finish();
            }
        });

        Linear_Calculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Faq_Property.this,Emi_Calculator.class);
                startActivity(intent);
                finish();
            }
        });

        LinearLayout Linear_Faq = (LinearLayout) this.findViewById(R.id.Linear_Faq);

        Linear_Faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new copy of this same screen and finishes the current one, which
                // reloads the FAQ list from the server.
                Intent intent=new Intent(Faq_Property.this,Faq_Property.class);
                startActivity(intent);
                finish();
            }
        });

        LinearLayout Linear_Feedback = (LinearLayout) this.findViewById(R.id.Linear_Feedback);

        Linear_Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Faq_Property.this,Property_Feedback.class);
                startActivity(intent);
                finish();
            }
        });

        LinearLayout Linear_Complaints = (LinearLayout) this.findViewById(R.id.Linear_Complaints);

        Linear_Complaints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Faq_Property.this,Property_Complaints.class);
                startActivity(intent);
                finish();
            }
        });

        LinearLayout Linear_Special_Offer = (LinearLayout) this.findViewById(R.id.Linear_Special_Offer);

        Linear_Special_Offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Faq_Property.this,Property_Offer.class);
                // Unlike the other links this one does not call finish(), so back returns to the
                // FAQ list.
                startActivity(intent);
            }
        });

        listview=(ListView)findViewById(R.id.listview);

        // Runs only after listview is set, because the request method clears its adapter.
        makeJsonGETCustomer3();
    }

    @Override
    protected void onDestroy() {
        // Null if onCreate never reached the request; stop() keeps queued work from running after
        // the screen is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void makeJsonGETCustomer3() {

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // Not cancelable, so the dialog stays until one of the two listeners dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();

        // Fresh lists keep a repeated call from appending to the rows of an earlier reply.
        Faq_Id_List = new ArrayList<String>();
        Faq_Question_List = new ArrayList<String>();
        Faq_Answer_List = new ArrayList<String>();

        // Empties the visible list while the request runs.
        listview.setAdapter(null);

        Map<String, String> params = new HashMap<String, String>();
        // Only parameter posted with the request.
        params.put("type","Realestate");

        // Kept in a field so onDestroy can stop it; each call of this method makes a new queue.
        requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://backend.example/app/web_services/new_faq_list.php?", params,
                createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Guarded so a dialog that is already gone is not dismissed again.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##", "##" + error.toString());
                Toast.makeText(Faq_Property.this, "Unable to load FAQs. Please try again.", Toast.LENGTH_SHORT).show();
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                try {
                    // Expects an array under "state"; each element must carry faq_id, faq_que and
                    // faq_ans as strings.
                    JSONArray data1 = response.getJSONArray("state");
                    System.out.print("##Product==" + data1);
                    // If the third element lacks faq_ans, getString throws there, the first two
                    // rows stay in the lists and the catch below ends the loop, so a partial list
                    // is still shown.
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
                    System.out.println("Error in http connection " + e.toString());
                }

                Log.i("##", "##" + response.toString());

                // Runs even after a parse failure, so an empty or partial list replaces the
                // cleared one.
                adapter = new Property_Faq_Adapter(Faq_Property.this, Faq_Id_List,Faq_Question_List,Faq_Answer_List);
                listview.setAdapter(adapter);
            }
        };
    }
}
