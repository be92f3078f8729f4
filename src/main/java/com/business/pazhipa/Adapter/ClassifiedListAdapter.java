/*
 * Lists classified entries from thirteen parallel string lists and lets the user open the details
 * of one or send a request for it. getView reuses rows through ViewHolderItem and binds title,
 * area, budget, image and a status badge. It also wires the details button to ClassifiedDetails
 * with extras and copies the employee id stored in SQLite into au_id. The request button puts the
 * row's id in cl_id and calls makeJsonGETCustomer3, which shows a blocking progress dialog and
 * posts both ids with Volley. Both listeners dismiss that dialog, and the success path picks one
 * of two popups by comparing the server's reply text.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.business.pazhipa.ClassifiedDetails;
import com.business.pazhipa.ClassifiedOwnRequestedList;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.R;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ClassifiedListAdapter extends BaseAdapter {
    /**
     * All lists are read by row position, and the constructor replaces them with the caller's
     * lists. Every list read in getView or its click handlers must be at least as long as C_id.
     */
    ArrayList<String> C_id=new ArrayList<>();
    ArrayList<String> C_title=new ArrayList<>();
    ArrayList<String> C_image=new ArrayList<>();
    ArrayList<String> C_Desc=new ArrayList<>();
    ArrayList<String> C_Area=new ArrayList<>();
    ArrayList<String> C_budget=new ArrayList<>();
    ArrayList<String> C_noofperson=new ArrayList<>();
    ArrayList<String> C_catname=new ArrayList<>();
    ArrayList<String> P_categoryID1=new ArrayList<>();
    ArrayList<String> C_SqFtArea=new ArrayList<>();
    ArrayList<String> C_Highlight=new ArrayList<>();
    ArrayList<String> C_Status=new ArrayList<>();
    ArrayList<String> C_address=new ArrayList<>();
    Activity activity;
    private LayoutInflater inflater;
    /**
     * cl_id and au_id are the two request parameters. Both are set from getView or its click
     * handler before makeJsonGETCustomer3 reads them.
     */
    String cl_id;
    String au_id;
    /**
     * makeJsonGETCustomer3 and both listeners share pDialog, so whichever listener fires closes
     * the dialog that the latest request showed.
     */
    ProgressDialog pDialog;
    private RequestQueue requestQueue;
    /*****SQL Lite */
    SQLiteAdapter dbhelper;
    /**
     * Holds the server's reply text from the latest success response, or null when that text could
     * not be read.
     */
    String success;

    public ClassifiedListAdapter(Activity a, ArrayList<String> C_id, ArrayList<String> C_title,ArrayList<String> C_image, ArrayList<String> C_Desc, ArrayList<String> C_Area, ArrayList<String> C_budget,ArrayList<String> C_noofperson,ArrayList<String> C_catname, ArrayList<String> P_categoryID1,ArrayList<String> C_SqFtArea,ArrayList<String> C_Highlight,ArrayList<String> C_Status,ArrayList<String> C_address)
    {

        activity=a;
        this.C_id=C_id;
        this.C_title=C_title;
        this.C_image=C_image;
        this.C_Desc=C_Desc;
        this.C_Area=C_Area;
        this.C_budget=C_budget;
        this.C_noofperson=C_noofperson;
        this.C_catname=C_catname;
        this.P_categoryID1=P_categoryID1;
        this.C_SqFtArea=C_SqFtArea;
        this.C_Highlight=C_Highlight;
        this.C_Status=C_Status;
        this.C_address=C_address;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return C_id.size();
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
        ViewHolderItem viewHolder;
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.classifiedlistitems, null);
            viewHolder = new ViewHolderItem(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolderItem) convertView.getTag();

        viewHolder.Txt_title.setText(C_title.get(position));
        // Txt_Dec shows the area value, not the description.
        viewHolder.Txt_Dec.setText(C_Area.get(position));
        viewHolder.Txt_budget.setText(C_budget.get(position));
        Glide.with(activity).load(C_image.get(position)).into(viewHolder.Img1);

        // Status codes 1 to 4 each pick a badge. Any other value clears it, so a recycled row
        // does not keep the badge it showed before.
        if (C_Status.get(position).equals("1")) {

            viewHolder.ImgHighlight.setImageResource(R.drawable.pr1);

        } else if (C_Status.get(position).equals("2")) {

            viewHolder.ImgHighlight.setImageResource(R.drawable.ur1);
        } else if (C_Status.get(position).equals("3")) {

            viewHolder.ImgHighlight.setImageResource(R.drawable.verifiedll);
        } else if (C_Status.get(position).equals("4")) {

            viewHolder.ImgHighlight.setImageResource(R.drawable.bd11);
        } else
            viewHolder.ImgHighlight.setImageDrawable(null);

        viewHolder.Btn_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry eight values under fixed key names, including the spelling
                // C_SqFrArea for the square-foot area value.
                Intent i=new Intent(activity, ClassifiedDetails.class);
                i.putExtra("C_title", C_title.get(position));
                i.putExtra("C_image", C_image.get(position));
                i.putExtra("C_Desc",C_Desc.get(position));
                i.putExtra("C_Area",C_Area.get(position));
                i.putExtra("C_budget",C_budget.get(position));
                i.putExtra("C_noofperson",C_noofperson.get(position));
                i.putExtra("C_SqFrArea",C_SqFtArea.get(position));
                i.putExtra("C_address", C_address.get(position));
                activity.startActivity(i);
            }
        });

        /********* Get Data From SQLite ***********/
        dbhelper = new SQLiteAdapter(activity);
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        for( int i=0;i<userdata.size();i++) {
            au_id = userdata.get(i).getEMPID();
            System.out.println("Status==" + au_id);
        }
        dbhelper.close();
        /********* Send a request for the selected classified ***********/
        viewHolder.Btn_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cl_id is set at click time, not bind time, so it names the row that was actually
                // tapped. makeJsonGETCustomer3 reads this shared field right after.
                cl_id=C_id.get(position);
                makeJsonGETCustomer3();
            }
        });
        return convertView;
    }

    /****** Send a request for the selected classified ***********/
    private void makeJsonGETCustomer3() {
        // The user cannot cancel the dialog, so only the success or error listener closes it.
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // Both values are sent as form parameters. au_id is whatever the latest getView call left
        // in the field.
        Map<String, String> params = new HashMap<String, String>();
        params.put("cl_id", cl_id);
        params.put("au_id", au_id);

        // One Volley queue tied to the activity is built on first use and reused after that.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(activity);

        // CustomRequest is built with POST, the parameter map and the two listeners created below.
        // Volley passes the outcome to one of those listeners.
        CustomRequest jsObjRequest = new CustomRequest(
                Request.Method.POST,
                "http://api.example/pazhipa/web_services/request_for_classified_v3.php?",
                params,
                createRequestSuccessListenerCustomer3(),
                createRequestErrorListenerCustomer3());

        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // isShowing guards against dismissing a dialog that is already gone. The error is
                // only logged, and no popup is shown.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());
            }
        };
    }
    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                // success is reset first so that a reply without the Sucess key leaves it null and
                // falls through to the retry popup. A missing key makes getString throw a
                // JSONException, which is caught here.
                success=null;
                try {
                    /********* Success Tag to retrive whether it has inserted or not ************/
                    success=response.getString("Sucess");
                } catch (Exception e) {
                    System.out.println("Error in http connection "+e.toString());
                }
                Log.i("##", "##" + response.toString());
                // The reply must match this exact text, spelling included. The literal is on the
                // left, so a null success simply compares false. Any other text, including an
                // empty string, shows Please try Again.
                if("One Record sucessfully insereted.".equals(success)) {
                    alertMessage("Request Callback Sent Sucessfully");
                }
                else
                {
                    alertMessage1("Please try Again");
                }
            }
        };
    }
    /**
     * Shows a popup with no title and the cancel button hidden, so only close can be tapped. Close
     * dismisses the popup, opens ClassifiedOwnRequestedList and finishes the current activity.
     */
    void alertMessage(String msg) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_window);
        TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
        text.setText("" + msg);
        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        Button   dialogButton1 = (Button) dialog.findViewById(R.id.cancel);
        dialogButton1.setVisibility(View.GONE);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent i = new Intent(activity, ClassifiedOwnRequestedList.class);
                activity.startActivity(i);
                activity.finish();
            }
        });
        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /**
     * Uses the same popup layout as alertMessage, but close only dismisses the popup and the user
     * stays on the current screen. The cancel button is again hidden.
     */
    void alertMessage1(String msg) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_window);
        TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
        text.setText("" + msg);
        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        Button   dialogButton1 = (Button) dialog.findViewById(R.id.cancel);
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
     * Looks up each row's views once per inflated row, so reused rows skip findViewById.
     */
    static class ViewHolderItem {
        ImageView Img1,Imgdetails,ImgHighlight;
        TextView  Txt_title,Txt_Dec, Txt_budget;
        Button Btn_details,Btn_request;
        public ViewHolderItem(View view) {
            Img1 = (ImageView)view.findViewById(R.id.Img1);
            Txt_title = (TextView)view.findViewById(R.id.Txt_title);
            Txt_Dec = (TextView)view.findViewById(R.id.Txt_Dec);
            Txt_budget = (TextView)view.findViewById(R.id.Txt_budget);
            Btn_details = (Button) view.findViewById(R.id.Btn_details);
            Btn_request = (Button) view.findViewById(R.id.Btn_request);
            Imgdetails = (ImageView) view.findViewById(R.id.Imgdetails);
            ImgHighlight = (ImageView) view.findViewById(R.id.ImgHighlight);
        }
    }
}
