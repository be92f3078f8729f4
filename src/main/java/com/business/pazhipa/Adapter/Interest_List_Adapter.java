/*
 * Shows one row per interest entry, with the person's name, mobile number, date and time taken by
 * position from parallel lists. The rows only display data: getView sets text and attaches no
 * listeners.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.business.pazhipa.R;

import java.util.ArrayList;

public class Interest_List_Adapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	Activity activity;

	/**
	 * Parallel lists. getCount uses Interest_Id_List, so the name, mobile, date and time lists
	 * need at least that many entries. The id list itself is read only for the count.
	 */
	ArrayList<String> Interest_Id_List, Interest_Name_List,
					Interest_Mobileno_List,Interest_Date_List,Interest_Time_List;
	public static final int progress_bar_type = 0; 
	private ProgressDialog pDialog;
	private static String file_url ="";

	int downloadedSize = 0;
	int totalSize = 0;
	Dialog dialog;
    ImageView my_image;
    ProgressBar pb;
	public Interest_List_Adapter(Activity a,
						   ArrayList<String> Interest_Id_List,
						   ArrayList<String> Interest_Name_List,
						   ArrayList<String> Interest_Mobileno_List,
                           ArrayList<String> Interest_Date_List,
                           ArrayList<String> Interest_Time_List
						   ) {
		activity = a;
		this.Interest_Id_List = Interest_Id_List;
		this.Interest_Name_List = Interest_Name_List;
		this.Interest_Mobileno_List = Interest_Mobileno_List;
        this.Interest_Date_List = Interest_Date_List;
        this.Interest_Time_List = Interest_Time_List;
		layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return Interest_Id_List.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the entry; row data must be read from the lists.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}



	/**
	 * Static, so it holds no reference to the adapter; there is one instance per inflated row,
	 * stored as that row's tag.
	 */
	static class ViewHolderItem {

		TextView Txt_name,Txt_Mobileno,Txt_Date,Txt_Time;

	}

	@Override
	public View getView(final int position, View vi, ViewGroup parent) {

		// A holder is built only when a row is inflated; recycled rows already carry one as their
		// tag, which is why the tag is read below without a check.
		if (vi == null) {
			vi = layoutInflater.inflate(R.layout.interest,
					null);
			ViewHolderItem viewHolder = new ViewHolderItem();

			viewHolder.Txt_name = (TextView) vi.findViewById(R.id.Txt_name);
			viewHolder.Txt_Mobileno = (TextView) vi.findViewById(R.id.Txt_Mobileno);
            viewHolder.Txt_Date = (TextView) vi.findViewById(R.id.Txt_Date);
            viewHolder.Txt_Time = (TextView) vi.findViewById(R.id.Txt_Time);

			vi.setTag(viewHolder);

		}
		ViewHolderItem holder = (ViewHolderItem) vi.getTag();

		holder.Txt_name.setText(Interest_Name_List.get(position));
		holder.Txt_Mobileno.setText(Interest_Mobileno_List.get(position));
        // The labels, each followed by two spaces, are added here, so the lists hold only the bare
        // date and time values.
        holder.Txt_Date.setText("Date:  "+Interest_Date_List.get(position));
        holder.Txt_Time.setText("Time:  "+Interest_Time_List.get(position));



		return vi;
	}


}
