/*
 * Fetches a heading, a description and a list of suggestions from two POST web services and shows
 * them in this fragment. onCreateView reads the employee id from the local SQLite store, then
 * sends both requests through one lazily created Volley queue. The heading response fills two text
 * views. The suggestion response fills five parallel lists that are handed to
 * SuggestionListAdapter. A non-cancelable progress dialog covers the suggestion request until
 * either of its listeners dismisses it, and onDestroy stops the queue.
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
import com.business.pazhipa.Adapter.SuggestionListAdapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentSuggestionList extends Fragment {
	TextView heading, description;
	String au_id;
	SQLiteAdapter dbhelper;
	ProgressDialog pDialog;
	ListView ListSuggest;
	ArrayList<String> S_Id = new ArrayList<String>();
	ArrayList<String> S_Name = new ArrayList<String>();
	ArrayList<String> S_Date = new ArrayList<String>();
	ArrayList<String> S_Time = new ArrayList<String>();
	ArrayList<String> S_Suggestion = new ArrayList<String>();
	SuggestionListAdapter adapter;
	RequestQueue queue;
	
	String heading1, description1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragsuggestionlist, container, false);
		heading = (TextView) v.findViewById(R.id.heading);
		description = (TextView) v.findViewById(R.id.description);
		dbhelper = new SQLiteAdapter(getActivity());
		dbhelper.openToRead();
		ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
		// au_id ends up as the EMPID of the last stored row. With no rows it stays null, and that
		// value is still put into the suggestion request's parameters.
		for (int i = 0; i < userdata.size(); i++) {
			au_id = userdata.get(i).getEMPID();
			System.out.println("Status==" + au_id);
		}
		dbhelper.close();

		// ListSuggest must be assigned before UpcomingEvent runs, because that method calls
		// setAdapter(null) on it.
		ListSuggest = (ListView) v.findViewById(R.id.ListSuggest);
		
		Information();
		UpcomingEvent();
		return v;
	}

	/**
	 * Creates the queue on first use and reuses it afterwards, so both requests share one queue
	 * and onDestroy has a single queue to stop.
	 */
	private RequestQueue getRequestQueue() {
		if (queue == null) {
			queue = Volley.newRequestQueue(getActivity());
		}
		return queue;
	}

	@Override
	public void onDestroy() {
		if (queue != null) {
			// Clearing the field means a later getRequestQueue call would build a new queue
			// instead of returning the stopped one.
			queue.stop();
			queue = null;
		}
		super.onDestroy();
	}
	
	private void Information() {
		Map<String, String> params = new HashMap<String, String>();

		RequestQueue requestQueue = getRequestQueue();

		// The params map is empty, so this request sends no form fields.
		CustomRequest jsObjRequest = new CustomRequest(
				Request.Method.POST,
				"http://backend.example/web_services/social_heading_desc.php",
				params, createRequestSuccessListenerCustomer3(),
				createRequestErrorListenerCustomer3());
		requestQueue.add(jsObjRequest);

	}

	private Response.ErrorListener createRequestErrorListenerCustomer3() {
		return new Response.ErrorListener() {

			public void onErrorResponse(VolleyError error) {

				Log.i("##", "##" + error.toString());

			}
		};
	}

	private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
		return new Response.Listener<JSONObject>() {

			public void onResponse(JSONObject response) {

				try {

					// Each loop pass overwrites the fields, so only the last array element's
					// header and description are kept. On an empty array or a parse failure, the
					// fields keep their earlier values, which are null on the first load.
					JSONArray data1 = response.getJSONArray("state");
					System.out.print("##Product==" + data1);
					for (int i = 0; i < data1.length(); i++) {

						JSONObject jobj = data1.getJSONObject(i);
						heading1 = jobj.getString("social_suggestion_header");
						description1 = jobj.getString("social_suggestion_desc");
					}

				} catch (Exception e) {

					System.out.println("Error in http connection "
							+ e.toString());
				}

				Log.i("##", "##" + response.toString());
				// Runs even after an exception, so the views show whatever the fields held at that
				// point.
				description.setText(description1);
				heading.setText(heading1);
			}
		};
	}

	private void UpcomingEvent() {
		pDialog = new ProgressDialog(getActivity());
		pDialog.setMessage("Please wait...");
		pDialog.setCancelable(false);
		pDialog.show();
		// New lists on every call keep a repeated load from appending to the previous results.
		// Clearing the adapter leaves the list empty until the response arrives.
		S_Id = new ArrayList<String>();
		S_Name = new ArrayList<String>();
		S_Date = new ArrayList<String>();
		S_Time = new ArrayList<String>();
		S_Suggestion = new ArrayList<String>();
		ListSuggest.setAdapter(null);
			Map<String, String> params = new HashMap<String, String>();
			params.put("au_id", au_id);
			System.out.print("##ID==" + au_id);
			
			RequestQueue requestQueue = getRequestQueue();

			CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
					"http://backend.example/web_services/customer_suggesion_list.php",
					params, createRequestSuccessListenerUpcomingEvent(),
					createRequestErrorListenerUpcomingEvent());
			requestQueue.add(jsObjRequest);
		}

	private Response.ErrorListener createRequestErrorListenerUpcomingEvent() {
		return new Response.ErrorListener() {

			public void onErrorResponse(VolleyError error) {
				// Only dismisses the dialog if it is still showing.
				if (pDialog.isShowing()) {

					pDialog.dismiss();
				}
				Log.i("##", "##" + error.toString());

			}
		};
	}

	private Response.Listener<JSONObject> createRequestSuccessListenerUpcomingEvent() {
		return new Response.Listener<JSONObject>() {

			public void onResponse(JSONObject response) {
				if (pDialog.isShowing()) {

					pDialog.dismiss();
				}
				try {

					JSONArray data1 = response.getJSONArray("product");
					System.out.print("##UpcomingEvent==" + data1);
					for (int i = 0; i < data1.length(); i++) {

						JSONObject jobj = data1.getJSONObject(i);
						// All five values are read before any add. If one getString throws, that
						// element is skipped entirely, so the five lists stay the same length and
						// index i refers to the same suggestion in each of them.
						String Id = jobj.getString("cs_id");
						String Name = jobj.getString("au_name");
						String date = jobj.getString("cs_date");
						String suggest = jobj.getString("cs_suggestion");
						String time = jobj.getString("cs_time");

						S_Id.add(Id);
						S_Name.add(Name);
						S_Date.add(date);
						S_Time.add(time);
						S_Suggestion.add(suggest);
					}

				} catch (Exception e) {

					System.out.println("Error in http connection "
							+ e.toString());
				}

				Log.i("##", "##" + response.toString());
				// Builds the adapter even after a parse failure, using whatever elements were
				// added before it.
				adapter = new SuggestionListAdapter(getActivity(), S_Id,
						S_Name, S_Date,S_Time, S_Suggestion);
				ListSuggest.setAdapter(adapter);
			}
		};
	}
}
