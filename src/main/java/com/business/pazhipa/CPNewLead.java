/*
 * Shows the product categories as a grid for creating a lead, with a search box that narrows the
 * grid by name. onCreate wires the bottom navigation and starts a single POST for the category
 * list. The success listener fills three parallel lists and builds the grid adapter from them. It
 * also attaches the search watcher, so search only works once a response has arrived. The watcher
 * builds filtered copies of the lists and swaps the adapter on each text change.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.Grid_Adapter1;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CPNewLead extends AppCompatActivity {
    EditText Edt_Search;
    LinearLayout menu1,newcust;
    ProgressDialog pDialog;
    GridView gridview;
    /**
     * Parallel lists for the full category set: entry i of each list describes the same category.
     * They are filled only by the success listener.
     */
    ArrayList<String> Crop_Id_List = new ArrayList<>();
    ArrayList<String> Crop_Name_List = new ArrayList<>();
    ArrayList<String> Crop_Image_List = new ArrayList<>();
    /**
     * Filtered parallel lists, rebuilt from scratch on every text change, so each filter is
     * applied to the full set and not to the previous result.
     */
    ArrayList<String> Crop_Id_List1 = new ArrayList<>();
    ArrayList<String> Crop_Name_List1 = new ArrayList<>();
    ArrayList<String> Crop_Image_List1 = new ArrayList<>();
    Grid_Adapter1 grid_adapter1;
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpnew_lead);
        TextView Txt_newlead = (TextView)findViewById(R.id.Txt_newlead);
        Txt_newlead.setTextColor(Color.parseColor("#000000"));
        ImageView Img_newlead = (ImageView)findViewById(R.id.Img_newlead);
        Img_newlead.setImageResource(R.drawable.notes1);
        menu1 = (LinearLayout) findViewById(R.id.menu1);
        menu1.setVisibility(View.GONE);
        newcust = (LinearLayout) findViewById(R.id.newcust);
        newcust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(CPNewLead.this, CPNewCustomer.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout home = (LinearLayout)findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout faq = (LinearLayout)findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplication(), Feed_Back_Activity.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout mylead = (LinearLayout)findViewById(R.id.mylead);
        mylead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), ChannelPartnerDashboard.class);
                startActivity(i);
                finish();
            }
        });
        Edt_Search = (EditText)findViewById(R.id.Edt_Search);
        gridview = (GridView)findViewById(R.id.gridview);
        // The categories are fetched once per activity creation.
        makeJsonGETCustomer3();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }
    //----------make json---------
    private void makeJsonGETCustomer3() {
        // The user cannot cancel the progress dialog, so the grid stays blocked until one of the
        // listeners dismisses it.
        pDialog = new ProgressDialog(CPNewLead.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // Fresh lists, with the adapter detached, so a repeat fetch would not add to or show stale
        // categories.
        Crop_Id_List = new ArrayList<>();
        Crop_Name_List = new ArrayList<>();
        Crop_Image_List = new ArrayList<>();
        gridview.setAdapter(null);

        Map<String, String> params = new HashMap<String, String>();
        // A new queue is built on each fetch. onDestroy stops the last one that was assigned.
        requestQueue = Volley.newRequestQueue(CPNewLead.this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://api.example/app/web_services/category.php", params,
                createRequestSuccessListenerCustomer3(),
                createRequestErrorListenerCustomer3());

        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog is closed and the error is only logged. The grid stays
                // empty and the search watcher is never attached.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                {
                    try {

                        // The response is expected to hold an array under product_category, and
                        // each element is expected to carry an id, a name and an image value.
                        JSONArray data1 = response.getJSONArray("product_category");
                        System.out.print("##Produt==" + data1);
                        // The three values are added together per element, which keeps the lists
                        // aligned. If a key is missing part way through, the exception stops the
                        // loop after the last complete element.
                        for (int i = 0; i < data1.length(); i++) {
                            JSONObject jobj = data1.getJSONObject(i);
                            String Id = jobj.getString("product_category_id");
                            String Name = jobj.getString("product_category_name");
                            String Image = jobj.getString("product_img");
                            Crop_Id_List.add(Id);
                            Crop_Name_List.add(Name);
                            Crop_Image_List.add(Image);
                        }

                    } catch (Exception e) {
                        // Parse errors are only printed. The code below still runs, so the grid
                        // shows whatever was parsed, possibly nothing.
                        System.out.println("Error in http connection " + e.toString());
                    }
                    Log.i("##", "##" + response.toString());
                    // The adapter receives the full lists, so the grid first shows every category.
                    grid_adapter1 = new Grid_Adapter1(CPNewLead.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                    gridview.setAdapter(grid_adapter1);
                    // The watcher is added inside the response handler, so typing before the data
                    // arrives has no effect on the grid.
                    Edt_Search.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                            // The CharSequence is turned into a String so it can be compared and
                            // lower-cased below.
                            String ss = arg0 + "";

                            Crop_Id_List1 = new ArrayList<String>();
                            Crop_Name_List1 = new ArrayList<String>();
                            Crop_Image_List1 = new ArrayList<String>();


                            // An empty search box skips filtering and restores the full category
                            // grid.
                            if (!ss.equals("")) {
                                for (int i = 0; i < Crop_Name_List.size(); i++) {

                                    // The match is a case-insensitive prefix check on the name.
                                    // For example, with the categories "Rice" and "Wheat", typing
                                    // "wh" keeps only "Wheat" and typing "r" keeps only "Rice".
                                    boolean b = Crop_Name_List.get(i).toLowerCase().startsWith(ss.toLowerCase());

                                    if (b) {

                                        Crop_Id_List1.add(Crop_Id_List.get(i));
                                        Crop_Name_List1.add(Crop_Name_List.get(i));
                                        Crop_Image_List1.add(Crop_Image_List.get(i));

                                    } else {

                                        grid_adapter1 = new Grid_Adapter1(CPNewLead.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                                        gridview.setAdapter(grid_adapter1);

                                    }
                                }
                                // A new adapter built from the filtered lists replaces the grid's
                                // contents. With no match, the grid is left empty.
                                grid_adapter1 = new Grid_Adapter1(CPNewLead.this, Crop_Id_List1, Crop_Name_List1, Crop_Image_List1);
                                gridview.setAdapter(grid_adapter1);
                            } else {
                                // Reached when the box is cleared: the adapter is rebuilt from the
                                // full lists.
                                grid_adapter1 = new Grid_Adapter1(CPNewLead.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                                gridview.setAdapter(grid_adapter1);
                            }
                        }

                        @Override
                        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                                      int arg3) {
                            // Android calls this with the text as it stood before the edit, then
                            // calls onTextChanged with the new text. Both run the same filtering,
                            // and the adapter set by onTextChanged is the one left on screen.
                            String ss = arg0 + "";

                            Crop_Id_List1 = new ArrayList<String>();
                            Crop_Name_List1 = new ArrayList<String>();
                            Crop_Image_List1 = new ArrayList<String>();


                            if (!ss.equals("")) {
                                for (int i = 0; i < Crop_Name_List.size(); i++) {

                                    boolean b = Crop_Name_List.get(i).toLowerCase().startsWith(ss.toLowerCase());

                                    if (b) {

                                        Crop_Id_List1.add(Crop_Id_List.get(i));
                                        Crop_Name_List1.add(Crop_Name_List.get(i));
                                        Crop_Image_List1.add(Crop_Image_List.get(i));

                                    } else {

                                        grid_adapter1 = new Grid_Adapter1(CPNewLead.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                                        gridview.setAdapter(grid_adapter1);

                                    }
                                }
                                grid_adapter1 = new Grid_Adapter1(CPNewLead.this, Crop_Id_List1, Crop_Name_List1, Crop_Image_List1);
                                gridview.setAdapter(grid_adapter1);
                            } else {
                                // This pass also shows the full list when the previous text was
                                // empty, and the onTextChanged call that follows replaces it.
                                grid_adapter1 = new Grid_Adapter1(CPNewLead.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                                gridview.setAdapter(grid_adapter1);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable arg0) {
                        }
                    });


                }
            }
        };
    }
}
