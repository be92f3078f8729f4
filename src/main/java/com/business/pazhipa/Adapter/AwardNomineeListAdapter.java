/*
 * Lists award nominees, each row showing a name, vote count, two images, a vote button and a radio
 * button, and lets the current user vote for one nominee. Seven parallel lists supply row data by
 * position. Tapping the vote button or radio stores the row's id in awardid and opens a
 * confirmation dialog, whose confirm button posts awardid and au_id to the server. The response
 * listeners then show a result dialog, and a successful vote reopens the Awards screen. au_id is
 * only filled in getView, and awardid and the image paths hold whatever row was tapped last, so
 * these fields carry state between the list rows and the dialogs.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.business.pazhipa.Awards;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.R;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AwardNomineeListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Parallel lists: index i in every list describes the same nominee, and getCount uses only
     * A_Id, so each other list must be at least as long as A_Id.
     */
    ArrayList<String> A_Id = new ArrayList<String>();
    ArrayList<String> A_Name = new ArrayList<String>();
    ArrayList<String> A_Image = new ArrayList<String>();
    ArrayList<String> A_votes = new ArrayList<String>();
    ArrayList<String> A_SubCat = new ArrayList<String>();
    ArrayList<String> A_Status = new ArrayList<String>();
    ArrayList<String> A_Second_Image = new ArrayList<String>();
    Activity activity;
    SQLiteAdapter dbhelper;
    /**
     * au_id is reloaded from the local database on every getView call; awardid is overwritten by
     * each tap and read later when the vote request is built.
     */
    String au_id,awardid;
    /**
     * Remembers which row's radio is checked, so that checking another row can uncheck it and only
     * one stays checked.
     */
    RadioButton mCurrentlyCheckedRB;
    /**
     * A new progress dialog is created for each vote request; both response listeners dismiss
     * whichever one is current.
     */
    ProgressDialog pDialog;
    String success;
    /**
     * Created on the first vote and reused for later votes.
     */
    RequestQueue requestQueue;
    /**
     * URLs of the last tapped first and second image, read by alertLogin and alertLogin1
     * respectively.
     */
    String Img_Path,Img_Path1;


    /**
     * Keeps references to the caller's lists rather than building its own, so the caller and the
     * adapter share the same row data.
     */
    public AwardNomineeListAdapter(Activity context, ArrayList<String> A_Id
            , ArrayList<String> A_Name, ArrayList<String> A_Image,
                                   ArrayList<String> A_votes, ArrayList<String> A_SubCat,ArrayList<String> A_Status,ArrayList<String> A_Second_Image)
    {
        activity = context;
        this.A_Id = A_Id;
        this.A_Name = A_Name;
        this.A_Image= A_Image;
        this.A_votes = A_votes;
        this.A_SubCat = A_SubCat;
        this.A_Status = A_Status;
        this.A_Second_Image = A_Second_Image;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public int getCount()
    {
        // Row count comes from A_Id alone; for example, three ids give three rows.
        return A_Id.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than row data; callers must look values up in the
        // lists.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Inflates and caches the child views only when no recycled row is offered; otherwise it
        // reuses the holder stored in the view's tag.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.awardlist, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Opens and queries the employee table on every row render just to refresh au_id before
        // any vote can be sent.
        dbhelper = new SQLiteAdapter(activity);
        dbhelper.openToRead();
        dbhelper.Get_Total_EmployeeData();
        ArrayList<EmployeeData> userdata = dbhelper
                .retrieveAllEmployeeData();

        // the last stored employee is the voting user
        for (int i = 0; i < userdata.size(); i++) {
            au_id = userdata.get(i).getEMPID();
            System.out.println("id==" + au_id);
        }
        dbhelper.close();
        // The vote count is shown with a fixed label, e.g. "No of Votes= 12" for a value of "12".
        viewHolder.Txt_title.setText(A_Name.get(position));
        viewHolder.Txt_Dec.setText("No of Votes= "+A_votes.get(position));

        Glide.with(activity)
                .load(A_Image.get(position))
                .into(viewHolder.Img1);

        Glide.with(activity)
                .load(A_Second_Image.get(position))
                .into(viewHolder.Img2);

        // A status of exactly "1" hides the vote button; any other value, such as "0", shows it.
        // The radio button stays active in both cases.
        if (A_Status.get(position).equals("1"))
        {
            viewHolder.Btn_vote.setVisibility(View.GONE);

        }
        else{
            viewHolder.Btn_vote.setVisibility(View.VISIBLE);
        }
        // The confirmation dialog opens before the checked state is updated, so the radio shows
        // the new choice even if the user cancels.
        viewHolder.RadioVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                awardid = A_Id.get(position);
                alertMessage1("Do You Want to Vote??");
                // On the first tap no radio is remembered yet, so this one becomes the checked
                // one.
                if (mCurrentlyCheckedRB == null)
                {
                    mCurrentlyCheckedRB = ((RadioButton)v);
                    mCurrentlyCheckedRB.setChecked(true);
                }

                // When a different radio is tapped, the previous one is unchecked and this one is
                // remembered in its place.
                if (mCurrentlyCheckedRB != v) {
                    mCurrentlyCheckedRB.setChecked(false);
                    ((RadioButton) v).setChecked(true);
                    mCurrentlyCheckedRB = ((RadioButton) v);
                }
            }
        });
        // Sets awardid for this row and asks for confirmation; the vote itself is sent only from
        // the dialog's confirm button.
        viewHolder.Btn_vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                awardid = A_Id.get(position);
                alertMessage1("Do You Want to Vote??");
            }
        });
        // Stores this row's first image URL before opening the enlarged view, which reads it from
        // the field.
        viewHolder.Img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Img_Path =  A_Image.get(position);
                alertLogin();
            }
        });
        viewHolder.Img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Img_Path1 =  A_Second_Image.get(position);
                alertLogin1();
            }
        });
        return convertView;
    }
    /**
     * Shows a non-cancelable confirmation dialog, so only its two buttons can close it; the cancel
     * button is made visible because the layout may hide it.
     */
    void alertMessage1(String msg) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_window);

        // set the custom dialog components - text, image and button
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
        text.setText("" + msg);

        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        Button dialogButton1 = (Button) dialog.findViewById(R.id.cancel);
        dialogButton1.setVisibility(View.VISIBLE);

        // if button is clicked, close the custom dialog
        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Starts the asynchronous vote request and closes the dialog at once; the request's
        // progress dialog then takes over.
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeJsonGETCustomer3();
                dialog.dismiss();
            }
        });
        dialog.show();

    }
    /**
     * Sends the vote as a POST with the nominee id and user id captured when the method runs, and
     * blocks the screen with a progress dialog until a listener dismisses it.
     */
    private void makeJsonGETCustomer3() {
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("an_id", awardid);
        params.put("au_id",au_id);

        // The queue is created lazily on the first vote and reused afterwards.
        if (requestQueue == null)
            requestQueue = Volley
                    .newRequestQueue(activity);

        CustomRequest jsObjRequest = new CustomRequest(
                Request.Method.POST,
                "http://api.example/pazhipa/web_services/add_vote_for_award.php?",
                params, createRequestSuccessListenerCustomer3(),
                createRequestErrorListenerCustomer3());

        requestQueue.add(jsObjRequest);
    }
    /**
     * On any network or server error it hides the progress dialog, logs the error and tells the
     * user to try again.
     */
    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());
                alertMessage("Please try Again");
            }
        };
    }

    /**
     * Success is judged by the text under the "Sucess" key, not by the HTTP status.
     */
    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                // Resetting to null means a missing key, or a reply that cannot be read, falls
                // through to the retry message.
                success = null;
                try {
                    success = response.getString("Sucess");
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                Log.i("##", "##" + response.toString());

                // Comparing from the constant's side keeps a null result from throwing.
                if ("One Record sucessfully insereted.".equals(success))
                {
                    alertMessage2("Your Vote Submitted");
                }
                else{
                    alertMessage("Please try Again");
                }

            }
        };
    }
    /**
     * Plain message dialog whose OK button only closes it.
     */
    void alertMessage(String msg) {

        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
                activity);

        myAlertDialog.setMessage("" + msg);

        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
        myAlertDialog.show();
    }
    /**
     * Message dialog whose OK button starts a new Awards screen and finishes the current one, so
     * the user does not return to this list.
     */
    void alertMessage2(String msg) {

        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
                activity);

        myAlertDialog.setMessage("" + msg);

        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent i = new Intent(activity, Awards.class);
                        activity.startActivity(i);
                        activity.finish();
                    }
                });
        myAlertDialog.show();
    }

    /**
     * Shows the first image from Img_Path in a non-cancelable dialog; tapping the picture or the
     * close button dismisses it.
     */
    void alertLogin() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.pic);

        Button dialogButton1 = (Button) dialog.findViewById(R.id.close);
        ImageView Img_Show_Picture = (ImageView) dialog.findViewById(R.id.Img_Show_Picture);

        Glide.with(activity)
                .load(Img_Path)
                .into(Img_Show_Picture);

        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Img_Show_Picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Same as alertLogin but shows the second image from Img_Path1.
     */
    void alertLogin1() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.pic);

        Button dialogButton1 = (Button) dialog.findViewById(R.id.close);
        ImageView Img_Show_Picture = (ImageView) dialog.findViewById(R.id.Img_Show_Picture);

        Glide.with(activity)
                .load(Img_Path1)
                .into(Img_Show_Picture);

        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Img_Show_Picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Caches the row's child views, so they are looked up once per inflated view instead of on
     * every bind.
     */
    public class ViewHolder {
        TextView Txt_title;
        ImageView Img1,Img2;
        TextView Txt_Dec;
        Button Btn_vote;
        RadioButton RadioVote;
        LinearLayout Lay1;

        public ViewHolder(View v) {
            Txt_title = (TextView) v.findViewById(R.id.Txt_title);
            Img1 = (ImageView) v.findViewById(R.id.Img1);
            Img2 = (ImageView) v.findViewById(R.id.Img2);
            Txt_Dec = (TextView) v.findViewById(R.id.Txt_Dec);
            Btn_vote = (Button) v.findViewById(R.id.Btn_vote);
            RadioVote = (RadioButton) v.findViewById(R.id.RadioVote);
            Lay1 = (LinearLayout) v.findViewById(R.id.Lay1);

        }
    }
}
