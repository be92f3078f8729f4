/*
 * Shows feedback entries from parallel lists, one row per index of F_ID, with only the feedback
 * text and its reply filled in. Rows are recycled through a ViewHolder kept in each view's tag.
 * F_ID sets the row count, and F_Date is kept but never shown.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.business.pazhipa.R;

import java.util.ArrayList;

public class MyFeedbackAdapter extends BaseAdapter {
    Activity activity;
    private LayoutInflater layoutInflater = null;
    /**
     * Parallel lists; F_Feedback and F_Reply must each hold at least as many items as F_ID.
     */
    ArrayList<String> F_ID = new ArrayList<>();
    ArrayList<String> F_Feedback = new ArrayList<>();
    ArrayList<String> F_Reply = new ArrayList<>();
    ArrayList<String> F_Date = new ArrayList<>();

    public MyFeedbackAdapter(Activity context, ArrayList<String> F_ID, ArrayList<String> F_Feedback,
                             ArrayList<String> F_Reply,ArrayList<String> F_Date) {
        this.activity = context;
        this.F_ID = F_ID;
        this.F_Feedback = F_Feedback;
        this.F_Reply = F_Reply;
        this.F_Date=F_Date;

        this.layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count follows F_ID; an empty F_ID shows no rows.
        return F_ID.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the feedback data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and caches a holder only when no recycled row is available.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.myfeedbacklistitem,
                    null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.TxtFeeb.setText(F_Feedback.get(position));
        viewHolder.TxtReply.setText(F_Reply.get(position));
        return convertView;
    }

    /**
     * Looks up the two text views once for each inflated row.
     */
    public class ViewHolder
    {

        TextView TxtFeeb,TxtReply;


        public ViewHolder(View view) {
            TxtReply =  view.findViewById(R.id.TxtReply);
            TxtFeeb= (TextView) view.findViewById(R.id.TxtFeeb);
        }
    }

}
