package com.business.pazhipa;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.ProjectConfig;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Pays a closed booking's bill (MybookingListAdapter puts Amount, Nl_Id and the payer's details)
 * through Payment1's billing service. Unpaid: the bill stays open. Paid: the bill of lead Nl_Id is
 * recorded as paid through pay_payment.php, then My Bookings opens again.
 */
public class Payment extends Payment1 {
    String Emp_Id;

    @Override
    protected void unpaid() {
        Txt_Payment.setText("Payment of Rs. " + Amount + " was not completed. The bill is not paid.");
    }

    @Override
    protected void paid() {
        dbhandler.openToRead();
        ArrayList<EmployeeData> userdata = dbhandler.retrieveAllEmployeeData();
        for (int i = 0; i < userdata.size(); i++) {
            Emp_Id = userdata.get(i).getEMPID();
        }
        dbhandler.close();

        Map<String, String> params = new HashMap<String, String>();
        params.put("au_id", Emp_Id);
        params.put("nl_id", Nl_Id);
        params.put("amount", Amount);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.Make_Payment, params,
                createRequestSuccessListenerBill(), createRequestErrorListenerBill());
        requestQueue.add(jsObjRequest);
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerBill() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if ("Update successfully".equals(response.optString("status"))) {
                    alertMessageBooking("Your bill is paid.");
                } else {
                    alertMessage("Payment received, but the bill was not updated.");
                }
            }
        };
    }

    private Response.ErrorListener createRequestErrorListenerBill() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                alertMessage("Payment received, but the bill was not updated.");
            }
        };
    }

    void alertMessageBooking(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        startActivity(new Intent(getApplication(), MyBooking.class));
                        finish();
                    }
                });
        myAlertDialog.show();
    }
}
