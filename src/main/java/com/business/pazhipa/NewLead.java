/*
 * Shows a grid of product categories fetched from a web service and lets the user narrow it by
 * typing the start of a name. onCreate wires the header and menu links to other screens, then
 * calls makeJsonGETCustomer3. That method clears three parallel category lists and posts a request
 * through a Volley queue that is created once and reused. The success listener fills the lists
 * from the reply, binds them to the grid through Grid_Adapter and then attaches the search
 * watcher, so filtering reads the lists filled by that reply. The same index in each list
 * describes one category.
 */
package com.business.pazhipa;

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
import com.business.pazhipa.Adapter.Grid_Adapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewLead extends AppCompatActivity {
    LinearLayout menu1, new_cust, leads, new_lead, mylead, empheader, cust_header;
    /**
     * Parallel lists holding the full category set from the last reply. Index i in each list
     * refers to the same category, so all three must grow together.
     */
    ArrayList<String> Crop_Id_List = new ArrayList<>();
    ArrayList<String> Crop_Name_List = new ArrayList<>();
    ArrayList<String> Crop_Image_List = new ArrayList<>();
    /**
     * Parallel lists holding the filtered subset. They are rebuilt from scratch on every
     * text-change callback and handed to a new Grid_Adapter.
     */
    ArrayList<String> Crop_Id_List1 = new ArrayList<>();
    ArrayList<String> Crop_Name_List1 = new ArrayList<>();
    ArrayList<String> Crop_Image_List1 = new ArrayList<>();
    EditText Edt_Search;
    Grid_Adapter grid_adapter;
    GridView gridview;
    /**
     * Created on the first request and reused afterwards; onDestroy stops it.
     */
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_lead);
        cust_header=(LinearLayout) findViewById(R.id.cust_header);
        // This screen uses the employee header, so the customer header is hidden and the employee
        // one is shown.
        cust_header.setVisibility(View.GONE);
        empheader=(LinearLayout) findViewById(R.id.empheader);
        empheader.setVisibility(View.VISIBLE);
        LinearLayout home=(LinearLayout)findViewById(R.id.home1);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home and FAQ replace this screen: finish() removes it from the back stack after
                // the new screen starts.
                Intent i = new Intent(NewLead.this.getApplication(), NewDashboard.class);
                startActivity(i);
                finish();

            }
        });
        LinearLayout faq=(LinearLayout)findViewById(R.id.faq1);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(NewLead.this.getApplication(), Feed_Back_Activity.class);
                startActivity(i);
                finish();

            }
        });
        menu1=(LinearLayout)findViewById(R.id.menu1);
        menu1.setVisibility(View.GONE);
        new_cust=(LinearLayout)findViewById(R.id.new_cust);
        leads=(LinearLayout)findViewById(R.id.leads);
        new_lead=(LinearLayout)findViewById(R.id.new_lead);
        mylead=(LinearLayout)findViewById(R.id.mylead);

        new_cust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(NewLead.this, EmployeeDashboard.class);
                startActivity(i);
                finish();
            }
        });

        mylead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(NewLead.this, EmpMyLead.class);
                startActivity(i);
                finish();
            }
        });

        leads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other links, this one does not call finish(), so pressing back
                // returns to this screen.
                Intent i = new Intent(NewLead.this.getApplication(), CustomerGenerateRequest.class);
                startActivity(i);
            }
        });
        TextView Txt_newlead = (TextView) findViewById(R.id.Txt_newlead);
        ImageView Img_newLead = (ImageView) findViewById(R.id.Img_newLead);
        // Highlights the new-lead tab in the menu bar to mark the current screen.
        Txt_newlead.setTextColor(Color.parseColor("#000000"));
        Img_newLead.setImageResource(R.drawable.notes1);
        Edt_Search=(EditText)findViewById(R.id.Edt_Search);
        gridview = (GridView) findViewById(R.id.gridview);
        // The grid is filled asynchronously and stays empty until the reply arrives.
        makeJsonGETCustomer3();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers when the screen goes away. The null check covers a queue
        // that was never created.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    private void makeJsonGETCustomer3() {
        // New lists are assigned rather than cleared because the success listener appends to
        // whatever these fields point to when it runs. Each fetch therefore starts empty, and the
        // grid is detached until new data is bound.
        Crop_Id_List = new ArrayList<>();
        Crop_Name_List = new ArrayList<>();
        Crop_Image_List = new ArrayList<>();
        gridview.setAdapter(null);

        // No form fields are sent; the service is called with an empty parameter map.
        Map<String, String> params = new HashMap<String, String>();

        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://api.example/web_services/category.php", params,
                this.createRequestSuccessListenerCustomer3(), this.createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerCustomer3() {

        return new Response.ErrorListener() {

            @Override

            public void onErrorResponse(VolleyError error) {

                // Failures are only logged, which leaves the grid empty and the search box without
                // a watcher.
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // Expects a 'product_category' array. If the array is missing or an item lacks
                    // a key, the exception is caught below and the items read so far are kept.
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##Produt==" + data1);
                    for (int i = 0; i < data1.length(); i++) {

                        JSONObject jobj = data1.getJSONObject(i);

                        // All three fields are read before any list is appended. A missing key
                        // aborts the item before it is added, so the three lists stay equal in
                        // length.
                        String Id = jobj.getString("product_category_id");
                        String Name = jobj.getString("product_category_name");
                        String Image = jobj.getString("product_img");
                        Crop_Id_List.add(Id);
                        Crop_Name_List.add(Name);
                        Crop_Image_List.add(Image);
                    }

                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }

                Log.i("##", "##" + response.toString());

                // Runs even after a parse error, so the grid shows whatever was parsed, possibly
                // nothing.
                grid_adapter = new Grid_Adapter(NewLead.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                gridview.setAdapter(grid_adapter);

                // The watcher is attached here rather than in onCreate so that it filters the
                // lists filled by this reply.
                Edt_Search.addTextChangedListener(new TextWatcher() {
                    // Android passes the text as it was before the edit, so this builds a filter
                    // for the old text. onTextChanged runs next with the new text, and its adapter
                    // replaces this one.
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        String ss = "" + charSequence;
                        boolean b;
                        Crop_Id_List1 = new ArrayList<String>();
                        Crop_Name_List1 = new ArrayList<String>();
                        Crop_Image_List1 = new ArrayList<String>();

                        // Empty text restores the full, unfiltered grid.
                        if (!ss.equals("")) {
                            for (int i4 = 0; i4 < Crop_Name_List.size(); i4++) {

                                // Case-insensitive prefix match on the name. With names Rice, Ragi
                                // and Wheat, typing 'r' keeps Rice and Ragi, together with the ids
                                // and images at the same indices.
                                b = Crop_Name_List.get(i4).toLowerCase().startsWith(ss.toLowerCase());
                                if (b == true) {
                                    Crop_Id_List1.add(Crop_Id_List.get(i4));
                                    Crop_Name_List1.add(Crop_Name_List.get(i4));
                                    Crop_Image_List1.add(Crop_Image_List.get(i4));

                                } else {
                                    // A non-matching item rebinds the full list, but the filtered
                                    // adapter set after the loop replaces it.
                                    grid_adapter = new Grid_Adapter(NewLead.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                                    gridview.setAdapter(grid_adapter);
                                }
                            }
                            // The filtered set is bound only after every name has been checked. If
                            // nothing matches, the grid becomes empty.
                            grid_adapter = new Grid_Adapter(NewLead.this, Crop_Id_List1, Crop_Name_List1, Crop_Image_List1);
                            gridview.setAdapter(grid_adapter);
                        }else {
                            grid_adapter = new Grid_Adapter(NewLead.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                            gridview.setAdapter(grid_adapter);
                        }
                    }

                    // Runs the same filter as beforeTextChanged but on the current text, so this
                    // is the result left on screen.
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        String ss = "" + charSequence;
                        boolean b;
                        Crop_Id_List1 = new ArrayList<String>();
                        Crop_Name_List1 = new ArrayList<String>();
                        Crop_Image_List1 = new ArrayList<String>();

                        if (!ss.equals("")) {
                            for (int i4 = 0; i4 < Crop_Name_List.size(); i4++) {

                                b = Crop_Name_List.get(i4).toLowerCase().startsWith(ss.toLowerCase());
                                if (b == true) {
                                    Crop_Id_List1.add(Crop_Id_List.get(i4));
                                    Crop_Name_List1.add(Crop_Name_List.get(i4));
                                    Crop_Image_List1.add(Crop_Image_List.get(i4));

                                } else {
                                    grid_adapter = new Grid_Adapter(NewLead.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                                    gridview.setAdapter(grid_adapter);
                                }
                            }
                            grid_adapter = new Grid_Adapter(NewLead.this, Crop_Id_List1, Crop_Name_List1, Crop_Image_List1);
                            gridview.setAdapter(grid_adapter);
                        }else {
                            grid_adapter = new Grid_Adapter(NewLead.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                            gridview.setAdapter(grid_adapter);
                        }

                    }

                    // No work is needed after the edit, because filtering happens in the two
                    // earlier callbacks.
                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

            }
        };
    }
}
