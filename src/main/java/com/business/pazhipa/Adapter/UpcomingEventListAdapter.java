/*
 * Backs a list of upcoming events with seven parallel string lists, where index i in every list
 * describes one row's event. Each row shows a name, date, time and address, and Glide loads its
 * image. Each row also has a details button and an interest button. The details button opens
 * UpcomingEventDetails with all seven values. The interest button remembers the row's event id and
 * asks for confirmation. On confirmation, Register posts the locally stored user id and that event
 * id through a shared Volley queue. The success listener then shows either a dialog that leads to
 * InterestedEvents or a retry notice.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.InterestedEvents;
import com.business.pazhipa.R;
import com.business.pazhipa.UpcomingEventDetails;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpcomingEventListAdapter extends BaseAdapter
{
	/**
	 * Caches a row's child views once at inflation and is stored as the row's tag, so recycled
	 * rows skip the findViewById lookups.
	 */
	public class ViewHolder 
    {
	    TextView Txteventname, Txtdate,Txttime,Txtaddress;
	    ImageView Imgevent;
	    Button Btn_detail, Btn_request;

	    public ViewHolder(View base) 
	    {
	    	Txteventname = (TextView)base.findViewById(R.id.Txteventname);
	    	Imgevent = (ImageView)base.findViewById(R.id.Imgevent);
	    	Txtdate = (TextView)base.findViewById(R.id.Txtdate);
	    	Txttime = (TextView)base.findViewById(R.id.Txttime);
	    	Txtaddress = (TextView)base.findViewById(R.id.Txtaddress);
	    	Btn_detail = (Button)base.findViewById(R.id.BtnDetails);
	    	Btn_request = (Button)base.findViewById(R.id.Btnintrest);
	    }
    }
	
	/**
	 * These lists are kept by index: getCount uses EventId's size, so every other list needs at
	 * least as many entries or binding and the details click throw IndexOutOfBoundsException.
	 */
	ArrayList<String> EventId = new ArrayList<String>();
	ArrayList<String> EventName = new ArrayList<String>();
	ArrayList<String> EventDate = new ArrayList<String>();
	ArrayList<String> EventTime = new ArrayList<String>();
	ArrayList<String> EventAddress = new ArrayList<String>();
	ArrayList<String> EventImage = new ArrayList<String>();
	ArrayList<String> EventDesc = new ArrayList<String>();
	
	Activity activity;
	private LayoutInflater layoutInflater;
	/**
	 * Event id of the interest button tapped last; it is set just before the confirmation dialog
	 * opens and read by Register as ce_id.
	 */
	String EventId1;
	SQLiteAdapter dbhelper;
    ProgressDialog pDialog;
    /**
     * User id sent as au_id; it is written in getView from the local employee table.
     */
    String fk_au_id;
    /**
     * Static, so one queue is shared by every adapter instance; it is built lazily on the
     * application context so it does not hold a particular activity.
     */
    private static RequestQueue requestQueue;
	
	public UpcomingEventListAdapter(Activity activity, ArrayList<String> EventId,ArrayList<String> EventName, ArrayList<String> EventDate, ArrayList<String> EventTime,ArrayList<String> EventAddress, ArrayList<String> EventImage,ArrayList<String> EventDesc) 
	{
		this.activity = activity;
		// The caller's lists are stored by reference, so later changes to them show up once the
		// list view rebinds.
		this.EventId = EventId;
		this.EventName = EventName;
		this.EventDate = EventDate;
		this.EventTime = EventTime;
		this.EventAddress = EventAddress;
		this.EventImage = EventImage;
		this.EventDesc = EventDesc;
		layoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		return EventId.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the boxed position, not event data; callers wanting the event must index the
		// lists themselves.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		ViewHolder viewHolder;
		// A null convertView means no recycled row is available, so a new one is inflated and
		// given its holder; otherwise the cached holder is reused.
		if (convertView == null)
		{
			convertView = layoutInflater.inflate(R.layout.upcominglistitem, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		// The database is opened, read and closed on every row bind, so fk_au_id is refreshed each
		// time a row is shown.
		dbhelper = new SQLiteAdapter(activity);
		dbhelper.openToRead();
		
		ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
		
		// the last stored employee record supplies the user id
		for (int i = 0; i<userdata.size(); i++)
		{
		fk_au_id = userdata.get(i).getEMPID();
		System.out.println("Status=="+fk_au_id);
		}
		// With an empty table the loop never runs, and fk_au_id keeps its earlier value, which is
		// null before any row has found one.
		dbhelper.close();		
		
		viewHolder.Txteventname.setText(EventName.get(position));
		viewHolder.Txtdate.setText(EventDate.get(position));
		viewHolder.Txttime.setText(EventTime.get(position));
		viewHolder.Txtaddress.setText(EventAddress.get(position));
		// Glide loads the image asynchronously into the holder's ImageView; binding a recycled row
		// replaces any load still pending for that view.
		Glide.with(activity)
		.load(EventImage.get(position))
		.into(viewHolder.Imgevent);

		// Listeners are set again on every bind so that a recycled row's buttons capture the
		// current position rather than the one it was first built for.
		viewHolder.Btn_detail.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent i = new Intent(activity, UpcomingEventDetails.class);
				
				// These extra keys are the contract UpcomingEventDetails reads; renaming one here
				// means renaming it there.
				i.putExtra("Id", EventId.get(position));
				i.putExtra("name", EventName.get(position));
				i.putExtra("date", EventDate.get(position));
				i.putExtra("time", EventTime.get(position));
				i.putExtra("address", EventAddress.get(position));
				i.putExtra("img", EventImage.get(position));
				i.putExtra("desc", EventDesc.get(position));
				activity.startActivity(i);
			}
		});
		
		viewHolder.Btn_request.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				EventId1 = EventId.get(position);
				
				alertMessage1("Are You Interested In This Event");
			}
		});
		
		return convertView;
	}
	
	
	
	/**
	 * Shows a non-cancelable confirmation dialog from popup2: the close button triggers Register
	 * and the cancel button only dismisses.
	 */
	void alertMessage1(String msg) 
    {
           final Dialog dialog = new Dialog(activity);
           dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
           dialog.setCancelable(false);

           dialog.setContentView(R.layout.popup2);
           // A transparent window background leaves only the layout's own drawing visible around
           // the content.
           dialog.getWindow().setBackgroundDrawable(
                         new  ColorDrawable(android.graphics.Color.TRANSPARENT));
           TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
           text.setText(""+msg);
           Button dialogButton = (Button) dialog.findViewById(R.id.close);
           Button dialogButton1 = (Button) dialog.findViewById(R.id.cancel);

           
           dialogButton1.setOnClickListener(new View.OnClickListener() 
           {
             @Override
             public void onClick(View v)
             {
                    dialog.dismiss();
             }
           });
           
           dialogButton.setOnClickListener(new View.OnClickListener() 
           {
             @Override
             public void onClick(View v) 
             {
            	 Register();
                 dialog.dismiss();
             }
           });
           
           dialog.show();
    }
	
    /**
     * Shows a non-cancelable progress dialog and then queues a POST carrying au_id and ce_id; one
     * of the two listeners below dismisses the progress dialog when the request ends.
     */
    private void Register()
	{
		pDialog = new ProgressDialog(activity);
	    pDialog.setMessage("Please wait...");
	    pDialog.setCancelable(false);
	    pDialog.show();
	
	    Map<String,String> params = new HashMap<String,String>();
	    params.put("au_id",fk_au_id);
	    System.out.print("##AUid=="+fk_au_id);
	    params.put("ce_id",EventId1);
	    System.out.print("##AUid=="+EventId1);
	
	    if (requestQueue == null)
	    {
	        requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
	    }
	    CustomRequest jsObjRequest = new CustomRequest
	    		(Method.POST,"http://backend.example/pazhipa/web_services/send_intrest_clubevent.php?",params,
	                                             createRequestSuccessListener_Register(),
	                                             createRequestErrorListener_Register());
	    requestQueue.add(jsObjRequest);
	}
	
	/**
	 * On a network or server error the failure is logged and the progress dialog is hidden; no
	 * message is shown to the user.
	 */
	private Response.ErrorListener createRequestErrorListener_Register()
	{
	    return new Response.ErrorListener()
	    {
	        @Override
	        public void onErrorResponse(VolleyError error)
	        {
	            Log.i("##","##" + error.toString());
	            if (pDialog.isShowing())
	            {
	                pDialog.dismiss(); 
	            } 
	        }
	    };
	}
	
	private Response.Listener<JSONObject> createRequestSuccessListener_Register()
	{
	    return new Response.Listener<JSONObject>() 
	    {
	        @Override
	        public void onResponse(JSONObject response) 
	        {
	            if (pDialog.isShowing())
	            {
	               pDialog.dismiss(); 
	            }
	            Log.i("##","##" + response.toString());
	            
	            try
	            {
					// Success means the "Sucess" field equals this exact text. Any other value
					// shows the retry notice, and so does a missing field, because getString
					// throws JSONException and the catch below handles it.
					if(response.getString("Sucess").equals("One Record sucessfully insereted."))
					{
						alertMessage2("Interest Generated");
					}
					else
					{
						alertMessage("Please Try Again..!!!");
					}
	            }
	            
	            catch (JSONException e)
	            {
					e.printStackTrace();
					alertMessage("Please Try Again..!!!");
				}
	        }
	    };
	}
	

	/**
	 * Shows the success dialog. The cancel button is hidden, so close is the only way out, and it
	 * opens InterestedEvents and finishes the hosting activity.
	 */
	void alertMessage2(String msg) 
    {
           final Dialog dialog = new Dialog(activity);
           dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
           dialog.setCancelable(false);

           dialog.setContentView(R.layout.popup_window);
           dialog.getWindow().setBackgroundDrawable(new  ColorDrawable(android.graphics.Color.TRANSPARENT));
           
           TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
           text.setText(""+msg);
           Button dialogButton = (Button) dialog.findViewById(R.id.close);
           Button dialogButton1 = (Button) dialog.findViewById(R.id.cancel);

           dialogButton1.setVisibility(View.GONE);

           dialogButton.setOnClickListener(new View.OnClickListener() 
           {
             @Override
             public void onClick(View v) 
             {
            	 Intent i =new Intent(activity,InterestedEvents.class);
            	 activity.startActivity(i);
            	 activity.finish();
                 dialog.dismiss();
             }
           });
           
           
           
           dialogButton1.setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View v) 
            {
                 dialog.dismiss();
                 activity.finish();
            }
          });
           dialog.show();
    }
	
	/**
	 * Shows the retry notice with the cancel button hidden; close only dismisses, leaving the user
	 * on the current list.
	 */
	void alertMessage(String msg) 
    {
           final Dialog dialog = new Dialog(activity);
           dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
           dialog.setCancelable(false);

           dialog.setContentView(R.layout.popup_window);
           dialog.getWindow().setBackgroundDrawable(
						new  ColorDrawable(android.graphics.Color.TRANSPARENT));
           TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
           text.setText(""+msg);
           Button dialogButton = (Button) dialog.findViewById(R.id.close);
           Button dialogButton1 = (Button) dialog.findViewById(R.id.cancel);

           dialogButton1.setVisibility(View.GONE);
           dialogButton1.setOnClickListener(new View.OnClickListener()
           {
            @Override
            public void onClick(View v) 
            {
                 dialog.dismiss();
                 activity.finish();
            }
           });
           
           dialogButton.setOnClickListener(new View.OnClickListener() 
           {
             @Override
             public void onClick(View v) 
             {
                 dialog.dismiss();
             }
           });
           dialog.show();
    }
	

}
