/*
 * Binds each registration to a myreg row showing the award name, the registration date and a photo
 * loaded by Glide. Rows are recycled through a ViewHolder kept in the row's tag. Tapping a row
 * opens My_Registration_Details with eight fields of that registration as extras, then finishes
 * the current activity. All lists are parallel and indexed by position. The count comes from
 * Awd_name_list, so every list read in getView or the click handler must be at least that long.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.pazhipa.My_Registration_Details;
import com.business.pazhipa.R;

import java.util.ArrayList;

public class My_Registration_Adapter extends BaseAdapter {
    Activity activity;
    /**
     * All fourteen lists share the row index, and each is held by reference, so a caller that
     * changes one must call notifyDataSetChanged.
     */
    ArrayList<String> C_id_list,C_name_list,Awd_name_list,Awd_birthdate_list,Au_Idproof_list
            ,Au_id_list,Au_extraactivity_list,Aru_id_list,Aru_photo_list,Reg_date_list
            ,Aru_Achievement_list,Aru_portfolio_list,Awd_id_list,Au_Attachement_list;
    private LayoutInflater inflater;

    /**
     * The parameter order differs from the field declaration order, so callers must pass the lists
     * in exactly this sequence; a swap type-checks but shows or sends the wrong field.
     */
    public My_Registration_Adapter(Activity activity, ArrayList<String> Awd_name_list,  ArrayList<String> Reg_date_list, ArrayList<String> Au_id_list, ArrayList<String> Aru_id_list, ArrayList<String> Aru_portfolio_list, ArrayList<String> Aru_photo_list, ArrayList<String> Aru_Achievement_list, ArrayList<String> C_id_list, ArrayList<String> C_name_list, ArrayList<String> Awd_id_list, ArrayList<String> Awd_birthdate_list, ArrayList<String> Au_extraactivity_list, ArrayList<String> Au_Idproof_list, ArrayList<String> Au_Attachement_list) {
        this.activity = activity;
        this.C_id_list = C_id_list;
        this.Au_Attachement_list = Au_Attachement_list;
        this.Awd_name_list = Awd_name_list;
        this.Reg_date_list = Reg_date_list;
        this.Au_id_list = Au_id_list;
        this.Aru_id_list = Aru_id_list;
        this.Aru_portfolio_list = Aru_portfolio_list;
        this.Aru_photo_list = Aru_photo_list;
        this.Aru_Achievement_list = Aru_Achievement_list;
        this.C_name_list=C_name_list;
        this.Awd_id_list=Awd_id_list;
        this.Awd_birthdate_list=Awd_birthdate_list;
        this.Au_extraactivity_list=Au_extraactivity_list;
        this.Au_Idproof_list=Au_Idproof_list;
        this.Au_Attachement_list=Au_Attachement_list;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Awd_name_list alone sets the number of rows.
        return Awd_name_list.size();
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
        // A freshly inflated row gets a holder stored in its tag, and a recycled row reuses it, so
        // the three views are looked up once per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myreg, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.Txt_Awdname.setText(Awd_name_list.get(position));
        viewHolder.Txt_Date.setText(Reg_date_list.get(position));

        // Glide replaces any load still pending on a recycled ImageView, so the row shows this
        // registration's photo.
        Glide.with(activity)
                .load(Aru_photo_list.get(position))
                .into(viewHolder.Img);


        // The whole row is clickable, and its listener is replaced on each bind so a recycled row
        // opens the registration at its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(activity, My_Registration_Details.class);
                // The detail screen must read these keys spelled exactly as written here,
                // including "A_Portpolio" and "A_Acheivement".
                intent.putExtra("A_Name",Awd_name_list.get(position));
                intent.putExtra("A_Portpolio",Aru_portfolio_list.get(position));
                intent.putExtra("A_Acheivement",Aru_Achievement_list.get(position));
                intent.putExtra("A_Birthdate",Awd_birthdate_list.get(position));
                intent.putExtra("A_Extraactivity",Au_extraactivity_list.get(position));
                intent.putExtra("A_Photo",Aru_photo_list.get(position));
                intent.putExtra("A_Photoid",Au_Idproof_list.get(position));
                intent.putExtra("A_attach",Au_Attachement_list.get(position));
                activity.startActivity(intent);
                // Finishing here takes this activity off the back stack, so pressing back on the
                // details screen does not return to this list.
                activity.finish();
            }
        });


        return convertView;
    }
    /**
     * Holds the date, award name and image views of a myreg row, each found once in the
     * constructor.
     */
    public class ViewHolder{
        TextView Txt_Awdname;
        TextView Txt_Date;
        ImageView Img;

        public ViewHolder(View view) {
            Txt_Date = (TextView) view.findViewById(R.id.Txt_Date);
            Txt_Awdname = (TextView) view.findViewById(R.id.Txt_Awdname);
            Img=(ImageView)view.findViewById(R.id.Img);
        }
    }
}
