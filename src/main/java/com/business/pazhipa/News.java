/*
 * Shows a searchable list of news items from a web service, with a side menu that links to the
 * property screens. onCreate wires the menu links, then UpcomingEvent shows a blocking progress
 * dialog, resets five parallel lists and posts a request through a Volley queue that is created
 * once. The success listener fills the lists from the reply, binds them to the ListView through
 * News_Adapter and then attaches a search watcher that filters by headline substring. Both
 * listeners dismiss the dialog, so it stays up until the request succeeds or fails. The same index
 * in each list describes one news item.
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
import com.business.pazhipa.Adapter.News_Adapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class News extends AppCompatActivity {
    /**
     * Shown while the request is pending. UpcomingEvent creates it, and whichever listener runs
     * dismisses it.
     */
    ProgressDialog pDialog;
    EditText Edt_Search;
    ListView Listview;
    News_Adapter news_adapter;
    RequestQueue requestQueue;
    /**
     * Parallel lists holding the full set from the last reply. Index i in each list refers to the
     * same news item, so all five must grow together.
     */
    ArrayList<String> News_Id_List = new ArrayList<String>();
    ArrayList<String> News_Heading_List = new ArrayList<String>();
    ArrayList<String> News_Description_List = new ArrayList<String>();
    ArrayList<String> News_Image_List = new ArrayList<String>();
    ArrayList<String> News_Date_List = new ArrayList<String>();
    /**
     * Filtered subset, rebuilt from scratch on every text-change callback and handed to a new
     * News_Adapter.
     */
    ArrayList<String> News_Id_List1 = new ArrayList<String>();
    ArrayList<String> News_Heading_List1 = new ArrayList<String>();
    ArrayList<String> News_Description_List1 = new ArrayList<String>();
    ArrayList<String> News_Image_List1 = new ArrayList<String>();
    ArrayList<String> News_Date_List1 = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        LinearLayout Linear_Shortlisted = (LinearLayout) findViewById(R.id.Linear_Shortlisted);
        LinearLayout Linear_News = (LinearLayout) findViewById(R.id.Linear_News);
        LinearLayout Linear_Articles = (LinearLayout) findViewById(R.id.Linear_Articles);
        LinearLayout Linear_Calculator = (LinearLayout) findViewById(R.id.Linear_Calculator);
        LinearLayout Linear_Faq = (LinearLayout) findViewById(R.id.Linear_Faq);
        Linear_Faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each menu link that calls finish() replaces this screen instead of stacking on
                // top of it.
                Intent intent = new Intent(News.this, Faq_Property.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Shortlisted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(News.this, Short_List.class);
                startActivity(intent);
                finish();

            }
        });
        Linear_News.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting News from News recreates the screen, which fetches the list again.
                Intent intent = new Intent(News.this, News.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Articles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(News.this, Articles.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Calculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(News.this, Emi_Calculator.class);
                startActivity(intent);
                finish();
            }
        });
        LinearLayout Linear_Feedback = (LinearLayout) findViewById(R.id.Linear_Feedback);
        Linear_Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(News.this, Property_Feedback.class);
                startActivity(intent);
                finish();
            }
        });
        LinearLayout Linear_Complaints = (LinearLayout) findViewById(R.id.Linear_Complaints);
        Linear_Complaints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(News.this, Property_Complaints.class);
                startActivity(intent);
                finish();
            }
        });
        LinearLayout Linear_Special_Offer = (LinearLayout) findViewById(R.id.Linear_Special_Offer);
        Linear_Special_Offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This link leaves the screen on the back stack, so pressing back returns here.
                Intent intent = new Intent(News.this, Property_Offer.class);
                startActivity(intent);
            }
        });
        Listview = (ListView) findViewById(R.id.Listview);
        Edt_Search = (EditText) findViewById(R.id.Edt_Search);
        // The list is filled asynchronously once the reply arrives.
        UpcomingEvent();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers when the screen goes away. The null check covers a queue
        // that was never created.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    private void UpcomingEvent() {
        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Please wait...");
        // Not cancelable, so the user cannot dismiss it by tapping; only the two listeners close
        // it.
        pDialog.setCancelable(false);
        pDialog.show();

        // New lists are assigned so that the listener appends to an empty set for this fetch.
        News_Id_List = new ArrayList<String>();
        News_Heading_List = new ArrayList<String>();
        News_Description_List = new ArrayList<String>();
        News_Image_List = new ArrayList<String>();
        News_Date_List = new ArrayList<String>();

        // Empty parameter map, so no fields are sent with the request.
        Map<String, String> params = new HashMap<String, String>();

        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://api.example/web_services/w4_news.php?", params,
                this.createRequestSuccessListenerUpcomingEvent(), this.createRequestErrorListenerUpcomingEvent());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerUpcomingEvent() {

        return new Response.ErrorListener() {
            @Override

            public void onErrorResponse(VolleyError error) {
                // Dismisses only while the dialog is still showing.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                // Failures are only logged, which leaves the list empty and no search watcher
                // attached.
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerUpcomingEvent() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before parsing so the dialog closes even if the reply cannot be read.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                try {

                    // The news items come under the 'product_category' key. A missing key or field
                    // throws, the exception is caught below, and what was parsed so far is kept.
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##UpcomingEvent==" + data1);
                    for (int i = 0; i < data1.length(); i++) {

                        JSONObject jobj = data1.getJSONObject(i);
                        // All five fields are read before any list grows. A bad item is therefore
                        // skipped whole, and the lists stay the same length.
                        String Id = jobj.getString("bt_id");
                        String Heading = jobj.getString("bt_heading");
                        String Description = jobj.getString("bt_desc");
                        String Image = jobj.getString("bt_image");
                        String Date = jobj.getString("bt_date");
                        News_Id_List.add(Id);
                        News_Heading_List.add(Heading);
                        News_Description_List.add(Description);
                        News_Image_List.add(Image);
                        News_Date_List.add(Date);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                Log.i("##", "##" + response.toString());
                // Bound even after a parse error, showing whatever was read, possibly nothing.
                news_adapter = new News_Adapter(News.this, News_Id_List, News_Heading_List, News_Description_List, News_Image_List,News_Date_List);
                Listview.setAdapter(news_adapter);
                // Attached only after the data arrives, so the filter reads the lists this reply
                // filled.
                Edt_Search.addTextChangedListener(new TextWatcher() {
                    // Receives the text from before the edit. onTextChanged runs afterwards with
                    // the new text, and its adapter replaces the one set here.
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        String ss = "" + charSequence;
                        boolean b;
                        News_Id_List1 = new ArrayList<String>();
                        News_Heading_List1 = new ArrayList<String>();
                        News_Description_List1 = new ArrayList<String>();
                        News_Image_List1 = new ArrayList<String>();
                        News_Date_List1 = new ArrayList<String>();

                        // Empty text restores the full, unfiltered list.
                        if (!ss.equals("")) {
                            for (int i3 = 0; i3 < News_Heading_List.size(); i3++) {

                                // Case-insensitive substring match on the headline rather than a
                                // prefix match. With the headline 'Market Update', typing 'up'
                                // matches because indexOf returns 7, not -1.
                                String input = News_Heading_List.get(i3).toLowerCase();
                                if (input.indexOf(ss.toLowerCase()) != -1) {
                                    b = true;
                                } else {
                                    b = false;
                                }

                                if (b == true) {
                                    News_Id_List1.add(News_Id_List.get(i3));
                                    News_Heading_List1.add(News_Heading_List.get(i3));
                                    News_Description_List1.add(News_Description_List.get(i3));
                                    News_Image_List1.add(News_Image_List.get(i3));
                                    News_Date_List1.add(News_Date_List.get(i3));
                                } else {
                                    // A non-matching headline rebinds the full list, but the
                                    // filtered adapter set after the loop replaces it.
                                    news_adapter = new News_Adapter(News.this, News_Id_List, News_Heading_List, News_Description_List, News_Image_List,News_Date_List);
                                    Listview.setAdapter(news_adapter);
                                }
                            }
                            // Bound after all headlines are checked. If nothing matches, the list
                            // becomes empty.
                            news_adapter = new News_Adapter(News.this, News_Id_List1, News_Heading_List1, News_Description_List1, News_Image_List1,News_Date_List1);
                            Listview.setAdapter(news_adapter);
                        } else {
                            news_adapter = new News_Adapter(News.this, News_Id_List, News_Heading_List, News_Description_List, News_Image_List,News_Date_List);
                            Listview.setAdapter(news_adapter);
                        }
                    }

                    // Runs the same filter on the current text, so its result is what stays on
                    // screen.
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        String ss = "" + charSequence;
                        boolean b;
                        News_Id_List1 = new ArrayList<String>();
                        News_Heading_List1 = new ArrayList<String>();
                        News_Description_List1 = new ArrayList<String>();
                        News_Image_List1 = new ArrayList<String>();
                        News_Date_List1 = new ArrayList<String>();

                        if (!ss.equals("")) {
                            for (int i3 = 0; i3 < News_Heading_List.size(); i3++) {

                                String input = News_Heading_List.get(i3).toLowerCase();
                                if (input.indexOf(ss.toLowerCase()) != -1) {
                                    b = true;
                                } else {
                                    b = false;
                                }

                                if (b == true) {
                                    News_Id_List1.add(News_Id_List.get(i3));
                                    News_Heading_List1.add(News_Heading_List.get(i3));
                                    News_Description_List1.add(News_Description_List.get(i3));
                                    News_Image_List1.add(News_Image_List.get(i3));
                                    News_Date_List1.add(News_Date_List.get(i3));
                                } else {
                                    news_adapter = new News_Adapter(News.this, News_Id_List, News_Heading_List, News_Description_List, News_Image_List,News_Date_List);
                                    Listview.setAdapter(news_adapter);
                                }
                            }
                            news_adapter = new News_Adapter(News.this, News_Id_List1, News_Heading_List1, News_Description_List1, News_Image_List1,News_Date_List1);
                            Listview.setAdapter(news_adapter);
                        } else {
                            news_adapter = new News_Adapter(News.this, News_Id_List, News_Heading_List, News_Description_List, News_Image_List,News_Date_List);
                            Listview.setAdapter(news_adapter);
                        }
                    }

                    // Nothing to do after the edit, because filtering happens in the two earlier
                    // callbacks.
                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

            }
        };
    }


}
