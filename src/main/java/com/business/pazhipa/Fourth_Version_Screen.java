/*
 * Screen with three links that also registers this device with a backend as soon as it opens.
 * onCreate reads the stored employee rows to get a designation and user id, reads the device id
 * from TelephonyManager and wires the two images and the download text to other screens. It then
 * calls sendTokenToServer, which posts the device id, a token from SharedPrefManager and the user
 * id. IMEI_Number and userID must be set before that call, because getParams reads them when
 * Volley builds the request body.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Fourth_Version_Screen extends AppCompatActivity {
    TextView Txt_Download;
    /**
     * Both are filled in onCreate before the request is sent.
     */
    String IMEI_Number, userID;
    ProgressDialog pDialog;
    SQLiteAdapter dbhelper;
    String Designation;
    ImageView Img1,Img2;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourth__version__screen);

        {
            dbhelper = new SQLiteAdapter(getApplicationContext());
            dbhelper.openToRead();
            dbhelper.Get_Total_EmployeeData();
            ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
            // Each row overwrites the previous values, so the last row wins; with no rows,
            // Designation and userID stay null.
            for (int i = 0; i < userdata.size(); i++) {
                Designation = userdata.get(i).getDESIGNATION();
                System.out.println("Status==" + Designation);
                userID = userdata.get(i).getEMPID();
                System.out.println("id==" + userID);
            }
            // Closed right after reading, because only these two values are kept.
            dbhelper.close();
        }

        TelephonyManager telephonyManager;
        telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // Read before sendTokenToServer so that getParams can include it.
        IMEI_Number = telephonyManager.getDeviceId();
        System.out.println("##IMEI_Number=="+IMEI_Number);

        Txt_Download = (TextView) this.findViewById(R.id.Txt_Download);
        Img1= (ImageView) this.findViewById(R.id.Img1);
        Img2= (ImageView) this.findViewById(R.id.Img2);

        Img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Fourth_Version_Screen.this,NewDashboard.class);
                // These links do not call finish(), so this screen stays on the back stack.
                startActivity(intent);
            }
        });

        Img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Fourth_Version_Screen.this,Property_View.class);
                startActivity(intent);
            }
        });

        Txt_Download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Fourth_Version_Screen.this,Download_Page.class);
                startActivity(intent);
            }
        });
        sendTokenToServer();
    }

    private void sendTokenToServer() {

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Registering Device...");
        pDialog.show();

        // Final so that the anonymous getParams below can read it.
        final String token = SharedPrefManager.getInstance(this).getDeviceToken();

        if (token == null) {
            // The dialog is dismissed before the early return; otherwise it would stay open with
            // no request to close it.
            pDialog.dismiss();
            Toast.makeText(this, "Token not generated", Toast.LENGTH_LONG).show();
            return;
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://backend.example/app/web_services/API/RegisterDevice.php?",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pDialog.dismiss();

                        try {
                            JSONObject obj = new JSONObject(response);
                            // The message is only parsed and its value is not used; a reply that
                            // is not JSON just prints a stack trace.
                            obj.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        // Both listeners dismiss the dialog, so it closes whatever the outcome of
                        // the request.
                        Toast.makeText(Fourth_Version_Screen.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("imei_no", IMEI_Number);
                System.out.println("#####IMEI_Number===="+IMEI_Number);
                params.put("token", token);
                params.put("cust_id", userID);
                System.out.println("#####Cust_Id===="+userID);
                return params;
            }
        };

        // Kept in a field so onDestroy can stop it.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
