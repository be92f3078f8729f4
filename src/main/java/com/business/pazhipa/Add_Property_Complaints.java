/*
 * Lets the signed-in user type a complaint and post it to a web service together with their
 * locally stored id. When the view is created it reads the id from the local employee table and
 * wires the submit button. A non-empty entry goes to SendSuggestion, which shows a blocking
 * progress dialog and queues a POST through CustomRequest. The success and error listeners both
 * dismiss that dialog and report the outcome through the alertMessage1 popup. Closing the popup
 * after a confirmed success opens Property_Complaints and finishes the host activity.
 */
package com.business.pazhipa;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Add_Property_Complaints extends Fragment {

Button Btn_submit;

    EditText Edt_suggestion;

    ProgressDialog pDialog;
    /**
     * suggestion is captured at click time and read by SendSuggestion; fk_au_id stays null if the
     * local employee table has no rows.
     */
    String suggestion,fk_au_id;
    SQLiteAdapter dbhelper;
    /**
     * Created on the first submit and reused by later submits; onDestroy stops it and clears the
     * reference so no further requests are dispatched.
     */
    RequestQueue requestQueue;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.add_property_complaints, container, false);



        dbhelper = new SQLiteAdapter(getActivity());
        dbhelper.openToRead();
        dbhelper.Get_Total_EmployeeData();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // Each pass overwrites fk_au_id, so the id of the last row is kept. With three stored
        // rows, only the third row's id is sent.
        for (int i = 0; i < userdata.size(); i++) {
            fk_au_id = userdata.get(i).getEMPID();
            System.out.println("Status==" + fk_au_id);
        }
        dbhelper.close();


        Edt_suggestion = (EditText)v.findViewById( R.id.Edt_suggestion );
        Btn_submit = (Button)v.findViewById( R.id.Btn_submit );

        Btn_submit.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the exact empty string is rejected, so text made only of spaces still
                // counts as a complaint and is sent.
                suggestion = Edt_suggestion.getText().toString();

                if (!suggestion.equals( "" ))
                {
                    SendSuggestion();
                }
                else
                {
                    alertMessage1( "Please Enter Your Complaint" );
                }

            }
        } );



        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * The progress dialog cannot be cancelled, so it stays on screen until one of the two
     * listeners dismisses it.
     */
    private void SendSuggestion() {

        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        Map<String, String> params = new HashMap<String, String>();
        params.put( "au_id", fk_au_id );
        System.out.print( "##AUid==" + fk_au_id );
        params.put( "cc_complaint", suggestion );
        System.out.print( "##AUid==" + suggestion );


        // Lazy creation means repeated submits share one queue instead of building a new one per
        // tap.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://api.example/pazhipa/web_services/add_property_requirment.php?", params,
                createRequestSuccessListener_Register(), createRequestErrorListener_Register());
        requestQueue.add(jsObjRequest);

    }

    private Response.ErrorListener createRequestErrorListener_Register() {
        return new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());

                // The isShowing check keeps a second dismiss from running if the dialog is already
                // gone.
                if (pDialog.isShowing())
                {
                    pDialog.dismiss();
                }
                alertMessage1("Requirement is not submitted...!!! Please Try Again..!!!");
            }
        };
    }


    private Response.Listener<JSONObject> createRequestSuccessListener_Register() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                if (pDialog.isShowing())
                {
                    pDialog.dismiss();
                }


                Log.i("##", "##" + response.toString());


                try {
                    // getString throws JSONException when the "Sucess" key is missing, which lands
                    // in the catch below and shows the failure message. Only this exact server
                    // text counts as success; any other value is treated as a failure.
                    String msg = response.getString("Sucess");
                    if (msg.equals("One Record sucessfully insereted.")) {
                        alertMessage1("Your Requirement is Submitted");
                        // The field is cleared only after the server confirms the insert, so a
                        // failed submit keeps the typed text for a retry.
                        Edt_suggestion.setText( "" );
                    } else {
                        alertMessage1("Requirement is not submitted...!!! Please Try Again..!!!");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    alertMessage1("Requirement is not submitted...!!! Please Try Again..!!!");
                }

            }
        };
    }

    /**
     * Builds a titleless, non-cancelable popup from popup_window with the cancel button hidden, so
     * the close button is the only way to dismiss it.
     */
    void alertMessage1(final String msg)
    {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_window);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
        text.setText(""+msg);

        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        Button btnCancel = (Button) dialog.findViewById( R.id.cancel );
        btnCancel.setVisibility( View.GONE );
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Navigation depends on the message text matching the success string exactly.
                // Changing the text passed in onResponse without changing it here would stop the
                // screen change after a successful submit.
                if (msg.equals("Your Requirement is Submitted")) {
                    Intent i = new Intent(getActivity(),Property_Complaints.class);
                    startActivity( i );
                    getActivity().finish();
                }


                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
