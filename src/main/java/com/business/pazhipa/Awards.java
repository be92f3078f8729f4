/*
 * Award browser with a two-level category filter. onCreate starts two requests:
 * makeJsonGETCustomer3 fills Cat_Id/Cat_Name with categories, and UpcomingEvent loads the awards
 * into nine parallel A_ lists and shows them. Picking a category in its dialog stores the id and
 * fetches that category's subcategories into SubCat_Id/SubCat_Name. Picking a subcategory calls
 * Show, which copies the matching awards into the A_…1 lists and swaps the adapter. The requests
 * share one lazily created Volley queue, and only the award request drives the progress dialog.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.AwardListAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Awards extends AppCompatActivity {
    ListView list;
    AwardListAdapter adapter;
    EditText Edt_category, Edt_Subcategory;
    /**
     * Current selection: Cat_Id1 is sent as c_id when subcategories are requested, and
     * Edt_Subcategory1 holds the text Show matches against; Edt_category1 and SubCat_Id1 are only
     * stored on selection.
     */
    String Edt_category1, Edt_Subcategory1, Cat_Id1, SubCat_Id1;
    ProgressDialog pDialog;
    private RequestQueue requestQueue;

    LinearLayout Lay_Myreg;
    /**
     * Full award list as parallel lists: index i in each describes the same award, and Show relies
     * on this to copy whole rows by index.
     */
    ArrayList<String> A_Id = new ArrayList<String>();
    ArrayList<String> A_Name = new ArrayList<String>();
    ArrayList<String> A_Status = new ArrayList<String>();
    ArrayList<String> A_Image = new ArrayList<String>();
    ArrayList<String> A_Date = new ArrayList<String>();
    ArrayList<String> A_SubCat = new ArrayList<String>();
    ArrayList<String> A_Reg_Closedate = new ArrayList<String>();
    ArrayList<String> A_Vot_Closedate = new ArrayList<String>();
    ArrayList<String> A_Description = new ArrayList<String>();


    /**
     * Filtered copy of the lists above, cleared and refilled by Show; the adapter points at these
     * after a subcategory is chosen.
     */
    ArrayList<String> A_Id1 = new ArrayList<String>();
    ArrayList<String> A_Name1 = new ArrayList<String>();
    ArrayList<String> A_Status1 = new ArrayList<String>();
    ArrayList<String> A_Image1 = new ArrayList<String>();
    ArrayList<String> A_Date1 = new ArrayList<String>();
    ArrayList<String> A_SubCat1 = new ArrayList<String>();
    ArrayList<String> A_Reg_Closedate1 = new ArrayList<String>();
    ArrayList<String> A_Vot_Closedate1 = new ArrayList<String>();
    ArrayList<String> A_Description1 = new ArrayList<String>();

    /**
     * Id/name pairs for the two pickers; the dialog position "which" indexes both lists, so a name
     * and its id must sit at the same index.
     */
    ArrayList<String> Cat_Id = new ArrayList<String>();
    ArrayList<String> Cat_Name = new ArrayList<String>();
    ArrayList<String> SubCat_Id = new ArrayList<String>();
    ArrayList<String> SubCat_Name = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awards);

        LinearLayout faq = findViewById(R.id.Layfaq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), FAQAwards.class);
                // Unlike the home button, this does not finish, so Back returns to the award list;
                // the MyVote, events and registration buttons behave the same way.
                startActivity(i);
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
            }
        });

        LinearLayout LayYanaEvents = findViewById(R.id.LayYanaEvents);
        LayYanaEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), AwardEvents.class);
                startActivity(i);
            }
        });
        ImageView ImgList = findViewById(R.id.ImgList);
        // ImgList and iconname mark this screen's tab in the bottom bar as selected.
        ImgList.setImageResource(R.drawable.listmy3);

        TextView iconname = findViewById(R.id.iconname);
        iconname.setTextColor(Color.parseColor("#000000"));

        Edt_category = findViewById(R.id.Edt_category);
        Edt_Subcategory = findViewById(R.id.Edt_Subcategory);
        Lay_Myreg = findViewById(R.id.Lay_Myreg);
        Lay_Myreg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Awards.this, My_Registration.class);
                startActivity(intent);
            }
        });
        // The category dialog can be opened before this response arrives; Cat_Name is then still
        // empty and the dialog lists nothing.
        makeJsonGETCustomer3();

        Edt_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Edt_category.getWindowToken(), 0);

                // Built from whatever list Cat_Name refers to at click time, which is the list
                // makeJsonGETCustomer3 created and its listener fills.
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(Awards.this, R.layout.dorpdowntext, Cat_Name);
                new AlertDialog.Builder(Awards.this)
                        .setTitle("Select Category")
                        .setAdapter(adapter, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Edt_category.setText(Cat_Name.get(which));
                                Cat_Id1 = Cat_Id.get(which); // pass this to server
                                Edt_category1 = Cat_Name.get(which);
                                System.out.print("@@CustId1" + Cat_Id.get(which));
                                System.out.print("##Occupation==" + Cat_Name.get(which));
                                // Each category pick discards the previous subcategory lists and
                                // requests new ones; the subcategory text field keeps its old
                                // value until a new subcategory is picked.
                                makeJsonGETCustomer1();
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });

        Edt_Subcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Edt_Subcategory.getWindowToken(), 0);

                // Empty until the subcategory response for the chosen category arrives, so opening
                // this before a category is picked shows no items.
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(Awards.this, R.layout.dorpdowntext, SubCat_Name);
                new AlertDialog.Builder(Awards.this)
                        .setTitle("Select Subcategory")
                        .setAdapter(adapter, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Edt_Subcategory.setText(SubCat_Name.get(which));
                                SubCat_Id1 = SubCat_Id.get(which);
                                System.out.print("@@CustId1" + SubCat_Id.get(which));
                                System.out.print("##Occupation==" + SubCat_Name.get(which));
                                // Show reads the subcategory back from the text field just set, so
                                // filtering is by name, not by SubCat_Id1.
                                Show();
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });
        // Must be assigned before UpcomingEvent, which calls list.setAdapter(null) and would throw
        // on a null field.
        list = (ListView) findViewById(R.id.Awardlist);

        UpcomingEvent();

    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stops the queue shared by all three request types, so its dispatch threads no longer
            // process them.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    // Filters the award list down to the selected subcategory.
    public void Show() {

        A_Id1.clear();
        A_Name1.clear();
        A_Status1.clear();
        A_Image1.clear();
        A_Date1.clear();
        A_SubCat1.clear();
        A_Reg_Closedate1.clear();
        A_Vot_Closedate1.clear();
        A_Description1.clear();

        // Matches by exact, case-sensitive equality with A_SubCat. For example, with A_SubCat
        // ["Music", "Film", "Music"] and "Music" selected, indexes 0 and 2 are copied and two rows
        // appear; no match gives an empty list.
        Edt_Subcategory1 = Edt_Subcategory.getText().toString();

        System.out.print("##Occupation==" + Edt_Subcategory1);

        // Loops over A_Name's size and indexes the other eight lists with the same i, so all nine
        // must be at least that long.
        for (int i = 0; i < A_Name.size(); i++) {
            System.out.print("##Occupation==" + A_Name.get(i));
            if (Edt_Subcategory1.equals(A_SubCat.get(i))) {
                A_Id1.add(A_Id.get(i));
                A_Name1.add(A_Name.get(i));
                A_Status1.add(A_Status.get(i));
                A_Image1.add(A_Image.get(i));
                A_Date1.add(A_Date.get(i));
                A_SubCat1.add(A_SubCat.get(i));
                A_Reg_Closedate1.add(A_Reg_Closedate.get(i));
                A_Vot_Closedate1.add(A_Vot_Closedate.get(i));
                A_Description1.add(A_Description.get(i));
            }

        }
        // Replaces the full-list adapter. A later pick filters from A_Id and the other full lists
        // again, since Show never changes them.
        adapter = new AwardListAdapter(Awards.this, A_Id1, A_Name1, A_Status1, A_Image1, A_Date1, A_SubCat1, A_Reg_Closedate1, A_Vot_Closedate1, A_Description1);
        list.setAdapter(adapter);
    }

    private void makeJsonGETCustomer1() {
        // New list objects rather than clear(): the listener built next captures these references,
        // and the dialog reads the fields, so both see the same lists.
        SubCat_Id = new ArrayList<String>();
        SubCat_Name = new ArrayList<String>();

        Map<String, String> params = new HashMap<String, String>();
        params.put("c_id", Cat_Id1);
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        // The error listener only logs, so a failed fetch leaves the subcategory picker empty.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://api.example/app/web_services/sub_category_v3.php?", params,
                createRequestSuccessListenerCustomer1(), createRequestErrorListenerCustomer1());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerCustomer1() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer1() {
        // Captured as final locals so the anonymous listener can append to them. They are the
        // lists makeJsonGETCustomer1 just assigned, because it reassigns the fields before
        // creating this listener.
        final ArrayList<String> subIds = SubCat_Id;
        final ArrayList<String> subNames = SubCat_Name;

        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##Product==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String id = jobj.getString("sub_id");
                        String name = jobj.getString("sub_name");


                        // Added in pairs after both reads, so the two lists stay the
                        // same length.
                        subIds.add(id);
                        subNames.add(name);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }

            }
        };
    }

    private void makeJsonGETCustomer3() {
        // Fresh lists so a repeat call does not append to names from an earlier response.
        Cat_Id = new ArrayList<String>();
        Cat_Name = new ArrayList<String>();

        Map<String, String> params = new HashMap<String, String>();
        params.put("c_type", "awards");
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://api.example/app/web_services/category_v3.php?", params,
                createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##Classified==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String id = jobj.getString("c_id");
                        String name = jobj.getString("c_name");
                        // The result is discarded, but getString throws if c_type is absent, so
                        // such an entry ends the loop through the catch before its id and name are
                        // added.
                        jobj.getString("c_type");

                        Cat_Id.add(id);
                        Cat_Name.add(name);

                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }

            }
        };
    }

    /**
     * Gives the award lists fresh empty objects and clears the adapter, so no stale rows show
     * while the request is pending.
     */
    private void UpcomingEvent() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        // Not cancelable; only this request's two listeners dismiss it, and the category and
        // subcategory requests leave it alone.
        pDialog.show();

        A_Id = new ArrayList<String>();
        A_Name = new ArrayList<String>();
        A_Status = new ArrayList<String>();
        A_Image = new ArrayList<String>();
        A_Date = new ArrayList<String>();

        A_Reg_Closedate = new ArrayList<String>();
        A_Vot_Closedate = new ArrayList<String>();
        A_Description = new ArrayList<String>();
        list.setAdapter(null);

        // No parameters are sent; any narrowing of the list happens locally in Show.
        Map<String, String> params = new HashMap<String, String>();
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://api.example/app/web_services/award_list_v3.php", params,
                createRequestSuccessListenerUpcomingEvent(), createRequestErrorListenerUpcomingEvent());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerUpcomingEvent() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The guard makes the dismiss harmless if the dialog is already closed.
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
                // Volley delivers this callback on the main thread, so the lists and the ListView
                // can be updated here directly.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                try {
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##UpcomingEvent==" + data1);
                    // All nine reads come before any add, so a missing key throws before a row is
                    // half-added and the parallel lists stay equal length; entries already parsed
                    // remain.
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String Id = jobj.getString("award_id");
                        String Name = jobj.getString("award_name");
                        String Image = jobj.getString("award_logo");
                        String date = jobj.getString("award_year");

                        String subcat = jobj.getString("sub_name");
                        String Status = jobj.getString("award_status");

                        String Reg_date = jobj.getString("regi_close_date");
                        String Voting_date = jobj.getString("voting_close_date");
                        String dec = jobj.getString("desc_box");

                        A_Id.add(Id);
                        A_Name.add(Name);
                        A_Status.add(Status);
                        A_Image.add(Image);
                        A_Date.add(date);
                        A_SubCat.add(subcat);
                        A_Reg_Closedate.add(Reg_date);
                        A_Vot_Closedate.add(Voting_date);
                        A_Description.add(dec);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                Log.i("##", "##" + response.toString());
                // Shows the full, unfiltered list. It is built even after a parse error, so a
                // partial result still appears.
                adapter = new AwardListAdapter(Awards.this, A_Id, A_Name, A_Status, A_Image, A_Date, A_SubCat, A_Reg_Closedate, A_Vot_Closedate, A_Description);
                list.setAdapter(adapter);
            }
        };
    }
}
