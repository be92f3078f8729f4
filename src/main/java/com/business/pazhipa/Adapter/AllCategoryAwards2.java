/*
 * Works the same way as the channel-partner list adapter, over parallel lists of service ids,
 * names, image URLs and descriptions. The row's detail button opens VendorServiceDetails with all
 * four values, and its request button opens VendorGenerateRequest with only the id and name. The
 * row's name text and Glide-loaded image come from the same position, and the count follows the id
 * list.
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
import com.business.pazhipa.R;
import com.business.pazhipa.VendorGenerateRequest;
import com.business.pazhipa.VendorServiceDetails;

import java.util.ArrayList;

public class AllCategoryAwards2 extends BaseAdapter {

    /**
     * Parallel lists: entry i of each belongs to the same service. The constructor swaps in the
     * caller's own lists, so these defaults are never filled.
     */
    ArrayList<String> servicess_id = new ArrayList<>();
    ArrayList<String> servicess_name = new ArrayList<>();
    ArrayList<String> servicess_img = new ArrayList<>();
    ArrayList<String> servicess_desc = new ArrayList<>();

    Activity activity;
    private LayoutInflater layoutInflater;

    public AllCategoryAwards2(Activity act, ArrayList<String> id, ArrayList<String> name, ArrayList<String> img, ArrayList<String> desc) {
        this.activity = act;
        this.servicess_id = id;
        this.servicess_name = name;
        this.servicess_img = img;
        this.servicess_desc = desc;
        // The inflater is obtained once from the activity and shared by all rows.
        layoutInflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // Only the id list's size is used; the other three lists must be at least this long or
        // binding a row fails with IndexOutOfBoundsException.
        return servicess_id.size();
    }

    @Override
    public Object getItem(int position) {
        // The position is returned in place of a data object; item data lives in the lists, not
        // here.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no recycled view, a new row is inflated and its holder is stored as the tag;
        // otherwise the tag's holder is reused.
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
        // Listeners are rebound on each call, and they capture the final position, so a reused row
        // opens the right service.
        holder.Btn_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, VendorServiceDetails.class);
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
                // The request screen receives only the id and name, not the image or description.
                Intent i = new Intent(activity, VendorGenerateRequest.class);
                i.putExtra("id", servicess_id.get(position));
                i.putExtra("name", servicess_name.get(position));
                activity.startActivity(i);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views so lookups happen once per inflated row rather than on every bind.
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
