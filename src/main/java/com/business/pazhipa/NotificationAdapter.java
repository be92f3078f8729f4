/*
 * Backs a ListView of notifications with five parallel string lists, where index i of each list
 * describes the same notification. getView inflates a row or reuses a recycled one, then fills in
 * its title, message and image. It also attaches a click handler that opens NotificationDetails
 * with that row's five fields as extras.
 */
package com.business.pazhipa;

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

import java.util.ArrayList;

public class NotificationAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater = null;
    Activity activity;
    /**
     * The constructor replaces these initial lists with its arguments and keeps them by reference,
     * so any later change the caller makes to those lists is seen here.
     */
    ArrayList<String> N_Id = new ArrayList<>();
    ArrayList<String> N_text = new ArrayList<>();
    ArrayList<String> N_Image = new ArrayList<>();
    ArrayList<String> N_Link = new ArrayList<>();
    ArrayList<String> N_Message = new ArrayList<>();

    public NotificationAdapter(Activity activity, ArrayList<String> ID, ArrayList<String> NAM, ArrayList<String> IMG, ArrayList<String> link, ArrayList<String> message)

    {
        super();
        this.activity = activity;
        this.N_Id = ID;
        this.N_text = NAM;
        this.N_Image = IMG;
        this.N_Link = link;
        this.N_Message = message;
        layoutInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count comes from N_Id alone. Each of the other four lists needs at least as many
        // entries, or get(position) throws IndexOutOfBoundsException.
        return N_Id.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId both return the position itself rather than any list data.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder viewHolder;

        // A null convertView means there is no recycled row, so a new one is inflated and its
        // ViewHolder is stored as the view's tag. A recycled row reuses the tagged holder and
        // skips the findViewById lookups.
        if (convertView == null) {
            vi = layoutInflater.inflate(R.layout.notificationlayout, null);
            viewHolder = new ViewHolder(vi);
            vi.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) vi.getTag();
        }

        viewHolder.TxtTitle.setText(N_text.get(position));
        viewHolder.Txtmsg.setText(N_Message.get(position));
        Glide.with(activity).load(N_Image.get(position)).into(viewHolder.ImgNoti);

        // The listener is set again on every bind because a recycled row would otherwise still
        // open the item at its previous position. The extra keys here must match the ones
        // NotificationDetails reads.
        viewHolder.Lay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, NotificationDetails.class);
                i.putExtra("ID", N_Id.get(position));
                i.putExtra("title", N_text.get(position));
                i.putExtra("image", N_Image.get(position));
                i.putExtra("link", N_Link.get(position));
                i.putExtra("message", N_Message.get(position));
                activity.startActivity(i);
            }
        });

        return vi;
    }

    public class ViewHolder {
        LinearLayout Lay1;
        TextView TxtTitle;
        ImageView ImgNoti;
        TextView Txtmsg;

        public ViewHolder(View view) {
            TxtTitle = (TextView) view.findViewById(R.id.TxtTitle);
            ImgNoti = (ImageView) view.findViewById(R.id.ImgNoti);
            Txtmsg = (TextView) view.findViewById(R.id.Txtmsg);
            Lay1 = (LinearLayout) view.findViewById(R.id.Lay1);

        }
    }

}
