/*
 * Shows filter names as a simple list, one row per index. Rows are inflated from row_filter, and
 * their heading and circular image view are cached in a holder. Only the heading is filled, from
 * the name list, while the id list sets the row count.
 */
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

public class Filter_Adapter extends BaseAdapter {
    /**
     * The id list fixes the row count, so the name list must be at least as long or getView throws
     * IndexOutOfBoundsException.
     */
    ArrayList<String> Filter_Id_List=new ArrayList<>();
    ArrayList<String> Filter_Name_List=new ArrayList<>();
    Activity activity;
    private LayoutInflater layoutInflater;

    public Filter_Adapter(Activity activity,ArrayList<String> Filter_Id_List,ArrayList<String> Filter_Name_List) {
        super();
        this.activity=activity;
        this.Filter_Id_List=Filter_Id_List;
        this.Filter_Name_List=Filter_Name_List;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return Filter_Id_List.size();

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
        View vi = convertView;
        ViewHolderItem viewHolder;
        // A new row is inflated only when there is no recycled view to reuse; otherwise the holder
        // saved in its tag supplies the views.
        if (convertView == null) {
            vi = layoutInflater.inflate(R.layout.row_filter, null);
            viewHolder = new ViewHolderItem();
            viewHolder.Txt_Heading= (TextView)vi.findViewById(R.id.Txt_Heading);
            viewHolder.profile= (CircleImageView) vi.findViewById(R.id.profile);
            vi.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // passing null to setText.
        viewHolder.Txt_Heading.setText(""+Filter_Name_List.get(position));


        return vi;
    }
    /**
     * Row views kept in each row's tag.
     */
    static class ViewHolderItem {
        TextView Txt_Heading;
        CircleImageView profile;

    }
}
