/*
 * Binds award event rows for a ListView from seven parallel lists indexed by the same position,
 * with getCount taken from EventId. getView reuses recycled rows through a ViewHolder tag and
 * shows the name, date, time, address and a Glide-loaded image. The details button opens
 * AwardEventDetails with every field, including the details text that the row itself does not
 * show. Unlike the article and award adapters, it leaves the current activity running, so Back
 * returns to the list.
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
import com.business.pazhipa.AwardEventDetails;
import com.business.pazhipa.R;

import java.util.ArrayList;

public class AwardEventADapter extends BaseAdapter{
    ArrayList<String> EventId = new ArrayList<String>();
    ArrayList<String> EventName = new ArrayList<String>();
    ArrayList<String> EventDate = new ArrayList<String>();
    ArrayList<String> EventTime = new ArrayList<String>();
    ArrayList<String> EventAddress = new ArrayList<String>();
    ArrayList<String> EventDetails = new ArrayList<String>();
    ArrayList<String> EventImage = new ArrayList<String>();

    LayoutInflater layoutInflater;
    Activity activity;

    /**
     * Stores the given lists by reference; each must hold at least as many entries as EventId, or
     * getView reads past the end of a shorter list.
     */
    public AwardEventADapter(Activity context,ArrayList<String> EventId, ArrayList<String> EventName,
                             ArrayList<String> EventDate, ArrayList<String> EventTime, ArrayList<String> EventAddress
            , ArrayList<String> EventDetails, ArrayList<String> EventImage)
    {
        activity=context;
        this.EventId=EventId;
        this.EventName=EventName;
        this.EventDate=EventDate;
        this.EventTime=EventTime;
        this.EventAddress=EventAddress;
        this.EventDetails=EventDetails;
        this.EventImage=EventImage;
        layoutInflater= (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return EventId.size();
    }

    /**
     * Returns the position, not an event; data is read from the lists by index.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;

        // Inflates a row only when there is no recycled view to reuse, and tags it with its holder
        // for later binds.
        if(view==null){
            view=layoutInflater.inflate(R.layout.awardeventlistitems, null);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) view.getTag();
        }

        viewHolder.Txteventname.setText(EventName.get(position));
        viewHolder.Txtdate.setText(EventDate.get(position));
        viewHolder.Txttime.setText(EventTime.get(position));
        viewHolder.Txtaddress.setText(EventAddress.get(position));
        Glide.with(activity).load(EventImage.get(position)).into(viewHolder.Imgevent);

        // Re-registered on every bind so that a recycled row's button sends the fields for its
        // current position.
        viewHolder.BtnDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(activity, AwardEventDetails.class);

                // The extra keys are capitalised words such as Id and Name, and AwardEventDetails
                // must read the same keys.
                i.putExtra("Id", EventId.get(position));
                i.putExtra("Name",EventName.get(position));
                i.putExtra("Date",EventDate.get(position));
                i.putExtra("Time",EventTime.get(position));
                i.putExtra("Image",EventImage.get(position));
                i.putExtra("Address",EventAddress.get(position));
                i.putExtra("Details",EventDetails.get(position));


                activity.startActivity(i);

            }
        });

        return view;
    }


    /**
     * Holds the row's text views, image and details button, looked up once per inflated view.
     */
    public class ViewHolder {
        TextView Txteventname,Txtdate,Txttime,Txtaddress;
        Button BtnDetails;
        ImageView Imgevent;

        public ViewHolder(View view) {
            Txteventname = (TextView) view.findViewById(R.id.Txteventname);
            Txtdate = (TextView) view.findViewById(R.id.Txtdate);
            Txttime = (TextView) view.findViewById(R.id.Txttime);
            Txtaddress = (TextView) view.findViewById(R.id.Txtaddress);
            BtnDetails= (Button) view.findViewById(R.id.BtnDetails);
            Imgevent= (ImageView) view.findViewById(R.id.Imgevent);
        }
    }
}
