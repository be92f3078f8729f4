/*
 * Turns four parallel string lists into rows of the requestedpersonitem layout, showing the name,
 * the date and the I_Time entry for each position.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.business.pazhipa.R;

import java.util.ArrayList;

/**
 * One row per person who asked about a classified or a business: name, date and mobile. The
 * callers put the mobile number in I_Time.
 */
public class ClassifiedRequestedpersonsListAdapter extends BaseAdapter {

    Activity activity;
    private LayoutInflater inflater;
    ArrayList<String> I_id = new ArrayList<>();
    ArrayList<String> I_Name = new ArrayList<>();
    ArrayList<String> I_Date = new ArrayList<>();
    ArrayList<String> I_Time = new ArrayList<>();

    /**
     * Keeps the caller's lists by reference, so changes the caller makes to them show once
     * notifyDataSetChanged is called.
     */
    public ClassifiedRequestedpersonsListAdapter(Activity context, ArrayList<String> I_id, ArrayList<String> I_Name,
                                                 ArrayList<String> I_Date, ArrayList<String> I_Time) {
        activity = context;
        this.I_id = I_id;
        this.I_Name = I_Name;
        this.I_Date = I_Date;
        this.I_Time = I_Time;
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count comes from I_id alone, so I_Name, I_Date and I_Time must be at least as
        // long, or getView throws for the missing index.
        return I_id.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not row data, as getItemId does.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; all three text views are set again below, so no value
        // from its previous position remains.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.requestedpersonitem, null);
        ((TextView) convertView.findViewById(R.id.Txt_name)).setText(I_Name.get(position));
        ((TextView) convertView.findViewById(R.id.Txt_date)).setText(I_Date.get(position));
        ((TextView) convertView.findViewById(R.id.Txt_mobile)).setText(I_Time.get(position));
        return convertView;
    }
}
