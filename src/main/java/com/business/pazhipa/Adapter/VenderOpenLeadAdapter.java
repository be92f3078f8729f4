/*
 * Backs a list of open leads with seven parallel string lists. Each row shows a name, a location
 * and an image. Each row's details button opens VendorOpenLeadDetails with six of the values. Its
 * release area opens an amount dialog, and on submit Test_Bidamount posts the amount, the locally
 * stored user id and the row's lead id through Volley. A matching success reply shows a message
 * that leads to VendorMyLead; any other outcome shows a failure notice.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.R;
import com.business.pazhipa.VendorMyLead;
import com.business.pazhipa.VendorOpenLeadDetails;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VenderOpenLeadAdapter extends BaseAdapter
{
	/**
	 * Holds a row's views; it is filled by hand when the row is inflated and then stored as the
	 * view's tag.
	 */
	static class ViewHolderItem 
    {
          Button Btn_status,Btn_detail;
          TextView Txt_Name,Txt_status1,Txt_CustName,Txt_date;
          ImageView Img;
          LinearLayout release;
    }

	/**
	 * Kept by index: VId's size sets the row count. CustLocation is shown in Txt_date and is not
	 * forwarded to the details screen.
	 */
	ArrayList<String> VId = new ArrayList<String>();
	ArrayList<String> SName = new ArrayList<String>();
	ArrayList<String> SDate = new ArrayList<String>();
	ArrayList<String> VRemark = new ArrayList<String>();
	ArrayList<String> LeadGeneratedBy = new ArrayList<String>();
	ArrayList<String> BookingserviceImage = new ArrayList<String>();
	ArrayList<String> CustLocation = new ArrayList<String>();
	Activity activity;
    private LayoutInflater layoutInflater;
    SQLiteAdapter dbhelper;
    /**
     * L_Id is the bidder id from the local table, V_Id is the lead id of the row being bid on, and
     * Amount is the raw entered text; all three are read by Test_Bidamount.
     */
    String L_Id,V_Id,Amount;
    ProgressDialog pDialog;  
    String nl_id1;
    String success; 
    RequestQueue requestQueue;

	public VenderOpenLeadAdapter(Activity a, ArrayList<String> VId, ArrayList<String> SName, ArrayList<String> SDate, ArrayList<String> VRemark,ArrayList<String> LeadGeneratedBy,ArrayList<String> BookingserviceImage,ArrayList<String> CustLocation)
	{
		activity = a;
		this.VId = VId;
		this.SName = SName;
		this.SDate = SDate;
		this.VRemark = VRemark;
		this.LeadGeneratedBy = LeadGeneratedBy;
		this.BookingserviceImage = BookingserviceImage;
		this.CustLocation = CustLocation;
		layoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount()
	{
		return VId.size();
	}

	@Override
	public Object getItem(int position)
	{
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
		ViewHolderItem viewHolder;
		View vi=convertView;
		dbhelper = new SQLiteAdapter(activity);
		
		// The employee table is read only when a fresh row is inflated, so L_Id is set by the
		// first inflation and recycled rows keep the value already held.
		if (convertView == null)
		{
			vi = layoutInflater.inflate(R.layout.vendoropenleads, null);
			
			dbhelper = new SQLiteAdapter(activity);
        
			dbhelper.openToRead();
			ArrayList<EmployeeData> userdata=dbhelper.retrieveAllEmployeeData();
        
			// the last stored employee record supplies the bidder id
			for (int i = 0; i<userdata.size(); i++)
			{
			L_Id = userdata.get(i).getEMPID();
			System.out.println("Status=="+L_Id);
			}
			dbhelper.close();
        
			viewHolder = new ViewHolderItem();
			viewHolder.Txt_Name = (TextView)vi.findViewById(R.id.Txt_Name);
			viewHolder.Btn_status = (Button)vi.findViewById(R.id.Btn_status);
			viewHolder.Txt_status1 = (TextView)vi.findViewById(R.id.Txt_status1);
			viewHolder.Btn_detail = (Button)vi.findViewById(R.id.Btn_detail);
			viewHolder.Img = (ImageView)vi.findViewById(R.id.Img);
			viewHolder.Txt_CustName = (TextView)vi.findViewById(R.id.Txt_CustName);
			viewHolder.Txt_date = (TextView)vi.findViewById(R.id.Txt_date);
			viewHolder.release = (LinearLayout) vi.findViewById(R.id.release);
			
			vi.setTag(viewHolder);
		}
        
		else 
		{
			viewHolder = (ViewHolderItem) convertView.getTag();
		}
	
		viewHolder.Txt_Name.setText(SName.get(position));
		// Set on every bind so that recycled rows capture the current position.
		viewHolder.Btn_detail.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(activity, VendorOpenLeadDetails.class);
				
				// These keys must match what VendorOpenLeadDetails reads.
				i.putExtra("v", VId.get(position));
				i.putExtra("SName", SName.get(position));
				i.putExtra("SDate", SDate.get(position));
				i.putExtra("VRemark", VRemark.get(position));
				i.putExtra("LeadGeneratedBy", LeadGeneratedBy.get(position));
				i.putExtra("BookingserviceImage", BookingserviceImage.get(position));
				activity.startActivity(i);
			}
		});
		viewHolder.Txt_CustName.setText("Name: "+SName.get(position));
		viewHolder.Txt_date.setText(CustLocation.get(position));
		// Shows a half-resolution thumbnail first, cross-fades to the full image, and caches both
		// the source and the transformed image on disk.
		Glide.with(activity)
		.load(BookingserviceImage.get(position))
		.thumbnail(0.5f)
	    .crossFade()
	    .diskCacheStrategy(DiskCacheStrategy.ALL)
		.into(viewHolder.Img);
		
		// The amount dialog keeps the default cancelable behaviour, so back or an outside tap
		// closes it without bidding.
		viewHolder.release.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				final Dialog dialog = new Dialog(activity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.popup_window1);
                
                final EditText Edt_Amount = (EditText) dialog.findViewById(R.id.editTextotp);
                Button Btn_Submit = (Button) dialog.findViewById(R.id.btn11);
                Btn_Submit.setOnClickListener(new View.OnClickListener() 
  	            {
              	  
  	                @Override
  	                public void onClick(View v) 
  	                {
  	                	// Only exactly empty text is rejected; any other text, such as a single
  	                	// space, is sent unchanged as bid_amount.
  	                	if(Edt_Amount.getText().toString().equals(""))
						{
							alertMessage1("Please Enter Amount.");
						}
						else
						{
							Amount = Edt_Amount.getText().toString();
							V_Id = VId.get(position);
							// Amount and V_Id are assigned first because Test_Bidamount reads them
							// from fields rather than taking parameters.
							Test_Bidamount();
							dialog.dismiss();
						}
  	                }
                });

                dialog.show();

			}
		});
		return vi;
	}
	
	/**
	 * Success message; its OK button opens VendorMyLead and finishes the hosting activity.
	 */
	void alertMessage(String msg) 
	{
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(activity);
		myAlertDialog.setMessage(""+msg);

		myAlertDialog.setPositiveButton("Ok",	new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				Intent i = new Intent(activity,VendorMyLead.class);
				activity.startActivity(i);
				activity.finish();
			}
		});

		myAlertDialog.show();
	}
	
	/**
	 * Plain notice whose OK button only closes the dialog.
	 */
	void alertMessage1(String msg) 
	{
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(activity);
		myAlertDialog.setMessage(""+msg);

		myAlertDialog.setPositiveButton("Ok",	new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialogInterface, int i)
			{
			}
		});
		
		myAlertDialog.show();
	}
	
	/**
	 * Shows a non-cancelable progress dialog and then queues a POST with bid_amount, bid_au_id and
	 * fk_nl_id; one of the listeners below dismisses the progress dialog.
	 */
	private void Test_Bidamount()
	{
		pDialog = new ProgressDialog(activity);
	    pDialog.setMessage("Please wait...");
	    pDialog.setCancelable(false);
	    pDialog.show();
	
	    Map<String, String> params = new HashMap<String, String>();
	    params.put("bid_amount", Amount);
	    params.put("bid_au_id", L_Id);
	    params.put("fk_nl_id", V_Id);
	    
	    if (requestQueue == null)
	    {
	        // The queue is created once per adapter instance, on the activity context, and reused
	        // for later bids.
	        requestQueue = Volley.newRequestQueue(activity);
	    }
	
	    CustomRequest jsObjRequest = new CustomRequest
	    		(Method.POST,"http://backend.example/pazhipa/web_services/beed_on_open_lead.php?",params,
	            createRequestSuccessListener_Register(),
	            createRequestErrorListener_Register());
	
	    requestQueue.add(jsObjRequest);
	}
	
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
	            // Network errors show the same failure text as a rejected reply, so the user sees
	            // one message for both cases.
	            alertMessage1("Bid Amount Not Stored..! Please Try Again..!");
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
                    // A reply counts as success only when the "Sucess" field equals this exact
                    // text; a missing field throws and falls into the catch, which shows the
                    // failure notice.
                    if(response.getString("Sucess").equals("One Record sucessfully insereted."))
	                {        					
                    	alertMessage("Bid Amount Stored Successfully.....!!!!");
	                }
	                else
	                {
	                	alertMessage1("Bid Amount Not Stored..! Please Try Again..!");
	                }
				}
	            catch (JSONException e)
	            {
					e.printStackTrace();
					alertMessage1("Bid Amount Not Stored..! Please Try Again..!");
				}
	        }   
	    };
	}
}
