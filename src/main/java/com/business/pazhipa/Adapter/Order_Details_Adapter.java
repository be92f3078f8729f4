/*
 * Lists the products of one order, one row per index across parallel string lists, and lets the
 * user change a row's quantity on a web service. getView fills each row and, when the edit icon is
 * tapped, copies that row's id, rate, quantity and name into adapter fields before calling
 * alert(). alert() checks the new quantity in a dialog and starts Update_Product. Update_Product
 * reads the same fields, sends them and, on the expected reply, reopens View_Order for this order.
 * The fields hold only the last-tapped row, so the steps must run in this order.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.pazhipa.R;
import com.business.pazhipa.View_Order;
import com.business.pazhipa.config.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Order_Details_Adapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<String> Product_Coid_List;
	private ArrayList<String> Product_Name_List;
	private ArrayList<String> Seller_Name_List;
	private ArrayList<String> Product_Quantity_List;
	private ArrayList<String> Product_Rate_List;
	private ArrayList<String> Product_Remark_List;
	private ArrayList<String> Product_Image_List;
	private LayoutInflater inflater = null;
	private Typeface tf;
	TextView Txt_pname, Txt_Total, Txt_Rate, Txt_quantity, Txt_Totalamount,
			Txt_Totalamount1, Txt_Remark1;
	ImageView Img_product;
	NetworkUtils networkUtils;
	int Quantity, Quantity1;
	ImageView Img_Edit;
	LinearLayout Linear_Edit;
	Double Rate, Tot, Sub, Total_Amt, Charg, Total_Amount = (double) 0, Rate1;
	String Total, Total1;
	String Total_Bill, Charges;
	/**
	 * Co_Id, QTY, NAME and strotpcode carry the tapped row's data from the edit click through
	 * alert() into Update_Product, and each tap overwrites them.
	 */
	String strotpcode, Order_Id, NAME, QTY, Co_Id;
	LinearLayout Linear_Bill;
	String Year, Day, Month, Date;
	private ProgressDialog pDialog;

	/**
	 * Entry i of every list describes the same product. getCount uses the name list's size, so the
	 * other lists need at least as many entries.
	 */
	public Order_Details_Adapter(Activity a,
			ArrayList<String> Product_Name_List,
			ArrayList<String> Seller_Name_List,
			ArrayList<String> Product_Quantity_List,
			ArrayList<String> Product_Rate_List, Double Total_Amt,
			ArrayList<String> Product_Remark_List,
			ArrayList<String> Product_Image_List, String Order_Id,
			ArrayList<String> Product_Coid_List) {
		activity = a;

		this.Product_Coid_List = Product_Coid_List;
		this.Product_Name_List = Product_Name_List;
		this.Seller_Name_List = Seller_Name_List;
		this.Product_Quantity_List = Product_Quantity_List;
		this.Product_Rate_List = Product_Rate_List;
		this.Total_Amt = Total_Amt;
		this.Product_Remark_List = Product_Remark_List;
		this.Product_Image_List = Product_Image_List;
		this.Order_Id = Order_Id;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return Product_Name_List.size();
	}

	/**
	 * Returns the index itself rather than list data.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {

		View vi = convertView;
		networkUtils = new NetworkUtils();

		// A recycled row is reused and every field below is bound again, so nothing from its
		// previous position remains.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.ord_show, null);
		}

		Img_product = (ImageView) vi.findViewById(R.id.Img_product);

		Linear_Bill = (LinearLayout) vi.findViewById(R.id.Linear_Bill);

		Txt_quantity = (TextView) vi.findViewById(R.id.Txt_quantity);
		Txt_Totalamount = (TextView) vi.findViewById(R.id.Txt_Totalamount);
		Txt_Totalamount1 = (TextView) vi.findViewById(R.id.Txt_Totalamount1);

		Linear_Edit = (LinearLayout) vi.findViewById(R.id.Linear_Edit);

		Txt_pname = (TextView) vi.findViewById(R.id.Txt_pname);
		Txt_Total = (TextView) vi.findViewById(R.id.Txt_Total);
		Txt_Rate = (TextView) vi.findViewById(R.id.Txt_Rate);
		Txt_Remark1 = (TextView) vi.findViewById(R.id.Txt_Remark1);

		Img_Edit = (ImageView) vi.findViewById(R.id.Img_Edit);

		// The edit area is hidden on every row.
		Linear_Edit.setVisibility(View.GONE);

		Txt_pname.setText(Html.fromHtml(Product_Name_List.get(position)));

		Txt_Rate.setText(Html.fromHtml("Rate: "
				+ Product_Rate_List.get(position) + "  Rs."));

		Txt_quantity.setText(Html.fromHtml("Qty: "
				+ Product_Quantity_List.get(position)));

		Glide.with(activity).load(Product_Image_List.get(position)).thumbnail(0.5f)
		.crossFade()
		.diskCacheStrategy(DiskCacheStrategy.ALL)
		.into(Img_product);


		// A non-numeric quantity or rate throws NumberFormatException out of getView. For rate
		// "45.5" and quantity "3" the row shows "136.5 Rs.".
		Quantity = Integer.parseInt(Product_Quantity_List.get(position));
		Rate = Double.parseDouble(Product_Rate_List.get(position));

		Total = String.valueOf(Rate * Quantity);

		Txt_Total.setText(Total + " Rs.");

		// The order total comes from the constructor, not from summing the rows; 250.0 shows as
		// "250.0 Rs.".
		Txt_Totalamount1.setText(Total_Amt + " Rs.");

		Txt_Remark1.setText("" + Product_Remark_List.get(position));

		// The bill section appears only on the final row, so the order total is shown once, at the
		// bottom.
		if (position == getCount() - 1) {
			Linear_Bill.setVisibility(View.VISIBLE);
		} else {
			Linear_Bill.setVisibility(View.GONE);
		}

		Img_Edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// position is final for each row, so the click reads the tapped row's values and
				// stores them for alert() and Update_Product.
				Co_Id = Product_Coid_List.get(position);

				Quantity1 = Integer.parseInt(Product_Quantity_List
						.get(position));
				Rate1 = Double.parseDouble(Product_Rate_List.get(position));

				Total1 = String.valueOf(Rate1 * Quantity1);

				QTY = Product_Quantity_List.get(position);
				NAME = Product_Name_List.get(position);

				alert();
			}
		});

		return vi;
	}

	void alert() {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.otp_layout);

		final EditText otpcode = (EditText) dialog
				.findViewById(R.id.editTextotp);

		// The box starts with the row's current quantity.
		otpcode.setText("" + QTY);

		TextView Txt_Pname = (TextView) dialog.findViewById(R.id.Txt_Pname);

		Txt_Pname.setText("" + NAME);

		Button dialogButton = (Button) dialog.findViewById(R.id.btn11);
		// if button is clicked, close the custom dialog
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				strotpcode = otpcode.getText().toString();

				if (!strotpcode.equals("")) {

					// Text that is not an integer counts as 0, so it gets the same message as a
					// zero or negative quantity.
					int qty;
					try {
						qty = Integer.parseInt(strotpcode);
					} catch (NumberFormatException e) {
						qty = 0;
					}
					if (qty > 0) {
						// The total is recomputed from the rate and the new quantity: rate 45.5
						// with quantity 2 gives "91.0".
						Total1 = String.valueOf(Rate1 * qty);
						new Update_Product().execute();
						dialog.dismiss();
					} else {
						Toast.makeText(activity, "Please Enter Qty > 0",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(activity, "Please Enter Qty",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		// now that the dialog is set up, it's time to show it
		dialog.show();

	}

	public class Update_Product extends AsyncTask<String, Void, Void> {

		JSONObject data, sendData;
		String success = "";
		String studId = "", status = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
			pDialog = new ProgressDialog(activity);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(String... arg0) {

			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();

			try {
				nameValuePair
						.add(new BasicNameValuePair("cod_total", Total1));
				// cod_qty is the raw dialog text, not the parsed number, so "02" is sent
				// unchanged.
				nameValuePair.add(new BasicNameValuePair("cod_qty", strotpcode));
				nameValuePair.add(new BasicNameValuePair("cod_id", Co_Id));

			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				Log.i("", "##" + nameValuePair.toString());

				// networkUtils is the instance created by the latest getView call.
				String strResponse = networkUtils
						.getNormalResponce(
								"https://shop.example/app/web_services/update_order_product.php?",
								nameValuePair);
				Log.i("##", "##" + strResponse);

				data = new JSONObject(strResponse);
				// A network error, bad JSON or a missing key is printed and leaves success empty,
				// which onPostExecute treats as not updated.
				success = data.getString("Sucess");
				Log.i("##", "###" + success);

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

			System.out.println("## status:" + status);

			// Only this exact reply counts as success; any other text, including an empty one,
			// shows the failure toast.
			if (success.equals("One Record sucessfully insereted.")) {

				Toast.makeText(activity,
						"Quantity Updated Sucessfully...!!!!", Toast.LENGTH_LONG)
						.show();
				// A new View_Order is started with the same order id and this screen is finished,
				// instead of updating the row in place.
				Intent i = new Intent(activity, View_Order.class);

				i.putExtra("Id", Order_Id);

				activity.startActivity(i);
				activity.finish();
			} else {
				Toast.makeText(activity,
						"Quantity Not Updated...!!!!", Toast.LENGTH_LONG)
						.show();
			}

		}
	}

}
