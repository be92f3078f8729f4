/*
 * Lists the sellers of one product, one row per entry of parallel seller id, name, status and
 * price lists, with the product id and name lists read at the same index. Each row shows the
 * seller's price and the quantity already in a local SQLite cart, found by seller id and product
 * id. The plus and minus icons change the shown quantity and then insert, update or delete the
 * matching cart row. The info icon opens a dialog with that seller's details. Each database call
 * is wrapped in openToWrite and close.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.R;

import java.util.ArrayList;

public class SellerListADapter extends BaseAdapter {

    /**
     * These lists are read in parallel by row position. S_ID sets the row count, so every other
     * list read here, including P_ID, P_Name and Seller_Information, needs at least as many
     * entries.
     */
    ArrayList<String> S_ID = new ArrayList<String>();
    ArrayList<String> S_Name = new ArrayList<String>();
    ArrayList<String> S_ProductStatus = new ArrayList<String>();
    ArrayList<String> S_ProductPrice = new ArrayList<String>();

    ArrayList<String> P_ID = new ArrayList<String>();
    ArrayList<String> P_Name = new ArrayList<String>();
    ArrayList<String> Seller_Information = new ArrayList<String>();

    LayoutInflater inflater;
    /**
     * A single image value shared by all rows, saved with each new cart row.
     */
    String Img_Product;

    Activity activity;
    SQLiteAdapter dbhandler;
    /**
     * Each plus or minus click sets S_id to its row's seller id before any cart call uses it. The
     * info click sets Seller_Info just before the dialog reads it.
     */
    String S_id, Seller_Info;
    Dialog dialog;
    TextView Txt_Seller_Info;
    Button Btn_Ok;

    public SellerListADapter(Activity a, ArrayList<String> S_Id, ArrayList<String> S_Name, ArrayList<String> S_ProductStatus,
                             ArrayList<String> S_ProductPrice, ArrayList<String> P_ID, ArrayList<String> P_Name, ArrayList<String> seller_Information, String Img_Product) {
        activity = a;
        this.S_ID = S_Id;
        this.S_Name = S_Name;
        this.S_ProductStatus = S_ProductStatus;
        this.S_ProductPrice = S_ProductPrice;
        this.P_ID = P_ID;
        this.P_Name = P_Name;
        this.Seller_Information = seller_Information;
        this.Img_Product = Img_Product;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return S_ID.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sellerlistitem, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A new SQLiteAdapter is made on each bind and stored in the field, so every row's click
        // handlers use the one made by the latest bind.
        dbhandler = new SQLiteAdapter(activity);

        holder.TxtSellerName.setText(S_Name.get(position));
        holder.TxtPrice.setText("Rs. " + S_ProductPrice.get(position));
        System.out.println("##Price==" + S_ProductPrice.get(position));

        dbhandler.openToWrite();
        // The lookup uses both the seller id and the product id, the same pair the handlers below
        // use to insert, update and delete.
        String result = dbhandler.qty_From_Cart(S_ID.get(position), P_ID.get(position));
        dbhandler.close();

        System.out.println("## result123 " + result);
        System.out.println("######P_id "+ S_ID.get(position));
        System.out.println("######P_id "+ P_ID.get(position));

        // "-1" means the item is not in the cart yet
        if (result.equals("-1")) {
            holder.Edt_qty.setText("0");

        } else {
            holder.Edt_qty.setText(result);
        }


        // Plus adds one to the shown quantity and then saves it. For example, a shown 2 with price
        // 150 becomes 3 with Total 450. An existing cart row is updated to quantity 3, and a
        // missing one is inserted with quantity 3 and total 450.
        holder.Img_Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                S_id = S_ID.get(position);

                System.out.println("########S_ID1==" + S_id);
                System.out.println("########S_ID1==" + P_ID.get(position));

                String total = holder.Edt_qty.getText().toString();
                // The shown text must parse as an integer. At bind time it is either "0" or the
                // cart's stored quantity.
                int plustotal = Integer.parseInt(total) + 1;

                holder.Edt_qty.setText("" + plustotal);

                String table = holder.Edt_qty.getText().toString();
                int total1 = Integer.parseInt(holder.Edt_qty.getText().toString());

                System.out.println("## total " + total1);


                int Qty = Integer.parseInt(holder.Edt_qty.getText().toString());
                // Prices must be whole-number strings, because they are parsed with
                // Integer.parseInt before the multiplication.
                int Rate = Integer.parseInt(S_ProductPrice.get(position));
                int Total = Qty * Rate;


                if (total1 > 0) {

                    // The cart is read again rather than relying on the value from bind time, so a
                    // row inserted by an earlier click is updated instead of inserted a second
                    // time.
                    dbhandler.openToWrite();
                    String result = dbhandler.qty_From_Cart(S_id, P_ID.get(position));
                    dbhandler.close();

                    System.out.println("## result " + result);

                    if (result.equals("-1")) {

                        System.out.println("#####sell====" + S_id);
                        System.out.println("#####sell====" + P_ID.get(position));

                        dbhandler.openToWrite();
                        dbhandler.insertCart(P_ID.get(position),
                                P_Name.get(position),
                                S_ProductPrice.get(position), holder.Edt_qty.getText().toString(),
                                String.valueOf(Total), Img_Product, S_id);
                        dbhandler.close();
                    } else {
                        dbhandler.openToWrite();
                        dbhandler.UpdateCart(P_ID.get(position), holder.Edt_qty.getText()
                                .toString(), S_id);
                        dbhandler.close();
                        System.out.println("## S_id==" + S_id);

                    }

                } else {
                    int newTotal = total1 + 1;

                    holder.Edt_qty.setText("" + newTotal);

                    System.out.println("#####sell====" + S_id);
                    System.out.println("#####sell====" + P_ID.get(position));

                    dbhandler.openToWrite();
                    dbhandler.insertCart(P_ID.get(position),
                            P_Name.get(position),
                            S_ProductPrice.get(position), holder.Edt_qty.getText().toString(),
                            String.valueOf(Total), Img_Product, S_id);
                    dbhandler.close();
                }

            }
        });
        // holder and holder1 name the same holder object. The minus listener reads the quantity
        // through both.
        ViewHolder holder1 = holder;

        // Minus takes one off unless the shown quantity is 0. Going from 1 to 0 deletes the cart
        // row, and going from 3 to 2 updates it to 2. At 0 the text is left alone and no database
        // call is made.
        holder.Img_Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                S_id = S_ID.get(position);
                System.out.println("##S_ID==" + S_id);

                String total = holder1.Edt_qty.getText().toString();
                int minustotal = Integer.parseInt(total) - 1;

                int Qty = Integer.parseInt(holder.Edt_qty.getText().toString());
                int Rate = Integer.parseInt(S_ProductPrice.get(position));
                int Total = Qty * Rate;


                // minustotal is -1 only when the shown value was 0, so this test keeps the
                // quantity from going below zero.
                if (!("" + minustotal).equals("-1")) {

                    holder.Edt_qty.setText("" + minustotal);


                    if (holder.Edt_qty.getText().toString().equals("0")) {
                        dbhandler.openToWrite();
                        dbhandler.deleteCart(P_ID.get(position), S_id);
                        dbhandler.close();
                    } else {
                        String tot = holder.Edt_qty.getText().toString();
                        System.out.println("###### Edt_total=====" + tot);


                        dbhandler.openToWrite();
                        dbhandler.UpdateCart(P_ID.get(position), holder.Edt_qty
                                .getText().toString(), S_id);
                        dbhandler.close();
                    }
                }
            }
        });

        // ViewFarmerReport shows Seller_Info, so this row's details are copied into the field
        // before the call.
        holder.Img_Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Seller_Info = Seller_Information.get(position);
                ViewFarmerReport("");
            }
        });
        return convertView;
    }

    /**
     * Built once per inflated row and kept in its tag for reuse. Edt_qty holds the quantity text
     * that the plus and minus handlers read and write.
     */
    public class ViewHolder {
        TextView TxtSellerName;
        TextView Edt_qty;

        ImageView Img_Minus;
        ImageView Img_Plus;
        TextView TxtPrice;
        ImageView Img_Info;

        public ViewHolder(View view) {

            TxtSellerName = (TextView) view.findViewById(R.id.TxtSellerName);
            Edt_qty = (TextView) view.findViewById(R.id.Edt_qty);
            Img_Minus = (ImageView) view.findViewById(R.id.Img_Minus);
            Img_Plus = (ImageView) view.findViewById(R.id.Img_Plus);
            TxtPrice = (TextView) view.findViewById(R.id.TxtPrice);
            Img_Info = (ImageView) view.findViewById(R.id.Img_Info);
        }
    }

    /**
     * Views are looked up only after show, because the layout given to setView is inflated when
     * the dialog is first shown. Btn_Ok just dismisses the dialog.
     */
    void ViewFarmerReport(String msg) {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(activity);
        alertDialog.setView(R.layout.seller_details);

        dialog = alertDialog.create();
        dialog.show();

        Txt_Seller_Info = (TextView) dialog.findViewById(R.id.Txt_Seller_Info);
        Txt_Seller_Info.setText("" + Seller_Info);

        Btn_Ok = (Button) dialog.findViewById(R.id.Btn_Ok);
        Btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }
}
