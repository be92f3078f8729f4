package com.business.pazhipa;

import android.content.Intent;
import android.os.Bundle;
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
 * Pays for a membership package (Property_Package_Adapter puts Package_Id and Package_Amount) through
 * Payment1's billing service. Unpaid: nothing is bought. Paid: the package is recorded for the
 * signed-in user through customer_payment_sucess.php.
 */
public class Paymeny extends Payment1 {
    String Package_Id, Emp_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        intent.putExtra("Amount", intent.getStringExtra("Package_Amount"));
        Package_Id = intent.getStringExtra("Package_Id");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void unpaid() {
        Txt_Payment.setText("Payment of Rs. " + Amount + " was not completed. The package was not bought.");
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
        params.put("package_id", Package_Id);
        params.put("amount", Amount);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.Make_Payment1, params,
                createRequestSuccessListenerPackage(), createRequestErrorListenerPackage());
        requestQueue.add(jsObjRequest);
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerPackage() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if ("Update successfully".equals(response.optString("status"))) {
                    alertMessage("Your membership package is active.");
                } else {
                    alertMessage("Payment received, but the package was not updated.");
                }
            }
        };
    }

    private Response.ErrorListener createRequestErrorListenerPackage() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                alertMessage("Payment received, but the package was not updated.");
            }
        };
    }
}
