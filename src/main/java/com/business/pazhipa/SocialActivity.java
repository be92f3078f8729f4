/*
 * Shows the list of social activities fetched from the server, with a bottom bar that jumps to the
 * other social screens. onCreate wires up three bar items, marks the social tab as current and
 * calls UpcomingEvent, which posts an empty form to the social activity service. The success
 * listener copies each entry of the "product_category" array into seven parallel lists, one index
 * per activity, and gives them to SocialActivityListAdapter. onDestroy cancels pending requests
 * and closes the progress dialog.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.SocialActivityListAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocialActivity extends AppCompatActivity {
    ProgressDialog pDialog;
    RequestQueue requestQueue;
    SocialActivityListAdapter adapter;
    ListView socailList;
    /**
     * These are parallel lists: index n of each one holds one field of the same activity, in
     * server order.
     */
    ArrayList<String> S_Id=new ArrayList<>();
    ArrayList<String> S_Name=new ArrayList<>();
    ArrayList<String> S_Image=new ArrayList<>();
    ArrayList<String> S_Llocation=new ArrayList<>();
    ArrayList<String> S_Date=new ArrayList<>();
    ArrayList<String> S_Time=new ArrayList<>();
    ArrayList<String> S_Desc=new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social);
        LinearLayout requirement=(LinearLayout)findViewById(R.id.requirement);
        requirement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bar item finishes this screen after starting its target, so Back from that
                // screen does not return here.
                Intent i=new Intent(getApplication(),WepunekarSocial.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout home=(LinearLayout)findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplication(),NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout suggestion=(LinearLayout) findViewById(R.id.suggestion);
        suggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                

                Intent i=new Intent(getApplication(),SocialSuggestion.class);
                startActivity(i);
                finish();
            }
        });

        ImageView Img_social=(ImageView) findViewById(R.id.Img_social);
        TextView Txt_social=(TextView) findViewById(R.id.Txt_social);
        // Marks the social tab as current by swapping its icon and setting its label to black.
        Img_social.setImageResource(R.drawable.network1);
        Txt_social.setTextColor(Color.parseColor("#000000"));

        socailList = (ListView) findViewById(R.id.socailList);
        UpcomingEvent();
    }

    @Override
    protected void onDestroy() {
        // Cancelling every request stops Volley from delivering a late response to this destroyed
        // screen. Dismissing the dialog below keeps its window from leaking.
        if (requestQueue != null) {
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            requestQueue.stop();
        }
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }


    private void UpcomingEvent() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // The lists are replaced, not cleared, so a new load starts from empty lists.
        S_Id = new ArrayList<>();
        S_Name = new ArrayList<>();
        S_Image = new ArrayList<>();
        S_Llocation = new ArrayList<>();
        S_Date = new ArrayList<>();
        S_Time = new ArrayList<>();
        S_Desc=new ArrayList<>();

        // Empties the list view while the data loads.
        socailList.setAdapter(null);

        // The map is empty, so the service is called with no form fields.
        Map<String, String> params = new HashMap<String, String>();

        requestQueue = Volley.newRequestQueue(this);

        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://backend.example/pazhipa/web_services/social_activity_list.php", params, createRequestSuccessListenerUpcomingEvent(), createRequestErrorListenerUpcomingEvent());

        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListenerUpcomingEvent() {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // pDialog was set in UpcomingEvent before the request was queued, so it is not
                // null here.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                // Errors are only logged, and the list is left empty.
                Log.i("##", "##" + error.toString());

            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerUpcomingEvent() {
        return new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                try {

                    // A missing or non-array "product_category" throws and goes straight to the
                    // catch, leaving all lists empty.
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##UpcomingEvent==" + data1);

                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        // All seven fields are read before any add. An entry missing one key
                        // therefore throws without adding anything, which keeps the lists the same
                        // length, and the entries after it are dropped.
                        String Id = jobj.getString("sa_id");
                        String Name = jobj.getString("sa_name");
                        String location = jobj.getString("sa_location");
                        String suggest = jobj.getString("sa_image");
                        String time = jobj.getString("sa_time");
                        String date = jobj.getString("sa_date");
                        String S_Desc1 = jobj.getString("sa_desc");
                         S_Id.add(Id);
                        S_Name.add(Name);
                        S_Image.add(suggest);
                        S_Llocation.add(location);
                        S_Time.add(time);
                        S_Date.add(date);
                        S_Desc.add(S_Desc1);
                    }

                } catch (Exception e) {
                    System.out.println("Error in http connection "
                            + e.toString());
                }

                Log.i("##", "##" + response.toString());

                // The adapter is set up after the try, so the list shows whatever was parsed, even
                // nothing.
                adapter = new SocialActivityListAdapter(SocialActivity.this,S_Id,S_Name,S_Image,S_Llocation,S_Date,S_Time,S_Desc);
                socailList.setAdapter(adapter);
            }
        };
    }
}
