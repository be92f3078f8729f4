/*
 * Binds parallel course lists to list rows, one row per index, and lets the user open a course's
 * details or send a request for it. Each row bind reads the stored user id from the local database
 * into the shared field fk_au_id. Tapping the request button records that row's course id in
 * courseId and shows a confirmation dialog. Confirming calls Register, which posts both ids
 * through a Volley queue created on first use. The response listeners close the progress dialog
 * and then show either a success dialog that moves to the requested-courses screen or a retry
 * message.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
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
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.Institude_Course_Details;
import com.business.pazhipa.MyRequestedCourses;
import com.business.pazhipa.R;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Institude_Course_List_Adapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	Activity activity;
	ProgressDialog pDialog;
	String courseId;

	/**
	 * Parallel lists indexed by row position; getCount uses Course_Id_List, so the name, fees,
	 * duration and image lists must each hold at least as many entries or getView throws
	 * IndexOutOfBoundsException.
	 */
	ArrayList<String> Course_Id_List, Course_Name_List, Course_Image_List,
			Course_Description_List,Course_Fees_List,Course_Duration_List;

	SQLiteAdapter dbhelper;
	/**
	 * Refreshed on every getView and read later by Register; if the user table has no rows the
	 * loop does not run and the field keeps its earlier value, null on first use.
	 */
	String fk_au_id;
	/**
	 * Created lazily in Register and reused for every later request from this adapter.
	 */
	private RequestQueue requestQueue;

	public Institude_Course_List_Adapter(Activity a,
			ArrayList<String> Course_Id_List,
			ArrayList<String> Course_Name_List,
			ArrayList<String> Course_Image_List,
			ArrayList<String> Course_Description_List,
			ArrayList<String> Course_Fees_List,
			ArrayList<String> Course_Duration_List
			) {
		activity = a;
		this.Course_Id_List = Course_Id_List;
		this.Course_Name_List = Course_Name_List;
		this.Course_Image_List = Course_Image_List;
		this.Course_Description_List = Course_Description_List;
		this.Course_Fees_List = Course_Fees_List;
		this.Course_Duration_List = Course_Duration_List;
		layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return Course_Id_List.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than course data, so callers must index the lists
		// directly to get a row's fields.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		TextView name, fees, duration;
		ImageView img;
		LinearLayout lay1;
		Button Btn_detail, Btn_request;

		public ViewHolder(View view) {
			name = (TextView) view.findViewById(R.id.name);
			duration = (TextView) view.findViewById(R.id.duration);
			fees = (TextView) view.findViewById(R.id.fees);
			img = (ImageView) view.findViewById(R.id.img);
			lay1 = (LinearLayout) view.findViewById(R.id.lay1);
			Btn_detail = (Button) view.findViewById(R.id.Btn_detail);
			Btn_request = (Button) view.findViewById(R.id.Btn_request);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only new rows are inflated and get their view lookups cached in a holder; recycled rows
		// reuse the holder stored as the tag, so every field below must be set again for the
		// current position.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.institute_course_list,
					null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else
			viewHolder = (ViewHolder) convertView.getTag();

		viewHolder.name.setText(Course_Name_List.get(position));
		viewHolder.fees.setText(Course_Fees_List.get(position));
		viewHolder.duration.setText(Course_Duration_List.get(position));

		// The database is opened and closed on each row bind, so fk_au_id reflects the table as it
		// was when the latest row was drawn.
		dbhelper = new SQLiteAdapter(activity);
		dbhelper.openToRead();

		ArrayList<EmployeeData> userdata = dbhelper
				.retrieveAllEmployeeData();

		// keeps the id of the last stored user
		for (int i = 0; i < userdata.size(); i++) {

			fk_au_id = userdata.get(i).getEMPID();
			System.out.println("Status==" + fk_au_id);

		}
		dbhelper.close();

		// Listeners are replaced on every bind, so a recycled row's buttons act on the position it
		// now shows rather than the one it was created for.
		viewHolder.Btn_detail.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(activity,Institude_Course_Details.class);
				intent.putExtra("Id", Course_Id_List.get(position));
				System.out.print("##CenterId=="+Course_Id_List.get(position));
				intent.putExtra("name", Course_Name_List.get(position));
				intent.putExtra("fees", Course_Fees_List.get(position));
				intent.putExtra("duration", Course_Duration_List.get(position));
				activity.startActivity(intent);
			}
		});

		viewHolder.Btn_request.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertMessage1("Do you Want this Place Request for Course Information? ");
				// This runs after the dialog is shown but before it can be confirmed, because
				// Register runs only on a later tap. Tapping another row's button overwrites it.
				courseId=Course_Id_List.get(position);
			}
		});

		// A half-size thumbnail is shown first and cross-faded into the full image;
		// DiskCacheStrategy.ALL caches both the source and the resized result.
		Glide.with(activity).load(Course_Image_List.get(position))
				.thumbnail(0.5f).crossFade()
				.diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.img);

		return convertView;

	}

	/**
	 * Confirmation dialog. Cancel only dismisses it, while confirm starts Register and leaves this
	 * dialog on screen.
	 */
	void alertMessage1(String msg) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.popup2);
		// A transparent color, so only the layout's own background shows around the popup content.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
		text.setText("" + msg);
		Button dialogButton = (Button) dialog.findViewById(R.id.close);
		Button dialogButton1 = (Button) dialog.findViewById(R.id.cancel);
		dialogButton1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialogButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Register();
			}
		});
		dialog.show();
	}

	/**
	 * Shows a non-cancelable progress dialog, then sends fk_au_id as both the user and the
	 * lead-generator field, together with courseId and an empty remark. Whichever listener Volley
	 * calls dismisses the progress dialog.
	 */
	private void Register() {

		pDialog = new ProgressDialog(activity);
		pDialog.setMessage("Please wait...");
		pDialog.setCancelable(false);
		pDialog.show();

		Map<String, String> params = new HashMap<String, String>();

		params.put("fk_au_id", fk_au_id);
		System.out.print("##AUid=="+fk_au_id);
		params.put("fk_servicess_id", courseId);
		System.out.print("##AUid=="+courseId);
		params.put("nl_remark", "");
		params.put("fk_lead_generate_by_au", fk_au_id);

		if (requestQueue == null)
			requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
		CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
				"http://api.example/pazhipa/web_services/new_course_lead.php", params,
				createRequestSuccessListener_Register(),
				createRequestErrorListener_Register());
		requestQueue.add(jsObjRequest);

	}

	/**
	 * On network or server errors the failure is only logged and the progress dialog closed; no
	 * message is shown to the user.
	 */
	private Response.ErrorListener createRequestErrorListener_Register() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("##", "##" + error.toString());
				if (pDialog.isShowing())
					pDialog.dismiss();
			}
		};
	}

	private Response.Listener<JSONObject> createRequestSuccessListener_Register() {
		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				if (pDialog.isShowing())
					pDialog.dismiss();
				Log.i("##", "##" + response.toString());

				try {
					// Success is recognized only by an exact match of this text under the key
					// Sucess. Any other text shows the retry message, and a missing key throws
					// JSONException, which shows the same message.
					if (response.getString("Sucess").equals(
							"One Record sucessfully insereted.")) {

						alertMessage2("Request Generated");
					} else {
						alertMessage("Please Try Again..!!!");

					}

				} catch (JSONException e) {
					e.printStackTrace();
					alertMessage("Please Try Again..!!!");
				}
			}
		};
	}

	/**
	 * Success dialog with only the close button visible. Closing it opens MyRequestedCourses and
	 * finishes the host activity, so going back does not return to this list.
	 */
	void alertMessage2(String msg) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.popup_window);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
		text.setText("" + msg);
		Button dialogButton = (Button) dialog.findViewById(R.id.close);
		Button dialogButton1 = (Button) dialog.findViewById(R.id.cancel);
		dialogButton1.setVisibility(View.GONE);
		dialogButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				Intent i = new Intent(activity,MyRequestedCourses.class);
				activity.startActivity(i);
				activity.finish();
			}

		});
		dialogButton1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				activity.finish();
			}
		});
		dialog.show();
	}

	/**
	 * Error dialog with only the close button visible; that button only dismisses it, leaving the
	 * user on the current screen.
	 */
	void alertMessage(String msg) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.popup_window);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
		text.setText("" + msg);
		Button dialogButton = (Button) dialog.findViewById(R.id.close);
		Button dialogButton1 = (Button) dialog.findViewById(R.id.cancel);
		dialogButton1.setVisibility(View.GONE);
		dialogButton1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				activity.finish();
			}
		});
		dialogButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();

			}

		});
		dialog.show();
	}

}
