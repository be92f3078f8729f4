/*
 * Adapts four parallel string lists (service ids, names, image URLs and descriptions) to a
 * ListView, where index i of each list describes one service. Each row shows the name, and Glide
 * loads the image from its URL. The row's two buttons open CpServiceDetails with all four values,
 * or CPGenerateRequest with only the id and name. The constructor keeps references to the caller's
 * lists, so later changes to them show up once the list view redraws.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.pazhipa.CPGenerateRequest;
import com.business.pazhipa.CpServiceDetails;
import com.business.pazhipa.R;

import java.util.ArrayList;

public class AllCategoryAwards1 extends BaseAdapter {

    /**
     * These empty lists are only defaults; the constructor replaces all four with the caller's
     * lists.
     */
    ArrayList<String> servicess_id = new ArrayList<>();
    ArrayList<String> servicess_name = new ArrayList<>();
    ArrayList<String> servicess_img = new ArrayList<>();
    ArrayList<String> servicess_desc = new ArrayList<>();
    Activity activity;
    private LayoutInflater layoutInflater;

    public AllCategoryAwards1(Activity act, ArrayList<String> id, ArrayList<String> name, ArrayList<String> img, ArrayList<String> desc) {
        this.activity = act;
        this.servicess_id = id;
        this.servicess_name = name;
        this.servicess_img = img;
        this.servicess_desc = desc;
        // The inflater is fetched once here and reused for every new row in getView.
        layoutInflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // The row count comes from the id list alone, so the name, image and description lists
        // need at least as many entries, or get(position) in getView throws
        // IndexOutOfBoundsException.
        return servicess_id.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer rather than any service data; callers read the
        // lists by index instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list has no recycled view to offer; the holder rides in
        // the view's tag so a recycled row skips the findViewById lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.viewalllistitem, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(servicess_name.get(position));
        Glide.with(activity)
                .load(servicess_img.get(position))
                .into(holder.img);
        // Both listeners are set again on every bind because a recycled row would otherwise still
        // open the service of the position it showed before.
        holder.Btn_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, CpServiceDetails.class);
                i.putExtra("id", servicess_id.get(position));
                i.putExtra("name", servicess_name.get(position));
                i.putExtra("img", servicess_img.get(position));
                i.putExtra("desc", servicess_desc.get(position));
                activity.startActivity(i);
            }
        });
        holder.Btn_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, CPGenerateRequest.class);
                i.putExtra("id", servicess_id.get(position));
                i.putExtra("name", servicess_name.get(position));
                activity.startActivity(i);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views, looked up once per inflated row.
     */
    public class ViewHolder {
        TextView name;
        LinearLayout lay1;
        ImageView img;
        Button Btn_detail;
        Button Btn_request;

        public ViewHolder(View v) {
            name = (TextView) v.findViewById(R.id.name);
            img = (ImageView) v.findViewById(R.id.img);
            lay1 = (LinearLayout) v.findViewById(R.id.lay1);
            Btn_detail = (Button) v.findViewById(R.id.Btn_detail);
            Btn_request = (Button) v.findViewById(R.id.Btn_request);
        }
    }

}
