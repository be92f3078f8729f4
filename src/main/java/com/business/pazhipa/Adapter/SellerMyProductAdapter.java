/*
 * Shows a seller's products as list rows and lets the seller edit one product through a pop-up
 * dialog. Each row reads the same index from several parallel lists. Tapping a row's edit button
 * copies that row's values into shared fields, which the dialog then reads. Submitting stores the
 * dialog's price, status and details in further fields and posts them with the product id through
 * a Volley queue. A progress dialog covers the request, and an alert reports the result. Opening
 * the dialog also fetches the category list into Cat_Id and Cat_Name.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.business.pazhipa.R;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Index i in every P_ list describes the same product, so the lists must be kept aligned by the
 * caller.
 */
public class SellerMyProductAdapter extends BaseAdapter {

    /**
     * Drives the row count, so each other P_ list needs at least as many entries as this one.
     */
    ArrayList<String> P_Id = new ArrayList<String>();
    ArrayList<String> P_Name = new ArrayList<String>();
    ArrayList<String> P_Image = new ArrayList<String>();
    ArrayList<String> P_Price = new ArrayList<String>();
    ArrayList<String> P_Active = new ArrayList<String>();

    ArrayList<String> P_category = new ArrayList<String>();
    ArrayList<String> P_categoryID = new ArrayList<String>();
    ArrayList<String> P_Details = new ArrayList<String>();
    ArrayList<String> Cat_Id = new ArrayList<String>();
    ArrayList<String> Cat_Name = new ArrayList<String>();
    ArrayList<String> SubCat_Id = new ArrayList<String>();
    ArrayList<String> SubCat_Name = new ArrayList<String>();
    /**
     * Choices for the status picker; a picked index maps straight into this list.
     */
    ArrayList<String> Activestatus = new ArrayList<String>();


    /**
     * The product being edited, shared between the edit click, the dialog and the request. Opening
     * another edit overwrites these values.
     */
    String Status,P_Details1,Product_Id,P_Id1,P_Name1,EdtPrice,Status1,
            Details,P_Price1,P_category1,Cat_Id1,Activestatus1;
    ProgressDialog pDialog;
    /**
     * Created on first use and then shared by the edit and category requests.
     */
    RequestQueue editQueue;
    private LayoutInflater inflater;
    Activity activity;

