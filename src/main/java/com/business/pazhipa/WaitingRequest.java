/*
 * Base for one-shot form posts that hold the screen behind a non-cancelable progress dialog. A
 * subclass supplies answered(); send() shows the dialog, builds a CustomRequest and queues it on
 * one shared Volley queue. On success the dialog closes and answered() runs. On failure the dialog
 * closes and the error is only logged, so answered() is not called.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.config.CustomRequest;

import org.json.JSONObject;

import java.util.Map;

/**
 * A post behind a "Please wait..." dialog, as the list screens and the forms send theirs: the
 * answer closes the dialog and goes to answered(); an error closes it and is logged.
 */
abstract class WaitingRequest {
    /**
     * One queue for the whole process, created on the first send from the application context so
     * it holds no activity.
     */
    private static RequestQueue requestQueue;

    Context context;
    ProgressDialog pDialog;

    /** Shows the dialog and posts params to url. */
    void send(Context context, String url, Map<String, String> params) {
        this.context = context;
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, url, params,
                createRequestSuccessListener(), createRequestErrorListener());
        sharedQueue(context).add(jsObjRequest);
    }

    /**
     * Synchronized so two first sends cannot each create a queue.
     */
    private static synchronized RequestQueue sharedQueue(Context context) {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        return requestQueue;
    }

    abstract void answered(JSONObject response);

    private Response.ErrorListener createRequestErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                // answered() runs after the dialog closes, so a subclass may open another dialog
                // or leave the screen.
                answered(response);
            }
        };
    }
}
