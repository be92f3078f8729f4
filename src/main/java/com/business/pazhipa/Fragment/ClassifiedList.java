/*
 * Shows a list of classified ads in a ListView and lets the user narrow it by a title search or by
 * a category and sub-category chosen from dialogs. When the view is created it reads the stored
 * user id from the local database and sends two POST requests through one shared Volley queue. One
 * loads the categories into Cat_Id/Cat_Name; the other loads that user's ads into thirteen
 * parallel lists, where index i of every list describes the same ad. Picking a category fetches
 * its sub-categories, and picking a sub-category rebuilds the list from the matching ads. Each
 * change to what is shown is made by building a new ClassifiedListAdapter over either the full
 * lists or the filtered *1 lists.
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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.ClassifiedListAdapter;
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

/**
 * Fragment whose state lives in parallel string lists filled by network callbacks, so a list is
 * only as current as the last response that wrote to it.
 */
public class ClassifiedList extends Fragment {
    /**
     * List view that every filter path refills by setting a new adapter on it.
     */
    ListView classifiedList;
    ClassifiedListAdapter adapter;
    EditText Edt_Search,Edt_category,Edt_subcategory;
    SQLiteAdapter dbhelper;
    String userID;
    /**
     * Progress dialog shown while the ad list loads; both the success and error listeners of that
     * request dismiss it.
     */
    ProgressDialog pDialog;
    /**
     * Full result of the ad request, kept as parallel lists: each response row appends exactly one
     * entry to each of these thirteen lists, so C_title.get(i) and C_budget.get(i) belong to the
     * same ad.
     */
    ArrayList<String> C_id = new ArrayList<String>();
    ArrayList<String> C_title = new ArrayList<String>();
    ArrayList<String> C_image = new ArrayList<String>();
    ArrayList<String> C_Desc = new ArrayList<String>();
    ArrayList<String> C_Area = new ArrayList<String>();
    ArrayList<String> C_budget = new ArrayList<String>();
    ArrayList<String> C_noofperson = new ArrayList<String>();
    ArrayList<String> C_catname = new ArrayList<String>();
    ArrayList<String> P_categoryID1 = new ArrayList<String>();
    ArrayList<String> C_SqFtArea = new ArrayList<String>();
    ArrayList<String> C_Highlight = new ArrayList<String>();
    ArrayList<String> C_Status = new ArrayList<String>();
    ArrayList<String> C_address = new ArrayList<String>();

    /**
     * Filtered copies of the full lists with the same parallel layout, rebuilt by the sub-category
     * filter and by the search watcher and then handed to a new adapter.
     */
    ArrayList<String> C_id1 = new ArrayList<String>();
    ArrayList<String> C_title1 = new ArrayList<String>();
    ArrayList<String> C_image1 = new ArrayList<String>();
    ArrayList<String> C_Desc1 = new ArrayList<String>();
    ArrayList<String> C_Area1 = new ArrayList<String>();
    ArrayList<String> C_budget1 = new ArrayList<String>();
    ArrayList<String> C_noofperson1 = new ArrayList<String>();
    ArrayList<String> C_catname1 = new ArrayList<String>();
    ArrayList<String> P_categoryID11 = new ArrayList<String>();
    ArrayList<String> C_SqFtArea1 = new ArrayList<String>();
    ArrayList<String> C_Highlight1 = new ArrayList<String>();
    ArrayList<String> C_Status1 = new ArrayList<String>();
    ArrayList<String> C_address1 = new ArrayList<String>();



    /**
     * Category ids and names from the category request, aligned by index so a dialog position
     * picks both the name and the id.
     */
    ArrayList<String> Cat_Id = new ArrayList<String>();
    ArrayList<String> Cat_Name = new ArrayList<String>();

    /**
     * Current selections: Cat_Id1 is sent when sub-categories are requested, and SubCat_Id1 is
     * matched against each ad's fk_sub_id in show().
     */
    String Cat_Id1,Edt_category1,SubCat_Id1;
    /**
     * Sub-category ids and names for the chosen category, replaced with new lists on every
     * category choice.
     */
    ArrayList<String> SubCat_Id = new ArrayList<String>();
    ArrayList<String> SubCat_Name = new ArrayList<String>();

