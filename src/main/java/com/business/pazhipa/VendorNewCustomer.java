/*
 * Lets a vendor employee register a new customer with the server. onCreate wires the navigation
 * links, reads the employee id from the local SQLite store and hooks up the submit button, which
 * checks the form fields in order and then calls Register. Register posts the form values with
 * Volley through a request queue that is created lazily, and the success and error listeners close
 * the progress dialog and report the result in a popup. A successful or duplicate registration
 * uses alertMessage1, whose close button also clears the form, while failures use alertMessage,
 * which keeps the entered values; onDestroy stops the queue.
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

public class VendorNewCustomer extends AppCompatActivity {
    /**
     * The edt_* fields are the form inputs; the matching edt_*1 strings hold their text as
     * captured on the last submit click, and those strings are what Register sends.
     */
    EditText edt_name,edt_mobile,edt_email,edt_location,edt_UICCode;
    /**
     * emp_id is filled once in onCreate from the local employee table and sent as login_id.
     */
    String edt_name1,edt_mobile1,edt_email1,edt_location1,edt_password1,edt_UICCode1,au_id,emp_id;
    Button btn_submit;

    LinearLayout openlead,myprofile,mylead,newlead,newcust;
    SQLiteAdapter dbhelper;

    /**
     * A new pDialog is created on each Register call and dismissed by whichever listener runs.
     */
    ProgressDialog pDialog;
    /**
     * The queue is created on the first Register call, reused by later submits, and stopped and
     * cleared in onDestroy.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_new_customer2);
        TextView Txt_newlead = (TextView)findViewById(R.id.Txt_newcust);
        Txt_newlead.setTextColor(Color.parseColor("#000000"));
        ImageView Img_newlead = (ImageView)findViewById(R.id.Img_newcust);
        Img_newlead.setImageResource(R.drawable.user11);


        // Every navigation link here calls finish after starting its target, including newcust,
        // which replaces this form with a fresh, empty copy of the same screen.
        openlead =(LinearLayout)findViewById(R.id.openlead);
        openlead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),VendorDashboard.class);
                startActivity(i);
                finish();
            }
        });
        myprofile =(LinearLayout)findViewById(R.id.myprofile);
        myprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),VendorProfile.class);
                startActivity(i);
                finish();
            }
        });
        newcust =(LinearLayout)findViewById(R.id.newcust);
        newcust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),VendorNewCustomer.class);
                startActivity(i);
                finish();
            }
        });
        mylead =(LinearLayout)findViewById(R.id.mylead);
        mylead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),VendorMyLead.class);
                startActivity(i);
                finish();
            }
        });
        newlead =(LinearLayout)findViewById(R.id.newlead);
        newlead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),VendorNewLead.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout home = (LinearLayout)findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(VendorNewCustomer.this.getApplication(), NewDashboard.class);
                startActivity(i);
                finish();

            }
        });

        LinearLayout faq = (LinearLayout)findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(VendorNewCustomer.this.getApplication(), Feed_Back_Activity.class);
                startActivity(i);
                finish();
            }
        });

        // The last stored employee becomes the login id sent with the registration
        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // Each pass overwrites emp_id, so with rows A, B, C the value from C remains; with no rows
        // emp_id stays null, and a null login_id goes into the request.
        for (int i = 0 ;i < userdata.size();i++) {
            emp_id = userdata.get(i).getEMPID();
            System.out.println("Status==" + emp_id);
        }
        // The adapter is closed right after the read, so it is not held open for the life of the
        // activity.
        dbhelper.close();


        /*Button initialize*/
        btn_submit = (Button)findViewById(R.id.btn_submit);

        /*EditText initialize*/

        edt_name=(EditText)findViewById(R.id.edt_name);
        edt_mobile=(EditText)findViewById(R.id.edt_mobile);
        edt_email=(EditText)findViewById(R.id.edt_email);
        edt_location=(EditText)findViewById(R.id.edt_location);
        edt_UICCode=(EditText)findViewById(R.id.edt_UICCode);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Text is captured at click time, so Register sends exactly what was on screen
                // when submit was pressed.
                edt_name1=edt_name.getText().toString();
                edt_mobile1=edt_mobile.getText().toString();
                edt_email1=edt_email.getText().toString();
                edt_location1=edt_location.getText().toString();
                edt_UICCode1=edt_UICCode.getText().toString();


                // Fields are checked in the order name, mobile, email, location, and only the
                // first empty one is reported; the UIC code may stay empty. A field holding only
                // spaces counts as filled, because it is compared with the empty string without
                // trimming.
                if(!edt_name1.equals(""))
                {
                    if(!edt_mobile1.equals(""))
                    {
                        if(!edt_email1.equals(""))
                        {
                            if(!edt_location1.equals(""))
                            {
                                    Register();

                            }else {
                                alertMessage("Please Enter Location");
                            }

                        }else {
                            alertMessage("Please Enter Email Id");
                        }

                    }else {
                        alertMessage("Please Enter Customer Mobile Number");
                    }
                }else {
                    alertMessage("Please Enter Customer Name");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatcher threads once the activity is destroyed, and
        // nulling it matches the lazy null check in Register.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Shows msg in a popup that cannot be cancelled; closing it only dismisses the popup, so the
     * form keeps its values for correction or a retry.
     */
    void alertMessage(String msg) {
        final Dialog dialog = new Dialog(VendorNewCustomer.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false); //Optional
        dialog.setContentView(R.layout.popup_window);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
        text.setText("" + msg);
        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        Button dialogButton1 = (Button)dialog.findViewById(R.id.cancel);
        // Cancel is hidden, so close is the only button the user can reach.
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

    /**
     * Shows a blocking progress dialog, builds the POST parameters from the captured fields and
     * queues the request; the result arrives later on one of the two listeners.
     */
    private void Register() {
        pDialog = new ProgressDialog(VendorNewCustomer.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("au_name",edt_name1);
        System.out.print("##NAme=="+edt_name1);
        params.put("au_mobile_no",edt_mobile1);
        System.out.print("##NAme=="+edt_mobile1);
        params.put("au_email",edt_email1);
        System.out.print("##NAme=="+edt_email1);
        params.put("au_location",edt_location1);
        System.out.print("##NAme=="+edt_location1);
        // The password is always the fixed value "11", never anything the user typed.
        params.put("au_pasword","11");
        System.out.print("##NAme=="+edt_password1);
        // The location text is sent twice, once as au_location and again as au_google_location.
        params.put("au_google_location",edt_location1);
        System.out.print("##NAme=="+edt_location1);
        params.put("login_id",emp_id);

        // The UIC code is sent even when it is left blank, as the empty string.
        params.put("au_uic_code",edt_UICCode1);

        // Creating the queue lazily lets repeated submits share one queue.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "https://api.example/pazhipa/web_services/register_customer.php?",
                params, createRequestSuccessListener_Register(),
                createRequestErrorListener_Register());
        requestQueue.add(jsObjRequest);
    }
    /**
     * Any network or server failure dismisses the progress dialog if it is still showing and shows
     * the retry message; the form keeps its values.
     */
    private Response.ErrorListener createRequestErrorListener_Register() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##","##"+error.toString());
                if (pDialog.isShowing())
                    pDialog.dismiss();
                alertMessage("Please Try Again..!!!");
            }
        };
    }
    /**
     * Dismisses the progress dialog, then turns the server's "Sucess" field into a message for the
     * user.
     */
    private Response.Listener<JSONObject> createRequestSuccessListener_Register() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##","##"+response.toString());
                try {
                    // getString throws JSONException when the "Sucess" key is missing, which lands
                    // in the catch below and shows the retry message.
                    String result=response.getString("Sucess");
                    System.out.print("##DATA=="+response.toString());


                    // Matching uses the exact server strings, spelling included, and any other
                    // text counts as a failure; both the inserted and the already-present cases go
                    // to alertMessage1, so the form is cleared in both.
                    if(result.equals("One Record sucessfully insereted."))
                    {
                        alertMessage1("Registration Succesfull");

                    }else if(result.equals("Record Allready Present")){
                        alertMessage1("Mobile Number Already Registered..!!!");
                    }else{
                        alertMessage("Please Try Again..!!!");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    alertMessage("Please Try Again..!!!");
                }
            }
        };
    }
    /**
     * Shows the same popup as alertMessage, but closing it also empties all five form fields so
     * the next customer can be entered.
     */
    void alertMessage1(String msg) {
        final Dialog dialog = new Dialog(VendorNewCustomer.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false); //Optional
        dialog.setContentView(R.layout.popup_window);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
        text.setText("" + msg);
        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        Button dialogButton1 = (Button)dialog.findViewById(R.id.cancel);
        dialogButton1.setVisibility(View.GONE);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog and clear the form
                dialog.dismiss();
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
