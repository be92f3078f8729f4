/*
 * Lists FAQ entries as numbered question headings with their answers below, reading three parallel
 * lists by index. The id list sets the row count while only the question and answer lists are
 * shown, so both must be at least as long as the id list.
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

import java.util.ArrayList;

public class Faq_Adapter extends BaseAdapter {
    ArrayList<String> Faq_Id_List=new ArrayList<>();
    ArrayList<String> Faq_Question_List=new ArrayList<>();
    ArrayList<String> Faq_Answer_List=new ArrayList<>();
    Activity activity;
    private LayoutInflater layoutInflater;

    public Faq_Adapter(Activity activity,ArrayList<String> Faq_Id_List,ArrayList<String> Faq_Question_List,ArrayList<String> Faq_Answer_List) {
        super();
        this.activity=activity;
        this.Faq_Id_List=Faq_Id_List;
        this.Faq_Question_List=Faq_Question_List;
        this.Faq_Answer_List=Faq_Answer_List;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        // The row count comes from the id list alone; an empty id list gives an empty view even if
        // the other lists have entries.
        return Faq_Id_List.size();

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
        // New rows are inflated from the faq layout and cache their two text views in the tag;
        // recycled rows reuse that holder.
        if (convertView == null) {
            vi = layoutInflater.inflate(R.layout.faq, null);
            viewHolder = new ViewHolderItem();
            viewHolder.Txt_Heading= (TextView)vi.findViewById(R.id.Txt_Heading);
            viewHolder.Txt_Descerption= (TextView) vi.findViewById(R.id.Txt_Descerption);
            vi.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }
        // Numbering starts at 1: position 0 shows as "Q 1." followed by two spaces and the
        // question.
        viewHolder.Txt_Heading.setText("Q "+(position+1)+".  "+Faq_Question_List.get(position));
        viewHolder.Txt_Descerption.setText(Faq_Answer_List.get(position));


        return vi;
    }
    /**
     * Faq_Adapter1 also uses this holder for its rows, so changing its fields affects both
     * adapters.
     */
    static class ViewHolderItem {
        TextView Txt_Heading;
        TextView Txt_Descerption;

    }
}
