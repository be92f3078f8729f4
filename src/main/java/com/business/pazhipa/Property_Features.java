/*
 * Shows a checklist of property features loaded from a server, lets the user tick features, and
 * posts the ticked ones for the property ID kept in shared preferences. The user can also reset
 * (delete) that property. onCreate wires the navigation tiles and the two buttons, then calls
 * List_View. List_View's Volley success listener fills dataModels and installs the adapter and the
 * tap handler. SubmitOrder reads dataModels and, on success, marks the features step done in local
 * SQLite and moves on to the photo upload screen. Reset_Property deletes the property remotely and
 * then clears the local Main rows. The pDialog field is shared by all three network paths.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.CustomAdapter;
import com.business.pazhipa.Adapter.DataModel;
import com.business.pazhipa.Adapter.Property_Features_Adapter;
import com.business.pazhipa.Database.Main;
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

public class Property_Features extends AppCompatActivity {
    /**
     * Navigation tiles. Most of their click listeners open another screen and finish this one;
     * Linear_Property first picks its target from the local step flags.
     */
    LinearLayout Linear_Property_Package,Linear_View_Property,Linear_Myprofile,Linear_Property,Linear_Property_Lead;
    SQLiteAdapter dbhelper;
    /**
     * Layout through Property_Upload_Photo hold the "0"/"1" step flags copied from the local Main
     * table. Property_Id is sent by both the submit and the reset requests.
     */
    String Layout,Builder_Details,Builder_Address,Property_Details,Property_Features_2,Property_Upload_Photo,Emp_Id,Property_Id;
    /**
     * Shared by the feature load, SubmitOrder and Reset_Property. Each one replaces it with a new
     * dialog before showing it.
     */
    ProgressDialog pDialog;
    RequestQueue requestQueue;
    /**
     * Rebuilt on every submit and filled with one object per ticked feature.
     */
    JSONArray jsonArrayMix = new JSONArray();
    JSONObject jsonObjectMix = new JSONObject();
    JSONArray jsonArrayfruits = new JSONArray();
    JSONArray jsonArrayjuice = new JSONArray();
    /**
     * Written by Reset_Property on its background thread and read in its onPostExecute.
     */
    String Result;
    SharedPreferences pref ;
    private CustomAdapter adapter;
    NetworkUtils networkUtils;
    ArrayList<String> Features_Id_List = new ArrayList<>();
    ArrayList<String> Features_Name_List = new ArrayList<>();
    ArrayList<String> Check_Status_List = new ArrayList<>();
    /**
     * Stays null until List_View runs, which happens at the end of onCreate. After that it holds
     * one DataModel per feature row, toggled by list taps and read by SubmitOrder.
     */
    ArrayList<DataModel> dataModels;
    TextView Txt_Reset,Txt_Submit_Next;
    ListView List_View;
    Property_Features_Adapter property_features_adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property__features);

        dbhelper = new SQLiteAdapter(getApplication());
        pref = getSharedPreferences("MoviePref", 0);
        // Falls back to an empty string when no ID was saved, and that empty value is then sent in
        // both requests as is.
        Property_Id = pref.getString("Property_Id", "");
        System.out.println("#####Property_Id===="+ Property_Id);
        networkUtils = new NetworkUtils();

        //=================GET IDS================
        Txt_Reset = (TextView) findViewById(R.id.Txt_Reset);
        List_View = (ListView) findViewById(R.id.List_View);
        Txt_Submit_Next = (TextView) findViewById(R.id.Txt_Submit_Next);

        Linear_Property_Package = (LinearLayout) findViewById(R.id.Linear_Property_Package);
        Linear_Property_Package.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Intent intent = new Intent(Property_Features.this, Property_Package.class);
                startActivity(intent);
                finish();

            }
        });


        Linear_Myprofile = (LinearLayout) findViewById(R.id.Linear_Myprofile);
        Linear_Myprofile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Intent intent = new Intent(Property_Features.this, Dashbord_Forth.class);
                startActivity(intent);
                finish();

            }
        });


        Linear_View_Property = (LinearLayout) findViewById(R.id.Linear_View_Property);
        Linear_View_Property.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Intent intent = new Intent(Property_Features.this, View_Property.class);
                startActivity(intent);
                finish();

            }
        });


        Linear_Property = (LinearLayout) findViewById(R.id.Linear_Property);
        Linear_Property.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                // Counts the local Main rows. With none, a row with all six flags at "0" is
                // inserted and the flow restarts at the address step.
                dbhelper.openToRead();
                int user = dbhelper.Get_Total_Main();
                dbhelper.close();

                if(user == 0)
                {
                    dbhelper.openToRead();
                    dbhelper.insertMain("0","0", "0","0", "0", "0");
                    dbhelper.close();

                    Intent intent = new Intent(Property_Features.this, Property_Address.class);
                    startActivity(intent);
                    finish();
                }
                else
                {
                    dbhelper.openToRead();
                    ArrayList<Main> userdata = dbhelper.retrieveAllMain();
                    // With several rows, each pass overwrites the fields, so only the last row's
                    // flags decide the target.
                    for (int i = 0; i < userdata.size(); i++) {
                        Layout = userdata.get(i).getLayout();
                        Builder_Details = userdata.get(i).getBuilder_Details();
                        Builder_Address = userdata.get(i).getBuilder_Address();
                        Property_Details = userdata.get(i).getProperty_Details();
                        Property_Features_2 = userdata.get(i).getProperty_Features();
                        Property_Upload_Photo = userdata.get(i).getProperty_Upload_Photo();
                    }
                    dbhelper.close();

                    // Picks the first step whose flag is "0" while all earlier steps are "1". For
                    // example, Builder_Address "1" with the rest "0" opens New_Property. A
                    // combination outside these six patterns, such as all six flags at "1", starts
                    // nothing and this screen stays open.
                    if(Builder_Details.equals("0") && Builder_Address.equals("0") && Property_Details.equals("0") && Layout.equals("0") && Property_Features_2.equals("0") && Property_Upload_Photo.equals("0"))
                    {
                        Intent intent = new Intent(Property_Features.this, Property_Address.class);
                        startActivity(intent);
                        finish();
                    }
                    else if(Builder_Address.equals("1") && Builder_Details.equals("0") && Property_Details.equals("0") && Layout.equals("0") && Property_Features_2.equals("0") && Property_Upload_Photo.equals("0"))
                    {
                        Intent intent = new Intent(Property_Features.this, New_Property.class);
                        startActivity(intent);
                        finish();
                    }
                    else if(Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("0") && Layout.equals("0") && Property_Features_2.equals("0") && Property_Upload_Photo.equals("0"))
                    {
                        Intent intent = new Intent(Property_Features.this, Property_Details.class);
                        startActivity(intent);
                        finish();
                    }
                    else if(Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("1") && Layout.equals("0") && Property_Features_2.equals("0") && Property_Upload_Photo.equals("0"))
                    {
                        Intent intent = new Intent(Property_Features.this, Layout.class);
                        startActivity(intent);
                        finish();
                    }
                    else if(Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("1") && Layout.equals("1") && Property_Features_2.equals("0") && Property_Upload_Photo.equals("0"))
                    {
                        // Flags say features are the pending step, so this same screen is started
                        // fresh.
                        Intent intent = new Intent(Property_Features.this, Property_Features.class);
                        startActivity(intent);
                        finish();
                    }
                    else if(Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("1") && Layout.equals("1") && Property_Features_2.equals("1") && Property_Upload_Photo.equals("0"))
                    {
                        Intent intent = new Intent(Property_Features.this, Property_Upload_Photo.class);
                        startActivity(intent);
                        finish();
                    }
                }

            }
        });


        Linear_Property_Lead = (LinearLayout) findViewById(R.id.Linear_Property_Lead);
        Linear_Property_Lead.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Intent intent = new Intent(Property_Features.this, Property_Lead.class);
                startActivity(intent);
                finish();

            }
        });

        Txt_Submit_Next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                // Runs even if the feature list has not loaded yet. dataModels is then empty and
                // the request carries an empty orderdata array.
                new Property_Features.SubmitOrder().execute();

            }
        });

        Txt_Reset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                new Property_Features.Reset_Property().execute();

            }
        });


        List_View();


    }
    /**
     * Stops the queue created in List_View so it dispatches nothing further after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }
    /**
     * Shows a non-cancelable dialog, then POSTs with an empty parameter map. The dialog is closed
     * by whichever listener fires.
     */
    private void List_View() {
        pDialog = new ProgressDialog(Property_Features.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // Reset to an empty list before the request. A submit made before the response arrives
        // therefore sees zero rows rather than null.
        dataModels= new ArrayList<>();
        Map<String, String> params = new HashMap<>();

        // A new queue is created on each call; onDestroy stops only the latest one.
        requestQueue = Volley.newRequestQueue(Property_Features.this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://api.example/web_services/pro_feature.php?", params,
                createRequestSuccessListenerBusiness_category_List2(), createRequestErrorListenerBusiness_category_List2());
        requestQueue.add(jsObjRequest);
    }
    private com.android.volley.Response.ErrorListener createRequestErrorListenerBusiness_category_List2() {
        return new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Guarded because the dialog may already be gone by the time the response is
                // delivered.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##", "##" + error.toString());
                alertMessage1("Unable to load property features. Please try again.");
            }
        };
    }

    private com.android.volley.Response.Listener<JSONObject> createRequestSuccessListenerBusiness_category_List2() {
        return new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }


                try {
                    // Expects a "product" array whose items have w4_fe_id, w4_fe_name and
                    // w4_fe_img. Each row starts unticked with colour "0".
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##BuinessCategory==" + data1);


                    for (int i = 0; i < data1.length(); i++) {

                        JSONObject jobj = data1.getJSONObject(i);
                        String Id = jobj.getString("w4_fe_id");
                        String Name = jobj.getString("w4_fe_name");
                        String image = jobj.getString("w4_fe_img");

                        dataModels.add(new DataModel(Id,Name, false,image,"0"));
                    }

                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }

                // Installed even after an exception, so the list shows whatever was parsed,
                // possibly nothing.
                adapter = new CustomAdapter(dataModels, getApplicationContext());
                List_View.setAdapter(adapter);

                List_View.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        DataModel dataModel = dataModels.get(position);
                        // checked and colour flip together, and both start as false/"0", so colour
                        // "1" always matches a ticked row. notifyDataSetChanged then redraws it.
                        dataModel.checked = !dataModel.checked;
                        if(dataModel.colour.equals("0"))
                        {
                            dataModel.colour="1";
                        }
                        else
                        {
                            dataModel.colour="0";
                        }
                        adapter.notifyDataSetChanged();
                    }
                });

            }
        };
    }

    /**
     * On OK, sets the local features flag to "1" so that a later Linear_Property tap routes to
     * photo upload, then opens the upload screen.
     */
    void alertMessage3(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                        dbhelper.openToRead();
                        dbhelper.update_Property_Features("1");
                        dbhelper.close();

                        Intent intent = new Intent(Property_Features.this, Property_Upload_Photo.class);
                        startActivity(intent);
                        finish();
                    }
                });
        // Showing Alert Message
        myAlertDialog.show();

    }

    /**
     * Message only; OK just closes the dialog.
     */
    void alertMessage1(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });
        // Showing Alert Message
        myAlertDialog.show();

    }
    /**
     * On OK, starts a new SubmitOrder, which rebuilds and re-sends the whole payload from the
     * current ticks.
     */
    void alertMessage4(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        new Property_Features.SubmitOrder().execute();

                    }
                });
        // Showing Alert Message
        myAlertDialog.show();

    }

    /**
     * On OK, deletes the local Main rows, so the next Linear_Property tap finds zero rows and
     * seeds a fresh one; it then opens the address step.
     */
    void property_ret(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        dbhelper.openToRead();
                        dbhelper.deleteMain();
                        dbhelper.close();
                        Intent intent = new Intent(Property_Features.this, Property_Address.class);
                        startActivity(intent);
                        finish();

                    }
                });
        // Showing Alert Message
        myAlertDialog.show();

    }
    /**
     * Posts the ticked feature IDs and shows one of three outcomes. success keeps the server's
     * "Sucess" text, and statement keeps the server's reason when the insert is refused.
     */
    public class SubmitOrder extends AsyncTask<String, Void, Void> {
        String success = "";
        String studId = "";
        String status = "";
        String statement = "";
        JSONObject data;
        JSONObject sendData;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(Property_Features.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(String... params) {
            // Recreated on every run so a second submit does not carry items from the first.
            jsonArrayMix = new JSONArray();
            jsonArrayfruits  = new JSONArray();
            jsonArrayjuice  = new JSONArray();


            try {
                int mixitem=0;

                System.out.println("######Datamodelsize======="+dataModels.size());
                // mixitem keeps the array dense. For example, if rows 0 and 2 are ticked, they are
                // stored at indexes 0 and 1, not 0 and 2.
                for (int i = 0; i < dataModels.size(); i++) {

                    if(dataModels.get(i).getchecked())
                    {

                        String Features_Id = dataModels.get(i).getid();
                        System.out.println("######Features_Id======="+Features_Id);

                        jsonObjectMix = new JSONObject();
                        try {

                            jsonObjectMix.put("features_id", Features_Id);
                            // Every item repeats the same Property_Id, giving the form
                            // {"features_id": id, "pp_id": Property_Id}.
                            jsonObjectMix.put("pp_id", Property_Id);

                            jsonArrayMix.put(mixitem, jsonObjectMix);

                        } catch (Exception ee) {
                            System.out.println("## ee:" + ee);
                        }

                        mixitem++;
                    }

                }


            } catch (Exception e) {
                System.out.println("## e:" + e);
            }
            sendData = new JSONObject();
            try {
                // The payload wraps the array as {"result":"success","orderdata":[...]}.
                sendData.put("result", "success");
                sendData.put("orderdata", jsonArrayMix);
            } catch (Exception e) {
            }

            List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
            try {
                // The whole JSON text travels as a single form field named jsondata.
                nameValuePair.add(new BasicNameValuePair("jsondata", sendData.toString()));
                System.out.println("######Array========="+sendData.toString());
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {
                // Making a request to url and getting response
                Log.i("", "##" + nameValuePair.toString());
                System.out.println("## employee jsondata:" + sendData.toString());

                String strResponse = networkUtils.getNormalResponce("http://api.example/web_services/pro_add_property_feature.php", nameValuePair);
                Log.i("##", "##" + strResponse);
                // Any network or parse failure skips the rest of this block and leaves success as
                // "", which onPostExecute treats as the generic failure.
                data = new JSONObject(strResponse);
                // The key is read as spelled, "Sucess", and the values below are matched exactly
                // as the server's strings.
                success = data.getString("Sucess");
                Log.i("##", "The value of success is" + success);
                if (success.equals("One Record sucessfully insereted.")) {

                } else if (success.equals("Record Not insereted.")) {

                    statement = data.getString("statement");

                }

            } catch (Exception e) {
                System.out.println("Error in http connection " + e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();

            // An exact insert message leads to saving and moving on, the refused message shows the
            // server's statement, and anything else, including an empty string, shows a generic
            // failure.
            if (success.equals("One Record sucessfully insereted.")) {
                alertMessage3("Property Features information Saved Successfully");
            } else if (success.equals("Record Not insereted.")) {
                alertMessage("" + statement);
            } else {
                alertMessage1("Record Not Saved...!!!");
            }
        }
        /**
         * Shows the server's statement with an OK button that only closes the dialog.
         */
        void alertMessage(String msg) {
            AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(Property_Features.this);
            myAlertDialog.setMessage("" + msg);
            myAlertDialog.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {

                        }
                    });
            // Showing Alert Message
            myAlertDialog.show();

        }
    }

    private class Reset_Property extends AsyncTask<Void, Void, Void> {
        JSONObject data;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Indeterminate and not cancelable, so the screen stays blocked until onPostExecute
            // dismisses it.
            pDialog = ProgressDialog.show(Property_Features.this, "",
                    "Please Wait", true, false);

        }

        @Override
        protected Void doInBackground(Void... params) {

            List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();

            try {
                // Only the property ID is sent, under the field name w4_pp_id.
                nameValuePair.add(new BasicNameValuePair("w4_pp_id", Property_Id));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                // Making a request to url and getting response
                Log.i("", "##" + nameValuePair.toString());

                String strResponse = networkUtils.getNormalResponce("http://api.example/web_services/delete_propperty_list.php?",nameValuePair);
                Log.i("##", "##" + strResponse);
                data = new JSONObject(strResponse);

                // If the request or parse fails, Result keeps its earlier value, which is null
                // before the first reset.
                Result = data.getString("status");

                System.out.println("####ResultExpences=="+ Result);

            } catch (Exception e) {
                System.out.println("Error in http connection " + e.toString());
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            pDialog.dismiss();


            // The literal comes first, so a null Result simply takes the failure branch instead of
            // throwing.
            if ("Delete successfully".equals(Result)) {
                property_ret("Property Reset Successfully....!!!");

            }
            else
            {
                alertMessage1("Property Not Reset....!!!");
            }
        }



    }

}
