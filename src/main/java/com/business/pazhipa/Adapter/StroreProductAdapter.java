/*
 * Backs a product grid from six parallel string lists indexed by position. Each cell shows the
 * image, name and discount, the selling price, and a struck-through pre-discount price worked out
 * from the price and discount. Tapping the cell opens Add_Product with that product's fields as
 * extras. Tapping the info icon copies the fields into instance fields and shows them in a popup.
 * SendInterest posts product id, user id and quantity through Volley, and its listeners dismiss
 * the shared progress dialog and show a result dialog; the user id it sends is assigned in getView
 * from the local database.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.pazhipa.Add_Product;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.R;
import com.business.pazhipa.config.CustomRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StroreProductAdapter extends BaseAdapter
{
    private Activity activity;
    private LayoutInflater inflater=null;
    /**
     * These six lists are parallel: index i in each describes the same product, and getCount uses
     * the id list's size, so every other list must be at least that long or getView throws
     * IndexOutOfBoundsException.
     */
    ArrayList<String> Strore_Cat_Id = new ArrayList<String>();
    ArrayList<String> Strore_Cat_Name = new ArrayList<String>();
    ArrayList<String> Store_Cat_Image = new ArrayList<String>();
    ArrayList<String> Store_Cat_Price = new ArrayList<String>();
    ArrayList<String> Store_Cat_Desc = new ArrayList<String>();
    /**
     * Discounts are percentages held as strings; getView parses them as doubles.
     */
    ArrayList<String> Store_Product_Discount = new ArrayList<String>();
    SQLiteAdapter dbhelper;
    /**
     * Overwritten on each getView with the EMPID of the last employee row read from the database,
     * and sent as au_id by SendInterest.
     */
    String fk_au_id;
    /**
     * Shared by SendInterest and both response listeners, so a listener dismisses whichever dialog
     * was created most recently.
     */
    private ProgressDialog pDialog;
    /**
     * Created lazily on the first SendInterest call and reused after that.
     */
    private RequestQueue requestQueue;
    SQLiteAdapter dbhandler;
    String productid,quantity = null,QUANTITY;
    /**
     * productname, descrip, image and price are staged by the info-icon click for PopUpInfo to
     * read.
     */
    String productname,descrip,image,price,Dis_Total;

    /**
     * Keeps references to the caller's lists rather than copying them, so later changes the caller
     * makes to them show up in this adapter.
     */
    public StroreProductAdapter(Activity a, ArrayList<String> Strore_Cat_Id, ArrayList<String> Strore_Cat_Name,ArrayList<String> Store_Cat_Image,ArrayList<String> Store_Cat_Price,
                                ArrayList<String> Store_Cat_Desc,ArrayList<String> Store_Product_Discount)
    {
        activity = a;
        this.Strore_Cat_Id=Strore_Cat_Id;
        this.Strore_Cat_Name=Strore_Cat_Name;
        this.Store_Cat_Image=Store_Cat_Image;
        this.Store_Cat_Price=Store_Cat_Price;
        this.Store_Cat_Desc=Store_Cat_Desc;
        this.Store_Product_Discount=Store_Product_Discount;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount()
    {

        return Strore_Cat_Id.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself rather than product data, so getItem gives callers an
        // Integer index.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public class ViewHolder
    {
        LinearLayout Linear_Logchart;
        TextView textView,txt_price,txt_price1,Txt_Discount;
        TextView Edt_qty;
        Button Btn_Buynow;
        ImageView imageView,imageInfo;
        public ViewHolder(View view)
        {
            txt_price = (TextView) view.findViewById(R.id.txt_price);
            txt_price1 = (TextView) view.findViewById(R.id.txt_price1);
            Edt_qty= (TextView) view.findViewById(R.id.Edt_qty);
            Btn_Buynow= (Button) view.findViewById(R.id.Btn_Buynow);
            textView= (TextView) view.findViewById(R.id.textView);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            Linear_Logchart = (LinearLayout) view.findViewById(R.id.Linear_Logchart);
            imageInfo = (ImageView) view.findViewById(R.id.imageInfo) ;
            Txt_Discount = (TextView) view.findViewById(R.id.Txt_Discount) ;
        }
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final ViewHolder viewHolder;
        View vi=convertView;
        // A recycled cell already carries its ViewHolder as its tag, so only a new cell is
        // inflated and looked up.
        if(convertView==null)
        {
            vi = inflater.inflate(R.layout.storeproductgriditem, null);
            viewHolder = new ViewHolder(vi);
            vi.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) vi.getTag();
        }
        // Glide shows a half-size thumbnail first, then cross-fades to the full image, and caches
        // both the source and the resized result on disk.
        Glide.with(activity).load(Store_Cat_Image.get(position)).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imageView);
        // The database is opened and closed on every bind; the loop keeps the last row's EMPID,
        // and an empty table leaves fk_au_id with its earlier value, null at first.
        dbhelper = new SQLiteAdapter(activity);
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        for (int i = 0; i < userdata.size(); i++)
        {
            fk_au_id = userdata.get(i).getEMPID();
            System.out.println("Status==" + fk_au_id);
        }
        dbhelper.close();
        viewHolder.Txt_Discount.setText("Disc: "+Store_Product_Discount.get(position) + " %");
        // The name is decoded as HTML twice, so a doubly escaped entity such as "&amp;amp;"
        // becomes "&amp;" and then "&".
        viewHolder.textView.setText(Html.fromHtml(String.valueOf(Html.fromHtml("" + Strore_Cat_Name.get(position)))));
        // parseDouble throws NumberFormatException on an empty or non-numeric price or discount,
        // which aborts the bind.
        double prce= Double.parseDouble(Store_Cat_Price.get(position));
        double dis= Double.parseDouble(Store_Product_Discount.get(position));
        // Treats the stored price as the already-discounted amount and recovers the original:
        // price 90 with 10 % off gives 9000 / 90 = 100. A discount of 100 divides by zero and
        // yields Infinity.
        double Total= (100*prce)/(100-dis);
        viewHolder.txt_price.setText(Store_Cat_Price.get(position)+" /-");
        // Pattern "##" prints no decimals and rounds half-even, so price 100 with 10 % off gives
        // 111.11, shown as "111".
        viewHolder.txt_price1.setText(""+new DecimalFormat("##").format(Total));
        // Adds strike-through to the flags read from txt_price, not from txt_price1 itself, and
        // applies them to txt_price1.
        viewHolder.txt_price1.setPaintFlags(viewHolder.txt_price.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
        // Listeners are set again on every bind because a recycled cell would otherwise keep the
        // previous position captured in its old listener.
        viewHolder.Linear_Logchart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes id, name, image, price and description to Add_Product; the discount is
                // not included in the extras.
                Intent intent =new Intent(activity,Add_Product.class);
                intent.putExtra("Cat_Id",Strore_Cat_Id.get(position));
                intent.putExtra("Cat_Name",Strore_Cat_Name.get(position));
                intent.putExtra("Cat_Image",Store_Cat_Image.get(position));
                intent.putExtra("Cat_Price",Store_Cat_Price.get(position));
                intent.putExtra("Cat_Desc",Store_Cat_Desc.get(position));
                activity.startActivity(intent);

            }
        });
        viewHolder.imageInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PopUpInfo reads these instance fields, not its argument, so they must be
                // assigned before it is called.
                productname=Strore_Cat_Name.get(position);
                price=Store_Cat_Price.get(position);
                descrip=Store_Cat_Desc.get(position);
                image=Store_Cat_Image.get(position);
                PopUpInfo("");
            }
        });
        return vi;
    }
    /**
     * Shows a non-cancelable progress dialog, then posts productid, fk_au_id and quantity.
     * fk_au_id holds whatever the most recent getView read from the database.
     */
    private void SendInterest()
    {
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("product_id", productid);
        params.put("au_id", fk_au_id);
        System.out.print("##AUid=="+fk_au_id);
        params.put("aupr_quantity", quantity);
        System.out.print("##AUid=="+quantity);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(activity);
        // Form parameters go with the POST, and the success listener receives the reply as a
        // JSONObject.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://shop-server.example/pazhipa/web_services/product_buy.php", params,
                createRequestSuccessListener_Register(),
                createRequestErrorListener_Register());
        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListener_Register()
    {
        return new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Log.i("##", "##" + error.toString());
                // An error is only logged and the dialog closed, so the user gets no message.
                if (pDialog.isShowing())
                {
                    pDialog.dismiss();
                }
            }
        };
    }
    private Response.Listener<JSONObject> createRequestSuccessListener_Register()
    {
        return new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                if (pDialog.isShowing())
                {
                    pDialog.dismiss();
                }
                Log.i("##", "##" + response.toString());
                JSONObject jObj = response;

                try
                {
                    // Success is an exact match on the text under the "Sucess" key; any other text
                    // shows the retry message, and a missing key throws JSONException, which is
                    // only printed, so no dialog appears.
                    if(jObj.getString("Sucess").equals("One Record sucessfully insereted."))
                    {
                        alertMessage1("Your Request Is Generated.");

                    }
                    else
                    {
                        alertMessage1("Please Try Again..!!!" );
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        };
    }
    /**
     * Reuses the popup_window layout with its cancel button hidden; the dialog is non-cancelable,
     * so the close button is the way out.
     */
    void alertMessage1(String msg)
    {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_window);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
        text.setText(""+msg);
        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setVisibility(View.GONE);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Replaces the listener set just above; both of them only dismiss the dialog.
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Builds a non-cancelable info dialog from the staged name, price, description and image,
     * closed by its close button.
     */
    void PopUpInfo(String msg)
    {
        final android.app.Dialog dialog = new android.app.Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.productinfopopup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView Productname = (TextView) dialog.findViewById(R.id.productname);
        Productname.setText(productname);
        TextView txt_price = (TextView) dialog.findViewById(R.id.txt_price);
        txt_price.setText("Rs. "+price+" /-");
        TextView txtDesc = (TextView) dialog.findViewById(R.id.txtDesc);
        txtDesc.setText(descrip );
        ImageView imageView = (ImageView) dialog.findViewById(R.id.imageView) ;
        // Loads the image with Glide's default options, without the thumbnail or disk-cache
        // settings used in the grid.
        Glide.with(activity).load(image).into(imageView);
        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
