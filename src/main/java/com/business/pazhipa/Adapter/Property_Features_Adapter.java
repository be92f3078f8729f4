/*
 * Feeds a ListView with one row per feature, each row showing that feature's name from
 * Features_Name_List. The row count comes from Features_Id_List, so the name list must be at least
 * as long.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.business.pazhipa.R;

import java.util.ArrayList;

public class Property_Features_Adapter extends BaseAdapter {

    ArrayList<String> Features_Id_List = new ArrayList<String>();
    ArrayList<String> Features_Name_List = new ArrayList<String>();
    ArrayList<String> Check_Status_List = new ArrayList<String>();
    Activity activity;
    /**
     * Each instance has its own inflater, set by its constructor.
     */
    private LayoutInflater inflater=null;

    public Property_Features_Adapter(Activity activity, ArrayList<String> Features_Id_List,
                              ArrayList<String> Features_Name_List,ArrayList<String> Check_Status_List) {
        this.activity=activity;
        this.Features_Id_List=Features_Id_List;
        this.Features_Name_List=Features_Name_List;
        this.Check_Status_List=Check_Status_List;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    @Override
    public int getCount() {
        return Features_Id_List.size();
    }

    /**
     * Returns the position, not the feature data.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled row is reused when one is given; otherwise the features layout is inflated
     * without a parent.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null) {
            vi = inflater.inflate(R.layout.features, null);
        }
            // The views are looked up on every call, since no holder is stored in the row's tag.
            TextView Txt_Features=(TextView)vi.findViewById(R.id.Txt_Features);
            CheckBox Chk=(CheckBox) vi.findViewById(R.id.Chk);

            // The empty-string prefix turns a null name into the text "null" instead of throwing.
            Txt_Features.setText(""+Features_Name_List.get(position));

        return vi;
    }
}
