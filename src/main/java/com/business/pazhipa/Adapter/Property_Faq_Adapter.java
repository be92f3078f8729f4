/*
 * Feeds a ListView of FAQ entries from three parallel lists, showing each question numbered from 1
 * above its answer. getView reuses a recycled row when one is passed in and keeps its two
 * TextViews in a ViewHolderItem stored as the view's tag, so the lookups happen only on first
 * inflation.
 */
package com.business.pazhipa.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.business.pazhipa.R;

import java.util.ArrayList;

public class Property_Faq_Adapter extends BaseAdapter {

    ArrayList<String> Faq_Id_List = new ArrayList<String>();
    ArrayList<String> Faq_Question_List = new ArrayList<String>();
    ArrayList<String> Faq_Answer_List = new ArrayList<String>();
    Activity activity;

    private LayoutInflater layoutInflater;

    /**
     * Caches the row's two TextViews so a recycled row skips findViewById.
     */
    static class ViewHolderItem {
        TextView Txt_Heading,Txt_Descerption;
    }

    public Property_Faq_Adapter(Activity activity, ArrayList<String> Faq_Id_List,
                                ArrayList<String> Faq_Question_List, ArrayList<String> Faq_Answer_List) {
        this.activity=activity;
        this.Faq_Id_List=Faq_Id_List;
        this.Faq_Question_List=Faq_Question_List;
        this.Faq_Answer_List=Faq_Answer_List;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // The id list sets the count, so the question and answer lists need at least as many
        // entries.
        return Faq_Id_List.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a data item, so callers get an Integer index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolderItem viewHolder;

        if (convertView == null)
        {
            vi = layoutInflater.inflate(R.layout.property_faq, null);
            viewHolder = new ViewHolderItem();
            viewHolder.Txt_Heading=(TextView)vi.findViewById(R.id.Txt_Heading);
            viewHolder.Txt_Descerption=(TextView)vi.findViewById(R.id.Txt_Descerption);
            vi.setTag(viewHolder);
        }  else
        {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        // The label counts from 1, so position 0 shows "Q 1.  " before its question.
        viewHolder.Txt_Heading.setText("Q " + (position + 1) + ".  " + Faq_Question_List.get(position));
        viewHolder.Txt_Descerption.setText(Faq_Answer_List.get(position));

        return vi;
    }
}
