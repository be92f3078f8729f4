/*
 * Feeds a grid with one cell per entry of three parallel string lists: the id list sets the cell
 * count, and the name and image lists supply each cell's caption and picture. A cell is inflated
 * from grid_items only when no recycled view is passed in, and every call binds the text and image
 * again.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.pazhipa.R;

import java.util.ArrayList;

public class Property_Grid_Adapter extends BaseAdapter
{
	private Activity activity;
	private LayoutInflater inflater = null;
	TextView textView;
	ImageView imageView;
	/**
	 * These lists are read in parallel by position. The constructor replaces these empty defaults
	 * with the caller's lists, so the name and image lists need at least as many entries as the id
	 * list.
	 */
	ArrayList<String> Crop_Id_List = new ArrayList<String>();
	ArrayList<String> Crop_Name_List = new ArrayList<String>();
	ArrayList<String> Crop_Image_List = new ArrayList<String>();
	private ProgressDialog pDialog;
	LinearLayout Linear_Logchart;

	public Property_Grid_Adapter(Activity context, ArrayList<String> crop_Id_List, ArrayList<String> crop_Name_List, ArrayList<String> crop_Image_List)
	{
		activity = context;
		Crop_Id_List = crop_Id_List;
		Crop_Name_List = crop_Name_List;
		Crop_Image_List = crop_Image_List;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		return Crop_Id_List.size();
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
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View vi = convertView;
		if (convertView == null)
		{
			vi = inflater.inflate(R.layout.grid_items, null);
		}
		// These fields hold the views of the cell bound most recently and are overwritten on every
		// call, because no holder is kept in the view's tag.
		textView = (TextView) vi.findViewById(R.id.textView);
		imageView = (ImageView)vi.findViewById(R.id.imageView);
		Linear_Logchart = (LinearLayout) vi.findViewById(R.id.Linear_Logchart);


		// The name is run through Html.fromHtml twice. Escaped markup such as "&lt;b&gt;" becomes
		// a real tag after the first pass and is then rendered by the second.
		textView.setText(Html.fromHtml(String.valueOf(Html.fromHtml("" + Crop_Name_List.get(position)))));

		// Glide shows a half-size thumbnail first, cross-fades to the full image, and caches both
		// the source and the resized result on disk.
		Glide.with(activity)
				.load(Crop_Image_List.get(position))
				.thumbnail(0.5f)
				.crossFade()
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(imageView);
		return vi;
	}
}
