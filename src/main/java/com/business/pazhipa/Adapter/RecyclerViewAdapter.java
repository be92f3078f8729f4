/*
 * Shows drawer menu rows in a RecyclerView, binding each DrawerListItem's name and icon resource
 * into a recyle_row layout. Row clicks go to a single optional ClickListener, set through
 * setClickListener, together with the row's position. The constructor keeps the caller's list
 * reference, so later changes to that list are what gets bound.
 */
package com.business.pazhipa.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.pazhipa.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder>
{
    private LayoutInflater inflater;
    /**
     * Stays null until setClickListener is called, and clicks are ignored while it is null.
     */
    private ClickListener clickListener;
    Context context;
    List<DrawerListItem> dataList = new ArrayList<>();

    public RecyclerViewAdapter(Context context, List<DrawerListItem> data)
    {
        inflater = LayoutInflater.from(context);
        this.dataList = data;
        this.context = context;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // The row is inflated against the parent but not attached to it, so its layout params fit
        // the RecyclerView, which attaches the row itself.
        View view = inflater.inflate(R.layout.recyle_row, viewGroup, false);
        MyViewHolder viewHolder=new MyViewHolder(view);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position)
    {
        DrawerListItem currentItem = dataList.get(position);
        myViewHolder.txtName.setText(currentItem.name);
        // iconId must be a drawable resource id, because it is passed to setImageResource.
        myViewHolder.imgIcon.setImageResource(currentItem.iconId);
    }
    @Override
    public int getItemCount()
    {
        return dataList.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView txtName;
        ImageView imgIcon;
        TextView txt_add_local_bussiness;
        TextView txt_add_catlog;
        RelativeLayout r_add_local_bussines;
        RelativeLayout r_add_catlog;

        public MyViewHolder(View itemView)
        {
            super(itemView);
            // The whole row is the click target, and the holder handles the click itself.
            itemView.setOnClickListener(this);
            txtName = (TextView) itemView.findViewById(R.id.txtDrawerName);
            imgIcon = (ImageView) itemView.findViewById(R.id.drawerIcon);
        }

        @Override
        public void onClick(View v)
        {
            if (clickListener != null) {
                // getPosition reports the position the holder shows at click time, so a recycled
                // holder reports its current item.
                clickListener.itemClicked(v, getPosition());
            }
        }
    }
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public interface ClickListener
    {
        public void itemClicked(View view, int position);
    }
}
