/*
 * Shows the cart held in the local SQLite store as a priced list, then leads the user through a
 * payment dialog and a chain of confirmations to place the order. onCreate reads the stored
 * employee record and reads the cart twice: once into parallel string lists and a running Total
 * for the list adapter and checkout label, and once into mixList for submission. Tapping the
 * checkout bar opens the shipping dialog, whose choices set Payby, Order_By and Shipping_Address.
 * Online orders hand Total and the user details to Payment1, while cash orders run SubmitOrder,
 * which posts mixList as JSON and, on the expected reply, clears the cart and opens the orders
 * screen.
 */
package com.business.pazhipa;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.business.pazhipa.Adapter.Check_Out_Adapter;
import com.business.pazhipa.Database.Cart;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.Packages;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Check_Out extends AppCompatActivity {
    ListView List_View;
    TextView Txt_Checkout;
    SQLiteAdapter dbhandle,dbhandler;
    LinearLayout Linear_Checkout;

    /**
     * Order fields are written by the dialogs and read later by SubmitOrder and alertMessage21, so
     * they must be set before either of those runs.
     */
    String Emp_Id, P_Id, P_Name, P_Rate, P_Quantity, P_Total, Image,Nl_Id,Order_By,Payby, Shipping_Address;
    String L_Id, Uname, Uaddress, Uemail, Umobile, Upass,Designation,SellerIdList1;
    Dialog dialog;
    /**
     * These lists are filled in the same loop, so index i refers to the same cart row in every
     * list; the adapter relies on that alignment.
     */
    ArrayList<String> P_Id_List = new ArrayList<String>();
    ArrayList<String> P_Name_List = new ArrayList<String>();
    ArrayList<String> P_Image_List = new ArrayList<String>();
    ArrayList<String> P_Rate_List = new ArrayList<String>();
    ArrayList<String> P_Quantity_List = new ArrayList<String>();
    ArrayList<String> P_Total_List = new ArrayList<String>();
    ArrayList<String> Image_List = new ArrayList<String>();
    ArrayList<String> SellerIdList = new ArrayList<String>();
    Check_Out_Adapter adapter;

    RadioButton Radio_Online_Pay, Radio_Cash_Pay;
    EditText Edt_Shipping_Address;

    NetworkUtils networkUtils;
    ProgressDialog pDialog;

    String pk_name,type;
    String pk_price;
    String pk_qty;
    int pk_id;


    String pk_name1,type1;
    String pk_price1;
    String pk_qty1;
    int pk_id1;

    /**
     * Rebuilt at the start of each SubmitOrder run, so a retried order never carries entries from
     * an earlier attempt.
     */
    JSONArray jsonArrayMix = new JSONArray();
    JSONArray jsonArrayfruits = new JSONArray();
    JSONArray jsonArrayjuice = new JSONArray();

    JSONObject jsonObjectMix = new JSONObject();

    /**
     * Sum of quantity × rate over all cart rows, built in onCreate; it is shown in the checkout
     * label and sent as the payment amount.
     */
    Double Total = 0.0;
    /**
     * Holds one entry per cart row, built in onCreate and read on SubmitOrder's background thread
     * to form orderdata.
     */
    ArrayList<Packages> mixList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check__out);

        dbhandler = new SQLiteAdapter(getApplicationContext());
        mixList = new ArrayList<>();

        networkUtils = new NetworkUtils();

        // Every employee row is visited and each one overwrites Emp_Id, so the last row returned
        // becomes au_id; with no rows Emp_Id stays null.
        dbhandler.openToRead();
        ArrayList<EmployeeData> userdata11 = dbhandler
                .retrieveAllEmployeeData();
        for (int i = 0; i < userdata11.size(); i++) {

            Emp_Id = userdata11.get(i).getEMPID();

        }
        dbhandler.close();
        dbhandler.openToRead();
        ArrayList<Cart> cartlist1 = dbhandler.retrieveAllCart();
        for (int i = 0; i < cartlist1.size(); i++) {

            // The seller id stored as text is parsed to an int; a non-numeric value throws
            // NumberFormatException and stops onCreate.
            pk_id1 = Integer.parseInt(cartlist1.get(i).getSellerID());
            pk_name1 = cartlist1.get(i).getP_Name();
            pk_price1 = cartlist1.get(i).getP_Rate();
            pk_qty1 = cartlist1.get(i).getP_Quantity();
            System.out.println("### type :"+type);

            // Each row gets the "Mix" label, which is the value SubmitOrder compares getPk_desc
            // against, so every cart row is eligible for orderdata.
            mixList.add(new Packages(pk_id1, pk_name1, "Mix", pk_price1,"", pk_qty1));

        }
        dbhandler.close();

        LinearLayout home = (LinearLayout) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout faq = (LinearLayout) findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), FAQStore.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout offers = (LinearLayout) findViewById(R.id.offers);
        offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), SpecialOfferStore.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout myrequest = (LinearLayout) findViewById(R.id.myrequest);
        myrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other navigation bars, this one does not finish, so pressing back
                // returns to checkout.
                Intent i = new Intent(getApplication(), WepunekarStoreMyOrders.class);
                startActivity(i);
            }
        });

        dbhandle = new SQLiteAdapter(getApplication());

        dbhandle.openToRead();

        ArrayList<EmployeeData> userdata = dbhandle
                .retrieveAllEmployeeData();
        // As with Emp_Id, the last employee row supplies the user fields; L_Id, Uname, Uemail and
        // Umobile are later passed to Payment1.
        for (int i = 0; i < userdata.size(); i++) {

            L_Id = userdata.get(i).getEMPID();
            System.out.println("Status==" + L_Id);

            Uname = userdata.get(i).getNAME();
            Uaddress = userdata.get(i).getLOCATION();
            Uemail = userdata.get(i).getEMAIL();
            Umobile = userdata.get(i).getMOBILE();
            Upass = userdata.get(i).getPASSWORD();
            Designation = userdata.get(i).getDESIGNATION();

        }
        dbhandle.close();

        LinearLayout Lay_SellerPanel = (LinearLayout) findViewById(R.id.Lay_SellerPanel);
        Lay_SellerPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i =new Intent(getApplicationContext(),SellerPanel.class);
                startActivity(i);
            }
        });

        // Putting the constant first means a null Designation takes the hidden branch instead of
        // throwing.
        if ("Seller".equals(Designation)) {
            Lay_SellerPanel.setVisibility(View.VISIBLE);
        } else {
            Lay_SellerPanel.setVisibility(View.GONE);
        }

        Linear_Checkout = (LinearLayout) findViewById(R.id.Linear_Checkout);

        List_View = (ListView) findViewById(R.id.List_View);

        Txt_Checkout = (TextView) findViewById(R.id.Txt_Checkout);

        dbhandle.openToRead();

        ArrayList<Cart> cartlist = dbhandle.retrieveAllCart();
        for (int i = 0; i < cartlist.size(); i++) {

            P_Id = cartlist.get(i).getP_Id();
            P_Name = cartlist.get(i).getP_Name();
            P_Rate = cartlist.get(i).getP_Rate();
            P_Quantity = cartlist.get(i).getP_Quantity();
            Image = cartlist.get(i).getImage();
            SellerIdList1 = cartlist.get(i).getSellerID();


            System.out.println("######aaaaa1=========" + P_Id);
            System.out.println("######aaaaa2=========" + P_Name);
            System.out.println("######aaaaa3=========" + P_Rate);
            System.out.println("######aaaaa4=========" + P_Quantity);
            System.out.println("######aaaaa5=========" + P_Total);
            System.out.println("######aaaaa6=========" + Image);
            System.out.println("######SellerIdList1=========" + SellerIdList1);

            // Quantity and rate must be whole-number text: "3" and "40" give Total1 = 120, while
            // "2.5" throws NumberFormatException.
            int Qty = Integer.parseInt(P_Quantity);
            int Rate = Integer.parseInt(P_Rate);

            int Total1 = Qty*Rate;

            P_Id_List.add(P_Id);
            P_Name_List.add(P_Name);
            P_Image_List.add(Image);
            P_Rate_List.add(P_Rate);
            P_Quantity_List.add(P_Quantity);
            P_Total_List.add(String.valueOf(Total1));

            Image_List.add(Image);
            SellerIdList.add(SellerIdList1);

            // Total is a Double, so the label shows a decimal: rows 3×40 and 2×15 give 120 + 30 =
            // 150.0, displayed as "CHECKOUT : 150.0  Rs.".
            Total = Total + Total1;

        }
        dbhandle.close();

        // Image_List and P_Image_List receive the same value for each row.
        adapter = new Check_Out_Adapter(Check_Out.this, P_Id_List, P_Name_List, P_Rate_List, P_Quantity_List, P_Total_List, Image_List,SellerIdList,
                P_Image_List);
        List_View.setAdapter(adapter);

        Txt_Checkout.setText("CHECKOUT : " + Total + "  Rs.");

        Linear_Checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewFarmerReport("");
            }
        });

    }

    /**
     * Each call builds a new shipping and payment dialog and replaces the dialog field; the later
     * confirmation in alertMessage1 dismisses it through that field.
     */
    void ViewFarmerReport(String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(Check_Out.this);
        builder.setView(R.layout.popup_farmer_report);
        dialog = builder.create();
        // Shown before the lookups so the dialog's views exist
        dialog.show();

        // Reset each time the dialog opens, so online payment is the default until the cash option
        // is tapped.
        Payby = "online";

        Edt_Shipping_Address = (EditText) dialog.findViewById(R.id.Edt_Shipping_Address);
        Radio_Online_Pay = (RadioButton) dialog.findViewById(R.id.Radio_Online_Pay);
        Radio_Cash_Pay = (RadioButton) dialog.findViewById(R.id.Radio_Cash_Pay);

        // Both radios are toggled by hand here, so Payby always follows the last radio tapped.
        Radio_Online_Pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Radio_Online_Pay.setChecked(true);
                Radio_Cash_Pay.setChecked(false);
                Payby = "online";
            }
        });

        Radio_Cash_Pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Radio_Online_Pay.setChecked(false);
                Radio_Cash_Pay.setChecked(true);
                Payby = "cash";
            }
        });

        Button Btn_Pay = (Button) dialog.findViewById(R.id.Btn_Pay);
        Btn_Pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay only asks for confirmation; the address is read and checked later, in
                // alertMessage1.
                alertMessage1("Are You Sure Want To Place This Order.");
            }
        });

        Button Btn_Cancel = (Button) dialog.findViewById(R.id.Btn_Cancel);
        Btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }
    /**
     * Final success step: the cart is cleared only after the server reported success, and then the
     * orders screen opens and this one finishes.
     */
    void alertMessage5(String msg) {
        android.app.AlertDialog.Builder myAlertDialog = new android.app.AlertDialog.Builder(Check_Out.this);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Write access is needed for the delete, and the store is closed straight
                        // after.
                        dbhandler.openToWrite();

                        dbhandler.deleteCart();

                        dbhandler.close();

                        Intent i = new Intent(getApplication(), WepunekarStoreMyOrders.class);
                        startActivity(i);
                        finish();
                    }
                });
        myAlertDialog.show();
    }
    /**
     * Plain notice whose Ok button does nothing beyond closing the alert.
     */
    void alertMessage(String msg) {
        android.app.AlertDialog.Builder myAlertDialog = new android.app.AlertDialog.Builder(Check_Out.this);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
        myAlertDialog.show();
    }
    /**
     * On Yes, reads the address and branches on Payby; an empty address stops either path with a
     * toast.
     */
    void alertMessage1(String msg) {
        android.app.AlertDialog.Builder myAlertDialog = new android.app.AlertDialog.Builder(Check_Out.this);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                        Shipping_Address = Edt_Shipping_Address.getText().toString();

                        // Payby holds only "online" or "cash", so anything other than "online"
                        // takes the cash path.
                        if (Payby.equals("online")) {

                            if (!Shipping_Address.equals("")) {

                                Order_By = "Payumoney";
                                // Order_By and Shipping_Address are set before alertMessage21
                                // copies them into the Payment1 extras.
                                alertMessage21("Are You Want To Place This Order...!!!");

                            } else {
                                Toast.makeText(getApplicationContext(), "First Enter Shipping Address....!!!!", Toast.LENGTH_SHORT).show();
                            }

                            // Order From Online
                            dialog.dismiss();

                        } else {

                            if (!Shipping_Address.equals("")) {

                                Order_By = "Cash";
                                // The cash path passes through one more confirmation,
                                // alertMessage12, before SubmitOrder sends the order.
                                alertMessage12("Are You Want To Place This Order...!!!");

                                // On this path the shipping dialog closes only when an address was
                                // given, so an empty entry leaves it open for typing.
                                dialog.dismiss();

                            } else {
                                Toast.makeText(getApplicationContext(), "First Enter Shipping Address....!!!!", Toast.LENGTH_SHORT).show();
                            }

                            //Order From Cash

                        }

                    }
                });
        myAlertDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });

        myAlertDialog.show();
    }
    void alertMessage12(String msg) {
        android.app.AlertDialog.Builder myAlertDialog = new android.app.AlertDialog.Builder(Check_Out.this);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                        // A new task instance is needed on every Yes, because an AsyncTask can
                        // execute only once.
                        new SubmitOrder().execute();

                    }
                });
        myAlertDialog.setNegativeButton("No",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
        myAlertDialog.show();
    }
    /**
     * Ends the online path: payment is handed to Payment1 and this screen finishes, so no order is
     * posted from this class on that path.
     */
    void alertMessage21(String msg) {
        android.app.AlertDialog.Builder myAlertDialog = new android.app.AlertDialog.Builder(Check_Out.this);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                        // The amount is sent as the Double's text, so a Total of 150.0 becomes
                        // "150.0".
                        String Amount = String.valueOf(Total);

                        Intent i = new Intent(getApplicationContext(), Payment1.class);
                        i.putExtra("Amount", Amount);
                        i.putExtra("Nl_Id", L_Id);
                        i.putExtra("User_Email", Uemail);
                        i.putExtra("User_Contact", Umobile);
                        i.putExtra("User_Name", Uname);
                        i.putExtra("Order_By", Order_By);
                        i.putExtra("Shipping_Address", Shipping_Address);
                        startActivity(i);
                        finish();

                    }
                });
        myAlertDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });
        myAlertDialog.show();
    }

    /**
     * Posts the order on a background thread; onPreExecute and onPostExecute run on the UI thread
     * around it.
     */
    public class SubmitOrder extends AsyncTask<String, Void, Void> {
        /**
         * success starts empty, so any failure that skips the response parsing leaves it unmatched
         * and the failure alert appears.
         */
        String success = "", studId = "", status = "", statement = "";
        JSONObject data, sendData;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Check_Out.this);
            pDialog.setMessage("Please wait...");
            // The dialog can't be cancelled, so the user waits until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {

            jsonArrayMix = new JSONArray();
            jsonArrayfruits = new JSONArray();
            jsonArrayjuice = new JSONArray();

            try {
                int mixitem = 0;

                System.out.println("## mix list size:"+mixList.size());

                for (int j = 0; j < mixList.size(); j++) {

                    String type = mixList.get(j).getPk_desc();
                    System.out.println("## type:"+type);

                    if (type.equals("Mix")){

                        int id = mixList.get(j).getPk_id();
                        String qty = mixList.get(j).getQty();
                        String prize = mixList.get(j).getPk_price();

                        System.out.println("## id:"+id);
                        System.out.println("## qty:"+qty);
                        System.out.println("## prize:"+prize);

                        jsonObjectMix = new JSONObject();
                        try {
                            // For seller 7 with qty "3" and rate "40", the item becomes
                            // {"sp_id":"7","qty":"3","rate":"40"}.
                            jsonObjectMix.put("sp_id", "" + id);
                            jsonObjectMix.put("qty", qty);
                            jsonObjectMix.put("rate", prize);

                            System.out.println("## mix list id :"+id);
                            System.out.println("## mix list Qty:"+qty);

                            // mixitem counts only the rows added, which keeps array indices
                            // contiguous from 0 even if a row were skipped.
                            jsonArrayMix.put(mixitem, jsonObjectMix);
                        } catch (Exception e) {
                            System.out.println("## ee:"+e);
                        }
                        mixitem++;
                    }
                }
            } catch (Exception e) {
                System.out.println("## e:"+e);
            }


            // Packs the employee id, shipping address, order type and item array into one JSON
            // object.
            sendData = new JSONObject();
            try {
                sendData.put("result", "success");
                sendData.put("au_id", Emp_Id);
                sendData.put("co_delivery_add", Shipping_Address);
                sendData.put("co_order_by", Order_By);
                sendData.put("orderdata", jsonArrayMix);

                System.out.println("######Json Array======"+jsonArrayMix);
            } catch (Exception e) {

            }

            List<NameValuePair> nameValuePair = new ArrayList<>();
            try {
                // The whole payload travels as the text of a single form field named "jsondata".
                nameValuePair.add(new BasicNameValuePair("jsondata",
                        sendData.toString()));

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Log.i("", "##" + nameValuePair.toString());
                System.out.println("## employee jsondata:" + sendData.toString());
                // The request runs here, off the UI thread; any failure in the request or in
                // parsing is caught and leaves success empty.
                String strResponse = networkUtils.getNormalResponce("https://shop.example/web_services/order_place.php", nameValuePair);
                data = new JSONObject(strResponse);
                // The reply must contain the key "Sucess"; if it is absent, getString throws and
                // the catch leaves success empty.
                success = data.getString("Sucess");
                System.out.println("######success====="+success);

            } catch (Exception e) {
                System.out.println("Error in http connection " + e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // Only this exact reply text counts as a placed order; any other text, or an empty
            // success after an error, shows the failure alert and keeps the cart.
            if (success.equals("One Record sucessfully insereted.")) {
                alertMessage5("Order Place sucessfully.");
            } else {
                alertMessage("Order Place Failed.");
            }
        }
    }
}
