/*
 * Shows the logged-in seller's products in a ListView and lets the user narrow them to one
 * category picked from a dialog. On view creation it reads the employee id from the local SQLite
 * store, then sends two Volley POST requests through one lazily created queue: one fills the
 * category id and name lists, the other fills eight product lists that share indexes. The product
 * reply binds the full lists to a SellerMyProductAdapter. Picking a category calls Show(), which
 * copies the matching rows into a second set of lists and rebinds the view. The queue is stopped
 * in onDestroy.
 */
package com.business.pazhipa.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.SellerMyProductAdapter;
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

public class FragmentMyProducts extends Fragment {
    EditText Edt_category;
    SQLiteAdapter dbhelper;
    /**
     * au_id is the employee id sent with the product request; Cat_Id1 and Edt_category1 hold the
     * category last picked in the dialog.
     */
    String au_id,Cat_Id1,Edt_category1,flag;
    ListView myproducts;
    ProgressDialog pDialog;
    SellerMyProductAdapter adapter;
    /**
     * These eight lists run in parallel: index i in each describes the same product, and they are
     * filled together by the product reply.
     */
    ArrayList<String> P_Id=new ArrayList<>();
    ArrayList<String> P_Name=new ArrayList<>();
    ArrayList<String> P_Image=new ArrayList<>();
    ArrayList<String> P_Price=new ArrayList<>();
    ArrayList<String> P_Active=new ArrayList<>();
    ArrayList<String> P_category=new ArrayList<>();
    ArrayList<String> P_categoryID=new ArrayList<>();
    ArrayList<String> P_Details=new ArrayList<>();



    /**
     * Filtered copies of the lists above, rebuilt by Show() for the selected category only.
     */
    ArrayList<String> P_Id1=new ArrayList<>();
    ArrayList<String> P_Name1=new ArrayList<>();
    ArrayList<String> P_Image1=new ArrayList<>();
    ArrayList<String> P_Price1=new ArrayList<>();
    ArrayList<String> P_Active1=new ArrayList<>();
    ArrayList<String> P_category1=new ArrayList<>();
    ArrayList<String> P_categoryID1=new ArrayList<>();
    ArrayList<String> P_Details1=new ArrayList<>();

