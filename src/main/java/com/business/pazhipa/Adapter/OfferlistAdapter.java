/*
 * Shows special offers as rows with a name, description and Glide-loaded image, each taken from
 * parallel lists at the row's position. Row views are inflated once and reused through a
 * ViewHolderItem tag. Each row's read-more text opens SpecialOfferDetails with that offer's image,
 * description and name, leaving the list activity running. servicess_id only sets the row count,
 * so the other lists must be at least as long.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.pazhipa.R;
import com.business.pazhipa.SpecialOfferDetails;

import java.util.ArrayList;

public class OfferlistAdapter extends BaseAdapter {
    Activity activity;
	private LayoutInflater layoutInflater;
	ArrayList<String> servicess_id = new ArrayList<String>();
	ArrayList<String> servicess_name = new ArrayList<String>();
	ArrayList<String> servicess_img = new ArrayList<String>();
	ArrayList<String> servicess_description = new ArrayList<String>();
	public OfferlistAdapter(Activity activity, 
			
			ArrayList<String> servicess_id,
			ArrayList<String> servicess_name,
			ArrayList<String> servicess_img,
			ArrayList<String> servicess_description) {
		super();
		this.activity = activity;
		this.servicess_id = servicess_id;
		this.servicess_name = servicess_name;
		this.servicess_img = servicess_img;
		this.servicess_description = servicess_description;
		
		layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return servicess_id.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the offer.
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
		// Only a null convertView is inflated; otherwise the cached holder is taken from the
		// recycled view's tag.
		if (convertView == null) {
			vi = layoutInflater.inflate(R.layout.specialofrlist, null);
			viewHolder = new ViewHolderItem();
			viewHolder.ofrTxt = (TextView) vi.findViewById(R.id.ofrTxt);
			viewHolder.ofrImg=(ImageView) vi.findViewById(R.id.ofrImg);
			viewHolder.ofrLay = (LinearLayout) vi.findViewById(R.id.ofrLay);
			viewHolder.Txt_name= (TextView) vi.findViewById(R.id.Txt_name);
			
			vi.setTag(viewHolder);
    	}else{
    		  viewHolder = (ViewHolderItem) convertView.getTag();
    	}
		 viewHolder.ofrTxt.setText(servicess_description.get(position));
		 // Looked up on every bind rather than when the holder is built, so it is found from vi
		 // for both new and recycled rows.
		 viewHolder.Txt_readmore=(TextView) vi.findViewById(R.id.Txt_readmore);
		 viewHolder.Txt_name.setText(servicess_name.get(position));
		 Glide.with(activity).load(servicess_img.get(position)).into(viewHolder.ofrImg);
		 // Reattached on each bind so a recycled row opens the offer at its current position.
		 viewHolder.Txt_readmore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(activity,SpecialOfferDetails.class);
				i.putExtra("img", servicess_img.get(position));
				i.putExtra("text", servicess_description.get(position));
				i.putExtra("Title", servicess_name.get(position));
				activity.startActivity(i);
			}
		});
		
		return vi;
		
	}
	/**
	 * Holds the row's child views; Txt_readmore is filled during binding, not at creation.
	 */
	static class ViewHolderItem {
		TextView ofrTxt;
		ImageView ofrImg;
		LinearLayout ofrLay;
		TextView Txt_readmore,Txt_name;
		
	}
}
