/*
 * Adapter for a ListView that shows award winners, each row with a photo, name, category, award
 * name and rank. The caller passes parallel lists, and row i reads index i from each list. The row
 * count comes from the id list, so every other list must be at least that long.
 */
package com.business.pazhipa;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AwardWinnerListAdapter extends BaseAdapter {
    Activity activity;
    private LayoutInflater inflater;
    ArrayList<String>  A_Id = new ArrayList<String>();
    ArrayList<String>  A_Name = new ArrayList<String>();
    ArrayList<String>  A_Image = new ArrayList<String>();
    ArrayList<String>  A_votes = new ArrayList<String>();
    ArrayList<String>  A_category = new ArrayList<String>();
    ArrayList<String>  A_AwardName = new ArrayList<String>();
    ArrayList<String>  A_AwardRank = new ArrayList<String>();

    /**
     * The constructor keeps the caller's list objects, not copies, so later changes to them show
     * up when the list view next redraws.
     */
    public AwardWinnerListAdapter(Activity activity, ArrayList<String> id, ArrayList<String> name, ArrayList<String> image, ArrayList<String> vote,ArrayList<String> Category,ArrayList<String> AwardName,ArrayList<String> AwardRank) {
        this.activity = activity;
        this.A_Id = id;
        this.A_Name = name;
        this.A_Image = image;
        this.A_votes = vote;
        this.A_category = Category;
        this.A_AwardName = AwardName;
        this.A_AwardRank = AwardRank;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return A_Id.size();
    }

    @Override
    public Object getItem(int location) {
        return location;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Recycled rows reuse the ViewHolder stored in their tag, which avoids a findViewById
        // lookup on every bind. Only newly inflated rows look their views up.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.awardwinners, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }



        viewHolder.Txt_title.setText(A_Name.get(position));
        viewHolder.TxtAwardCategory.setText(A_category.get(position));
        viewHolder.TxtAwardName.setText(A_AwardName.get(position));
        // Glide loads the image URL at this position into the circular image view.
        Glide.with(activity).load(A_Image.get(position)).into(viewHolder.Img1);
        viewHolder.TxtRank.setText(A_AwardRank.get(position));


        return convertView;
    }

    /**
     * Caches the five row views that getView binds on each call.
     */
    public class ViewHolder {
        TextView Txt_title,TxtAwardName,TxtAwardCategory,TxtRank;
        CircleImageView Img1;
        public ViewHolder(View v) {
            Txt_title = (TextView) v.findViewById(R.id.Txt_title);
            TxtAwardName = (TextView) v.findViewById(R.id.TxtAwardName);
            TxtAwardCategory = (TextView) v.findViewById(R.id.TxtAwardCategory);
            Img1 = (CircleImageView) v.findViewById(R.id.Img1);
            TxtRank = (TextView) v.findViewById(R.id.TxtRank);

        }
    }

}
