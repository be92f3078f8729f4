/*
 * Shows a searchable grid of product categories fetched from the server, with a bottom navigation
 * bar that opens other vendor screens. onCreate wires the navigation links, finds the search box
 * and grid, then calls makeJsonGETCustomer3, which shows a blocking progress dialog and queues a
 * Volley POST. The success listener fills three parallel lists (id, name, image), binds them to
 * the grid and only then attaches the search watcher, so filtering works only after a successful
 * response. The error listener just dismisses the dialog and logs. onDestroy stops the shared
 * request queue.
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

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.Grid_Adapter3;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VendorNewLead extends AppCompatActivity {
    LinearLayout newcust, menu1;
    /**
     * Parallel lists: entry i of the id, name and image lists all describe the same category, and
     * the grid adapter and search filter both rely on that alignment.
     */
    ArrayList<String> Crop_Id_List = new ArrayList<String>();
    ArrayList<String> Crop_Name_List = new ArrayList<String>();
    ArrayList<String> Crop_Image_List = new ArrayList<String>();

    /**
     * Filtered copies of the three lists, rebuilt on every keystroke from the full lists above and
     * never written back to them.
     */
    ArrayList<String> Crop_Id_List1 = new ArrayList<String>();
    ArrayList<String> Crop_Name_List1 = new ArrayList<String>();
    ArrayList<String> Crop_Image_List1 = new ArrayList<String>();
    EditText Edt_Search;
    Grid_Adapter3 grid_adapter3;
    GridView gridview;
    ProgressDialog pDialog;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_new_lead);
        ImageView Img_newlead= (ImageView)findViewById(R.id.Img_newlead);
        Img_newlead.setImageResource(R.drawable.notes1);
        TextView Txt_newlead= (TextView)findViewById(R.id.Txt_newlead);
        Txt_newlead.setTextColor(Color.parseColor("#000000"));
        LinearLayout openlead= (LinearLayout)findViewById(R.id.openlead);
        // Each navigation handler starts its target screen and then calls finish(), so this screen
        // is not left underneath on the back stack.
        openlead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getApplicationContext(),VendorDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout home= (LinearLayout)findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getApplication(),NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout faq= (LinearLayout)findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getApplication(),Feed_Back_Activity.class);
                startActivity(i);
                finish();
            }
        });
        newcust= (LinearLayout)findViewById(R.id.newcust);
        newcust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),VendorNewCustomer.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout newlead= (LinearLayout)findViewById(R.id.newlead);
        newlead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting this same screen starts a new instance and finishes the current one,
                // which effectively reloads the category list from the server.
                Intent i=new Intent(getApplicationContext(),VendorNewLead.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout mylead= (LinearLayout)findViewById(R.id.mylead);
        mylead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),VendorMyLead.class);
                startActivity(i);
                finish();
            }
        });
        Edt_Search = (EditText) findViewById(R.id.Edt_Search);
        gridview = (GridView) findViewById(R.id.gridview);
        // Must run after gridview and Edt_Search are assigned, because both the request setup and
        // the success listener use those fields.
        makeJsonGETCustomer3();
    }
    @Override
    protected void onDestroy() {
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }
    private void makeJsonGETCustomer3() {
        // The dialog cannot be cancelled by the user, so input stays blocked until one of the two
        // listeners dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // Replaces the lists rather than clearing them, and unbinds the grid, so a repeated call
        // starts empty instead of appending to earlier results.
        Crop_Id_List = new ArrayList<String>();
        Crop_Name_List = new ArrayList<String>();
        Crop_Image_List = new ArrayList<String>();
        gridview.setAdapter(null);
        // No form fields are sent; the POST carries an empty parameter map.
        Map<String, String> params = new HashMap<String, String>();
        // The queue is created once per activity and reused, which lets onDestroy stop it.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(VendorNewLead.this);
        CustomRequest jsObjRequest = new CustomRequest(com.android.volley.Request.Method.POST, "http://leads-backend.example/pazhipa/web_services/category.php",
                params, createRequestSuccessListenerCustomer3(),
                createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the grid stays unbound, because the adapter was set to null before
                // sending, and no search watcher is attached.
                if (pDialog.isShowing())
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
                    // Expects an array under "product_category"; if the key is missing, the
                    // exception skips the loop and the lists stay empty.
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##Produt==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String Id = jobj.getString("product_category_id");
                        String Name = jobj.getString("product_category_name");
                        String Image = jobj.getString("product_img");
                        // All three values are read before any list is changed, so an item missing
                        // a field throws before anything is added and the lists stay the same
                        // length.
                        Crop_Id_List.add(Id);
                        Crop_Name_List.add(Name);
                        Crop_Image_List.add(Image);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                Log.i("##", "##" + response.toString());
                // Runs even when parsing failed, binding whatever was collected, possibly nothing.
                grid_adapter3 = new Grid_Adapter3(VendorNewLead.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                gridview.setAdapter(grid_adapter3);
                // Filter the grid by names starting with the search text
                Edt_Search.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // beforeTextChanged runs the same filter on the text as it was before the
                        // edit; onTextChanged, which Android calls afterwards, rebinds the grid
                        // from the new text, so the result for the new text is what remains.
                        String ss = "" + s;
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
                                    grid_adapter3 = new Grid_Adapter3(VendorNewLead.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                                    gridview.setAdapter(grid_adapter3);
                                }
                            }
                            grid_adapter3 = new Grid_Adapter3(VendorNewLead.this, Crop_Id_List1, Crop_Name_List1, Crop_Image_List1);
                            gridview.setAdapter(grid_adapter3);
                        } else {
                            grid_adapter3 = new Grid_Adapter3(VendorNewLead.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                            gridview.setAdapter(grid_adapter3);
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Here s is the text after the edit. The match is a case-insensitive
                        // prefix test: with names "Plumbing", "Painting" and "Carpentry", typing
                        // "pa" keeps only "Painting", and "p" keeps both "Plumbing" and
                        // "Painting".
                        String ss = "" + s;
                        Crop_Id_List1 = new ArrayList<String>();
                        Crop_Name_List1 = new ArrayList<String>();
                        Crop_Image_List1 = new ArrayList<String>();
                        // Empty text, for example after deleting the last character, rebinds the
                        // full, unfiltered lists.
                        if (!ss.equals("")) {
                            for (int i = 0; i < Crop_Name_List.size(); i++) {
                                boolean b = Crop_Name_List.get(i).toLowerCase().startsWith(ss.toLowerCase());
                                if (b) {
                                    Crop_Id_List1.add(Crop_Id_List.get(i));
                                    Crop_Name_List1.add(Crop_Name_List.get(i));
                                    Crop_Image_List1.add(Crop_Image_List.get(i));
                                } else {
                                    grid_adapter3 = new Grid_Adapter3(VendorNewLead.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                                    gridview.setAdapter(grid_adapter3);
                                }
                            }
                            // Binds the filtered lists; when nothing matches, the lists are empty
                            // and the grid shows no items.
                            grid_adapter3 = new Grid_Adapter3(VendorNewLead.this, Crop_Id_List1, Crop_Name_List1, Crop_Image_List1);
                            gridview.setAdapter(grid_adapter3);
                        } else {
                            grid_adapter3 = new Grid_Adapter3(VendorNewLead.this, Crop_Id_List, Crop_Name_List, Crop_Image_List);
                            gridview.setAdapter(grid_adapter3);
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
