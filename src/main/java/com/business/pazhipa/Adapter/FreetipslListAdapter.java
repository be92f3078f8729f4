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
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.FreeTipsDetails;
import com.business.pazhipa.R;

import java.util.ArrayList;

/**
 * Lists free tips. A row's read icon comes from the local SQLite table. "Read more" records the
 * tip as read and opens its details.
 */
public class FreetipslListAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<String> Blog_Id = new ArrayList<>();
    ArrayList<String> Blog_Name = new ArrayList<>();
    ArrayList<String> Blog_Date = new ArrayList<>();
    ArrayList<String> Blog_Desc = new ArrayList<>();
    ArrayList<String> Blog_Image = new ArrayList<>();
    ArrayList<String> Blog_SubCAt = new ArrayList<>();
    ArrayList<String> ReadList = new ArrayList<>();
    String ID,Result;
    SQLiteAdapter dbhelper;
    private LayoutInflater inflater;

    /**
     * The Blog_ lists are parallel by position, and Blog_Id sets the count.
     */
    public FreetipslListAdapter(Activity a, ArrayList<String> Blog_Id, ArrayList<String> Blog_Name,
                                ArrayList<String> Blog_Date, ArrayList<String> Blog_Desc, ArrayList<String> Blog_Image,
                                ArrayList<String> Blog_SubCAt, ArrayList<String> ReadList) {
        activity = a;
        this.Blog_Id = Blog_Id;
        this.Blog_Name = Blog_Name;
        this.Blog_Date = Blog_Date;
        this.Blog_Desc = Blog_Desc;
        this.Blog_Image = Blog_Image;
        this.Blog_SubCAt = Blog_SubCAt;
        this.ReadList = ReadList;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return Blog_Id.size();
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.freetipslistitems, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();


        viewHolder.Txt_name.setText(Blog_Name.get(position));
        viewHolder.Txt_date.setText(Blog_Date.get(position));
        viewHolder.Txt_descr.setText(Blog_Desc.get(position));
        // Glide replaces any earlier request on a recycled ImageView, so the row shows this
        // position's image.
        Glide.with(activity).load(Blog_Image.get(position)).into(viewHolder.Img1);

        System.out.println("##ReadStatus==" + ReadList.get(position));

        // "-1" means the tip has not been stored as read yet
        dbhelper = new SQLiteAdapter(activity);
        // A new helper is made on every bind and kept in the field, so the click listener uses
        // whichever helper was made last.
        dbhelper.openToWrite();
        Result = dbhelper.FreetipsData_Result(Blog_Id.get(position));
        System.out.println("#####Total===="+Result);
        dbhelper.close();

        // Any result other than "-1" counts as read, so Result must not be null.
        if (!Result.equals("-1")) {
            viewHolder.ReadImg.setVisibility(View.VISIBLE);
            viewHolder.UnReadImg.setVisibility(View.GONE);
        } else {
            viewHolder.ReadImg.setVisibility(View.GONE);
            viewHolder.UnReadImg.setVisibility(View.VISIBLE);
        }


        viewHolder.Txt_readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked again at click time because the row may have been bound before the tip
                // was stored. This prevents a second insert for the same id.
                dbhelper.openToWrite();
                Result = dbhelper.FreetipsData_Result(Blog_Id.get(position));
                System.out.println("#####Total===="+Result);
                dbhelper.close();

                if (Result.equals("-1"))
                {
                    // This local ID hides the field of the same name.
                    String ID = Blog_Id.get(position);
                    System.out.println("##BlogID=" + ID);
                    String NAME = Blog_Name.get(position);
                    System.out.println("##BlogNAME=" + NAME);

                    dbhelper.openToRead();
                    dbhelper.openToWrite();
                    dbhelper.insertFreeTips(ID,NAME);
                    dbhelper.close();
                }

                // Any renamed extra key must be renamed wherever these extras are read.
                Intent i = new Intent(activity, FreeTipsDetails.class);
                i.putExtra("ID", Blog_Id.get(position));
                i.putExtra("NAME", Blog_Name.get(position));
                i.putExtra("DATE", Blog_Date.get(position));
                i.putExtra("DESC", Blog_Desc.get(position));
                i.putExtra("IMAGE", Blog_Image.get(position));
                activity.startActivity(i);
                // Finishing this screen means Back from the details does not return to this list
                // instance. Read icons refresh only when the list is rebuilt.
                activity.finish();
            }
        });

        return convertView;
    }

    public class ViewHolder {
        TextView Txt_descr, Txt_date, Txt_name,Txt_readmore;
        ImageView Img1,ReadImg,UnReadImg;
        LinearLayout Lay;

        public ViewHolder(View v) {
            Txt_descr = (TextView) v.findViewById(R.id.Txt_descr);
            Img1 = (ImageView) v.findViewById(R.id.Img1);
            Txt_date = (TextView) v.findViewById(R.id.Txt_date);
            Txt_name = (TextView) v.findViewById(R.id.Txt_name);
            Lay = (LinearLayout) v.findViewById(R.id.Lay);
            Txt_readmore = (TextView) v.findViewById(R.id.Txt_readmore);
            ReadImg = (ImageView) v.findViewById(R.id.ReadImg);
            UnReadImg = (ImageView) v.findViewById(R.id.UnReadImg);
        }
    }



}
