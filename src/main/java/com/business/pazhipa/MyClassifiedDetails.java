/*
 * Shows the details of one classified that the caller passes in as Intent extras, then asks the
 * server who has responded to it and lists those people. onCreate wires the bottom navigation,
 * binds the extras to the views and calls List(), which shows a blocking progress dialog and posts
 * the classified id through a Volley queue. The two listener factories both dismiss that dialog.
 * The success listener fills four parallel lists and hands them to
 * ClassifiedRequestedpersonsListAdapter. The request queue is created on first use and stopped in
 * onDestroy.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.bumptech.glide.Glide;
import com.business.pazhipa.Adapter.ClassifiedRequestedpersonsListAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyClassifiedDetails extends AppCompatActivity {

    ImageView image;
    TextView txtname, txtarea, Txtaddress, txtbudget, txtdesc, Txt_noofpersons, txtsqarea;
    ListView listInteresed;
    ProgressDialog pDialog;
    /**
     * Raw extra values from the starting Intent; any missing extra is null here.
     */
    String C_id, C_title, C_image, C_Area, C_budget, C_Desc, Address, Txt_noofpersons1, txtsqarea1;
    /**
     * Four parallel lists: index n of each describes the same responder, and the adapter reads
     * them together, so they must stay the same length.
     */
    ArrayList<String> I_id = new ArrayList<String>();
    ArrayList<String> I_Name = new ArrayList<String>();
    ArrayList<String> I_Date = new ArrayList<String>();
    ArrayList<String> I_Time = new ArrayList<String>();
    ClassifiedRequestedpersonsListAdapter adapter;
    /**
     * Built lazily by List() and stopped in onDestroy, so a single queue serves the whole life of
     * the activity.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_classified_details);

        // Each navigation tile starts its screen and then calls finish(), so Back from the new
        // screen does not return to this one.
        LinearLayout LayRequestd = (LinearLayout) findViewById(R.id.LayRequestd);
        LayRequestd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ClassifiedOwnRequestedList.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout faq = (LinearLayout) findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), FAQClassified.class);
                startActivity(i);
                finish();
            }
        });


        LinearLayout LayMyClassified = (LinearLayout) findViewById(R.id.LayMyClassified);
        LayMyClassified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MyClassifiedClist.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout home = (LinearLayout) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout classify = (LinearLayout) findViewById(R.id.classify);
        classify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), Classified.class);
                startActivity(i);
                finish();
            }
        });

        image = (ImageView) findViewById(R.id.image);
        txtname = (TextView) findViewById(R.id.txtname);
        txtarea = (TextView) findViewById(R.id.txtarea);
        Txtaddress = (TextView) findViewById(R.id.Txtaddress);
        txtbudget = (TextView) findViewById(R.id.txtbudget);
        txtdesc = (TextView) findViewById(R.id.txtdesc);
        Txt_noofpersons = (TextView) findViewById(R.id.Txt_noofpersons);
        listInteresed = (ListView) findViewById(R.id.listInteresed);
        txtsqarea = (TextView) findViewById(R.id.txtsqarea);


        // The caller supplies every value shown here; nothing is fetched for the classified
        // itself, only its responders.
        Intent i = getIntent();
        C_id = i.getStringExtra("C_id");
        C_title = i.getStringExtra("C_title");
        C_image = i.getStringExtra("C_image");
        C_Desc = i.getStringExtra("C_Desc");
        C_Area = i.getStringExtra("C_Area");
        C_budget = i.getStringExtra("C_budget");
        Address = i.getStringExtra("C_address");
        Txt_noofpersons1 = i.getStringExtra("C_noofperson");
        txtsqarea1 = i.getStringExtra("sqarea");

        // Glide loads C_image asynchronously and places it in the ImageView once it arrives.
        Glide.with(getApplicationContext()).load(C_image).into(image);
        txtarea.setText(C_Area);
        txtname.setText(C_title);
        txtdesc.setText(C_Desc);
        txtbudget.setText(C_budget);
        Txtaddress.setText(Address);
        Txt_noofpersons.setText(Txt_noofpersons1);
        txtsqarea.setText(txtsqarea1);
        // Called last because the success listener sets the adapter on listInteresed, which has to
        // be bound already.
        List();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so that no further queued requests are processed once the
        // activity is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void List() {
        // Not cancelable, so the user waits until one of the two listeners dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        /* Progress Dialog Show on the screen */
        pDialog.show();
        // Fresh lists on every call, so a repeated List() does not append a second copy of the
        // responders.
        I_id = new ArrayList<String>();
        I_Name = new ArrayList<String>();
        I_Date = new ArrayList<String>();
        I_Time = new ArrayList<String>();
        /* Parameters for the request */

        Map<String, String> params = new HashMap<String, String>();
        // The server identifies the classified by "cl_id", taken from the C_id extra.
        params.put("cl_id", C_id);


        // Reuses the queue on later calls instead of creating a new one each time.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        /* JSON Object request to get JSON response */
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://api.example/pazhipa/web_services/view_classified_requested_list.php?", params, createRequestSuccessListener_List(), createRequestErrorListener_List());

        /* Adding request to request queue */
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListener_List() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the error is only logged; no adapter is set, so the list keeps
                // whatever it showed before.
                Log.i("##", "##" + error.toString());
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListener_List() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##", "##" + response.toString());

                try {
                /* Extracting json array from response */
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##CAtegory==" + data1);

                /* Navigating through all the elements of Json array */
                    for (int i1 = 0; i1 < data1.length(); i1++) {

                        JSONObject jobj = data1.getJSONObject(i1);

                        // The keys "cur_id", "au_name", "cur_date" and "au_mobile_no" feed I_id,
                        // I_Name, I_Date and I_Time respectively.
                        String catid = jobj.getString("cur_id");
                        String catname = jobj.getString("au_name");
                        String Catimage = jobj.getString("cur_date");
                        String cDesc = jobj.getString("au_mobile_no");

                        // The four adds happen only after all four getString calls succeed, so the
                        // lists grow together; a bad element ends the loop with the earlier rows
                        // kept.
                        I_id.add(catid);
                        I_Date.add(Catimage);
                        I_Name.add(catname);
                        I_Time.add(cDesc);

                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }

                // Runs even after a parse error, with whatever rows were collected; for example,
                // if there are 3 elements and the third lacks "au_name", 2 rows are shown.
                adapter = new ClassifiedRequestedpersonsListAdapter(MyClassifiedDetails.this, I_id, I_Name, I_Date, I_Time);
                listInteresed.setAdapter(adapter);
            }
        };
    }
}
