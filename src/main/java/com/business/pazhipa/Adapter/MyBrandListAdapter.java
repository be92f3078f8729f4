/*
 * Backs a list of the user's business entries with parallel string lists, one row per index of
 * B_Id, showing area, name and logo. A row's details button opens MyBusinessKistDetails with every
 * field at that index as extras. Its delete icon stores the row's id in B_Id1 and asks for
 * confirmation in a custom popup. On confirmation the id is posted to the server through a lazily
 * created Volley queue while a progress dialog blocks input. The response listeners close that
 * dialog and show an alert; after a confirmed delete, its Ok button reopens MyBusinessBrand and
 * finishes the current activity.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import com.business.pazhipa.MyBusinessBrand;
import com.business.pazhipa.MyBusinessKistDetails;
import com.business.pazhipa.R;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBrandListAdapter extends BaseAdapter {
    Activity activity;
    private LayoutInflater inflater;
    /**
     * Parallel lists: index i of every list describes the same entry, and getView reads all of
     * them at one position, so each must hold at least as many items as B_Id.
     */
    ArrayList<String> B_Id = new ArrayList<>();
    ArrayList<String> B_Logo = new ArrayList<>();
    ArrayList<String> B_Name = new ArrayList<>();
    ArrayList<String> B_Area = new ArrayList<>();
    ArrayList<String> B_About = new ArrayList<>();
    ArrayList<String> B_Terms = new ArrayList<>();
    ArrayList<String> B_Budget = new ArrayList<>();
    ArrayList<String> SqFtArea = new ArrayList<>();
    /**
     * Id of the row whose delete icon was tapped last; set in the click handler and read later by
     * DeleteClassified, so it must be assigned before the popup's confirm button runs.
     */
    String B_Id1;

    /**
     * Shared between DeleteClassified, which creates and shows it, and both response listeners,
     * which dismiss it.
     */
    ProgressDialog pDialog;
    /**
     * Status text of the latest delete response, compared by the success listener.
     */
    String result;
    /**
     * Created on the first delete and reused for later ones.
     */
    private RequestQueue requestQueue;


    /**
     * Keeps references to the caller's lists rather than copies, so the caller's later changes
     * show up after notifyDataSetChanged.
     */
    public MyBrandListAdapter(Activity context, ArrayList<String> B_Id,
                              ArrayList<String> B_Logo, ArrayList<String> B_Name,
                              ArrayList<String> B_Area, ArrayList<String> B_About,
                              ArrayList<String> B_Terms, ArrayList<String> B_Budget,
                              ArrayList<String> SqFtArea) {
        this.activity = context;
        this.B_Id = B_Id;
        this.B_Logo = B_Logo;
        this.B_Name = B_Name;
        this.B_Area = B_Area;
        this.B_About = B_About;
        this.B_Terms = B_Terms;
        this.B_Budget=B_Budget;
        this.SqFtArea=SqFtArea;
        this.inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Row count comes from B_Id alone; an empty B_Id gives an empty list.
     */
    public int getCount() {
        return B_Id.size();
    }

    /**
     * Returns the position itself, not the entry's data.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A null convertView means no recycled row exists, so a new one is inflated and its
        // ViewHolder is cached in the tag; otherwise the cached views are reused and no lookups
        // are repeated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mybusinesslist, null);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.Txt_area.setText(B_Area.get(position));
        viewHolder.Txt_name.setText(B_Name.get(position));

        Glide.with(activity).load(B_Logo.get(position))
                .into(viewHolder.Img1);

        // Listeners are set again on every call because a recycled row may still carry the click
        // handler of an earlier position.
        viewHolder.Btn_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(activity,MyBusinessKistDetails.class);
                i.putExtra("B_Id",B_Id.get(position));
                i.putExtra("B_Logo",B_Logo.get(position));
                i.putExtra("B_Name",B_Name.get(position));
                i.putExtra("B_Area",B_Area.get(position));
                i.putExtra("B_About",B_About.get(position));
                i.putExtra("B_Terms",B_Terms.get(position));
                i.putExtra("B_Budget",B_Budget.get(position));
                i.putExtra("SqFtArea",SqFtArea.get(position));
                activity.startActivity(i);
            }
        });

        viewHolder.ImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is saved before the popup opens because the confirm handler runs later
                // and has no access to the position.
                B_Id1=B_Id.get(position);
                alertMessageOTP("Do You Want To Delete this Business Entry?");
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views so that each one is looked up once per inflated row.
     */
    static class ViewHolder {
        TextView Txt_area;
        TextView Txt_name;
        ImageView Img1;
        Button Btn_details;
        ImageView ImgDelete;
        public ViewHolder(View view) {
            Txt_area = (TextView) view.findViewById(R.id.Txt_area);
            Txt_name = (TextView) view.findViewById(R.id.Txt_name);
            Img1 = (ImageView) view.findViewById(R.id.Img1);
            Btn_details = (Button) view.findViewById(R.id.Btn_details);
            ImgDelete = (ImageView) view.findViewById(R.id.ImgDelete);
        }
    }

    /**
     * Shows a title-less, non-cancelable popup with both a confirm button and a cancel button;
     * only confirm goes on to DeleteClassified.
     */
    void alertMessageOTP(String msg){
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_window);
        // A transparent window background leaves only the popup layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
        text.setText("" + msg);

        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        Button dialogButton1 = (Button) dialog.findViewById(R.id.cancel);
        dialogButton1.setVisibility(View.VISIBLE);

        // confirm: close the dialog and delete the entry
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                DeleteClassified();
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

    // Deletes the selected business entry on the server
    private void DeleteClassified() {
        // Non-cancelable, so it stays on screen until one of the response listeners dismisses it.
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        Map<String, String> params = new HashMap<String, String>();
        // The server receives the entry's id under the "fb_id" key.
        params.put("fb_id", B_Id1);


        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activity);
        }
        // Sends a POST request with params; Volley calls the success listener on a parsed response
        // and the error listener on network or parse failure.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://backend.example/pazhipa/web_services/delete_from_business_v3.php?",
                params, createRequestSuccessListener_List(), createRequestErrorListener_List());
        requestQueue.add(jsObjRequest);
    }


    /**
     * Logs the failure, closes the progress dialog if it is still showing, and tells the user to
     * retry.
     */
    private Response.ErrorListener createRequestErrorListener_List() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.i("##", "##" + error.toString());

                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                alertMessage("Please try again....!!!!");
            }
        };
    }


    /**
     * Closes the progress dialog, reads "status" from the response and decides which alert to
     * show.
     */
    private Response.Listener<JSONObject> createRequestSuccessListener_List() {

        return new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##", "##" + response.toString());
                try {
                    result = response.getString("status");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only the exact text "Delete successfully" counts as success; any other status
                // shows the retry message. Putting the literal first keeps a null result from
                // throwing.
                if("Delete successfully".equals(result)){

                    alertMessage1("Your Business is Deleted");
                }else{
                    alertMessage("Please try again....!!!!");
                }
            }

        };
    }

    /**
     * Plain alert whose Ok button only closes it.
     */
    void alertMessage(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(activity);
        myAlertDialog.setMessage("" + msg);

        myAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {


            }
        });
        myAlertDialog.show();

    }
    /**
     * Success alert; Ok starts MyBusinessBrand and finishes this activity, so the list is rebuilt
     * without the deleted entry.
     */
    void alertMessage1(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(activity);
        myAlertDialog.setMessage("" + msg);

        myAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {

                Intent i = new Intent(activity, MyBusinessBrand.class);
                activity.startActivity(i);
                activity.finish();
            }
        });
        myAlertDialog.show();

    }
}
