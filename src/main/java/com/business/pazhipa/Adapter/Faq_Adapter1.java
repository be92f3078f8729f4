/*
 * Shows the same numbered FAQ list as Faq_Adapter, but its rows come from the faq1 layout. It
 * stores its rows in Faq_Adapter.ViewHolderItem rather than its own nested class, so both adapters
 * depend on that type. The faq1 layout must define the same Txt_Heading and Txt_Descerption ids,
 * or setText throws on a null view.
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

public class Faq_Adapter1 extends BaseAdapter {
    /**
     * Parallel lists: getCount uses the id list, and getView reads the question and the answer at
     * each index.
     */
    ArrayList<String> Faq_Id_List=new ArrayList<>();
    ArrayList<String> Faq_Question_List=new ArrayList<>();
    ArrayList<String> Faq_Answer_List=new ArrayList<>();
    Activity activity;
    private LayoutInflater layoutInflater;

    public Faq_Adapter1(Activity activity,ArrayList<String> Faq_Id_List,ArrayList<String> Faq_Question_List,ArrayList<String> Faq_Answer_List) {
        super();
        this.activity=activity;
        this.Faq_Id_List=Faq_Id_List;
        this.Faq_Question_List=Faq_Question_List;
        this.Faq_Answer_List=Faq_Answer_List;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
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
        // The cast on recycled rows expects a Faq_Adapter.ViewHolderItem in the tag, which every
        // row inflated below carries.
        Faq_Adapter.ViewHolderItem viewHolder;
        if (convertView == null) {
            vi = layoutInflater.inflate(R.layout.faq1, null);
            viewHolder = new Faq_Adapter.ViewHolderItem();
            viewHolder.Txt_Heading= (TextView)vi.findViewById(R.id.Txt_Heading);
            viewHolder.Txt_Descerption= (TextView) vi.findViewById(R.id.Txt_Descerption);
            vi.setTag(viewHolder);
        } else {
            viewHolder = (Faq_Adapter.ViewHolderItem) convertView.getTag();
        }
        // Position 2, for example, is shown as "Q 3." followed by its question, and the answer
        // fills the text view below.
        viewHolder.Txt_Heading.setText("Q "+(position+1)+".  "+Faq_Question_List.get(position));
        viewHolder.Txt_Descerption.setText(Faq_Answer_List.get(position));


        return vi;
    }
    static class ViewHolderItem {
        TextView Txt_Heading;
        TextView Txt_Descerption;

    }
}