    /**
     * Category ids and names are appended in pairs, so a dialog position indexes both lists.
     */
    ArrayList<String> Cat_Id=new ArrayList<>();
    ArrayList<String> Cat_Name=new ArrayList<>();
    private RequestQueue queue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_myproducts, container, false);
        dbhelper=new SQLiteAdapter(getActivity());
        dbhelper.openToRead();
        // Each row overwrites au_id, so it ends up holding the last row's id; with no rows it
        // stays null.
        ArrayList<EmployeeData> userdata= dbhelper.retrieveAllEmployeeData();
        for(int i=0;i<userdata.size();i++)
        {
            au_id=userdata.get(i).getEMPID();

            System.out.println("Status=="+au_id);
        }
        dbhelper.close();

        Edt_category=(EditText)v.findViewById(R.id.Edt_category);
        myproducts=(ListView)v.findViewById(R.id.myproducts);
        // The category request is sent first, but both replies arrive asynchronously, so their
        // order is not fixed.
        makeJsonGETCustomer3();
        Edt_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Hide  keyboard onClick of Edittext
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Edt_category.getWindowToken(), 0);

                // The adapter is built on every click from the current Cat_Name list, so the
                // dialog is empty until the category reply has arrived.
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),R.layout.dorpdowntext,Cat_Name);
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle("Select Category")
                        .setAdapter(adapter, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The 'which' argument contains the index position
                                // of the selected item
                                Edt_category.setText(Cat_Name.get(which));
                                // The same position is read from Cat_Id, which is valid because
                                // both lists were filled in step.
                                Cat_Id1=Cat_Id.get(which);
                                Edt_category1=Cat_Name.get(which);
                                System.out.print("@@CustId1"+Cat_Id.get(which));
                                System.out.print("##Occupation=="+Cat_Name.get(which));
                                // Cat_Id1 is set before Show() runs, because Show() compares every
                                // product against it.
                                Show();

                                dialog.dismiss();
                            }
                        }).create();
                dialog.show();

            }
        });

        // Shows a non-cancelable progress dialog and starts the product request; one of the
        // listeners must dismiss it.
        List();


        return v;
    }

    /**
     * Creates the queue on first use, so both requests share one queue.
     */
    private RequestQueue getRequestQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(getActivity());
        }
        return queue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (queue != null) {
            queue.stop();
            // Clearing the field lets a later getRequestQueue() call build a fresh queue.
            queue = null;
        }
    }
    /**
     * Copies every product whose category id equals Cat_Id1. For example, with P_categoryID
     * ["3","5","3"] and Cat_Id1 "3", rows 0 and 2 are copied into a two-row list. If the product
     * reply has not arrived yet, P_Name is empty and the result is an empty list.
     */
    public void  Show()
    {

                // The filtered lists are reused, so without clearing they would keep the rows from
                // the previous selection.
                P_Id1.clear();
                P_Name1.clear();
                P_Image1.clear();
                P_Price1.clear();
                P_Active1.clear();
                P_category1.clear();
                P_categoryID1.clear();
                P_Details1.clear();
                for(int i=0;i<P_Name.size();i++)
                {
                    System.out.println("##CategoryName1=="+Cat_Id1);

                    if(Cat_Id1.equals(P_categoryID.get(i)))
                    {
                        System.out.println("##CategoryName=="+P_categoryID.get(i));


                        P_Id1.add(P_Id.get(i));
                        P_Name1.add(P_Name.get(i));
                        P_Image1.add(P_Image.get(i));
                        P_Price1.add(P_Price.get(i));
                        P_Active1.add(P_Active.get(i));
                        P_category1.add(P_category.get(i));
                        P_categoryID1.add(P_categoryID.get(i));
                        P_Details1.add(P_Details.get(i));

                    }

                }
        // A new adapter over the filtered lists replaces the one showing the full list.
        adapter = new SellerMyProductAdapter(getActivity(),P_Id1,P_Name1,P_Image1,P_Price1,P_Active1,P_category1,P_categoryID1,P_Details1);
                myproducts.setAdapter(adapter);



    }

    private void makeJsonGETCustomer3()
    {

        // New lists replace the old ones, so a repeated call starts empty; the dialog reads the
        // field when it is clicked, so it picks up the new list.
        Cat_Id=new ArrayList<>();
        Cat_Name=new ArrayList<>();
        // This request sends no parameters.
        final Map<String, String> params = new HashMap<String, String>();

        RequestQueue requestQueue = getRequestQueue();
        CustomRequest jsObjRequest = new CustomRequest(
                Request.Method.POST, "https://api.example/pazhipa/web_services/product_category.php", params,
                createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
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
     * Reads the "product_category" array and appends each id and name pair. Any exception stops
     * the loop, leaving the categories parsed before it in place.
     */
    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try
                {
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##Produt=="+data1);



                    for(int i=0;i<data1.length();i++)
                    {
                        JSONObject jobj=data1.getJSONObject(i);

                        String Id=jobj.getString("product_categ_id");
                        String Name=jobj.getString("product_catg_name");
                        // The image value is not used, but if the key is missing this call still
                        // throws and ends parsing at that entry.
                        jobj.getString("product_catg_image");



                        Cat_Id.add(Id);
                        Cat_Name.add(Name);



                    }


                }
                catch (Exception e){
                    System.out.println("Error in http connection "+e.toString());
                }
            }
        };
    }

    private void List()
    {
        pDialog=new ProgressDialog(getActivity());
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // These lists are replaced rather than cleared, so an adapter bound earlier keeps its old
        // lists.
        P_Id=new ArrayList<>();
        P_Name=new ArrayList<>();
        P_Image=new ArrayList<>();
        P_Price=new ArrayList<>();
        P_Active=new ArrayList<>();
        P_category=new ArrayList<>();
        P_categoryID=new ArrayList<>();
        P_Details=new ArrayList<>();
        final Map<String, String> params = new HashMap<String, String>();
        // Sends the id read from SQLite in onCreateView.
        params.put("au_id",au_id);
        RequestQueue requestQueue = getRequestQueue();
        CustomRequest jsObjRequest = new CustomRequest(
                Request.Method.POST, "https://api.example/pazhipa/web_services/seller_product_list_v3.php?", params,
                createRequestSuccessListener_List(), createRequestErrorListener_List());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListener_List() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                // Dismissing here matters because the dialog cannot be cancelled, and on failure
                // it would otherwise stay on screen.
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

                // The dialog is closed before parsing, so a parse failure does not leave it open.
                if (pDialog.isShowing())
                {
                    pDialog.dismiss();
                }
                Log.i("##", "##" + response.toString());
                try
                {
                    // A missing "product" key throws straight to the catch, and the view is then
                    // bound to empty lists.
                    JSONArray data1=response.getJSONArray("product");
                    System.out.print("##CAtegory=="+data1);



                    for(int i1=0;i1<data1.length();i1++)
                    {
                        // All fields are read before anything is appended, so an entry with a
                        // missing key adds nothing and the eight lists stay the same length.
                        JSONObject jobj=data1.getJSONObject(i1);
                        String catid=jobj.getString("sp_id");
                        String catname=jobj.getString("product_name");
                        String Catimage=jobj.getString("product_image");
                        String cDesc=jobj.getString("sp_sell_prize");
                        String carea=jobj.getString("active_status");
                        String Cbudget=jobj.getString("product_catg_name");
                        System.out.println("##CatName=="+Cbudget);
                        // The description is read but discarded; a missing key still aborts
                        // parsing at this entry.
                        jobj.getString("product_desc");
                        String P_CatID=jobj.getString("product_categ_id");
                        String P_Details11=jobj.getString("sp_details");



                        P_Id.add(catid);
                        P_Name.add(catname);
                        P_Image.add(Catimage);
                        P_Price.add(cDesc);
                        P_Active.add(carea);
                        P_category.add(Cbudget);
                        P_categoryID.add(P_CatID);
                        P_Details.add(P_Details11);

                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }


                // Runs even after a JSONException, so the list shows every product parsed before
                // the error.
                adapter = new SellerMyProductAdapter(getActivity(),P_Id,P_Name,P_Image,P_Price,P_Active,P_category,P_categoryID,P_Details);
                myproducts.setAdapter(adapter);
            }
        };
    }
}
