/*
 * Shows one property per list row and lets the user edit, open, call, delete or toggle the sale
 * status of that property. getView binds row `position` to the same index in fifteen parallel
 * string lists and attaches click handlers that capture that position. The delete and status
 * buttons first store the chosen id in a shared field, then start a network call that reads it:
 * Delete_Property runs as an AsyncTask, and Change_Status sends a Volley POST. Both calls share
 * one ProgressDialog and end in an alert whose OK button reopens View_Property when the server
 * reports success.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.pazhipa.Edit_Property;
import com.business.pazhipa.R;
import com.business.pazhipa.View_Property;
import com.business.pazhipa.View_Property_Details;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class View_Property_Adapter extends BaseAdapter {

	private Activity activity;

	/**
	 * Parallel lists: index i in every list describes the same property, so each list must hold at
	 * least getCount() entries or getView throws IndexOutOfBoundsException.
	 */
	private ArrayList<String> Property_Customername_List;
	private ArrayList<String> Property_Projectid_List;
	private ArrayList<String> Property_Areaid_List;
	private ArrayList<String> Property_Projectname_List;
	private ArrayList<String> Property_Detailsaddress_List;
	private ArrayList<String> Property_Amount_List;
	private ArrayList<String> Property_Layoutname_List;
	private ArrayList<String> Property_Areaname_List;
	private ArrayList<String> Property_Layoutid_List;
	private ArrayList<String> Property_Areasqrt_List;
	private ArrayList<String> Property_Image_List;
	private ArrayList<String> Property_posthighlated_List;
	private ArrayList<String> Property_Title_List;
	private ArrayList<String> Property_Status_List;
	private ArrayList<String> Mobile_List;

	private LayoutInflater inflater = null;
	/**
	 * These view fields hold only the views of the row bound most recently; each getView call
	 * overwrites them, so click handlers rely on the captured position rather than these fields.
	 */
	ImageView Img_Masterplan;
	TextView Txt_Property_Status, Txt_Customer_Name, Txt_Buildup_Area,
			Txt_Pname, Txt_Property_title, Txt_Call;
	TextView Txt_Amount;
	ImageView ImgHighlight;
	TextView Txt_Address_Details;
	TextView Txt_Layoutname;
	TextView Txt_Sqrt;
	Button Btn_Edit_Property;
	Button Btn_Delete_Property;
	Button Btn_Change_Status;
	LinearLayout Linear_Status, Linear_Callallow;
	/**
	 * Handoff fields: the button listeners set them just before starting a request, and
	 * Change_Status or Delete_Property reads them when building the request parameters.
	 */
	String Property_Id, propert_sale_status, P_ID;
	NetworkUtils networkUtils;
	/**
	 * One dialog is shared by the status and delete flows; each flow creates a new one before
	 * showing it, and its listeners dismiss whichever instance is current.
	 */
	private ProgressDialog pDialog;
	/**
	 * Created on the first status change and reused after that, so repeated toggles share one
	 * Volley queue.
	 */
	private RequestQueue requestQueue;

	public View_Property_Adapter(

			Activity activity,
			ArrayList<String> Property_Customername_List,
			ArrayList<String> Property_Projectid_List,
			ArrayList<String> Property_Projectname_List,
			ArrayList<String> Property_Areaid_List,
			ArrayList<String> Property_Detailsaddress_List,
			ArrayList<String> Property_Amount_List,
			ArrayList<String> Property_Layoutname_List,
			ArrayList<String> Property_Areaname_List,
			ArrayList<String> Property_Layoutid_List,
			ArrayList<String> Property_Areasqrt_List,
			ArrayList<String> Property_Image_List,
			ArrayList<String> Property_posthighlated_List,
			ArrayList<String> Property_Title_List,
			ArrayList<String> Property_Status_List,
			ArrayList<String> Mobile_List) {

		this.activity = activity;
		this.Property_Customername_List = Property_Customername_List;
		this.Property_Projectid_List = Property_Projectid_List;
		this.Property_Areaid_List = Property_Areaid_List;
		this.Property_Projectname_List = Property_Projectname_List;
		this.Property_Detailsaddress_List = Property_Detailsaddress_List;
		this.Property_Amount_List = Property_Amount_List;
		this.Property_Layoutname_List = Property_Layoutname_List;
		this.Property_Areaname_List = Property_Areaname_List;
		this.Property_Layoutid_List = Property_Layoutid_List;
		this.Property_Areasqrt_List = Property_Areasqrt_List;
		this.Property_Image_List = Property_Image_List;
		this.Property_posthighlated_List = Property_posthighlated_List;
		this.Property_Title_List = Property_Title_List;
		this.Property_Status_List = Property_Status_List;
		this.Mobile_List = Mobile_List;

		// The inflater is fetched once here and reused by getView for every new row.
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The row count comes from the project id list alone; the other lists are only indexed,
		// never measured.
		return Property_Projectid_List.size();

	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not a property, so callers of getItem get only the index
		// back.
		return position;

	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		// Replaced on every bind; Delete_Property uses whichever instance was created by the
		// latest getView call.
		networkUtils = new NetworkUtils();

		// A recycled row keeps its old views, so every widget below is set again on each call, or
		// it would show another property's data.
		if (convertView == null)

			vi = inflater.inflate(R.layout.property_view, null);
		Linear_Status = (LinearLayout) vi.findViewById(R.id.Linear_Status);
		Linear_Callallow = (LinearLayout) vi
				.findViewById(R.id.Linear_Callallow);

		Txt_Property_Status = (TextView) vi
				.findViewById(R.id.Txt_Property_Status);
		System.out.println("#######Status====="
				+ Property_Status_List.get(position));
		// Only the exact string "0" counts as available; "1", any other value or an empty string
		// shows Unavailable. Both branches make the status bar visible, in case a recycled view
		// had it hidden.
		if (Property_Status_List.get(position).equals("0")) {
			Linear_Status.setVisibility(View.VISIBLE);
			Txt_Property_Status.setText("Available");
			Txt_Property_Status.setTextColor(Color.parseColor("#3a8f3b"));
		} else {
			Linear_Status.setVisibility(View.VISIBLE);
			Txt_Property_Status.setText("Unavailable");
			Txt_Property_Status.setTextColor(Color.parseColor("#ff0000"));
		}

		Btn_Change_Status = (Button) vi.findViewById(R.id.Btn_Change_Status);

		Btn_Edit_Property = (Button) vi.findViewById(R.id.Btn_Edit_Property);
		Btn_Delete_Property = (Button) vi
				.findViewById(R.id.Btn_Delete_Property);
		Btn_Delete_Property.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The delete id comes from the project id list and is sent as w4_pp_id.
				P_ID = Property_Projectid_List.get(position);
				System.out.println("######Property_Id====="+Property_Id);

				new Delete_Property().execute();

			}
		});

		Btn_Change_Status.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The status change keys on the layout id list, not the project id list used by
				// delete. The new value is the opposite of the current one: "0" becomes "1", and
				// anything else becomes "0".
				Property_Id = Property_Layoutid_List.get(position);
				// toggle between available ("0") and unavailable ("1")
				if (Property_Status_List.get(position).equals("0")) {
					propert_sale_status = "1";
				} else {
					propert_sale_status = "0";
				}
				Change_Status();
			}
		});

		Txt_Amount = (TextView) vi.findViewById(R.id.Txt_Amount);
		Txt_Address_Details = (TextView) vi
				.findViewById(R.id.Txt_Address_Details);
		Txt_Layoutname = (TextView) vi.findViewById(R.id.Txt_Layoutname);
		Txt_Sqrt = (TextView) vi.findViewById(R.id.Txt_Sqrt);
		Txt_Customer_Name = (TextView) vi.findViewById(R.id.Txt_Customer_Name);
		// The customer name and built-up area views are hidden, but their text is still set
		// further down.
		Txt_Customer_Name.setVisibility(View.GONE);
		Txt_Buildup_Area = (TextView) vi.findViewById(R.id.Txt_Buildup_Area);
		Txt_Buildup_Area.setVisibility(View.GONE);
		Img_Masterplan = (ImageView) vi.findViewById(R.id.Img_Masterplan);
		ImgHighlight = (ImageView) vi.findViewById(R.id.ImgHighlight);
		Txt_Pname = (TextView) vi.findViewById(R.id.Txt_Pname);
		Txt_Property_title = (TextView) vi
				.findViewById(R.id.Txt_Property_title);
		Txt_Call = (TextView) vi.findViewById(R.id.Txt_Call);
		Txt_Property_title.setVisibility(View.VISIBLE);

		// Prefixing "" turns a null list entry into the text "null" instead of throwing an
		// exception.
		Txt_Amount.setText("" + Property_Amount_List.get(position));
		Txt_Address_Details.setText("" + Property_Detailsaddress_List
				.get(position));
		Txt_Call.setText("" + Mobile_List.get(position));
		
		
		System.out.println("######Addressdetails====="+Property_Detailsaddress_List
				.get(position));

		Txt_Layoutname.setText("" + Property_Layoutname_List.get(position));
		Txt_Sqrt.setText("" + Property_Areasqrt_List.get(position));
		Txt_Sqrt.setVisibility(View.GONE);

		Txt_Customer_Name.setText("" + Property_Customername_List
				.get(position));
		Txt_Buildup_Area.setText("" + Property_Areaname_List.get(position));

		Txt_Pname.setText("" + Property_Projectname_List.get(position));

		// The title view shows the customer name, while Property_Title_List is only passed on to
		// the edit and details screens.
		Txt_Property_title
				.setText("" + Property_Customername_List.get(position));

		Btn_Edit_Property.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The edit screen gets four extras taken from the same index: the layout id, the
				// project id as Property_Id, the amount and the title.
				Intent intent = new Intent(activity, Edit_Property.class);
				intent.putExtra("Layout_Id",
						Property_Layoutid_List.get(position));
				intent.putExtra("Property_Id",
						Property_Projectid_List.get(position));
				intent.putExtra("Property_Amount",
						Property_Amount_List.get(position));
				intent.putExtra("Property_Title",
						Property_Title_List.get(position));
				activity.startActivity(intent);
			}
		});

		// Glide first shows a half-size thumbnail, then the full image, and caches both the source
		// and the resized image on disk.
		Glide.with(activity).load(Property_Image_List.get(position))
				.thumbnail(0.5f).crossFade()
				.diskCacheStrategy(DiskCacheStrategy.ALL).into(Img_Masterplan);
		System.out.println("#####Image_Path======"
				+ Property_Image_List.get(position));

		// Tapping anywhere else on the row opens the details screen with the same four extras the
		// edit button sends.
		vi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, View_Property_Details.class);
				intent.putExtra("Layout_Id",
						Property_Layoutid_List.get(position));
				intent.putExtra("Property_Id",
						Property_Projectid_List.get(position));
				intent.putExtra("Property_Amount",
						Property_Amount_List.get(position));
				intent.putExtra("Property_Title",
						Property_Title_List.get(position));

				activity.startActivity(intent);

			}
		});

		Linear_Callallow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without CALL_PHONE the listener only asks for the permission (request code 1)
				// and returns; the call is not placed on that tap, so the user must tap again
				// after granting it.
				if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
					return;
				}
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent
						.setData(Uri.parse("tel:" + Mobile_List.get(position)));

				activity.startActivity(callIntent);
			}
		});

		// Exact, case-sensitive string matches pick the badge; any other value clears the image,
		// so a recycled row loses its old badge.
		if (Property_posthighlated_List.get(position).equals("Verified")) {
			ImgHighlight.setImageResource(R.drawable.verifiedll);

		} else if (Property_posthighlated_List.get(position).equals("Urjunt")) {
			ImgHighlight.setImageResource(R.drawable.ur1);
		} else if (Property_posthighlated_List.get(position).equals("Premium")) {
			ImgHighlight.setImageResource(R.drawable.pr1);
		} else if (Property_posthighlated_List.get(position)
				.equals("Best Deal")) {
			ImgHighlight.setImageResource(R.drawable.bd11);
		} else {
			ImgHighlight.setImageDrawable(null);
		}

		return vi;

	}

	/**
	 * Opens a dialog the user cannot cancel, then posts p_layout_id and propert_sale_status from
	 * the fields set by the status button. One of the two listeners closes the dialog when the
	 * request finishes.
	 */
	private void Change_Status() {
		pDialog = new ProgressDialog(activity);
		pDialog.setMessage("Please wait...");
		pDialog.setCancelable(false);
		pDialog.show();
		Map<String, String> params = new HashMap<String, String>();

		params.put("p_layout_id", Property_Id);
		params.put("propert_sale_status", propert_sale_status);

		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(activity);
		}

		// CustomRequest gets the parameter map and hands a JSONObject response to the success
		// listener.
		CustomRequest jsObjRequest = new CustomRequest(
				Request.Method.POST,
				"https://backend.example/pazhipa/web_services/update_property_status.php?",
				params,
				createRequestSuccessListener_Login(),
				createRequestErrorListener_Login());
		requestQueue.add(jsObjRequest);
	}

	private com.android.volley.Response.ErrorListener createRequestErrorListener_Login() {
		return new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				// On a network or server error the dialog closes, but the user sees no alert.
				Log.i("##", "##" + error.toString());

				if (pDialog.isShowing()) {
					pDialog.dismiss();
				}
			}
		};
	}

	private Response.Listener<JSONObject> createRequestSuccessListener_Login() {
		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {

				if (pDialog.isShowing())
					pDialog.dismiss();

				Log.i("##", "##" + response.toString());

				String result = null;
				try {
					// If "status" is missing, result stays null, and the check below shows the
					// failure alert.
					result = response.getString("status");

				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Only the exact text "Update successfully" counts as success; any other status
				// goes to the failure alert.
				if ("Update successfully".equals(result)) {

					alertMessage("Status Change Successfully...!!!");
				} else {
					alertMessage1("Status Not Change...!!!");
				}

			}
		};
	}

	/**
	 * Success dialog: pressing OK starts a new View_Property and finishes the current activity,
	 * replacing this screen.
	 */
	void alertMessage(String msg) {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(activity);
		myAlertDialog.setMessage("" + msg);

		myAlertDialog.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {

						Intent intent = new Intent(activity,
								View_Property.class);
						activity.startActivity(intent);
						activity.finish();
					}
				});
		myAlertDialog.show();

	}

	/**
	 * Failure dialog: OK only closes it, and the current list stays on screen unchanged.
	 */
	void alertMessage1(String msg) {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(activity);
		myAlertDialog.setMessage("" + msg);
		myAlertDialog.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
		myAlertDialog.show();

	}

	void alertMessage2(String msg) {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(activity);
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
	 * Runs the delete call off the UI thread: the dialog opens in onPreExecute, the HTTP request
	 * runs in doInBackground, and the result alert appears in onPostExecute. The parameters passed
	 * to execute are ignored; the id comes from P_ID.
	 */
	public class Delete_Property extends AsyncTask<String, Void, Void> {
		String success = "";
		String studId = "";
		String status = "";
		JSONObject data, sendData;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the background work, so the dialog is already showing
			// while the request runs.
			pDialog = new ProgressDialog(activity);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(String... params) {

			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();

			try {

				// If P_ID is null, the pair is still added, with a null value.
				nameValuePair.add(new BasicNameValuePair("w4_pp_id", P_ID));

			} catch (Exception e1) {
				e1.printStackTrace();
			}
			try {
				Log.i("", "##" + nameValuePair.toString());

				// The blocking request is made here, on the background thread, using the
				// NetworkUtils instance from the latest bind.
				String strResponse = networkUtils.getNormalResponce(
						"https://backend.example/pazhipa/web_services/delete_propperty_list.php?",
						nameValuePair);
				Log.i("##", "##" + strResponse);

				// Any failure here (network, bad JSON or no "status" key) leaves success as "" and
				// is only printed.
				data = new JSONObject(strResponse);
				success = data.getString("status");
				Log.i("##", "###" + success);
			} catch (Exception e) {
				System.out.println("Error in http connection " + e.toString());
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Back on the UI thread, the dialog is closed before either alert is shown.
			if (pDialog.isShowing()) {

				pDialog.dismiss();
			}
			System.out.println("## status:" + status);

			// Only "Delete successfully" leads to the reopening alert; an empty or any other
			// status shows the retry message.
			if (success.equals("Delete successfully")) {

				alertMessage("Property Delete Successfully....!!!!");

			} else {

				alertMessage2("Please try again....!!!!");
			}

		}
	}

}
