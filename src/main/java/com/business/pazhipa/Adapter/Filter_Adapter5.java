package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.business.pazhipa.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Lists filter names. Filter_Id_List sets the row count, so Filter_Name_List must be at least as
 * long.
 */
public class Filter_Adapter5 extends BaseAdapter {

    Activity activity;
    private LayoutInflater layoutInflater;
    ArrayList<String> Filter_Id_List = new ArrayList<>();
    ArrayList<String> Filter_Name_List = new ArrayList<>();

    public Filter_Adapter5(Activity a, ArrayList<String> Filter_Id_List, ArrayList<String> Filter_Name_List) {
        activity = a;
        this.Filter_Id_List = Filter_Id_List;
        this.Filter_Name_List = Filter_Name_List;

        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return Filter_Id_List.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the stored id or name.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        // Rows are tagged with Filter_Adapter.ViewHolderItem, so any recycled view handed in must
        // carry that same tag type.
        Filter_Adapter.ViewHolderItem viewHolder;
        if (convertView == null) {
            // With a null parent, the root layout_ attributes of row_filter1 are not applied.
            vi = layoutInflater.inflate(R.layout.row_filter1, null);
            viewHolder = new Filter_Adapter.ViewHolderItem();

            viewHolder.Txt_Heading = (TextView) vi.findViewById(R.id.Txt_Heading);
            viewHolder.profile = (CircleImageView) vi.findViewById(R.id.profile);

            vi.setTag(viewHolder);

        } else
            viewHolder = (Filter_Adapter.ViewHolderItem) convertView.getTag();


        // The concatenation shows a null name as "null" instead of throwing.
        viewHolder.Txt_Heading.setText("" + Filter_Name_List.get(position));

        return vi;
    }

    static class ViewHolderItem {
        TextView Txt_Heading;
        CircleImageView profile;
    }

}
