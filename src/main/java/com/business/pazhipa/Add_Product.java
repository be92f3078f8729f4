/*
 * Shows one product, passed in through intent extras, and lists the active sellers that a Volley
 * POST returns for it in a SellerListADapter. A background thread wakes once a second and posts a
 * read of the SQLite cart count to the main thread, which writes it to the badge. The checkout
 * button copies each cart row into mixList and opens an address and payment dialog. The online
 * path sums the cart and hands the amount and customer details to Payment1. The cash path confirms
 * and then runs SubmitOrder, which sends mixList as JSON; a success reply clears the cart. mixList
 * must be filled by the checkout click before SubmitOrder reads it.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.pazhipa.Adapter.SellerListADapter;
import com.business.pazhipa.Database.Cart;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.Packages;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Add_Product extends AppCompatActivity {
    ListView SellerList;
    ImageView Img_Minus, Img_Plus, Img_Product;
    TextView Txt_Rate, Txt_Productname;
    EditText Edt_qty;
    String type, Nl_Id, quantity;
    SQLiteAdapter dbhandler;
    /**
     * Filled from the launching intent's extras. The minus button parses Cat_Price with
     * Integer.parseInt, so a decimal or missing price throws there.
     */
    String Cat_Id, Cat_Name, Cat_Image, Cat_Price, QUANTITY, Cat_Desc;
    TextView texttotalcount;
    LinearLayout Linear_Checkout;
    NetworkUtils networkUtils;
    RelativeLayout Relative_Cart;
    /**
     * Rebuilt at the start of each SubmitOrder run, so a second submission does not carry over
     * rows from the first.
     */
    JSONArray jsonArrayMix = new JSONArray();
    JSONArray jsonArrayfruits = new JSONArray();
    JSONArray jsonArrayjuice = new JSONArray();
    /**
     * One Packages entry per cart row, filled on the UI thread by the checkout click and read by
     * SubmitOrder on its background thread.
     */
    ArrayList<Packages> mixList = new ArrayList<Packages>();

    /**
     * Scratch values for the checkout loop; each cart row overwrites them, so after the loop they
     * hold the last row.
     */
    int pk_id;
    /**
     * Either "online" or "cash". Reset to "online" each time the payment dialog opens and changed
     * only by the two radio handlers.
     */
    String Payby;
    String pk_name, pk_price, pk_qty;
    int Order_Id;
    Dialog dialog;
    /**
     * Sum of quantity times rate, computed only in the online branch of the pay button and read
     * later by alertMessage21.
     */
    Double Total = 0.0;
    /**
     * Volatile because onDestroy writes it on the main thread while the refresh thread reads it in
     * its loop.
     */
    volatile boolean refreshRunning = true;
    /**
     * Shared by SellersList and SubmitOrder; each replaces the field, and the listeners dismiss
     * whichever instance is current.
     */
    ProgressDialog pDialog;
    SellerListADapter adapter;
    /**
     * Parallel lists: index i in each one describes the same seller row. Rows are added only for
     * sellers whose status is "Active".
     */
    ArrayList<String> S_ID = new ArrayList<String>();
    ArrayList<String> S_Name = new ArrayList<String>();
    ArrayList<String> S_ProductStatus = new ArrayList<String>();
    ArrayList<String> S_ProductPrice = new ArrayList<String>();
    ArrayList<String> Seller_Information = new ArrayList<String>();
    ArrayList<String> P_ID = new ArrayList<String>();
    ArrayList<String> P_Name1 = new ArrayList<String>();
    LinearLayout Lay_SellerPanel;
    /**
     * Designation1 takes the designation of the last employee row and decides whether the seller
     * panel is shown. Designation is set again in the pay path.
     */
    String Designation, Designation1;
    /**
     * Created on first use in SellersList and stopped in onDestroy.
     */
    RequestQueue requestQueue;

    EditText Edt_Shipping_Address;
    RadioButton Radio_Online_Pay, Radio_Cash_Pay;
    String SellerIdList1;
    /**
     * Copied from the last employee row in the online pay path and forwarded to Payment1 as
     * extras.
     */
    String Uname, Uemail, Umobile, Upass, Uaddress, Order_By, Shipping_Address;
    JSONObject jsonObjectMix = new JSONObject();
    String L_Id, Emp_Id, P_Id, P_Name, P_Rate, P_Quantity, P_Total, Image;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__product);
        // Created on the main thread, so runnables posted from the refresh thread run on the UI
        // thread, where texttotalcount may be changed.
        final android.os.Handler mHandler = new android.os.Handler();

        dbhandler = new SQLiteAdapter(getApplication());
        mixList = new ArrayList<Packages>();
        networkUtils = new NetworkUtils();

        // Each bottom navigation link starts its screen and finishes this one, so Back does not
        // return here.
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
                Intent i = new Intent(getApplication(), WepunekarStoreMyOrders.class);
                startActivity(i);
                finish();

            }
        });

        LinearLayout home = (LinearLayout) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                finish();
            }
        });


        Linear_Checkout = (LinearLayout) findViewById(R.id.Linear_Checkout);

        texttotalcount = (TextView) findViewById(R.id.texttotalcount);
        Img_Plus = (ImageView) findViewById(R.id.Img_Plus);
        Img_Minus = (ImageView) findViewById(R.id.Img_Minus);
        Img_Product = (ImageView) findViewById(R.id.Img_Product);
        Txt_Productname = (TextView) findViewById(R.id.Txt_Productname);
        Txt_Rate = (TextView) findViewById(R.id.Txt_Rate);
        Edt_qty = (EditText) findViewById(R.id.Edt_qty);
        Relative_Cart = (RelativeLayout) findViewById(R.id.Relative_Cart);
        SellerList = (ListView) findViewById(R.id.SellerList);
        Lay_SellerPanel = (LinearLayout) findViewById(R.id.Lay_SellerPanel);

        // Missing extras come back as null; the rate text would then read "Rs. null /-" and the
        // seller request would send a null prod_id.
        Intent intent = getIntent();
        Cat_Id = intent.getStringExtra("Cat_Id");
        Cat_Name = intent.getStringExtra("Cat_Name");
        Cat_Image = intent.getStringExtra("Cat_Image");
        Cat_Price = intent.getStringExtra("Cat_Price");
        Cat_Desc = intent.getStringExtra("Cat_Desc");

        Txt_Rate.setText("Rs. " + Cat_Price + " /-");
        // The rate text is filled but hidden; each row of the seller list carries its own sell
        // price.
        Txt_Rate.setVisibility(View.GONE);
        Txt_Productname.setText(Cat_Name);


        dbhandler.openToRead();
        ArrayList<EmployeeData> userdata = dbhandler.retrieveAllEmployeeData();
        // Every pass overwrites the fields, so the last employee row wins. With no rows,
        // Designation1 stays null, "Seller".equals(null) is false, and the panel stays hidden.
        for (int i = 0; i < userdata.size(); i++) {

            Designation1 = userdata.get(i).getDESIGNATION();
            Emp_Id = userdata.get(i).getEMPID();
            System.out.println("Status==" + Designation1);
        }
        dbhandler.close();

        if ("Seller".equals(Designation1)) {
            Lay_SellerPanel.setVisibility(View.VISIBLE);
        } else {
            Lay_SellerPanel.setVisibility(View.GONE);
        }


        Lay_SellerPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), SellerPanel.class);
                startActivity(i);
            }
        });

        // Glide first shows a half-size thumbnail and caches both the source and the resized image
        // on disk.
        Glide.with(this).load(Cat_Image).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(Img_Product);

        texttotalcount = (TextView) findViewById(R.id.texttotalcount);


        // Refresh the cart item count every second
        new Thread(new Runnable() {
            public void run() {
                // The loop exits only after onDestroy clears the flag. An InterruptedException
                // from sleep is caught inside the loop, so it only skips one tick.
                while (refreshRunning) {
                    try {
                        Thread.sleep(1000);

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because a runnable posted just before onDestroy
                                // can still run after the activity is destroyed.
                                if (!refreshRunning)
                                    return;
                                // The count is read on the main thread, once per second, opening
                                // and closing the adapter each time.
                                dbhandler.openToRead();
                                int a = dbhandler.Get_Total_Cart();
                                dbhandler.close();
                                texttotalcount.setText("" + a);
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }
        }).start();

        // The badge shows 0 until the first tick, about one second after creation.
        texttotalcount.setText("0");
        // Lowers the quantity field by one and stops at zero. For example, "1" becomes "0", while
        // at "0" the computed -1 fails the check and the field is unchanged. An empty or
        // non-numeric field throws NumberFormatException.
        Img_Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String total = Edt_qty.getText().toString();
                int a = Integer.parseInt(total) - 1;

                int Qty = Integer.parseInt(Edt_qty.getText().toString());
                int Rate = Integer.parseInt(Cat_Price);
                int i = Qty * Rate;

                if (!("" + a).equals("-1")) {
                    Edt_qty.setText("" + a);
                    if (Edt_qty.getText().toString().equals("0")) {
                        dbhandler.openToWrite();
                        dbhandler.close();

                    } else {
                        String tot = Edt_qty.getText().toString();
                        System.out.println("###### Edt_total=====" + tot);
                        dbhandler.openToWrite();
                        dbhandler.close();

                    }
                }
            }
        });

        // The cart icon opens Check_Out only when the cart holds at least one item; otherwise it
        // shows the empty-cart dialog.
        Relative_Cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dbhandler.openToRead();
                int a = dbhandler.Get_Total_Cart();
                dbhandler.close();

                if (a > 0) {
                    Intent i = new Intent(getApplicationContext(), Check_Out.class);
                    startActivity(i);
                } else {
                    alert();
                }

            }
        });

        // Checks the cart count, rebuilds mixList from every cart row, and then opens the payment
        // dialog. With an empty cart, only the empty-cart alert is shown.
        Linear_Checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbhandler.openToRead();
                int a = dbhandler.Get_Total_Cart();
                dbhandler.close();

                if (a > 0) {

                    // Cleared first so repeated checkout clicks do not append the same cart rows
                    // twice.
                    mixList.clear();
                    dbhandler.openToRead();
                    ArrayList<Cart> cartlist = dbhandler.retrieveAllCart();
                    for (int i = 0; i < cartlist.size(); i++) {
                        // The seller ID string becomes the package id sent later as sp_id. A
                        // non-numeric value throws NumberFormatException on the UI thread.
                        pk_id = Integer.parseInt(cartlist.get(i).getSellerID());
                        pk_name = cartlist.get(i).getP_Name();
                        pk_price = cartlist.get(i).getP_Rate();
                        pk_qty = cartlist.get(i).getP_Quantity();

                        System.out.println("### type :" + type);

                        System.out.println("########pk_id====" + pk_id);
                        System.out.println("########pk_id1====" + pk_name);
                        System.out.println("########pk_id2====" + pk_price);
                        System.out.println("########pk_id3====" + pk_qty);
                        // Every row is tagged "Mix", the only value SubmitOrder accepts from
                        // getPk_desc, so all cart rows end up in the order.
                        mixList.add(new Packages(pk_id, pk_name, "Mix", pk_price, "", pk_qty));
                    }

                    dbhandler.close();
                    ViewFarmerReport("");
                } else {
                    alert();
                }


            }
        });

        // The seller request runs once per activity creation.
        SellersList();
    }

    @Override
    protected void onDestroy() {
        // Stops the refresh loop and makes any already posted runnable return early.
        refreshRunning = false;
        // Stopping the queue keeps pending seller requests from being dispatched after the
        // activity is gone.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Shows a non-cancelable progress dialog and posts prod_id=Cat_Id. The success listener fills
     * the seller lists and attaches the adapter.
     */
    private void SellersList() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // Fresh lists mean a repeated call starts from empty rows instead of appending to earlier
        // results.
        S_ID = new ArrayList<String>();
        S_Name = new ArrayList<String>();
        S_ProductStatus = new ArrayList<String>();
        S_ProductPrice = new ArrayList<String>();
        P_ID = new ArrayList<String>();
        P_Name1 = new ArrayList<String>();
        Seller_Information = new ArrayList<String>();

        Map<String, String> params = new HashMap<String, String>();
        params.put("prod_id", Cat_Id);
        System.out.println("##Cat_Id==" + Cat_Id);

        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        // A POST carrying the params map, with success and error listeners built by the two
        // factory methods below.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "https://shop-api.example/web_services/product_seller_list_v3.php?", params,
                createRequestSuccessListenerSellersList(),
                createRequestErrorListenerSellersList());

        requestQueue.add(jsObjRequest);
    }

    /**
     * On a network or server error it dismisses the progress dialog and logs. No adapter is set,
     * so the seller list stays empty.
     */
    private Response.ErrorListener createRequestErrorListenerSellersList() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());
            }
        };
    }

    /**
     * Reads the "product" array. For each entry, getString throws JSONException when a key is
     * missing, which ends the loop through the catch. Rows gathered before that entry are still
     * shown.
     */
    private Response.Listener<JSONObject> createRequestSuccessListenerSellersList() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                try {
                    JSONArray data = response.getJSONArray("product");
                    System.out.print("##Product==" + data);

                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jobj = data.getJSONObject(i);
                        String S_ID1 = jobj.getString("sp_id");
                        String S_Name1 = jobj.getString("au_name");
                        String S_ProductStatus1 = jobj.getString("active_status");
                        String S_ProductPrice1 = jobj.getString("sp_sell_prize");
                        String S_details = jobj.getString("sp_details");

                        // Exact, case-sensitive match; sellers with any other status are dropped.
                        if (S_ProductStatus1.equals("Active")) {
                            S_ID.add(S_ID1);
                            S_Name.add(S_Name1);
                            S_ProductStatus.add(S_ProductStatus1);
                            S_ProductPrice.add(S_ProductPrice1);

                            // The current product's id and name are repeated for every seller row
                            // so the adapter gets them per row.
                            P_ID.add(Cat_Id);
                            P_Name1.add(Cat_Name);

                            Seller_Information.add(S_details);

                        }
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                // Runs even after a parse error, so the list shows whatever rows were collected,
                // possibly none.
                adapter = new SellerListADapter(Add_Product.this, S_ID, S_Name, S_ProductStatus, S_ProductPrice, P_ID, P_Name1, Seller_Information, Cat_Image);
                SellerList.setAdapter(adapter);
            }
        };
    }


    /**
     * Empty-cart notice. Its button only closes the dialog.
     */
    private void alert() {

        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage("Oop's... your cart is empty");
        myAlertDialog.setPositiveButton("Start New Order",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });

        myAlertDialog.show();
    }

    void ViewFarmerReport(String msg) {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setView(R.layout.popup_farmer_report);
        dialog = builder1.create();
        // The dialog is shown first so its layout is inflated and findViewById can find the
        // address field, radios and buttons.
        dialog.show();

        Payby = "online";
        Edt_Shipping_Address = (EditText) dialog.findViewById(R.id.Edt_Shipping_Address);
        Radio_Online_Pay = (RadioButton) dialog.findViewById(R.id.Radio_Online_Pay);
        Radio_Cash_Pay = (RadioButton) dialog.findViewById(R.id.Radio_Cash_Pay);

        // The radios are toggled by hand, and Payby follows the last one clicked.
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

                // The only check is that the address is non-empty; an address of spaces passes.
                Shipping_Address = Edt_Shipping_Address.getText().toString();
                if (Payby.equals("online")) {
                    if (!Shipping_Address.equals("")) {

                        // This value is forwarded to Payment1 as Order_By.
                        Order_By = "Payumoney";
                        dbhandler.openToRead();
                        int a = dbhandler.Get_Total_Cart();
                        dbhandler.close();

                        // The cart is checked again because it may have been emptied since the
                        // checkout click.
                        if (a > 0) {
                            dbhandler.openToRead();
                            ArrayList<EmployeeData> userdata = dbhandler.retrieveAllEmployeeData();
                            // As in onCreate, the last employee row supplies the customer details.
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
                            dbhandler.close();

                            dbhandler.openToRead();
                            // Reset before summing so that reopening the dialog does not add to
                            // the previous total.
                            Total = 0.0;
                            ArrayList<Cart> cartlist = dbhandler.retrieveAllCart();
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

                                // Each row's quantity is multiplied by its rate and added to the
                                // double total. For example, rates 40 and 25 with quantities 2 and
                                // 3 give 80 + 75 = 155.0. A decimal rate such as "40.5" is
                                // accepted.
                                int Qty = Integer.parseInt(P_Quantity);
                                double Rate = Double.parseDouble(P_Rate);
                                // Unlike the rate, the quantity goes through Integer.parseInt, so
                                // a stored "2.5" throws NumberFormatException on the UI thread.
                                double Total1 = Qty * Rate;

                                Total = Total + Total1;
                            }
                            dbhandler.close();


                            // On Yes the total is passed on to Payment1; the cart is not cleared
                            // on this path.
                            alertMessage21("Are You Want To Place This Order...!!!");

                        } else {
                            alert();
                        }

                        // The payment dialog closes whether or not the cart had items.
                        dialog.dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(), "First Enter Shipping Address....!!!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The cash path does not count the cart again or compute a total. It sends the
                    // mixList built by the checkout click.
                    if (!Shipping_Address.equals("")) {
                        Order_By = "Cash";
                        alertMessage12("Are You Want To Place This Order...!!!");
                        dialog.dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(), "First Enter Shipping Address....!!!!", Toast.LENGTH_SHORT).show();
                    }
                }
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
     * Shown after a successful order. OK deletes the local cart, opens the orders screen and
     * finishes this activity.
     */
    void alertMessage5(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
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
     * Informational only; OK just closes the dialog.
     */
    void alertMessage(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {


                    }
                });
        myAlertDialog.show();
    }

    /**
     * Cash confirmation. Yes creates a new SubmitOrder each time, since an AsyncTask instance can
     * be executed only once.
     */
    void alertMessage12(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                        new SubmitOrder().execute();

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
     * Online confirmation. The Total double becomes text through String.valueOf, so 155.0 is sent
     * as "155.0". The order details go to Payment1 and this activity finishes.
     */
    void alertMessage21(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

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
     * Sends the order to the server. It runs onPreExecute on the UI thread, doInBackground on a
     * worker thread, and onPostExecute back on the UI thread.
     */
    public class SubmitOrder extends AsyncTask<String, Void, Void> {
        /**
         * success starts as "", so if the request or parsing fails, onPostExecute takes the
         * failure branch.
         */
        String success = "", studId = "", status = "", statement = "";
        JSONObject data;
        JSONObject sendData;

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Add_Product.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            // Non-cancelable, so the user waits for the response before doing anything else.
            pDialog.show();


        }

        protected Void doInBackground(String... arg0) {

            jsonArrayMix = new JSONArray();
            jsonArrayfruits = new JSONArray();
            jsonArrayjuice = new JSONArray();

            try {
                int mixitem = 0;
                System.out.println("## mix list size:" + mixList.size());

                // Only "Mix" rows are turned into JSON. mixitem counts only those rows, so array
                // indexes stay contiguous from 0.
                for (int j = 0; j < mixList.size(); j++) {

                    String type = mixList.get(j).getPk_desc();
                    System.out.println("## type:" + type);
                    if (type.equals("Mix")) {
                        int id = mixList.get(j).getPk_id();
                        String qty = mixList.get(j).getQty();
                        String prize = mixList.get(j).getPk_price();
                        System.out.println("## id:" + id);
                        System.out.println("## qty:" + qty);
                        System.out.println("## prize:" + prize);
                        // A new object for each row, so every array slot holds its own entry
                        // rather than one shared, reused object.
                        jsonObjectMix = new JSONObject();
                        try {
                            jsonObjectMix.put("sp_id", "" + id);
                            jsonObjectMix.put("qty", qty);
                            jsonObjectMix.put("rate", prize);
                            System.out.println("## mix list id :" + id);
                            System.out.println("## mix list Qty:" + qty);

                            // For example, cart rows for sellers 12 and 7 with quantities "2" and
                            // "3" give
                            // [{"sp_id":"12","qty":"2","rate":...},{"sp_id":"7","qty":"3","rate":...}].
                            jsonArrayMix.put(mixitem, jsonObjectMix);
                        } catch (Exception ee) {

                            System.out.println("## ee:" + ee);
                        }
                        mixitem++;
                    }
                }
            } catch (Exception e) {
                System.out.println("## e:" + e);
            }

            // Payload: a fixed result flag, the employee id read in onCreate, the shipping
            // address, the payment mode, and the order rows.
            sendData = new JSONObject();
            try {
                sendData.put("result", "success");

                sendData.put("au_id", Emp_Id);
                sendData.put("co_delivery_add", Shipping_Address);
                sendData.put("co_order_by", Order_By);
                sendData.put("orderdata", jsonArrayMix);

                System.out.println("######Json Array======" + jsonArrayMix);
            } catch (Exception e) {
            }

            List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
            try {
                // The whole JSON document travels as a single form field named "jsondata".
                nameValuePair.add(new BasicNameValuePair("jsondata", sendData.toString()));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                Log.i("", "##" + nameValuePair.toString());
                System.out.println("## employee jsondata:" + sendData.toString());
                // A blocking network call, allowed here because doInBackground runs off the main
                // thread. The reply is parsed as a JSON object.
                String strResponse = networkUtils.getNormalResponce("https://shop-api.example/web_services/order_place.php", nameValuePair);
                data = new JSONObject(strResponse);
                // A missing "Sucess" key or a non-JSON reply throws and leaves success as "".
                success = data.getString("Sucess");
                System.out.println("######success=====" + success);

            } catch (Exception e) {
                System.out.println("Error in http connection " + e.toString());
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (pDialog.isShowing())
                pDialog.dismiss();

            // Only this exact reply string counts as success. Anything else, including a failed
            // request, shows the failure message and leaves the cart untouched.
            if (success.equals("One Record sucessfully insereted.")) {
                alertMessage5("Order Place sucessfully.");
            } else {
                alertMessage("Order Place Failed.");
            }
        }
    }
}
