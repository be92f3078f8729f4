/*
 * Lists services, each row showing a name and an image from four parallel string lists indexed by
 * position, with the row count set by servicess_id. Rows are recycled through a ViewHolder kept in
 * the view tag. Each row has two buttons. The detail button opens ServiceDetails with the id,
 * name, image and description. The request button opens GenerateRequest with only the id and name.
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
import com.business.pazhipa.GenerateRequest;
import com.business.pazhipa.R;
import com.business.pazhipa.ServiceDetails;

import java.util.ArrayList;

public class AllCategoryAwards extends BaseAdapter {
    ArrayList<String> servicess_id = new ArrayList<>();
    ArrayList<String> servicess_name = new ArrayList<>();
    ArrayList<String> servicess_img = new ArrayList<>();
    ArrayList<String> servicess_desc = new ArrayList<>();
    Activity activity;
    private LayoutInflater layoutInflater;
    public AllCategoryAwards(Activity activity, ArrayList<String> servicess_id1, ArrayList<String> servicess_name1, ArrayList<String> servicess_img1, ArrayList<String> servicess_desc1) {
        this.activity=activity;
        servicess_id=servicess_id1;
        servicess_name=servicess_name1;
        servicess_img=servicess_img1;
        servicess_desc=servicess_desc1;
        layoutInflater=(LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The name, image and description lists must have at least as many entries as
        // servicess_id, or getView throws IndexOutOfBoundsException.
        return servicess_id.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the service data, so callers must index the lists
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if(convertView==null){
            // The row is inflated without a parent, so the row layout's root parameters are not
            // applied. The holder is stored in the tag so recycled rows skip the view lookups.
            convertView=layoutInflater.inflate(R.layout.viewalllistitem,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        viewHolder.name.setText(servicess_name.get(position));
        Glide.with(activity).load(servicess_img.get(position)).into(viewHolder.img);
        // Both button listeners are replaced on every bind and capture the final position, so a
        // recycled row acts on the service it now shows rather than an earlier one.
        viewHolder.Btn_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(activity,ServiceDetails.class);
                i.putExtra("id",servicess_id.get(position));
                i.putExtra("name",servicess_name.get(position));
                i.putExtra("img",servicess_img.get(position));
                i.putExtra("desc",servicess_desc.get(position));
                activity.startActivity(i);
            }
        });
        viewHolder.Btn_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(activity,GenerateRequest.class);
                i.putExtra("id",servicess_id.get(position));
                i.putExtra("name",servicess_name.get(position));
                activity.startActivity(i);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        TextView name;
        ImageView img;
        LinearLayout lay1;
        Button Btn_detail,Btn_request;
        public ViewHolder(View item) {
            name = (TextView) item.findViewById(R.id.name);
            img = (ImageView) item.findViewById(R.id.img);
            lay1 = (LinearLayout) item.findViewById(R.id.lay1);
            Btn_detail = (Button) item.findViewById(R.id.Btn_detail);
            Btn_request = (Button) item.findViewById(R.id.Btn_request);


        }
    }
}
