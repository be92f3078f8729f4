/*
 * Shows the store products of one category in a grid and runs checkout from a cart kept in a local
 * SQLite database. On create it copies the cart rows into mixList, reads the stored employee row
 * to decide whether the seller panel shows, POSTs the category id passed as "catid" to fetch
 * products, and starts a thread that refreshes the cart count on the UI thread once a second.
 * Checkout opens a dialog for the shipping address and payment mode. The online path totals the
 * cart and hands off to Payment1. The cash path confirms and runs SubmitOrder, which posts mixList
 * as JSON. Fields such as Shipping_Address, Order_By, Emp_Id and mixList are written by these UI
 * callbacks and read later by SubmitOrder, so the dialog must fill them before the task runs.
 */
package com.business.pazhipa;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.StroreProductAdapter;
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

public class Wepunekarstoreproduct extends AppCompatActivity {
    StroreProductAdapter storeGridAdapter;
    /**
     * Six parallel lists indexed by product position, handed to StroreProductAdapter together.
     * makeJsonGETCustomer3 appends one entry to all six for each parsed product, so their sizes
     * stay equal.
     */
    ArrayList<String> Strore_Cat_Id = new ArrayList<String>();
    ArrayList<String> Strore_Cat_Name = new ArrayList<String>();
    ArrayList<String> Store_Cat_Image = new ArrayList<String>();
    ArrayList<String> Store_Cat_Price = new ArrayList<String>();
    ArrayList<String> Store_Cat_Desc = new ArrayList<String>();
    ArrayList<String> Store_Product_Discount = new ArrayList<String>();

    GridView Grid_Category;
    /**
     * catid comes from the launching intent's "catid" extra and is sent as product_categ_id in
     * both product requests. Image is overwritten with each cart row's image during online
     * checkout.
     */
    String catid,Image;
    ProgressDialog pDialog;
    Dialog dialog;

