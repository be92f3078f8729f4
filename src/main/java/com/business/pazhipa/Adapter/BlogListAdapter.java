/*
 * Lists blog posts, each with a name, date, description and image, and marks each row as read or
 * unread. The read state comes from a local database lookup, where BlogData_Result returning "-1"
 * means the blog id has no stored record. Tapping "read more" stores a record for an unread post,
 * then opens BlogDetails with the row's fields and finishes the current screen. The parallel lists
 * are indexed by row position, and getCount uses only Blog_Id.
 */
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
import com.business.pazhipa.BlogDetails;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.R;

import java.util.ArrayList;

public class BlogListAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    Activity activity;
    SQLiteAdapter dbhelper;
    /**
     * Parallel lists indexed by row position; each must be at least as long as Blog_Id.
     */
    ArrayList<String> Blog_Id = new ArrayList<String>();
    ArrayList<String> Blog_Name = new ArrayList<String>();
    ArrayList<String> Blog_Date = new ArrayList<String>();
    ArrayList<String> Blog_Desc = new ArrayList<String>();
    ArrayList<String> Blog_Image = new ArrayList<String>();
    ArrayList<String> Blog_SubCAt = new ArrayList<String>();
    ArrayList<String> ReadList = new ArrayList<String>();
    /**
     * Result holds the most recent database lookup and is shared by getView and the click
     * listener.
     */
    String Result,ID,flag="0";

    /**
     * Keeps references to the caller's lists rather than copying them.
     */
    public BlogListAdapter(Activity context, ArrayList<String> Blog_Id
            , ArrayList<String> Blog_Name, ArrayList<String> Blog_Date,
                           ArrayList<String> Blog_Desc, ArrayList<String> Blog_Image, ArrayList<String> Blog_SubCAt, ArrayList<String> ReadList)
    {
        activity = context;
        this.Blog_Id = Blog_Id;
        this.Blog_Name = Blog_Name;
        this.Blog_Date= Blog_Date;
        this.Blog_Desc = Blog_Desc;
        this.Blog_Image = Blog_Image;
        this.Blog_SubCAt = Blog_SubCAt;
        this.ReadList = ReadList;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount()
    {
        // Row count comes from Blog_Id alone.
        return Blog_Id.size();
    }
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh database helper is created for each render, and this row's click listener keeps
        // using it.
        dbhelper = new SQLiteAdapter(activity);
        ViewHolder viewHolder;

        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.bloglistitem, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.Txt_name.setText(Blog_Name.get(position));
        viewHolder.Txt_date.setText(Blog_Date.get(position));
        viewHolder.Txt_descr.setText(Blog_Desc.get(position));

        Glide.with(activity)
                .load(Blog_Image.get(position))
                .into(viewHolder.Img1);

        System.out.println("##ReadStatus=="+ReadList.get(position));


        // Looks up the read record for this row's blog id on every bind, so recycled rows always
        // show their own state.
        dbhelper.openToWrite();
        Result = dbhelper.BlogData_Result(Blog_Id.get(position));
        System.out.println("#####Total====" + Result);
        dbhelper.close();


        // Any result other than "-1" counts as read and shows the read icon; "-1" shows the unread
        // icon.
        if (!Result.equals("-1"))
        {
            viewHolder.ReadImg.setVisibility(View.VISIBLE);
            viewHolder.UnReadImg.setVisibility(View.GONE);

        }
        else{
            viewHolder.ReadImg.setVisibility(View.GONE);
            viewHolder.UnReadImg.setVisibility(View.VISIBLE);
        }

        viewHolder.Txt_readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queries again at click time instead of reusing Result, because Result may have
                // been overwritten by rendering another row.
                dbhelper.openToWrite();
                Result = dbhelper.BlogData_Result(Blog_Id.get(position));
                System.out.println("#####Total====" + Result);
                dbhelper.close();

                // Inserts only when no record exists, so opening the same post twice does not
                // store a second record.
                if (Result.equals("-1"))
                {
                    String ID = Blog_Id.get(position);
                    System.out.println("##BlogID=" + ID);
                    String NAME = Blog_Name.get(position);
                    System.out.println("##BlogNAME=" + NAME);

                    dbhelper.openToRead();
                    dbhelper.openToWrite();

                    dbhelper.insertBlog(ID, NAME);
                    dbhelper.close();
                }
                // Passes the row's fields to the detail screen under fixed keys, then finishes
                // this screen.
                Intent i = new Intent(activity, BlogDetails.class);
                i.putExtra("ID", Blog_Id.get(position));
                i.putExtra("NAME", Blog_Name.get(position));
                i.putExtra("DATE", Blog_Date.get(position));
                i.putExtra("DESC", Blog_Desc.get(position));
                i.putExtra("IMAGE", Blog_Image.get(position));
                activity.startActivity(i);
                activity.finish();
            }
        });

        return convertView;
    }



    /**
     * Caches the row's child views, including both read-state icons, whose visibility getView
     * switches.
     */
    public class ViewHolder {
        TextView Txt_descr;
        ImageView Img1;
        TextView Txt_date;
        TextView Txt_name;
        LinearLayout BlogLay;
        TextView Txt_readmore;
        ImageView ReadImg,UnReadImg;

        public ViewHolder(View v) {
            Txt_descr = (TextView) v.findViewById(R.id.Txt_descr);
            Img1 = (ImageView) v.findViewById(R.id.Img1);
            Txt_date = (TextView) v.findViewById(R.id.Txt_date);
            Txt_name = (TextView) v.findViewById(R.id.Txt_name);
            BlogLay =(LinearLayout)v.findViewById(R.id.BlogLay);
            Txt_readmore =(TextView) v.findViewById(R.id.Txt_readmore);
            ReadImg =(ImageView) v.findViewById(R.id.ReadImg);
            UnReadImg =(ImageView) v.findViewById(R.id.UnReadImg);
        }
    }

}
