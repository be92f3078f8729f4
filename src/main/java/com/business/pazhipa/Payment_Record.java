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

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * A payment screen whose paid() records what was paid for with one request (Paymeny: a package,
 * Payment: a booking's bill, Make_Payment: a won bid). An answer with status "Update successfully"
 * runs recorded(); any other answer, or an error, shows the failed message.
 */
public abstract class Payment_Record extends Payment1 {
    String Emp_Id, Failed;

    /** The signed-in user's id. */
    String empId() {
        dbhandler.openToRead();
        ArrayList<EmployeeData> userdata = dbhandler.retrieveAllEmployeeData();
        for (int i = 0; i < userdata.size(); i++) {
            Emp_Id = userdata.get(i).getEMPID();
        }
        dbhandler.close();
        return Emp_Id;
    }

    void record(String url, Map<String, String> params, String failed) {
        Failed = failed;
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, url, params,
                createRequestSuccessListenerRecord(), createRequestErrorListenerRecord());
        requestQueue.add(jsObjRequest);
    }

    /** What was paid for is recorded. */
    abstract void recorded();

    private Response.Listener<JSONObject> createRequestSuccessListenerRecord() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if ("Update successfully".equals(response.optString("status"))) {
                    recorded();
                } else {
                    alertMessage(Failed);
                }
            }
        };
    }

    private Response.ErrorListener createRequestErrorListenerRecord() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                alertMessage(Failed);
            }
        };
    }

    /** A message whose Ok opens the screen next in place of this one. */
    void alertMessageNext(String msg, final Class<?> next) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        startActivity(new Intent(getApplication(), next));
                        finish();
                    }
                });
        myAlertDialog.show();
    }
}
