/*
 * Lists the user's complaints with their replies and dates. onCreateView reads the user id from
 * the last stored employee row, looks up the list view and then calls UpcomingEvent, which posts
 * that id. The success listener copies each entry of the reply into four parallel lists and passes
 * them to ComplaintlistAdapter. The lists, the progress dialog and the queue are fields shared
 * between the request and its two listeners.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.ComplaintlistAdapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentComplaintList extends Fragment {
    ListView ListSuggest;
    TextView heading,description;
    String heading1,description1;
    ComplaintlistAdapter adapter;
    String fk_au_id;
    ProgressDialog pDialog;
    SQLiteAdapter dbhelper;
    RequestQueue requestQueue;

    /**
     * Parallel lists indexed together; Id receives each entry's cc_time value.
     */
    ArrayList<String> Id = new ArrayList<String>();
    ArrayList<String> ComplaintList = new ArrayList<String>();
    ArrayList<String> Reply = new ArrayList<String>();
    ArrayList<String> Date = new ArrayList<String>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragcompliantlist, container, false);
        {
            dbhelper = new SQLiteAdapter(getActivity());
            dbhelper.openToRead();
            dbhelper.Get_Total_EmployeeData();
            ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
            // Each row overwrites fk_au_id, so the last row wins; with no rows it stays null.
            for (int i = 0; i < userdata.size(); i++) {
                fk_au_id = userdata.get(i).getEMPID();
                System.out.println("##fk_au_id==" + fk_au_id);
            }
            dbhelper.close();
        }
        ListSuggest = (ListView)v.findViewById(R.id.ListSuggest);
        // Called after ListSuggest is found, because UpcomingEvent clears its adapter.
        UpcomingEvent();
        return v;
    }

    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            // Reset so that a later request would create a new queue.
            requestQueue = null;
        }
        super.onDestroy();
    }

    private void UpcomingEvent() {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // Fresh lists keep a repeated call from appending to rows of an earlier reply.
        Id = new ArrayList<String>();
        ComplaintList = new ArrayList<String>();
        Reply = new ArrayList<String>();
        Date = new ArrayList<String>();

        ListSuggest.setAdapter(null);

        Map<String, String> params = new HashMap<String, String>();
        params.put("au_id",fk_au_id);

        // Created on first use and reused afterwards.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://backend.example/app/web_services/customer_complaint_list.php?", params,
                createRequestSuccessListenerUpcomingEvent(), createRequestErrorListenerUpcomingEvent());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerUpcomingEvent() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // No message is shown; the list just stays empty.
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerUpcomingEvent() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                try {
                    // Expects an array under "product"; each element needs cc_time, cc_complaint,
                    // cc_reply and cc_date.
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##UpcomingEvent==" + data1);
                    // If the second element lacks a key, getString throws after the first row was
                    // added, leaving one row in each list, and the catch ends the loop.
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String Id1 = jobj.getString("cc_time");
                        String Name = jobj.getString("cc_complaint");
                        String reply = jobj.getString("cc_reply");
                        String date1 = jobj.getString("cc_date");

                        Id.add(Id1);
                        ComplaintList.add(Name);
                        Reply.add(reply);
                        Date.add (date1);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }

                Log.i("##", "##" + response.toString());

                // Built even after a parse failure, so the adapter gets whatever rows were read
                // before it.
                adapter = new ComplaintlistAdapter (getActivity(),Id,ComplaintList,Reply,Date);
                ListSuggest.setAdapter(adapter);
            }
        };
    }
}