    /**
     * One request queue shared by all instances of this fragment, created on first use.
     */
    private static RequestQueue sRequestQueue;

    /**
     * Lazily creates the queue from the application context, so the static field does not keep an
     * activity alive after it is destroyed.
     */
    private static RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and looks up the list and the three text fields that the listeners
        // below use.
        View v=inflater.inflate(R.layout.classifiedlist,container,false);
        classifiedList=(ListView)v.findViewById(R.id.classifiedList);
        Edt_category=(EditText)v.findViewById(R.id.Edt_category);
        Edt_Search=(EditText)v.findViewById(R.id.Edt_Search);
        Edt_subcategory=(EditText)v.findViewById(R.id.Edt_subcategory);


        // Opens the local database only long enough to read the employee rows, then closes it
        // before any network call.
        dbhelper = new SQLiteAdapter(getActivity());
        dbhelper.openToRead();
        dbhelper.Get_Total_EmployeeData();
        ArrayList<EmployeeData> userdata = dbhelper
                .retrieveAllEmployeeData();
        // If several rows exist, the last row's EMPID wins; with no rows userID stays null.
        for (int i = 0; i < userdata.size(); i++) {

            userID=userdata.get(i).getEMPID();
            System.out.println("id=="+userID);

        }
        dbhelper.close();
        // Starts loading categories right away, so the category dialog has names to offer once the
        // response has arrived.
        makeJsonGETCustomer3();
        // Tapping the category field opens a picker instead of the keyboard.
        Edt_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Edt_category.getWindowToken(), 0);
                // The adapter wraps Cat_Name as it is at tap time, so a tap before the category
                // response arrives shows an empty dialog.
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                        R.layout.dorpdowntext, Cat_Name);

                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity())
                        .setTitle("Select Category")
                        .setAdapter(adapter,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                        // Uses the same index into Cat_Name and Cat_Id, which
                                        // relies on the two lists having been appended together.
                                        Edt_category.setText(Cat_Name.get(which));
                                        Cat_Id1 = Cat_Id.get(which);
                                        Edt_category1 = Cat_Name.get(which);
                                        System.out.print("@@CustId1" + Cat_Id.get(which));
                                        System.out.print("##Occupation==" + Cat_Name.get(which));
                                        // Fetches the sub-categories of the chosen id; the
                                        // sub-category dialog only has entries after this response
                                        // fills SubCat_Name.
                                        makeJsonGETCustomer1();
                                        dialog.dismiss();
                                    }
                                });

                dialog.create().show();
            }
        });
        // Tapping the sub-category field opens a picker over whatever sub-categories the last
        // category choice loaded.
        Edt_subcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Edt_subcategory.getWindowToken(), 0);
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                        R.layout.dorpdowntext, SubCat_Name);
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity())
                        .setTitle("Select Subcategory")
                        .setAdapter(adapter,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Position 'which' indexes SubCat_Name and SubCat_Id
                                        // together, as they were filled pairwise.
                                        Edt_subcategory.setText(SubCat_Name.get(which));
                                        SubCat_Id1 = SubCat_Id.get(which);
                                        System.out.print("@@CustId1" + SubCat_Id.get(which));
                                        System.out.print("##Occupation==" + SubCat_Name.get(which));
                                        // Filters the full ad list by the chosen sub-category id
                                        // and replaces the list view's adapter.
                                        show();
                                        dialog.dismiss();
                                    }
                                });

                dialog.create().show();
            }
        });
        List();
        return v;
    }

    // Shows only the classifieds whose sub-category matches the selected one.
    private void show() {
        // Empties the filtered lists in place before refilling them; a new adapter is set at the
        // end, so the old one's contents do not matter.
        C_id1.clear();
        C_title1.clear();
        C_image1.clear();
        C_Desc1.clear();
        C_Area1.clear();
        C_budget1.clear();
        C_noofperson1.clear();
        C_catname1.clear();
        P_categoryID11.clear();
        C_SqFtArea1.clear();
        C_Highlight1.clear();
        C_Status1.clear();
        C_address1.clear();
        // Scans the full lists, not the current search result, so a sub-category choice ignores
        // any text typed in the search field.
        for(int i=0;i<C_title.size();i++) {
            System.out.println("##aa=="+SubCat_Id1);
            // Exact string match on the sub-category id: with SubCat_Id1 "7" and fk_sub_id values
            // "7", "3", "7", rows 0 and 2 are copied and two ads are shown.
            if(SubCat_Id1.equals(P_categoryID1.get(i))) {
                System.out.println("##aa11=="+P_categoryID11);

                    C_id1.add(C_id.get(i));
                    C_title1.add(C_title.get(i));
                    C_image1.add(C_image.get(i));
                    C_Desc1.add(C_Desc.get(i));
                    C_Area1.add(C_Area.get(i));
                    C_budget1.add(C_budget.get(i));
                    C_noofperson1.add(C_noofperson.get(i));
                    C_catname1.add(C_catname.get(i));
                P_categoryID11.add(P_categoryID1.get(i));
                    C_SqFtArea1.add(C_SqFtArea.get(i));
                    C_Highlight1.add(C_Highlight.get(i));
                    C_Status1.add(C_Status.get(i));
                    C_address1.add(C_address.get(i));


            }
        }
        // Shows the filtered set; when nothing matches, the adapter gets empty lists and the list
        // view is blank.
        adapter=new ClassifiedListAdapter(getActivity(),C_id1,C_title1,C_image1,C_Desc1,C_Area1,C_budget1,C_noofperson1,C_catname1,P_categoryID11,C_SqFtArea1,C_Highlight1,C_Status1,C_address1);
        classifiedList.setAdapter(adapter);
    }

    /**
     * Requests the sub-categories of Cat_Id1 by POST with the field c_id.
     */
    private void makeJsonGETCustomer1() {
        // Fresh lists are created before the success listener is built, because that listener
        // captures these exact list objects.
        SubCat_Id = new ArrayList<String>();
        SubCat_Name = new ArrayList<String>();

        Map<String, String> params = new HashMap<String, String>();
        params.put("c_id", Cat_Id1);
        RequestQueue requestQueue = getRequestQueue(getActivity());
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://service.example/pazhipa/web_services/sub_category_v3.php?",
                params, createRequestSuccessListenerCustomer1(),
                createRequestErrorListenerCustomer1());
        requestQueue.add(jsObjRequest);
    }

    /**
     * Failures are only logged, so the sub-category lists stay empty and the dialog shows no
     * entries.
     */
    private ErrorListener createRequestErrorListenerCustomer1() {
        return new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());

            }
        };
    }

    /**
     * Copies the current list references into locals so that the response appends to the lists
     * created for its own request.
     */
    private Listener<JSONObject> createRequestSuccessListenerCustomer1() {
        // If another category is chosen before this response arrives, the fields point at newer
        // lists, and this response fills the older lists that nothing reads.
        final ArrayList<String> subIds = SubCat_Id;
        final ArrayList<String> subNames = SubCat_Name;
        return new Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    // Reads the array under "product_category"; a missing array or key throws, is
                    // caught below, and leaves whatever rows were already added.
                    JSONArray data1 = response
                            .getJSONArray("product_category");
                    System.out.print("##Product==" + data1);
                    // Appends id and name together per row, keeping the two lists the same length.
                    for (int i = 0; i < data1.length(); i++) {

                        JSONObject jobj = data1.getJSONObject(i);
                        String id = jobj.getString("sub_id");
                        String name = jobj.getString("sub_name");
                        subIds.add(id);
                        subNames.add(name);

                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection "
                            + e.toString());
                }

            }
        };
    }
    /**
     * Requests the categories of type "classifieds" by POST and fills Cat_Id/Cat_Name from the
     * reply.
     */
    private void makeJsonGETCustomer3() {
        // Starts with empty lists so that repeated calls do not add the same categories twice.
        Cat_Id = new ArrayList<String>();
        Cat_Name = new ArrayList<String>();

        Map<String, String> params = new HashMap<String, String>();
        params.put("c_type", "classifieds");
        RequestQueue requestQueue = getRequestQueue(getActivity());
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://service.example/pazhipa/web_services/category_v3.php?",
                params, createRequestSuccessListenerCustomer3(),
                createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }

    /**
     * Only logs the error; the category dialog then has no entries.
     */
    private ErrorListener createRequestErrorListenerCustomer3() {
        return new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());

            }
        };
    }

    /**
     * Unlike the sub-category listener, this one writes straight to the fields, so it appends to
     * whatever lists they hold when the response arrives.
     */
    private Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    JSONArray data1 = response
                            .getJSONArray("product_category");
                    System.out.print("##Classified==" + data1);
                    for (int i = 0; i < data1.length(); i++) {

                        JSONObject jobj = data1.getJSONObject(i);
                        String id = jobj.getString("c_id");
                        String name = jobj.getString("c_name");
                        // The value is unused, but getString throws when the key is absent, which
                        // ends the loop at that row; earlier rows stay in the lists.
                        jobj.getString("c_type");


                        // Both adds come after every getString in the row, so a row with a missing
                        // key adds to neither list.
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
     * Loads all ads for userID, shows a blocking progress dialog while waiting, and on success
     * installs the adapter and the search watcher.
     */
    private void List() {
        // The dialog cannot be cancelled by the user, so it disappears only when one of this
        // request's listeners dismisses it.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // Replaces the full lists with new empty ones before the request, so the response starts
        // from zero rows.
        C_id = new ArrayList<String>();
        C_title = new ArrayList<String>();
        C_image = new ArrayList<String>();
        C_Desc = new ArrayList<String>();
        C_Area = new ArrayList<String>();
        C_budget = new ArrayList<String>();
        C_noofperson = new ArrayList<String>();
        C_catname = new ArrayList<String>();
        P_categoryID1 = new ArrayList<String>();
        C_SqFtArea = new ArrayList<String>();
        C_Highlight = new ArrayList<String>();
        C_Status = new ArrayList<String>();
        C_address = new ArrayList<String>();
        Map<String, String> params = new HashMap<String, String>();
        // The user id read from the database in onCreateView is sent as au_id, which is why List()
        // runs after that read.
        params.put("au_id", userID);
        RequestQueue requestQueue = getRequestQueue(getActivity());
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://service.example/pazhipa/web_services/all_view_classified_list_v3.php?",
                params, createRequestSuccessListener_List(),
                createRequestErrorListener_List());
        requestQueue.add(jsObjRequest);
    }

    /**
     * Logs the failure and closes the progress dialog; the list view keeps no adapter, and search
     * is never wired up.
     */
    private ErrorListener createRequestErrorListener_List() {
        return new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        };
    }

    /**
     * Volley delivers this callback on the main thread, which allows the view updates below.
     */
    private Listener<JSONObject> createRequestSuccessListener_List() {
        return new Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismisses the dialog first, so it closes even if parsing fails later.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##", "##" + response.toString());

                try {

                    JSONArray data1 = response
                            .getJSONArray("product_category");
                    System.out.print("##ClassifiedList==" + data1);
                    // Each row adds one value to each of the thirteen lists, keeping index i
                    // aligned across all of them.
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);

                        // Every getString runs before any add, so a row missing a key throws
                        // before any list grows and the lists keep equal lengths.
                        String catid = jobj.getString("cl_id");
                        String catname = jobj.getString("cl_title");
                        String Catimage = jobj.getString("cl_image");
                        String cDesc = jobj.getString("cl_desc");
                        String carea = jobj.getString("cl_area_name");
                        String Cbudget = jobj.getString("cl_budget");
                        String C_noofperson11 = jobj.getString("cl_postal_add");
                        String category = jobj.getString("c_name");
                        String PCAt = jobj.getString("fk_sub_id");
                        String C_SqFtArea1 = jobj.getString("cl_sq_feet");
                        String Highlight = jobj.getString("classified_status");
                        String C_address111 = jobj.getString("cl_postal_add");


                        C_id.add(catid);
                        C_title.add(catname);
                        C_image.add(Catimage);
                        C_Desc.add(cDesc);
                        C_Area.add(carea);
                        C_budget.add(Cbudget);
                        C_noofperson.add(C_noofperson11);
                        C_catname.add(category);
                        P_categoryID1.add(PCAt);
                        C_SqFtArea.add(C_SqFtArea1);
                        C_Highlight.add(Highlight);
                        C_address.add(C_address111);

                        // Maps the status text to a code by exact, case-sensitive match: "Premium"
                        // gives "1", "Urjunt" "2", "Verified" "3", "Best Deal" "4", and any other
                        // text, including a different case, gives "5".
                        if(Highlight.equals("Premium")) {
                            C_Status.add("1");
                        }
                        else if(Highlight.equals("Urjunt")){
                            C_Status.add("2");
                        }
                        else if(Highlight.equals("Verified")){
                            C_Status.add("3");
                        }
                        else if(Highlight.equals("Best Deal")){
                            C_Status.add("4");
                        }
                        else{
                            C_Status.add("5");
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so a parse error still shows the rows that were read
                // before it.
                adapter=new ClassifiedListAdapter(getActivity(),C_id,C_title,C_image,C_Desc,C_Area,C_budget,C_noofperson,C_catname,P_categoryID1,C_SqFtArea,C_Highlight,C_Status,C_address);
                classifiedList.setAdapter(adapter);


                // Filters the list by titles starting with the search text.
                Edt_Search.addTextChangedListener(new TextWatcher() {
                    // Runs with the text after the edit; because it follows beforeTextChanged, the
                    // adapter it sets is the one left on screen.
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String ss = s + "";
                        // New lists are made on each keystroke, so the adapter from the previous
                        // keystroke keeps its own lists unchanged.
                        C_id1 = new ArrayList<String>();
                        C_title1 = new ArrayList<String>();
                        C_image1 = new ArrayList<String>();
                        C_Desc1 = new ArrayList<String>();
                        C_Area1 = new ArrayList<String>();
                        C_budget1 = new ArrayList<String>();
                        C_noofperson1 = new ArrayList<String>();
                        C_catname1 = new ArrayList<String>();
                        P_categoryID11 = new ArrayList<String>();
                        C_SqFtArea1 = new ArrayList<String>();
                        C_Highlight1 = new ArrayList<String>();
                        C_Status1 = new ArrayList<String>();
                        C_address1 = new ArrayList<String>();
                        // An empty field restores the full list through the else branch below.
                        if (!ss.equals("")) {
                            for(int i=0;i<C_title.size();i++) {
                                // Case-insensitive prefix test: typing "fl" matches "Flat for
                                // rent" but not "Large flat", because only the start of the title
                                // is compared.
                                boolean b = C_title.get(i).toLowerCase().startsWith(ss.toLowerCase());
                                if (b) {
                                    C_id1.add(C_id.get(i));
                                    C_title1.add(C_title.get(i));
                                    C_image1.add(C_image.get(i));
                                    C_Desc1.add(C_Desc.get(i));
                                    C_Area1.add(C_Area.get(i));
                                    C_budget1.add(C_budget.get(i));
                                    C_noofperson1.add(C_noofperson.get(i));
                                    C_catname1.add(C_catname.get(i));
                                    P_categoryID11.add(P_categoryID1.get(i));
                                    C_SqFtArea1.add(C_SqFtArea.get(i));
                                    C_Highlight1.add(C_Highlight.get(i));
                                    C_Status1.add(C_Status.get(i));
                                    C_address1.add(C_address.get(i));

                                } else {

                                    // Each non-matching title sets the full list, but the adapter
                                    // set after the loop replaces it, so the filtered set is what
                                    // remains shown.
                                    adapter=new ClassifiedListAdapter(getActivity(),C_id,C_title,C_image,C_Desc,C_Area,C_budget,C_noofperson,C_catname,P_categoryID1,C_SqFtArea,C_Highlight,C_Status,C_address);
                                    classifiedList.setAdapter(adapter);
                                }
                            }

                            // Shows only the matches; if no title matches, the list view shows no
                            // rows.
                            adapter=new ClassifiedListAdapter(getActivity(),C_id1,C_title1,C_image1,C_Desc1,C_Area1,C_budget1,C_noofperson1,C_catname1,P_categoryID11,C_SqFtArea1,C_Highlight1,C_Status1,C_address1);
                            classifiedList.setAdapter(adapter);

                        } else {
                            // With the field cleared, the full lists from the last response are
                            // shown again.
                            adapter=new ClassifiedListAdapter(getActivity(),C_id,C_title,C_image,C_Desc,C_Area,C_budget,C_noofperson,C_catname,P_categoryID1,C_SqFtArea,C_Highlight,C_Status,C_address);
                            classifiedList.setAdapter(adapter);
                        }
                    }

                    // Receives the text as it was before the edit, so this pass filters by the
                    // previous text; onTextChanged then runs and sets the final adapter.
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Same filtering as onTextChanged, writing to the same fields, so its
                        // lists are replaced on the next call.
                        String ss = s + "";
                        C_id1 = new ArrayList<String>();
                        C_title1 = new ArrayList<String>();
                        C_image1 = new ArrayList<String>();
                        C_Desc1 = new ArrayList<String>();
                        C_Area1 = new ArrayList<String>();
                        C_budget1 = new ArrayList<String>();
                        C_noofperson1 = new ArrayList<String>();
                        C_catname1 = new ArrayList<String>();
                        P_categoryID11 = new ArrayList<String>();
                        C_SqFtArea1 = new ArrayList<String>();
                        C_Highlight1 = new ArrayList<String>();
                        C_Status1 = new ArrayList<String>();
                        C_address1 = new ArrayList<String>();
                        if (!ss.equals("")) {
                            for(int i=0;i<C_title.size();i++) {
                                boolean b = C_title.get(i).toLowerCase().startsWith(ss.toLowerCase());
                                if (b) {
                                    C_id1.add(C_id.get(i));
                                    C_title1.add(C_title.get(i));
                                    C_image1.add(C_image.get(i));
                                    C_Desc1.add(C_Desc.get(i));
                                    C_Area1.add(C_Area.get(i));
                                    C_budget1.add(C_budget.get(i));
                                    C_noofperson1.add(C_noofperson.get(i));
                                    C_catname1.add(C_catname.get(i));
                                    P_categoryID11.add(P_categoryID1.get(i));
                                    C_SqFtArea1.add(C_SqFtArea.get(i));
                                    C_Highlight1.add(C_Highlight.get(i));
                                    C_Status1.add(C_Status.get(i));
                                    C_address1.add(C_address.get(i));

                                } else {
                                    adapter=new ClassifiedListAdapter(getActivity(),C_id,C_title,C_image,C_Desc,C_Area,C_budget,C_noofperson,C_catname,P_categoryID1,C_SqFtArea,C_Highlight,C_Status,C_address);
                                    classifiedList.setAdapter(adapter);
                                }
                            }

                            adapter=new ClassifiedListAdapter(getActivity(),C_id1,C_title1,C_image1,C_Desc1,C_Area1,C_budget1,C_noofperson1,C_catname1,P_categoryID11,C_SqFtArea1,C_Highlight1,C_Status1,C_address1);
                            classifiedList.setAdapter(adapter);

                        } else {
                            adapter=new ClassifiedListAdapter(getActivity(),C_id,C_title,C_image,C_Desc,C_Area,C_budget,C_noofperson,C_catname,P_categoryID1,C_SqFtArea,C_Highlight,C_Status,C_address);
                            classifiedList.setAdapter(adapter);
                        }
                    }

                    // No work is needed after the edit, since onTextChanged has already refreshed
                    // the list.
                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        };
    }
}
