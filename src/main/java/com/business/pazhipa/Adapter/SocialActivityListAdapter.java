/*
 * Binds a list of social activities, held as seven parallel string lists, to rows that show name,
 * description, image, location, date and time. The constructor reads the employee records from
 * local SQLite to get the user id that later requests send. Tapping a row's interest button stores
 * that row's id in a field and posts both ids through a Volley request behind a blocking progress
 * dialog, which either listener dismisses. Either outcome then shows a one-button popup whose
 * close button opens SocialSuggestion and finishes the host activity. The details button instead
 * passes all of the row's values as extras to SocialActivityDetails.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.R;
import com.business.pazhipa.SocialActivityDetails;
import com.business.pazhipa.SocialSuggestion;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialActivityListAdapter extends BaseAdapter {
    /**
     * fk_au_id holds the current user's id, filled once by the constructor; sa_id holds the id of
     * the row whose interest button was tapped last, and SendInterest reads it right after it is
     * set.
     */
    String fk_au_id, sa_id;

    /**
     * Parallel lists: index i of every list describes the same activity, and each list must be at
     * least as long as S_Id, because getCount uses its size and getView reads every list at the
     * same position or throws IndexOutOfBoundsException.
     */
    ArrayList<String> S_Id = new ArrayList<String>();
    ArrayList<String> S_Name = new ArrayList<String>();
    ArrayList<String> S_Image = new ArrayList<String>();
    ArrayList<String> S_Llocation = new ArrayList<String>();
    ArrayList<String> S_Date = new ArrayList<String>();
    ArrayList<String> S_Time = new ArrayList<String>();
    ArrayList<String> S_Desc = new ArrayList<String>();
    Activity activity;

    ProgressDialog pDialog;
    private LayoutInflater inflater;
    private RequestQueue requestQueue;

    /**
     * The caller's list objects are kept, not copied, so later changes to them show once the list
     * view redraws.
     */
    public SocialActivityListAdapter(Activity activity, ArrayList<String> SId, ArrayList<String> SName, ArrayList<String> SImage, ArrayList<String> SLlocation, ArrayList<String> SDate, ArrayList<String> STime, ArrayList<String> SDesc) {
        this.activity = activity;
        this.S_Id = SId;
        this.S_Name = SName;
        this.S_Image = SImage;
        this.S_Llocation = SLlocation;
        this.S_Date = SDate;
        this.S_Time = STime;
        this.S_Desc = SDesc;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SQLiteAdapter dbhelper = new SQLiteAdapter(activity);
        dbhelper.openToRead();
        // Each pass overwrites fk_au_id, so the id of the last record returned wins; with no
        // records it stays null.
        for (EmployeeData user : dbhelper.retrieveAllEmployeeData())
            fk_au_id = user.getEMPID();
        dbhelper.close();

    }

    @Override
    public int getCount() {
        return S_Id.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than row data, so callers must index the lists
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its holder stored as the tag only when no recycled view is
        // offered; otherwise the cached holder is reused.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.socialactivitylistitem, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.Txteventname.setText(S_Name.get(position));
        viewHolder.TxtDescr.setText(S_Desc.get(position));
        // Glide loads the image asynchronously and tied to the activity's lifecycle; a new load
        // into a recycled ImageView replaces that view's earlier request.
        Glide.with(activity)
                .load(S_Image.get(position))
                .into(viewHolder.Imgevent);

        viewHolder.Txtloc.setText(S_Llocation.get(position));
        viewHolder.Txtdate.setText(S_Date.get(position));
        viewHolder.Txttime.setText(S_Time.get(position));
        // Listeners are attached on every bind, so a recycled row fires for the position it now
        // shows, not the one it was created for.
        viewHolder.Btnintrest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sa_id must be set before SendInterest runs, because SendInterest reads the field
                // to build its parameters.
                sa_id =S_Id.get(position);
                SendInterest();
            }
        });
        viewHolder.Btn_Details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, SocialActivityDetails.class);
                i.putExtra("Id", S_Id.get(position));
                i.putExtra("Name", S_Name.get(position));
                i.putExtra("S_Image", S_Image.get(position));
                i.putExtra("S_Llocation", S_Llocation.get(position));
                i.putExtra("S_Date", S_Date.get(position));
                i.putExtra("S_Time", S_Time.get(position));
                i.putExtra("S_Desc", S_Desc.get(position));
                activity.startActivity(i);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's view lookups so findViewById runs once per inflated row instead of on every
     * bind.
     */
    public class ViewHolder {
        TextView Txteventname, Txtloc, Txtdate, Txttime, TxtDescr;
        ImageView Imgevent;
        Button Btnintrest,BtnDetails,Btn_Details;


        public ViewHolder(View view) {
            Txteventname = (TextView) view.findViewById(R.id.Txteventname);
            Txtloc = (TextView) view.findViewById(R.id.Txtloc);
            Txtdate = (TextView) view.findViewById(R.id.Txtdate);
            Txttime = (TextView) view.findViewById(R.id.Txttime);
            TxtDescr = (TextView) view.findViewById(R.id.TxtDescr);
            Imgevent = (ImageView) view.findViewById(R.id.Imgevent);
            Btnintrest = (Button) view.findViewById(R.id.Btnintrest);
            BtnDetails = (Button) view.findViewById(R.id.BtnDetails);
            Btn_Details = (Button) view.findViewById(R.id.Btn_Details);
        }
    }


    private void SendInterest() {
        // A new non-cancelable dialog is made on each tap and stored in pDialog; the listeners
        // read that field when their callback runs, so they dismiss whichever dialog it holds at
        // that moment.
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // au_id carries the user from the constructor and sa_id the tapped activity.
        Map<String, String> params = new HashMap<>();
        params.put("au_id", fk_au_id);
        System.out.print("##AUid==" + fk_au_id);

        params.put("sa_id", sa_id);
        System.out.print("##AUid==" + sa_id);


        // One Volley RequestQueue is created on the first tap and shared by later taps.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
        }
        // Volley sends the POST off the main thread and delivers either callback back on it, so
        // the listeners can touch dialogs directly.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://api.example/pazhipa/web_services/social_activity_intrested_user_list.php?", params, this.createRequestSuccessListener_Register(), this.createRequestErrorListener_Register());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListener_Register() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                // The isShowing check keeps a dialog that is already closed from being dismissed
                // again.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListener_Register() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The progress dialog is closed before any popup so the two never stack.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##", "##" + response.toString());
                try {
                    // Only this exact text counts as success; any other value, including different
                    // casing, falls to the retry message.
                    if (response.getString("Sucess").equals("One Record sucessfully insereted.")) {

                        alertMessage1("Thank You.");


                    } else {
                        alertMessage1("Please Try Again..!!!");
                    }
                } catch (JSONException e) {
                    // A missing "Sucess" key lands here. The progress dialog is already gone, so
                    // the retry message is shown.
                    e.printStackTrace();
                    alertMessage1("Please Try Again..!!!");
                }
            }
        };
    }

    void alertMessage1(String msg) {

        // A dialog with no title and a transparent window background, so only the popup_window
        // layout's own shape shows; it is not cancelable, so only its button closes it.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_window);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
        text.setText(msg + "");
        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        // The cancel button is hidden, leaving close as the one action.
        cancel.setVisibility(View.GONE);

        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // if button is clicked, open SocialSuggestion, finish this screen and close the dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, SocialSuggestion.class);
                activity.startActivity(i);
                activity.finish();
                dialog.dismiss();
            }
        });
        // setOnClickListener keeps a single listener, so the close button now runs only the second
        // one: it opens SocialSuggestion and finishes the activity after either message.
        dialog.show();

    }
}
