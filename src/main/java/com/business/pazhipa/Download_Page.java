/*
 * Lists downloadable offers and filters them by name as the user types. onCreate finds the views
 * and calls makeJsonGETCustomer3, which resets the lists, shows a blocking progress dialog and
 * posts a request with no parameters. The success listener parses the "download" array into four
 * parallel lists, binds an OfferlistAdapter and only then attaches the search watcher. The watcher
 * builds filtered copies in the lists whose names end in 1 and swaps the adapter, while the full
 * lists stay unchanged.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.OfferlistAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Download_Page extends AppCompatActivity {

    ProgressDialog pDialog;
    ListView listview;
    EditText Edt_Search;
    OfferlistAdapter adapter;
    /**
     * Four parallel lists holding the full result, where index i of each describes one offer; the
     * search reads them but never changes them.
     */
    ArrayList<String> download_id =new ArrayList<>();
    ArrayList<String> download_name =new ArrayList<>();
    ArrayList<String> download_img =new ArrayList<>();
    ArrayList<String> download_description =new ArrayList<>();
    /**
     * Filtered copies, rebuilt from empty on every text change.
     */
    ArrayList<String> download_id1 =new ArrayList<>();
    ArrayList<String> download_name1 =new ArrayList<>();
    ArrayList<String> download_img1 =new ArrayList<>();
    ArrayList<String> download_description1 =new ArrayList<>();
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download__page);
        listview = (ListView) findViewById(R.id.listview);
        Edt_Search = (EditText) findViewById(R.id.Edt_Search);
        makeJsonGETCustomer3();
    }
    @Override
    protected void onDestroy() {
        // The queue exists only if makeJsonGETCustomer3 ran; stopping it keeps queued requests
        // from being dispatched after the activity ends.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }
    private void makeJsonGETCustomer3() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // The user cannot dismiss the dialog; only the listeners below close it.
        pDialog.setCancelable(false);
        pDialog.show();
        download_id =new ArrayList<>();
        download_name =new ArrayList<>();
        download_img =new ArrayList<>();
        download_description =new ArrayList<>();
        download_id1 =new ArrayList<>();
        download_name1 =new ArrayList<>();
        download_img1 =new ArrayList<>();
        download_description1 =new ArrayList<>();
        listview.setAdapter(null);
        Map<String, String> params = new HashMap<String, String>();
        // Reuses the existing queue on later calls instead of creating another.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,"http://webservices.example/pazhipa/web_services/view_download.php?", params, createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the search watcher is never attached, so typing in Edt_Search changes
                // nothing.
                if(pDialog.isShowing())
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
                    // A missing or non-array "download" throws straight into the catch; the
                    // adapter below is still bound to whatever the lists hold.
                    org.json.JSONArray data1 = response.getJSONArray("download");

                    System.out.print("##Product=="+data1);

                    for (int i = 0; i < data1.length(); i++) {
                        org.json.JSONObject jobj = data1.getJSONObject(i);

                        // Offer fields map onto the download lists, and offer_text becomes the
                        // name the search matches against; all four are read before any add, so a
                        // missing key leaves the lists equal in length.
                        String BookingId1 = jobj.getString("offer_id");
                        String Bookingservicename1 = jobj.getString("offer_text");
                        String BookingserviceImage11 = jobj.getString("offer_img");
                        String Description = jobj.getString("offer_desc");

                        download_id.add(BookingId1);
                        download_name.add(Bookingservicename1);
                        download_img.add(BookingserviceImage11);
                        download_description.add(Description);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                Log.i("##", "##" + response.toString());
                adapter = new OfferlistAdapter(Download_Page.this, download_id,download_name,download_img,download_description);
                listview.setAdapter(adapter);

                // Attached only after a response has been parsed, so the watcher always works on
                // loaded data.
                Edt_Search.addTextChangedListener(new TextWatcher() {
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Turns the current text into a String; an empty field restores the full
                        // list.
                        String ss = s + "";

                        download_id1 =new ArrayList<>();
                        download_name1 =new ArrayList<>();
                        download_img1 =new ArrayList<>();
                        download_description1 =new ArrayList<>();

                        // Case-insensitive prefix match on the name: with the names "Summer Sale",
                        // "Sun Deal" and "Winter" and the text "su", the first two are copied
                        // index by index into the filtered lists, and only those two rows are
                        // shown.
                        if (!ss.equals("")) {
                            for (int i = 0; i < download_name.size(); i++) {
                                boolean b = download_name.get(i).toLowerCase().startsWith(ss.toLowerCase());
                                if (b) {
                                    download_id1.add(download_id.get(i));
                                    download_name1.add(download_name.get(i));
                                    download_img1.add(download_img.get(i));
                                    download_description1.add(download_description.get(i));
                                } else {
                                    adapter = new OfferlistAdapter(Download_Page.this,download_id,download_name,download_img,download_description);
                                    listview.setAdapter(adapter);
                                }
                            }

                            // Bound after the loop, so this filtered adapter is the one left on
                            // screen; if nothing matches, the list is empty.
                            adapter = new OfferlistAdapter(Download_Page.this,download_id1,download_name1,download_img1,download_description1);
                            listview.setAdapter(adapter);
                        } else {
                            adapter = new OfferlistAdapter(Download_Page.this,download_id,download_name,download_img,download_description);
                            listview.setAdapter(adapter);
                        }
                    }

                    // Runs the same filter on the text as it was before the edit; onTextChanged
                    // follows and sets the adapter that remains.
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        String ss = s + "";

                        download_id1 =new ArrayList<>();
                        download_name1 =new ArrayList<>();
                        download_img1 =new ArrayList<>();
                        download_description1 =new ArrayList<>();

                        if (!ss.equals("")) {
                            for (int i = 0; i < download_name.size(); i++) {
                                boolean b = download_name.get(i).toLowerCase().startsWith(ss.toLowerCase());
                                if (b) {
                                    download_id1.add(download_id.get(i));
                                    download_name1.add(download_name.get(i));
                                    download_img1.add(download_img.get(i));
                                    download_description1.add(download_description.get(i));
                                } else {
                                    adapter = new OfferlistAdapter(Download_Page.this,download_id,download_name,download_img,download_description);
                                    listview.setAdapter(adapter);
                                }
                            }

                            adapter = new OfferlistAdapter(Download_Page.this,download_id1,download_name1,download_img1,download_description1);
                            listview.setAdapter(adapter);
                        } else {
                            adapter = new OfferlistAdapter(Download_Page.this,download_id,download_name,download_img,download_description);
                            listview.setAdapter(adapter);
                        }
                    }

                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        };
    }
}
