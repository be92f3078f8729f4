/*
 * Backs a list of suggestions from five parallel string lists, showing name, date with time, and
 * text in each row. The Agree and Disagree buttons store that row's id and "yes" or "no" in
 * instance fields, then SendSuggestion posts them with the user id through a Volley queue shared
 * by every instance. The user id is assigned in getView from the local database. When the reply
 * arrives, the progress dialog closes and a message dialog opens; its close button restarts
 * SocialSuggestion and finishes the current activity.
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
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.R;
import com.business.pazhipa.SocialSuggestion;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestionListAdapter extends BaseAdapter
{
    Activity activity;
    private LayoutInflater inflater;
    /**
     * Parallel lists indexed by position; getCount uses S_Id's size, so the others must be at
     * least that long.
     */
    ArrayList<String> S_Id = new ArrayList<String>();
    ArrayList<String> S_Name = new ArrayList<String>();
    ArrayList<String> S_Date = new ArrayList<String>();
    ArrayList<String> S_Time = new ArrayList<String>();
    ArrayList<String> S_Suggestion = new ArrayList<String>();
    SQLiteAdapter dbhelper;
    /**
     * Set in getView to the last employee row's EMPID and sent as au_id.
     */
    String fk_au_id;
    /**
     * s_id and opinion are staged by the button clicks just before SendSuggestion reads them.
     */
    String s_id;
    ProgressDialog pDialog;
    String opinion;
    /**
     * Static, so every adapter instance shares one queue; it is built from the application
     * context, so it does not hold an Activity.
     */
    private static RequestQueue requestQueue;

    public SuggestionListAdapter(Activity a, ArrayList<String> S_Id, ArrayList<String> S_Name,ArrayList<String> S_Date,ArrayList<String> S_Time,
                                 ArrayList<String> S_Suggestion)
    {
        activity = a;
        this.S_Id=S_Id;
        this.S_Name=S_Name;
        this.S_Date=S_Date;
        this.S_Time=S_Time;
        this.S_Suggestion=S_Suggestion;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount()
    {
        return S_Id.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself, not suggestion data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder
    {
        TextView Txtname, Txtdate, Txtsugges;
        Button BtnAgree,BtnDisagree;
        ImageView img;
        public ViewHolder(View view)
        {
            Txtname = (TextView) view.findViewById(R.id.Txtname);
            Txtdate = (TextView) view.findViewById(R.id.Txtdate);
            Txtsugges = (TextView) view.findViewById(R.id.Txtsugges);
            BtnAgree = (Button) view.findViewById(R.id.BtnAgree);
            BtnDisagree = (Button) view.findViewById(R.id.BtnDisagree);
        }
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final ViewHolder viewHolder;
        View vi=convertView;

        // Only a new row is inflated; a recycled row reuses the ViewHolder stored in its tag.
        if(convertView==null)
        {
            vi = inflater.inflate(R.layout.suggestionlistitem, null);
            viewHolder = new ViewHolder(vi);
            vi.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) vi.getTag();
        }
        // The database is opened and closed on every bind; the loop keeps the last row's EMPID,
        // and an empty table leaves the earlier value, null at first.
        dbhelper = new SQLiteAdapter(activity);
        dbhelper.openToRead();
        dbhelper.Get_Total_EmployeeData();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        for (int i = 0; i < userdata.size(); i++)
        {
            fk_au_id = userdata.get(i).getEMPID();
            System.out.println("Status==" + fk_au_id);
        }
        dbhelper.close();
        viewHolder.Txtname.setText( S_Name.get(position));
        // Date and time are joined with one space after a "Date: " label.
        viewHolder.Txtdate.setText("Date: "+S_Date.get(position)+" "+S_Time.get(position));
        viewHolder.Txtsugges.setText( S_Suggestion.get(position));
        // Both listeners are replaced on each bind so a recycled row sends the id of its current
        // position.
        viewHolder.BtnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s_id = S_Id.get(position);
                // Both buttons share one send path and differ only in the opinion value, "yes" or
                // "no".
                opinion="yes";
                SendSuggestion();
            }
        });
        viewHolder.BtnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s_id = S_Id.get(position);
                opinion="no";
                SendSuggestion();
            }
        });

        return vi;
    }
    private void SendSuggestion()
    {
        // The progress dialog is non-cancelable, so only a response listener closes it.
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("cs_id", s_id);
        System.out.print("##AUid=="+s_id);
        params.put("au_id", fk_au_id);
        System.out.print("##AUid=="+fk_au_id);
        params.put("csp_openion", opinion);

        // The queue is created on the first send by any instance and reused after that.
        if (requestQueue == null)
        {
            requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
        }
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://shop-server.example/pazhipa/web_services/suggestion_accept.php?", params,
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
                // A network error is only logged and the dialog closed, with no message to the
                // user.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        };
    }
    private Response.Listener<JSONObject> createRequestSuccessListener_Register()
    {
        return new Response.Listener<JSONObject>() {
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
                    // shows the retry message.
                    if(jObj.getString("Sucess").equals("One Record sucessfully insereted."))
                    {
                        alertMessage1("Thank You For Your Valuable Suggestion" );
                    }
                    else
                    {
                        alertMessage1("Please Try Again..!!!" );
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    // A missing or unreadable "Sucess" key also shows the retry message instead of
                    // failing silently.
                    alertMessage1("Please Try Again..!!!" );
                }
            }
        };
    }
    /**
     * Reuses the popup_window layout with the cancel button hidden; the dialog cannot be
     * cancelled, so close is the way out.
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
        // Replaces the listener set just above, so tapping close starts SocialSuggestion afresh,
        // finishes this activity and then dismisses the dialog, which reloads the list.
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent i =new Intent(activity,SocialSuggestion.class);
                activity.startActivity(i);
                activity.finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
