/*
 * Lists events of interest, one row per index of the parallel event lists, showing name, date,
 * time, address and an image loaded with Glide. The rows only display data; no listeners are
 * attached.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.pazhipa.R;

import java.util.ArrayList;

public class InterestedEventAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	Activity activity;
	/**
	 * These empty lists are replaced in the constructor by the caller's lists, which are kept by
	 * reference, not copied.
	 */
	ArrayList<String> EventId = new ArrayList<String>();
	ArrayList<String> EventName = new ArrayList<String>();
	ArrayList<String> EventDate = new ArrayList<String>();
	ArrayList<String> EventTime = new ArrayList<String>();
	ArrayList<String> EventAddress = new ArrayList<String>();
	ArrayList<String> EventImage = new ArrayList<String>();
	public InterestedEventAdapter(Activity a, ArrayList<String> EventId, ArrayList<String> EventName,
			ArrayList<String> EventDate, ArrayList<String> EventTime,
			ArrayList<String> EventAddress,
			ArrayList<String> EventImage
			) {
		activity = a;
		this.EventId = EventId;
		this.EventName = EventName;
		this.EventDate = EventDate;
		this.EventTime = EventTime;
		this.EventAddress = EventAddress;
		this.EventImage = EventImage;
		layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// The row count comes from EventId alone; the name, date, time, address and image lists
		// must each be at least this long or getView throws IndexOutOfBoundsException.
		return EventId.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than event data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Looks up the row's views once, when the row is inflated; getView stores the holder as the
	 * row tag and reuses it for recycled rows.
	 */
	public class ViewHolder {
		TextView Txteventname,Txtdate,Txttime,Txtaddress;
		ImageView Imgevent;
		public ViewHolder(View view) {

			Txteventname = (TextView) view.findViewById(R.id.Txteventname);
			Imgevent = (ImageView) view.findViewById(R.id.Imgevent);
			Txtdate = (TextView) view.findViewById(R.id.Txtdate);
			Txttime = (TextView) view.findViewById(R.id.Txttime);
			Txtaddress = (TextView) view.findViewById(R.id.Txtaddress);

		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only new rows are inflated; a recycled row keeps its old text until the setText calls
		// below overwrite it for the current position.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.interestedevents, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);

		} else
			viewHolder = (ViewHolder) convertView.getTag();

		viewHolder.Txteventname.setText(EventName.get(position));
		viewHolder.Txtdate.setText(EventDate.get(position));
		viewHolder.Txttime.setText(EventTime.get(position));
		viewHolder.Txtaddress.setText(EventAddress.get(position));


		
		// Loaded with Glide's default caching and no thumbnail; passing the activity ties the load
		// to that activity's lifecycle.
		Glide.with(activity).load(EventImage.get(position)).into(viewHolder.Imgevent);
		

		return convertView;

	}

	

}
