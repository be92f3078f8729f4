/*
 * Lists channel videos with a title and thumbnail, and marks each one read or unread by asking
 * SQLiteAdapter whether its id is recorded. A ChannelVideo_Result of "-1" is treated as unwatched,
 * and any other value as watched. Tapping the thumbnail records the video if it is not recorded
 * yet, starts VideoPlayerActivity with its URL, and finishes the hosting activity. dbhelper and
 * Result are shared fields that are reassigned on every bind and every click.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.R;
import com.business.pazhipa.VideoPlayerActivity;

import java.util.ArrayList;

public class ChannelVideoAdapter extends BaseAdapter {

    Activity activity;
    /**
     * Parallel lists read by position. V_ID sets the row count, and V_Title, V_THumb and V_URL
     * must be at least as long.
     */
    ArrayList<String> V_ID = new ArrayList<>();
    ArrayList<String> V_Title = new ArrayList<>();
    ArrayList<String> V_THumb = new ArrayList<>();
    ArrayList<String> V_URL = new ArrayList<>();
    ArrayList<String> V_SubCat = new ArrayList<>();
    ArrayList<String> ReadList = new ArrayList<>();
    ArrayList<String> V_STATUS = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * These fields are shared by all rows. Each getView replaces dbhelper and Result, so a click
     * handler uses the helper from the most recent bind and queries Result again before reading
     * it.
     */
    String Result, ID;
    SQLiteAdapter dbhelper;

    public ChannelVideoAdapter(Activity context, ArrayList<String> V_ID, ArrayList<String> V_Title, ArrayList<String> V_THumb,
                                  ArrayList<String> V_URL, ArrayList<String> V_SubCat, ArrayList<String> ReadList, ArrayList<String> V_STATUS) {
        activity = context;
        this.V_ID = V_ID;
        this.V_Title = V_Title;
        this.V_THumb = V_THumb;
        this.V_URL = V_URL;
        this.V_STATUS = V_STATUS;
        this.V_SubCat = V_SubCat;
        this.ReadList = ReadList;
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() { return V_ID.size(); }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolderItem viewHolder;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.videoitems1, null);
            viewHolder = new ViewHolderItem(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        viewHolder.title.setText(V_Title.get(position));
        Glide.with(activity).load(V_THumb.get(position)).into(viewHolder.img);

        // The database is opened and closed around one lookup per bind, so no connection stays
        // open between rows.
        dbhelper = new SQLiteAdapter(activity);
        dbhelper.openToWrite();
        Result = dbhelper.ChannelVideo_Result(V_ID.get(position));
        System.out.println("#####V_Url====" + V_URL.get(position));
        dbhelper.close();

        // Both icons get their visibility set on every bind, because a recycled row may still show
        // the opposite state.
        if (!Result.equals("-1")) {
            viewHolder.ReadImg.setVisibility(View.VISIBLE);
            viewHolder.UnReadImg.setVisibility(View.GONE);
        } else {
            viewHolder.ReadImg.setVisibility(View.GONE);
            viewHolder.UnReadImg.setVisibility(View.VISIBLE);
        }

        viewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queries again instead of trusting the Result from bind time, which may belong to
                // another row by now.
                dbhelper.openToWrite();
                Result = dbhelper.ChannelVideo_Result(V_ID.get(position));
                System.out.println("#####Total====" + Result);
                dbhelper.close();

                // Mark the video as watched the first time it is opened
                if (Result.equals("-1")) {
                    String ID = V_ID.get(position);
                    System.out.println("##BlogID=" + ID);
                    String NAME = V_Title.get(position);
                    System.out.println("##BlogNAME=" + NAME);
                    dbhelper.openToRead();
                    dbhelper.openToWrite();
                    dbhelper.insertChannelVideo(ID, NAME);
                    dbhelper.close();
                }

                // The player gets only the URL, under the Video key. finish() then removes this
                // activity from the back stack after the launch.
                Intent i = new Intent(activity, VideoPlayerActivity.class);
                i.putExtra("Video", V_URL.get(position));
                System.out.println("##Video1==" + V_URL.get(position));
                activity.startActivity(i);
                activity.finish();
            }
        });
        return convertView;
    }

    static class ViewHolderItem {
        ImageView img, ReadImg, UnReadImg;
        TextView title;

        public ViewHolderItem(View view) {
            img = (ImageView) view.findViewById(R.id.img);
            title = (TextView) view.findViewById(R.id.title);
            ReadImg = (ImageView) view.findViewById(R.id.ReadImg);
            UnReadImg = (ImageView) view.findViewById(R.id.UnReadImg);
        }
    }
}
