package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.Faq_Adapter;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.ProjectConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The FAQ list of one module, as BlogsFAQ, BusinessFAQ and ChannelFAQ show theirs:
 * faq_list_v3.php with the module's faq_type, through Faq_Adapter. Each module's FAQ screen
 * names its faq_type; Home goes back to the hub.
 */
public abstract class FAQList extends AppCompatActivity {
    private final String faq_type;
    ProgressDialog pDialog;
    ArrayList<String> Faq_Id_List = new ArrayList<>();
    ArrayList<String> Faq_Question_List = new ArrayList<>();
    ArrayList<String> Faq_Answer_List = new ArrayList<>();
    ListView faqlist;

    protected FAQList(String faq_type) {
        this.faq_type = faq_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_list);
        findViewById(R.id.Layhome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplication(), NewDashboard.class));
                finish();
            }
        });
        faqlist = (ListView) findViewById(R.id.faqlist);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("faq_type", faq_type);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.ClassifiedFAQ, params,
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
                    JSONArray data1 = response.getJSONArray("state");
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        Faq_Id_List.add(jobj.getString("faq_id"));
                        Faq_Question_List.add(jobj.getString("faq_que"));
                        Faq_Answer_List.add(jobj.getString("faq_ans"));
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                faqlist.setAdapter(new Faq_Adapter(FAQList.this, Faq_Id_List, Faq_Question_List, Faq_Answer_List));
            }
        };
    }
}
