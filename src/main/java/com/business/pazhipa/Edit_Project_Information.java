/*
 * Loads one property's project details from a remote service into editable fields and posts the
 * edited values back. On view creation it reads the employee id from the local SQLite store and
 * the layout and property ids from the host activity's intent. It then wires pick-list dialogs for
 * area and construction status, and fires three Volley POST requests: construction statuses,
 * areas, and the property's current project info. Their responses fill the shared name and id
 * lists and pre-set Area_Id and Construction_Status_Id, which the submit task later sends. Submit
 * copies the text fields into strings and runs an AsyncTask that posts them and shows a result
 * dialog. The request queue and the ProgressDialog field are shared by all of these and released
 * in onDestroyView.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.Blood_Adapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Edit_Project_Information extends Fragment {
    TextView Txt_Submit;
    String Result;
    Blood_Adapter adapter;
    SQLiteAdapter dbhelper;
    private ProgressDialog pDialog;
    NetworkUtils networkUtils;
    private RequestQueue mRequestQueue;
    String Emp_Id;
    /**
     * Text fields holding the project's name, area, construction status, title and address; the
     * area and status fields act as pick-list triggers rather than free text.
     */
    EditText Edt_Project_Name,Edt_Select_Area,Edt_Property_Status,Edt_Title_Of_Property,Edt_Address_Details;
    /**
     * Area names and ids are parallel lists: a name at index i belongs to the id at the same
     * index, which is how the picker maps a tapped row to its id.
     */
    ArrayList<String> Area_Name_List = new ArrayList<String>();
    ArrayList<String> Area_Id_List = new ArrayList<String>();
    ArrayList<String> Check_Box_Area_List = new ArrayList<String>();

    /**
     * Area id sent on submit, set either from the loaded project info or from the area picker,
     * whichever ran last.
     */
    String Area_Id;
    ArrayList<String> Property_Status_Name_List = new ArrayList<String>();
    ArrayList<String> Property_Status_Id_List = new ArrayList<String>();

    /**
     * The status picker and the project-info response both write Construction_Status_Id, not this
     * field.
     */
    String Property_Status_Id;
    String Layout_Id;
    String P_Name;
    String P_Area_Name;
    String Construction_Status;
    String Construction_Status_Id;
    String P_Title;
    String Property_Title;
    String P_Address;
    String Property_Amount;
    String Property_Id;

    String Address_Details;
    String Title_Of_Property;
    String Project_Name;
    String Select_Area;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.edit_product_information, container, false);
        networkUtils = new NetworkUtils();
        dbhelper = new SQLiteAdapter(getActivity());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // Each row overwrites Emp_Id, so the last stored employee wins; with no rows it stays
        // null.
        for (int i = 0; i < userdata.size(); i++) {
            Emp_Id = userdata.get(i).getEMPID();
        }
        dbhelper.close();
        // The ids come from the hosting activity's intent, so every extra read here is null if the
        // activity was started without it.
        Intent intent=getActivity().getIntent();
        Layout_Id=intent.getStringExtra("Layout_Id");
        Property_Id=intent.getStringExtra("Property_Id");
        Property_Amount=intent.getStringExtra("Property_Amount");
        Property_Title=intent.getStringExtra("Property_Title");


        System.out.println("#####ID====="+Layout_Id);
        System.out.println("#####ID====="+Property_Id);
        System.out.println("#####ID====="+Property_Amount);

        Edt_Project_Name=(EditText)v.findViewById(R.id.Edt_Project_Name);
        Edt_Select_Area=(EditText)v.findViewById(R.id.Edt_Select_Area);
        Edt_Property_Status=(EditText)v.findViewById(R.id.Edt_Property_Status);
        Edt_Title_Of_Property=(EditText)v.findViewById(R.id.Edt_Title_Of_Property);
        Edt_Address_Details=(EditText)v.findViewById(R.id.Edt_Address_Details);
        Txt_Submit=(TextView)v.findViewById(R.id.Txt_Submit);


        Txt_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are captured at click time, so the background task posts what was on
                // screen when Submit was tapped.
                Project_Name=Edt_Project_Name.getText().toString();
                Select_Area=Edt_Select_Area.getText().toString();
                Address_Details=Edt_Address_Details.getText().toString();
                Title_Of_Property=Edt_Title_Of_Property.getText().toString();

                new Property_Address_Details().execute();
            }

        });

        Edt_Select_Area.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The adapter is built on each click from the current list field, so it picks up
                // the new list instance that makeJsonGETArea1 assigns, and it is empty until the
                // area response arrives.
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
                        getActivity(), R.layout.dorpdowntext, Area_Name_List);

                new AlertDialog.Builder(getActivity())
                        .setTitle("Select Area")
                        .setAdapter(adapter1,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        Edt_Select_Area
                                                .setText(Area_Name_List.get(which));
                                        // Storing the id beside the shown name keeps the submitted
                                        // area consistent with the visible choice.
                                        Area_Id = Area_Id_List.get(which);
                                        dialog.dismiss();
                                    }
                                }).create().show();
            }
        });

        Edt_Property_Status.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(
                        getActivity(), R.layout.dorpdowntext, Property_Status_Name_List);
                new AlertDialog.Builder(getActivity())
                        .setTitle("Select Property Status")
                        .setAdapter(adapter2,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        Edt_Property_Status
                                                .setText(Property_Status_Name_List.get(which));
                                        // Overrides the status id pre-filled by the project-info
                                        // response.
                                        Construction_Status_Id = Property_Status_Id_List.get(which);
                                        dialog.dismiss();
                                    }
                                }).create().show();
            }
        });



        // The three requests run concurrently on one queue, and their responses may arrive in any
        // order; only the first one shows and dismisses the progress dialog.
        makeJsonGETArea();
        makeJsonGETArea1();
        // Loads the saved values last so the fields and the pre-set ids reflect the stored project
        // even if the user never opens a picker.
        List_View();


        return v;
    }

    /**
     * Lazily creates a single queue shared by all requests; after onDestroyView clears it, the
     * next call builds a fresh one.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(getActivity());
        return mRequestQueue;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue's dispatchers and drops the reference so a recreated view starts with a
        // new queue.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        // A progress dialog still showing when the view goes away is dismissed here, since the
        // listener that would close it may never run.
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }

    private void makeJsonGETArea1() {
        // New list instances replace the old ones, so a repeated load does not append duplicates
        // to entries the picker already showed.
        Area_Id_List = new ArrayList<String>();
        Area_Name_List = new ArrayList<String>();
        Check_Box_Area_List = new ArrayList<String>();
        Area_Id_List.clear();
        Area_Name_List.clear();

        Check_Box_Area_List.clear();
        Map<String, String> params = new HashMap<String, String>();
        RequestQueue requestQueue = getRequestQueue();
        // Posts an empty parameter map; the area list does not depend on the property being
        // edited.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://api.example/pazhipa/web_services/area_list_v3.php", params, createRequestSuccessListenerArea1(),
                createRequestErrorListenerArea1());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerArea1() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Failure is only logged, so the area picker simply opens with no rows.
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerArea1() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // Expects a "state" array whose entries carry "al_id" and "area_name"; if a
                    // key is missing, the entries parsed before it stay in the lists and an alert
                    // is shown.
                    JSONArray data1 = response.getJSONArray("state");
                    System.out.print("##Product==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);

                        String id = jobj.getString("al_id");
                        String name = jobj.getString("area_name");

                        Area_Id_List.add(id);
                        Area_Name_List.add(name);

                        // Adds one "false" per area so this list keeps the same size and order as
                        // the name and id lists.
                        Check_Box_Area_List.add("false");

                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                    alertMessage1("Unable to load area list");

                }

            }

        };
    }

    private void makeJsonGETArea() {
        // The dialog is non-cancelable and only this request's listeners dismiss it, so it stays
        // up until the status list succeeds or fails.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // Fresh instances, as in makeJsonGETArea1, so reloading does not duplicate statuses.
        Property_Status_Name_List = new ArrayList<String>();
        Property_Status_Id_List= new ArrayList<String>();
        Property_Status_Name_List.clear();
        Property_Status_Id_List.clear();
        Map<String, String> params = new HashMap<String, String>();
        RequestQueue requestQueue = getRequestQueue();
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://api.example/pazhipa/web_services/pro_construction_status_list.php", params, createRequestSuccessListenerArea(),
                createRequestErrorListenerArea());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerArea() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Closing the dialog on error as well keeps the screen from being blocked by a
                // request that failed.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerArea() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();

                try {
                    // Status entries come under "product", each with "construction_status_id" and
                    // "construction_status_name", added at matching indexes.
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##Product==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);

                        String id = jobj.getString("construction_status_id");
                        String name = jobj.getString("construction_status_name");

                        Property_Status_Name_List.add(name);
                        Property_Status_Id_List.add(id);


                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                    alertMessage1("Unable to load property status list");

                }

            }

        };
    }
    private void List_View() {

        // The server selects the record by "w4_pp_id" and the operation by "data_str";
        // "project_info" asks for the saved project fields.
        Map<String, String> params = new HashMap<String, String>();
        params.put("w4_pp_id", Property_Id);
        params.put("data_str", "project_info");

        System.out.println("####Property_Id121=====" + Property_Id);
        System.out.println("####Property_Id121=====" + Layout_Id);
        RequestQueue requestQueue = getRequestQueue();
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://api.example/pazhipa/web_services/update_project_data.php?", params, createRequestSuccessListenerBusiness_category_List2(),
                createRequestErrorListenerBusiness_category_List2());
        requestQueue.add(jsObjRequest);

    }

    private Response.ErrorListener createRequestErrorListenerBusiness_category_List2() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.i("##", "##" + error.toString());
            }
        };
    }


    private Response.Listener<JSONObject> createRequestSuccessListenerBusiness_category_List2() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // Every entry overwrites the same fields, so with several entries the last one
                    // supplies the values shown.
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##BuinessCategory==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);



                        P_Name = jobj.getString("w4_pp_name");
                        P_Area_Name = jobj.getString("area_name");
                        // Pre-setting both ids here means a submit without touching the pickers
                        // resends the stored area and status ids.
                        Area_Id = jobj.getString("w4_pp_area_id");
                        Construction_Status_Id = jobj.getString("construction_status_id");
                        System.out.println("###Maintanceamount1====="+Construction_Status_Id);
                        Construction_Status  = jobj.getString("construction_status");
                        P_Title = jobj.getString("w4_pp_title");
                        P_Address = jobj.getString("w4_pp_add");




                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                    // Disables Submit so a half-loaded form cannot be saved; fields parsed before
                    // the exception are still filled in below.
                    Txt_Submit.setEnabled(false);
                    alertMessage1("Project Information Not Loaded....!!!");

                }
                // The server may send the literal text "null" for missing values
                if (P_Name != null && !P_Name.isEmpty() && !P_Name.equals("null")) {

                    // A field that fails the check keeps whatever text it had, so no saved value
                    // leaves it blank for the user to fill.
                    Edt_Project_Name.setText(""+ P_Name);
                }
                if (P_Area_Name != null && !P_Area_Name.isEmpty() && !P_Area_Name.equals("null")) {

                    Edt_Select_Area.setText(""+ P_Area_Name);
                }
                System.out.println("#####Layout====="+Construction_Status);
                if (Construction_Status != null && !Construction_Status.isEmpty() && !Construction_Status.equals("null")) {

                    Edt_Property_Status.setText(""+ Construction_Status);
                }
                if (P_Title != null && !P_Title.isEmpty() && !P_Title.equals("null")) {

                    Edt_Title_Of_Property.setText(""+ P_Title);
                }
                if (P_Address != null && !P_Address.isEmpty() && !P_Address.equals("null")) {

                    Edt_Address_Details.setText(""+ P_Address);
                }

            }

        };
    }


    /**
     * Shows a message with an Ok button that only closes the dialog; the submit task uses it for
     * success.
     */
    void alertMessage(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(getActivity());
        myAlertDialog.setMessage(""+ msg);
        myAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        myAlertDialog.show();
    }

    /**
     * Same dialog as alertMessage, used for load and save failures.
     */
    void alertMessage1(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(getActivity());
        myAlertDialog.setMessage(""+ msg);
        myAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        myAlertDialog.show();
    }

    /**
     * Runs the save request off the main thread, showing a progress dialog before it and the
     * outcome after it.
     */
    private class Property_Address_Details extends AsyncTask<Void, Void, Void> {
        JSONObject data;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the shared pDialog field with a new non-cancelable dialog, which
            // onPostExecute dismisses.
            pDialog = ProgressDialog.show(getActivity(), "", "Please Wait", true, false);
            // Clearing Result first means any failure in the background step ends in the failure
            // message rather than a stale success.
            Result = null;
        }

        @Override
        protected Void doInBackground(Void... params) {
            List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
            try {


                // "project_info_save" selects the save operation; the ids come from the pickers or
                // the prefill, and the text values from the fields at click time.
                nameValuePair.add(new BasicNameValuePair("data_str", "project_info_save"));
                nameValuePair.add(new BasicNameValuePair("w4_pp_name", Project_Name));
                nameValuePair.add(new BasicNameValuePair("w4_pp_area_id", Area_Id));
                nameValuePair.add(new BasicNameValuePair("w4_pp_add", Address_Details));
                nameValuePair.add(new BasicNameValuePair("w4_pp_title", Title_Of_Property));
                nameValuePair.add(new BasicNameValuePair("w4_pp_id", Property_Id));
                nameValuePair.add(new BasicNameValuePair("w4_pp_construction_status", Construction_Status_Id));



            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {

                Log.i("", "##" + nameValuePair.toString());
                // The reply text is parsed as a JSON object and only its "success" string is kept.
                String strResponse = networkUtils.getNormalResponce("http://api.example/pazhipa/web_services/update_project_data_save.php?",
                        nameValuePair);
                Log.i("##", "##" + strResponse);
                data = new JSONObject(strResponse);

                Result = data.getString("success");


                System.out.println("####ResultExpences==" + Result);

            } catch (Exception e) {
                // Any network or parse error leaves Result null, which onPostExecute reports as a
                // failed update.
                System.out.println("Error in http connection " + e.toString());

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pDialog.dismiss();
            // Only the exact reply "update successfully" counts as success; calling equals on the
            // literal also covers a null Result.
            if ("update successfully".equals(Result)) {
                alertMessage("Your Property Information Updated Sucessfully..!!!");
            } else {

                alertMessage1("Property Address Not Updated....!!!");
            }
        }
    }

}
