/*
 * Shows a list of about-us entries, each row with a heading, a description and an image, drawn
 * from four parallel string lists that share one index. getView recycles rows through a ViewHolder
 * kept in the view's tag and fills each row from the lists at its position. It also sets the
 * read-more link to open ContactUsInfo with the same four values as extras. The lists are held by
 * reference, so changes the caller makes to them appear once the list redraws.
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

public class AboutUsAdapter extends BaseAdapter {
    ArrayList<String> A_Id=new ArrayList<>();
    ArrayList<String> A_Heading=new ArrayList<>();
    ArrayList<String> A_Desc=new ArrayList<>();
    ArrayList<String> A_Image=new ArrayList<>();
    Activity activity;
    private LayoutInflater layoutInflater=null;
    public AboutUsAdapter(Activity activity, ArrayList<String> A_Id1, ArrayList<String> A_Heading1, ArrayList<String> A_Desc1, ArrayList<String> A_Image1) {
        this.activity=activity;
        A_Id=A_Id1;
        A_Heading=A_Heading1;
        A_Desc=A_Desc1;
        A_Image=A_Image1;
        layoutInflater=(LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count comes from A_Id alone. The other three lists must hold at least as many
        // entries, or get(position) in getView throws IndexOutOfBoundsException.
        return A_Id.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the row's data. Callers that need
        // the entry must read the lists.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if(convertView==null){
            // The row is inflated with no parent, so the root layout parameters from the row
            // layout are not applied. The holder is tagged on the view so a recycled row skips the
            // findViewById lookups.
            convertView=layoutInflater.inflate(R.layout.aboutusitems,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        viewHolder.Txt_Heading.setText(A_Heading.get(position));
        viewHolder.Txt_Descerption.setText(A_Desc.get(position));
        Glide.with(activity).load(A_Image.get(position)).into(viewHolder.Img_about);
        // A new listener is set on every bind, so a recycled row opens the entry for its current
        // position rather than the one it first showed.
        viewHolder.Txt_readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(activity,ContactUsInfo.class);
                i.putExtra("id",A_Id.get(position));
                i.putExtra("heading",A_Heading.get(position));
                i.putExtra("desc",A_Desc.get(position));
                i.putExtra("image",A_Image.get(position));
                activity.startActivity(i);
            }
        });
        return convertView;
    }
    public class ViewHolder{
        TextView Txt_Heading,Txt_Descerption,Txt_readmore;
        ImageView Img_about;
        public ViewHolder(View item) {
            Txt_Heading=(TextView)item.findViewById(R.id.Txt_Heading);
            Img_about=(ImageView) item.findViewById(R.id.Img_about);
            Txt_Descerption=(TextView)item.findViewById(R.id.Txt_Descerption);
            Txt_readmore=(TextView)item.findViewById(R.id.Txt_readmore);
        }
    }
}
