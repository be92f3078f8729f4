/*
 * onCreate reads the extras and calls Billing.service.pay from onCreate; its true or false answer
 * picks paid() or unpaid(), and on the paid path Txt_Payment is set first. Here paid() reads the
 * cart from SQLite into a JSON order and SubmitOrder posts it in the background behind a
 * non-cancelable progress dialog. A confirmed order empties the cart and opens the orders list; a
 * failed one leaves the cart as it was.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.business.pazhipa.Database.Cart;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.NetworkUtils;
import com.business.pazhipa.config.ProjectConfig;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import payment.Billing;

/**
 * The online payment screen. It takes its caller's extras (Amount and the payer's User_Name,
 * User_Email and User_Contact; for a store order also Nl_Id, Order_By and Shipping_Address) and
 * hands the amount to the billing service. Unpaid: the screen says so and nothing is done. Paid:
 * paid() does what was paid for; here it places the cart's store order as the checkout's cash path
 * does, with co_order_by "Payumoney". Other payment screens override paid() and unpaid().
 */
public class Payment1 extends AppCompatActivity {
    TextView Txt_Payment;
    String Amount, Nl_Id, User_Email, User_Contact, User_Name, Order_By, Shipping_Address;
    SQLiteAdapter dbhandler;
    NetworkUtils networkUtils;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment1);
        Txt_Payment = (TextView) findViewById(R.id.Txt_Payment);
        dbhandler = new SQLiteAdapter(getApplicationContext());
        networkUtils = new NetworkUtils();

        Intent intent = getIntent();
        // Extras absent from the intent come back null; nothing here checks them before pay() or
        // the order.
        Amount = intent.getStringExtra("Amount");
        Nl_Id = intent.getStringExtra("Nl_Id");
        User_Email = intent.getStringExtra("User_Email");
        User_Contact = intent.getStringExtra("User_Contact");
        User_Name = intent.getStringExtra("User_Name");
        Order_By = intent.getStringExtra("Order_By");
        Shipping_Address = intent.getStringExtra("Shipping_Address");

        // Subclasses override paid() and unpaid(), so the cart order below is placed only for
        // Payment1 itself.
        if (Billing.service.pay(Amount, User_Name, User_Email, User_Contact)) {
            Txt_Payment.setText("Payment of Rs. " + Amount + " received.");
            paid();
        } else {
            unpaid();
        }
    }

    /** The billing service answered unpaid. */
    protected void unpaid() {
        Txt_Payment.setText("Payment of Rs. " + Amount + " was not completed. No order was placed.");
    }

    /** What was paid for: the order of the cart's lines. */
    protected void paid() {
        JSONArray orderdata = new JSONArray();
        dbhandler.openToRead();
        ArrayList<Cart> cartlist = dbhandler.retrieveAllCart();
        try {
            // Each cart line becomes {sp_id, qty, rate}; only the lines are sent, no total.
            for (int i = 0; i < cartlist.size(); i++) {
                JSONObject line = new JSONObject();
                line.put("sp_id", cartlist.get(i).getSellerID());
                line.put("qty", cartlist.get(i).getP_Quantity());
                line.put("rate", cartlist.get(i).getP_Rate());
                orderdata.put(line);
            }
        } catch (Exception e) {
            System.out.println("## e:" + e);
        }
        // Closed before the task starts; the cart itself is kept until the order is confirmed.
        dbhandler.close();
        new SubmitOrder(orderdata).execute();
    }

    void alertMessage5(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        dbhandler.openToWrite();
                        // The cart is emptied only when the user confirms the success dialog; then
                        // the orders list opens and this screen closes.
                        dbhandler.deleteCart();
                        dbhandler.close();
                        Intent i = new Intent(getApplication(), WepunekarStoreMyOrders.class);
                        startActivity(i);
                        finish();
                    }
                });
        myAlertDialog.show();
    }

    void alertMessage(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    // Dismiss only: the cart stays and the user remains on this screen.
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
        myAlertDialog.show();
    }

    public class SubmitOrder extends AsyncTask<String, Void, Void> {
        JSONArray orderdata;
        /**
         * Stays "" if any step below throws, which onPostExecute reads as failure.
         */
        String success = "";

        SubmitOrder(JSONArray orderdata) {
            this.orderdata = orderdata;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Payment1.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                JSONObject sendData = new JSONObject();
                sendData.put("result", "success");
                // The au_id sent is the Nl_Id extra; co_delivery_add and co_order_by take the
                // Shipping_Address and Order_By extras, and a null one is left out, since
                // JSONObject.put removes the key on null.
                sendData.put("au_id", Nl_Id);
                sendData.put("co_delivery_add", Shipping_Address);
                sendData.put("co_order_by", Order_By);
                sendData.put("orderdata", orderdata);
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                // The whole order travels as one JSON string in the jsondata form field.
                nameValuePair.add(new BasicNameValuePair("jsondata", sendData.toString()));
                String strResponse = networkUtils.getNormalResponce(ProjectConfig.Submitorder, nameValuePair);
                // The answer's "Sucess" key, spelled as the server sends it.
                success = new JSONObject(strResponse).getString("Sucess");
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
            // Success needs this exact server text; any other answer, including a missing key,
            // counts as failed.
            if (success.equals("One Record sucessfully insereted.")) {
                alertMessage5("Order Place sucessfully.");
            } else {
                alertMessage("Order Place Failed.");
            }
        }
    }
}
