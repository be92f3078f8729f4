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
import com.business.pazhipa.R;
import com.business.pazhipa.WepunekarGallery;

import java.util.ArrayList;

/**
 * Shows one tile per gallery folder. Tapping a folder's image opens WepunekarGallery for that
 * folder.
 */
public class GalleryAdapter1 extends BaseAdapter {

    Activity activity;
    ArrayList<String> G_Id = new ArrayList<>();
    ArrayList<String> G_Name = new ArrayList<>();
    ArrayList<String> G_Image = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * The three lists are parallel by position, and G_Id sets the count.
     */
    public GalleryAdapter1(Activity a, ArrayList<String> G_Id,
                           ArrayList<String> G_Name, ArrayList<String> G_Image){
        activity = a;
        this.G_Id = G_Id;
        this.G_Name = G_Name;
        this.G_Image = G_Image;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return G_Id.size();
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.galleryfolder, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

            Glide.with(activity).load(G_Image.get(position)).into(viewHolder.Image);

            // The listener is set again on each bind, so a recycled tile opens the folder at its
            // current position.
            viewHolder.Image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, WepunekarGallery.class);
                    i.putExtra("ID",G_Id.get(position));
                    i.putExtra("Name",G_Name.get(position));
                    // Sends the whole G_Image list, one cover per folder, not just this folder's
                    // images. The folder is identified only by the ID and Name extras.
                    i.putStringArrayListExtra("Image",G_Image);
                    activity.startActivity(i);
                }
            });

        // Set on every bind so a recycled tile never keeps an earlier folder's name.
        viewHolder.foldername.setText(G_Name.get(position));

        return convertView;
    }

    public class ViewHolder {
        ImageView  Image;
        TextView foldername;

        public ViewHolder(View v) {
            Image = (ImageView) v.findViewById(R.id.Image);
            foldername = (TextView) v.findViewById(R.id.foldername);
        }
    }

}
