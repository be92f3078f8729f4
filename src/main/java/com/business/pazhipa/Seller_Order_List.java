/*
 * Lists the orders for the signed-in seller. The user id is read from SQLite and posted as au_id
 * to Seller_MyOrders through ListRequest. row() splits each order object into ten parallel lists,
 * and show() hands all of them to Seller_List_Adapter in one constructor call.
 */
package com.business.pazhipa;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.business.pazhipa.Adapter.Seller_List_Adapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.ProjectConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The orders that hold the signed-in seller's offers, as WepunekarStoreMyOrders lists the buyer's,
 * with the customer's name and mobile; a row opens View_Seller_Order.
 */
public class Seller_Order_List extends AppCompatActivity {
    ListView OrderList;
    String au_id;
    /**
     * The ten lists are parallel: index i in each belongs to the same order, so a new field has to
     * be added both in row() and in the matching adapter position.
     */
    ArrayList<String> ID_List = new ArrayList<>();
    ArrayList<String> Product_Codate_List = new ArrayList<>();
    ArrayList<String> Product_Cotime_List = new ArrayList<>();
    ArrayList<String> Product_Codeliveryaddress_List = new ArrayList<>();
    ArrayList<String> Product_Coorderby_List = new ArrayList<>();
    ArrayList<String> Product_Remark_List = new ArrayList<>();
    ArrayList<String> Product_Copaymentstatus_List = new ArrayList<>();
    ArrayList<String> Product_Status_List = new ArrayList<>();
    ArrayList<String> Customer_Name_List = new ArrayList<>();
    ArrayList<String> Customer_Mobile_List = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view__seller__order);
        OrderList = (ListView) findViewById(R.id.OrderList);

        SQLiteAdapter dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // The last stored user row supplies au_id; with no rows it stays null and is put into the
        // params as null.
        for (int i = 0; i < userdata.size(); i++) {
            au_id = userdata.get(i).getEMPID();
        }
        dbhelper.close();

        Map<String, String> params = new HashMap<>();
        params.put("au_id", au_id);
        new ListRequest("product") {
            @Override
            void row(JSONObject jobj) throws JSONException {
                ID_List.add(jobj.getString("co_id"));
                Product_Codate_List.add(jobj.getString("co_date"));
                Product_Cotime_List.add(jobj.getString("co_time"));
                Product_Codeliveryaddress_List.add(jobj.getString("co_delivery_add"));
                Product_Coorderby_List.add(jobj.getString("co_order_by"));
                Product_Remark_List.add(jobj.getString("remark"));
                Product_Copaymentstatus_List.add(jobj.getString("co_payment_status"));
                Product_Status_List.add(jobj.getString("co_status"));
                Customer_Name_List.add(jobj.getString("au_name"));
                Customer_Mobile_List.add(jobj.getString("au_mobile_no"));
            }

            @Override
            void show() {
                // Seller_List_Adapter takes the lists in this order, the same order in which row()
                // fills them.
                OrderList.setAdapter(new Seller_List_Adapter(Seller_Order_List.this, ID_List, Product_Codate_List,
                        Product_Cotime_List, Product_Codeliveryaddress_List, Product_Coorderby_List, Product_Remark_List,
                        Product_Copaymentstatus_List, Product_Status_List, Customer_Name_List, Customer_Mobile_List));
            }
        }.send(this, ProjectConfig.Seller_MyOrders, params);
    }
}
