/*
 * Shows a user's bookings as list rows, drawing each row from nine parallel string lists at the
 * same position, with BookingId's size setting the row count. getView inflates a row and caches
 * its views in ViewHolderItem only when no recycled view is given, and at that point also loads
 * the stored employee record from SQLite into fields that the pay button later sends on. Each bind
 * sets the service name, a status text colored by its value, a reversed date and a Glide-loaded
 * image. It also wires buttons that open MyBookingDetail or Payment with that row's values.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.MyBookingDetail;
import com.business.pazhipa.Payment;
import com.business.pazhipa.R;

import java.util.ArrayList;

public class MybookingListAdapter extends BaseAdapter  {
	private LayoutInflater layoutInflater;
	SQLiteAdapter dbhelper;
	/**
	 * The constructor replaces each of these lists with the caller's list, so the adapter reads
	 * the caller's data directly; every list needs an entry for each index below BookingId.size()
	 * or get(position) throws.
	 */
	ArrayList<String> BookingId = new ArrayList<String>();
	ArrayList<String> Bookingservicename = new ArrayList<String>();
	ArrayList<String> Bookingstatus = new ArrayList<String>();
	ArrayList<String> Bookingdetail = new ArrayList<String>();
	ArrayList<String> BookingserviceImage = new ArrayList<String>();
	ArrayList<String> BookingserviceDate = new ArrayList<String>();
	ArrayList<String> TeamRemark = new ArrayList<String>();
	ArrayList<String> Bill_Amount = new ArrayList<String>();
	ArrayList<String> Bill_Status = new ArrayList<String>();
	Activity activity;
	/**
	 * Filled from the employee table in getView; Uname, Umobile and Uemail go to the Payment
	 * screen, and Nl_Id is overwritten with the tapped row's booking id on each pay click.
	 */
	String L_Id,Designation,Uname,Umobile,Uaddress,Uemail,Upass,Nl_Id;
	public MybookingListAdapter(
								Activity activity,
								ArrayList<String> BookingId,
								ArrayList<String> Bookingservicename,
								ArrayList<String> Bookingstatus,
								ArrayList<String> Bookingdetail,
								ArrayList<String> BookingserviceImage,
								ArrayList<String> BookingserviceDate,
								ArrayList<String> TeamRemark,
								ArrayList<String> Bill_Amount,
								ArrayList<String> Bill_Status) {
		super();
		this.activity = activity;
		this.BookingId = BookingId;
		this.Bookingservicename = Bookingservicename;
        this.Bookingstatus = Bookingstatus;
        this.Bookingdetail = Bookingdetail;
        this.BookingserviceImage = BookingserviceImage;
        this.BookingserviceDate = BookingserviceDate;
        this.TeamRemark = TeamRemark;
		this.Bill_Amount = Bill_Amount;
		this.Bill_Status = Bill_Status;
		layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
	}
  
	@Override
	public int getCount() {
		return BookingId.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than booking data, so getItem gives callers an
		// Integer index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolderItem viewHolder;
		View vi = convertView;
		// A null convertView means no recycled row exists, so a fresh row is inflated and the
		// employee data is read; recycled rows reuse the holder kept in their tag and skip the
		// database read.
		if (convertView == null) {
			vi = layoutInflater.inflate(R.layout.mybookinglistitem, null);
			viewHolder = new ViewHolderItem();
			dbhelper = new SQLiteAdapter(activity);
			dbhelper.openToRead();
			ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
			// Every row is read but each pass overwrites the same fields, so they end up holding
			// the last employee row; with an empty table they keep their earlier values, which are
			// null on the first inflation.
			for (int i = 0; i < userdata.size(); i++) {
				L_Id = userdata.get(i).getEMPID();
				System.out.println("Status==" + L_Id);
				Uname = userdata.get(i).getNAME();
				Uaddress = userdata.get(i).getLOCATION();
				Uemail = userdata.get(i).getEMAIL();
				Umobile = userdata.get(i).getMOBILE();
				Upass = userdata.get(i).getPASSWORD();
				Designation = userdata.get(i).getDESIGNATION();
			}
			dbhelper.close();
			viewHolder.Txt_Name = (TextView) vi.findViewById(R.id.Txt_Name);
			viewHolder.Btn_status = (TextView) vi.findViewById(R.id.Btn_status1);
			viewHolder.Btn_detail = (Button) vi.findViewById(R.id.Btn_detail);
			viewHolder.Img=(ImageView)vi.findViewById(R.id.Img);
			viewHolder.Txt_date=(TextView)vi.findViewById(R.id.Txt_date);
			viewHolder.Btn_remark = (Button)vi.findViewById(R.id.Btn_remark);
			viewHolder.Linear=(LinearLayout)vi.findViewById(R.id.Linear);
			viewHolder.Btn_Pay = (Button)vi.findViewById(R.id.Btn_Pay);
	        
     	
			vi.setTag(viewHolder);
			}
			else{
	        viewHolder = (ViewHolderItem) vi.getTag();
    	}
		viewHolder.Txt_Name.setText(Bookingservicename.get(position));
        viewHolder.Btn_status.setText(Bookingstatus.get(position));
        // Hidden first on every bind because a recycled view keeps the previous row's visibility;
        // only the Closed branch can show it again.
        viewHolder.Linear.setVisibility(View.GONE);
        if (Bookingstatus.get(position).equals("Pending")){
			viewHolder.Btn_status.setTextColor(Color.parseColor("#d90202"));
		}
        else if(Bookingstatus.get(position).equals("Closed")){
			viewHolder.Btn_status.setTextColor(Color.parseColor("#70cc00"));

			// The pay section appears only for a Closed booking whose Bill_Status is exactly "0";
			// any other bill status, or any other booking status, leaves it hidden.
			if (Bill_Status.get(position).equals("0")){
				viewHolder.Linear.setVisibility(View.VISIBLE);


			}else{
				viewHolder.Linear.setVisibility(View.GONE);

			}


		}
        else{
			// Any status other than exactly Pending or Closed, including unexpected text, gets
			// this third color.
			viewHolder.Btn_status.setTextColor(Color.parseColor("#FFD700"));
		}
        String str = BookingserviceDate.get(position);
        // Needs at least two hyphens: "1-2-3" becomes "Date: 3-2-1", while a value with fewer
        // parts throws ArrayIndexOutOfBoundsException at the next line.
        String[] part = str.split("-");
        // Show the date parts in reverse order
        String currentDate = part[2]+"-" + part[1]+"-" + part[0];
       viewHolder.Txt_date.setText("Date: " +currentDate);
       // Glide shows a half-size thumbnail first, cross-fades to the full image and caches both
       // the original and resized data on disk.
       Glide.with(activity).load(BookingserviceImage.get(position))
	     .thumbnail(0.5f)
	     .crossFade()
	     .diskCacheStrategy(DiskCacheStrategy.ALL)
	     .into(viewHolder.Img);
		 // Listeners are reattached on every bind so a recycled row's buttons use the current
		 // position rather than the one the row was first bound with.
		 viewHolder.Btn_detail.setOnClickListener(new View.OnClickListener() {
        	@Override
			public void onClick(View v) {
        		Intent i = new Intent(activity,MyBookingDetail.class);
        				i.putExtra("Id",BookingId.get(position));
        				i.putExtra("Bookingservicename",Bookingservicename.get(position));
        				i.putExtra("Bookingstatus",Bookingstatus.get(position));
        				i.putExtra("Bookingdetail",Bookingdetail.get(position));
        				i.putExtra("BookingserviceImage",BookingserviceImage.get(position));
        				i.putExtra("BookingserviceDate",BookingserviceDate.get(position));
        				i.putExtra("teamremark",TeamRemark.get(position));
        				activity.startActivity(i);
        		}
        });
		// Opens the same screen with the same extras as the detail button.
		viewHolder.Btn_remark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(activity,MyBookingDetail.class);
				i.putExtra("Id",BookingId.get(position));
				i.putExtra("Bookingservicename",Bookingservicename.get(position));
				i.putExtra("Bookingstatus",Bookingstatus.get(position));
				i.putExtra("Bookingdetail",Bookingdetail.get(position));
				i.putExtra("BookingserviceImage",BookingserviceImage.get(position));
				i.putExtra("BookingserviceDate",BookingserviceDate.get(position));
				i.putExtra("teamremark",TeamRemark.get(position));
				activity.startActivity(i);
			}
		});
		// Passes the bill amount, booking id and stored user contact details to Payment, then
		// finishes the current activity so going back does not return to this list.
		viewHolder.Btn_Pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Nl_Id = BookingId.get(position);
				String Amount = Bill_Amount.get(position);
				Intent intent = new Intent(activity, Payment.class);
				intent.putExtra("Amount",Amount);
				intent.putExtra("Nl_Id",Nl_Id);
				intent.putExtra("User_Email",Uemail);
				intent.putExtra("User_Contact",Umobile);
				intent.putExtra("User_Name", Uname);
				activity.startActivity(intent);
				activity.finish();
			}
		});
       
		return vi;

	}
	/**
	 * Caches a row's child views so recycled rows skip findViewById.
	 */
	static class ViewHolderItem {
		TextView Txt_Name;
		TextView Btn_status;
		ImageView Img;
		TextView Txt_date;
		Button Btn_detail,Btn_remark;
		LinearLayout Linear;
		Button Btn_Pay;

		
	}
}
