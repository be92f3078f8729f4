/*
 * Binds one list row per requested course from parallel string lists that share an index. Each row
 * shows the course name, fees and duration, plus an image loaded by Glide. Its detail button opens
 * RequestedCourseDetails with that row's values as extras. The row count comes from nl_id alone,
 * so every other list read in getView or the click handler must hold at least as many entries, or
 * the get call throws. The lists are held by reference, so a caller that changes them must call
 * notifyDataSetChanged for the list to follow.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.pazhipa.R;
import com.business.pazhipa.RequestedCourseDetails;

import java.util.ArrayList;

public class MyRequestedCourseAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<String> nl_id= new ArrayList<>();
    ArrayList<String> servicess_name= new ArrayList<>();
    ArrayList<String> servicess_ID= new ArrayList<>();
    ArrayList<String> nl_date_time= new ArrayList<>();
    ArrayList<String> nl_remark= new ArrayList<>();
    ArrayList<String> fk_lead_generate_by_au= new ArrayList<>();
    ArrayList<String> team_remark= new ArrayList<>();
    ArrayList<String> servicess_img= new ArrayList<>();
    ArrayList<String> nl_status= new ArrayList<>();
    ArrayList<String> fees= new ArrayList<>();
    ArrayList<String> duration= new ArrayList<>();
    private LayoutInflater layoutInflater;


    public MyRequestedCourseAdapter(Activity act,ArrayList<String> nl_id,ArrayList<String> servicess_name,ArrayList<String> servicess_ID,
                                    ArrayList<String> nl_date_time, ArrayList<String> nl_remark, ArrayList<String> fk_lead_generate_by_au,
                                    ArrayList<String> team_remark, ArrayList<String> servicess_img, ArrayList<String> nl_status,
                                    ArrayList<String> fees, ArrayList<String> duration) {
        this.activity = act;
        this.nl_id = nl_id;
        this.servicess_name = servicess_name;
        this.servicess_ID = servicess_ID;
        this.nl_date_time = nl_date_time;
        this.nl_remark = nl_remark;
        this.fk_lead_generate_by_au = fk_lead_generate_by_au;
        this.team_remark = team_remark;
        this.servicess_img = servicess_img;
        this.nl_status = nl_status;
        this.fees = fees;
        this.duration = duration;
        // The inflater is fetched once here and reused for every row inflated in getView.
        layoutInflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return nl_id.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the course data; anything needing
        // the data reads the lists by position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it comes back from the list, but no holder is kept in its
        // tag, so the five views are looked up again on each bind.
        View vi = convertView;
        if (vi == null) {
            vi = layoutInflater.inflate(R.layout.requestedcourseslist, null);
        }


        TextView Txt_Name = (TextView) vi.findViewById(R.id.name);
        TextView duration1 = (TextView) vi.findViewById(R.id.duration);
        Button Btn_detail=(Button) vi.findViewById(R.id.Btn_detail);
        ImageView Img = (ImageView) vi.findViewById(R.id.img);
        TextView fees1 = (TextView) vi.findViewById(R.id.fees);

        Txt_Name.setText(servicess_name.get(position));
        fees1.setText(fees.get(position));
        duration1.setText(duration.get(position));


        System.out.println("##Image111=="+servicess_img.get(position));
        String image= servicess_img.get(position);

        // Glide ties the load to the activity's lifecycle and replaces any load still pending on a
        // recycled ImageView, so a reused row shows this position's image.
        Glide.with(activity).load(image).into(Img);

        // A new listener is set on every bind, so a recycled row's button opens the course at its
        // current position, which the anonymous class captures through the final parameter.
        Btn_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(activity,RequestedCourseDetails.class);
                // The detail screen reads these six keys: "id", "name", "serviceid", "fees",
                // "duration" and "img"; the date, remark, lead and status lists are not passed on.
                i.putExtra("id",nl_id.get(position));
                i.putExtra("name",servicess_name.get(position));
                i.putExtra("serviceid",servicess_ID.get(position));
                i.putExtra("fees",fees.get(position));
                i.putExtra("duration",duration.get(position));
                i.putExtra("img",servicess_img.get(position));
                activity.startActivity(i);
            }
        });

        return vi;
    }

    /**
     * Caches the five views of a requestedcourseslist row, each found once in the constructor.
     */
    static class ViewHolder {
        TextView Txt_Name;
        TextView duration;
        Button Btn_detail;
        TextView fees;
        ImageView Img;

        public ViewHolder(View view) {
            Txt_Name = (TextView) view.findViewById(R.id.name);
            duration = (TextView) view.findViewById(R.id.duration);
            Btn_detail=(Button)view.findViewById(R.id.Btn_detail);
            Img = (ImageView) view.findViewById(R.id.Img);
            fees = (TextView) view.findViewById(R.id.fees);
        }
    }

}
