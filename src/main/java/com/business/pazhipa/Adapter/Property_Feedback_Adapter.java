/*
 * Feeds a ListView of cards from four parallel lists of ids, headings, descriptions and image
 * addresses, with the row count taken from the id list. getView reuses recycled rows through a
 * ViewHolder kept in the view's tag. It then fills the heading and description, loads the image
 * with Glide, and wires the read-more link to open ContactUsInfo with the same four values for
 * that position.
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
import com.business.pazhipa.ContactUsInfo;
import com.business.pazhipa.R;

import java.util.ArrayList;

public class Property_Feedback_Adapter extends BaseAdapter {
    ArrayList<String> A_Id = new ArrayList<>();
    ArrayList<String> A_Heading = new ArrayList<>();
    ArrayList<String> A_Desc = new ArrayList<>();
    ArrayList<String> A_Image = new ArrayList<>();
    private LayoutInflater layoutInflater = null;
    Activity activity;

    public Property_Feedback_Adapter(Activity activity, ArrayList<String> A_Id, ArrayList<String> A_Heading, ArrayList<String> A_Desc, ArrayList<String> A_Image) {
        this.activity = activity;
        this.A_Id = A_Id;
        this.A_Heading = A_Heading;
        this.A_Desc = A_Desc;
        this.A_Image = A_Image;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return A_Id.size();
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
        // Only a fresh inflation builds a ViewHolder; a recycled row takes its holder back from
        // the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.property_feedback, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.Txt_Heading.setText(A_Heading.get(position));
        viewHolder.Txt_Descerption.setText(A_Desc.get(position));
        // Loading into the same ImageView makes Glide drop any earlier request for that view, so a
        // recycled row does not end up with the previous entry's image.
        Glide.with(activity).load(A_Image.get(position)).into(viewHolder.Img_about);
        // The listener is replaced on every bind, so a recycled row opens the entry for its
        // current position, not the one it first showed.
        viewHolder.Txt_readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent i = new Intent(activity, ContactUsInfo.class);
                    i.putExtra("id", A_Id.get(position));
                    i.putExtra("heading", A_Heading.get(position));
                    i.putExtra("desc", A_Desc.get(position));
                    i.putExtra("image", A_Image.get(position));
                    activity.startActivity(i);
            }
        });
        return convertView;
    }
    /**
     * Looks up the row's four views once per inflated row.
     */
    public class ViewHolder {
        TextView Txt_Heading, Txt_Descerption, Txt_readmore;
        ImageView Img_about;
        public ViewHolder(View view){
            Txt_Heading = (TextView) view.findViewById(R.id.Txt_Heading);
            Img_about = (ImageView) view.findViewById(R.id.Img_about);
            Txt_Descerption = (TextView) view.findViewById(R.id.Txt_Descerption);
            Txt_readmore = (TextView) view.findViewById(R.id.Txt_readmore);
        }
    }
}
