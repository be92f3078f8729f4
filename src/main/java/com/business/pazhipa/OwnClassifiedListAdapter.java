/*
 * Binds nine parallel string lists of classified listings to list rows and opens a details screen
 * for the tapped row. The row count comes from C_id, and every other list is read at the same
 * index, so all lists must be at least as long as C_id. Rows are recycled through a ViewHolder
 * kept in the view's tag, the image is loaded with Glide from the C_image string, and the details
 * button passes all of a row's fields as intent extras before finishing the current activity.
 */
package com.business.pazhipa;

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

import java.util.ArrayList;

public class OwnClassifiedListAdapter extends BaseAdapter {
    Activity activity;
    private LayoutInflater inflater; // used to convert xml files to view hierarchy. It instantiates a layout(xml) file into its corresponding View objects.
    ArrayList<String> C_id = new ArrayList<>();
    ArrayList<String> C_title = new ArrayList<>();
    ArrayList<String> C_image = new ArrayList<>();
    ArrayList<String> C_Desc= new ArrayList<>();
    ArrayList<String> C_Area = new ArrayList<>();
    ArrayList<String> C_budget= new ArrayList<>();
    ArrayList<String> C_noofperson= new ArrayList<>();
    ArrayList<String> C_address= new ArrayList<>();
    ArrayList<String> C_SqFtArea= new ArrayList<>();

    /**
     * The lists are kept by reference, so changes made to them by the caller show up on the next
     * getView call.
     */
    public OwnClassifiedListAdapter(Activity activity, ArrayList<String> C_id, ArrayList<String> C_title,ArrayList<String> C_image,ArrayList<String> C_Desc,ArrayList<String> C_Area,ArrayList<String> C_budget,
                                    ArrayList<String> C_noofperson,ArrayList<String> C_address,ArrayList<String> C_SqFtArea) {
        this.activity = activity;
        this.C_id = C_id;
        this.C_title = C_title;
        this.C_image = C_image;
        this.C_Desc = C_Desc;
        this.C_Area = C_Area;
        this.C_budget = C_budget;
        this.C_noofperson = C_noofperson;
        this.C_address = C_address;
        this.C_SqFtArea = C_SqFtArea;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // C_id alone sets the row count; a shorter list among the others would throw
        // IndexOutOfBoundsException in getView.
        return C_id.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a listing, so callers must look data up in the
        // lists by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderItem viewHolder;
        // A new row is inflated only when the ListView has no recycled view; otherwise the holder
        // stored in the tag gives the child views without searching again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ownclassifiedlistitem, null);
            viewHolder = new ViewHolderItem(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }
        viewHolder.Txt_title.setText(C_title.get(position));
        // The description view is filled from C_Area, while C_Desc is only passed on to the
        // details screen.
        viewHolder.Txt_Dec.setText(C_Area.get(position));
        viewHolder.Txt_budget.setText(C_budget.get(position));
        viewHolder.Txt_noofpersons.setText("Interested Person="+C_noofperson.get(position));
        // Glide loads C_image asynchronously into the row's ImageView.
        Glide.with(activity)
                .load(C_image.get(position))
                .into(viewHolder.Img1);

        // A new listener is set on every bind, so a recycled row's button always refers to the
        // position it currently shows.
        viewHolder.Btn_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, ClassifiedDetails.class);
                i.putExtra("C_title", C_title.get(position));
                i.putExtra("C_image", C_image.get(position));
                i.putExtra("C_Desc", C_Desc.get(position));
                i.putExtra("C_Area", C_Area.get(position));
                i.putExtra("C_budget", C_budget.get(position));
                i.putExtra("C_noofperson", C_noofperson.get(position));
                i.putExtra("C_address", C_address.get(position));
                // The square-foot value travels under the key "C_SqFrArea", which the receiving
                // screen must read with that exact spelling.
                i.putExtra("C_SqFrArea", C_SqFtArea.get(position));
                activity.startActivity(i);
                // The current activity is finished after launching the details screen, so it is
                // not on the back stack.
                activity.finish();
            }
        });

        return convertView;
    }

    static class ViewHolderItem { //avoid expensive findViewById()
        ImageView Img1;
        TextView Txt_title;
        TextView Txt_Dec;
        TextView Txt_budget;
        Button Btn_details;
        TextView Txt_noofpersons;

        public ViewHolderItem(View view) {
            Img1 = (ImageView) view.findViewById(R.id.Img1);
            Txt_title = (TextView) view.findViewById(R.id.Txt_title);
            Txt_Dec = (TextView) view.findViewById(R.id.Txt_Dec);
            Txt_budget = (TextView) view.findViewById(R.id.Txt_budget);
            Btn_details = (Button) view.findViewById(R.id.Btn_details);
            Txt_noofpersons= (TextView) view.findViewById(R.id.Txt_noofpersons);

        }
    }
}
