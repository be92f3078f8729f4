/*
 * Lists subscription packages from five parallel string lists, showing each package's name,
 * description and image in a matri_package row. A row's subscribe button stores that package's id
 * and price in adapter fields and opens a popup. Tapping the popup's close icon starts Paymeny
 * with those stored values and then finishes the host activity. The id and price fields are shared
 * by all rows, so they hold the package whose button was tapped last.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.pazhipa.Paymeny;
import com.business.pazhipa.R;

import java.util.ArrayList;

public class Property_Package_Adapter extends BaseAdapter
{
	Activity activity;
	/**
	 * Each instance has its own inflater, set by its constructor.
	 */
	private LayoutInflater inflater = null;
	ArrayList<String> package_id = new ArrayList<String>();
	ArrayList<String> package_name = new ArrayList<String>();
	ArrayList<String> package_desc = new ArrayList<String>();
	ArrayList<String> package_price_list = new ArrayList<String>();
	ArrayList<String> package_Image = new ArrayList<String>();
	/**
	 * These fields point at the views of the most recently bound row and are reassigned on each
	 * call. The click listener reads only the lists and the captured position.
	 */
	TextView nametxt,desc;
	ImageView Img_News;
	Button subscribe;
	/**
	 * Set by a subscribe click and read later by the popup's close-icon handler. These fields
	 * carry the chosen package between the two handlers.
	 */
	String Package_Amount,Package_Id;

	public Property_Package_Adapter(Activity a, ArrayList<String> Package_id, ArrayList<String> Package_name,
								 ArrayList<String> Package_desc, ArrayList<String> Package_price_list, ArrayList<String> Package_Image)
	{
		activity = a;
		package_id = Package_id;
		package_name = Package_name;
		package_desc = Package_desc;
		package_price_list = Package_price_list;
		package_Image = Package_Image;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount()
	{
		return package_id.size();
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
		View vi = convertView;

		if (convertView == null)
		{
			vi = inflater.inflate(R.layout.matri_package, null);
		}
		Img_News = (ImageView)vi.findViewById(R.id.Img_News);
		subscribe = (Button)vi.findViewById(R.id.subscribe);
		nametxt = (TextView)vi.findViewById(R.id.pck_name);
		desc = (TextView)vi.findViewById(R.id.desc);
		nametxt.setText(package_name.get(position));
		desc.setText(package_desc.get(position));
		String s = package_name.get(position);
		// The package whose id is the string "3" gets no subscribe button. Visibility is set in
		// both branches because a recycled row may still have the other state.
		if( package_id.get(position).equals("3")){
			subscribe.setVisibility(View.GONE);
		}
		else{
			subscribe.setVisibility(View.VISIBLE);
		}
		subscribe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Package_Amount is assigned after alertLogin returns. This still works because
				// alertLogin only shows the dialog, and the amount is read later, when the close
				// icon is tapped.
				Package_Id = package_id.get(position);
				alertLogin("Pay By");
				Package_Amount = package_price_list.get(position);
			}
		});
		Glide.with(activity)
				.load(package_Image.get(position))
				.thumbnail(0.5f)
				.crossFade()
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(Img_News);
		return vi;
	}

	/**
	 * Shows a popup with no title that the back key or an outside tap cannot close, with msg as
	 * its text. The close icon goes on to payment, and Btn_Cancel only dismisses the popup.
	 */
	void alertLogin(String msg)
	{
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.popup);
		TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
		text.setText("" +msg);

		ImageView dialogButton = (ImageView) dialog.findViewById(R.id.close);
		Button Btn_Cancel = (Button)dialog.findViewById(R.id.Btn_Cancel);
		dialogButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				// Passes the stored amount and package id along with fixed user extras. Finishing
				// the activity afterwards removes the package list from the back stack.
				Intent intent = new Intent(activity,Paymeny.class);
				intent.putExtra("Package_Amount",Package_Amount);
				intent.putExtra("User_Id","1");
				intent.putExtra("User_Email","user@mail.example");
				intent.putExtra("User_Contact","5550100000");
				intent.putExtra("User_Name","Alex");
				intent.putExtra("Package_Id",Package_Id);
				activity.startActivity(intent);
				activity.finish();
				dialog.dismiss();
			}
		});
		Btn_Cancel.setOnClickListener(new View.OnClickListener()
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
