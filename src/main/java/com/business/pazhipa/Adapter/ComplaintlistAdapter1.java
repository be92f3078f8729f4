/*
 * Shows one complaint per row from the parallel lists Id, ComplaintList, Reply and Date, each read
 * at the row's position. A row view is inflated from complaintlistitem only when none is given for
 * reuse, and its reply, complaint and date views are kept in the tag's ViewHolder. Each bind
 * writes the reply, the complaint text, and the date followed by the id. Nothing here responds to
 * clicks or changes the lists.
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

public class ComplaintlistAdapter1 extends BaseAdapter {
    ArrayList<String> Id=new ArrayList<>();
    ArrayList<String> ComplaintList=new ArrayList<>();
    ArrayList<String> Reply=new ArrayList<>();
    ArrayList<String> Date=new ArrayList<>();
    Activity activity;
    private LayoutInflater layoutInflater = null;
    public ComplaintlistAdapter1(Activity a, ArrayList<String> Id, ArrayList<String> ComplaintList,ArrayList<String> Reply,ArrayList<String> Date)  {
        activity=a;
        this.Id=Id;
        this.ComplaintList=ComplaintList;
        this.Reply=Reply;
        this.Date=Date;
        layoutInflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        // Only the size of Id decides the row count, so a shorter list among the other three
        // throws when its row is bound.
        return Id.size();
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
        ViewHolder viewHolder;
        if(convertView == null)
        {
            convertView = layoutInflater.inflate(R.layout.complaintlistitem, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.reply.setText(Reply.get(position));
        viewHolder.complainttext.setText(ComplaintList.get(position));
        // The date and id are joined with ", ", so date D with id 7 reads "D, 7".
        viewHolder.date.setText(Date.get(position)+", "+Id.get(position));


        return convertView;
    }



    public class ViewHolder {
        TextView reply, complainttext, date;
        public ViewHolder(View view) {
            reply=(TextView)view.findViewById(R.id.reply);
            complainttext=(TextView)view.findViewById(R.id.complainttext);
            date=(TextView)view.findViewById(R.id.date);

        }
    }
}
