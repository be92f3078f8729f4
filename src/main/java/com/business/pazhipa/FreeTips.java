/*
 * Shows a screen of free tips loaded from remote web services, with a category picker, a
 * subcategory filter and a heading search. On creation it requests the category list and the full
 * tips list through one shared Volley queue. Each tip is stored as one index across seven parallel
 * string lists, and its read flag comes from comparing its id with rows held through the SQLite
 * adapter. Each filter copies the matching indices into a second set of parallel lists and gives
 * the ListView a new adapter built from them. Picking a category starts a subcategory request, and
 * picking a subcategory filters the tips by subcategory name.
 */
package com.business.pazhipa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.business.pazhipa.Adapter.FreetipslListAdapter;
import com.business.pazhipa.Database.FreetipsData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FreeTips extends AppCompatActivity {
    /**
     * The seven Blog_* and ReadList lists are parallel: index i in each describes the same tip, so
     * every add must reach all seven in the same order or headings, dates and flags get paired
     * with the wrong tip.
     */
    ArrayList<String> Blog_Id = new ArrayList<>();
    ArrayList<String> Blog_Name = new ArrayList<>();
    ArrayList<String> Blog_Date = new ArrayList<>();
    ArrayList<String> Blog_Desc = new ArrayList<>();
    ArrayList<String> Blog_Image = new ArrayList<>();
    ArrayList<String> Blog_SubCAt = new ArrayList<>();
    ArrayList<String> ReadList = new ArrayList<>();

    /**
     * Filtered copies of the full lists above, rebuilt by Show and by the search watcher and
     * passed to the adapter in place of the full lists.
     */
    ArrayList<String> Blog_Id1 = new ArrayList<>();
    ArrayList<String> Blog_Name1 = new ArrayList<>();
    ArrayList<String> Blog_Date1 = new ArrayList<>();
    ArrayList<String> Blog_Desc1 = new ArrayList<>();
    ArrayList<String> Blog_Image1 = new ArrayList<>();
    ArrayList<String> Blog_SubCAt1 = new ArrayList<>();
    ArrayList<String> ReadList1 = new ArrayList<>();

    /**
     * Category and subcategory ids and names are parallel pairs, so the dialog position `which`
     * indexes the id list and the name list alike.
     */
    ArrayList<String> Cat_Id = new ArrayList<>();
    ArrayList<String> Cat_Name = new ArrayList<>();
    ArrayList<String> SubCat_Id = new ArrayList<>();
    ArrayList<String> SubCat_Name = new ArrayList<>();
    FreetipslListAdapter adapter;
    ListView bloglist;
    ProgressDialog pDialog;
    EditText Edt_Search, Edt_category, Edt_Subcategory;
    /**
     * Cat_Id1 holds the chosen category id that makeJsonGETCustomer1 sends as c_id. The other
     * three values record the picker selections.
     */
    String Cat_Id1, SubCat_Id1, Edt_category1, Edt_Subcategory1;
    /**
     * Set per tip while the list response is parsed: "0" when the tip id matches a stored row, "1"
     * otherwise. ReadList then records that value.
     */
    String flag = "0";
    SQLiteAdapter dbhelper;
    /**
     * One queue serves all three requests. Whichever request runs first creates it, and onDestroy
     * stops it and sets it back to null.
     */
    private RequestQueue subCatQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_tips);
        // Of the three bottom buttons, only FAQ leaves this activity on the back stack; home and
        // add-tip call finish after starting their screen.
        LinearLayout faq = (LinearLayout) findViewById(R.id.Layfaq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), FAQFreetips.class);
                startActivity(i);
            }
        });
        LinearLayout home = (LinearLayout) findViewById(R.id.Layhome); // home button
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout Layaddtips = (LinearLayout) findViewById(R.id.Layaddtips);
        Layaddtips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), AddFreeTips.class);
                startActivity(i);
                finish();
            }
        });

        ImageView imageview = (ImageView) findViewById(R.id.ImgList);
        imageview.setImageResource(R.drawable.listmy3);

        TextView iconname = (TextView) findViewById(R.id.iconname);
        iconname.setText("Free Tips");
        iconname.setTextColor(Color.parseColor("#000000"));


        Edt_category = (EditText) findViewById(R.id.Edt_category);
        Edt_Subcategory = (EditText) findViewById(R.id.Edt_Subcategory);
        Edt_Search = (EditText) findViewById(R.id.Edt_Search);

        // Starts the category load early so Cat_Name is likely filled before the user taps the
        // picker. A tap before the reply arrives shows whatever Cat_Name holds, possibly nothing.
        makeJsonGETCustomer3();

        Edt_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field works as a button that opens a dialog, so the soft keyboard is hidden
                // instead of left up for typing.
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Edt_category.getWindowToken(), 0);
                // The adapter reads Cat_Name when the field is clicked, not when onCreate runs, so
                // it shows the categories loaded by then.
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(FreeTips.this, R.layout.dorpdowntext, Cat_Name);
                new AlertDialog.Builder(FreeTips.this)
                        .setTitle("Select Category")
                        .setAdapter(adapter, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Edt_category.setText(Cat_Name.get(which));
                                Cat_Id1 = Cat_Id.get(which);
                                Edt_category1 = Cat_Name.get(which);
                                System.out.print("@@CustId1" + Cat_Id.get(which));
                                System.out.print("##Occupation==" + Cat_Name.get(which));
                                // Reloads subcategories for the chosen category. The subcategory
                                // dialog shows the new entries only after that reply has filled
                                // the lists.
                                makeJsonGETCustomer1();
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });
        Edt_Subcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Edt_Subcategory.getWindowToken(), 0);
                // makeJsonGETCustomer1 swaps in new, empty lists before its request, so opening
                // this dialog before the reply arrives shows an empty list.
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(FreeTips.this, R.layout.dorpdowntext, SubCat_Name);
                new AlertDialog.Builder(FreeTips.this)
                        .setTitle("Select Subcategory")
                        .setAdapter(adapter, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Edt_Subcategory.setText(SubCat_Name.get(which));
                                SubCat_Id1 = SubCat_Id.get(which);
                                System.out.print("@@CustId1" + SubCat_Id.get(which));
                                System.out.print("##Occupation==" + SubCat_Name.get(which));
                                // Show reads the subcategory from the field's text, so setText
                                // above must run before this call.
                                Show();
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });
        bloglist = (ListView) findViewById(R.id.bloglist);
        // bloglist must be assigned first, because UpcomingEvent calls bloglist.setAdapter(null)
        // straight away.
        UpcomingEvent();
    }

    @Override
    protected void onDestroy() {
        if (subCatQueue != null) {
            // Stopping the queue ends its dispatchers, and clearing the field means a later
            // request would build a fresh queue.
            subCatQueue.stop();
            subCatQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Rebuilds the filtered lists from tips whose subcategory name equals the field text exactly
     * and case-sensitively. The match uses the name, not SubCat_Id1. For example, with Blog_SubCAt
     * ["Crops","Dairy","Crops"] and the text "Crops", indices 0 and 2 are copied.
     */
    public void Show() {
        Blog_Id1.clear();
        Blog_Name1.clear();
        Blog_Date1.clear();
        Blog_Desc1.clear();
        Blog_Image1.clear();
        Blog_SubCAt1.clear();
        ReadList1.clear();
        Edt_Subcategory1 = Edt_Subcategory.getText().toString();
        // The loop is bounded by Blog_Name.size() and indexes the other six lists with the same i,
        // which relies on all seven lists having equal length.
        for (int i = 0; i < Blog_Name.size(); i++) {
            if (Edt_Subcategory1.equals(Blog_SubCAt.get(i))) {
                Blog_Id1.add(Blog_Id.get(i));
                Blog_Name1.add(Blog_Name.get(i));
                Blog_Date1.add(Blog_Date.get(i));
                Blog_Desc1.add(Blog_Desc.get(i));
                Blog_Image1.add(Blog_Image.get(i));
                Blog_SubCAt1.add(Blog_SubCAt.get(i));
                ReadList1.add(ReadList.get(i));
            }

        }
        adapter = new FreetipslListAdapter(FreeTips.this, Blog_Id1, Blog_Name1, Blog_Date1, Blog_Desc1, Blog_Image1, Blog_SubCAt1, ReadList1);
        bloglist.setAdapter(adapter);
    }

    private void makeJsonGETCustomer1() {
        // Fresh lists are made before the listener is built, because that listener captures
        // whichever list objects these fields point to at creation.
        SubCat_Id = new ArrayList<>();
        SubCat_Name = new ArrayList<>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("c_id", Cat_Id1);

        if (subCatQueue == null) {
            subCatQueue = Volley.newRequestQueue(getApplicationContext());
        }
        RequestQueue requestQueue = subCatQueue;
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://api.example/pazhipa/web_services/sub_category_v3.php?", params, createRequestSuccessListenerCustomer1(),
                createRequestErrorListenerCustomer1());

        requestQueue.add(jsObjRequest);
    }

    /**
     * Errors are only logged. The subcategory lists stay empty and the picker shows nothing.
     */
    private Response.ErrorListener createRequestErrorListenerCustomer1() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
            }
        };
    }

    /**
     * Creates the success listener that fills the subcategory lists
     */
    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer1() {
        // Capturing the lists here means a slow reply for an earlier category fills the lists from
        // its own request and not the ones made for a newer selection, so replies for two
        // categories cannot mix.
        final ArrayList<String> subIds = SubCat_Id;
        final ArrayList<String> subNames = SubCat_Name;
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Expects a top-level "product_category" array of objects holding "sub_id" and
                    // "sub_name". A missing key throws a JSONException, which is caught below and
                    // keeps the entries added before it.
                    JSONArray data1 = response.getJSONArray("product_category");

                    System.out.print("##Product==" + data1);
                    for (int i = 0; i < data1.length(); i++) {

                        JSONObject jobj = data1.getJSONObject(i);
                        String id = jobj.getString("sub_id");
                        String name = jobj.getString("sub_name");
                        // The id and the name are added one after the other so the pair stays at
                        // the same index in both lists.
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
        // Replaces the category lists before the request, so the listener fills these new lists
        // through the fields.
        Cat_Id = new ArrayList<>();
        Cat_Name = new ArrayList<>();
        Map<String, String> params = new HashMap<String, String>();
        // Asks only for categories of type "freetips".
        params.put("c_type", "freetips");

        if (subCatQueue == null) {
            subCatQueue = Volley.newRequestQueue(getApplicationContext());
        }
        RequestQueue requestQueue = subCatQueue;
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://api.example/pazhipa/web_services/category_v3.php?", params, createRequestSuccessListenerCustomer3(),
                createRequestErrorListenerCustomer3());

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

    /**
     * Creates the success listener that fills the category lists
     */
    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        // Unlike the subcategory listener, this one writes through the Cat_Id and Cat_Name fields
        // as they are when the reply arrives.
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
                        // The result is discarded, but the call still needs the "c_type" key: if
                        // it is missing, getString throws and stops the loop for all later
                        // categories.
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
     * Shows a non-cancellable progress dialog that only the success or error listener dismisses,
     * so the screen stays blocked until the request finishes either way.
     */
    private void UpcomingEvent() {
        pDialog = new ProgressDialog(FreeTips.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        Blog_Id = new ArrayList<>();
        Blog_Name = new ArrayList<>();
        Blog_Date = new ArrayList<>();
        Blog_Desc = new ArrayList<>();
        Blog_Image = new ArrayList<>();
        Blog_SubCAt = new ArrayList<>();
        // Empties the ListView while the request is pending so no stale rows show.
        bloglist.setAdapter(null);
        Map<String, String> params = new HashMap<String, String>();
        if (subCatQueue == null) {
            subCatQueue = Volley.newRequestQueue(getApplicationContext());
        }
        RequestQueue requestQueue = subCatQueue;
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://api.example/pazhipa/web_services/freetips_v3.php", params, createRequestSuccessListenerUpcomingEvent(),
                createRequestErrorListenerUpcomingEvent());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerUpcomingEvent() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissing here keeps a failed request from leaving the blocking dialog up for
                // good.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());
            }
        };
    }

    /**
     * Creates the success listener that fills the free tips list and sets up the search filter
     */
    private Response.Listener<JSONObject> createRequestSuccessListenerUpcomingEvent() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is dismissed before parsing, so it closes even when parsing throws.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                try {
                    // Each element must hold bt_id, bt_heading, bt_image, bt_date, bt_desc and
                    // sub_name. A missing key throws, and the tips parsed before it are still
                    // shown below.
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##UpcomingEvent==" + data1);
                    for (int i = 0; i < data1.length(); i++) {

                        JSONObject jobj = data1.getJSONObject(i);
                        String Id = jobj.getString("bt_id");
                        String Name = jobj.getString("bt_heading");
                        String Image = jobj.getString("bt_image");
                        String date = jobj.getString("bt_date");
                        String desc = jobj.getString("bt_desc");
                        String subcat = jobj.getString("sub_name");

                        // The local store is opened, read in full and closed again for each tip,
                        // and each tip id is compared with every stored row.
                        dbhelper = new SQLiteAdapter(FreeTips.this);
                        dbhelper.openToRead();
                        System.out.println("##BLogs==" + flag);

                        // Example: with stored ids ["7","9"] and tip id "9", j=0 sets "1" and j=1
                        // matches, setting "0" and breaking. A tip with id "5" ends at "1".
                        ArrayList<FreetipsData> userdata1 = dbhelper.retrieveAllFreeTips();
                        // With no stored rows this loop never runs. flag then stays "1".
                        flag = "1";
                        for (int j = 0; j < userdata1.size(); j++) {
                            System.out.println("#BLogsize==" + Id);
                            System.out.println("#BLogsize==" + userdata1.get(j).getID());
                            if (Id.equals(userdata1.get(j).getID())) {
                                flag = "0";
                                // stop at the stored match so later rows don't overwrite it
                                break;
                            } else {
                                flag = "1";
                            }
                        }
                        dbhelper.close();
                        if(flag.equals("0"))
                        {
                            // ReadList gets its entry before the other six lists, so each tip adds
                            // exactly one entry to all seven.
                            ReadList.add("0");
                        }else {
                            ReadList.add("1");
                        }
                        Blog_SubCAt.add(subcat);
                        Blog_Id.add(Id);
                        Blog_Name.add(Name);
                        Blog_Image.add(Image);
                        Blog_Date.add(date);
                        Blog_Desc.add(desc);


                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                Log.i("##", "##" + response.toString());
                // Runs after the try block, so after a parse error the adapter shows the tips read
                // before it.
                adapter = new FreetipslListAdapter(FreeTips.this, Blog_Id, Blog_Name, Blog_Date, Blog_Desc, Blog_Image, Blog_SubCAt,ReadList);
                bloglist.setAdapter(adapter);

                // The watcher is added only once the list has loaded, so each search runs over
                // filled lists.
                Edt_Search.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // s is the text before the edit, so this pass filters by the old text.
                        // onTextChanged runs next with the new text, and its adapter is the one
                        // left on the list.
                        String ss = s + "";
                        Blog_Id1 = new ArrayList<>();
                        Blog_Name1 = new ArrayList<>();
                        Blog_Date1 = new ArrayList<>();
                        Blog_Desc1 = new ArrayList<>();
                        Blog_Image1 = new ArrayList<>();
                        Blog_SubCAt1 = new ArrayList<>();
                        ReadList1 = new ArrayList<String>();
                        if (!ss.equals("")) {
                            for (int i = 0; i < Blog_Name.size(); i++) {
                                // Case-insensitive prefix match on the heading. For example, "ra"
                                // matches "Rain forecast" and "RABI crops" but not "Dry rain".
                                boolean b = Blog_Name.get(i).toLowerCase().startsWith(ss.toLowerCase());
                                if (b) {
                                    Blog_Id1.add(Blog_Id.get(i));
                                    Blog_Name1.add(Blog_Name.get(i));
                                    Blog_Date1.add(Blog_Date.get(i));
                                    Blog_Desc1.add(Blog_Desc.get(i));
                                    Blog_Image1.add(Blog_Image.get(i));
                                    Blog_SubCAt1.add(Blog_SubCAt.get(i));
                                    ReadList1.add(ReadList.get(i));
                                } else {
                                    // The adapter set here for a non-match is replaced by the one
                                    // set after the loop, so only the filtered adapter ends up on
                                    // the list.
                                    adapter = new FreetipslListAdapter(FreeTips.this, Blog_Id, Blog_Name, Blog_Date, Blog_Desc, Blog_Image, Blog_SubCAt,ReadList);
                                    bloglist.setAdapter(adapter);
                                }
                            }

                            adapter = new FreetipslListAdapter(FreeTips.this, Blog_Id1, Blog_Name1, Blog_Date1, Blog_Desc1, Blog_Image1, Blog_SubCAt1,ReadList1);
                            bloglist.setAdapter(adapter);
                        } else {
                            // An empty search restores the full, unfiltered list.
                            adapter = new FreetipslListAdapter(FreeTips.this, Blog_Id, Blog_Name, Blog_Date, Blog_Desc, Blog_Image, Blog_SubCAt,ReadList);
                            bloglist.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Same filtering as beforeTextChanged, but s now holds the edited text.
                        // This call runs second, so its result is what the user sees.
                        String ss = s + "";
                        Blog_Id1 = new ArrayList<>();
                        Blog_Name1 = new ArrayList<>();
                        Blog_Date1 = new ArrayList<>();
                        Blog_Desc1 = new ArrayList<>();
                        Blog_Image1 = new ArrayList<>();
                        Blog_SubCAt1 = new ArrayList<>();
                        ReadList1 = new ArrayList<String>();
                        if (!ss.equals("")) {
                            for (int i = 0; i < Blog_Name.size(); i++) {
                                // Same case-insensitive heading-prefix rule as above. Each
                                // matching index is copied into all seven filtered lists together.
                                boolean b = Blog_Name.get(i).toLowerCase().startsWith(ss.toLowerCase());
                                if (b) {
                                    Blog_Id1.add(Blog_Id.get(i));
                                    Blog_Name1.add(Blog_Name.get(i));
                                    Blog_Date1.add(Blog_Date.get(i));
                                    Blog_Desc1.add(Blog_Desc.get(i));
                                    Blog_Image1.add(Blog_Image.get(i));
                                    Blog_SubCAt1.add(Blog_SubCAt.get(i));
                                    ReadList1.add(ReadList.get(i));
                                } else {
                                    // Any adapter set for a non-match here is replaced after the
                                    // loop, once every heading has been checked.
                                    adapter = new FreetipslListAdapter(FreeTips.this, Blog_Id, Blog_Name, Blog_Date, Blog_Desc, Blog_Image, Blog_SubCAt,ReadList);
                                    bloglist.setAdapter(adapter);
                                }
                            }

                            adapter = new FreetipslListAdapter(FreeTips.this, Blog_Id1, Blog_Name1, Blog_Date1, Blog_Desc1, Blog_Image1, Blog_SubCAt1,ReadList1);
                            bloglist.setAdapter(adapter);
                        } else {
                            // When the field is cleared, the full lists and their read flags are
                            // shown again.
                            adapter = new FreetipslListAdapter(FreeTips.this, Blog_Id, Blog_Name, Blog_Date, Blog_Desc, Blog_Image, Blog_SubCAt,ReadList);
                            bloglist.setAdapter(adapter);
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
