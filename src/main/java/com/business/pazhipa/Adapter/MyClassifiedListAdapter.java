/*
 * Backs a list of the user's classifieds with parallel string lists, one row per index of C_id,
 * showing title, area, budget, interested-person count and image. A row's details button opens
 * MyClassifiedDetails with all the fields at that index and finishes the current activity. Its
 * delete icon stores the row's id in cl_id and asks for confirmation in a custom popup. On
 * confirmation the id is posted to the server through a lazily created Volley queue behind a
 * blocking progress dialog. The response listeners then show either a retry alert or a success
 * alert whose Ok button reopens MyClassifiedClist.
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
import com.business.pazhipa.MyClassifiedClist;
import com.business.pazhipa.MyClassifiedDetails;
import com.business.pazhipa.R;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyClassifiedListAdapter extends BaseAdapter {
    Activity activity;
    private LayoutInflater inflater;
    /**
     * Id of the classified whose delete icon was tapped last; DeleteClassified reads it after the
     * user confirms.
     */
    String cl_id;
    /**
     * Parallel lists indexed by row position; each must hold at least as many items as C_id, since
     * getView and the details handler read every list at the same index.
     */
    ArrayList<String> C_id = new ArrayList<>();
    ArrayList<String> C_title = new ArrayList<>();
    ArrayList<String> C_image = new ArrayList<>();
    ArrayList<String> C_Desc = new ArrayList<>();
    ArrayList<String> C_Area = new ArrayList<>();
    ArrayList<String> C_budget = new ArrayList<>();
    ArrayList<String> C_noofperson = new ArrayList<>();

    ArrayList<String> C_address = new ArrayList<>();
    ArrayList<String> C_SqFtArea = new ArrayList<>();
    /**
     * Created in DeleteClassified and dismissed by whichever response listener runs.
     */
    ProgressDialog pDialog;
    /**
     * Holds the "status" value of the latest delete response.
     */
    String result;
    /**
     * Built on the first delete and reused afterwards.
     */
    private RequestQueue requestQueue;


    /**
     * Stores the caller's list references as they are; the adapter itself never changes them.
     */
    public MyClassifiedListAdapter(Activity context, ArrayList<String> C_id,
                                   ArrayList<String> C_title, ArrayList<String> C_image,
                                   ArrayList<String> C_Desc, ArrayList<String> C_Area,
                                   ArrayList<String> C_budget, ArrayList<String> C_noofperson, ArrayList<String> C_address,ArrayList<String> C_SqFtArea) {
        this.activity = context;
        this.C_id = C_id;
        this.C_title = C_title;
        this.C_image = C_image;
        this.C_Desc = C_Desc;
        this.C_Area = C_Area;
        this.C_budget = C_budget;
        this.C_noofperson = C_noofperson;
        this.C_address = C_address;
        this.C_SqFtArea=C_SqFtArea;
        this.inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The row count follows C_id only; an empty C_id gives no rows.
     */
    public int getCount() {
        return C_id.size();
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
        final ViewHolderItem viewHolder;
        // Inflates a new row and caches its views in the tag when nothing is recycled, otherwise
        // reuses the cached holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myclassifiedlist, null);

            viewHolder = new ViewHolderItem(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        viewHolder.Txt_title.setText(C_title.get(position));
        // The Txt_Dec view shows the area; the description is only passed on through the details
        // intent.
        viewHolder.Txt_Dec.setText(C_Area.get(position));

        viewHolder.Txt_budget.setText(C_budget.get(position));
        // For example, a count of "3" is shown as "Interested Persons=3".
        viewHolder.Txt_noofpersons.setText("Interested Persons=" + C_noofperson.get(position));

        Glide.with(activity).load(C_image.get(position))
                .into(viewHolder.Img1);

        // Handlers are rebound on every call so that a recycled row always acts on its current
        // position.
        viewHolder.Btn_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, MyClassifiedDetails.class);
                i.putExtra("C_id", C_id.get(position));
                i.putExtra("C_title", C_title.get(position));
                i.putExtra("C_image", C_image.get(position));
                i.putExtra("C_Desc", C_Desc.get(position));
                i.putExtra("C_Area", C_Area.get(position));
                i.putExtra("C_budget", C_budget.get(position));
                i.putExtra("C_noofperson", C_noofperson.get(position));
                i.putExtra("C_address", C_address.get(position));
                // The square-foot area travels under the key "sqarea", unlike the other extras,
                // which reuse the list names.
                i.putExtra("sqarea", C_SqFtArea.get(position));
                activity.startActivity(i);
                // Finishing here removes this list from the back stack once the details screen
                // opens.
                activity.finish();
            }
        });

        viewHolder.ImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved now because the confirm handler runs later, after the dialog is shown.
                cl_id = C_id.get(position);
                alertMessageOTP("Do You Want To Delete this Classified?");
            }
        });
        return convertView;
    }

    /**
     * Confirmation popup without a title that cannot be dismissed by back or outside touches; its
     * confirm button calls DeleteClassified and its cancel button only closes it.
     */
    void alertMessageOTP(String msg) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_window);
        // The transparent window lets the popup layout supply its own background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
        text.setText("" + msg);

        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        Button dialogButton1 = (Button) dialog.findViewById(R.id.cancel);
        // The cancel button is made visible so the user can back out of the delete.
        dialogButton1.setVisibility(View.VISIBLE);

        // confirm: close the dialog and delete the classified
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

    private void DeleteClassified() {
        // Blocks input until a response listener closes it.
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        Map<String, String> params = new HashMap<String, String>();
        // The classified's id is sent under the "cl_id" key.
        params.put("cl_id", cl_id);


        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activity);
        }
        // POST with params; the outcome reaches one of the two listeners created below.
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://backend.example/pazhipa/web_services/delete_from_classified_v3.php?",
                params, createRequestSuccessListener_List(), createRequestErrorListener_List());
        requestQueue.add(jsObjRequest);
    }

    /**
     * On a network or parse failure, logs the error, closes the progress dialog and asks the user
     * to retry.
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
     * Dismisses the progress dialog, then picks the alert according to the "status" field.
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
                // Exact match on "Delete successfully" only; any other value leads to the retry
                // alert, and the literal comes first so a null result does not throw.
                if("Delete successfully".equals(result)){

                    alertMessage1("Your Classified is Deleted");
                }else{
                    alertMessage("Please try again....!!!!");
                }
            }

        };
    }

    /**
     * Informational alert; Ok just closes it.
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
     * On Ok, reopens MyClassifiedClist and finishes this activity so the list shows the current
     * data.
     */
    void alertMessage1(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(activity);
        myAlertDialog.setMessage("" + msg);

        myAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {

                Intent i = new Intent(activity, MyClassifiedClist.class);
                activity.startActivity(i);
                activity.finish();
            }
        });
        myAlertDialog.show();

    }

    /**
     * Holds the row's child views, found once when the row is inflated.
     */
    static class ViewHolderItem {
        ImageView Img1;
        TextView Txt_title;
        TextView Txt_Dec;
        TextView Txt_budget;
        Button Btn_details;
        TextView Txt_noofpersons;
        ImageView ImgDelete;

        public ViewHolderItem(View view) {
            Img1 = (ImageView) view.findViewById(R.id.Img1);
            Txt_title = (TextView) view.findViewById(R.id.Txt_title);
            Txt_Dec = (TextView) view.findViewById(R.id.Txt_Dec);
            Txt_budget = (TextView) view.findViewById(R.id.Txt_budget);
            Btn_details = (Button) view.findViewById(R.id.Btn_details);
            Txt_noofpersons = (TextView) view.findViewById(R.id.Txt_noofpersons);
            ImgDelete = (ImageView) view.findViewById(R.id.ImgDelete);
        }
    }

}
