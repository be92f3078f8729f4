/*
 * Binds parallel lists of lead fields into list rows that show the service name, status, customer,
 * date and image, with a text colour chosen by status. A row's detail button opens
 * GeneratedLeadDetail with that row's seven values as extras. Tapping a row's release area stores
 * its lead id in nl_id1 and posts that id, together with the employee id read once from the local
 * SQLite store, to the accept-lead web service through Volley. The response listener dismisses the
 * shared progress dialog and shows one of two popups depending on the returned "result" value; the
 * success popup moves on to EmpMyLead and finishes the current activity.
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
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.EmpMyLead;
import com.business.pazhipa.GeneratedLeadDetail;
import com.business.pazhipa.R;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GenerateLeadAdapter extends BaseAdapter {

    Activity activity;
    private LayoutInflater inflater;
    /**
     * Parallel lists indexed by row position. Every list must hold at least as many entries as
     * nl_id, because getCount uses nl_id's size and getView reads each list at the same position,
     * so a shorter list throws IndexOutOfBoundsException.
     */
    ArrayList<String> nl_id = new ArrayList<String>();
    ArrayList<String> servicess_name = new ArrayList<String>();
    ArrayList<String> nl_date_time = new ArrayList<String>();
    ArrayList<String> nl_remark = new ArrayList<String>();
    ArrayList<String> cust_name = new ArrayList<String>();
    ArrayList<String> nl_status = new ArrayList<String>();
    ArrayList<String> servicess_img = new ArrayList<String>();
    /**
     * Lead id of the release area tapped most recently. The click listener writes it just before
     * makeJsonGETCustomer3 reads it into the request parameters.
     */
    String nl_id1;
    /**
     * Employee id sent as assign_account_user. It is filled by the first getView call, so it stays
     * null if no row has been bound yet or the employee table is empty.
     */
    String emp_id;
    SQLiteAdapter dbhelper;
    /**
     * Shared by makeJsonGETCustomer3 and both listeners. Each new request replaces it, so a
     * listener dismisses whichever dialog was created last.
     */
    ProgressDialog pDialog;
    String success;
    RequestQueue requestQueue;
    /**
     * Stores the caller's list references rather than copies, so getView reads any later changes
     * the caller makes to those lists.
     */
    public GenerateLeadAdapter(Activity a, ArrayList<String> nl_id,
                              ArrayList<String>  servicess_name,ArrayList<String> nl_date_time,
                     ArrayList<String>  nl_remark,
            ArrayList<String> cust_name,
            ArrayList<String> nl_status,
            ArrayList<String> servicess_img) {
        activity = a;
        this.nl_id = nl_id;
        this.servicess_name = servicess_name;
        this.nl_date_time = nl_date_time;
        this.nl_remark = nl_remark;
        this.cust_name = cust_name;
        this.nl_status = nl_status;
        this.servicess_img = servicess_img;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The row count comes from nl_id alone.
     */
    public int getCount() {
        return nl_id.size();
    }

    /**
     * Returns the position itself, not lead data, so callers that need a field must index the
     * lists directly.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the ViewHolderItem cached in a recycled row's tag, or inflates generateleadlist and
     * builds a new one. Both click listeners are set again on every bind, so they capture the
     * current position rather than the position the recycled view was first built for.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;

        final GenerateLeadAdapter.ViewHolderItem viewHolder;
        if(convertView==null)
        {
            vi = inflater.inflate(R.layout.generateleadlist, null);
            viewHolder=new GenerateLeadAdapter.ViewHolderItem();


            viewHolder.Txt_Name=(TextView)vi.findViewById(R.id.Txt_Name);
            viewHolder.Txt_status1=(TextView)vi.findViewById(R.id.Txt_status1);
            viewHolder.Btn_detail=(Button) vi.findViewById(R.id.Btn_detail);
            viewHolder.Img=(ImageView)vi.findViewById(R.id.Img);
            viewHolder.Txt_CustName=(TextView)vi.findViewById(R.id.Txt_CustName);
            viewHolder.Txt_date=(TextView)vi.findViewById(R.id.Txt_date);
            viewHolder.release=(LinearLayout)vi.findViewById(R.id.release);

            vi.setTag(viewHolder);

        }else{
            viewHolder = (GenerateLeadAdapter.ViewHolderItem) convertView.getTag();
        }

        viewHolder.Txt_Name.setText(servicess_name.get(position));
        viewHolder.Txt_status1.setText(nl_status.get(position));
        viewHolder.Txt_CustName.setText(cust_name.get(position));
        viewHolder.Txt_date.setText("Date: "+nl_date_time.get(position));



        Glide.with(activity)
                .load(servicess_img.get(position))
                .into(viewHolder.Img);



        // "Pending" gets the first colour and "Closed" the second. Any other value, including
        // different casing such as "pending", falls to the third. A null status entry throws
        // NullPointerException here.
        if (nl_status.get(position).equals("Pending")) {
            viewHolder.Txt_status1.setTextColor(Color.parseColor("#d90202"));
        } else if (nl_status.get(position).equals("Closed")) {
            viewHolder.Txt_status1.setTextColor(Color.parseColor("#70cc00"));
        } else {
            viewHolder.Txt_status1.setTextColor(Color.parseColor("#f9ab04"));
        }


        viewHolder.Btn_detail.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v){

                // Passes all seven values of this row as string extras, each under the same key as
                // its list's name.
                Intent i=new Intent(activity,GeneratedLeadDetail.class);
                i.putExtra("nl_id",nl_id.get(position));
                i.putExtra("servicess_name",servicess_name.get(position));
                i.putExtra("nl_date_time",nl_date_time.get(position));
                i.putExtra("nl_remark",nl_remark.get(position));
                i.putExtra("cust_name", cust_name.get(position));
                i.putExtra("nl_status",nl_status.get(position));
                i.putExtra("servicess_img",servicess_img.get(position));
                activity.startActivity(i);
            }

        });



        // The employee lookup runs only once per adapter. The first bind creates dbhelper, and
        // later binds skip this block because the field is no longer null. The helper is closed
        // afterwards but stays assigned, which is what keeps the block from running again.
        if (dbhelper == null) {
        dbhelper = new SQLiteAdapter(activity);

        dbhelper.openToRead();

        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();

        // the last stored employee wins
        for (int i = 0; i < userdata.size(); i++) {
            emp_id=userdata.get(i).getEMPID();
            System.out.println("Status==" +emp_id);

        }
        dbhelper.close();
        }


        viewHolder.release.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){

                // nl_id1 must be set before the request is built, because makeJsonGETCustomer3
                // takes the id from this field rather than from a parameter.
                nl_id1= nl_id.get(position);

                makeJsonGETCustomer3();

            }
        });







        return vi;
    }
    private void makeJsonGETCustomer3() {
        // A new non-cancelable dialog is shown before sending. Only the success or error listener
        // dismisses it.
        pDialog = new ProgressDialog(activity);
        // Showing progress dialog before making http request
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        Map<String, String> params = new HashMap<String, String>();
        params.put("nl_id", nl_id1);
        params.put("assign_account_user", emp_id);

        // The queue is created once on the application context and reused by later taps, so
        // repeated accepts do not create new queues.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(activity.getApplicationContext());


        // Sends a POST with the nl_id and assign_account_user params. A JSONObject response goes
        // to the success listener and a VolleyError goes to the error listener.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,"http://api.example/app/web_services/accept_lead.php?",params,
                createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());

        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the code only closes the dialog and logs the error; no popup is
                // shown.
                if(pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(pDialog.isShowing())
                    pDialog.dismiss();
                // success is reset first, so a response without a "result" key leaves it null and
                // falls through to the retry popup. For example, {"result":"Status change"} shows
                // "Lead Is Accepted", while {"result":"fail"} or {} shows "Please try Again".
                success=null;
                try {



                    success=response.getString("result");

                } catch (Exception e) {
                    System.out.println("Error in http connection "+e.toString());
                }


                Log.i("##", "##" + response.toString());

                // Calling equals on the constant keeps a null success from throwing.
                if("Status change".equals(success))
                {


                    alertMessage("Lead Is Accepted");

                }
                else
                {
                    alertMessage1("Please try Again");

                }


            }

        };
    }
    /**
     * The cancel button is hidden and the dialog cannot be cancelled, so close is the only way
     * out. Close dismisses the popup, opens EmpMyLead and finishes the hosting activity, which
     * removes it from the back stack.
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
        // if button is clicked, close the custom dialog and open the lead list
        dialogButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();


                Intent i = new Intent(activity, EmpMyLead.class);
                activity.startActivity(i);
                activity.finish();

            }
        });
        dialogButton1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();

    }
    /**
     * Uses the same layout as alertMessage, but close and the hidden cancel button both just
     * dismiss. The list stays in place, so the user can tap release again.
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
        // if button is clicked, close the custom dialog
        dialogButton1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialogButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();


            }
        });
        dialog.show();

    }


    /**
     * Holds the row's views, found once at inflation, so recycled rows skip repeated findViewById
     * lookups.
     */
    static class ViewHolderItem {
        TextView Txt_Name,Txt_date,Txt_CustName,Txt_status1;
        Button Btn_detail;
        ImageView Img;
        LinearLayout release;


    }

}
