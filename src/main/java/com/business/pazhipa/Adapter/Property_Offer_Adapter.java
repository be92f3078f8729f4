/*
 * Binds offers from four parallel string lists (id, name, image, description) into specialofrlist
 * rows, reusing rows through a holder kept in each row's tag. The id list sets the row count. The
 * other lists are read at the same position. Tapping a row's read-more text starts
 * Property_SpecialOfferDetails with that row's image, description and name passed as extras.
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
import com.business.pazhipa.Property_SpecialOfferDetails;
import com.business.pazhipa.R;

import java.util.ArrayList;

public class Property_Offer_Adapter extends BaseAdapter
{
	ArrayList<String> servicess_id = new ArrayList<String>();
	ArrayList<String> servicess_name = new ArrayList<String>();
	ArrayList<String> servicess_img = new ArrayList<String>();
	ArrayList<String> servicess_description = new ArrayList<String>();
	Activity activity;

	private LayoutInflater layoutInflater;

	/**
	 * Caches a row's child views so that a recycled row skips the lookups done when it was
	 * inflated.
	 */
	static class ViewHolderItem
	{
		TextView ofrTxt;
		ImageView ofrImg;
		LinearLayout ofrLay;
		TextView Txt_name;
		TextView Txt_readmore;
	}

	public Property_Offer_Adapter(Activity a, ArrayList<String> Services_id, ArrayList<String> Services_name,
			ArrayList<String> Services_img, ArrayList<String> Services_description)
	{
		activity = a;
		servicess_id = Services_id;
		servicess_name = Services_name;
		servicess_img = Services_img;
		servicess_description = Services_description;
		layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount()
	{
		return servicess_id.size();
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
		final ViewHolderItem viewHolder;
		View vi = convertView;
		// A new row gets a fresh holder stored as its tag, and a recycled row's tag is cast back.
		// So every row this adapter builds must carry a ViewHolderItem.
		if (convertView == null)
		{
			vi = layoutInflater.inflate(R.layout.specialofrlist, null);
			viewHolder = new ViewHolderItem();
			viewHolder.ofrTxt = (TextView) vi.findViewById(R.id.ofrTxt);
			viewHolder.ofrImg = (ImageView) vi.findViewById(R.id.ofrImg);
			viewHolder.ofrLay = (LinearLayout) vi.findViewById(R.id.ofrLay);
			viewHolder.Txt_name= (TextView) vi.findViewById(R.id.Txt_name);
			vi.setTag(viewHolder);
		} else
			viewHolder = (ViewHolderItem) convertView.getTag();
		viewHolder.ofrTxt.setText(servicess_description.get(position));
		// The read-more view is looked up on every call, not when the holder is built, so it is
		// found for both new and recycled rows.
		viewHolder.Txt_readmore = (TextView) vi.findViewById(R.id.Txt_readmore);
		viewHolder.Txt_name.setText(servicess_name.get(position));

		Glide.with(activity).load(servicess_img.get(position)).into(viewHolder.ofrImg);
		// A new listener replaces the old one on each bind and captures the final position. So a
		// recycled row opens the details of the entry it now shows, not the one it showed before.
		viewHolder.Txt_readmore.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Intent intent = new Intent(activity, Property_SpecialOfferDetails.class);
				intent.putExtra("img",servicess_img.get(position));
				intent.putExtra("text",servicess_description.get(position));
				intent.putExtra("Title",servicess_name.get(position));
				activity.startActivity(intent);
			}
		});
	return vi;
	}
}
