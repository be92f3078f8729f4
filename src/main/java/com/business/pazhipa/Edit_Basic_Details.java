/*
 * Loads a property's basic details into the shared Basic_Details_Form and posts the edited values
 * back. onCreateView inflates the layout, takes the property id from the host activity's intent,
 * and relabels the submit button as Update. That button is wired to a Property_Save whose send()
 * builds the save fields. List_View() then starts the load. On success, the listener copies the
 * response into the form, fills the two text fields and calls form.makeJsonGETType(); errors go to
 * the form's own error listener. The request queue lives with the view and is stopped when the
 * view is destroyed.
 */
package com.business.pazhipa;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.NetworkUtils;
import com.business.pazhipa.config.ProjectConfig;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edit_Property's "Basic Details" tab, the edit twin of New_Property (Basic_Details_Form): what the
 * property is listed for, its type and sub-type, loaded with update_project_data.php (data_str
 * basic_details) and saved with update_project_data_save.php (data_str basic_details_save).
 */
public class Edit_Basic_Details extends Fragment {
    Basic_Details_Form form;
    TextView Txt_Submit_Next;
    NetworkUtils networkUtils;
    String Property_Id;
    RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.builder_basic_details, container, false);
        networkUtils = new NetworkUtils();
        // Null if the activity was started without the extra. The load sends it as w4_pp_id and
        // the save passes it to form.fields.
        Property_Id = getActivity().getIntent().getStringExtra("Property_Id");

        form = new Basic_Details_Form(getActivity(), v);
        Txt_Submit_Next = (TextView) v.findViewById(R.id.Txt_Submit_Next);
        Txt_Submit_Next.setText("Update");
        Txt_Submit_Next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new Property_Save(getActivity(), "Basic Details Updated Successfully..!!!", "Basic Details Not Updated....!!!", null) {
                    String send() throws Exception {
                        List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                        nameValuePair.add(new BasicNameValuePair("data_str", "basic_details_save"));
                        // form.fields adds the form's current values and the property id after the
                        // data_str marker.
                        form.fields(nameValuePair, Property_Id);
                        return networkUtils.getNormalResponce(ProjectConfig.Update_Basic_Information, nameValuePair);
                    }
                }.execute();
            }
        });

        List_View();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the queue and then nulling it means a recreated view's List_View builds a fresh
        // queue rather than adding to a stopped one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    private void List_View() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("w4_pp_id", Property_Id);
        params.put("data_str", "basic_details");
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getActivity());
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.Basic_Details, params,
                createRequestSuccessListenerBasic(), form.createRequestErrorListener());
        requestQueue.add(jsObjRequest);
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerBasic() {
        return new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                try {
                    JSONArray data1 = response.getJSONArray("product");
                    // Every row writes the same form fields, so when there are several rows the
                    // last one wins; an empty array leaves the form's earlier values in place.
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        form.Property_For = jobj.getString("w4_pp_property_for");
                        form.Property_Type = jobj.getString("property_type");
                        form.Property_Type_Id = jobj.getString("w4_pt_id");
                        form.Edt_Property_Sub_Type.setText(jobj.getString("w4_pt_name"));
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                form.Edt_Property_For.setText(form.Property_For);
                form.Edt_Property_Type.setText(form.Property_Type);
                // makeJsonGETType is called only after the type and sub-type values from the
                // response are in the form.
                form.makeJsonGETType();
            }
        };
    }
}
