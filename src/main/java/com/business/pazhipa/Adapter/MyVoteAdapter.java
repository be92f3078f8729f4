/*
 * Binds each vote entry from parallel string lists to a myvotelist row. Each row shows the entry's
 * name, a caption joining AW_Name and A_Date, and an image loaded with Glide. The row count comes
 * from A_Id, so A_Name, AW_Name, A_Date and A_Image must each hold at least that many entries.
 * Rows are recycled through a ViewHolder kept in each row's tag.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.pazhipa.R;

import java.util.ArrayList;

public class MyVoteAdapter extends BaseAdapter {

    ArrayList<String> A_Id=new ArrayList<>();
    ArrayList<String> A_Name=new ArrayList<>();
    ArrayList<String> A_Image=new ArrayList<>();
    ArrayList<String> A_Date=new ArrayList<>();
    ArrayList<String> AW_Name=new ArrayList<>();
    ArrayList<String> A_SubCat=new ArrayList<>();
    Activity activity;
    private LayoutInflater inflater;

    public MyVoteAdapter(Activity activity, ArrayList<String> a_Id, ArrayList<String> a_Name, ArrayList<String> a_Image, ArrayList<String> a_Date, ArrayList<String> AW_Name, ArrayList<String> a_SubCat) {
        this.activity = activity;
        A_Id = a_Id;
        A_Name = a_Name;
        A_Image = a_Image;
        A_Date = a_Date;
        this.AW_Name = AW_Name;
        A_SubCat = a_SubCat;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return A_Id.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the entry's data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A freshly inflated row gets a new holder stored as its tag, and a recycled row reuses
        // that holder, so findViewById runs only once per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myvotelist, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.Txt_title.setText(A_Name.get(position));
        // The two values are joined with a comma and a space, so "Gold" and "Final" show as "Gold,
        // Final".
        viewHolder.Txt_awardname.setText(AW_Name.get(position)+", "+A_Date.get(position));

        // Glide replaces any load still pending on the recycled ImageView, so the row shows this
        // position's image.
        Glide.with(activity)
                .load(A_Image.get(position))
                .into(viewHolder.Image);

        return convertView;
    }

    public class ViewHolder{

        ImageView Image;
        TextView Txt_title;
        TextView Txt_awardname;
        LinearLayout AwardLay;
        public ViewHolder(View view)
        {
            Txt_title=(TextView)view.findViewById(R.id.Txt_title);
            AwardLay=(LinearLayout)view.findViewById(R.id.AwardLay);
            Txt_awardname=(TextView)view.findViewById(R.id.Txt_awardname);

            Image=(ImageView)view.findViewById(R.id.Image);

        }
    }
}
