package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.MyCustomPagerAdapter;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.ProjectConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One gallery album, from the extras GalleryAdapter1 puts ("ID", "Name"): its name and its images
 * from imagegallery_v3.php, one a page.
 */
public class WepunekarGallery extends AppCompatActivity {
    TextView Txt_Name;
    ViewPager viewPager;
    String ID, Name;
    ProgressDialog pDialog;
    ArrayList<String> image = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wepunekar_gallery);
        Txt_Name = (TextView) findViewById(R.id.Txt_Name);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        Intent i = getIntent();
        ID = i.getStringExtra("ID");
        Name = i.getStringExtra("Name");
        Txt_Name.setText(Name);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("ga_id", ID);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.ImageGallery, params,
                createRequestSuccessListener(), createRequestErrorListener());
        Volley.newRequestQueue(this).add(jsObjRequest);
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
                    JSONArray data1 = response.getJSONArray("gallery_table");
                    for (int i = 0; i < data1.length(); i++) {
                        image.add(data1.getJSONObject(i).getString("g_img_app"));
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                viewPager.setAdapter(new MyCustomPagerAdapter(WepunekarGallery.this, image));
            }
        };
    }
}
