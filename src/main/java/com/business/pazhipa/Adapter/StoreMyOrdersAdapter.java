/*
 * Lists the user's store orders from parallel string lists, one row per entry of the name list,
 * showing an order id, delivery address, date with time, and status. Tapping a row opens
 * View_Order with that row's entry from the name list as the "Id" extra.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.business.pazhipa.R;
import com.business.pazhipa.View_Order;

import java.util.ArrayList;

public class StoreMyOrdersAdapter extends BaseAdapter {
    Activity activity;

    /**
     * Each adapter has its own inflater, taken from its own activity.
     */
    private LayoutInflater inflater = null;
    /**
     * Parallel lists aligned by index; getCount uses Product_Name_List's size, so the address,
     * date, time and status lists read in getView must be at least as long or getView throws
     * IndexOutOfBoundsException.
     */
    ArrayList<String> Product_Name_List;
    ArrayList<String> Product_Codate_List;
    ArrayList<String> Product_Cotime_List;
    ArrayList<String> Product_Codeliveryaddress_List;
    ArrayList<String> Product_Coorderby_List;
    ArrayList<String> Product_Remark_List;
    ArrayList<String> Product_Copaymentstatus_List;
    ArrayList<String> Product_Status_List;

    /**
     * The caller's list objects are stored as given, so later changes to them show once the list
     * redraws.
     */
    public StoreMyOrdersAdapter(Activity activity, ArrayList<String> productNameList, ArrayList<String> productCodateList, ArrayList<String> productCotimeList, ArrayList<String> productCodeliveryaddressList, ArrayList<String> productCoorderbyList, ArrayList<String> productRemarkList, ArrayList<String> productCopaymentstatusList, ArrayList<String> productStatusList) {
        this.activity = activity;
        Product_Name_List = productNameList;
        Product_Codate_List = productCodateList;
        Product_Cotime_List = productCotimeList;
        Product_Codeliveryaddress_List = productCodeliveryaddressList;
        Product_Coorderby_List = productCoorderbyList;
        Product_Remark_List = productRemarkList;
        Product_Copaymentstatus_List = productCopaymentstatusList;
        Product_Status_List = productStatusList;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // The row count follows the name list alone.
        return Product_Name_List.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not order data; callers index the lists themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is created once per inflated row and kept as its tag, so recycled rows skip
        // the view lookups.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.storemyorderslistitem, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The entry from the name list is shown labelled as the order id, and the same value is
        // the one sent to View_Order.
        viewHolder.Txt_Id.setText("Order Id: "+Product_Name_List.get(position));
        viewHolder.Txt_Address.setText("Delivery Add: "+Product_Codeliveryaddress_List.get(position));
        // Date and time are joined with a comma and space, so a date "D" and time "T" show as "D,
        // T".
        viewHolder.Txt_Date.setText(Product_Codate_List.get(position)+", "+Product_Cotime_List.get(position));
        viewHolder.Txt_Status.setText(Product_Status_List.get(position));

        // The listener is set on the whole row each bind, replacing the one a recycled view had,
        // so it opens the order at the current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, View_Order.class);
                intent.putExtra("Id", Product_Name_List.get(position));
                activity.startActivity(intent);

            }
        });

        return convertView;
    }

    /**
     * Holds the four text views of one row, looked up once when the row is inflated.
     */
    public class ViewHolder {
        TextView Txt_Id, Txt_Date, Txt_Address, Txt_Status;


        public ViewHolder(View view) {
            Txt_Id = (TextView) view.findViewById(R.id.Txt_Id);
            Txt_Date = (TextView) view.findViewById(R.id.Txt_Date);
            Txt_Address = (TextView) view.findViewById(R.id.Txt_Address);
            Txt_Status = (TextView) view.findViewById(R.id.Txt_Status);
        }
    }
}
