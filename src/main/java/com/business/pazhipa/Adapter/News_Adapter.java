/*
 * Binds news entries from five parallel lists to rows that show a heading, date, description and
 * Glide-loaded image. getView inflates a row only when no recycled view is given and keeps its
 * child views in a ViewHolder tag. Each bind attaches a read-more listener that opens News_Details
 * with the row's id, heading, date, description and image and then finishes the current activity.
 * News_Id_List's size sets the row count, so the other lists need at least as many entries.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.News_Details;
import com.business.pazhipa.R;

import java.util.ArrayList;

public class News_Adapter extends BaseAdapter {
    Activity activity;
	private LayoutInflater inflater;
	ArrayList<String> News_Id_List = new ArrayList<String>();
	ArrayList<String> News_Heading_List = new ArrayList<String>();
	ArrayList<String> News_Description_List = new ArrayList<String>();
	ArrayList<String> News_Image_List = new ArrayList<String>();
	ArrayList<String> News_Date_List = new ArrayList<String>();
	String Result,ID;
	SQLiteAdapter dbhelper;
	public News_Adapter(Activity activity, ArrayList<String> News_Id_List, ArrayList<String> News_Heading_List,
			ArrayList<String> News_Description_List, ArrayList<String> News_Image_List,
			ArrayList<String> News_Date_List) {
		super();
		this.activity = activity;
		this.News_Id_List = News_Id_List;
		this.News_Heading_List = News_Heading_List;
		this.News_Description_List = News_Description_List;
		this.News_Image_List = News_Image_List;
		this.News_Date_List = News_Date_List;
		inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return News_Id_List.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the news entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		 // Recycled views already carry their ViewHolder in the tag, so only new rows pay for
		 // inflation and view lookups.
		 if (convertView == null) {
	            convertView = inflater.inflate(R.layout.news, null);
	            viewHolder = new ViewHolder(convertView);
	            convertView.setTag(viewHolder);
	        } else {
	            viewHolder = (ViewHolder) convertView.getTag();
	        }
		 viewHolder.Txt_Heading.setText(News_Heading_List.get(position));
		 viewHolder.Txt_date.setText(News_Date_List.get(position));
		 viewHolder.Txt_Description.setText(News_Description_List.get(position));
		 
		 Glide.with(activity).load(News_Image_List.get(position)).into(viewHolder.Img_News);
		 // Reattached on each bind so the listener captures this row's position; the receiving
		 // screen gets the values under the keys ID, NAME, DATE, DESC and IMAGE.
		 viewHolder.Txt_readmore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent i =new Intent(activity, News_Details.class);
				i.putExtra("ID", News_Id_List.get(position));
				i.putExtra("NAME", News_Heading_List.get(position));
				i.putExtra("DATE", News_Date_List.get(position));
				i.putExtra("DESC", News_Description_List.get(position));
				i.putExtra("IMAGE", News_Image_List.get(position));
				activity.startActivity(i);
				// Finishing removes this activity, so going back from the details screen does not
				// land on this list.
				activity.finish();
			}
		});
		return convertView;
	}

	/**
	 * Looks up every child view once at construction; being a non-static inner class, each holder
	 * also keeps a reference to its adapter.
	 */
	public class ViewHolder {
		TextView Txt_Heading, Txt_date, Txt_Description, Txt_readmore;
		ImageView Img_News;
		LinearLayout Lay;
       public ViewHolder(View v) {
       	Txt_Heading=(TextView) v.findViewById(R.id.Txt_Heading); 
       	Img_News=(ImageView) v.findViewById(R.id.Img_News); 
       	Txt_date=(TextView) v.findViewById(R.id.Txt_date);
       	Txt_Description = (TextView) v.findViewById(R.id.Txt_Description);
       	Lay = (LinearLayout) v.findViewById(R.id.Lay);
       	Txt_readmore = (TextView)v.findViewById(R.id.Txt_readmore);
       }

	}

}
