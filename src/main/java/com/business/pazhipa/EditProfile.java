/*
 * Shows an edit form for the signed-in user's profile and posts the edited values to the
 * update_profile web service. The form is prefilled from Intent extras. onCreate first reads the
 * stored employee rows from SQLite to get id, pass and Designation, then uses Designation to
 * choose which header and footer navigation to wire up. The submit button validates the fields and
 * starts LoginTask, which sends them in the background. On the server's success string, LoginTask
 * shows a popup whose button clears the stored user and restarts at Login. The plain fields name,
 * email, address, mobile, pass, id and officeaddress are the shared state passed from the click
 * handler to the task.
 */
package com.business.pazhipa;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class EditProfile extends AppCompatActivity {
    ImageView Img_profile;
    TextView Txt_profile;
    EditText Edt_name,Edt_email,Edt_add,Edt_add1,Edt_mobile,Edt_pass;
    /**
     * Uname through Upass and officeaddress come from Intent extras in onCreate. Designation
     * instead comes from the local database and decides the navigation layout. officeaddress is
     * later overwritten with the edited text on submit.
     */
    String Uname,Uaddress,Uemail,Umobile,Upass,Designation,officeaddress;
    Button btn_submit;
    LinearLayout menu,request,myprofile,myrequest,new_cust,leads,mylead,new_lead;
    LinearLayout cust_header,empheader;
    NetworkUtils networkUtils;
    /**
     * Shared by LoginTask and EditProfile1. Each starts by replacing it with a new dialog, and the
     * callbacks dismiss whichever instance the field holds at that moment.
     */
    ProgressDialog pDialog;
    /**
     * Snapshot of the form taken on submit, plus id from the database, which LoginTask reads on
     * its background thread. They are plain fields, so they must be filled before execute() is
     * called.
     */
    String id,name,email,address,pass,mobile;
    /**
     * Opened and closed around each use rather than held open for the life of the activity.
     */
    SQLiteAdapter dbhelper;
    /**
     * Created lazily in EditProfile1 and stopped in onDestroy; it stays null unless that method
     * runs.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        networkUtils = new NetworkUtils();
        dbhelper = new SQLiteAdapter(getApplicationContext());
        // The read session must be open before the queries below and is closed once the values are
        // copied out.
        dbhelper.openToRead();
        dbhelper.Get_Total_EmployeeData();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // Every row overwrites id, pass and Designation, so with several rows the last one wins.
        // With no rows they stay null, and a null Designation sends the screen down the
        // non-Customer branch below.
        for (int i = 0; i< userdata.size(); i++) {
            id = userdata.get(i).getEMPID();
            System.out.println("id=="+ id);
            pass = userdata.get(i).getPASSWORD();
            Designation = userdata.get(i).getDESIGNATION();
            System.out.println("Status==" + Designation);
        }
        dbhelper.close();

        cust_header = (LinearLayout)findViewById(R.id.cust_header);
        empheader = (LinearLayout)findViewById(R.id.empheader);

        // Calling equals on the literal means a null Designation gives false instead of throwing.
        // Anything other than exactly "Customer", including "Channel Partner", gets the employee
        // header here.
        if ("Customer".equals(Designation)) {
            cust_header.setVisibility(View.VISIBLE);
            empheader.setVisibility(View.GONE);

            // Customer footer: the menu entry is hidden and the three remaining links each open
            // their screen.
            menu = (LinearLayout)findViewById(R.id.menu);
            menu.setVisibility(View.GONE);

            request = (LinearLayout)findViewById(R.id.request);
            request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each footer link here calls finish(), so Back from the new screen does not
                    // return to this form.
                    Intent i = new Intent(getApplicationContext(),Requests.class);
                    startActivity(i);
                    finish();
                }
            });

            myprofile = (LinearLayout)findViewById(R.id.myprofile);
            myprofile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(),MyProfile.class);
                    startActivity(i);
                    finish();
                }
            });

            myrequest = (LinearLayout)findViewById(R.id.myrequest);
            myrequest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(),MyBooking.class);
                    startActivity(i);
                    finish();
                }
            });

        }
        else {
            cust_header.setVisibility(View.GONE);
            empheader.setVisibility(View.VISIBLE);
            // The employee layout uses a different menu id (menu1), which is hidden the same way.
            menu = (LinearLayout) findViewById(R.id.menu1);
            menu.setVisibility(View.GONE);

            new_cust = (LinearLayout) findViewById(R.id.new_cust);
            leads = (LinearLayout) findViewById(R.id.leads);

            new_lead = (LinearLayout) findViewById(R.id.new_lead);
            mylead = (LinearLayout) findViewById(R.id.mylead);

            new_cust.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), EmployeeDashboard.class);
                    startActivity(i);
                    finish();
                }
            });

            new_lead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), NewLead.class);
                    startActivity(i);
                    finish();
                }
            });

            // Unlike the other employee links this one does not call finish(), so EmpMyLead opens
            // on top and Back returns to this form.
            mylead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), EmpMyLead.class);
                    startActivity(i);
                }
            });

            leads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplication(), CustomerGenerateRequest.class);
                    startActivity(i);
                    finish();
                }
            });


        }

        // Styles the profile footer entry with a black label and the user11 icon.
        Txt_profile = (TextView)findViewById(R.id.Txt_profile);
        Img_profile = (ImageView)findViewById(R.id.Img_profile);

        Txt_profile.setTextColor(Color.parseColor("#000000"));
        Img_profile.setImageResource(R.drawable.user11);

        Edt_mobile = (EditText)findViewById(R.id.Edt_mobile);
        Edt_email = (EditText)findViewById(R.id.Edt_email);

        Edt_add = (EditText)findViewById(R.id.Edt_add);
        Edt_add1 = (EditText)findViewById(R.id.Edt_add1);
        Edt_name = (EditText)findViewById(R.id.Edt_name);
        Edt_pass = (EditText)findViewById(R.id.Edt_pass);

        btn_submit = (Button)findViewById(R.id.btn_submit);

        Intent intent = getIntent();

        // Extras passed by the caller; getStringExtra returns null for any key that was not put.
        // The business location arrives under the BUSINESSLOCATION key.
        Uname = intent.getStringExtra("Uname");
        Uaddress = intent.getStringExtra("Uaddress");
        Uemail = intent.getStringExtra("Uemail");
        Umobile = intent.getStringExtra("Umobile");
        Upass = intent.getStringExtra("Upass");
        officeaddress = intent.getStringExtra("BUSINESSLOCATION");

        Edt_name.setText(Uname);
        Edt_add.setText(Uaddress);
        Edt_email.setText(Uemail);
        Edt_mobile.setText(Umobile);
        Edt_pass.setText(Upass);
        Edt_add1.setText(officeaddress);
        // The submit handler copies the form into the shared fields and only then starts the
        // background update.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field is read fresh on each click. This overwrites pass, which until now
                // held the password loaded from the database.
                name = Edt_name.getText().toString();
                System.out.print("##name1==" + name);
                email = Edt_email.getText().toString();
                System.out.print("##name1==" + email);

                officeaddress = Edt_add1.getText().toString();
                address = Edt_add.getText().toString();
                System.out.print("##name1==" + address);

                mobile = Edt_mobile.getText().toString();
                System.out.print("##name1==" + mobile);
                pass = Edt_pass.getText().toString();
                // Checks run in a fixed order and only the first empty field is reported. For
                // example, name "Ann" with an empty email and an empty mobile shows only "Please
                // Enter email". Only the exact empty string fails, so a field of spaces passes,
                // and the business location field (Edt_add1) is not checked.
                if(!name.equals(""))
                {
                    if(!email.equals("")) {
                        if(!address.equals("")) {
                            if(!mobile.equals(""))
                            {
                                // A new LoginTask is created per click because an AsyncTask
                                // instance can be executed only once.
                                if(!pass.equals(""))
                                    new LoginTask().execute();
                                else
                                    Toast.makeText(getApplication(),"Please Enter Password",Toast.LENGTH_LONG).show();
                            }
                            else
                                Toast.makeText(getApplication(),"Please Enter Mobile Number",Toast.LENGTH_LONG).show();
                        }
                        else
                            Toast.makeText(getApplication(),"Please Enter Address",Toast.LENGTH_LONG).show();
                    }
                    else
                        Toast.makeText(getApplication(),"Please Enter email",Toast.LENGTH_LONG).show();
                }
                else
                    Toast.makeText(getApplication(),"Please Enter Name",Toast.LENGTH_LONG).show();
            }
        });

        // Second pass over the designation, run after the form is set up. For Customer it wires
        // the same footer links as above. For Channel Partner, which above received the employee
        // header, it swaps layout l1 for l2 and wires the partner links.
        if ("Customer".equals(Designation)) {
            empheader.setVisibility(View.GONE);
            menu = (LinearLayout)findViewById(R.id.menu);
            menu.setVisibility(View.GONE);

            request = (LinearLayout)findViewById(R.id.request);
            request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(),Requests.class);
                    startActivity(i);
                    finish();
                }
            });

            myprofile = (LinearLayout)findViewById(R.id.myprofile);
            myprofile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(),MyProfile.class);
                    startActivity(i);
                    finish();
                }
            });

            myrequest = (LinearLayout)findViewById(R.id.myrequest);
            myrequest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(),MyBooking.class);
                    startActivity(i);
                    finish();
                }
            });

        }
        else if ("Channel Partner".equals(Designation)) {

            // Shows the partner layout l2 and hides l1.
            RelativeLayout l2 = (RelativeLayout) findViewById(R.id.l2);
            l2.setVisibility(View.VISIBLE);

            RelativeLayout l1 = (RelativeLayout) findViewById(R.id.l1);
            l1.setVisibility(View.GONE);

            // The partner links for new customer and new lead do not call finish(), so Back
            // returns to this form.
            LinearLayout newcust = (LinearLayout) findViewById(R.id.newcust);
            newcust.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), CPNewCustomer.class);
                    startActivity(i);
                }
            });

            LinearLayout newlead = (LinearLayout) findViewById(R.id.newlead);
            newlead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), CPNewLead.class);
                    startActivity(i);
                }
            });

            // A local named mylead, found by the same id as the field of that name. Calling
            // setOnClickListener on that view replaces the employee listener set earlier with one
            // that opens ChannelPartnerDashboard and closes this screen.
            LinearLayout mylead = (LinearLayout) findViewById(R.id.mylead);
            mylead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), ChannelPartnerDashboard.class);
                    startActivity(i);
                    finish();
                }
            });
        }


    }

    /**
     * Stops the Volley queue, if one was created, so its dispatchers halt with the activity; a
     * null check covers the case where no request was made.
     */
    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Volley path for the same update. It shows the progress dialog, puts the form values into a
     * map and posts it through CustomRequest. The result goes to the two listener factories below.
     */
    private void EditProfile1() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        Map<String, String> params = new HashMap<String, String>();
        params.put("au_name", name);
        System.out.print("##name==" + name);

        params.put("au_mobile_no", mobile);
        System.out.print("##name==" + mobile);

        params.put("au_email", email);
        System.out.print("##name==" + email);

        params.put("au_pasword", pass);

        params.put("au_id", id);
        System.out.print("##name==" + id);

        params.put("au_location", address);
        System.out.print("##name==" + address);

        params.put("au_location", officeaddress);
        System.out.print("##name==" + officeaddress);


        // One queue is kept per activity, created on first use and reused for later requests until
        // onDestroy stops it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "https://backend.example/web_services/update_profile.php?", params,
                this.createRequestSuccessListener_EditProfile1(),
                this.createRequestErrorListener_EditProfile1());

        requestQueue.add(jsObjRequest);
    }


    /**
     * On a network or server error the response is only logged and the dialog closed; the user
     * sees no message.
     */
    private Response.ErrorListener createRequestErrorListener_EditProfile1() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());

                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

            }
        };
    }

    /**
     * Success is decided by comparing the Sucess value to the server's exact text, spelling
     * included. On a match it clears the stored employee data and then calls Update_Profile with
     * the edited values, each in its own open/close session.
     */
    private Response.Listener<JSONObject> createRequestSuccessListener_EditProfile1() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                Log.i("##", "##" + response.toString());
                try {
                    System.out.print("##CAtegory==" + response.toString());
                    // getString throws JSONException when the Sucess key is absent. That lands in
                    // the catch below, so the dialog is already closed but no toast appears.
                    if (response.getString("Sucess").equals("One Record sucessfully insereted.")) {
                        Toast.makeText(EditProfile.this, "Your Profile is Updated..!!", Toast.LENGTH_LONG).show();
                        dbhelper.openToRead();
                        dbhelper.deleteEmployeeData();
                        dbhelper.close();

                        dbhelper.openToWrite();
                        dbhelper.Update_Profile(id,name,email,mobile,address);
                        dbhelper.close();


                    } else {
                        Toast.makeText(EditProfile.this, "Please Try Again..!!", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
    }

    /**
     * AsyncTask that performs the update with NetworkUtils. onPreExecute shows the dialog on the
     * UI thread. doInBackground posts the form pairs and stores the server's Sucess value in
     * success. onPostExecute dismisses the dialog and reacts, again on the UI thread. The String
     * params passed to execute are not read; all input comes from the activity's fields.
     */
    public class LoginTask extends AsyncTask<String, Void, Void> {
        JSONObject data, sendData;
        /**
         * success starts as the empty string. If the request or parsing fails it stays non-null,
         * and onPostExecute shows the retry toast instead of throwing.
         */
        String success = "", studId = "", status = "";

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(EditProfile.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected Void doInBackground(String... params) {
            // The form is sent as name/value pairs. The home address goes under au_location and
            // the business location under its own business_location key.
            List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
            try {
                nameValuePair.add(new BasicNameValuePair("au_name",name));
                nameValuePair.add(new BasicNameValuePair("au_mobile_no", mobile));
                nameValuePair.add(new BasicNameValuePair("au_email", email));
                nameValuePair.add(new BasicNameValuePair("au_pasword", pass));
                nameValuePair.add(new BasicNameValuePair("au_id", id));
                nameValuePair.add(new BasicNameValuePair("au_location", address));
                nameValuePair.add(new BasicNameValuePair("business_location", officeaddress));

                System.out.print("##name==" + officeaddress);
                System.out.print("##name==" + name);
                System.out.print("##name==" + mobile);
                System.out.print("##name==" + email);
                System.out.print("##name==" + id);
                System.out.print("##name==" + address);


            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                // Any failure here is caught below and only printed, leaving success as the empty
                // string. That covers a network error, a body that is not JSON, or a body without
                // the Sucess key.
                String strResponse = networkUtils.getNormalResponce("https://backend.example/web_services/update_profile.php?", nameValuePair);
                Log.i("##", "##" + strResponse);
                System.out.println("####Response==" + strResponse);
                data = new JSONObject(strResponse);
                success = data.getString("Sucess");
                System.out.println("####Result==" + success);

            } catch (Exception e) {
                System.out.println("Error in http connection " + e.toString());
            }

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is dismissed before any result handling, so it closes on both success and
            // failure.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            System.out.println("## status==:" + success);
            if (success.equals("One Record sucessfully insereted.")) {
                // The update happens on the server only; closing the popup clears the stored
                // user, so the user logs in again with the new details.
                alertMessage1("Profile Updated..Please login again.");

            } else {
                Toast.makeText(EditProfile.this, "Please Try Again..!!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds a modal popup from popup_window with a single close button. It is not cancelable, so
     * Back and outside taps leave it open.
     */
    void alertMessage1(String msg) {
        final Dialog dialog = new Dialog(EditProfile.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_window);
        // A transparent window background lets the popup layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
        text.setText("" + msg);
        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        // The layout's cancel button is hidden so close is the only way out of the popup.
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setVisibility(View.GONE);

        // Clear the stored session and send the user back to login
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbhelper.openToRead();
                dbhelper.deleteEmployeeData();
                dbhelper.close();
                Intent i = new Intent(EditProfile.this, Login.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from Login
                // cannot return to this screen or to earlier ones opened under the old session.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();

            }
        });

        dialog.show();
    }
}
