/*
 * Shows cart lines in a list and lets the user remove one. Each row reads the same position from
 * eight parallel string lists handed in by the caller. getView reuses row views through a
 * ViewHolder, fills in name, quantity, total and rate, and loads the image URL with Glide. The
 * delete icon removes that product and seller pair from the SQLite cart, then starts Check_Out
 * again and finishes the current activity, so the list is rebuilt instead of being edited in
 * place.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.pazhipa.Check_Out;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.R;

import java.util.ArrayList;

public class Check_Out_Adapter extends BaseAdapter {
    /**
     * Each list is read by row position. The constructor swaps these empty defaults for the
     * caller's own lists by reference, so every list must hold at least as many entries as
     * P_Id_List.
     */
    ArrayList<String> P_Name_List=new ArrayList<>();
    ArrayList<String> P_Id_List=new ArrayList<>();
    ArrayList<String> P_Rate_List=new ArrayList<>();
    ArrayList<String> P_Quantity_List=new ArrayList<>();
    ArrayList<String> P_Total_List=new ArrayList<>();
    ArrayList<String> Image_List=new ArrayList<>();
    ArrayList<String> SellerIdList=new ArrayList<>();
    ArrayList<String> P_Image_List=new ArrayList<>();
    Activity activity;
    private LayoutInflater layoutInflater;
    /*******SQL Lite */
    SQLiteAdapter dbhandler;
    public Check_Out_Adapter(Activity a, ArrayList<String> P_Id_List,ArrayList<String> P_Name_List,ArrayList<String> P_Rate_List,ArrayList<String> P_Quantity_List,ArrayList<String> P_Total_List,ArrayList<String> Image_List,ArrayList<String> SellerIdList,ArrayList<String> P_Image_List)
    {

        activity=a;
        this.P_Id_List=P_Id_List;
        this.P_Name_List=P_Name_List;
        this.P_Rate_List=P_Rate_List;
        this.P_Quantity_List=P_Quantity_List;
        this.P_Total_List=P_Total_List;
        this.Image_List=Image_List;
        this.SellerIdList=SellerIdList;
        this.P_Image_List=P_Image_List;
        layoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        // The row count comes from P_Id_List alone. If any other list is shorter, get(position)
        // throws IndexOutOfBoundsException in getView.
        return P_Id_List.size();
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
        /********** Get Details from SQLite ****************/
        dbhandler = new SQLiteAdapter(activity);
        ViewHolder viewHolder;
        if(convertView == null)
        {
            convertView = layoutInflater.inflate(R.layout.check, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.Txt_pname.setText(P_Name_List.get(position));
        viewHolder.Txt_qty.setText("Quantity: "+P_Quantity_List.get(position));
        // Txt_pdesc holds the line total here, with the prefix "Total:".
        viewHolder.Txt_pdesc.setText("Total:   "+P_Total_List.get(position));
        viewHolder.Txt_price.setText("Rate:   "+P_Rate_List.get(position));
        Glide.with(activity).load(P_Image_List.get(position)).into(viewHolder.imageView);

        viewHolder.Img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The database is opened for writing just before deleteCart and closed right
                // after, so the handle stays open only for this one delete. The delete is keyed by
                // both the product id and the seller id of this row.
                dbhandler.openToWrite();
               dbhandler.deleteCart(P_Id_List.get(position),SellerIdList.get(position));
                dbhandler.close();

                // Starting Check_Out again and finishing the current activity is what makes the
                // removed row disappear. The adapter never changes its lists here.
                Intent i =new Intent(activity,Check_Out.class);
                activity.startActivity(i);
                activity.finish();
            }
        });

        return convertView;
    }



    public class ViewHolder {
        TextView Txt_pname, Txt_pdesc, Txt_price,Txt_qty;
        ImageView imageView;
        ImageView Img_delete;
        public ViewHolder(View view) {
            Txt_pname = (TextView)view.findViewById(R.id.Txt_pname);
            Txt_pdesc = (TextView)view.findViewById(R.id.Txt_pdesc);
            Txt_qty = (TextView)view.findViewById(R.id.Txt_qty);
            Txt_price = (TextView)view.findViewById(R.id.Txt_price);
            imageView = (ImageView)view.findViewById(R.id.Img_product);
            Img_delete=(ImageView)view.findViewById(R.id.Img_delete);
        }
    }
}
