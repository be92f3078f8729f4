package com.business.pazhipa;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.ProjectConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays for a won bid (VendorMyleadAdapter puts Amount = the bid and User_Id = the bid's id) through
 * Payment1's billing service. Unpaid: the bid stays unpaid and the customer's contact hidden. Paid:
 * the bid is marked paid through pay_payment.php, and My Leads then shows the customer's contact.
 */
public class Make_Payment extends Payment1 {
    String Bid_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bid_Id = getIntent().getStringExtra("User_Id");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void unpaid() {
        Txt_Payment.setText("Payment of Rs. " + Amount + " was not completed. The customer's contact stays hidden.");
    }

    @Override
    protected void paid() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("lb_id", Bid_Id);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.Make_Payment, params,
                createRequestSuccessListenerBid(), createRequestErrorListenerBid());
        requestQueue.add(jsObjRequest);
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerBid() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if ("Update successfully".equals(response.optString("status"))) {
                    AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(Make_Payment.this);
                    myAlertDialog.setMessage("Payment done. The customer's contact is in My Leads.");
                    myAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            startActivity(new Intent(getApplication(), VendorMyLead.class));
                            finish();
                        }
                    });
                    myAlertDialog.show();
                } else {
                    alertMessage("Payment received, but the lead was not updated.");
                }
            }
        };
    }

    private Response.ErrorListener createRequestErrorListenerBid() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                alertMessage("Payment received, but the lead was not updated.");
            }
        };
    }
}
