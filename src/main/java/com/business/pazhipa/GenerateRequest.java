package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import com.business.pazhipa.config.ProjectConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Requests one service (AllCategoryAwards puts "id" and "name") through new_lead.php, as
 * CPGenerateRequest does for channel partners. A customer requests it for himself, and it shows in
 * My Bookings; an employee picks the customer from all_customer_list.php.
 */
public class GenerateRequest extends AppCompatActivity {
    EditText Edt_select_cust, Edt_remark;
    Button Btn_submit;
    TextView Txt_servicename;
    ProgressDialog pDialog;
    ArrayList<String> CustId = new ArrayList<String>();
    ArrayList<String> Cust_Name = new ArrayList<String>();
    String CustId1, name, remark, fk_au_id, service_id, Designation;
    SQLiteAdapter dbhelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_request);
        Edt_select_cust = (EditText) findViewById(R.id.Edt_select_cust);
        Edt_remark = (EditText) findViewById(R.id.Edt_remark);
        Btn_submit = (Button) findViewById(R.id.Btn_submit);
        Txt_servicename = (TextView) findViewById(R.id.Txt_servicename);

        Intent i1 = getIntent();
        service_id = i1.getStringExtra("id");
        name = i1.getStringExtra("name");
        Txt_servicename.setText(name);

        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        for (int i = 0; i < userdata.size(); i++) {
            fk_au_id = userdata.get(i).getEMPID();
            Designation = userdata.get(i).getDESIGNATION();
        }
        dbhelper.close();

        if (Designation.equals("Customer")) {
            CustId1 = fk_au_id;
            Edt_select_cust.setVisibility(View.GONE);
        } else {
            makeJsonGETCustomer3();
        }
        Edt_select_cust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Edt_select_cust.getWindowToken(), 0);

                final ArrayAdapter<String> adapter =
                        new ArrayAdapter<String>(GenerateRequest.this, R.layout.dorpdowntext, Cust_Name);
                new AlertDialog.Builder(GenerateRequest.this)
                        .setTitle("Select Customer")
                        .setAdapter(adapter, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Edt_select_cust.setText(Cust_Name.get(which));
                                CustId1 = CustId.get(which);
                                dialog.dismiss();
                            }
                        }).create()
                        .show();
            }
        });
        Btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remark = Edt_remark.getText().toString();
                if (!remark.equals("")) {
                    Register();
                } else {
                    Toast.makeText(GenerateRequest.this, "Please Enter Details", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void Register() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("fk_au_id", CustId1);
        params.put("fk_servicess_id", service_id);
        params.put("nl_remark", remark);
        params.put("fk_lead_generate_by_au", fk_au_id);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.GenerateRequest, params,
                createRequestSuccessListener_Register(), createRequestErrorListener_Register());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListener_Register() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                if (pDialog.isShowing())
                    pDialog.dismiss();
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListener_Register() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                try {
                    if (response.getString("Sucess").equals("One Record sucessfully insereted.")) {
                        alertMessage("Request Generated");
                        Edt_remark.setText("");
                    } else {
                        alertMessage("Please Try Again..!!!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    void alertMessage(String msg) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_window);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
        text.setText("" + msg);
        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        Button dialogButton1 = (Button) dialog.findViewById(R.id.cancel);
        dialogButton1.setVisibility(View.GONE);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void makeJsonGETCustomer3() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("fk_au_id", fk_au_id);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.CustomerList, params,
                createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                try {
                    JSONArray data1 = response.getJSONArray("account_user");
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        CustId.add(jobj.getString("au_id"));
                        // Shown in the picker as "name (mobile )"
                        Cust_Name.add(jobj.getString("au_name") + " (" + jobj.getString("au_mobile_no") + " )");
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
            }
        };
    }
}
