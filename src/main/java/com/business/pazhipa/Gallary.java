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
import com.business.pazhipa.Adapter.GalleryAdapter1;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.ProjectConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * ContactUs's "Gallery" tab: the albums of gallary_album_list_w3.php through GalleryAdapter1,
 * whose cover opens the album in WepunekarGallery.
 */
public class Gallary extends Fragment {
    ProgressDialog pDialog;
    ListView list;
    ArrayList<String> G_Id = new ArrayList<String>();
    ArrayList<String> G_Name = new ArrayList<String>();
    ArrayList<String> G_Image = new ArrayList<String>();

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
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.GallaryAlbum, params,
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
                        String Id = jobj.getString("ga_id");
                        String Name = jobj.getString("ga_name");
                        String Image = jobj.getString("ga_img");
                        G_Id.add(Id);
                        G_Name.add(Name);
                        G_Image.add(Image);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                list.setAdapter(new GalleryAdapter1(getActivity(), G_Id, G_Name, G_Image));
            }
        };
    }
}