    EditText Edt_Shipping_Address;
    LinearLayout Linear_Checkout;
    RadioButton Radio_Online_Pay,Radio_Cash_Pay;
    /**
     * Checkout state: the dialog sets Shipping_Address, Order_By and Payby, and the online path
     * fills L_Id and the user fields, which alertMessage21 then forwards to Payment1.
     */
    String Designation,L_Id,Order_By,Shipping_Address,Payby;
    String P_Id,P_Name,P_Rate,P_Quantity,P_Total,SellerIdList1,Uemail,Umobile,Uname,Uaddress,Upass,Emp_Id;
    String pk_name, pk_price, pk_qty,Nl_Id,type;
    /**
     * Running sum of quantity × rate over the cart rows, reset to 0.0 before each online checkout
     * sums it.
     */
    Double Total=0.0;
    SQLiteAdapter dbhandler;
    NetworkUtils networkUtils;
    /**
     * pk_id holds the cart row's seller id parsed as an int, which SubmitOrder later sends as
     * sp_id.
     */
    int Order_Id,pk_id;
    /**
     * These JSON holders are replaced with new instances at the start of each SubmitOrder run.
     */
    JSONArray jsonArrayMix=new JSONArray();
    JSONArray jsonArrayfruits=new JSONArray();
    JSONArray jsonArrayjuice=new JSONArray();
    /**
     * One Packages per cart row, all tagged "Mix". SubmitOrder sends only entries tagged "Mix", so
     * every cart row reaches the order payload.
     */
    ArrayList<Packages> mixList=new ArrayList<Packages>();
    JSONObject jsonObjectMix=new JSONObject();
    RelativeLayout Relative_Cart;
    TextView texttotalcount;
    /**
     * Kept so onDestroy can interrupt the cart count loop.
     */
    Thread cartThread;
    /**
     * Created on first use by a product request and stopped in onDestroy.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wepunekarstoreproduct);
        dbhandler = new SQLiteAdapter(getApplication());
        networkUtils = new NetworkUtils();
        mixList=new ArrayList<Packages>();

        // Seeds mixList from the cart as it stands when the screen opens. Integer.parseInt throws
        // NumberFormatException for a seller id that is not numeric, which would abort onCreate.
        dbhandler.openToRead();
        ArrayList<Cart> cartlist = dbhandler.retrieveAllCart();
        for (int i = 0; i < cartlist.size(); i++) {
            pk_id = Integer.parseInt(cartlist.get(i).getSellerID());
            pk_name = cartlist.get(i).getP_Name();
            pk_price=cartlist.get(i).getP_Rate();
            pk_qty=cartlist.get(i).getP_Quantity();
            System.out.println("### type :" + type);
            mixList.add(new Packages(pk_id, pk_name,"Mix", pk_price, "",pk_qty));
        }
        dbhandler.close();

        // The Handler is created on the main thread, so the runnables the count thread posts run
        // there and may touch texttotalcount.
        final Handler mHandler = new Handler();
        Linear_Checkout=(LinearLayout)findViewById(R.id.Linear_Checkout);
        LinearLayout home=(LinearLayout)findViewById(R.id.home);
        // Home, FAQ and offers finish this screen after starting the next one, while my-orders and
        // the seller panel leave it on the back stack.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getApplication(),NewDashboard.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout faq=(LinearLayout)findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getApplication(),FAQStore.class);
                startActivity(i);
                finish();
            }
        });

        Relative_Cart=(RelativeLayout)findViewById(R.id.Relative_Cart);

        LinearLayout offers=(LinearLayout)findViewById(R.id.offers);
        offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(getApplication(),SpecialOfferStore.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout myrequest=(LinearLayout)findViewById(R.id.myrequest);
        myrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplication(),WepunekarStoreMyOrders.class);
                startActivity(i);
            }
        });


        // Each row overwrites the previous one, so with several employee rows the last one wins.
        // With none, Designation stays null and the seller panel is hidden.
        dbhandler.openToRead();
        ArrayList<EmployeeData> userdata = dbhandler.retrieveAllEmployeeData();
        for (int i = 0; i < userdata.size(); i++) {
            Designation =userdata.get(i).getDESIGNATION();
            Emp_Id = userdata.get(i).getEMPID();
        }
        dbhandler.close();

        LinearLayout Lay_SellerPanel=(LinearLayout)findViewById(R.id.Lay_SellerPanel);
        Lay_SellerPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),SellerPanel.class);
                startActivity(i);
            }
        });

        // Calling equals on the literal keeps a null Designation from throwing.
        if("Seller".equals(Designation)){
            Lay_SellerPanel.setVisibility(View.VISIBLE);
        }else{
            Lay_SellerPanel.setVisibility(View.GONE);
        }

        ImageView imagerequest=(ImageView)findViewById(R.id.imagerequest);
        imagerequest.setImageResource(R.drawable.addtocart1);

        TextView Txt_request=(TextView)findViewById(R.id.Txt_request);
        Txt_request.setTextColor(Color.parseColor("#000000"));

        // catid must be read before makeJsonGETCustomer3, which puts it into the request
        // parameters.
        catid=getIntent().getStringExtra("catid");
        Grid_Category=(GridView)findViewById(R.id.Grid_Category);

        // The request is only queued here; its listeners run later on the main thread, after
        // onCreate returns.
        makeJsonGETCustomer3();

        texttotalcount=(TextView)findViewById(R.id.texttotalcount);

        // refreshes the cart count once a second
        Thread t = new Thread(new Runnable() {



            // Sleeps one second, then posts a cart count read to the main thread.
            // InterruptedException, raised by the interrupt in onDestroy, ends the loop. Any other
            // exception is swallowed and the loop goes on.
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(1000);
                        mHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                // The database is opened and closed around each count, matching
                                // how every other read in this class uses dbhandler.
                                dbhandler.openToRead();
                                int a = dbhandler.Get_Total_Cart();
                                dbhandler.close();
                                texttotalcount.setText("" + a);

                            }
                        });
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                    }
                }
            }
        });

        // start thread
        t.start();
        // Keeps a reference so onDestroy can interrupt the thread.
        cartThread = t;

        // Shows 0 until the first tick, about one second later, replaces it with the stored count.
        texttotalcount.setText("0");

        Relative_Cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart button reads the count afresh and opens Check_Out only when it is above
                // zero. Otherwise it shows the empty-cart alert.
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

        Linear_Checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbhandler.openToRead();
                int a = dbhandler.Get_Total_Cart();
                dbhandler.close();
                if (a > 0) {

                    // Rebuilds mixList from the current cart, so items added after onCreate are
                    // included. Clearing it first keeps rows from doubling.
                    mixList.clear();
                    dbhandler.openToRead();
                    ArrayList<Cart> cartlist = dbhandler.retrieveAllCart();
                    for (int i = 0; i < cartlist.size(); i++) {
                        pk_id = Integer.parseInt(cartlist.get(i).getSellerID());
                        pk_name = cartlist.get(i).getP_Name();
                        pk_price=cartlist.get(i).getP_Rate();
                        pk_qty=cartlist.get(i).getP_Quantity();

                        System.out.println("### type :" + type);
                        System.out.println("########pk_id===="+pk_id);
                        System.out.println("########pk_id1===="+pk_name);
                        System.out.println("########pk_id2===="+pk_price);
                        System.out.println("########pk_id3===="+pk_qty);


                        mixList.add(new Packages(pk_id, pk_name, "Mix", pk_price, "", pk_qty));
                    }
                    dbhandler.close();
                    // Opens the order dialog. SubmitOrder later sends the mixList built just
                    // above.
                    ViewFarmerReport("");



                } else {
                    alert();
                }
            }
        });
    }
    /**
     * Shows a progress dialog the user cannot cancel, empties the product lists and the grid, then
     * POSTs the category id. Both listeners dismiss the progress dialog, and the success listener
     * refills the grid.
     */
    private void makeJsonGETCustomer3() {

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        Strore_Cat_Id.clear();
        Strore_Cat_Name.clear();
        Store_Cat_Image.clear();
        Store_Cat_Price.clear();
        Store_Cat_Desc.clear();
        Store_Product_Discount.clear();

        // New list instances replace the old ones, so any adapter built earlier keeps its own
        // lists, and setAdapter(null) detaches it until the response arrives.
        Strore_Cat_Id = new ArrayList<String>();
        Strore_Cat_Name = new ArrayList<String>();
        Store_Cat_Image = new ArrayList<String>();
        Store_Cat_Price = new ArrayList<String>();
        Store_Cat_Desc = new ArrayList<String>();
        Store_Product_Discount = new ArrayList<String>();
        Grid_Category.setAdapter(null);

        Map<String, String> params = new HashMap<String, String>();
        // the POST parameters:
        params.put("product_categ_id",catid);
        System.out.print("##ID==" +catid);

        // One queue is shared by both product requests and created on the first of them.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://store.example/pazhipa/web_services/product.php?", params, createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The progress dialog is dismissed before the error toast, so the screen is not
                // left blocked after a network failure.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##","##" + error.toString());
                Toast.makeText(Wepunekarstoreproduct.this, "Unable to load products. Please try again.", Toast.LENGTH_SHORT).show();

            }

        };
    }
    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                try {

                    // Parsing data
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##Produt==" +data1);
                    // getString throws JSONException when a key is missing, and the catch below
                    // handles it. All six values are read before any list is appended, so a bad
                    // element adds nothing and the lists stay aligned. For example, if the third
                    // of five products lacks product_discount, only the first two are shown.
                    for (int i=0; i<data1.length(); i++)
                    {
                        JSONObject jobj=data1.getJSONObject(i);
                        String Id = jobj.getString("product_id");
                        String Name = jobj.getString("product_name");
                        String Image = jobj.getString("product_image");
                        String price = jobj.getString("product_prize");
                        String Store_Cat_Desc1 = jobj.getString("product_desc");
                        String Discount = jobj.getString("product_discount");
                        Strore_Cat_Id.add(Id);
                        Strore_Cat_Name.add(Name);
                        Store_Cat_Image.add(Image);
                        Store_Cat_Price.add(price);
                        Store_Cat_Desc.add(Store_Cat_Desc1);
                        Store_Product_Discount.add(Discount);

                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                    Toast.makeText(Wepunekarstoreproduct.this, "Unable to load all products. Please try again.", Toast.LENGTH_SHORT).show();
                }
                Log.i("##","##" + response.toString());
                // The adapter is built after the try block, so even after a parse failure the grid
                // shows whatever was read, possibly nothing.
                storeGridAdapter  = new StroreProductAdapter(Wepunekarstoreproduct.this, Strore_Cat_Id, Strore_Cat_Name, Store_Cat_Image, Store_Cat_Price,Store_Cat_Desc,Store_Product_Discount);
                Grid_Category.setAdapter(storeGridAdapter );
            }
        };
    }
    /**
     * The same category request, but without the progress dialog or toasts. Its parser reads five
     * fields per product and appends to five lists.
     */
    private void makeJsonGETCustomer4() {

        Strore_Cat_Id.clear();
        Strore_Cat_Name.clear();
        Store_Cat_Image.clear();
        Store_Cat_Price.clear();
        Store_Cat_Desc.clear();
        Strore_Cat_Id = new ArrayList<String>();
        Strore_Cat_Name = new ArrayList<String>();
        Store_Cat_Image = new ArrayList<String>();
        Store_Cat_Price = new ArrayList<String>();
        Store_Cat_Desc = new ArrayList<String>();
        Grid_Category.setAdapter(null);
        Map<String, String> params = new HashMap<String, String>();
        // the POST parameters:
        params.put("product_categ_id",catid);
        System.out.print("##ID==" +catid);

        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://store.example/pazhipa/web_services/product.php?", params, createRequestSuccessListenerCustomer4(), createRequestErrorListenerCustomer4());
        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListenerCustomer4() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged, so the user sees the grid stay empty.
                Log.i("##","##" + error.toString());
            }

        };
    }
    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer4() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    // Parsing data
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##Produt==" +data1);

                    // As in the other parser, each product's five values are read before any list
                    // is touched, so a missing key adds nothing for that element.
                    for (int i=0; i<data1.length(); i++)
                    {
                        JSONObject jobj=data1.getJSONObject(i);
                        String Id = jobj.getString("product_id");
                        String Name = jobj.getString("product_name");
                        String Image = jobj.getString("product_image");
                        String price = jobj.getString("product_prize");
                        String Store_Cat_Desc1 = jobj.getString("product_desc");
                        Strore_Cat_Id.add(Id);
                        Strore_Cat_Name.add(Name);
                        Store_Cat_Image.add(Image);
                        Store_Cat_Price.add(price);
                        Store_Cat_Desc.add(Store_Cat_Desc1);

                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                Log.i("##","##" + response.toString());
                storeGridAdapter  = new StroreProductAdapter(Wepunekarstoreproduct.this, Strore_Cat_Id, Strore_Cat_Name, Store_Cat_Image, Store_Cat_Price,Store_Cat_Desc,Store_Product_Discount);
                Grid_Category.setAdapter(storeGridAdapter);
            }
        };
    }

    /**
     * Empty-cart notice. Its button handler is empty, so pressing it just closes the dialog.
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

    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The interrupt wakes the count thread from sleep with InterruptedException, which ends
        // its loop. Stopping the queue halts its dispatch threads.
        if (cartThread != null)
            cartThread.interrupt();
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }
    /**
     * Builds the order dialog from popup_farmer_report. Its views are looked up after show(),
     * because the builder inflates the set layout when the dialog is created and shown.
     */
    void ViewFarmerReport(String msg)
    {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setView(R.layout.popup_farmer_report);
        dialog= builder.create();
        dialog.show();
        // The payment mode starts as online until the cash radio is tapped.
        Payby="online";
        Edt_Shipping_Address=(EditText)dialog.findViewById(R.id.Edt_Shipping_Address);

        Radio_Online_Pay=(RadioButton)dialog.findViewById(R.id.Radio_Online_Pay);
        Radio_Cash_Pay=(RadioButton)dialog.findViewById(R.id.Radio_Cash_Pay);

        // Each radio click sets both check states and Payby itself, so the two buttons act as a
        // pair whatever their layout grouping.
        Radio_Online_Pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Radio_Online_Pay.setChecked(true);
                Radio_Cash_Pay.setChecked(false);
                Payby="online";
            }
        });
        Radio_Cash_Pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Radio_Online_Pay.setChecked(false);
                Radio_Cash_Pay.setChecked(true);
                Payby="cash";
            }
        });
        Button Btn_Pay=(Button)dialog.findViewById(R.id.Btn_Pay);
        Btn_Pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On both paths an empty address shows a toast and leaves the dialog open for
                // another try.
                Shipping_Address=Edt_Shipping_Address.getText().toString();
                if(Payby.equals("online"))
                {
                    if(!Shipping_Address.equals(""))
                    {
                        // Online path: recounts the cart, loads the user details (the last
                        // employee row wins), sums the total, asks for confirmation, then closes
                        // the order dialog whether or not the cart was empty.
                        Order_By="Payumoney";

                        dbhandler.openToRead();
                        int a = dbhandler.Get_Total_Cart();
                        dbhandler.close();

                        if (a > 0)
                        {
                            dbhandler.openToRead();
                            ArrayList<EmployeeData> userdata = dbhandler.retrieveAllEmployeeData();
                            for (int i = 0; i < userdata.size(); i++)
                            {
                                L_Id=userdata.get(i).getEMPID();
                                System.out.println("Status==" + L_Id);
                                Uname =userdata.get(i).getNAME();
                                Uaddress = userdata.get(i).getLOCATION();
                                Uemail = userdata.get(i).getEMAIL();
                                Umobile = userdata.get(i).getMOBILE();
                                Upass = userdata.get(i).getPASSWORD();
                                Designation = userdata.get(i).getDESIGNATION();


                            }
                            dbhandler.close();

                            dbhandler.openToRead();
                            // Reset so a second checkout in the same session does not add to the
                            // earlier sum.
                            Total=0.0;

                            ArrayList<Cart> cartlist = dbhandler.retrieveAllCart();
                            for(int i=0;i<cartlist.size();i++)
                            {
                                P_Id=cartlist.get(i).getP_Id();
                                P_Name=cartlist.get(i).getP_Name();
                                P_Rate=cartlist.get(i).getP_Rate();
                                P_Quantity=cartlist.get(i).getP_Quantity();
                                Image=cartlist.get(i).getImage();
                                SellerIdList1=cartlist.get(i).getSellerID();




                                System.out.println("######aaaaa1========="+P_Id);
                                System.out.println("######aaaaa2========="+P_Name);
                                System.out.println("######aaaaa3========="+P_Rate);
                                System.out.println("######aaaaa4========="+P_Quantity);
                                System.out.println("######aaaaa5========="+P_Total);
                                System.out.println("######aaaaa6========="+Image);

                                System.out.println("######SellerIdList1========="+SellerIdList1);


                                // Quantity must parse as an int and rate as a double, or the click
                                // handler throws. For example, rows (qty "2", rate "50") and (qty
                                // "1", rate "30") give 100.0 + 30.0 = 130.0.
                                int Qty=Integer.parseInt(P_Quantity);
                                double Rate=Double.parseDouble(P_Rate);
                                double Total1=Qty*Rate;
                                Total=Total+Total1;

                            }
                            dbhandler.close();

                            // Nothing is submitted here. A Yes in alertMessage21 passes Total and
                            // the user fields to Payment1.
                            alertMessage21("Are You Want To Place This Order...!!!");

                        }
                        else
                        {
                            alert();
                        }

                        dialog.dismiss();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"First Enter Shipping Address....!!!!",Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    // The cash path reads neither user details nor a total. SubmitOrder uses
                    // Emp_Id loaded in onCreate and the mixList rebuilt when checkout was tapped.
                    if(!Shipping_Address.equals(""))
                    {
                        Order_By="Cash";
                        alertMessage12("Are You Want To Place This Order...!!!");
                        dialog.dismiss();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"First Enter Shipping Address....!!!!",Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });
        Button Btn_Cancel=(Button)dialog.findViewById(R.id.Btn_Cancel);
        Btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /**
     * Shown only after the server confirms the order. It then clears the local cart, opens the
     * order list and finishes this screen, so the cart survives a failed submission.
     */
    void alertMessage5(String msg)
    {
        android.app.AlertDialog.Builder myAlertDialog = new android.app.AlertDialog.Builder(this);
        myAlertDialog.setMessage(""+msg);
        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        dbhandler.openToWrite();
                        dbhandler.deleteCart();
                        dbhandler.close();
                        Intent i=new Intent(getApplication(),WepunekarStoreMyOrders.class);
                        startActivity(i);
                        finish();
                    }
                });
        myAlertDialog.show();
    }

    /**
     * A plain message whose Ok button only closes the dialog.
     */
    void alertMessage(String msg)
    {
        android.app.AlertDialog.Builder myAlertDialog = new android.app.AlertDialog.Builder(this);
        myAlertDialog.setMessage(""+msg);
        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
        myAlertDialog.show();
    }

    /**
     * Cash confirmation: Yes starts SubmitOrder on a new task instance, and No only closes the
     * dialog.
     */
    void alertMessage12(String msg)
    {
        android.app.AlertDialog.Builder myAlertDialog = new android.app.AlertDialog.Builder(this);
        myAlertDialog.setMessage(""+msg);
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
     * Online confirmation: Yes turns Total into text with String.valueOf (130.0 becomes "130.0")
     * and starts Payment1 with the amount, L_Id under the key Nl_Id, the user's email, mobile and
     * name, Order_By and the address, then finishes this screen.
     */
    void alertMessage21(String msg)
    {
        android.app.AlertDialog.Builder myAlertDialog = new android.app.AlertDialog.Builder(this);
        myAlertDialog.setMessage(""+msg);
        myAlertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                        String Amount=String.valueOf(Total);
                        Intent i=new Intent(getApplicationContext(),Payment1.class);
                        i.putExtra("Amount", Amount);
                        i.putExtra("Nl_Id", L_Id);
                        i.putExtra("User_Email",Uemail);
                        i.putExtra("User_Contact",Umobile);
                        i.putExtra("User_Name",Uname);
                        i.putExtra("Order_By",Order_By);
                        i.putExtra("Shipping_Address",Shipping_Address);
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
     * Submits a cash order. onPreExecute shows a progress dialog on the main thread,
     * doInBackground builds the JSON payload and makes the blocking HTTP call off the main thread,
     * and onPostExecute chooses the result alert from the reply.
     */
    public class SubmitOrder extends AsyncTask<String, Void, Void> {
        JSONObject data;
        /**
         * Starts empty, so any failure before the reply is read leaves a value that fails the
         * match in onPostExecute.
         */
        String success = "";
        JSONObject sendData;
        String studId = "";
        String status = "";
        String statement = "";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Wepunekarstoreproduct.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            jsonArrayMix=new JSONArray();
            jsonArrayfruits=new JSONArray();
            jsonArrayjuice=new JSONArray();
            int mixitem=0;

            try
            {
                System.out.println("## mix list size:"+mixList.size());
                // Each "Mix" entry becomes one object with sp_id, qty and rate, stored at index
                // mixitem so positions stay contiguous. Two cart rows give an orderdata array of
                // two such objects. An exception while building an entry is logged, and the
                // counter still advances.
                for(int j=0;j<mixList.size();j++) {
                    String type =mixList.get(j).getPk_desc();
                    System.out.println("## type:"+type);
                    if(type.equals("Mix"))
                    {
                        int id =mixList.get(j).getPk_id();
                        String qty = mixList.get(j).getQty();
                        String prize = mixList.get(j).getPk_price();
                        System.out.println("## id:"+id);
                        System.out.println("## qty:"+qty);
                        System.out.println("## prize:"+prize);
                        jsonObjectMix = new JSONObject();
                        try {
                            jsonObjectMix.put("sp_id", "" + id);
                            jsonObjectMix.put("qty", qty);
                            jsonObjectMix.put("rate", prize);
                            System.out.println("## mix list id :" + id);
                            System.out.println("## mix list Qty:" + qty);
                            jsonArrayMix.put(mixitem,jsonObjectMix);
                        } catch (Exception e) {
                            System.out.println("## ee:"+e);
                        }
                        mixitem++;
                    }

                }
            }catch (Exception e) {
                System.out.println("## e:"+e);
            }

            // The payload carries result, au_id (Emp_Id), co_delivery_add, co_order_by and the
            // orderdata array.
            sendData=new JSONObject();
            try {

                sendData.put("result", "success");
                sendData.put("au_id",Emp_Id );
                sendData.put("co_delivery_add",Shipping_Address );
                sendData.put("co_order_by",Order_By );
                sendData.put("orderdata",jsonArrayMix );

                System.out.println("######Json Array======"+jsonArrayMix);
            } catch (Exception e) {

            }

            // The whole payload travels as the single form field "jsondata".
            List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();

            try {
                nameValuePair
                        .add(new BasicNameValuePair("jsondata", sendData.toString()));

            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {

                Log.i("","##"+nameValuePair.toString());
                System.out.println("## employee jsondata:"+sendData.toString());
                // The reply text is parsed as a JSON object and its "Sucess" key is read. Any
                // exception here is logged and leaves success empty.
                String strResponse = networkUtils.getNormalResponce("https://store.example/pazhipa/web_services/order_place.php", nameValuePair);
                data = new JSONObject(strResponse);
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
            if (pDialog.isShowing())
                pDialog.dismiss();
            // Only this exact text counts as success. Any other reply shows the failure alert and
            // keeps the local cart.
            if (success.equals("One Record sucessfully insereted."))
            {
                alertMessage5("Order Place sucessfully.");
            }
            else
            {
                alertMessage("Order Place Failed.");
            }
        }
    }

}
