package com.business.pazhipa;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.ProjectConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The social module's "requirement" screen: posts the user's requirement
 * (customer_requierment.php), with the social bar.
 */
public class WepunekarSocial extends AppCompatActivity {
    EditText Edt_requirement;
    Button Btn_submit;
    ProgressDialog pDialog;
    String requirement, fk_au_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wepunekar_social);
        LinearLayout home = (LinearLayout) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout suggestion = (LinearLayout) findViewById(R.id.suggestion);
        suggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), SocialSuggestion.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout social = (LinearLayout) findViewById(R.id.social);
        social.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), SocialActivity.class);
                startActivity(i);
                finish();
            }
        });

        SQLiteAdapter dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        for (EmployeeData user : dbhelper.retrieveAllEmployeeData())
            fk_au_id = user.getEMPID();
        dbhelper.close();

        Edt_requirement = (EditText) findViewById(R.id.Edt_requirement);
        Btn_submit = (Button) findViewById(R.id.Btn_submit);
        Btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requirement = Edt_requirement.getText().toString();
                if (!requirement.equals(""))
                    SendRequirement();
                else
                    alertMessage1("Please Enter Your Requirement");
            }
        });
    }

    private void SendRequirement() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("au_id", fk_au_id);
        params.put("cr_requirement", requirement);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.SendRequirement, params,
                createRequestSuccessListener_Register(), createRequestErrorListener_Register());
        Volley.newRequestQueue(this).add(jsObjRequest);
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
                        alertMessage1("Your Requirement is Submitted");
                        Edt_requirement.setText("");
                    } else {
                        alertMessage1("Please Try Again..!!!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    void alertMessage1(String msg) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_window);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(R.id.tv_popup)).setText(msg);
        dialog.findViewById(R.id.cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
