/*
 * An Android screen that lists the services in one category, whose id comes from the "catid" extra
 * of the starting intent. It builds the same bottom bar as the channel-partner screens, then posts
 * the category id and parses the "product" array of the reply into four parallel lists. Those
 * lists go to an AllCategoryAwards1 adapter that becomes the list view's adapter. One lazily
 * created Volley queue carries the request and is stopped when the screen is destroyed.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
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
import com.business.pazhipa.Adapter.AllCategoryAwards1;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CPLeadSubcategories extends AppCompatActivity {

    ListView list;
    String catid;
    /**
     * Parallel lists: position i in each holds the id, name, image and description of the same
     * service, and all four are handed to the adapter together.
     */
    ArrayList<String> servicess_id = new ArrayList<String>();
    ArrayList<String> servicess_name = new ArrayList<String>();
    ArrayList<String> servicess_img = new ArrayList<String>();
    ArrayList<String> servicess_desc = new ArrayList<String>();

    /**
     * Rebuilt on every successful response rather than updated in place.
     */
    AllCategoryAwards1 adapter;
    ProgressDialog pDialog;

    SQLiteAdapter dbhelper;
    LinearLayout newcust, newlead, mylead,menu1;
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cplead_subcategories);
        TextView Txt_newlead = (TextView) findViewById(R.id.Txt_newlead);
        Txt_newlead.setTextColor(Color.parseColor("#000000"));
        ImageView Img_newlead=(ImageView)findViewById(R.id.Img_newlead);
        Img_newlead.setImageResource(R.drawable.notes1);
        menu1 = (LinearLayout) findViewById(R.id.menu1);
        // Marks the new-lead entry of the bottom bar as current and hides menu1; each entry below
        // opens its screen and finishes this one.
        menu1.setVisibility(View.GONE);
        newcust = (LinearLayout) findViewById(R.id.newcust);
        newcust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CPLeadSubcategories.this.getApplicationContext(), CPNewCustomer.class);
                startActivity(i);
                finish();
            }
        });

        newlead = (LinearLayout) findViewById(R.id.newlead);
        newlead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CPLeadSubcategories.this.getApplicationContext(), CPNewLead.class);
                startActivity(i);
                finish();
            }
        });

        mylead = (LinearLayout) findViewById(R.id.mylead);
        mylead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CPLeadSubcategories.this.getApplicationContext(), ChannelPartnerDashboard.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout home = (LinearLayout) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                Intent i=new Intent(CPLeadSubcategories.this.getApplication(),NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout faq = (LinearLayout) findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                Intent i=new Intent(CPLeadSubcategories.this.getApplication(),Feed_Back_Activity.class);
                startActivity(i);
                finish();
            }
        });
        // Stays null if the caller did not put a "catid" extra; the request is then sent with it
        // null.
        catid = getIntent().getStringExtra("catid");
        System.out.print("##CATID==" + catid);
        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        dbhelper.close();
        for (int i = 0; i < userdata.size(); i++) {
        }

        // Must be looked up before the fetch, because makeJsonGETCustomer3 calls list.setAdapter
        // at once.
        list = (ListView) findViewById(R.id.list);
        makeJsonGETCustomer3();

    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so a request still queued is not processed
        // after the screen closes.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }



    private void makeJsonGETCustomer3() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // New empty lists and a null adapter make a reload start from an empty list rather than
        // appending to old rows.
        servicess_id = new ArrayList<String>();
        servicess_name = new ArrayList<String>();
        servicess_img = new ArrayList<String>();
        servicess_desc = new ArrayList<String>();
        list.setAdapter(null);
        Map<String, String> params = new HashMap<String, String>();
        params.put("cat_id",catid);
        System.out.print("##ID=="+catid);

        // The queue is created on first use and kept for later requests.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://api.example/pazhipa/web_services/services_list.php?", params,
                createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list keeps the null adapter set before the request, so it stays
                // empty and the toast is the only feedback.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());
                Toast.makeText(CPLeadSubcategories.this, "Unable to load services. Please try again.", Toast.LENGTH_SHORT).show();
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


                    // Each element of "product" must hold all four service keys; a missing key
                    // throws before that element is added, so earlier services are kept and the
                    // lists stay aligned.
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##Produt==" + data1);

                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String Id = jobj.getString("servicess_id");
                        String Name = jobj.getString("servicess_name");
                        String Image = jobj.getString("servicess_img");
                        String desc = jobj.getString("servicess_desc");
                        servicess_id.add(Id);
                        servicess_name.add(Name);
                        servicess_img.add(Image);
                        servicess_desc.add(desc);


                    }

                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }

                Log.i("##", "##" + response.toString());
                // Built after the try block, so the rows parsed before a failure are still shown;
                // if nothing parsed, the adapter gets four empty lists.
                adapter = new AllCategoryAwards1(CPLeadSubcategories.this, servicess_id, servicess_name, servicess_img,
                        servicess_desc);

                // services returns the adapter it is given unchanged.
                list.setAdapter(services(adapter));
            }
        };
    }

    /** The rows of the list: the channel partner's here; Vendornewleadcategory gives the vendor's. */
    BaseAdapter services(AllCategoryAwards1 adapter) {
        return adapter;
    }
}
