/*
 * Feeds a ListView with business entries kept in nine parallel string lists, where index i in
 * every list describes the same entry. getCount takes the row count from B_Id. getView binds the
 * area, name, interested count and logo into a recycled row. The row's details button starts
 * BusinessRequestedDetails with all nine values for that index as extras. Rows are reused through
 * a ViewHolder stored in the view's tag, so the child views are looked up only when a row is first
 * inflated.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.pazhipa.BusinessRequestedDetails;
import com.business.pazhipa.R;

import java.util.ArrayList;

public class BusinessRequestedListAdapter extends BaseAdapter {

    Activity activity;
    private LayoutInflater inflater;


    /**
     * Parallel lists read by row position. Each must hold at least as many items as B_Id, or
     * get(position) throws IndexOutOfBoundsException in getView or in the click handler. The
     * constructor replaces these initial empty lists with the caller's lists.
     */
    ArrayList<String> B_Id = new ArrayList<>();
    ArrayList<String> B_Logo = new ArrayList<>();
    ArrayList<String> B_Name = new ArrayList<>();
    ArrayList<String> B_Area = new ArrayList<>();
    ArrayList<String> B_About = new ArrayList<>();
    ArrayList<String> B_Terms = new ArrayList<>();
    ArrayList<String> B_Budget = new ArrayList<>();
    ArrayList<String> B_Interested = new ArrayList<>();
    ArrayList<String> SqFtArea = new ArrayList<>();

    /**
     * Keeps references to the caller's lists rather than copies, so later changes by the caller
     * show up after notifyDataSetChanged.
     */
    public BusinessRequestedListAdapter(Activity context, ArrayList<String> B_Id,
                                        ArrayList<String> B_Logo, ArrayList<String> B_Name,
                                        ArrayList<String> B_Area, ArrayList<String> B_About,
                                        ArrayList<String> B_Terms, ArrayList<String> B_Budget,
                                        ArrayList<String> B_Interested, ArrayList<String> SqFtArea) {
        activity = context;
        this.B_Id = B_Id;
        this.B_Logo = B_Logo;
        this.B_Name = B_Name;
        this.B_Area = B_Area;
        this.B_About = B_About;
        this.B_Terms = B_Terms;
        this.B_Budget = B_Budget;
        this.B_Interested = B_Interested;
        this.SqFtArea = SqFtArea;

        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        // The row count comes from B_Id alone, and the other lists are read at the same indexes.
        return B_Id.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the entry, so callers that need data read the lists by
        // index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A null convertView means no row is free for reuse, so a new row is inflated and its
        // holder is attached with setTag. Otherwise the holder saved earlier is read back.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.businessrequested, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        viewHolder.Txt_area.setText(B_Area.get(position));
        viewHolder.Txt_name.setText(B_Name.get(position));
        // For example, an interested value of 3 is shown as Interested Person=3.
        viewHolder.Txt_interested.setText("Interested Person=" + B_Interested.get(position));
        Glide.with(activity).load(B_Logo.get(position)).into(viewHolder.Img1);

        // The listener is replaced on every bind, so a reused row opens the entry for its current
        // position and not the one it showed before.
        viewHolder.Btn_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The extra keys are the list names, including SqFtArea, and the receiving
                // activity has to read these exact keys.
                Intent i = new Intent(activity, BusinessRequestedDetails.class);
                i.putExtra("B_Id", B_Id.get(position));
                i.putExtra("B_Logo", B_Logo.get(position));
                i.putExtra("B_Name", B_Name.get(position));
                i.putExtra("B_Area", B_Area.get(position));
                i.putExtra("B_About", B_About.get(position));
                i.putExtra("B_Terms", B_Terms.get(position));
                i.putExtra("B_Budget", B_Budget.get(position));
                i.putExtra("B_Interested", B_Interested.get(position));
                i.putExtra("SqFtArea", SqFtArea.get(position));
                activity.startActivity(i);
            }
        });

        return convertView;
    }

    /**
     * Caches the five child views of the businessrequested layout so that each bind skips
     * findViewById.
     */
    static class ViewHolder {
        TextView Txt_area;
        TextView Txt_name;
        ImageView Img1;
        Button Btn_details;
        TextView Txt_interested;

        public ViewHolder(View view) {
            Txt_area = (TextView) view.findViewById(R.id.Txt_area);
            Txt_name = (TextView) view.findViewById(R.id.Txt_name);
            Img1 = (ImageView) view.findViewById(R.id.Img1);
            Btn_details = (Button) view.findViewById(R.id.Btn_details);
            Txt_interested = (TextView) view.findViewById(R.id.Txt_interested);
        }
    }
}
