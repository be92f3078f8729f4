/*
 * Binds award rows for a ListView from nine parallel lists indexed by position, with getCount
 * taken from A_Id. Each row shows the name and date, a Glide image, and one of three links chosen
 * by the row's status; these lead to registration, nominees or winners. A details button passes
 * the closing dates, logo and description to Awards_Details. Every launch from a row also finishes
 * the current activity. Rows are recycled through a ViewHolder kept in the view's tag, so each
 * bind resets both the listeners and the visibilities.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.pazhipa.AwardNomineeList;
import com.business.pazhipa.AwardRegistration;
import com.business.pazhipa.AwardWinners;
import com.business.pazhipa.Awards_Details;
import com.business.pazhipa.R;

import java.util.ArrayList;

public class AwardListAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<String> A_Id = new ArrayList<String>();
    ArrayList<String> A_Name = new ArrayList<String>();
    ArrayList<String> A_Status = new ArrayList<String>();
    ArrayList<String> A_Image = new ArrayList<String>();
    ArrayList<String> A_Date = new ArrayList<String>();
    ArrayList<String> A_SubCat = new ArrayList<String>();
    ArrayList<String> A_Reg_Closedate = new ArrayList<String>();
    ArrayList<String> A_Vot_Closedate = new ArrayList<String>();
    ArrayList<String> A_Description = new ArrayList<String>();
    private LayoutInflater inflater;

    /**
     * Keeps references to the caller's lists; each must hold at least as many entries as A_Id,
     * since getView and the click handlers index all of them by the same position.
     */
    public AwardListAdapter(Activity context, ArrayList<String> A_Id, ArrayList<String> A_Name, ArrayList<String> A_Status, ArrayList<String> A_Image, ArrayList<String> A_Date , ArrayList<String> A_SubCat, ArrayList<String> A_Reg_Closedate, ArrayList<String> A_Vot_Closedate ,ArrayList<String> A_Description) {
        this.activity = context;
        this.A_Id=A_Id;
        this.A_Name=A_Name;
        this.A_Status=A_Status;
        this.A_Image=A_Image;
        this.A_Date=A_Date;
        this.A_SubCat=A_SubCat;
        this.A_Reg_Closedate=A_Reg_Closedate;
        this.A_Vot_Closedate=A_Vot_Closedate;
        this.A_Description=A_Description;
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return A_Id.size();
    }

    /**
     * Returns the position itself; the award data stays in the parallel lists.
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
    public View getView( final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        // Inflates a row only when the ListView offers no recycled view; otherwise it reuses the
        // holder stored in the tag.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.awardnamelistitem1, null);
            viewHolder=new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }

        // The title joins name and date with a comma and a space, so the name "Gold" and the date
        // "X" read "Gold, X".
        viewHolder.Txt_title.setText(A_Name.get(position)+", "+A_Date.get(position));
        Glide.with(activity).load(A_Image.get(position)).into(viewHolder.Image);

        // The registration and nominee screens receive the award id and name, while the winners
        // screen receives only the id.
        viewHolder.TxtRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, AwardRegistration.class);
                i.putExtra("ID", A_Id.get(position));
                i.putExtra("NAME",A_Name.get(position));
                activity.startActivity(i);
                activity.finish();
            }
        });
        // Like the other links, this finishes the list activity after launching, so Back does not
        // return to the award list.
        viewHolder.TxtNominee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, AwardNomineeList.class);
                i.putExtra("ID", A_Id.get(position));
                i.putExtra("NAME",A_Name.get(position));
                activity.startActivity(i);
                activity.finish();
            }
        });

        viewHolder.TxtWinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, AwardWinners.class);
                i.putExtra("ID", A_Id.get(position));
                activity.startActivity(i);
                activity.finish();
            }
        });

        System.out.println("##A_Status==" + A_Status.get(position));
        // Status "1" shows only Registration, "2" shows only Nominees, and any other value shows
        // only Winners.
        if(A_Status.get(position).equals("1")) {
            // Each branch sets all three visibilities because a recycled row may still carry the
            // visibility from its previous position.
            viewHolder.TxtRegistration.setVisibility(View.VISIBLE);
            viewHolder.TxtNominee.setVisibility(View.GONE);
            viewHolder.TxtWinner.setVisibility(View.GONE);
        }
        else if(A_Status.get(position).equals("2"))
        {
            viewHolder.TxtRegistration.setVisibility(View.GONE);
            viewHolder.TxtNominee.setVisibility(View.VISIBLE);
            viewHolder.TxtWinner.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.TxtWinner.setVisibility(View.VISIBLE);
            viewHolder.TxtNominee.setVisibility(View.GONE);
            viewHolder.TxtRegistration.setVisibility(View.GONE);
        }

        SpannableString content_Regi = new SpannableString("Registration");
        content_Regi.setSpan(new UnderlineSpan(), 0, content_Regi.length(), 0);
        // All-caps is applied to the registration link only.
        viewHolder.TxtRegistration.setAllCaps(true);

        SpannableString content_nonimi = new SpannableString("Nominees");
        content_nonimi.setSpan(new UnderlineSpan(), 0, content_nonimi.length(), 0);


        SpannableString content_winner = new SpannableString("Winners");
        content_winner.setSpan(new UnderlineSpan(), 0, content_winner.length(), 0);

        // Sends both closing dates, the name, the date under the key Award_Year, the logo and the
        // description; the extra keys must match the ones Awards_Details reads.
        viewHolder.Btn_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, Awards_Details.class);
                intent.putExtra("Reg_close_date",A_Reg_Closedate.get(position));
                intent.putExtra("Vot_close_date",A_Vot_Closedate.get(position));
                intent.putExtra("Award_Name",A_Name.get(position));
                intent.putExtra("Award_Year",A_Date.get(position));
                intent.putExtra("Award_Logo",A_Image.get(position));
                intent.putExtra("Description",A_Description.get(position));
                activity.startActivity(intent);
                activity.finish();

            }
        });

        return convertView;
    }
    /**
     * Caches one row's title, the three status links, the image and the details button, looked up
     * once per inflated view.
     */
    public class ViewHolder {
        TextView Txt_title;
        LinearLayout AwardLay;
        TextView TxtRegistration,TxtNominee,TxtWinner;
        ImageView Image;
        Button Btn_details;

        public ViewHolder(View view) {
            Txt_title = (TextView) view.findViewById(R.id.Txt_title);

            AwardLay = (LinearLayout) view.findViewById(R.id.AwardLay);
            TxtRegistration = (TextView) view.findViewById(R.id.TxtRegistration);
            TxtNominee = (TextView) view.findViewById(R.id.TxtNominee);
            TxtWinner = (TextView) view.findViewById(R.id.TxtWinner);
            Image = (ImageView) view.findViewById(R.id.Image);
            Btn_details = (Button) view.findViewById(R.id.Btn_details);

        }
    }
}
