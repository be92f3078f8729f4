/*
 * Builds tappable category tiles for a grid from parallel lists of ids, names and image URLs.
 * Names are shown as HTML-rendered text and images are loaded through Glide. A tap on a tile's
 * Linear_Logchart area starts CPLeadSubcategories and passes the tile's id as "catid".
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.pazhipa.CPLeadSubcategories;
import com.business.pazhipa.R;

import java.util.ArrayList;

public class Grid_Adapter1 extends BaseAdapter {
	private Activity activity;
	TextView textView;
	ImageView imageView;
	private LayoutInflater inflater=null;
	private ProgressDialog pDialog;
	LinearLayout Linear_Logchart;
	
	/**
	 * Position-aligned with the other two lists. Because getCount uses this list's size, the name
	 * and image lists must be at least as long.
	 */
	ArrayList<String> Crop_Id_List = new ArrayList<String>();
	
	ArrayList<String> Crop_Name_List = new ArrayList<String>();
	
	ArrayList<String> Crop_Image_List = new ArrayList<String>();
	
	public Grid_Adapter1(Activity a,ArrayList<String> Crop_Id_List,ArrayList<String> Crop_Name_List,ArrayList<String> Crop_Image_List){
		this.activity =a;
		this.Crop_Id_List = Crop_Id_List;
		this.Crop_Name_List = Crop_Name_List;
		this.Crop_Image_List = Crop_Image_List;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return Crop_Id_List.size();
	}
	
	@Override
	public Object getItem(int position) {
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Views are found afresh on every call because no holder is cached in the tag. The three view
	 * fields are therefore shared scratch slots that hold only the most recently bound row.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		View vi=convertView;
		if(convertView==null)
			vi = inflater.inflate(R.layout.grid_items, null);
		
		textView = (TextView) vi
				.findViewById(R.id.textView);
		imageView = (ImageView) vi
				.findViewById(R.id.imageView);
		
		Linear_Logchart = (LinearLayout) vi
				.findViewById(R.id.Linear_Logchart);
		
		
		// Double HTML parsing first decodes entities into plain text and then interprets that text
		// as markup, so "&lt;i&gt;Tea&lt;/i&gt;" ends up italic. A null name becomes the literal
		// text "null" because of the empty-string concatenation.
		Spanned spanned = Html.fromHtml(""+Crop_Name_List.get(position));
		textView.setText(Html.fromHtml((String.valueOf(spanned))));
		
		
		// Glide first displays a thumbnail at half size, crossfades to the full image, and keeps
		// both source and transformed images in its disk cache.
		Glide.with(activity)
		.load(Crop_Image_List.get(position))
		.thumbnail(0.5f)
		.crossFade()
		.diskCacheStrategy(DiskCacheStrategy.ALL)
		.into(imageView);
		
		// Set again on each bind, so a recycled tile opens the id for its current position, not
		// the one it first showed.
		Linear_Logchart.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i=new Intent(activity,CPLeadSubcategories.class);
				i.putExtra("catid", Crop_Id_List.get(position));
				activity.startActivity(i);
			}
		});
		
		
		return vi;
	}
	
}
