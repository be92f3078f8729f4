/*
 * Fills sixteen EditTexts from the last stored EmployeeData row, then posts their current text
 * under the matching KEYS, together with that row's id, to UpdateBusinessForm. On the success
 * message it rewrites the local store with the row's own fields and the sixteen values sent. IDS,
 * KEYS, the getters in stored() and the argument order of insertEmployeeData all follow one order,
 * so adding or moving a field means changing all four together. Both the error and the reply end
 * in the same popup with a single close button.
 */
package com.business.pazhipa;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.ProjectConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The business form the channel partner's dashboard opens (VendorBusinessForm: the vendor's): the
 * stored business fields, sent to au_update.php for the signed-in account and, once saved, kept in
 * the stored EmployeeData row that the profiles show.
 */
public class ChannelPartnerBusinessForm extends AppCompatActivity {
    /** The form's fields, in the order of KEYS. */
    static final int[] IDS = {R.id.Edt_whatsapp_no, R.id.Edt_adhar_no, R.id.Edt_pancard_no, R.id.Edt_area_radius,
            R.id.Edt_bank_name, R.id.Edt_account_no, R.id.Edt_ifsc_code, R.id.Edt_business_name, R.id.Edt_business_website,
            R.id.Edt_business_location, R.id.Edt_business_mobile, R.id.Edt_business_email, R.id.Edt_service_provided,
            R.id.Edt_services_name, R.id.Edt_team_member_size, R.id.Edt_office_type};
    /** The names au_update.php takes them under (those new_login.php answers with). */
    static final String[] KEYS = {"au_whatsapp_no", "au_adhar_no", "au_pancard_no", "au_area_radius", "au_bank_name",
            "au_account_no", "au_ifsc_code", "business_name", "business_website", "business_location", "business_mobile",
            "business_email", "service_provided", "services_name", "team_member_size", "office_type"};
    /**
     * One EditText per entry of IDS, found in onCreate.
     */
    EditText[] fields = new EditText[IDS.length];
    Button Btn_submit;
    SQLiteAdapter dbhelper;
    EmployeeData user;
    ProgressDialog pDialog;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_partner_business_form);
        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // The last stored row is kept; with no rows, user stays null.
        for (int i = 0; i < userdata.size(); i++) {
            user = userdata.get(i);
        }
        dbhelper.close();
        String[] values = stored();
        for (int i = 0; i < IDS.length; i++) {
            fields[i] = (EditText) findViewById(IDS[i]);
            fields[i].setText(values[i]);
        }
        Btn_submit = (Button) findViewById(R.id.Btn_submit);
        Btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Submit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    /** The stored row's business fields, in the order of KEYS. */
    String[] stored() {
        if (user == null)
            return new String[IDS.length];
        return new String[]{user.getWHATAPPNO(), user.getADHARNO(), user.getPANCARDNO(), user.getARIAREDIUS(),
                user.getBANKNAME(), user.getACCOUNTNO(), user.getIFSCCODE(), user.getBUSINESSNAME(), user.getBUSINESSWEBSITE(),
                user.getBUSINESSLOCATION(), user.getBUSINESSMOBILE(), user.getBUSINESSEMAIL(), user.getSERVICEPROVIDED(),
                user.getSERVICESNAME(), user.getTEAMMEMBERSIZE(), user.getOFFICETYPE()};
    }

    private void Submit() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // Not cancellable, so the user cannot submit again while the post is pending; both
        // listeners dismiss it.
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("au_id", user == null ? null : user.getEMPID());
        // The values are copied out now and handed to the success listener, so the local store
        // gets exactly what was posted even if the fields change before the reply.
        final String[] values = new String[IDS.length];
        for (int i = 0; i < IDS.length; i++) {
            values[i] = fields[i].getText().toString();
            params.put(KEYS[i], values[i]);
        }
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.UpdateBusinessForm, params,
                createRequestSuccessListener_Submit(values), createRequestErrorListener_Submit());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListener_Submit() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                if (pDialog.isShowing())
                    pDialog.dismiss();
                alertMessage("Please Try Again..!!!");
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListener_Submit(final String[] v) {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                // Only this exact message counts as saved; any other reply leaves the stored row
                // as it was.
                if ("One Record sucessfully insereted.".equals(response.optString("Sucess"))) {
                    dbhelper.openToWrite();
                    // The store is cleared and one row is rewritten. Account fields come from the
                    // row read in onCreate, v[0] to v[15] fill the business columns in KEYS order,
                    // and the builder type is carried over.
                    dbhelper.deleteEmployeeData();
                    dbhelper.insertEmployeeData(user.getEMPID(), user.getNAME(), user.getEMAIL(), user.getMOBILE(),
                            user.getLOCATION(), user.getUSERNAME(), user.getPASSWORD(), user.getDESIGNATION(), v[0], v[1], v[2],
                            v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], user.getBUILDER_TYPE());
                    dbhelper.close();
                    alertMessage("Business Details Updated");
                } else {
                    alertMessage("Please Try Again..!!!");
                }
            }
        };
    }

    /**
     * Builds a fresh popup without a title on each call and hides its cancel button; with
     * setCancelable(false), the close button is the only way out.
     */
    void alertMessage(String msg) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_window);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
        text.setText("" + msg);
        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        dialog.findViewById(R.id.cancel).setVisibility(View.GONE);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
