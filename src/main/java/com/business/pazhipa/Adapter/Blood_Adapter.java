/*
 * Shows blood groups as a checkbox list whose checked state lives in Check_Box_List as
 * "true"/"false" strings by position. Each render parses the stored string, so recycled rows show
 * the stored state rather than a stale one. A row's checkbox writes its new state back to the
 * list. The select-all checkbox in any row sets every entry to "true" and refreshes the list.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.business.pazhipa.R;

import java.util.ArrayList;

public class Blood_Adapter extends BaseAdapter {
boolean isAllCHecked=false;
	private Activity activity;
	private ArrayList<String> Blood_Groupid_List;
	private ArrayList<String> Blood_Group_List;
	private ArrayList<String> Check_Box_List;
	private LayoutInflater inflater = null;
	private ProgressDialog pDialog;
	
	

	

	/**
	 * Creates the adapter without lists or context; it only sets the flag and requests a refresh.
	 */
	public Blood_Adapter() {
		super();
		this.isAllCHecked=true;
		this.notifyDataSetChanged();
	}
	/**
	 * Sets the flag to true and asks the list to redraw.
	 */
	public void clearAdapter()
	{
		this.isAllCHecked=true;
		 this.notifyDataSetChanged();
		
		
	}
	/**
	 * Keeps references to the caller's lists, so the caller can read the selections back from
	 * Check_Box_List.
	 */
	public Blood_Adapter(Activity context, ArrayList<String> Blood_Groupid_List,
			ArrayList<String> Blood_Group_List, ArrayList<String> Check_Box_List) 
	{
		activity = context;
		this.Blood_Groupid_List = Blood_Groupid_List;
		this.Blood_Group_List = Blood_Group_List;
		 this.Check_Box_List=Check_Box_List;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return Blood_Groupid_List.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		MessageViewHolder viewHolder;
		if (convertView == null) 
		{
			vi = inflater.inflate(R.layout.blood, null);
			viewHolder = new MessageViewHolder();
			
			viewHolder.checkBox=(CheckBox)vi.findViewById(R.id.checkBox);
			viewHolder.Txt_Value=(TextView)vi.findViewById(R.id.Txt_Value);
			viewHolder.checkBox_selectall=(CheckBox)vi.findViewById(R.id.checkBox_selectall);
			vi.setTag(viewHolder);
		}
		else
		{
			viewHolder = (MessageViewHolder) vi.getTag();
		}
		viewHolder.Txt_Value.setText(Blood_Group_List.get(position));
		// parseBoolean gives true only for "true" in any letter case; any other value, including
		// null, leaves the box unchecked.
		viewHolder.checkBox.setChecked( Boolean.parseBoolean(Check_Box_List.get(position)));
		
		final MessageViewHolder holder=viewHolder;
		viewHolder.checkBox_selectall.setOnClickListener(new OnClickListener() {
			

			@Override
			public void onClick(View arg0) {
				// Loops over every entry, not only the visible rows, so rows scrolled off screen
				// are also selected once they are drawn again.
				for(int i=0;i<getCount();i++){
					 Check_Box_List.set(i, "true");
					 System.out.println("#######123==");
					}
				notifyDataSetChanged();
			}
		});
		
	    // keep the stored check state in sync with the row's checkbox
	    viewHolder.checkBox.setOnClickListener(new OnClickListener() {



	        @Override
	        public void onClick(View v) {
	                // The click has already toggled the box, so its current state is the one to
	                // store.
	                if(holder.checkBox.isChecked()){
	                	Check_Box_List.set(position, "true");
	                }
	                else
	                {
	                	Check_Box_List.set(position, "false");	
	                }

	        }
	    });
		
		return vi;
	}
	static class MessageViewHolder {
		TextView Txt_Value;
		CheckBox checkBox,checkBox_selectall;
		
	}
}
