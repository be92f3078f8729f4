package com.business.pazhipa;

import android.widget.BaseAdapter;

import com.business.pazhipa.Adapter.Order_Details_Adapter;

/**
 * The buyer's view of one order's lines: View_Seller_Order's screen and call, through
 * Order_Details_Adapter.
 */
public class View_Order extends View_Seller_Order {

    @Override
    BaseAdapter lines() {
        return new Order_Details_Adapter(this, Product_Name_List, Seller_Name_List, Product_Quantity_List,
                Product_Rate_List, Total_Amt, Product_Remark_List, Product_Image_List, Order_Id, Product_Coid_List);
    }
}
