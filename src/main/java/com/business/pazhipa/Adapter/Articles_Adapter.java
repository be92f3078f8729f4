/*
 * Binds article rows for a ListView from five parallel string lists that share one index: id,
 * heading, description, image and date. getCount uses the id list, so the other lists must be at
 * least as long. getView recycles row views through a ViewHolder kept in the view's tag, then
 * fills the texts and the Glide image for the position. Tapping read more opens Articles_Details
 * with all five values and closes the current activity.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.pazhipa.Articles_Details;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.R;

import java.util.ArrayList;

public class Articles_Adapter extends BaseAdapter {
    Activity activity;

    ArrayList<String> Articles_Id_List = new ArrayList<String>();
    ArrayList<String> Articles_Heading_List = new ArrayList<String>();
    ArrayList<String> Articles_Description_List= new ArrayList<String>();
    ArrayList<String> Articles_Image_List = new ArrayList<String>();
    ArrayList<String> Articles_Date_List = new ArrayList<String>();

    private LayoutInflater inflater;
    SQLiteAdapter dbhelper;
    String ID,Result;
     /**
      * Keeps the caller's list references rather than copies, so later changes to those lists show
      * up after notifyDataSetChanged.
      */
     public Articles_Adapter(Activity context, ArrayList<String> Articles_Id_List, ArrayList<String> Articles_Heading_List, ArrayList<String> Articles_Description_List, ArrayList<String> Articles_Image_List,ArrayList<String> Articles_Date_List) {
        this.activity = context;
        this.Articles_Id_List=Articles_Id_List;
        this.Articles_Heading_List=Articles_Heading_List;
        this.Articles_Description_List=Articles_Description_List;
        this.Articles_Image_List=Articles_Image_List;
        this.Articles_Date_List=Articles_Date_List;
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return Articles_Id_List.size();
    }

    /**
     * Returns the position itself, not an article; callers look up values in the lists by that
     * index.
     */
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
        final ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered, and its holder saves
        // repeated findViewById lookups on later binds.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.articles, null);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.Txt_Heading.setText(Articles_Heading_List.get(position));
        viewHolder.Txt_date.setText(Articles_Date_List.get(position));
        viewHolder.Txt_Description.setText(Articles_Description_List.get(position));
        Glide.with(activity).load(Articles_Image_List.get(position)).into(viewHolder.Img_News);

        // The listener is set again on every bind so that a recycled row opens the article at its
        // current position, not the one it first showed.
        viewHolder.Txt_readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, Articles_Details.class);
                i.putExtra("ID", Articles_Id_List.get(position));
                i.putExtra("NAME",Articles_Heading_List.get(position));
                i.putExtra("DATE",Articles_Date_List.get(position));
                i.putExtra("DESC",Articles_Description_List.get(position));
                i.putExtra("IMAGE",Articles_Image_List.get(position));
                activity.startActivity(i);
                // The list activity finishes after launching the details screen, so Back does not
                // return to it.
                activity.finish();
            }
        });

        return convertView;
    }

    /**
     * Caches the child views of one articles row layout and is created once for each inflated
     * view.
     */
    public class ViewHolder {
        TextView Txt_Heading;
        ImageView Img_News;
        TextView Txt_date,Txt_readmore;
       TextView Txt_Description;
        LinearLayout Lay;

        public ViewHolder(View view) {
            Txt_Heading = (TextView) view.findViewById(R.id.Txt_Heading);
            Img_News = (ImageView) view.findViewById(R.id.Img_News);
            Txt_date = (TextView) view.findViewById(R.id.Txt_date);
            Txt_Description = (TextView) view.findViewById(R.id.Txt_Description);
            Lay = (LinearLayout) view.findViewById(R.id.Lay);
            Txt_readmore = (TextView) view.findViewById(R.id.Txt_readmore);
        }
    }
}
