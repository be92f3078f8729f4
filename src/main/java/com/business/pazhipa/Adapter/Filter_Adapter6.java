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

/**
 * Has two modes, chosen by Status. "0" gives a single-choice radio list; any other value gives
 * rows that toggle a read or unread icon when tapped.
 */
public class Filter_Adapter6 extends BaseAdapter {

    Activity activity;
    private LayoutInflater layoutInflater;
    ArrayList<String> Show_Name_List = new ArrayList<>();
    ArrayList<String> Propertytype_Id_List = new ArrayList<>();
    ArrayList<String> Propertytype_Check_List = new ArrayList<>();
    /**
     * Starts at 0, so in radio mode the first row is selected before any tap.
     */
    int selectedPosition = 0;
    String Status;

    /**
     * All lists are read by the same position. Show_Name_List sets the count, and the other two
     * lists must be at least as long. Status must not be null.
     */
    public Filter_Adapter6(Activity a, ArrayList<String> Show_Name_List, String Status, ArrayList<String> Propertytype_Id_List, ArrayList<String> Propertytype_Check_List) {
        activity = a;
        this.Show_Name_List = Show_Name_List;
        this.Status = Status;
        this.Propertytype_Id_List = Propertytype_Id_List;
        this.Propertytype_Check_List = Propertytype_Check_List;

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

            viewHolder.Txt_Heading = (TextView) vi.findViewById(R.id.Txt_Heading);
            viewHolder.Txt_Heading1 = (TextView) vi.findViewById(R.id.Txt_Heading1);
            viewHolder.Radio_Button = (RadioButton) vi.findViewById(R.id.Radio_Button);
            viewHolder.Img_Unread = (ImageView) vi.findViewById(R.id.Img_Unread);
            viewHolder.Img_Read = (ImageView) vi.findViewById(R.id.Img_Read);

            vi.setTag(viewHolder);

        } else
            viewHolder = (ViewHolderItem) convertView.getTag();


        viewHolder.Txt_Heading.setText("" + Show_Name_List.get(position));
        viewHolder.Txt_Heading1.setText("" + Propertytype_Id_List.get(position));


        if (Status.equals("0")) {
            viewHolder.Radio_Button.setVisibility(View.VISIBLE);
            viewHolder.Img_Unread.setVisibility(View.GONE);
            viewHolder.Img_Read.setVisibility(View.GONE);

            // Propertytype_Check_List is written while binding. Only rows that have been drawn get
            // "1" or "0"; rows never shown keep whatever they held before.
            viewHolder.Radio_Button.setChecked(position == selectedPosition);

            if (position == selectedPosition)
            {
                Propertytype_Check_List.set(position,"1");
            }
            else
            {
                Propertytype_Check_List.set(position,"0");
            }

            // The tag holds the position so the listener reads the row's current position after
            // the view is recycled.
            viewHolder.Radio_Button.setTag(position);
            viewHolder.Radio_Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("#####Selection position====="+(Integer) v.getTag());
                    Propertytype_Check_List.set(selectedPosition, "0");
                    selectedPosition = (Integer) v.getTag();
                    // Rebinds the visible rows, which unchecks the old radio and rewrites the
                    // check list for them.
                    notifyDataSetChanged();
                }
            });

        }
        else
            {
            viewHolder.Radio_Button.setVisibility(View.GONE);
            viewHolder.Img_Unread.setVisibility(View.VISIBLE);
            viewHolder.Img_Read.setVisibility(View.GONE);

                // Toggle mode only changes icons and stores nothing. Every rebind resets the row
                // to unread.
                final ViewHolderItem item = viewHolder;
                vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (item.Img_Unread .getVisibility() == View.VISIBLE){
                        item.Img_Unread.setVisibility(View.GONE);
                        item.Img_Read.setVisibility(View.VISIBLE);
                    } else{
                        item.Img_Read.setVisibility(View.GONE);
                        item.Img_Unread.setVisibility(View.VISIBLE);
                    }
                }
            });
        }




        return vi;
    }

    static class ViewHolderItem {
        TextView Txt_Heading,Txt_Heading1;
        RadioButton Radio_Button;
        ImageView Img_Unread,Img_Read;
    }

}
