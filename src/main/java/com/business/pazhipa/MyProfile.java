/*
 * Shows the signed-in user's profile, first from the local SQLite employee table and then
 * refreshed from a login web service. onCreate copies the last stored employee row into string
 * fields and binds the text views. It then starts an asynchronous POST through Login and
 * immediately fills the views from the stored values. When the JSON reply arrives, the success
 * listener overwrites the name, email, mobile, address, office address and designation fields,
 * then rewrites four of the views. The edit icon forwards these fields to EditProfile, so what it
 * passes depends on whether the reply has arrived yet.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyProfile extends AppCompatActivity {
    LinearLayout leads,cust_header,empheader,menu,mylead,request,myrequest,myprofile,new_lead,new_cust;
    SQLiteAdapter dbhelper;
    TextView Txt_name, Txt_email, Txt_mobile, Txt_pass, Txt_profile,
            Txt_add, Txt_Whatappno, Txt_Adharcardno, Txt_Pancardno,
            Txt_Arearedius, Txt_Bankname, Txt_Accountno, Txt_Ifcscode,
            Txt_Businessname, Txt_Businesswebsite, Txt_Businesslocation,
            Txt_Businessmobile, Txt_Businessemail, Txt_Serviceprovider,
            Txt_Servicename, Txt_Teammembersize, Txt_Officetype;
    ImageView Img_profile, edtprofile;
    /**
     * Profile values shared by onCreate, the network listeners and the edit click. Each starts
     * null and stays null unless a stored row or the server reply supplies it; officeaddress is
     * set only by the server reply.
     */
    String  Uname, Uaddress, Uemail, Umobile, Upass, Designation,
            WHATAPPNO, ADHARNO, PANCARDNO, ARIAREDIUS, BANKNAME, ACCOUNTNO, IFSCCODE, BUSINESSNAME, BUSINESSWEBSITE, BUSINESSLOCATION, BUSINESSMOBILE, BUSINESSEMAIL, SERVICEPROVIDED, SERVICESNAME, TEAMMEMBERSIZE, OFFICETYPE, officeaddress;
    /**
     * Created in Login and dismissed by whichever listener runs, so both listeners rely on Login
     * having run first.
     */
    ProgressDialog pDialog;
    /**
     * Created by Login and stopped in onDestroy.
     */
    RequestQueue requestQueue;
    LinearLayout Lay_vendordetails;;
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);

        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        dbhelper.Get_Total_EmployeeData();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // Each pass overwrites the same fields, so with several stored rows the last row wins;
        // with no rows every field stays null, and Login then sends null credentials.
        for (int i= 0;i<userdata.size();i++)
        {
            Uname=userdata.get(i).getNAME();
            System.out.println("Status=="+Uname);
            Uaddress=userdata.get(i).getLOCATION();
            Uemail=userdata.get(i).getEMAIL();
            Umobile=userdata.get(i).getMOBILE();
            Upass=userdata.get(i).getPASSWORD();
            System.out.println("##Uname=="+"******");
            Designation=userdata.get(i).getDESIGNATION();
            System.out.println("Designation=="+Designation);

            WHATAPPNO=userdata.get(i).getWHATAPPNO();
            System.out.println("#####Whatappno123====="+WHATAPPNO);
            ADHARNO=userdata.get(i).getADHARNO();
            PANCARDNO=userdata.get(i).getPANCARDNO();
            ARIAREDIUS=userdata.get(i).getARIAREDIUS();
            BANKNAME=userdata.get(i).getBANKNAME();
            ACCOUNTNO=userdata.get(i).getACCOUNTNO();
            IFSCCODE=userdata.get(i).getIFSCCODE();
            BUSINESSNAME=userdata.get(i).getBUSINESSNAME();
            BUSINESSWEBSITE=userdata.get(i).getBUSINESSWEBSITE();
            BUSINESSLOCATION=userdata.get(i).getBUSINESSLOCATION();
            BUSINESSMOBILE=userdata.get(i).getBUSINESSMOBILE();
            BUSINESSEMAIL=userdata.get(i).getBUSINESSEMAIL();
            SERVICEPROVIDED=userdata.get(i).getSERVICEPROVIDED();
            SERVICESNAME=userdata.get(i).getSERVICESNAME();
            TEAMMEMBERSIZE=userdata.get(i).getTEAMMEMBERSIZE();
            OFFICETYPE=userdata.get(i).getOFFICETYPE();
        }
        // Closed before any view work because every needed value has already been copied into
        // fields.
        dbhelper.close();
        Lay_vendordetails=(LinearLayout)findViewById(R.id.Lay_vendordetails);
        if ("Vendor".equals(Designation)){
            Lay_vendordetails.setVisibility(View.GONE);
        }else {
            Lay_vendordetails.setVisibility(View.GONE);
        }
        Txt_add = (TextView) findViewById(R.id.Txt_add);
        Txt_name = (TextView) findViewById(R.id.Txt_name);
        Txt_email = (TextView) findViewById(R.id.Txt_email);
        Txt_mobile = (TextView) findViewById(R.id.Txt_mobile);
        Txt_pass = (TextView) findViewById(R.id.Txt_pass);
        Txt_Whatappno = (TextView) findViewById(R.id.Txt_Whatappno);
        Txt_Adharcardno = (TextView) findViewById(R.id.Txt_Adharcardno);
        Txt_Pancardno = (TextView) findViewById(R.id.Txt_Pancardno);
        Txt_Arearedius = (TextView) findViewById(R.id.Txt_Arearedius);
        Txt_Bankname = (TextView) findViewById(R.id.Txt_Bankname);
        Txt_Accountno = (TextView) findViewById(R.id.Txt_Accountno);
        Txt_Ifcscode = (TextView) findViewById(R.id.Txt_Ifcscode);
        Txt_Businessname = (TextView) findViewById(R.id.Txt_Businessname);
        Txt_Businesswebsite = (TextView) findViewById(R.id.Txt_Businesswebsite);
        Txt_Businesslocation = (TextView) findViewById(R.id.Txt_Businesslocation);
        Txt_Businessmobile = (TextView) findViewById(R.id.Txt_Businessmobile);
        Txt_Businessemail = (TextView) findViewById(R.id.Txt_Businessemail);
        Txt_Serviceprovider = (TextView) findViewById(R.id.Txt_Serviceprovider);
        Txt_Servicename = (TextView) findViewById(R.id.Txt_Servicename);
        Txt_Teammembersize = (TextView) findViewById(R.id.Txt_Teammembersize);
        Txt_Officetype = (TextView) findViewById(R.id.Txt_Officetype);
        // Refresh the profile from the server using the stored credentials
        Login();
        // Login only queues the request, so these lines run first and show the stored values; the
        // reply later replaces some of them.
        Txt_add.setText(Uaddress);
        System.out.print("##Address1=="+officeaddress);
        Txt_name.setText(Uname);
        Txt_email.setText(Uemail);
        Txt_mobile.setText(Umobile);
        // The view always shows a fixed mask; the real value stays in Upass and is only sent in
        // the login request and passed to EditProfile.
        Txt_pass.setText("******");
        Txt_Whatappno.setText(WHATAPPNO);
        Txt_Adharcardno.setText(ADHARNO);
        Txt_Pancardno.setText(PANCARDNO);
        Txt_Arearedius.setText(ARIAREDIUS);
        Txt_Bankname.setText(BANKNAME);
        Txt_Accountno.setText(ACCOUNTNO);
        Txt_Ifcscode.setText(IFSCCODE);
        Txt_Businessname.setText(BUSINESSNAME);
        Txt_Businesswebsite.setText(BUSINESSWEBSITE);
        Txt_Businesslocation.setText(BUSINESSLOCATION);
        Txt_Businessmobile.setText(BUSINESSMOBILE);
        Txt_Businessemail.setText(BUSINESSEMAIL);
        Txt_Serviceprovider.setText(SERVICEPROVIDED);
        Txt_Servicename.setText(SERVICESNAME);
        Txt_Teammembersize.setText(TEAMMEMBERSIZE);
        Txt_Officetype.setText(OFFICETYPE);
        edtprofile=(ImageView)findViewById(R.id.edtprofile);
        // BUSINESSLOCATION is filled from officeaddress, which only the server reply sets, so a
        // tap before the reply arrives passes null for it.
        edtprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(MyProfile.this,EditProfile.class);
                i.putExtra("Uname",Uname);
                i.putExtra("Uaddress",Uaddress);
                i.putExtra("Uemail",Uemail);
                i.putExtra("Umobile",Umobile);
                i.putExtra("Upass",Upass);
                i.putExtra("BUSINESSLOCATION",officeaddress);
                startActivity(i);
                // Finishing removes this screen from the back stack, so leaving EditProfile does
                // not return to this instance.
                finish();

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue ends its dispatching once the activity is gone.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Posts the stored mobile number and password as form parameters to the login endpoint and
     * shows a progress dialog until a listener dismisses it. A new queue is created on each call
     * and kept in requestQueue so onDestroy can stop it.
     */
    private void Login() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // Not cancelable, so the dialog stays up until one of the two listeners dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", Umobile);
        System.out.println("#####Name====="+ Umobile);
        params.put("pass", Upass);
        System.out.println("#####Name====="+ "******");

        requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,"https://backend.example/web_services/new_login.php?",params,
                createRequestSuccessListener_Login(), createRequestErrorListener_Login());
        requestQueue.add(jsObjRequest);
    }

    /**
     * On failure the dialog is dismissed and the error logged; the views keep the values read from
     * the database.
     */
    private Response.ErrorListener createRequestErrorListener_Login() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                if (pDialog.isShowing())
                    pDialog.dismiss();
            }
        };
    }


    /**
     * Copies fields from each element of the "data" array, so with several elements the last one
     * wins. If "data" or a key is missing, the JSONException is caught and any fields assigned
     * before the failure keep their new values. Only the address, name, email and mobile views are
     * rewritten afterwards; the other views keep their database values.
     */
    private Response.Listener<JSONObject> createRequestSuccessListener_Login() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before parsing so the dialog closes even when the reply cannot be
                // read.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + response.toString());
                try {
                    JSONArray data1 = response.getJSONArray("data");
                    System.out.print("##CAtegory=="+data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        Uname = jobj.getString("au_name");
                        System.out.println("#####Name====="+ Uname);
                        Uemail = jobj.getString("au_email");
                        System.out.println("#####Name====="+ Uemail);
                        Umobile = jobj.getString("au_mobile_no");
                        Uaddress = jobj.getString("au_location");
                        // The only place officeaddress is assigned; the edit click forwards it.
                        officeaddress=jobj.getString("business_location");
                        Designation = jobj.getString("au_type");

                    }
                    response.getString("result").equals("Sucessfull");
                }  catch (JSONException e) {
                    e.printStackTrace();
                }
                // Outside the try block, so these run even after a parse failure and repaint
                // whatever the fields currently hold.
                Txt_add.setText(Uaddress);
                Txt_name.setText(Uname);
                Txt_email.setText(Uemail);
                Txt_mobile.setText(Umobile);
                Txt_pass.setText("******");
                System.out.print("##officeadd=="+officeaddress);


            }
        };
    }
}
