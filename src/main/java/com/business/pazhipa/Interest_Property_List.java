/*
 * Shows the people who registered interest in one property. onCreate reads the property id from
 * the launching intent and calls makeJsonGETCustomer3, which posts that id through a shared Volley
 * queue while a blocking progress dialog is up. The success listener fills five parallel lists
 * (id, name, mobile, date, time) from the response's "product" array and binds them to the
 * ListView. It then attaches a search watcher that rebuilds the adapter from the name-prefix
 * matches copied into the second set of lists. onDestroy stops the queue.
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
import com.business.pazhipa.Adapter.Interest_List_Adapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Interest_Property_List extends AppCompatActivity {

    ProgressDialog pDialog;
    ListView listview;
    EditText Edt_Search;

    /**
     * Master parallel lists: index i in each of the five refers to the same interest record. This
     * holds because one loop step of the success listener appends to all five together.
     */
    ArrayList<String> Interest_Id_List = new ArrayList<String>();
    ArrayList<String> Interest_Name_List = new ArrayList<String>();
    ArrayList<String> Interest_Mobileno_List = new ArrayList<String>();
    ArrayList<String> Interest_Date_List = new ArrayList<String>();
    ArrayList<String> Interest_Time_List = new ArrayList<String>();

    /**
     * Filtered copies of the master lists, rebuilt on every search keystroke. They hold only
     * records whose name starts with the typed text, with indices aligned the same way.
     */
    ArrayList<String> Interest_Id_List1 = new ArrayList<String>();
    ArrayList<String> Interest_Name_List1 = new ArrayList<String>();
    ArrayList<String> Interest_Mobileno_List1 = new ArrayList<String>();
    ArrayList<String> Interest_Date_List1 = new ArrayList<String>();
    ArrayList<String> Interest_Time_List1 = new ArrayList<String>();

    Interest_List_Adapter adapter;

    String Property_Id;

    /**
     * Created lazily on the first request and reused for later ones.
     */
    RequestQueue requestQueue;

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so no further queued requests are processed
        // once the activity is gone. The null check covers destruction before any request was
        // made.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest__property__list);

        // The property whose interests are listed; it becomes the w4_pp_id request parameter.
        Property_Id = getIntent().getStringExtra("Property_Id");
        System.out.println("#####Property_Id====="+ Property_Id);

        listview= (ListView) findViewById(R.id.listview);
        Edt_Search= (EditText)findViewById(R.id.Edt_Search);

        makeJsonGETCustomer3();
    }



    /**
     * Shows a non-cancelable progress dialog and sends a POST with the property id. Whichever
     * listener Volley calls back dismisses the dialog, so the screen stays blocked until the
     * request ends.
     */
    private void makeJsonGETCustomer3() {

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // Fresh lists make a repeated call start empty instead of appending to the previous
        // results. The listeners read these fields, so the reset must happen before the request is
        // queued.
        Interest_Id_List = new ArrayList<String>();
        Interest_Name_List = new ArrayList<String>();
        Interest_Mobileno_List = new ArrayList<String>();
        Interest_Date_List = new ArrayList<String>();
        Interest_Time_List = new ArrayList<String>();

        Interest_Id_List1 = new ArrayList<String>();
        Interest_Name_List1 = new ArrayList<String>();
        Interest_Mobileno_List1 = new ArrayList<String>();
        Interest_Date_List1 = new ArrayList<String>();
        Interest_Time_List1 = new ArrayList<String>();


        // Clears any rows from an earlier load until the new response arrives.
        listview.setAdapter(null);

        Map<String, String> params = new HashMap<String, String >();

        params.put("w4_pp_id", Property_Id);


        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://services.example/app/web_services/pro_my_property_interest.php?", params,
                createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }


    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                // On failure the list is left empty, because the adapter was cleared before the
                // request was sent.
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


                    // The dialog is dismissed before parsing, so it closes even when parsing below
                    // fails.
                    if(pDialog.isShowing())
                        pDialog.dismiss();

                    // A missing "product" array, or a record lacking any of the five keys, throws
                    // into the catch. Records read before the failure stay in the lists. All five
                    // values are read before any is added, so the lists never fall out of step.
                    try {
                        JSONArray data1 = response.getJSONArray("product");

                        System.out.print("##Product=="+data1);
                        for (int i = 0; i < data1.length(); i++) {
                            JSONObject jobj = data1.getJSONObject(i);

                            String Id = jobj.getString("w4_pp_id");
                            String Name = jobj.getString("au_name");
                            String Mobile_No = jobj.getString("au_mobile_no");
                            String Date = jobj.getString("w4_pl_date");
                            String Time = jobj.getString("w4_pl_time");

                            Interest_Id_List.add(Id);
                            Interest_Name_List.add(Name);
                            Interest_Mobileno_List.add(Mobile_No);
                            Interest_Date_List.add(Date);
                            Interest_Time_List.add(Time);

                        }
                    } catch (Exception e) {
                        System.out.println("Error in http connection " + e.toString());
                    }

                Log.i("##", "##" + response.toString());

                // Bound after the try block, so the list is shown, possibly empty, even when
                // parsing failed.
                adapter = new Interest_List_Adapter(Interest_Property_List.this, Interest_Id_List,Interest_Name_List,Interest_Mobileno_List,Interest_Date_List,Interest_Time_List);
                listview.setAdapter(adapter);

                // The watcher is registered inside the success listener, so searching only filters
                // once a response has arrived. It reads the master list fields filled above.
                Edt_Search.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                        // Receives the text as it was before the edit, so the adapter set here
                        // reflects the old query. onTextChanged runs next with the new text and
                        // replaces it.
                        String ss= s + "";

                        Interest_Id_List1= new ArrayList<String>();
                        Interest_Name_List1= new ArrayList<String>();
                        Interest_Mobileno_List1= new ArrayList<String>();
                        Interest_Date_List1= new ArrayList<String>();
                        Interest_Time_List1= new ArrayList<String>();

                        if (!ss.equals("")) {

                            // Case-insensitive prefix match on the name. With names "Ravi" and
                            // "Arun" and query "ra", "ravi".startsWith("ra") keeps Ravi at index 0
                            // of the filtered lists, while Arun is skipped.
                            for (int i=0;i<Interest_Name_List.size();i++){
                                boolean b =Interest_Name_List.get(i).toLowerCase().startsWith(ss.toLowerCase());

                                if(b){

                                    Interest_Id_List1.add(Interest_Id_List.get(i));
                                    Interest_Name_List1.add(Interest_Name_List.get(i));
                                    Interest_Mobileno_List1.add(Interest_Mobileno_List.get(i));
                                    Interest_Date_List1.add(Interest_Date_List.get(i));
                                    Interest_Time_List1.add(Interest_Time_List.get(i));

                                }else{

                                    // A non-matching record binds the full list here, but the
                                    // adapter set after the loop replaces it, so only the matches
                                    // end up shown.
                                    adapter = new Interest_List_Adapter(Interest_Property_List.this, Interest_Id_List,Interest_Name_List,Interest_Mobileno_List,Interest_Date_List,Interest_Time_List);
                                    listview.setAdapter(adapter);
                                }
                            }
                            // Binds the matches; when no name matches, the list shows nothing.
                            adapter = new Interest_List_Adapter(Interest_Property_List.this, Interest_Id_List1,Interest_Name_List1,Interest_Mobileno_List1,Interest_Date_List1,Interest_Time_List1);
                            listview.setAdapter(adapter);

                        } else {
                            // An empty query restores every record, for example after the search
                            // box is cleared.
                            adapter = new Interest_List_Adapter(Interest_Property_List.this, Interest_Id_List,Interest_Name_List,Interest_Mobileno_List,Interest_Date_List,Interest_Time_List);
                            listview.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {

                        // Same filtering as in beforeTextChanged, but on the text after the edit,
                        // so this adapter is the one that stays on screen.
                        String ss= s + "";

                        Interest_Id_List1= new ArrayList<String>();
                        Interest_Name_List1= new ArrayList<String>();
                        Interest_Mobileno_List1= new ArrayList<String>();
                        Interest_Date_List1= new ArrayList<String>();
                        Interest_Time_List1= new ArrayList<String>();

                        if (!ss.equals("")) {

                            for (int i=0;i<Interest_Name_List.size();i++){
                                boolean b =Interest_Name_List.get(i).toLowerCase().startsWith(ss.toLowerCase());

                                if(b){

                                    Interest_Id_List1.add(Interest_Id_List.get(i));
                                    Interest_Name_List1.add(Interest_Name_List.get(i));
                                    Interest_Mobileno_List1.add(Interest_Mobileno_List.get(i));
                                    Interest_Date_List1.add(Interest_Date_List.get(i));
                                    Interest_Time_List1.add(Interest_Time_List.get(i));

                                }else{

                                    adapter = new Interest_List_Adapter(Interest_Property_List.this, Interest_Id_List,Interest_Name_List,Interest_Mobileno_List,Interest_Date_List,Interest_Time_List);
                                    listview.setAdapter(adapter);
                                }
                            }
                            adapter = new Interest_List_Adapter(Interest_Property_List.this, Interest_Id_List1,Interest_Name_List1,Interest_Mobileno_List1,Interest_Date_List1,Interest_Time_List1);
                            listview.setAdapter(adapter);

                        } else {
                            adapter = new Interest_List_Adapter(Interest_Property_List.this, Interest_Id_List,Interest_Name_List,Interest_Mobileno_List,Interest_Date_List,Interest_Time_List);
                            listview.setAdapter(adapter);
                        }
                    }

                    // Nothing is needed here, since onTextChanged has already applied the filter.
                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                });


            }
        };
    }
}
