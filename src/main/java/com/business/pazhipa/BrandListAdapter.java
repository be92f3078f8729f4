/*
 * Binds a list of franchise brands to rows and lets the user either open a brand's detail screen
 * or register interest in it. Brand data arrives as eleven parallel lists indexed by row position,
 * and getCount uses only the id list, so every other list must be at least as long. Each getView
 * also reads the local employee table to set au_id, which the interest request later sends
 * alongside the clicked brand's id. The interest click posts both ids through a Volley queue
 * created on first use. The response listener then shows one of two popups: success leads on to
 * BusinessRequested and finishes the host activity, anything else asks the user to try again.
 */
package com.business.pazhipa;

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
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BrandListAdapter extends BaseAdapter {
    /**
     * The host activity is used for inflating, starting screens, Glide and dialogs; alertMessage
     * finishes it after a successful request.
     */
    Activity activity;
    private LayoutInflater inflater;
    ArrayList<String> B_Id = new ArrayList<>();
    ArrayList<String> B_Logo = new ArrayList<>();
    ArrayList<String> B_Name = new ArrayList<>();
    ArrayList<String> B_Area = new ArrayList<>();
    ArrayList<String> B_About = new ArrayList<>();
    ArrayList<String> B_Terms = new ArrayList<>();
    ArrayList<String> B_Budget = new ArrayList<>();
    ArrayList<String> SqFtArea = new ArrayList<>();
    ArrayList<String> B_SubCat = new ArrayList<>();
    ArrayList<String> B_Highlight = new ArrayList<>();
    ArrayList<String> B_Status = new ArrayList<>();
    ProgressDialog pDialog;
    /**
     * Holds the reply field from the last interest request and is reset to null before each parse.
     */
    String success;
    SQLiteAdapter dbhelper;
    /**
     * au_id is the employee id read from the database; cl_id is the brand id of the row whose
     * interest button was last pressed. Both are shared by all rows and read by
     * makeJsonGETCustomer3.
     */
    String au_id,cl_id;
    private RequestQueue requestQueue;

    public BrandListAdapter(Activity activity, ArrayList<String> B_Id, ArrayList<String> B_Logo, ArrayList<String> B_Name, ArrayList<String> B_Area, ArrayList<String> B_About, ArrayList<String> B_Terms, ArrayList<String> B_Budget, ArrayList<String> SqFtArea, ArrayList<String> B_SubCat, ArrayList<String> B_Highlight, ArrayList<String> B_Status) {
        this.activity = activity;
        this.B_Id = B_Id;
        this.B_Logo = B_Logo;
        this.B_Name = B_Name;
        this.B_Area = B_Area;
        this.B_About = B_About;
        this.B_Terms = B_Terms;
        this.B_Budget = B_Budget;
        this.SqFtArea = SqFtArea;
        this.B_SubCat = B_SubCat;
        this.B_Highlight = B_Highlight;
        this.B_Status = B_Status;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count comes from B_Id alone; a shorter companion list would throw
        // IndexOutOfBoundsException in getView.
        return B_Id.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself, boxed as an Integer, rather than a brand object.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // View holder pattern: a fresh row is inflated once and its child views cached in the tag,
        // while a recycled row reuses the cached holder, so the findViewById lookups run only on
        // inflation.
        if (convertView == null) {
            // inflate the layout
            convertView = inflater.inflate(R.layout.businesslistitem, null);

            // configure view holder
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        dbhelper = new SQLiteAdapter(activity);
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // The loop overwrites au_id on each row, so the last row returned wins; with no rows au_id
        // keeps its previous value, which is null on first use.
        for (int i = 0; i < userdata.size(); i++) {
            au_id = userdata.get(i).getEMPID();
            System.out.println("Status==" + au_id);
        }
        dbhelper.close();

        viewHolder.Txt_budget.setText(B_Budget.get(position));
        viewHolder.Txt_area.setText(B_Area.get(position));
        viewHolder.Txt_name.setText(B_Name.get(position));
        // Glide loads the logo URL asynchronously into the image; binding a recycled row replaces
        // the earlier load for that view.
        Glide.with(activity).load(B_Logo.get(position)).into(viewHolder.Img1);
        // Maps status codes "1" to "4" to four badge images; any other value clears the badge,
        // which also removes a badge left on a recycled row. A null status would throw here.
        if (B_Status.get(position).equals("1")) {
            viewHolder.ImgHighlight.setImageResource(R.drawable.pr1);
        } else if (B_Status.get(position).equals("2")) {
            viewHolder.ImgHighlight.setImageResource(R.drawable.ur1);
        } else if (B_Status.get(position).equals("3")) {
            viewHolder.ImgHighlight.setImageResource(R.drawable.verifiedll);
        } else if (B_Status.get(position).equals("4")) {
            viewHolder.ImgHighlight.setImageResource(R.drawable.bd11);
        } else {
            viewHolder.ImgHighlight.setImageDrawable(null);
        }
        // Listeners are reassigned on every bind, so a recycled row's buttons act on its current
        // position, not the one it was first inflated for.
        viewHolder.Btn_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(activity, BusinessDetails.class);
                // These keys are the ones BusinessDetails reads; B_SubCat, B_Highlight and
                // B_Status are not passed on.
                i.putExtra("B_Id", B_Id.get(position));
                i.putExtra("B_Logo", B_Logo.get(position));
                i.putExtra("B_Name", B_Name.get(position));
                i.putExtra("B_Area", B_Area.get(position));
                i.putExtra("B_About", B_About.get(position));
                i.putExtra("B_Terms", B_Terms.get(position));
                i.putExtra("B_Budget", B_Budget.get(position));
                i.putExtra("SqFtArea", SqFtArea.get(position));
                activity.startActivity(i);
            }
        });
        viewHolder.Btn_interest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked brand id is stored in the shared field before the request reads it.
                cl_id = B_Id.get(position);
                makeJsonGETCustomer3();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView Txt_area, Txt_name,Txt_budget;
        ImageView Img1,ImgHighlight;
        Button Btn_details, Btn_interest;


        public ViewHolder(View view) {
            Txt_area = (TextView) view.findViewById(R.id.Txt_area);
            Txt_name = (TextView) view.findViewById(R.id.Txt_name);
            Img1 = (ImageView) view.findViewById(R.id.Img1);
            Btn_details = (Button) view.findViewById(R.id.Btn_details);
            Btn_interest = (Button) view.findViewById(R.id.Btn_interest);
            ImgHighlight=(ImageView) view.findViewById(R.id.ImgHighlight);
            Txt_budget=(TextView) view.findViewById(R.id.Txt_budget);

        }

    }
    /**
     * Shows a non-cancelable progress dialog, then posts fb_id (the clicked brand) and au_id (the
     * employee) to the interest service. The dialog stays up until one of the two listeners
     * dismisses it.
     */
    private void makeJsonGETCustomer3() {
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("fb_id", cl_id);
        params.put("au_id", au_id);
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activity);
        }
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://service.example/app/web_services/request_to_business_franchasee.php?", params, createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());
                alertMessage1("Please try Again");
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                // Clearing success first means a reply without the "Sucess" key, whose getString
                // throws, leaves null and falls through to the retry message.
                success = null;
                try {
                    success = response.getString("Sucess");

                } catch (Exception e) {

                    System.out.println("Error in http connection " + e.toString());
                }
                Log.i("##", "##" + response.toString());
                // Only an exact match of this text counts as success. Calling equals on the
                // literal keeps a null success from throwing.
                if ("One Record sucessfully insereted.".equals(success)) {
                    alertMessage("Interest Generated");
                } else {
                     alertMessage1("Please try Again");
                }
            }
        };
    }

    /**
     * Success popup with the cancel button hidden. Because the dialog is not cancelable, the close
     * button is the only way out; pressing it opens BusinessRequested and finishes the host
     * activity.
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
        // if button is clicked, close the dialog and open the requested list
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent i = new Intent(activity, BusinessRequested.class);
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
     * Failure popup with the same layout and the cancel button hidden; close only dismisses it,
     * leaving the user on the list.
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
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
