/*
 * onCreate counts the stored EmployeeData rows; with one or more it skips the form and calls
 * openHome, otherwise it shows the form, checks both fields are filled and posts them through a
 * Volley CustomRequest. A good answer replaces the stored row with the server's user data plus the
 * typed mobile and password, then calls openHome. openHome moves on to Fourth_Version_Screen only
 * once the phone-state permission is held, asking for it first; the answer arrives in
 * onRequestPermissionsResult, which calls openHome again.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.ProjectConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The launcher: signs in with mobile and password and stores the user as the one EmployeeData
 * row that the other screens read. With a row stored it goes straight on.
 */
public class Login extends AppCompatActivity {

    EditText Edt_mobile, Edt_pass;
    Button btn_login;
    String mobile, pass;
    SQLiteAdapter dbhelper;
    ProgressDialog pDialog;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        int users = dbhelper.Get_Total_EmployeeData();
        dbhelper.close();
        // The layout is never set on this path, so Edt_mobile stays null;
        // onRequestPermissionsResult uses that to tell the automatic path from the form.
        if (users > 0) {
            openHome();
            return;
        }
        setContentView(R.layout.activity_login);

        Edt_mobile = (EditText) findViewById(R.id.Edt_mobile);
        Edt_pass = (EditText) findViewById(R.id.Edt_pass);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobile = Edt_mobile.getText().toString();
                pass = Edt_pass.getText().toString();
                // Mobile is checked before password, so with both empty only the mobile message
                // shows; no format check is made.
                if (mobile.equals(""))
                    Toast.makeText(getApplication(), "Please Enter Mobile Number", Toast.LENGTH_LONG).show();
                else if (pass.equals(""))
                    Toast.makeText(getApplication(), "Please Enter Password", Toast.LENGTH_LONG).show();
                else
                    SignIn();
            }
        });
    }

    /**
     * The portal chooser reads the IMEI, so it opens once the phone-state permission is granted
     * (asked here, together with the location that the searches nearby read and the calls to
     * listers and customers).
     */
    private void openHome() {
        // Only the phone-state permission is tested; location and calling are asked along with it
        // but are not needed to continue.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1; onRequestPermissionsResult does not check it.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.CALL_PHONE}, 1);
            return;
        }
        startActivity(new Intent(Login.this, Fourth_Version_Screen.class));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, phone state, decides. Denied on the automatic path: the screen
        // closes. Denied after signing in from the form: nothing happens, the user stays on the
        // login screen with the row already stored, and the next launch asks again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            openHome();
        else if (Edt_mobile == null) {
            Toast.makeText(getApplication(), "Phone permission is needed to continue", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void SignIn() {
        // Not cancelable, so the screen is blocked until one of the two listeners dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("pass", pass);

        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.Login, params,
                createRequestSuccessListener_Login(), createRequestErrorListener_Login());
        // The queue is made on the first sign-in and reused for later tries; onDestroy stops it.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsObjRequest);
    }

    @Override
    protected void onDestroy() {
        // requestQueue is null when no sign-in was tried, including the automatic path.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    private Response.ErrorListener createRequestErrorListener_Login() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Toast.makeText(getApplication(), "Please Try Again..!!", Toast.LENGTH_LONG).show();
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListener_Login() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                try {
                    JSONArray data1 = response.getJSONArray("data");
                    // Both must hold: the exact "Sucessfull" text as the server spells it and a
                    // non-empty data array; only the first row is used.
                    if (response.getString("result").equals("Sucessfull") && data1.length() > 0) {
                        JSONObject jobj = data1.getJSONObject(0);
                        dbhelper.openToWrite();
                        // Deleting first keeps EmployeeData to a single row, which the launch
                        // check counts.
                        dbhelper.deleteEmployeeData();
                        // The mobile and password stored are the ones typed, not values from the
                        // answer. Every key here must be present: a missing one throws
                        // JSONException, which falls through to the invalid-login message.
                        dbhelper.insertEmployeeData(jobj.getString("au_id"), jobj.getString("au_name"),
                                jobj.getString("au_email"), jobj.getString("au_mobile_no"), jobj.getString("au_location"),
                                mobile, pass, jobj.getString("au_type"), jobj.getString("au_whatsapp_no"),
                                jobj.getString("au_adhar_no"), jobj.getString("au_pancard_no"), jobj.getString("au_area_radius"),
                                jobj.getString("au_bank_name"), jobj.getString("au_account_no"), jobj.getString("au_ifsc_code"),
                                jobj.getString("business_name"), jobj.getString("business_website"),
                                jobj.getString("business_location"), jobj.getString("business_mobile"),
                                jobj.getString("business_email"), jobj.getString("service_provided"),
                                jobj.getString("services_name"), jobj.getString("team_member_size"),
                                jobj.getString("office_type"), jobj.getString("builder_type"));
                        dbhelper.close();
                        openHome();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached when the result text differs, the data array is empty or a key is
                // missing.
                Toast.makeText(getApplication(), "Invalid Mobile Number or Password", Toast.LENGTH_LONG).show();
            }
        };
    }
}
