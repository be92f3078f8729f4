/*
 * Lists names in one of two modes chosen by the Status string at construction. With Status "0",
 * each row shows a radio button, and the adapter itself keeps a single selection: the chosen index
 * lives in selectedPosition, and a click stores it and redraws every row so only that one is
 * checked. With any other status, rows show an unread icon that a tap on the row toggles to a read
 * icon and back. That toggle lives only in the row's views, so getView resets the row to unread
 * each time it is bound.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.business.pazhipa.R;

import java.util.ArrayList;

public class Filter_Adapter1 extends BaseAdapter {
    ArrayList<String> Show_Name_List=new ArrayList<>();
    Activity activity;
    /**
     * Mode switch read on every getView call; it must not be null, since equals is called on it.
     */
    String Status;
    private LayoutInflater layoutInflater;
    /**
     * Index of the checked radio row. Starting at 0 means the first row is checked before any
     * click.
     */
    int selectedPosition= 0;

    public Filter_Adapter1(Activity activity,ArrayList<String> Show_Name_List,String Status) {
        super();
        this.activity=activity;
        this.Show_Name_List=Show_Name_List;
        this.Status=Status;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return Show_Name_List.size();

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
        if (convertView == null) {
            vi = layoutInflater.inflate(R.layout.row_filter2, null);
            viewHolder = new ViewHolderItem();
            viewHolder.Txt_Heading= (TextView)vi.findViewById(R.id.Txt_Heading);
            viewHolder.Radio_Button= (RadioButton) vi.findViewById(R.id.Radio_Button);
            viewHolder.Img_Unread= (ImageView) vi.findViewById(R.id.Img_Unread);
            viewHolder.Img_Read= (ImageView) vi.findViewById(R.id.Img_Read);
            vi.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }
        viewHolder.Txt_Heading.setText(""+Show_Name_List.get(position));
        if(Status.equals("0")){
            viewHolder.Radio_Button.setVisibility(View.VISIBLE);
            viewHolder.Img_Unread.setVisibility(View.GONE);
            viewHolder.Img_Read.setVisibility(View.GONE);
            // The row's position is stored in the radio button's tag, so the click handler reads
            // the index the view currently shows even after the view is recycled for another row.
            viewHolder.Radio_Button.setChecked(position == selectedPosition);
            viewHolder.Radio_Button.setTag(position);
            viewHolder.Radio_Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = (Integer)view.getTag();
                    // Redraws all visible rows so the previously checked row is unchecked; without
                    // this, two rows could show as checked.
                    notifyDataSetChanged();
                }
            });
        }else{
            // Each bind resets the row to its unread state, because the read state is not stored
            // anywhere in the adapter.
            viewHolder.Radio_Button.setVisibility(View.GONE);
            viewHolder.Img_Unread.setVisibility(View.VISIBLE);
            viewHolder.Img_Read.setVisibility(View.GONE);
            // A final copy of the holder lets the click listener toggle this row's icons.
            final ViewHolderItem item = viewHolder;
            // A tap anywhere on the row swaps which of the two icons is visible. Scrolling the row
            // away and back rebinds it as unread.
            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(item.Img_Unread.getVisibility() == View.VISIBLE){
                        item.Img_Unread.setVisibility(View.GONE);
                        item.Img_Read.setVisibility(View.VISIBLE);
                    }else{
                        item.Img_Read.setVisibility(View.GONE);
                        item.Img_Unread.setVisibility(View.VISIBLE);
                    }
                }
            });

        }


        return vi;
    }
    static class ViewHolderItem {
        TextView Txt_Heading;
        TextView Txt_Heading1;
        RadioButton Radio_Button;
        ImageView Img_Unread;
        ImageView Img_Read;

    }
}
