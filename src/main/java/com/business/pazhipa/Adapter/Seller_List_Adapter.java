/*
 * Shows a seller's orders as list rows with order id, delivery address, date and time, status, and
 * customer name and mobile. Every value comes from the same index of the parallel lists passed to
 * the constructor. Tapping a row opens View_Seller_Order with that row's order id.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.business.pazhipa.R;
import com.business.pazhipa.View_Seller_Order;

import java.util.ArrayList;

/**
 * The parallel lists are stored by reference, and index i across them forms one order row.
 */
public class Seller_List_Adapter extends BaseAdapter {


    ArrayList<String> Product_Name_List;
    ArrayList<String> Product_Codate_List;
    ArrayList<String> Product_Cotime_List;
    ArrayList<String> Product_Codeliveryaddress_List;
    ArrayList<String> Product_Coorderby_List;

    ArrayList<String> Product_Remark_List;
    ArrayList<String> Product_Copaymentstatus_List;
    ArrayList<String> Product_Status_List;
    ArrayList<String> Customer_Name_List;
    ArrayList<String> Customer_Mobile_List;


    private LayoutInflater inflater = null;
    Activity activity;

    /**
     * The first list is stored as Product_Name_List but is shown and passed on as the order id.
     */
    public Seller_List_Adapter(Activity activity, ArrayList<String> ID_List, ArrayList<String> Product_Codate_List, ArrayList<String> Product_Cotime_List, ArrayList<String> Product_Codeliveryaddress_List, ArrayList<String> Product_Coorderby_List, ArrayList<String> Product_Remark_List, ArrayList<String> Product_Copaymentstatus_List, ArrayList<String> Product_Status_List, ArrayList<String> Customer_Name_List, ArrayList<String> Customer_Mobile_List) {

        this.activity = activity;
        this.Product_Name_List = ID_List;
        this.Product_Codate_List = Product_Codate_List;
        this.Product_Cotime_List = Product_Cotime_List;
        this.Product_Codeliveryaddress_List = Product_Codeliveryaddress_List;
        this.Product_Coorderby_List = Product_Coorderby_List;
        this.Product_Remark_List = Product_Remark_List;
        this.Product_Copaymentstatus_List = Product_Copaymentstatus_List;
        this.Product_Status_List = Product_Status_List;
        this.Customer_Name_List = Customer_Name_List;
        this.Customer_Mobile_List = Customer_Mobile_List;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Row count comes from the id list, so every list read in getView must be at least this
        // long.
        return Product_Name_List.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not order data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        TextView Txt_Id, Txt_Date, Txt_Address, Txt_Status,Cust_Name,Cust_Mobile;
        LinearLayout Linear_Name;


        public ViewHolder(View row) {
            Txt_Id = (TextView) row.findViewById(R.id.Txt_Id);
            Txt_Date = (TextView) row.findViewById(R.id.Txt_Date);
            Txt_Address = (TextView) row.findViewById(R.id.Txt_Address);
            Txt_Status = (TextView) row.findViewById(R.id.Txt_Status);
            Cust_Name = (TextView) row.findViewById(R.id.Cust_Name);
            Cust_Mobile = (TextView) row.findViewById(R.id.Cust_Mobile);
            Linear_Name=(LinearLayout)row.findViewById(R.id.Linear_Name);

        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        // Inflates and tags a holder only for a new row; a recycled row gets its holder back from
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.storemyorderslistitem, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder =  (ViewHolder) convertView.getTag();
        }

        viewHolder.Txt_Id.setText("Order Id: "+Product_Name_List.get(position));
        viewHolder.Txt_Address.setText("Delivery Add: "+Product_Codeliveryaddress_List.get(position));
        // Joins date and time with a comma and a space, so the values "D" and "T" display as "D,
        // T".
        viewHolder.Txt_Date.setText(Product_Codate_List.get(position)+", "+Product_Cotime_List.get(position));
        viewHolder.Txt_Status.setText(Product_Status_List.get(position));
        viewHolder.Cust_Name.setText(Customer_Name_List.get(position));
        viewHolder.Cust_Mobile.setText(Customer_Mobile_List.get(position));
        // Set on every bind so the name block is visible whatever the layout's starting state.
        viewHolder.Linear_Name.setVisibility(View.VISIBLE);

        // Replaced on each bind so the click uses this row's position and not a recycled row's
        // earlier one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Intent_id=new Intent(activity, View_Seller_Order.class);
                // View_Seller_Order receives the order id under the key "Id".
                Intent_id.putExtra("Id", Product_Name_List.get(position));
                activity.startActivity(Intent_id);
            }
        });
        return convertView;
    }
}
