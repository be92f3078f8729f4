/*
 * Lists articles fetched by a Volley POST with empty parameters. It parses the response's
 * "product_category" array into five parallel lists, where index i in every list describes the
 * same article, and shows them through Articles_Adapter. Once the data arrives, a TextWatcher
 * filters the articles by a case-insensitive substring match on the heading. The matches are
 * copied into the *_List1 lists and a new adapter is set on every keystroke. A row of links opens
 * sibling screens, and all of them except Special Offer finish this activity.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.Articles_Adapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Articles extends AppCompatActivity {
    ListView Listview;
    EditText Edt_Search;
    ProgressDialog pDialog;
    private RequestQueue requestQueue;
    /**
     * The five lists must grow in lockstep so that one index refers to one article across all of
     * them.
     */
    ArrayList<String> Articles_Id_List = new ArrayList<>();
    ArrayList<String> Articles_Heading_List = new ArrayList<>();
    ArrayList<String> Articles_Description_List = new ArrayList<>();
    ArrayList<String> Articles_Image_List = new ArrayList<>();
    ArrayList<String> Articles_Date_List = new ArrayList<>();
Articles_Adapter articles_adapter;

    /**
     * The filtered subset for the current search text, rebuilt from empty on each text callback
     * and kept aligned by index like the full lists.
     */
    ArrayList<String> Articles_Id_List1 = new ArrayList<>();
    ArrayList<String> Articles_Heading_List1 = new ArrayList<>();
    ArrayList<String> Articles_Description_List1 = new ArrayList<>();
    ArrayList<String> Articles_Image_List1 = new ArrayList<>();
    ArrayList<String> Articles_Date_List1 = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles);
        Listview=(ListView) findViewById(R.id.Listview);
        Edt_Search=(EditText) findViewById(R.id.Edt_Search);
        LinearLayout Linear_Shortlisted = (LinearLayout) findViewById(R.id.Linear_Shortlisted);
        LinearLayout Linear_News = (LinearLayout) findViewById(R.id.Linear_News);
        LinearLayout Linear_Articles = (LinearLayout) findViewById(R.id.Linear_Articles);
        LinearLayout Linear_Calculator = (LinearLayout) findViewById(R.id.Linear_Calculator);

        Linear_Shortlisted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting the target and finishing here means Back from the target does not
                // return to this list.
                Intent intent = new Intent(Articles.this, Short_List.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_News.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Articles.this, News.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Articles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens this same screen, which fetches the articles again from scratch.
                Intent intent = new Intent(Articles.this, Articles.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Calculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Articles.this, Emi_Calculator.class);
                startActivity(intent);
                finish();
            }
        });
        LinearLayout Linear_Faq = (LinearLayout)findViewById(R.id.Linear_Faq);
        Linear_Faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Articles.this, Faq_Property.class);
                startActivity(intent);
                finish();
            }
        });
        LinearLayout Linear_Feedback = (LinearLayout)findViewById(R.id.Linear_Feedback);
        Linear_Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Articles.this, Property_Feedback.class);
                startActivity(intent);
                finish();
            }
        });
        LinearLayout Linear_Complaints = (LinearLayout)findViewById(R.id.Linear_Complaints);
        Linear_Complaints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Articles.this, Property_Complaints.class);
                startActivity(intent);
                finish();
            }
        });
        LinearLayout Linear_Special_Offer = (LinearLayout)findViewById(R.id.Linear_Special_Offer);
        Linear_Special_Offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Articles.this, Property_Offer.class);
                // Unlike the other links, this does not finish, so Back returns to the article
                // list.
                startActivity(intent);
            }
        });









        // Starts the fetch; the list and the search filter only become active when the response
        // arrives.
        UpcomingEvent();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // requestQueue is always assigned, because UpcomingEvent runs from onCreate. Stopping it
        // halts the queue's dispatcher threads for this screen.
        requestQueue.stop();
    }

    /**
     * Shows a non-cancelable progress dialog and resets the five lists so a new fetch starts
     * empty. It then creates the request queue that onDestroy later stops.
     */
    private void UpcomingEvent() {

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Articles_Id_List = new ArrayList<>();
        Articles_Heading_List = new ArrayList<>();
        Articles_Description_List = new ArrayList<>();
        Articles_Image_List = new ArrayList<>();
        Articles_Date_List = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        requestQueue = Volley.newRequestQueue(this);
        // The response is delivered as a JSONObject to the success listener, or as a VolleyError
        // to the error listener.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://webservice.example/app/web_services/w4_article.php", params, createRequestSuccessListenerUpcomingEvent(), createRequestErrorListenerUpcomingEvent());
        requestQueue.add(jsObjRequest);

    }

    /**
     * On failure the dialog is closed and the error logged. No adapter is set, so the list stays
     * empty and no search listener is attached.
     */
    private Response.ErrorListener createRequestErrorListenerUpcomingEvent() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private  Response.Listener<JSONObject> createRequestSuccessListenerUpcomingEvent() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is closed before parsing so that a parse failure cannot leave it on
                // screen.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                // All five getString calls run before any add, so an object missing a key throws
                // before touching the lists and the lists stay equal in length. The catch keeps
                // every article parsed before the failure and skips the rest.
                try {
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##UpcomingEvent==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String Id= jobj.getString("bt_id");
                        String Heading= jobj.getString("bt_heading");
                        String Description= jobj.getString("bt_desc");
                        String Image= jobj.getString("bt_image");
                        String Date= jobj.getString("bt_date");

                        Articles_Id_List.add(Id);
                        Articles_Heading_List.add(Heading);
                        Articles_Description_List.add(Description);
                        Articles_Image_List.add(Image);
                        Articles_Date_List.add(Date);

                    }

                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                Log.i("##", "##" + response.toString());
                // Runs even after a parse exception, showing whatever articles were collected.
                articles_adapter = new Articles_Adapter(Articles.this, Articles_Id_List,Articles_Heading_List,Articles_Description_List,Articles_Image_List,Articles_Date_List);
                Listview.setAdapter(articles_adapter);
                // filter the list by heading as the search text changes
                Edt_Search.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        String ss = "" + s;
                        Articles_Id_List1 = new ArrayList<String>();
                        Articles_Heading_List1 = new ArrayList<String>();
                        Articles_Description_List1 = new ArrayList<String>();
                        Articles_Image_List1 = new ArrayList<String>();
                        Articles_Date_List1= new ArrayList<String>();

                        // An empty search restores the full list.
                        if (!ss.equals("")) {
                            for (int i = 0; i < Articles_Heading_List.size(); i++) {
                                boolean b;
                                // Example: the heading "Home Loan Tips" lowercases to "home loan
                                // tips", and the typed "Loan" gives indexOf("loan") = 5, a match.
                                // A heading "Rent Guide" gives -1.
                                String input = Articles_Heading_List.get(i).toLowerCase();
                                if (input.indexOf(ss.toLowerCase()) != -1) {
                                    b = true;
                                } else {
                                    b = false;
                                }
                                // All five values at index i are copied together so the filtered
                                // lists stay aligned.
                                if (b) {
                                    Articles_Id_List1.add(Articles_Id_List.get(i));
                                    Articles_Heading_List1.add(Articles_Heading_List.get(i));
                                    Articles_Description_List1.add(Articles_Description_List.get(i));
                                    Articles_Image_List1.add(Articles_Image_List.get(i));
                                    Articles_Date_List1.add(Articles_Date_List.get(i));

                                } else {
                                    // The full-list adapter set for a non-matching heading is
                                    // replaced right after the loop by the filtered one.
                                    articles_adapter = new Articles_Adapter(Articles.this, Articles_Id_List,Articles_Heading_List,Articles_Description_List,Articles_Image_List,Articles_Date_List);
                                    Listview.setAdapter(articles_adapter);
                                }
                            }
                            // If nothing matched, the filtered lists are empty and an empty list
                            // is shown.
                            articles_adapter = new Articles_Adapter(Articles.this, Articles_Id_List1,Articles_Heading_List1,Articles_Description_List1,Articles_Image_List1,Articles_Date_List1);
                            Listview.setAdapter(articles_adapter);
                        } else {
                            articles_adapter = new Articles_Adapter(Articles.this, Articles_Id_List,Articles_Heading_List,Articles_Description_List,Articles_Image_List,Articles_Date_List);
                            Listview.setAdapter(articles_adapter);
                        }

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // s is the whole text after the edit, so filtering uses exactly what the
                        // user now sees in the box.
                        String ss = "" + s;
                        Articles_Id_List1 = new ArrayList<String>();
                        Articles_Heading_List1 = new ArrayList<String>();
                        Articles_Description_List1 = new ArrayList<String>();
                        Articles_Image_List1 = new ArrayList<String>();
                        Articles_Date_List1= new ArrayList<String>();

                        if (!ss.equals("")) {
                            // Matching is a case-insensitive substring test on the heading only.
                            // Description and date are not searched.
                            for (int i = 0; i < Articles_Heading_List.size(); i++) {
                                boolean b;
                                String input = Articles_Heading_List.get(i).toLowerCase();
                                if (input.indexOf(ss.toLowerCase()) != -1) {
                                    b = true;
                                } else {
                                    b = false;
                                }
                                if (b) {
                                    Articles_Id_List1.add(Articles_Id_List.get(i));
                                    Articles_Heading_List1.add(Articles_Heading_List.get(i));
                                    Articles_Description_List1.add(Articles_Description_List.get(i));
                                    Articles_Image_List1.add(Articles_Image_List.get(i));
                                    Articles_Date_List1.add(Articles_Date_List.get(i));

                                } else {
                                    articles_adapter = new Articles_Adapter(Articles.this, Articles_Id_List,Articles_Heading_List,Articles_Description_List,Articles_Image_List,Articles_Date_List);
                                    Listview.setAdapter(articles_adapter);
                                }
                            }
                            // Showing the filtered adapter here makes it the final display for
                            // this keystroke.
                            articles_adapter = new Articles_Adapter(Articles.this, Articles_Id_List1,Articles_Heading_List1,Articles_Description_List1,Articles_Image_List1,Articles_Date_List1);
                            Listview.setAdapter(articles_adapter);
                        } else {
                            // Clearing the box shows every fetched article again.
                            articles_adapter = new Articles_Adapter(Articles.this, Articles_Id_List,Articles_Heading_List,Articles_Description_List,Articles_Image_List,Articles_Date_List);
                            Listview.setAdapter(articles_adapter);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        };
    }
}
