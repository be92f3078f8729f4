/*
 * Lists the services of one category. The category id comes from the launching intent and is
 * posted to the services-list endpoint through a Volley queue; the reply's product array fills
 * four parallel lists that back the AllCategoryAwards adapter. Before loading, the stored user's
 * designation chooses between the customer header and the employee header and wires the matching
 * navigation tiles. Every tile opens another screen and finishes this one. The request queue is
 * created on first use and stopped in onDestroy.
 */
package com.business.pazhipa;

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
import com.business.pazhipa.Adapter.AllCategoryAwards;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryDetails extends AppCompatActivity {
    ListView list;
    /**
     * These four lists are parallel: index n in each holds the id, name, image and description of
     * the same service. The adapter is built from all four together.
     */
    ArrayList<String> servicess_id = new ArrayList<String>();
    ArrayList<String> servicess_name = new ArrayList<String>();
    ArrayList<String> servicess_img = new ArrayList<String>();
    ArrayList<String> servicess_desc = new ArrayList<String>();
    AllCategoryAwards adapter;
    LinearLayout empheader, cust_header;
    String catid, Designation;
    SQLiteAdapter dbhelper;
    LinearLayout new_cust,leads, request,myprofile,myrequest;
    LinearLayout new_lead,mylead,menu;
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_details);
        Intent i = getIntent();
        // A missing extra leaves catid null, and that null is still put into the request
        // parameters as cat_id.
        catid = i.getStringExtra("catid");
        System.out.print("##CATID==" + catid);

        // The customer header is shown by default and is only swapped for the employee header in
        // the non-customer branch below.
        cust_header = (LinearLayout) findViewById(R.id.cust_header);
        cust_header.setVisibility(View.VISIBLE);
        empheader = (LinearLayout) findViewById(R.id.empheader);
        empheader.setVisibility(View.GONE);
        // Both home tiles go to NewDashboard and both faq tiles go to Feed_Back_Activity. They are
        // wired regardless of the designation branch below.
        LinearLayout home = (LinearLayout) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout faq = (LinearLayout) findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), Feed_Back_Activity.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout home1 = (LinearLayout) findViewById(R.id.home1);
        home1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout faq1 = (LinearLayout) findViewById(R.id.faq1);
        faq1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), Feed_Back_Activity.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout offers = (LinearLayout) findViewById(R.id.offers);
        offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), SpecialOffers.class);
                startActivity(i);
                finish();
            }
        });

        TextView txt_req = (TextView) findViewById(R.id.txt_req);
        txt_req.setTextColor(Color.parseColor("#000000"));
        ImageView Img_req = (ImageView) findViewById(R.id.Img_req);
        Img_req.setImageResource(R.drawable.notes1);

        // The last stored user's designation decides which header and menu are shown
        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        dbhelper.close();
        // Only the last row's designation survives the loop; with no rows Designation stays null.
        for (int i1 = 0; i1 < userdata.size(); i1++) {
            Designation = userdata.get(i1).getDESIGNATION();
            System.out.println("Status==" + Designation);
        }
        // Calling equals on the literal keeps a null Designation from throwing. Null or any value
        // other than "Customer" takes the employee branch.
        if ("Customer".equals(Designation)) {
            // In the customer branch the menu view is hidden and the request, profile and booking
            // tiles are wired; the employee tiles are never looked up.
            menu = (LinearLayout) findViewById(R.id.menu);
            menu.setVisibility(View.GONE);
            request = (LinearLayout) findViewById(R.id.request);
            request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(CategoryDetails.this, Requests.class);
                    startActivity(i);
                    finish();
                }
            });
            myprofile = (LinearLayout) findViewById(R.id.myprofile);
            myprofile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(CategoryDetails.this, MyProfile.class);
                    startActivity(i);
                    finish();
                }
            });
            myrequest = (LinearLayout) findViewById(R.id.myrequest);
            myrequest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(CategoryDetails.this, MyBooking.class);
                    startActivity(i);
                    finish();
                }
            });
            } else {
                // For every non-customer designation the headers are swapped, and menu1 rather
                // than menu is hidden.
                cust_header.setVisibility(View.GONE);

                empheader.setVisibility(View.VISIBLE);

                menu = (LinearLayout) findViewById(R.id.menu1);
                menu.setVisibility(View.GONE);

                new_cust = (LinearLayout) findViewById(R.id.new_cust);
                leads = (LinearLayout) findViewById(R.id.leads);
                new_lead = (LinearLayout) findViewById(R.id.new_lead);
                mylead = (LinearLayout) findViewById(R.id.mylead);

                new_cust.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(CategoryDetails.this, EmployeeDashboard.class);
                        startActivity(i);
                        finish();
                    }
                });
                new_lead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(CategoryDetails.this, NewLead.class);
                        startActivity(i);
                        finish();
                    }
                });
                mylead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(CategoryDetails.this, EmpMyLead.class);
                        startActivity(i);
                        finish();
                    }
                });
                leads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getApplication(), CustomerGenerateRequest.class);
                        startActivity(i);
                        finish();
                    }
                });
                TextView Txt_newlead = (TextView) findViewById(R.id.Txt_newlead);
                ImageView Img_newLead = (ImageView) findViewById(R.id.Img_newLead);
                Txt_newlead.setTextColor(Color.parseColor("#000000"));
                Img_newLead.setImageResource(R.drawable.notes1);

            }
            // The list must be looked up before makeJsonGETCustomer3 runs, because that method
            // clears the list's adapter straight away.
            list = (ListView) findViewById(R.id.list);
        makeJsonGETCustomer3();
        }

        @Override
        protected void onDestroy() {
            // The queue exists only once a load has started, hence the null check. Stopping it
            // keeps pending requests from being dispatched after the activity is gone.
            if (requestQueue != null)
                requestQueue.stop();
            super.onDestroy();
        }

        /**
         * Starts a fresh load. The four lists are replaced and the adapter removed first, so a
         * reload never appends to earlier results and the list is blank until the reply arrives.
         */
        private void makeJsonGETCustomer3() {
            servicess_id = new ArrayList<String>();
            servicess_name = new ArrayList<String>();
            servicess_img = new ArrayList<String>();
            servicess_desc = new ArrayList<String>();
            list.setAdapter(null);
            Map<String, String> params = new HashMap<String, String>();
            params.put("cat_id", catid);
            System.out.print("##ID==" + catid);
            // One queue is reused for all requests of this activity.
            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(this);
            // A POST carrying cat_id in params; the two listeners built below handle the parsed
            // JSON object or the error.
            CustomRequest jsObjRequest = new CustomRequest(
                    Request.Method.POST,
                    "http://service-two.example/pazhipa/web_services/services_list.php?", params,
                    this.createRequestSuccessListenerCustomer3(),
                    this.createRequestErrorListenerCustomer3());
            requestQueue.add(jsObjRequest);
        }

        private com.android.volley.Response.ErrorListener createRequestErrorListenerCustomer3() {
            return new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.i("##", "##" + error.toString());
                    Toast.makeText(CategoryDetails.this, "Unable to load services. Please try again.", Toast.LENGTH_SHORT).show();
                }
            };
        }

        private com.android.volley.Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
            return new com.android.volley.Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // All four getString calls for an entry run before any add, so an entry
                        // with a missing key throws before anything is added and the lists stay
                        // the same length. For example, with three entries where the second lacks
                        // servicess_desc, only the first entry is kept.
                        JSONArray data = response.getJSONArray("product");
                        System.out.print("##Produt==" + data);
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jobj = data.getJSONObject(i);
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

                    // The adapter is rebuilt after every successful reply, even when nothing
                    // parsed, in which case it receives four empty lists.
                    adapter = new AllCategoryAwards(CategoryDetails.this, servicess_id, servicess_name, servicess_img, servicess_desc);
                    list.setAdapter(adapter);

                }
            };
        }
    }
