/*
 * Binds a list of Aminities objects to rows built from row_filter2, each showing the item's name
 * and an image loaded by Glide from its image value. getCount and getItem read dataSet, the same
 * list handed to ArrayAdapter, and the row views are cached in a holder kept in each row's tag.
 */
package com.business.pazhipa.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.pazhipa.Database.Aminities;
import com.business.pazhipa.R;

import java.util.ArrayList;

public class Aminity_Adapter extends ArrayAdapter<Aminities> {
    private ArrayList<Aminities> dataSet;
    Context mContext;

    public Aminity_Adapter(ArrayList<Aminities> data, Context context) {
        // getView inflates row_filter2 itself, so the layout given to the superclass is not used
        // for rows.
        super(context, R.layout.activity_gallery_item, data);
        this.dataSet = data;
        this.mContext = context;

    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public Aminities getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        if (convertView == null) {

            viewHolder = new ViewHolder();
            // Inflating with the parent but attachToRoot false applies the parent's layout params
            // without adding the row to the parent, which the list does itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter2, parent, false);


            viewHolder.txt = (TextView) convertView.findViewById(R.id.id_index_gallery_item_text);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.id_index_gallery_item_image);

            result = convertView;
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result = convertView;
        }
        // getItem reads dataSet by position, so position must be below dataSet.size().
        Aminities item = getItem(position);
        viewHolder.txt.setText(item.name);

        // thumbnail(0.5f) first shows a half-resolution copy; DiskCacheStrategy.ALL caches both
        // the source image and the resized result on disk.
        Glide.with(mContext)
                .load(item.image)
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.img);

        // Prints each bound item's image value to standard output.
        System.out.println("########Position====="+item.getimage());


        return result;
    }

    /**
     * Static holder kept in the row's tag so a recycled row reuses its looked-up text and image
     * views.
     */
    private static class ViewHolder {
        TextView txt;
        LinearLayout linearLayout;
        ImageView img;
    }
}
