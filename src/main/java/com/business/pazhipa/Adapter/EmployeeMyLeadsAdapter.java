/*
 * Shows an employee's leads in a list, one row per index across ten parallel string lists handed
 * in by the caller, and lets the user open a lead's details or release it. getView fills a
 * recycled row, colors the status and shows the release control only for statuses other than
 * Pending and Closed. Tapping release stores that row's id in a shared field and posts it to a web
 * service through a lazily created Volley queue. The success listener reads the result field and
 * shows one of two popups; the success popup sends the user to CustomerGenerateRequest and closes
 * the current activity.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.business.pazhipa.CustomerGenerateRequest;
import com.business.pazhipa.EmpLeadDetails;
import com.business.pazhipa.R;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EmployeeMyLeadsAdapter extends BaseAdapter {
    /**
     * Parallel lists in which each index describes one lead. getCount uses only BookingId, so
     * every other list must hold at least as many entries, or getView and the detail click throw
     * IndexOutOfBoundsException.
     */
    ArrayList<String> BookingId=new ArrayList<>();
    ArrayList<String> BookingCustomerName=new ArrayList<>();
    ArrayList<String> Bookingservicename=new ArrayList<>();
    ArrayList<String> Bookingstatus=new ArrayList<>();
    ArrayList<String> Bookingdetail=new ArrayList<>();
    /**
     * Holds the lead's date text, which getView splits on '-'; the image loaded into the row comes
     * from BookingserviceImage1 instead.
     */
    ArrayList<String> BookingserviceImage=new ArrayList<>();
    ArrayList<String> BookingserviceImage1=new ArrayList<>();
    ArrayList<String> team_remark=new ArrayList<>();
    ArrayList<String> Cust_Email=new ArrayList<>();
    ArrayList<String> Cust_mobile=new ArrayList<>();

    Activity activity;
    private LayoutInflater layoutInflater;
    ProgressDialog pDialog;
    /**
     * nl_id1 carries the id of the row whose release was tapped into makeJsonGETCustomer3; success
     * holds the result string of the most recent release response.
     */
    String nl_id1,success;
    /**
     * Created on the first release tap and reused for every later request.
     */
    private RequestQueue requestQueue;

    /**
     * Keeps the caller's lists by reference, so changes the caller makes to them appear after
     * notifyDataSetChanged without building a new adapter.
     */
    public EmployeeMyLeadsAdapter(Activity activity,ArrayList<String> BookingId,ArrayList<String> BookingCustomerName,ArrayList<String> Bookingservicename,ArrayList<String> Bookingstatus,ArrayList<String> Bookingdetail,ArrayList<String> BookingserviceImage,ArrayList<String> BookingserviceImage1,ArrayList<String> team_remark,ArrayList<String> Cust_Email,ArrayList<String> Cust_mobile) {
        super();
        this.activity=activity;
        this.BookingId=BookingId;
        this.BookingCustomerName=BookingCustomerName;
        this.Bookingservicename=Bookingservicename;
        this.Bookingstatus=Bookingstatus;
        this.Bookingdetail=Bookingdetail;
        this.BookingserviceImage=BookingserviceImage;
        this.BookingserviceImage1=BookingserviceImage1;
        this.team_remark=team_remark;
        this.Cust_Email=Cust_Email;
        this.Cust_mobile=Cust_mobile;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return BookingId.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a lead, so callers that need data must index the
        // lists directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolderItem viewHolder;
        // Only a new row is inflated and has its views looked up. A recycled row carries its
        // ViewHolderItem in the tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            vi = layoutInflater.inflate(R.layout.empleadlist, null);
            viewHolder = new ViewHolderItem();
            viewHolder.Txt_Name= (TextView)vi.findViewById(R.id.Txt_Name);
            viewHolder.Btn_status= (Button) vi.findViewById(R.id.Btn_status);
            viewHolder.Txt_status1= (TextView) vi.findViewById(R.id.Txt_status1);
            viewHolder.Btn_detail= (Button) vi.findViewById(R.id.Btn_detail);
            viewHolder.Img= (ImageView) vi.findViewById(R.id.Img);
            viewHolder.Txt_CustName= (TextView) vi.findViewById(R.id.Txt_CustName);
            viewHolder.Txt_date= (TextView) vi.findViewById(R.id.Txt_date);
            viewHolder.release=(LinearLayout)vi.findViewById(R.id.release);
            vi.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }
        viewHolder.Txt_Name.setText(Bookingservicename.get(position));
        viewHolder.Txt_status1.setText(Bookingstatus.get(position));
        System.out.println("##Bookingstatus=="+Bookingstatus.get(position));
        // Pending and Closed rows hide the release control. Every other status, including
        // unexpected text, gets a third color and shows the control. equals throws if a status
        // entry is null.
        if(Bookingstatus.get(position).equals("Pending")) {
            viewHolder.Txt_status1.setTextColor(Color.parseColor("#d90202"));
            viewHolder.release.setVisibility(View.GONE);
        }else if(Bookingstatus.get(position).equals("Closed")){
            viewHolder.Txt_status1.setTextColor(Color.parseColor("#70cc00"));
            viewHolder.release.setVisibility(View.GONE);
        }else{
            viewHolder.Txt_status1.setTextColor(Color.parseColor("#f9ab04"));
            viewHolder.release.setVisibility(View.VISIBLE);
        }
        viewHolder.Txt_CustName.setText("Name: "+BookingCustomerName.get(position));
        // Date arrives as yyyy-mm-dd and is shown as dd-mm-yyyy
        String[] part = BookingserviceImage.get(position).split("-");
        // An entry with fewer than three parts throws ArrayIndexOutOfBoundsException. For an entry
        // a-b-c, the row shows Date: c-b-a.
        String date1 = part[2]+"-"+part[1]+"-"+part[0];
        viewHolder.Txt_date.setText("Date: "+date1);
        // Glide shows a half-size thumbnail first, cross-fades to the full image, and caches on
        // disk with DiskCacheStrategy.ALL.
        Glide.with(activity).load(BookingserviceImage1.get(position)).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.Img);

        viewHolder.Btn_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes all ten fields of this lead to EmpLeadDetails as string extras under
                // these key names.
                Intent intent = new Intent(activity, EmpLeadDetails.class);
                intent.putExtra("Id",BookingId.get(position));
                intent.putExtra("Bookingservicename",Bookingservicename.get(position));
                intent.putExtra("Bookingstatus",Bookingstatus.get(position));
                intent.putExtra("Bookingdetail",Bookingdetail.get(position));
                intent.putExtra("BookingserviceImage",BookingserviceImage.get(position));
                intent.putExtra("BookingCustomerName",BookingCustomerName.get(position));
                intent.putExtra("BookingserviceImage1",BookingserviceImage1.get(position));
                intent.putExtra("team_remark",team_remark.get(position));
                intent.putExtra("Cust_mobile",Cust_mobile.get(position));
                intent.putExtra("Cust_Email",Cust_Email.get(position));
               activity.startActivity(intent);
            }
        });
        viewHolder.release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the final parameter captured by this listener, and each bind
                // replaces the listener, so the id read here belongs to the row most recently
                // bound to this view.
                nl_id1= BookingId.get(position);
                makeJsonGETCustomer3();

            }
        });
        return vi;
    }
    /**
     * Shows a non-cancelable progress dialog, then POSTs the stored nl_id1 as the nl_id parameter.
     * Both listeners dismiss the dialog, so the user is blocked until a response or an error
     * arrives.
     */
    private void makeJsonGETCustomer3() {
        // Creating volley request obj
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("nl_id", nl_id1);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(activity);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,"http://service.example/app/web_services/release_services.php?", jsonParams,
                createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged and no popup appears, so the user sees the progress
                // dialog close and nothing else.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##","##"+error.toString());
            }
        };
    }

    // Called when the API call succeeds
    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                // success is reset before parsing so that a response without a result key, or any
                // parse failure, leaves it null and falls through to the retry popup.
                success = null;
                try {
                    // Parsing json object response
                    // response will be a json object
                    success = response.getString("result");


                } catch (Exception e) {
                    System.out.println("Error in http connection "+e.toString());
                }
                Log.i("##","##"+response.toString());
                // Calling equals on the constant keeps a null success from throwing.
                if("Status change".equals(success)){
                    alertMessage("Lead Is Released");
                }else{
                    alertMessage1("Please try Again");
                }
            }
        };
    }
    /**
     * Success popup with its cancel button hidden. Closing it opens CustomerGenerateRequest and
     * finishes the hosting activity, so the user does not return to this list.
     */
    void alertMessage(String msg) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_window);
        TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
        text.setText("" + msg);
        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        Button dialogButton1 = (Button) dialog.findViewById(R.id.cancel);
        dialogButton1.setVisibility(View.GONE);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(activity, CustomerGenerateRequest.class);
                activity.startActivity(intent);
                activity.finish();

            }
        });
        // Listener for the hidden cancel button; it only dismisses the dialog.
        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /**
     * Failure popup using the same layout. Closing it only dismisses the dialog and leaves the
     * list in place, so the user can tap release again.
     */
    void alertMessage1(String msg) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_window);
        TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
        text.setText("" + msg);
        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        Button dialogButton1 = (Button) dialog.findViewById(R.id.cancel);
        dialogButton1.setVisibility(View.GONE);
        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Views of one row, stored in the row's tag so recycled rows skip the lookups.
     */
    static class ViewHolderItem {
        TextView Txt_Name;
        TextView Txt_status1;
        TextView Txt_CustName;
        TextView Txt_date;
        Button Btn_status;
        Button Btn_detail;
        ImageView Img;
        LinearLayout release;

    }


}
