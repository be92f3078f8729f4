package com.business.pazhipa;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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
 * SocialSuggestion's first tab: posts the user's suggestion (insert_customer_suggesion.php), which
 * the second tab's list shows next.
 */
public class FragmentSuggestion extends Fragment {
    EditText Edt_suggestion;
    Button Btn_submit;
    ProgressDialog pDialog;
    String suggestion, fk_au_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragsuggestion, container, false);
        SQLiteAdapter dbhelper = new SQLiteAdapter(getActivity());
        dbhelper.openToRead();
        for (EmployeeData user : dbhelper.retrieveAllEmployeeData())
            fk_au_id = user.getEMPID();
        dbhelper.close();

        Edt_suggestion = (EditText) v.findViewById(R.id.Edt_suggestion);
        Btn_submit = (Button) v.findViewById(R.id.Btn_submit);
        Btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suggestion = Edt_suggestion.getText().toString();
                if (!suggestion.equals(""))
                    SendSuggestion();
                else
                    alertMessage1("Please Enter Your Suggestion", false);
            }
        });
        return v;
    }

    private void SendSuggestion() {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("au_id", fk_au_id);
        params.put("cs_suggestion", suggestion);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.SendSuggestion, params,
                createRequestSuccessListener_Register(), createRequestErrorListener_Register());
        Volley.newRequestQueue(getActivity()).add(jsObjRequest);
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
                    if (response.getString("Sucess").equals("One Record sucessfully insereted."))
                        alertMessage1("Your Suggestion is Submitted", true);
                    else
                        alertMessage1("Please Try Again..!!!", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /** A message; after a posted suggestion its OK reopens SocialSuggestion so the list shows it. */
    void alertMessage1(String msg, final boolean reload) {
        final Dialog dialog = new Dialog(getActivity());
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
                if (reload) {
                    startActivity(new Intent(getActivity(), SocialSuggestion.class));
                    getActivity().finish();
                }
            }
        });
        dialog.show();
    }
}