    /**
     * Keeps the caller's lists by reference rather than copying them, so the rows read whatever
     * the caller later puts in them.
     */
    public SellerMyProductAdapter(Activity activity, ArrayList<String> p_Id, ArrayList<String> p_Name, ArrayList<String> p_Image,  ArrayList<String> P_Price,ArrayList<String> P_Active,  ArrayList<String> P_category,ArrayList<String> P_categoryID, ArrayList<String> P_Details) {

        this.activity = activity;
        this.P_Id = p_Id;
        this.P_Name = p_Name;
        this.P_Image = p_Image;
        this.P_Price = P_Price;
        this.P_Active = P_Active;

        this.P_category = P_category;
        this.P_categoryID = P_categoryID;
        this.P_Details = P_Details;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // If another list is shorter than P_Id, getView throws IndexOutOfBoundsException for the
        // missing positions.
        return P_Id.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than product data; nothing here reads items through
        // it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        TextView pname, pprice, TxtStatus;
        ImageView P_Img;
        Button Btn_edit, Btn_Active;

        public ViewHolder(View view) {
            pname = (TextView) view.findViewById(R.id.pname);
            pprice = (TextView) view.findViewById(R.id.pprice);
            P_Img = (ImageView) view.findViewById(R.id.P_Img);
            Btn_edit = (Button) view.findViewById(R.id.Btn_edit);
            Btn_Active = (Button) view.findViewById(R.id.Btn_Active);
            TxtStatus = (TextView) view.findViewById(R.id.TxtStatus);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        // Inflates and tags a holder only for a new row; recycled rows reuse the holder stored in
        // their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sellerproductlist, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.pname.setText(P_Name.get(position));
        viewHolder.pprice.setText(P_Price.get(position));
        // Glide loads the image asynchronously, so the image view of a recycled row is given the
        // new URL on each bind.
        Glide.with(activity).load(P_Image.get(position)).into(viewHolder.P_Img);

        viewHolder.TxtStatus.setText(P_Active.get(position));

        // The listener is set again on every bind so that it captures the current position and not
        // one from the row's earlier use.
        viewHolder.Btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snapshot must be taken before alertMessage runs, because the dialog fills
                // its fields from these values.
                P_Id1=P_Id.get(position);
                P_Name1=P_Name.get(position);
                P_Price1=P_Price.get(position);
                P_category1=P_category.get(position);
                Status=P_Active.get(position);
                P_Details1=P_Details.get(position);

                //Edit Pop up
                alertMessage("Edit Product");

            }
        });

        return convertView;
    }


    /**
     * Builds the edit dialog from the editpopup layout and pre-fills it from the snapshot fields.
     * It wires a status picker, a submit button and a cancel button.
     */
    void alertMessage(String msg) {
        final Dialog dialog = new Dialog(activity,R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back does not close it; only the Cancel button dismisses it, and submit leaves it open.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.editpopup);
        final EditText Edt_category = (EditText)dialog.findViewById(R.id.Edt_category);
        final EditText Edt_details = (EditText)dialog.findViewById(R.id.Edt_details);
        Edt_details.setText(P_Details1);
        // Details starts as the shown text, and submit reads it again before sending.
        Details=Edt_details.getText().toString();
        Edt_category.setText(P_category1);
        final EditText Edt_status = (EditText)dialog.findViewById(R.id.Edt_status);
        Edt_status.setText(Status);
        // Clearing first keeps exactly two entries however many times the dialog opens.
        Activestatus.clear();
        Activestatus.add("Active");
        Activestatus.add("Inactive");

        // Hides the keyboard and opens a picker over Activestatus instead of plain typing. Picking
        // index 1, for example, writes "Inactive" into the field.
        Edt_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm1 = (InputMethodManager) activity
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(Edt_status.getWindowToken(), 0);

                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        activity, R.layout.dorpdowntext,Activestatus );
                new AlertDialog.Builder(activity).setTitle("Select Status")
                        .setAdapter(adapter,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int arg1) {
                                        Edt_status.setText(Activestatus.get(arg1));
                                        System.out.print("##Occupation=="+Activestatus.get(arg1));
                                        dialog.dismiss();
                                    }
                                }).create().show();
            }
        });

        // Starts the category fetch each time the dialog opens; the results arrive later into
        // Cat_Id and Cat_Name.
        makeJsonGETCustomer3();

        final EditText Edt_product = (EditText)dialog.findViewById(R.id.Edt_product);
        Edt_product.setText(P_Name1);
        Button Btn_Active = (Button)dialog.findViewById(R.id.Btn_Active);
        Button Btn_InActive = (Button)dialog.findViewById(R.id.Btn_InActive);
        final EditText Edt_price = (EditText)dialog.findViewById(R.id.Edt_price);
        Edt_price.setText(P_Price1);
        final TextView TxtUnit=(TextView)dialog.findViewById(R.id.TxtUnit);
        TxtUnit.setText("");
        Button Btn_cancel = (Button)dialog.findViewById(R.id.Btn_cancel);
        Button Btn_submit = (Button)dialog.findViewById(R.id.Btn_submit);

        // Reads only the price, status and details fields; text typed into the product or category
        // fields is not sent.
        Btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EdtPrice=Edt_price.getText().toString();
               Activestatus1=Edt_status.getText().toString();
                Details=Edt_details.getText().toString();

               EditProduct();

            }
        });

        Btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    //Make JsonRequest  for Product
    private void EditProduct() {
        // The progress dialog cannot be cancelled; only the success listener or the error listener
        // dismisses it.
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // The match is exact and case-sensitive: "Active" becomes "1", while "Inactive", "active"
        // or any other text becomes "0".
        if(Activestatus1.equals("Active")){
            Status1="1";
        }else {
            Status1="0";
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("active_status", Status1);
        System.out.println("##Status1===="+Status1);
        params.put("sp_sell_prize", EdtPrice);
        System.out.println("##EdtPrice===="+EdtPrice);
        params.put("sp_id", P_Id1);
        System.out.println("##P_Id1===="+P_Id1);
        params.put("sp_details", Details);
        if (editQueue == null)
            editQueue = Volley.newRequestQueue(activity);
        RequestQueue requestQueue = editQueue;
        // Posts the four form parameters. CustomRequest hands the reply to the listeners as a
        // JSONObject.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://shop.example/web_services/edit_seller_product_v3.php?", params,
                createRequestSuccessListenerEditProduct(),
                createRequestErrorListenerEditProduct());
        requestQueue.add(jsObjRequest);
    }

    /**
     * On any network or server error, closes the progress dialog, logs the error and shows a retry
     * alert; the edit dialog stays open.
     */
    private Response.ErrorListener createRequestErrorListenerEditProduct() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());
                alertMessage2("Please try Again");
            }
        };
    }

    /*
     * Creating the Success response from the web service
     */
    private Response.Listener<JSONObject> createRequestSuccessListenerEditProduct() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                try {
                    // The key must match the server's spelling; if it is missing, getString throws
                    // and the catch shows the retry alert.
                    String Success=response.getString("Sucess");
                    System.out.println("##Responce=="+Success);

                    // Only this exact message counts as success; any other text shows the retry
                    // alert.
                    if((Success.equals("One Record sucessfully insereted."))){
                        alertMessage1("Product Edited Successfully");

                    }else {
                        alertMessage2("Please try Again");
                    }

                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                    alertMessage2("Please try Again");
                }
            }
        };
    }

    /**
     * A plain alert whose OK button only closes it, leaving the screen open for another try.
     */
    void alertMessage2(String msg) {
        android.app.AlertDialog.Builder myAlertDialog = new android.app.AlertDialog.Builder(
                activity);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface arg0,
                            int arg1) {

                    }
                });
        myAlertDialog.show();

    }

    /**
     * Its OK button finishes the hosting activity, so the screen closes after a successful edit.
     */
    void alertMessage1(String msg) {
        android.app.AlertDialog.Builder myAlertDialog = new android.app.AlertDialog.Builder(
                activity);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface arg0,
                            int arg1) {
                        activity.finish();

                    }
                });
        myAlertDialog.show();

    }



    //Make JsonRequest  for Category
    private void makeJsonGETCustomer3() {
        // Fresh lists on every call drop earlier results. The listener appends to whichever lists
        // are current when a reply arrives, so overlapping calls both fill the newest lists.
        Cat_Id = new ArrayList<String>();
        Cat_Name = new ArrayList<String>();

        Map<String, String> params = new HashMap<String, String>();
        if (editQueue == null)
            editQueue = Volley.newRequestQueue(activity);
        RequestQueue requestQueue = editQueue;
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://shop.example/web_services/product_category.php", params, createRequestSuccessListenerCustomer3(),
                createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }

    /**
     * Errors are only logged, and the category lists stay empty.
     */
    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.i("##", "##" + error.toString());
            }
        };
    }

    /*
     * Creating the Success response from the web service
     */
    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // Adds each id and name at the same index, keeping Cat_Id and Cat_Name
                    // parallel.
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##Produt=="+data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String Id = jobj.getString("product_categ_id");
                        String Name = jobj.getString("product_catg_name");
                        // The value is discarded, but getString throws if the key is missing. That
                        // ends the loop and keeps only the entries already added.
                        jobj.getString("product_catg_image");
                        Cat_Id.add(Id);
                        Cat_Name.add(Name);

                    }

                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
            }
        };
    }

    //Make JsonRequest  for SubCategory
    private void makeJsonGETCustomer1() {
        // Posts Cat_Id1 as product_categ_id and collects the returned product ids and names into
        // fresh SubCat lists.
        SubCat_Id = new ArrayList<String>();
        SubCat_Name = new ArrayList<String>();

        Map<String, String> params = new HashMap<String, String>();
        params.put("product_categ_id", Cat_Id1);
        // Builds its own queue on each call instead of reusing editQueue.
        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://shop.example/web_services/product.php?", params,
                createRequestSuccessListenerCustomer1(),
                createRequestErrorListenerCustomer1());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerCustomer1() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.i("##", "##" + error.toString());
            }
        };
    }

    /*
     * Creating the Success response from the web service
     */
    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer1() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // A reply without a "product" array throws and leaves both lists empty.
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##Produt=="+data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String Id = jobj.getString("product_id");
                        String Name = jobj.getString("product_name");
                        SubCat_Id.add(Id);
                        SubCat_Name.add(Name);

                    }

                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
            }
        };
    }


}
