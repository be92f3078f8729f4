/*
 * Shows the leads allotted to the stored employee whose status is "Accept", with a search box that
 * filters them by property-name prefix. onCreateView reads the employee id from SQLite, finds the
 * list and search views and calls List, which opens a progress dialog and posts the id with
 * Volley. The success listener keeps only accepted rows in six parallel lists, binds them through
 * My_Lead_Adapter and then attaches a TextWatcher. On each edit that watcher rebuilds the second
 * set of lists, the fields ending in 1, from matching rows and rebinds the list. onDestroyView
 * stops the request queue and drops it.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.My_Lead_Adapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class My_Lead extends Fragment{
    /**
     * Full set of accepted leads; the six lists are parallel, so entry i of each describes the
     * same lead and they must grow together.
     */
    ArrayList<String>Team_Lead_Id=new ArrayList<String>();
    ArrayList<String>Team_Lead_Title=new ArrayList<String>();
    ArrayList<String>Team_Pname=new ArrayList<String>();
    ArrayList<String>Team_Auname=new ArrayList<String>();
    ArrayList<String>Team_Mobileno=new ArrayList<String>();
    ArrayList<String>Team_Lead_Status=new ArrayList<String>();
    /**
     * Filtered copies built by the search watcher; replaced with new lists on every text change
     * and kept parallel by the same index rule.
     */
    ArrayList<String>Team_Lead_Id1=new ArrayList<String>();
    ArrayList<String>Team_Lead_Title1=new ArrayList<String>();
    ArrayList<String>Team_Pname1=new ArrayList<String>();
    ArrayList<String>Team_Auname1=new ArrayList<String>();
    ArrayList<String>Team_Mobileno1=new ArrayList<String>();
    ArrayList<String>Team_Lead_Status1=new ArrayList<String>();
    SQLiteAdapter dbhandler;
    /**
     * Sent as "au_id"; after onCreateView it holds the id of the last stored employee row, or null
     * when there are none.
     */
    String Emp_Id;
    ProgressDialog pDialog;
    RequestQueue requestQueue;
    My_Lead_Adapter open_lead_adapter;
    ListView Open_Lead_List;
    EditText Edt_Search;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.my_lead, container,false);
        dbhandler = new SQLiteAdapter(getActivity());
        dbhandler.openToRead();
        ArrayList<EmployeeData> userdata1 = dbhandler.retrieveAllEmployeeData();
        // Each pass overwrites Emp_Id, so with several rows only the last one counts.
        for (int i = 0; i < userdata1.size(); i++) {
            Emp_Id = userdata1.get(i).getEMPID();
        }
        dbhandler.close();
        Open_Lead_List=(ListView)v.findViewById(R.id.Open_Lead_List);
        Edt_Search=(EditText)v.findViewById(R.id.Edt_Search);
        // The id and both views must be set first: List sends Emp_Id, and its success listener
        // binds to Open_Lead_List and attaches to Edt_Search.
        List();
        return v;
    }

    @Override
    public void onDestroyView() {
        // Setting the field to null after stopping means a second call skips the stop, and the
        // next List call builds a fresh queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroyView();
    }

    /**
     * Replaces the six main lists so each fetch starts empty, then queues a POST whose reply
     * reaches one of the two listeners below.
     */
    private void List() {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Team_Lead_Id = new ArrayList<String>();
        Team_Lead_Title=new ArrayList<String>();
        Team_Pname=new ArrayList<String>();
        Team_Auname=new ArrayList<String>();
        Team_Mobileno=new ArrayList<String>();
        Team_Lead_Status=new ArrayList<String>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("au_id", Emp_Id);
        requestQueue = Volley.newRequestQueue(getActivity());
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://api.example/pazhipa/web_services/allocate_property_lead.php?", params,
                createRequestSuccessListener_List(), createRequestErrorListener_List());
        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListener_List() {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Only logs and hides the dialog; no adapter is bound and the search watcher is
                // never attached, because both happen only in the success listener.
                Log.i("##", "##" + error.toString());
                if (pDialog.isShowing())
                    pDialog.dismiss();

            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListener_List() {
        return new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##"+response.toString());
                try {
                    // Rows are read from the "product" array; a missing key makes getString throw
                    // a JSONException, which is caught below.
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##BrandCAtegory==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String Id=jobj.getString("team_lead_id");
                        String Title=jobj.getString("team_lead_title");
                        String P_Name=jobj.getString("w4_pp_name");
                        String Au_Name=jobj.getString("au_name");
                        String Au_Mobileno=jobj.getString("au_mobile_no");
                        String Lead_Status=jobj.getString("lead_status");
                        // The status must equal "Accept" exactly, case included. For example, rows
                        // with statuses Accept, Pending and Accept leave each list with two
                        // entries.
                        if(Lead_Status.equals("Accept")){
                        Team_Lead_Id.add(Id);
                        Team_Lead_Title.add(Title);
                        Team_Pname.add(P_Name);
                        Team_Auname.add(Au_Name);
                        Team_Mobileno.add(Au_Mobileno);
                        Team_Lead_Status.add(Lead_Status);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Rows accepted before the failing element stay in the lists; the adapter is
                    // still bound from them and the search watcher is still attached.
                    Toast.makeText(getActivity(), "Unable to load leads", Toast.LENGTH_SHORT).show();
                }
                open_lead_adapter= new My_Lead_Adapter(getActivity(), Team_Lead_Id, Team_Lead_Title,Team_Pname,Team_Auname,Team_Mobileno, Team_Lead_Status);

                // Binds the Adapter to the ListView
                Open_Lead_List.setAdapter(open_lead_adapter);
                // Attached only after the lists are filled, so filtering works on the loaded data.
                Edt_Search.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                        // filter your list from your input
                        String ss=arg0+"";
                        Team_Lead_Id1=new ArrayList<String>();
                        Team_Lead_Title1=new ArrayList<String>();
                        Team_Pname1=new ArrayList<String>();
                        Team_Auname1=new ArrayList<String>();
                        Team_Mobileno1=new ArrayList<String>();
                        Team_Lead_Status1=new ArrayList<String>();
                        // An empty box rebinds the full accepted list.
                        if(!ss.equals("")){
                            for(int i=0;i<Team_Pname.size();i++){
                                boolean b = Team_Pname.get(i).toLowerCase().startsWith(ss.toLowerCase());
                                if(b){
                                    Team_Lead_Id1.add(Team_Lead_Id.get(i));
                                    Team_Lead_Title1.add(Team_Lead_Title.get(i));
                                    Team_Pname1.add(Team_Pname.get(i));
                                    Team_Auname1.add(Team_Auname.get(i));
                                    Team_Mobileno1.add(Team_Mobileno.get(i));
                                    Team_Lead_Status1.add(Team_Lead_Status.get(i));
                                }
                                else{
                                    open_lead_adapter = new My_Lead_Adapter(getActivity(),  Team_Lead_Id, Team_Lead_Title,Team_Pname,Team_Auname,Team_Mobileno, Team_Lead_Status);
                                    Open_Lead_List.setAdapter(open_lead_adapter);
                                }
                            }
                            // For example, the names Green Park, Garden View and Ever Green with
                            // the text "g" leave the first two in the filtered lists.
                            open_lead_adapter = new My_Lead_Adapter(getActivity(),Team_Lead_Id1, Team_Lead_Title1,Team_Pname1,Team_Auname1,Team_Mobileno1, Team_Lead_Status1);
                            Open_Lead_List.setAdapter(open_lead_adapter);
                        }
                        else {
                            open_lead_adapter = new My_Lead_Adapter(getActivity(),  Team_Lead_Id, Team_Lead_Title,Team_Pname,Team_Auname,Team_Mobileno, Team_Lead_Status);
                            Open_Lead_List.setAdapter(open_lead_adapter);
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
                        String ss=arg0+"";
                        Team_Lead_Id1=new ArrayList<String>();
                        Team_Lead_Title1=new ArrayList<String>();
                        Team_Pname1=new ArrayList<String>();
                        Team_Auname1=new ArrayList<String>();
                        Team_Mobileno1=new ArrayList<String>();
                        Team_Lead_Status1=new ArrayList<String>();
                        if(!ss.equals("")){
                            for(int i=0;i<Team_Pname.size();i++){
                                boolean b = Team_Pname.get(i).toLowerCase().startsWith(ss.toLowerCase());
                                if(b){
                                    Team_Lead_Id1.add(Team_Lead_Id.get(i));
                                    Team_Lead_Title1.add(Team_Lead_Title.get(i));
                                    Team_Pname1.add(Team_Pname.get(i));
                                    Team_Auname1.add(Team_Auname.get(i));
                                    Team_Mobileno1.add(Team_Mobileno.get(i));
                                    Team_Lead_Status1.add(Team_Lead_Status.get(i));
                                }
                                else{
                                    open_lead_adapter = new My_Lead_Adapter(getActivity(),  Team_Lead_Id, Team_Lead_Title,Team_Pname,Team_Auname,Team_Mobileno, Team_Lead_Status);
                                    Open_Lead_List.setAdapter(open_lead_adapter);
                                }
                            }
                            open_lead_adapter = new My_Lead_Adapter(getActivity(), Team_Lead_Id1, Team_Lead_Title1,Team_Pname1,Team_Auname1,Team_Mobileno1, Team_Lead_Status1);
                        }
                        else {
                            open_lead_adapter = new My_Lead_Adapter(getActivity(),  Team_Lead_Id, Team_Lead_Title,Team_Pname,Team_Auname,Team_Mobileno, Team_Lead_Status);
                            Open_Lead_List.setAdapter(open_lead_adapter);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable arg0) {
                    }
                });
            }
        };
    }
}
