/*
 * Fragment page that loads and saves the feature list of one property. Opening the view starts a
 * chain of two POSTs: the first collects the property's already-chosen feature ids into
 * Selected_List, and its success handler starts the catalogue request. The catalogue request
 * builds one DataModel row per feature, pre-checked when its id is in Selected_List. List taps
 * toggle a row's checked and colour values. Submit runs SubmitOrder, which packs the checked ids
 * into JSON, posts it through NetworkUtils off the main thread, and reports the result in an
 * alert. adapter stays null until the catalogue reply has been handled, and the submit handler
 * refuses to run before then.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.CustomAdapter;
import com.business.pazhipa.Adapter.DataModel;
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

public class Edit_Property_Features extends Fragment {

    ProgressDialog pDialog;
    NetworkUtils networkUtils;
    ListView List_View;
    /**
     * These JSON holders are replaced with fresh instances at the start of each submit.
     */
    JSONArray jsonArrayMix = new JSONArray();
    JSONObject jsonObjectMix = new JSONObject();
    JSONArray jsonArrayfruits = new JSONArray();
    JSONArray jsonArrayjuice = new JSONArray();

    /**
     * Selected_List holds ids returned by the first request and is read while catalogue rows are
     * built.
     */
    ArrayList<String> Selected_List = new ArrayList<String>();
    ArrayList<String> Id_List = new ArrayList<String>();
    ArrayList<String> Name_List = new ArrayList<String>();
    ArrayList<String> Image_List = new ArrayList<String>();
    /**
     * The same list backs the adapter, is changed by item taps, and is read by SubmitOrder when
     * submitting.
     */
    ArrayList<DataModel> dataModels;

    private CustomAdapter adapter;
    private RequestQueue requestQueue;

    String Property_Id;
    TextView Txt_Submit_Next;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.edit_property_features, container, false);

        networkUtils = new NetworkUtils();

        // The property id comes from the hosting activity's intent extra "Property_Id", is sent
        // with both the load and save requests, and is copied into every submitted row.
        Property_Id = getActivity().getIntent().getStringExtra("Property_Id");

        List_View = (ListView) v.findViewById(R.id.List_View);

        Txt_Submit_Next = (TextView) v.findViewById(R.id.Txt_Submit_Next);

        Txt_Submit_Next.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // adapter is null until the catalogue reply has been handled, and List_View clears
                // it before each reload, so this guard blocks submitting an empty or outdated
                // list.
                if (adapter == null) {
                    alertMessage1("Features are not loaded yet.");
                    return;
                }
                new SubmitOrder().execute();

            }
        });

        // Starts the load chain: List_View1, then List_View from its success listener.
        List_View1();


        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The queue is stopped and dropped so that a recreated view builds a fresh queue on its
        // next load.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    private void List_View1() {
        // Replaced with a new list so that a reload does not mix in ids from an earlier response.
        Selected_List = new ArrayList<String>();

        Map<String, String> params = new HashMap<String, String>();
        params.put("w4_pp_id", Property_Id);
        // data_str names the kind of data requested for this property id.
        params.put("data_str", "property_feature");


        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://backend.example/app/web_services/update_project_data.php?", params, createRequestSuccessListenerBusiness_category_List(), createRequestErrorListenerBusiness_category_List());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerBusiness_category_List() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                // An error here stops the chain: List_View is never called, so adapter stays null
                // and submit keeps showing the not-loaded alert.
                alertMessage1("Unable to load property features. Please try again.");
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerBusiness_category_List() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    JSONArray data1 = response.getJSONArray("propertyFeature");
                    System.out.print("##BuinessCategory==" + data1);

                    for (int i = 0; i < data1.length(); i++) {

                        JSONObject jobj = data1.getJSONObject(i);

                        String Id = jobj.getString("w4_fe_id");

                        // Ids are appended in reply order; a duplicate id only repeats a match and
                        // changes nothing in the result.
                        Selected_List.add(Id);

                    }


                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }

                // Runs after the try/catch, so the catalogue still loads when this reply fails to
                // parse; in that case no row starts checked.
                List_View();


            }


        };
    }

    /**
     * Resets every list and clears adapter before the catalogue request, so submit is blocked
     * while the new reply is pending.
     */
    private void List_View() {
        Id_List = new ArrayList<String>();
        Name_List = new ArrayList<String>();
        Image_List = new ArrayList<String>();

        dataModels = new ArrayList<>();
        adapter = null;

        Map<String, String> params = new HashMap<String, String>();

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }

        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://backend.example/app/web_services/pro_feature.php?", params, createRequestSuccessListenerBusiness_category_List2(), createRequestErrorListenerBusiness_category_List2());

        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerBusiness_category_List2() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                alertMessage1("Unable to load property features. Please try again.");
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerBusiness_category_List2() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##BuinessCategory==" + data1);

                    for (int i = 0; i < data1.length(); i++) {

                        JSONObject jobj = data1.getJSONObject(i);

                        String Id = jobj.getString("w4_fe_id");
                        String Name = jobj.getString("w4_fe_name");
                        String image = jobj.getString("w4_fe_img");


                        String Flag="0";

                        // Linear search of Selected_List for each catalogue row. For example, with
                        // selected ids "3" and "7" and catalogue ids "1", "3", "5", "7", rows 3
                        // and 7 start checked.
                        for (int p=0;p<Selected_List.size();p++)
                        {
                            if (Id.equals(Selected_List.get(p))){

                                Flag="1";
                                break;
                            }
                        }

                        if (Flag.equals("1")) {


                            // Every row starts with colour "0", whether or not it is checked.
                            dataModels.add(new DataModel(Id, Name, true,image,"0"));
                        } else
                            dataModels.add(new DataModel(Id, Name, false,image,"0"));


                    }


                } catch (Exception e) {
                    // Rows added before a parse failure are kept, and the adapter below is still
                    // built from them.
                    System.out.println("Error in http connection " + e.toString());
                }

                // Built after the try/catch, so the list appears, and submit is allowed, even when
                // the reply was only partly read.
                adapter = new CustomAdapter(dataModels, getActivity());
                List_View.setAdapter(adapter);
                List_View.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        DataModel dataModel = dataModels.get(position);

                        // checked and colour are each flipped on every tap. Since all rows start
                        // at colour "0", colour is "1" exactly after an odd number of taps.
                        dataModel.checked=!dataModel.checked;

                        if (dataModel.colour.equals("0")){
                            dataModel.colour="1";
                        }else
                        {
                            dataModel.colour="0";
                        }

                        // Redraws the list so the toggled row shows its new state.
                        adapter.notifyDataSetChanged();

                    }
                });


            }


        };
    }

    /**
     * Plain message alert whose Ok button only closes it; used for load errors, the not-loaded
     * guard and a failed update.
     */
    void alertMessage1(String msg) {

        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(getActivity());
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });
        myAlertDialog.show();

    }
    /**
     * Same as alertMessage1; used for a successful update.
     */
    void alertMessage3(String msg) {

        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(getActivity());
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });
        myAlertDialog.show();

    }

    /**
     * The progress dialog opens on the UI thread, doInBackground builds the payload and makes a
     * blocking HTTP call, and onPostExecute closes the dialog and reports. success starts as "",
     * so every failure path ends in the failure alert.
     */
    public class SubmitOrder extends AsyncTask<String, Void, Void> {
        JSONObject data;
        JSONObject sendData;
        String success = "";
        String studId = "";
        String status="";
        String statement = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user cannot dismiss it while the upload runs.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {

            // Fresh arrays on each run, so a second submit does not append to rows from the first.
            jsonArrayMix = new JSONArray();
            jsonArrayfruits = new JSONArray();
            jsonArrayjuice = new JSONArray();

            try {

                // mixitem counts only checked rows and serves as the put index, so the array has
                // no gaps. For example, with rows 0 and 2 checked, they land at indices 0 and 1.
                int mixitem = 0;

                System.out.println("######Datamodelsize======="+dataModels.size());

                for (int i = 0; i < dataModels.size(); i++) {


                    if(dataModels.get(i).getchecked()) {

                        String Features_Id=dataModels.get(i).getid();

                        System.out.println("######Features_Id======="+Features_Id);

                        jsonObjectMix = new JSONObject();
                        try {

                            jsonObjectMix.put("features_id", Features_Id);
                            jsonObjectMix.put("pp_id",Property_Id);

                            jsonArrayMix.put(mixitem, jsonObjectMix);

                        } catch (Exception e) {
                            System.out.println("## ee:" + e);
                        }

                        mixitem++;

                    }

                }

            } catch (Exception e) {
                System.out.println("## e:" + e);
            }

            // Payload shape: result "success", w4_pp_id, and orderdata holding {features_id,
            // pp_id} objects. With nothing checked, orderdata is an empty array.
            sendData = new JSONObject();

            try {
                sendData.put("result", "success");
                sendData.put("w4_pp_id", Property_Id);
                sendData.put("orderdata", jsonArrayMix);

            } catch (Exception e) {

            }

            List<NameValuePair> nameValuePair = new ArrayList<>();
            try {
                // The whole JSON document travels as the single form field "jsondata".
                nameValuePair.add(new BasicNameValuePair("jsondata", sendData.toString()));
                System.out.println("######Array========="+sendData.toString());
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {
                Log.i("", "##" + nameValuePair.toString());
                System.out.println("## employee jsondata:" + sendData.toString());

                // Blocking network call, allowed here because doInBackground runs off the main
                // thread. A non-JSON reply or a missing "success" key leaves success as "".
                String strResponse = networkUtils.getNormalResponce("http://backend.example/app/web_services/edit_property_feature.php", nameValuePair);
                Log.i("##", "##" + strResponse);
                data = new JSONObject(strResponse);
                success = data.getString("success");
                Log.i("##", "The value of success is" + success);

            } catch (Exception e) {
                System.out.println("Error in http connection " + e.toString());
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }

            System.out.println("####Successmsg========"+success);

            // Only the exact string "update successfully" counts as success; any other value,
            // including "", shows the failure message.
            if (success.equals("update successfully")) {

                alertMessage3("Property Features information Updated Successfully");

            }


            else {

                alertMessage1("Record Not Updated...!!!");

            }

        }


        /**
         * Same dialog as the outer alert helpers, built from the fragment's activity.
         */
        void alertMessage(String msg) {

            AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(getActivity());
            myAlertDialog.setMessage("" + msg);
            myAlertDialog.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {


                        }
                    });
            myAlertDialog.show();

        }

    }

}
