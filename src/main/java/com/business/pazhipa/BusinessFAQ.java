/*
 * Shows a list of business FAQ entries fetched from a web service, under a bottom navigation bar
 * whose tabs each open another screen and finish this one. onCreate wires the tabs, highlights the
 * FAQ tab, then calls makeJsonGETCustomer3, which shows a blocking progress dialog, resets the
 * three parallel lists and posts the request. The success listener fills the id, question and
 * answer lists in step, index by index, and hands them to Faq_Adapter, while the error listener
 * only closes the dialog and logs. The request queue is created once per instance and released in
 * onDestroy.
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

import com.android.volley.Request.Method;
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

public class BusinessFAQ extends AppCompatActivity {
    ProgressDialog pDialog;
    ListView faqlist;
    /**
     * Three parallel lists: position i in each belongs to the same FAQ row, so they must always be
     * appended together and in this order.
     */
    ArrayList<String> Faq_Id_List=new ArrayList<>();
    ArrayList<String> Faq_Question_List=new ArrayList<>();
    ArrayList<String> Faq_Answer_List=new ArrayList<>();
    Faq_Adapter adapter;
    /**
     * Created lazily by the first request, then stopped and set to null in onDestroy, so any later
     * call would build a fresh one.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_faq);

        LinearLayout LayMyBrand = (LinearLayout)findViewById(R.id.LayMyBrand);
        // Each tab starts its target screen and then calls finish(), so this screen is removed
        // rather than left in the back stack under the new one.
        LayMyBrand.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), MyBusinessBrand.class);

                startActivity(i);


                // close this activity

                finish();

            }
        });
        LinearLayout Layfaq = (LinearLayout)findViewById(R.id.Layfaq);
        // Tapping the FAQ tab here starts a new instance of this same screen and finishes the
        // current one, which reloads the list from the server.
        Layfaq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), BusinessFAQ.class);

                startActivity(i);


                // close this activity

                finish();

            }
        });
        LinearLayout Layhome = (LinearLayout)findViewById(R.id.Layhome);
        Layhome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), NewDashboard.class);

                startActivity(i);


                // close this activity

                finish();

            }
        });
        LinearLayout LayRequested = (LinearLayout)findViewById(R.id.LayRequested);
        LayRequested.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), BusinessRequested.class);

                startActivity(i);


                // close this activity

                finish();

            }
        });
        LinearLayout Layfran = (LinearLayout)findViewById(R.id.Layfran);
        Layfran.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplication(), BusinessBrand.class);
                startActivity(i);
                finish();
            }
        });
        // Marks FAQ as the current tab by swapping its icon and turning its label black.
        ImageView ImgFaq = (ImageView)findViewById(R.id.ImgFaq);
        ImgFaq.setImageResource(R.drawable.question2);
        TextView  TxtFaq = (TextView)findViewById(R.id.TxtFaq);
        TxtFaq.setTextColor(Color.parseColor("#000000"));

        faqlist =(ListView)findViewById(R.id.faqlist);
        // Must run after faqlist is assigned, because the request method clears that list view's
        // adapter.
        makeJsonGETCustomer3();

    }

    private void makeJsonGETCustomer3() {

        // Not cancelable, so the user cannot dismiss it; only the success or error listener closes
        // it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // Fresh lists replace any from an earlier load, and the old adapter is detached, so the
        // view never shows rows from a previous response while these are refilled.
        Faq_Id_List=new ArrayList<>();
        Faq_Question_List=new ArrayList<>();
        Faq_Answer_List=new ArrayList<>();
        faqlist.setAdapter(null);
        Map<String, String> params = new HashMap<String, String>();

        // The form field faq_type with value business selects which FAQ set the service returns.
        params.put("faq_type", "business");

        // Reuses the queue across calls to this method; only the first call builds one.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        CustomRequest jsObjRequest = new CustomRequest(Method.POST,
                "http://backend.example/pazhipa/web_services/faq_list_v3.php?", params,
                createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the dialog is closed and nothing is bound, so the list stays
                // empty because its adapter was cleared before the request.
                if (pDialog.isShowing()){
                    pDialog.dismiss();}

                Log.i("##", "##" + error.toString());

            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // Closed before parsing, so the dialog goes away even if parsing throws below.
                if (pDialog.isShowing()){
                    pDialog.dismiss();}

                try {


                    // Expects the rows under the key "state", each an object with faq_id, faq_que
                    // and faq_ans; getString throws if any of these is absent.
                    JSONArray data1 = response.getJSONArray("state");
                    System.out.print("##Product=="+data1);


                    for (int i=0; i<data1.length(); i++){
                        JSONObject jobj = data1.getJSONObject(i);

                        /*******  Fetch node values **********/

                        String Faq_Id       = jobj.getString("faq_id");
                        String Faq_Question      = jobj.getString("faq_que");
                        String Faq_Answer           = jobj.getString("faq_ans");
                        // The three appends happen only after all three reads succeed, so a row
                        // with a missing key is never half added.
                        Faq_Id_List.add(Faq_Id);
                        Faq_Question_List.add(Faq_Question);
                        Faq_Answer_List.add(Faq_Answer);
                    }

                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                Log.i("##", "##" + response.toString());

                // Runs whether or not parsing failed, so rows parsed before a bad one are still
                // shown; e.g. if the third of five rows lacks faq_ans, the loop stops there and
                // two rows appear.
                adapter=new Faq_Adapter(BusinessFAQ.this,Faq_Id_List,Faq_Question_List,Faq_Answer_List);
                faqlist.setAdapter(adapter);



            }
        };
    }
}
