/*
 * Lists property leads, each row showing the lead title, project name, a name and a tappable
 * mobile number from six parallel lists. Tapping the number places a phone call once CALL_PHONE is
 * granted. Tapping Accept stores the row's lead id in Lead_Id and calls EditProduct, which posts
 * it with Volley behind a blocking progress dialog. The success listener dismisses the dialog and
 * shows one of two alerts, and only the success alert moves on to Teammember_Activity and finishes
 * this activity; the error listener just dismisses and logs.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.R;
import com.business.pazhipa.Teammember_Activity;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Open_Lead_Adapter extends BaseAdapter{
	Activity activity;
	private LayoutInflater inflater;
	ArrayList<String> Team_Lead_Id = new ArrayList<String>();
	ArrayList<String> Team_Lead_Title = new ArrayList<String>();
	ArrayList<String> Team_Pname = new ArrayList<String>();
	ArrayList<String> Team_Auname = new ArrayList<String>();
	ArrayList<String> Team_Mobileno = new ArrayList<String>();
	ArrayList<String> Team_Lead_Status = new ArrayList<String>();
	String success, au_id, cl_id;
	/**
	 * Set by the Accept click right before EditProduct reads it, so each request carries the last
	 * tapped row's lead id.
	 */
	String Lead_Id;
	SQLiteAdapter dbhelper;
	/**
	 * Replaced with a new dialog on each request; both listeners dismiss whichever dialog the
	 * field holds when the response arrives.
	 */
	ProgressDialog pDialog;
	private RequestQueue requestQueue;
	public Open_Lead_Adapter(Activity activity, ArrayList<String> Team_Lead_Id, ArrayList<String> Team_Lead_Title,
			ArrayList<String> Team_Pname, ArrayList<String> Team_Auname, ArrayList<String> Team_Mobileno,
			ArrayList<String> Team_Lead_Status) {
		super();
		this.activity = activity;
		this.Team_Lead_Id = Team_Lead_Id;
		this.Team_Lead_Title = Team_Lead_Title;
		this.Team_Pname = Team_Pname;
		this.Team_Auname = Team_Auname;
		this.Team_Mobileno = Team_Mobileno;
		this.Team_Lead_Status = Team_Lead_Status;
		inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return Team_Lead_Id.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.openleadlist, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Opened on every bind, recycled or not; the loop leaves au_id holding the last employee
		// row's EMPID.
		dbhelper = new SQLiteAdapter(activity);
		dbhelper.openToRead();
		ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
		for (int i = 0; i < userdata.size(); i++) {
			au_id = userdata.get(i).getEMPID();
			System.out.println("Status==" + au_id);
		}
		viewHolder.Txt_Title.setText("Lead Id: " + Team_Lead_Title.get(position));
		viewHolder.Txt_Pname.setText("Project Name: " + Team_Pname.get(position));
		dbhelper.close();
		viewHolder.Txt_Auname.setText(Team_Auname.get(position));
		viewHolder.Btn_Mobileno.setText(Team_Mobileno.get(position));
		viewHolder.Btn_details.setText("Accept");
		// The button is always labelled Accept and is hidden when the status is exactly "Accept";
		// both branches set visibility because recycled rows keep the previous state.
		if (Team_Lead_Status.get(position).equals("Accept")) {
			viewHolder.Btn_details.setVisibility(View.GONE);
		} else {
			viewHolder.Btn_details.setVisibility(View.VISIBLE);
		}
		viewHolder.Btn_Mobileno.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String Mobile_No = Team_Mobileno.get(position);
				// Without the permission it asks for it with request code 1 and returns without
				// calling, so the user must tap again after granting.
				if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
					return;
				}
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				// The tel: URI with ACTION_CALL dials the number directly instead of opening the
				// dialer.
				callIntent.setData(Uri.parse("tel:" + Mobile_No));
				activity.startActivity(callIntent);
			}
		});
		viewHolder.Btn_details.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Lead_Id = Team_Lead_Id.get(position);
				EditProduct();
			}
		});
		return convertView;
	}

	/**
	 * Sends one team_lead_id parameter by POST; the progress dialog cannot be cancelled, so it
	 * stays until one of the listeners below dismisses it.
	 */
	private void EditProduct() {
		pDialog = new ProgressDialog(activity);
		pDialog.setMessage("Please wait...");
		pDialog.setCancelable(false);
		pDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("team_lead_id", Lead_Id);
		// The queue is created on the first request and reused for later ones.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(activity);
		}
		CustomRequest jsObjRequest = new CustomRequest(Method.POST,
				"http://api.example/pazhipa/web_services/update_property_lead_status.php?", params,
				createRequestSuccessListenerEditProduct(), createRequestErrorListenerEditProduct());
		requestQueue.add(jsObjRequest);
	}

	private Response.Listener<JSONObject> createRequestSuccessListenerEditProduct() {
		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				if (pDialog.isShowing()) {
					pDialog.dismiss();
				}
				try {
					// getString throws if "status" is missing, and the catch then shows the retry
					// alert; only the exact text "Update successfully" counts as success.
					String Success =response.getString("status");
						System.out.println("##Responce==" + Success);
						if (Success.equals("Update successfully")) {
							alertMessage1("Lead Accepted Successfully");
						} else {
							alertMessage2("Please try Again");
						}
				} catch (Exception e) {
					System.out.println("Error in http connection " + e.toString());
					alertMessage2("Please try Again");
				}
			}
		};
	}

	private Response.ErrorListener createRequestErrorListenerEditProduct() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network failures show no alert: the dialog closes and the error is only logged,
				// leaving the row unchanged.
				if (pDialog.isShowing()) {
					pDialog.dismiss();
				}
			Log.i("##", "##" + error.toString());
			}
		};
	}

	/**
	 * Retry alert whose OK button only closes the dialog.
	 */
	void alertMessage2(String msg) {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(activity);
		myAlertDialog.setMessage("" + msg);
		myAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		myAlertDialog.show();
	}
	/**
	 * Success alert; OK opens Teammember_Activity and finishes this activity.
	 */
	void alertMessage1(String msg) {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(activity);
		myAlertDialog.setMessage("" + msg);
		myAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(activity, Teammember_Activity.class);
				activity.startActivity(intent);
				activity.finish();
			}
		});
		myAlertDialog.show();
	}
	/**
	 * Looks up the row's child views once when the row is inflated.
	 */
	static class ViewHolder {
		TextView Txt_Title;
		TextView Txt_Pname;
		TextView Txt_Auname;
		TextView Btn_Mobileno;
		Button Btn_details;
		public ViewHolder(View v) {
			Txt_Title = (TextView) v.findViewById(R.id.Txt_Title);
			Txt_Pname = (TextView) v.findViewById(R.id.Txt_Pname);
			Txt_Auname = (TextView) v.findViewById(R.id.Txt_Auname);
			Btn_Mobileno = (TextView) v.findViewById(R.id.Btn_Mobileno);
			Btn_details = (Button) v.findViewById(R.id.Btn_details);
		}
	}
}
