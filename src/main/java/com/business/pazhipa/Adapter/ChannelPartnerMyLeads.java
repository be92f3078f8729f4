/*
 * Shows a channel partner's leads as list rows built from ten parallel string lists read by
 * position. getView binds the earned amount, customer name, service name and status. It also
 * colors the status by its value, reverses the order of the dash-separated service date, and loads
 * the service image with Glide. The detail and remark buttons both start
 * ChannelPartnerMyleadDetails with the same eight extras for the row. Earn_ammount and
 * BookingCustName are not among those extras.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.pazhipa.ChannelPartnerMyleadDetails;
import com.business.pazhipa.R;

import java.util.ArrayList;

public class ChannelPartnerMyLeads extends BaseAdapter {


    Activity activity;

    /**
     * Parallel lists. BookingId sets the row count, and every other list must be at least as long
     * or get(position) throws.
     */
    ArrayList<String> BookingId = new ArrayList<>();
    ArrayList<String> Bookingservicename = new ArrayList<>();
    ArrayList<String> Bookingstatus = new ArrayList<>();
    ArrayList<String> Bookingdetail = new ArrayList<>();
    ArrayList<String> BookingserviceImage = new ArrayList<>();
    ArrayList<String> BookingserviceDate = new ArrayList<>();
    ArrayList<String> BookingCustName = new ArrayList<>();
    ArrayList<String> team_remark = new ArrayList<>();
    ArrayList<String> CustomerName = new ArrayList<>();
    ArrayList<String> Earn_ammount = new ArrayList<>();
    private LayoutInflater layoutInflater;


    public ChannelPartnerMyLeads(Activity context, ArrayList<String> BookingId,
                                 ArrayList<String> Bookingservicename, ArrayList<String> Bookingstatus,
                                 ArrayList<String> Bookingdetail, ArrayList<String> BookingserviceImage,
                                 ArrayList<String> BookingserviceDate, ArrayList<String> BookingCustName,
                                 ArrayList<String> team_remark, ArrayList<String> CustomerName,
                                 ArrayList<String> Earn_ammount) {

        activity = context;

        this.BookingId = BookingId;
        this.Bookingservicename = Bookingservicename;
        this.Bookingstatus = Bookingstatus;
        this.Bookingdetail = Bookingdetail;
        this.BookingserviceImage = BookingserviceImage;
        this.BookingserviceDate = BookingserviceDate;
        this.BookingCustName = BookingCustName;
        this.team_remark = team_remark;
        this.CustomerName = CustomerName;
        this.Earn_ammount = Earn_ammount;
        layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count depends only on BookingId.
        return BookingId.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * The holder is filled field by field on first inflation. Btn_status is looked up as a
     * TextView from the Btn_status1 id.
     */
    static class ViewHolderItem {

        TextView Txt_Name;
        TextView Btn_status;
        Button Btn_detail;
        Button Btn_remark;
        ImageView Img;
        TextView Txt_date;
        TextView Txt_Custname;
        TextView earn_amt;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolderItem viewHolder;

        // Only a fresh inflation runs the lookups, and reused rows read the holder back from the
        // tag. When a row is reused, vi is still convertView, so that same object is returned.
        if (convertView == null) {
            vi = layoutInflater.inflate(R.layout.cpmylead, null);
            viewHolder = new ViewHolderItem();

            viewHolder.Txt_Name = (TextView) vi.findViewById(R.id.Txt_Name);

            viewHolder.Btn_status = (TextView) vi.findViewById(R.id.Btn_status1);

            viewHolder.Btn_detail = (Button) vi.findViewById(R.id.Btn_detail);
            viewHolder.Img = (ImageView) vi.findViewById(R.id.Img);
            viewHolder.Txt_date = (TextView) vi.findViewById(R.id.Txt_date);
            viewHolder.Txt_Custname = (TextView) vi.findViewById(R.id.Txt_Custname);
            viewHolder.Btn_remark = (Button) vi.findViewById(R.id.Btn_remark);
            viewHolder.earn_amt = (TextView) vi.findViewById(R.id.earn_amt);
            vi.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        viewHolder.earn_amt.setText(Earn_ammount.get(position));
        viewHolder.Txt_Custname.setText(CustomerName.get(position));
        viewHolder.Txt_Name.setText(Bookingservicename.get(position));
        viewHolder.Btn_status.setText(Bookingstatus.get(position));
        // The match is exact and case-sensitive. Pending and Closed each get their own color, and
        // any other text, lowercase variants included, gets the third color. A null status throws
        // NullPointerException. The color is set on every bind, so a reused row never keeps the
        // previous row's color.
        if (Bookingstatus.get(position).equals("Pending")) {
            viewHolder.Btn_status.setTextColor(Color.parseColor("#d90202"));
        } else if (Bookingstatus.get(position).equals("Closed")) {
            viewHolder.Btn_status.setTextColor(Color.parseColor("#70cc00"));
        } else {
            viewHolder.Btn_status.setTextColor(Color.parseColor("#FFD700"));
        }

        // Expects at least two dashes. With fewer, part[1] or part[2] throws
        // ArrayIndexOutOfBoundsException. For example, a-b-c splits into a, b and c and is shown
        // as Date: c-b-a. Any parts after the third are dropped.
        String[] part = BookingserviceDate.get(position).split("-");
        String part4 = part[0];
        String part3 = part[1];
        String part5 = part[2];

        String date1 = part5 + "-" + part3 + "-" + part4;
        viewHolder.Txt_date.setText("Date: " + date1);

        // thumbnail(0.5f) first shows a version at half resolution, crossFade animates the swap to
        // the full image, and DiskCacheStrategy.ALL caches both the source and the resized image
        // on disk.
        Glide.with(activity).load(BookingserviceImage.get( position))
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.Img);


        // The extra holds the stored date string as it is, not the reordered form shown in the
        // row.
        viewHolder.Btn_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, ChannelPartnerMyleadDetails.class);
                i.putExtra("nl_id", BookingId.get(position));
                i.putExtra("servicess_name", Bookingservicename.get(position));
                i.putExtra("nl_status", Bookingstatus.get(position));
                i.putExtra("nl_remark", Bookingdetail.get(position));
                i.putExtra("servicess_img", BookingserviceImage.get(position));
                i.putExtra("nl_date_time", BookingserviceDate.get(position));
                i.putExtra("team_remark", team_remark.get(position));
                i.putExtra("CustomerName", CustomerName.get(position));
                activity.startActivity(i);
            }
        });

        // Builds the same intent as the detail button, so both buttons open the same screen with
        // the same data.
        viewHolder.Btn_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(activity, ChannelPartnerMyleadDetails.class);
                i.putExtra("nl_id", BookingId.get(position));
                i.putExtra("servicess_name", Bookingservicename.get(position));
                i.putExtra("nl_status", Bookingstatus.get(position));
                i.putExtra("nl_remark", Bookingdetail.get(position));
                i.putExtra("servicess_img", BookingserviceImage.get(position));
                i.putExtra("nl_date_time", BookingserviceDate.get(position));
                i.putExtra("team_remark", team_remark.get(position));
                i.putExtra("CustomerName", CustomerName.get(position));
                activity.startActivity(i);
            }
        });
        return vi;
    }
}
