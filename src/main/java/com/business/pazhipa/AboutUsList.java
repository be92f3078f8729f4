package com.business.pazhipa;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.AboutUsAdapter;
import com.business.pazhipa.config.CustomRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A tab of ContactUs that lists one endpoint's cards (id, heading, description, image) through
 * AboutUsAdapter, whose "read more" opens ContactUsInfo. Each tab names its endpoint and the keys
 * of its rows under "product".
 */
public abstract class AboutUsList extends Fragment {
    private final String url, idKey, headingKey, descKey, imageKey;
    ProgressDialog pDialog;
    ListView list;
    ArrayList<String> A_Id = new ArrayList<String>();
    ArrayList<String> A_Heading = new ArrayList<String>();
    ArrayList<String> A_Desc = new ArrayList<String>();
    ArrayList<String> A_Image = new ArrayList<String>();

    protected AboutUsList(String url, String idKey, String headingKey, String descKey, String imageKey) {
        this.url = url;
        this.idKey = idKey;
        this.headingKey = headingKey;
        this.descKey = descKey;
        this.imageKey = imageKey;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.h1_list, container, false);
        list = (ListView) v.findViewById(R.id.list);

        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, url, params,
                createRequestSuccessListener(), createRequestErrorListener());
        Volley.newRequestQueue(getActivity()).add(jsObjRequest);
        return v;
    }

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
                try {
                    JSONArray data1 = response.getJSONArray("product");
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String Id = jobj.getString(idKey);
                        String Heading = jobj.getString(headingKey);
                        String Desc = jobj.getString(descKey);
                        String Image = jobj.getString(imageKey);
                        A_Id.add(Id);
                        A_Heading.add(Heading);
                        A_Desc.add(Desc);
                        A_Image.add(Image);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                list.setAdapter(new AboutUsAdapter(getActivity(), A_Id, A_Heading, A_Desc, A_Image));
            }
        };
    }
}
