/*
 * Shows the vendor's personal and business profile fields, prefilled from the launching Intent's
 * extras, and sends the edited personal fields to a remote update endpoint. onCreate reads the
 * stored employee id from local SQLite, wires the navigation tabs and fills the edit fields. On
 * submit it checks that five fields are non-empty before starting LoginTask. LoginTask reads the
 * activity fields the submit handler just set, posts them through NetworkUtils off the UI thread
 * and, on the expected success text, calls alertMessage1. That dialog's button deletes the stored
 * employee data and opens Login. The business fields are only displayed; the request carries none
 * of them.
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
import android.widget.TextView;
import android.widget.Toast;

import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class VendorEditprofile extends AppCompatActivity {

    LinearLayout mylead,myprofile;
    ImageView Img_mypro;
    TextView Txt_mypro;
    SQLiteAdapter dbhelper;
    EditText Edt_name,Edt_mobile,Edt_email,Edt_add,Edt_pass;
    NetworkUtils networkUtils;
    ProgressDialog pDialog;
    /**
     * name through pass are written by the submit handler and read later by LoginTask on its
     * background thread; id comes from the local database in onCreate and is sent as au_id.
     */
    String name,mobile,email,address,pass,id;
    Button btn_submit;
    String Uname, Uaddress,Uemail,Umobile,Upass;


    String BUSINESSNAME,BUSINESSWEBSITE,BUSINESSLOCATION,BUSINESSMOBILE,BUSINESSEMAIL;
    String SERVICESNAME,TEAMMEMBERSIZE,OFFICETYPE;
    EditText Txt_Businessname,Txt_Businesswebsite,Txt_Businesslocation,Txt_Businessmobile,Txt_Businessemail,Txt_Servicename,Txt_Serviceprovider,Txt_Teammembersize,Txt_Officetype;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_editprofile);

        networkUtils = new NetworkUtils();
        dbhelper = new SQLiteAdapter(getApplicationContext());
        // The database is opened only long enough to read the rows and is closed before any view
        // work.
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // Each pass overwrites id, so id ends up holding the last row's EMPID. With no rows, id
        // stays null and is still added to the request.
        for (int k = 0; k < userdata.size(); k++) {
            id = userdata.get(k).getEMPID();
        }
        dbhelper.close();



        LinearLayout home = (LinearLayout) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                // finish removes this screen from the back stack, while the myprofile and mylead
                // handlers below leave it open, so Back from those screens returns here.
                finish();
            }
        });
        LinearLayout faq = (LinearLayout) findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplication(), Feed_Back_Activity.class);
                startActivity(i);
                finish();
            }
        });



        myprofile = (LinearLayout)findViewById(R.id.myprofile);
        myprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(VendorEditprofile.this, VendorProfile.class);
                startActivity(i);

            }
        });
        mylead  = (LinearLayout)findViewById(R.id.mylead);
        mylead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(VendorEditprofile.this, VendorMyLead.class);
                startActivity(i);
            }
        });


        Img_mypro = (ImageView)findViewById(R.id.Img_mypro);
        Txt_mypro =  (TextView)findViewById(R.id.Txt_mypro);
        Txt_mypro.setTextColor(Color.parseColor("#000000"));
        Img_mypro.setImageResource(R.drawable.user11);



        Edt_mobile = (EditText)findViewById(R.id.Edt_mobile);
        Edt_email = (EditText)findViewById(R.id.Edt_email);
        Edt_add = (EditText)findViewById(R.id.Edt_add);
        Edt_name = (EditText)findViewById(R.id.Edt_name);
        Edt_pass = (EditText)findViewById(R.id.Edt_pass);
        btn_submit = (Button)findViewById(R.id.btn_submit);

        // getStringExtra returns null for a missing key, and setText(null) leaves the field empty.
        // A caller that omits "Uname", for example, produces an empty name box, which the submit
        // check then rejects.
        Intent i = getIntent();
        Uname = i.getStringExtra("Uname");
        Uaddress = i.getStringExtra("Uaddress");
        Uemail = i.getStringExtra("Uemail");
        Umobile = i.getStringExtra("Umobile");
        Upass = i.getStringExtra("Upass");


        BUSINESSNAME = i.getStringExtra("BUSINESSNAME");
        BUSINESSWEBSITE = i.getStringExtra("BUSINESSWEBSITE");
        BUSINESSLOCATION = i.getStringExtra("BUSINESSLOCATION");
        BUSINESSMOBILE = i.getStringExtra("BUSINESSMOBILE");
        BUSINESSEMAIL = i.getStringExtra("BUSINESSEMAIL");
        SERVICESNAME  = i.getStringExtra("SERVICESNAME");
        TEAMMEMBERSIZE = i.getStringExtra("TEAMMEMBERSIZE");
        OFFICETYPE = i.getStringExtra("OFFICETYPE");


        Edt_name.setText(Uname);
        Edt_add.setText(Uaddress);
        Edt_email.setText(Uemail);
        Edt_mobile.setText( Umobile);
        Edt_pass.setText(Upass);


        Txt_Businessname = (EditText)findViewById(R.id.Txt_Businessname);
        Txt_Businesswebsite = (EditText)findViewById(R.id.Txt_Businesswebsite);
        Txt_Businesslocation = (EditText)findViewById(R.id.Txt_Businesslocation);
        Txt_Businessmobile = (EditText)findViewById(R.id.Txt_Businessmobile);
        Txt_Businessemail = (EditText)findViewById(R.id.Txt_Businessemail);
        Txt_Servicename = (EditText)findViewById(R.id.Txt_Servicename);
        Txt_Teammembersize = (EditText)findViewById(R.id.Txt_Teammembersize);
        Txt_Officetype = (EditText)findViewById(R.id.Txt_Officetype);

        Txt_Businessname.setText(BUSINESSNAME);
        Txt_Businesswebsite.setText(BUSINESSWEBSITE);
        Txt_Businesslocation.setText(BUSINESSLOCATION);
        Txt_Businessmobile.setText(BUSINESSMOBILE);
        Txt_Businessemail.setText(BUSINESSEMAIL);
        Txt_Servicename.setText(SERVICESNAME);
        Txt_Teammembersize.setText(TEAMMEMBERSIZE);
        Txt_Officetype.setText(OFFICETYPE);




        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {




                name = Edt_name.getText().toString();
                // System.out.print adds no newline, so these debug values run together on one
                // output line.
                System.out.print("##name1==" + name);

                email = Edt_email.getText().toString();
                System.out.print("##name1==" + email);

                address = Edt_add.getText().toString();
                System.out.print("##name1==" + address);


                mobile = Edt_mobile.getText().toString();
                System.out.print("##name1==" + mobile);


                pass = Edt_pass.getText().toString();



                // The checks run in the order name, email, address, mobile, password, and only the
                // first empty field gets a toast. For example, with the name filled and the email
                // empty, the user sees "Please Enter email" and no request is sent. Only the exact
                // empty string is rejected; a field holding just spaces passes.
                if (!name.equals(""))
                {
                    if (!email.equals(""))
                    {
                        if (!address.equals(""))
                        {
                            if (!mobile.equals(""))
                            {
                                if (!pass.equals(""))
                                {


                                    // A new task object is created on every click because an
                                    // AsyncTask instance can be executed only once.
                                    new LoginTask().execute();

                                }
                                else
                                {
                                    Toast.makeText(getApplication(),"Please Enter Password",Toast.LENGTH_LONG).show();
                                }

                            }
                            else
                            {
                                Toast.makeText(getApplication(),"Please Enter Mobile Number",Toast.LENGTH_LONG).show();
                            }

                        }
                        else
                        {
                            Toast.makeText(getApplication(),"Please Enter Address",Toast.LENGTH_LONG).show();
                        }

                    }
                    else
                    {
                        Toast.makeText(getApplication(),"Please Enter email",Toast.LENGTH_LONG).show();
                    }
                }else
                {
                    Toast.makeText(getApplication(),"Please Enter Name",Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Shows a modal message whose single button ends the session. It is reached only from
     * LoginTask.onPostExecute after a successful update.
     */
    void alertMessage1(String msg)
    {
        final Dialog dialog=new Dialog(VendorEditprofile.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is non-cancelable, Back or an outside touch cannot dismiss it, so the
        // close button is the only way forward.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_window);
        // A ColorDrawable with color 0 is fully transparent, so only the popup layout's own
        // background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView text = (TextView)dialog.findViewById(R.id.tv_popup);
        text.setText(""+msg);
        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        Button cancel=(Button)dialog.findViewById(R.id.cancel);
        // Hiding cancel leaves one path out of the dialog: the close button below.
        cancel.setVisibility(View.GONE);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clear the stored session and send the user back to login
                Intent i = new Intent(VendorEditprofile.this,Login.class);
                dbhelper.openToRead();
                // The stored employee rows are deleted before Login starts, so the next screen
                // finds no saved session. This screen is finished before startActivity, which
                // keeps it off the back stack.
                dbhelper.deleteEmployeeData();
                dbhelper.close();
                finish();

                startActivity(i);

            }
        });


        dialog.show();
    }


    /**
     * Runs the profile-update request. onPreExecute and onPostExecute run on the UI thread, while
     * doInBackground does the network call and JSON parsing.
     */
    public class LoginTask extends AsyncTask<String,Void,Void> {

        JSONObject sendData;
        /**
         * success starts as "" so the equals check in onPostExecute still works when the request
         * or parsing fails and success is never reassigned.
         */
        String success = "";
        JSONObject data;
        String studId = "";
        String status = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // pDialog is an activity field. It blocks the screen, because it is non-cancelable,
            // until onPostExecute dismisses it.
            pDialog = new ProgressDialog(VendorEditprofile.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();


        }

        @Override
        protected Void doInBackground(String... params) {

            List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();



            try {
                // The keys here are the parameter names the update endpoint expects, spelling
                // included. Changing them changes what the server receives.
                nameValuePair.add(new BasicNameValuePair("au_name", name));
                nameValuePair.add(new BasicNameValuePair("au_mobile_no", mobile));
                nameValuePair.add(new BasicNameValuePair("au_email", email));
                nameValuePair.add(new BasicNameValuePair("au_pasword", pass));
                nameValuePair.add(new BasicNameValuePair("au_id", id));
                nameValuePair.add(new BasicNameValuePair("au_location", address));
                System.out.print("##name==" + name);
                System.out.print("##name==" + mobile);
                System.out.print("##name==" + email);
                System.out.print("##name==" + id);
                System.out.print("##name==" + address);




            } catch (Exception e1) {
                e1.printStackTrace();
            }
            String strResponse;
            try {
                // Any failure here, such as a network error, a body that is not JSON or a missing
                // "Sucess" key, is caught by the handler below and leaves success as "".
                strResponse = networkUtils.getNormalResponce("https://api.example/web_services/update_profile.php?", nameValuePair);
                Log.i("##", "##" + strResponse);
                System.out.println("####Response==" + strResponse);
                data = new JSONObject(strResponse);

                // "Sucess" is read exactly as spelled here. A response that uses another key
                // raises an exception and counts as a failure.
                success = data.getString("Sucess");
                System.out.println("####Result==" + success);
            } catch (Exception e) {
                System.out.println("Error in http connection " + e.toString());
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The isShowing check avoids dismissing a dialog that is no longer shown.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            System.out.println("## status==:" + success);
            // Success requires an exact, case-sensitive match with this message. Any other server
            // text, or the default "", falls to the retry toast, and the user can submit again.
            if (success.equals("One Record sucessfully insereted.")) {

               alertMessage1("Profile Updated..Please login again.");

            } else {
                Toast.makeText(VendorEditprofile.this,"Please Try Again..!!",Toast.LENGTH_LONG).show();
            }
        }
    }
}
