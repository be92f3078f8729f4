/*
 * Shows the logged-in user's complaint list, fetched from a web service. onCreateView reads the
 * stored employee rows from the local SQLite database to get the user id, then calls
 * UpcomingEvent. UpcomingEvent shows a non-cancelable progress dialog, resets the four parallel
 * lists and posts the id through a Volley queue shared by every instance. The success listener
 * fills the lists from the response's "product" array and binds them to the ListView through
 * ComplaintlistAdapter1. The error listener only closes the dialog and logs.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.os.Bundle;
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
import com.business.pazhipa.Adapter.ComplaintlistAdapter1;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class View_Property_Complaint extends Fragment {

    ListView ListSuggest;
    String heading1, description1;
    ProgressDialog pDialog;

    SQLiteAdapter dbhelper;

    /**
     * Static and created lazily from the application context, so one queue is reused across every
     * instance of this fragment.
     */
    private static RequestQueue sharedQueue;


    /**
     * Sent as "au_id"; it stays null if the employee table has no rows.
     */
    String fk_au_id;


    ComplaintlistAdapter1 adapter;
    /**
     * Parallel lists: index i in each list describes the same complaint, so they are always
     * appended together.
     */
    ArrayList<String> Id = new ArrayList<String>();
    ArrayList<String> ComplaintList = new ArrayList<String>();
    ArrayList<String> Reply = new ArrayList<String>();
    ArrayList<String> Date = new ArrayList<String>();

    TextView description, heading;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.view_property_complaints, container, false);

        dbhelper = new SQLiteAdapter(getActivity());
        dbhelper.openToRead();


        dbhelper.Get_Total_EmployeeData();

		/*To get Lodin Details*/
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        {
            // Each pass overwrites fk_au_id, so with several stored rows the last row's EMPID is
            // the one sent.
            for (int i = 0; i < userdata.size(); i++) {

                fk_au_id = userdata.get(i).getEMPID();

                System.out.println("##fk_au_id==" + fk_au_id);
            }
        }
        dbhelper.close();

        ListSuggest = (ListView) v.findViewById(R.id.ListSuggest);

        UpcomingEvent();

        return v;
    }

    private void UpcomingEvent() {

        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // New lists on each call, with the old adapter detached below, so a reload does not add to
        // earlier results.
        Id = new ArrayList<String>();
        ComplaintList = new ArrayList<String>();
        Reply = new ArrayList<String>();
        Date = new ArrayList<String>();

        ListSuggest.setAdapter(null);


        Map<String, String> params = new HashMap<String, String>();

        params.put("au_id", fk_au_id);


        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        RequestQueue requestQueue = sharedQueue;

        CustomRequest jsObjRequest = new CustomRequest(
                Request.Method.POST,
                "https://service.example/app/web_services/property_requirment_list.php", params,
                createRequestSuccessListenerUpcomingEvent(),
                createRequestErrorListenerUpcomingEvent());

        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerUpcomingEvent() {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // The adapter was cleared before the request, so on failure the list stays empty.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                Log.i("##", "##" + error.toString());

            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerUpcomingEvent() {
        return new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {


                // The dialog is closed before parsing, so it closes even if parsing throws.
                if (pDialog.isShowing())
                    pDialog.dismiss();

                // A missing "product" key or row field throws and ends the loop early; rows added
                // before that point stay and are still shown below.
                try {


                    JSONArray data1 = response.getJSONArray("product");

                    System.out.print("##UpcomingEvent==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        // The Id list holds each row's "cc_time" value, not an id field.
                        String Id1 = jobj.getString("cc_time");
                        String Name = jobj.getString("cc_complaint");
                        String reply = jobj.getString("cc_reply");
                        String date1 = jobj.getString("cc_date");

                        Id.add(Id1);
                        ComplaintList.add(Name);
                        Reply.add(reply);
                        Date.add(date1);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }


                Log.i("##", "##" + response.toString());

                // Runs even when nothing was parsed, so the list is then bound but empty.
                adapter = new ComplaintlistAdapter1(getActivity(), Id, ComplaintList, Reply, Date);
                ListSuggest.setAdapter(adapter);

            }
        };
    }

}
