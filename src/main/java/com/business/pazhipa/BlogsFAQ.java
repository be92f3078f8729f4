/*
 * Shows the blog FAQ screen. onCreate wires the bottom navigation, marks the FAQ entry as current
 * and starts one POST request asking the server for FAQs of type "blog". On success, the listener
 * fills three parallel lists (id, question, answer) from the response and hands them to a
 * Faq_Adapter on the ListView. On failure, the listener only hides the progress dialog and logs.
 * The progress dialog is shown before the request and dismissed by whichever listener runs, and
 * the Volley queue is created on first use and stopped in onDestroy.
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

public class BlogsFAQ extends AppCompatActivity {
    ProgressDialog pDialog;
    /**
     * The three lists are parallel: index i in each holds the id, question and answer of the same
     * FAQ entry, so they are always appended together.
     */
    ArrayList<String> Faq_Id_List = new ArrayList<>();
    ArrayList<String> Faq_Question_List = new ArrayList<>();
    ArrayList<String> Faq_Answer_List = new ArrayList<>();
    ListView faqlist;
    Faq_Adapter adapter;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blogs_faq);
        LinearLayout home = (LinearLayout) findViewById(R.id.Layhome);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going home or to the blog list finishes this screen, so Back from there does not
                // return to the FAQ.
                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                finish();
            }

        });
        LinearLayout LayBlog = (LinearLayout) findViewById(R.id.LayBlog);
        LayBlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplication(), Blogs.class);
                startActivity(i);
                finish();
            }
        });
        TextView lblFromName1 = (TextView) findViewById(R.id.iconname);
        lblFromName1.setText("Blogs");
        ImageView ImgFAQ = (ImageView) findViewById(R.id.ImgFAQ);
        // The highlighted icon and black label make the FAQ entry read as the selected one in the
        // bar.
        ImgFAQ.setImageResource(R.drawable.question2);
        TextView TxtFAQ = (TextView) findViewById(R.id.TxtFAQ);
        TxtFAQ.setTextColor(Color.parseColor("#000000"));

        faqlist = (ListView) findViewById(R.id.faqlist);
        makeJsonGETCustomer3();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue keeps it from dispatching further work after the activity is gone;
        // the null check covers a destroy before makeJsonGETCustomer3 created it.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    private void makeJsonGETCustomer3() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // Fresh lists and a null adapter clear any earlier result, so the list stays empty until a
        // success response arrives and a failed request leaves nothing stale on screen.
        Faq_Id_List = new ArrayList<>();
        Faq_Question_List = new ArrayList<>();
        Faq_Answer_List = new ArrayList<>();
        faqlist.setAdapter(null);
        Map<String, String> params = new HashMap<>();
        params.put("faq_type", "blog");
        // One queue is kept per activity and reused, instead of a new one on every call.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://service.example/app/web_services/faq_list_v3.php?", params, createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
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
                    // Expects {"state":[{"faq_id":..,"faq_que":..,"faq_ans":..}, ...]}. A missing
                    // key throws and stops the loop, but entries already added are kept, so the
                    // adapter below shows a partial list; with no "state" array it shows an empty
                    // one.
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

                    System.out.println("Error in http connection " + e.toString());
                }
                Log.i("##", "##" + response.toString());
                // The adapter is built even after a parse failure, so every response that reaches
                // this listener ends with an adapter on the list.
                adapter = new Faq_Adapter(BlogsFAQ.this, Faq_Id_List, Faq_Question_List, Faq_Answer_List);
                faqlist.setAdapter(adapter);
            }
        };
    }

}
