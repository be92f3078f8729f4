/*
 * Lets a channel partner register a new customer. onCreate wires the bottom navigation, loads the
 * logged-in employee id from the local SQLite store and attaches a submit handler. The handler
 * checks the form fields in order and only then calls Register. Register posts the form values
 * with Volley, and the success and error listeners close the progress dialog and choose which
 * popup to show. alertMessage leaves the form as typed so the user can correct it, while
 * alertMessage1 clears every field once the server has given a definite answer.
 */
package com.business.pazhipa;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class CPNewCustomer extends AppCompatActivity {
    EditText edt_name,edt_mobile,edt_email,edt_location,edt_UICCode;
    Button btn_submit;
    LinearLayout menu1,mylead;
    SQLiteAdapter dbhelper;
    /**
     * Employee id sent as login_id. It is set once in onCreate and read later by Register, so it
     * stays null if the employee table has no rows.
     */
    String emp_id;
    String edt_password1;
    /**
     * Snapshots of the field texts, taken on each submit click. Register and the listeners read
     * these rather than the EditTexts.
     */
    String edt_name1,edt_mobile1,edt_email1,edt_location1,edt_UICCode1;
    String au_id;
    ProgressDialog pDialog;
    /**
     * Created lazily on the first submit and reused by later submits. It is stopped in onDestroy.
     */
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_new_customer);
        TextView Txt_newlead = (TextView)findViewById(R.id.Txt_newcust);
        Txt_newlead.setTextColor(Color.parseColor("#000000"));
        ImageView Img_newlead = (ImageView)findViewById(R.id.Img_newcust);
        Img_newlead.setImageResource(R.drawable.user11);
        menu1 = (LinearLayout) findViewById(R.id.menu1);
        menu1.setVisibility(View.GONE);
        mylead = (LinearLayout) findViewById(R.id.mylead);
        mylead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(CPNewCustomer.this, ChannelPartnerDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout newlead = (LinearLayout)findViewById(R.id.home);
        newlead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout faq = (LinearLayout)findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplication(), Feed_Back_Activity.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout newLead = (LinearLayout)findViewById(R.id.newlead);
        newLead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), CPNewLead.class);
                startActivity(i);
                finish();
            }
        });
        //------Retrieve data from database------------
        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        dbhelper.close();
        // Every row overwrites emp_id, so with several stored employees the last row returned is
        // the one used.
        for(int i=0; i < userdata.size(); i ++) {
            emp_id = userdata.get(i).getEMPID();
            System.out.println("Status==" + emp_id);
        }
        btn_submit=(Button)findViewById(R.id.btn_submit);
        edt_name=(EditText)findViewById(R.id.edt_name);
        edt_mobile=(EditText)findViewById(R.id.edt_mobile);
        edt_email=(EditText)findViewById(R.id.edt_email);
        edt_location=(EditText)findViewById(R.id.edt_location);
        edt_UICCode=(EditText)findViewById(R.id.edt_UICCode);
        // Texts are read on click, not on change, so the values sent are exactly what was on
        // screen when submit was pressed.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edt_name1=edt_name.getText().toString();
                edt_mobile1=edt_mobile.getText().toString();
                edt_email1=edt_email.getText().toString();
                edt_location1=edt_location.getText().toString();
                edt_UICCode1=edt_UICCode.getText().toString();
                // Checks run in the order name, mobile, email, location, and only the first empty
                // one is reported. For example, with a name filled and mobile empty, the mobile
                // message shows and email is never looked at. The UIC code is not checked, so an
                // empty code is still sent.
                if(!edt_name1.equals("")) {
                    if(!edt_mobile1.equals("")){
                        if(!edt_email1.equals("")){
                            if(!edt_location1.equals("")){
                                Register();
                            }
                            else {
                                alertMessage("Please Enter Location");
                            }
                        }
                        else {
                            alertMessage("Please Enter Email Id");
                        }


                    }
                    else {
                        alertMessage("Please Enter Customer Mobile Number");
                    }
                }
                else {
                    alertMessage("Please Enter Customer Name");
                }
            }
        });
    }
    //------------Alert Message----------
    void alertMessage(String msg) {
        // Popup used for validation and failure messages. Its visible close button only dismisses
        // the popup, so the entered fields stay as they were for another try.
        final Dialog dialog = new Dialog(CPNewCustomer.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_window);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
        text.setText("" + msg);
        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        // if decline button is clicked, close the custom dialog
        Button dialogButton1 = (Button) dialog.findViewById(R.id.cancel);
        // Only the close button stays visible in this popup.
        dialogButton1.setVisibility(View.GONE);
        dialogButton1.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
                finish();

            }
        });

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();

            }
        });
        dialog.show();
    }
    @Override
    protected void onDestroy() {
        // Stopping the queue halts Volley's dispatch threads before the activity goes away. The
        // null check covers an activity that was closed without any submit, when the queue was
        // never built.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
    private void Register() {
        // The progress dialog cannot be cancelled by the user, so one of the two listeners below
        // must dismiss it. Each one does this before showing its own popup.
        pDialog = new ProgressDialog(CPNewCustomer.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // Keys are the server's field names. The location text fills both au_location and
        // au_google_location.
        Map<String, String> params = new HashMap<String, String>();
        params.put("au_name", edt_name1);
        System.out.print("##NAme==" + edt_name1);
        params.put("au_mobile_no", edt_mobile1);
        System.out.print("##NAme==" + edt_mobile1);
        params.put("au_email", edt_email1);
        System.out.print("##NAme==" + edt_email1);
        params.put("au_location", edt_location1);
        System.out.print("##NAme==" + edt_location1);
        params.put("au_pasword", "11");
        System.out.print("##NAme==" + edt_password1);
        params.put("au_google_location", edt_location1);
        System.out.print("##NAme==" + edt_location1);
        params.put("login_id", emp_id);
        params.put("au_uic_code",edt_UICCode1);

        // Reusing one queue avoids starting new Volley threads on every submit.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(CPNewCustomer.this);
        }

        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "https://api.example/app/web_services/register_customer.php?", params,
                createRequestSuccessListener_Register(),
                createRequestErrorListener_Register());

        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListener_Register() {
        // Any network, timeout or HTTP failure ends here. The user gets the retry popup and the
        // form keeps its values.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                alertMessage("Please Try Again..!!!");
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListener_Register() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // The isShowing check keeps the dismiss from running on a dialog that is already
                // gone.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##", "##" + response.toString());

                try {

                    // getString throws JSONException if the "Sucess" key is missing, and that
                    // drops to the catch below with the retry message.
                    String result = response.getString("Sucess");
                    System.out.print("##DATA==" + response.toString());
                    // The result is matched against exact server strings. A new insert and a
                    // duplicate mobile number both use alertMessage1, so the form is cleared in
                    // both cases. Any other text falls to the retry popup, which keeps the form.
                    if (result.equals("One Record sucessfully insereted.")) {
                        alertMessage1("Registration Succesfull");
                    } else if (result.equals("Record Allready Present")) {
                        alertMessage1("Mobile Number Already Registered..!!!");
                    } else {
                        alertMessage("Please Try Again..!!!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    alertMessage("Please Try Again..!!!");
                }


            }
        };
    }
    //------------Alert Message----------
    void alertMessage1(String msg) {
        // Same layout as alertMessage, but closing it empties all five input fields so another
        // customer can be entered straight away.
        final Dialog dialog = new Dialog(CPNewCustomer.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_window);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
        text.setText("" + msg);
        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        // if decline button is clicked, close the custom dialog
        Button dialogButton1 = (Button) dialog.findViewById(R.id.cancel);
        dialogButton1.setVisibility(View.GONE);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
                // Clearing the fields does not reset the snapshot strings, but those are read
                // again from the EditTexts on the next submit.
                edt_name.setText("");
                edt_email.setText("");
                edt_location.setText("");
                edt_mobile.setText("");
                edt_UICCode.setText("");
            }
        });
        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();

            }
        });
        dialog.show();
    }
}
