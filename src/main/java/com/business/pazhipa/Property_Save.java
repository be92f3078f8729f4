package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

/**
 * Saves a property's form behind a "Please Wait" dialog, for the add-property wizard's steps
 * (New_Property, Property_Details, Layout) and the edit tabs (Edit_Basic_Details, Edit_Photos):
 * send() posts the form and answers the response, whose "success" is "update successfully" when
 * it was saved. Saved: saved() runs and the done message shows, its Ok running next (null: Ok only
 * closes it). Else the failed message shows.
 */
abstract class Property_Save extends AsyncTask<Void, Void, Void> {
    Context context;
    String done, failed, flag = "false";
    DialogInterface.OnClickListener next;
    ProgressDialog pDialog;

    Property_Save(Context context, String done, String failed, DialogInterface.OnClickListener next) {
        this.context = context;
        this.done = done;
        this.failed = failed;
        this.next = next;
    }

    abstract String send() throws Exception;

    void saved() {
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = ProgressDialog.show(context, "", "Please Wait", true, false);
    }

    @Override
    protected Void doInBackground(Void... params) {
        flag = "false";
        try {
            String response = send();
            Log.i("##", "##" + response);
            if (new JSONObject(response).getString("success").equals("update successfully")) {
                flag = "true";
            }
        } catch (Exception e) {
            System.out.println("Error in http connection " + e.toString());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        pDialog.dismiss();
        if (flag.equals("true")) {
            saved();
            alertMessage(done, next);
        } else {
            alertMessage(failed, null);
        }
    }

    void alertMessage(String msg, DialogInterface.OnClickListener ok) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(context);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok", ok);
        myAlertDialog.show();
    }
}
