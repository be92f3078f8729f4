package com.business.pazhipa.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.pazhipa.R;

import java.util.ArrayList;

/**
 * The property feature list of the add-property wizard and of the edit tab: one row per feature
 * with its image and name, ticked when the item is checked. The host's row tap flips checked and
 * calls notifyDataSetChanged().
 */
public class CustomAdapter extends ArrayAdapter<DataModel> {

    private ArrayList<DataModel> dataSet;

    public CustomAdapter(ArrayList<DataModel> data, Context context) {
        super(context, R.layout.features, data);
        this.dataSet = data;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        DataModel item = dataSet.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.features, parent, false);
        }
        TextView Txt_Features = (TextView) convertView.findViewById(R.id.Txt_Features);
        CheckBox Chk = (CheckBox) convertView.findViewById(R.id.Chk);
        ImageView Img_Features = (ImageView) convertView.findViewById(R.id.Img_Features);

        Txt_Features.setText(item.name);
        Chk.setChecked(item.checked);
        Glide.with(getContext()).load(item.image).thumbnail(0.5f).crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(Img_Features);
        return convertView;
    }
}
