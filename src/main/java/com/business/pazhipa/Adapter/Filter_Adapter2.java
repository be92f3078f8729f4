package com.business.pazhipa.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.business.pazhipa.R;

import java.util.ArrayList;

/**
 * Shows each DataModel1 as a row whose read or unread icon follows the item's image flag. Tapping
 * a row flips that flag on the item.
 */
public class Filter_Adapter2 extends ArrayAdapter<DataModel1> {

    private ArrayList<DataModel1> dataSet;
    Context mContext;


    // View lookup cache
    private static class ViewHolder {
        TextView Txt_Heading;
        RadioButton Radio_Button;
        ImageView Img_Unread,Img_Read;

    }

    public Filter_Adapter2(ArrayList<DataModel1> data, Context context) {
        // Rows come from row_filter2 in getView. The layout given here only serves ArrayAdapter's
        // own views, such as drop-down ones.
        super(context, R.layout.row_item, data);
        this.dataSet = data;
        this.mContext=context;
    }
    @Override
    public int getCount() {
        // The count and items come from dataSet, the same list handed to super, so adding to or
        // removing from that list affects both.
        return dataSet.size();
    }

    @Override
    public DataModel1 getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        // Get the data item for this position
        final DataModel1 item = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag
        final View result;
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.row_filter2, parent, false);

            viewHolder.Txt_Heading = (TextView) convertView.findViewById(R.id.Txt_Heading);
            viewHolder.Radio_Button = (RadioButton) convertView.findViewById(R.id.Radio_Button);
            viewHolder.Img_Unread = (ImageView) convertView.findViewById(R.id.Img_Unread);
            viewHolder.Img_Read = (ImageView) convertView.findViewById(R.id.Img_Read);

            result = convertView;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result = convertView;
        }


        viewHolder.Txt_Heading.setText(item.name);

        System.out.println("########Position====="+item.getimage());

        // Only the exact string "1" counts as read; any other value shows the unread icon.
        // getimage() must not return null here. The radio button stays hidden either way.
        if (item.getimage().equals("1"))
        {
            viewHolder.Img_Unread.setVisibility(View.GONE);
            viewHolder.Img_Read.setVisibility(View.VISIBLE);
            viewHolder.Radio_Button.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.Img_Unread.setVisibility(View.VISIBLE);
            viewHolder.Img_Read.setVisibility(View.GONE);
            viewHolder.Radio_Button.setVisibility(View.GONE);
        }


        final ViewHolder holder = viewHolder;

        // Toggles the read state of the row and stores it in the item
        result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The choice reads the icon rather than the item. Icon and flag agree only because
                // the bind above sets the icon from the flag.
                if (holder.Img_Unread .getVisibility() == View.VISIBLE){
                    holder.Img_Unread.setVisibility(View.GONE);
                    holder.Img_Read.setVisibility(View.VISIBLE);
                    item.setimage("1");
                } else{
                    holder.Img_Read.setVisibility(View.GONE);
                    holder.Img_Unread.setVisibility(View.VISIBLE);
                    item.setimage("0");
                }
            }
        });


        return result;
    }
}
