/*
 * Shows a list of franchise brands fetched for the stored user and lets the user narrow it by
 * subcategory or by a name prefix typed into the search box. When the view is created, the stored
 * employee id is read from the local SQLite store. Two POST requests then go out on one shared
 * Volley queue: one for categories and one for the full brand list. A third request, for
 * subcategories, is sent after a category is picked. Brand data lives in eleven parallel lists
 * indexed together, and every filter copies matching rows into the second set of parallel lists
 * before giving them to a new BrandListAdapter.
 */
package com.business.pazhipa.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.BrandListAdapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.R;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessBrandList extends Fragment {
    ListView BusinessList;
    EditText Edt_category, Edt_Search, Edt_subcategory;
    String Cat_Id1, SubCat_Id1, Edt_category1;
    ProgressDialog pDialog;
    /**
     * Full brand list held as parallel lists: index i in each list describes the same brand, so
     * every add must go to all eleven together or later get(i) calls read another brand's fields.
     */
    ArrayList<String> B_Id = new ArrayList<>();
    ArrayList<String> B_Logo = new ArrayList<>();
    ArrayList<String> B_Name = new ArrayList<>();
    ArrayList<String> B_Area = new ArrayList<>();
    ArrayList<String> B_About = new ArrayList<>();
    ArrayList<String> B_Terms = new ArrayList<>();
    ArrayList<String> B_Budget = new ArrayList<>();
    ArrayList<String> SqFtArea = new ArrayList<>();
    ArrayList<String> B_SubCat = new ArrayList<>();
    ArrayList<String> B_Highlight = new ArrayList<>();
    ArrayList<String> B_Status = new ArrayList<>();
    /* filter */
    ArrayList<String> B_Id1 = new ArrayList<>();
    /**
     * Filtered copies of the lists above, with the same index rule; show() and the search watcher
     * replace them with new lists on every run, so they only hold the latest filter's result.
     */
    ArrayList<String> B_Logo1 = new ArrayList<>();
    ArrayList<String> B_Name1 = new ArrayList<>();
    ArrayList<String> B_Area1 = new ArrayList<>();
    ArrayList<String> B_About1 = new ArrayList<>();
    ArrayList<String> B_Terms1 = new ArrayList<>();
    ArrayList<String> B_Budget1 = new ArrayList<>();
    ArrayList<String> SqFtArea1 = new ArrayList<>();
    ArrayList<String> B_SubCat1 = new ArrayList<>();
    ArrayList<String> B_Highlight1 = new ArrayList<>();
    ArrayList<String> B_Status1 = new ArrayList<>();
    BrandListAdapter adapter;
    /**
     * Category ids and names in parallel, filled by the category response; the category picker
     * shows Cat_Name and takes the id at the same position.
     */
    ArrayList<String> Cat_Id = new ArrayList<>();
    ArrayList<String> Cat_Name = new ArrayList<>();
    /**
     * Subcategory ids and names in parallel, replaced by makeJsonGETCustomer1() on each category
     * pick and filled by its response.
     */
    ArrayList<String> SubCat_Id = new ArrayList<>();
    ArrayList<String> SubCat_Name = new ArrayList<>();
    /**
     * Employee id sent as au_id with the brand list request; it stays null if the local store
     * returns no rows.
     */
    String userID;
    SQLiteAdapter dbhelper;
    /**
     * Created on first use by getRequestQueue() and dropped in onDestroy().
     */
    RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.businesslist, container, false);
        dbhelper = new SQLiteAdapter(getActivity());

        dbhelper.openToRead();

        dbhelper.Get_Total_EmployeeData();

        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // Each row overwrites userID, so the last row retrieved wins; with no rows it stays null
        // and List() puts null into the au_id parameter.
        for (int i2 = 0; i2 < userdata.size(); i2++) {
            userID = userdata.get(i2).getEMPID();
            System.out.println("id==" + userID);
        }
        // The database is only needed for the id, so it is closed before any request goes out.
        dbhelper.close();

        Edt_category = (EditText) v.findViewById(R.id.Edt_category);

        Edt_Search = (EditText) v.findViewById(R.id.Edt_Search);

        Edt_subcategory = (EditText) v.findViewById(R.id.Edt_subcategory);

        // The category request starts here so Cat_Name may already be filled when the category
        // field is tapped; if the response has not arrived yet, the picker opens with no entries.
        makeJsonGETCustomer3();

        Edt_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The field only opens a picker, so the soft keyboard is hidden instead of being
                // left over the dialog.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Edt_category.getWindowToken(), 0);

                // The adapter is built from Cat_Name at each tap, so it shows whatever categories
                // have arrived by then.
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        getActivity(), R.layout.dorpdowntext, Cat_Name);
                new AlertDialog.Builder(getActivity())
                        .setTitle("Select Category")
                        .setAdapter(adapter,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                        Edt_category.setText(Cat_Name.get(which));
                                        // which is the tapped row, and Cat_Name and Cat_Id share
                                        // indices, so tapping the third name sets Cat_Id1 to
                                        // Cat_Id.get(2).
                                        Cat_Id1 = Cat_Id.get(which);
                                        Edt_category1 = Cat_Name.get(which);
                                        System.out.print("@@CustId1" + (Cat_Id.get(which)));
                                        System.out.print("##Occupation==" + (Cat_Name.get(which)));

                                        // Fetches subcategories for the chosen category; this
                                        // replaces SubCat_Id and SubCat_Name with empty lists at
                                        // once, so the subcategory picker is empty until that
                                        // response lands.
                                        makeJsonGETCustomer1();
                                        dialog.dismiss();
                                    }
                                }).create().show();

            }

        });

        Edt_subcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Edt_subcategory.getWindowToken(), 0);

                // Built from whatever SubCat_Name holds at tap time; before any category is
                // chosen, that is the initial empty list.
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        getActivity(), R.layout.dorpdowntext, SubCat_Name);
                new AlertDialog.Builder(getActivity())
                        .setTitle("Select Subcategory")
                        .setAdapter(adapter,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                        Edt_subcategory.setText(SubCat_Name.get(which));
                                        SubCat_Id1 = SubCat_Id.get(which);
                                        System.out.print("@@CustId1" + (SubCat_Id.get(which)));
                                        System.out.print("##Occupation==" + (SubCat_Name.get(which)));

                                        // Filters the brand list by the chosen subcategory id;
                                        // SubCat_Id1 has to be set first because show() calls
                                        // equals on it.
                                        show();
                                        dialog.dismiss();
                                    }
                                }).create().show();
            }
        });

        BusinessList = (ListView) v.findViewById(R.id.BusinessList);

        // List() puts userID into its request parameters, so it has to run after the database read
        // above.
        List();
        return v;
    }

    /**
     * Lazily creates one queue from the application context and reuses it for all three kinds of
     * request.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onDestroy() {
        // Stopping the queue halts its dispatching, and clearing the field makes a later
        // getRequestQueue() build a new queue instead of handing back the stopped one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Rebuilds the filtered lists from the full lists, keeping each row whose B_SubCat equals
     * SubCat_Id1 exactly, and shows them. For example, with B_SubCat ["7", "3", "7"] and
     * SubCat_Id1 "7", rows 0 and 2 are shown. It always starts from the full lists, so any search
     * prefix in effect is dropped.
     */
    private void show() {

        // New lists on each run, so rows from an earlier filter do not pile up.
        B_Id1 = new ArrayList<>();
        B_Logo1 = new ArrayList<>();
        B_Name1 = new ArrayList<>();
        B_Area1 = new ArrayList<>();
        B_About1 = new ArrayList<>();
        B_Terms1 = new ArrayList<>();
        B_Budget1 = new ArrayList<>();
        SqFtArea1 = new ArrayList<>();
        B_SubCat1 = new ArrayList<>();
        B_Highlight1 = new ArrayList<>();
        B_Status1 = new ArrayList<>();

        // The loop is bounded by B_Name but reads every full list at i, so it relies on all eleven
        // having the same length.
        for (int i = 0; i < B_Name.size(); i++) {
            System.out.println("##aa==" + SubCat_Id1);
            if (SubCat_Id1.equals(B_SubCat.get(i))) {
                System.out.println("##aa11==" + B_SubCat.get(i));
                B_Id1.add(B_Id.get(i));
                B_Logo1.add(B_Logo.get(i));
                B_Name1.add(B_Name.get(i));
                B_Area1.add(B_Area.get(i));
                B_About1.add(B_About.get(i));
                B_Terms1.add(B_Terms.get(i));
                B_Budget1.add(B_Budget.get(i));
                SqFtArea1.add(SqFtArea.get(i));
                B_SubCat1.add(B_SubCat.get(i));
                B_Highlight1.add(B_Highlight.get(i));
                B_Status1.add(B_Status.get(i));
            }
        }

        // A new adapter is set on every filter instead of updating the old one.
        adapter = new BrandListAdapter(getActivity(), B_Id1, B_Logo1, B_Name1, B_Area1, B_About1, B_Terms1, B_Budget1, SqFtArea1, B_SubCat1, B_Highlight1, B_Status1);
        BusinessList.setAdapter(adapter);

    }

    /**
     * Posts the chosen category id as c_id. The subcategory lists are replaced before the listener
     * is built, because that listener captures these exact list objects.
     */
    private void makeJsonGETCustomer1() {

        SubCat_Id = new ArrayList<>();
        SubCat_Name = new ArrayList<>();

        Map<String, String> params = new HashMap<>();
        params.put("c_id", Cat_Id1);
        RequestQueue requestQueue = getRequestQueue();
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://backend.example/pazhipa/web_services/sub_category_v3.php?", params, createRequestSuccessListenerCustomer1(), createRequestErrorListenerCustomer1());

        requestQueue.add(jsObjRequest);
    }

    /**
     * A failure is only logged; the subcategory lists stay empty and the picker shows nothing.
     */
    private Response.ErrorListener createRequestErrorListenerCustomer1() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer1() {
        // The current lists are captured when the listener is made, so a response fills the lists
        // of the request that created it. If a later category pick has already replaced the
        // fields, an older response lands in lists nothing reads any more.
        final ArrayList<String> subIds = SubCat_Id;
        final ArrayList<String> subNames = SubCat_Name;
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    // Subcategory rows come under the product_category key, each with sub_id and
                    // sub_name.
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##Product==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String id = jobj.getString("sub_id");
                        String name = jobj.getString("sub_name");
                        // Both fields are read before either add, so a row missing a key throws
                        // before the two lists go out of step.
                        subIds.add(id);
                        subNames.add(name);
                    }
                } catch (Exception e) {
                    // Any failure is only printed; rows added before it stay in the lists.
                    System.out.println("Error in http connection "
                            + e.toString());
                }
            }
        };
    }

    /**
     * Asks for categories with c_type business; the response fills Cat_Id and Cat_Name.
     */
    private void makeJsonGETCustomer3() {

        Cat_Id = new ArrayList<>();
        Cat_Name = new ArrayList<>();

        Map<String, String> params = new HashMap<>();
        params.put("c_type", "business");
        RequestQueue requestQueue = getRequestQueue();
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://backend.example/pazhipa/web_services/category_v3.php?", params, createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());

        requestQueue.add(jsObjRequest);
    }

    /**
     * A failure is only logged, so the category picker stays empty.
     */
    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
            }
        };
    }

    /**
     * Unlike the subcategory listener, this one writes to the Cat_Id and Cat_Name fields as they
     * are at response time.
     */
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
                        // A row without c_type throws here and stops the parsing, keeping the rows
                        // already added.
                        jobj.getString("c_type");
                        Cat_Id.add(id);
                        Cat_Name.add(name);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection "
                            + e.toString());
                }
            }
        };
    }

    /**
     * Shows a blocking progress dialog, resets the full lists and posts the user id as au_id to
     * fetch the brand list; either listener dismisses the dialog.
     */
    private void List() {

        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Please wait...");
        // Not cancelable, so the screen waits until a response or an error dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();

        B_Id = new ArrayList<>();
        B_Logo = new ArrayList<>();
        B_Name = new ArrayList<>();
        B_Area = new ArrayList<>();
        B_About = new ArrayList<>();
        B_Terms = new ArrayList<>();
        B_Budget = new ArrayList<>();
        SqFtArea = new ArrayList<>();
        B_SubCat = new ArrayList<>();
        B_Highlight = new ArrayList<>();
        B_Status = new ArrayList<>();

        Map<String, String> params = new HashMap<>();
        params.put("au_id", userID);
        RequestQueue requestQueue = getRequestQueue();

        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://backend.example/pazhipa/web_services/all_business_franchisee_list_v3.php?", params, createRequestSuccessListener_List(), createRequestErrorListener_List());

        requestQueue.add(jsObjRequest);
    }

    /**
     * Only logs and dismisses the dialog; no adapter is set here, so the list stays as it was.
     */
    private Response.ErrorListener createRequestErrorListener_List() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());

                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListener_List() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // Dismissed first so the dialog goes away even if parsing fails below.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##", "##" + response.toString());

                try {

                    // Brand rows also come under the product_category key.
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##BrandCAtegory==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        // Which list gets each value follows the JSON key, not the local variable
                        // name: fb_brand_logo goes to B_Logo, fb_brand_name to B_Name,
                        // fb_expected_area to B_Area, fb_about_brand to B_About, fb_terms_cond to
                        // B_Terms and fb_budget to B_Budget.
                        String catid = jobj.getString("fb_id");
                        String catname = (jobj.getString("fb_brand_logo"));
                        String Catimage = (jobj.getString("fb_brand_name"));
                        String cDesc = (jobj.getString("fb_expected_area"));
                        String carea = (jobj.getString("fb_about_brand"));
                        String Cbudget = (jobj.getString("fb_terms_cond"));
                        String C_noofperson1 = (jobj.getString("fb_budget"));
                        String SubCat = (jobj.getString("fk_sub_id"));
                        String Sqftarea = (jobj.getString("fb_sq_feet"));
                        String Highlight = (jobj.getString("franchisee_status"));

                        // All ten keys are read before any add, so a row with a missing key throws
                        // before any list grows and the parallel lists keep equal lengths.
                        B_Id.add(catid);
                        B_Logo.add(catname);
                        B_Name.add(Catimage);
                        B_Area.add(cDesc);
                        B_About.add(carea);
                        B_Terms.add(Cbudget);
                        B_Budget.add(C_noofperson1);
                        SqFtArea.add(Sqftarea);
                        B_SubCat.add(SubCat);
                        B_Highlight.add(Highlight);

                        // franchisee_status is also turned into a code in B_Status: Premium 1,
                        // Urjunt 2, Verified 3, Best Deal 4, anything else 5. For example, an
                        // empty status gives 5. Matching is exact and case-sensitive.
                        if (Highlight.equals("Premium")) {
                            B_Status.add("1");
                        } else if (Highlight.equals("Urjunt")) {
                            B_Status.add("2");
                        } else if (Highlight.equals("Verified")) {
                            B_Status.add("3");
                        } else if (Highlight.equals("Best Deal")) {
                            B_Status.add("4");
                        } else {
                            B_Status.add("5");
                        }
                    }
                } catch (JSONException e) {
                    // On a parse error the rows read so far are still shown below, together with a
                    // short notice.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Could not load the full brand list", Toast.LENGTH_SHORT).show();
                }

                // This runs after the try block, so it also runs when only part of the list was
                // parsed.
                adapter = new BrandListAdapter(getActivity(), B_Id, B_Logo, B_Name, B_Area, B_About, B_Terms, B_Budget, SqFtArea, B_SubCat, B_Highlight, B_Status);
                BusinessList.setAdapter(adapter);

                // The search watcher is added only once the full list exists, since it filters
                // B_Name.
                Edt_Search.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                        // beforeTextChanged receives the text as it was before the edit, so this
                        // pass filters on the old text. onTextChanged then runs with the new text
                        // and sets the adapter that stays on screen.
                        String ss = arg0 + "";
                        B_Id1 = new ArrayList<>();
                        B_Logo1 = new ArrayList<>();
                        B_Name1 = new ArrayList<>();
                        B_Area1 = new ArrayList<>();
                        B_About1 = new ArrayList<>();
                        B_Terms1 = new ArrayList<>();
                        B_Budget1 = new ArrayList<>();
                        SqFtArea1 = new ArrayList<>();
                        B_SubCat1 = new ArrayList<>();
                        B_Highlight1 = new ArrayList<>();
                        B_Status1 = new ArrayList<>();

                        // Empty text shows the full list instead of filtering.
                        if (!ss.equals("")) {
                            for (int i = 0; i < B_Name.size(); i++) {
                                // Case-insensitive prefix match on the brand name: typing "ab"
                                // keeps "Abc Foods" but not "Cab".
                                boolean b = (B_Name.get(i).toLowerCase().startsWith(ss.toLowerCase()));
                                if (b == true) {
                                    B_Id1.add(B_Id.get(i));
                                    B_Logo1.add(B_Logo.get(i));
                                    B_Name1.add(B_Name.get(i));
                                    B_Area1.add(B_Area.get(i));
                                    B_About1.add(B_About.get(i));
                                    B_Terms1.add(B_Terms.get(i));
                                    B_Budget1.add(B_Budget.get(i));
                                    SqFtArea1.add(SqFtArea.get(i));
                                    B_SubCat1.add(B_SubCat.get(i));
                                    B_Highlight1.add(B_Highlight.get(i));
                                    B_Status1.add(B_Status.get(i));
                                } else {
                                    // A non-matching row sets the full-list adapter, but the
                                    // filtered adapter set after the loop replaces it.
                                    adapter = new BrandListAdapter(getActivity(), B_Id, B_Logo, B_Name, B_Area, B_About, B_Terms, B_Budget, SqFtArea, B_SubCat, B_Highlight, B_Status);
                                    BusinessList.setAdapter(adapter);
                                }
                            }
                            // Set after the loop even when nothing matched, which gives an empty
                            // list.
                            adapter = new BrandListAdapter(getActivity(), B_Id1, B_Logo1, B_Name1, B_Area1, B_About1, B_Terms1, B_Budget1, SqFtArea1, B_SubCat1, B_Highlight1, B_Status1);
                            BusinessList.setAdapter(adapter);
                        } else {
                            adapter = new BrandListAdapter(getActivity(), B_Id, B_Logo, B_Name, B_Area, B_About, B_Terms, B_Budget, SqFtArea, B_SubCat, B_Highlight, B_Status);
                            BusinessList.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                        // Same filter as above, run on the text after the edit; its adapter is the
                        // one left on screen. It always starts from the full lists, so it drops
                        // any subcategory filter applied by show().
                        String ss = arg0 + "";
                        B_Id1 = new ArrayList<>();
                        B_Logo1 = new ArrayList<>();
                        B_Name1 = new ArrayList<>();
                        B_Area1 = new ArrayList<>();
                        B_About1 = new ArrayList<>();
                        B_Terms1 = new ArrayList<>();
                        B_Budget1 = new ArrayList<>();
                        SqFtArea1 = new ArrayList<>();
                        B_SubCat1 = new ArrayList<>();
                        B_Highlight1 = new ArrayList<>();
                        B_Status1 = new ArrayList<>();

                        if (!ss.equals("")) {
                            for (int i = 0; i < B_Name.size(); i++) {
                                // Same case-insensitive prefix rule on B_Name; a prefix longer
                                // than a name never matches it.
                                boolean b = (B_Name.get(i).toLowerCase().startsWith(ss.toLowerCase()));
                                if (b == true) {
                                    B_Id1.add(B_Id.get(i));
                                    B_Logo1.add(B_Logo.get(i));
                                    B_Name1.add(B_Name.get(i));
                                    B_Area1.add(B_Area.get(i));
                                    B_About1.add(B_About.get(i));
                                    B_Terms1.add(B_Terms.get(i));
                                    B_Budget1.add(B_Budget.get(i));
                                    SqFtArea1.add(SqFtArea.get(i));
                                    B_SubCat1.add(B_SubCat.get(i));
                                    B_Highlight1.add(B_Highlight.get(i));
                                    B_Status1.add(B_Status.get(i));
                                } else {
                                    adapter = new BrandListAdapter(getActivity(), B_Id, B_Logo, B_Name, B_Area, B_About, B_Terms, B_Budget, SqFtArea, B_SubCat, B_Highlight, B_Status);
                                    BusinessList.setAdapter(adapter);
                                }
                            }
                            // Replaces any full-list adapter set inside the loop; with no match
                            // the list view shows nothing.
                            adapter = new BrandListAdapter(getActivity(), B_Id1, B_Logo1, B_Name1, B_Area1, B_About1, B_Terms1, B_Budget1, SqFtArea1, B_SubCat1, B_Highlight1, B_Status1);
                            BusinessList.setAdapter(adapter);
                        } else {
                            // Clearing the search box brings back the full list, not the last
                            // subcategory filter.
                            adapter = new BrandListAdapter(getActivity(), B_Id, B_Logo, B_Name, B_Area, B_About, B_Terms, B_Budget, SqFtArea, B_SubCat, B_Highlight, B_Status);
                            BusinessList.setAdapter(adapter);
                        }
                    }
                });
            }
        };
    }

}
