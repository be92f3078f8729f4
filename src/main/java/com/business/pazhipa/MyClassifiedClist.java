/*
 * Lists the current user's own classified posts. onCreate reads the user id from the local SQLite
 * employee table and wires five navigation tabs. It marks the "my list" tab as active, then calls
 * List(), which sends that id as "au_id". The success listener fills nine parallel lists from the
 * "product_category" array and hands them to MyClassifiedListAdapter. The error listener only logs
 * and closes the progress dialog. The Volley queue is created on the first request and stopped in
 * onDestroy.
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
import com.business.pazhipa.Adapter.MyClassifiedListAdapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyClassifiedClist extends AppCompatActivity {

    ListView classifiedList;
    ProgressDialog pDialog;
    MyClassifiedListAdapter adapter;
    /**
     * Used only inside onCreate: opened for reading, queried, then closed before any network work.
     */
    SQLiteAdapter dbhelper;
    /**
     * Filled from the local employee table; if that table has no rows it stays null, and null is
     * what gets sent.
     */
    String userID;
    RequestQueue requestQueue;
    /**
     * The nine C_ lists are parallel: index n of each holds one field of the same classified post.
     */
    ArrayList<String> C_id = new ArrayList<>();
    ArrayList<String> C_title = new ArrayList<>();
    ArrayList<String> C_image = new ArrayList<>();
    ArrayList<String> C_Desc = new ArrayList<>();
    ArrayList<String> C_Area = new ArrayList<>();
    ArrayList<String> C_budget = new ArrayList<>();
    ArrayList<String> C_noofperson = new ArrayList<>();
    ArrayList<String> C_address = new ArrayList<>();
    ArrayList<String> C_SqFtArea = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_classified_clist);
        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        dbhelper.Get_Total_EmployeeData();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // Each pass overwrites userID, so with several stored rows the last row's EMPID is the one
        // used.
        for (int i = 0; i < userdata.size(); i++) {
            userID = userdata.get(i).getEMPID();
            System.out.println("id=="+userID);
        }
        dbhelper.close();

        LinearLayout LayRequestd = (LinearLayout) findViewById(R.id.LayRequestd);
        LayRequestd.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(),
                        ClassifiedOwnRequestedList.class);

                startActivity(i);
                finish();
            }
        });

        LinearLayout faq = (LinearLayout) findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(),
                        FAQClassified.class);

                startActivity(i);
                finish();
            }
        });
        LinearLayout LayMyClassified = (LinearLayout) findViewById(R.id.LayMyClassified);
        LayMyClassified.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Restarts this same screen and finishes the current copy, which makes a fresh
                // request.
                Intent i = new Intent(getApplicationContext(),
                        MyClassifiedClist.class);

                startActivity(i);
                finish();
            }
        });

        LinearLayout home = (LinearLayout) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent i = new Intent(getApplication(),
                        NewDashboard.class);

                startActivity(i);
                finish();
            }
        });
        LinearLayout classify = (LinearLayout) findViewById(R.id.classify);
        classify.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent i = new Intent(getApplication(),
                        Classified.class);

                startActivity(i);
                finish();
            }
        });
        // Swaps in the highlighted icon and black label so this tab shows as the current one.
        ImageView ImgMylist = (ImageView) findViewById(R.id.ImgMylist);
        ImgMylist.setImageResource(R.drawable.listmyy);
        TextView TxtMylist = (TextView) findViewById(R.id.TxtMylist);
        TxtMylist.setTextColor(Color.parseColor("#000000"));

        classifiedList = (ListView) findViewById(R.id.classifiedList);
        // Called after userID is read from the database, because the request depends on it.
        List();


    }
    @Override
    protected void onDestroy() {
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }
    private void List() {
        // Not cancelable, so the user waits until one of the listeners closes it.
        pDialog = new ProgressDialog(MyClassifiedClist.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // New lists on every call keep a repeat request from adding rows to the previous reply.
        C_id = new ArrayList<String>();
        C_title = new ArrayList<String>();
        C_image = new ArrayList<String>();
        C_Desc = new ArrayList<String>();
        C_Area = new ArrayList<String>();
        C_budget = new ArrayList<String>();
        C_noofperson = new ArrayList<String>();
        C_address = new ArrayList<String>();
        C_SqFtArea = new ArrayList<String>();

        Map<String, String> params = new HashMap<String, String>();
        params.put("au_id",userID);

        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "https://backend.example/pazhipa/web_services/view_classified_list_v3.php?",
                params,
                createRequestSuccessListener_List(), createRequestErrorListener_List());
        // Volley delivers the reply to the listeners on the main thread, so they may update views.
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListener_List() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                // Closes the dialog on failure; no message is shown and the list stays unbound.
                if (pDialog.isShowing())
                    pDialog.dismiss();

            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListener_List() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + response.toString());
                try {
                    // If "product_category" is missing or not an array, the exception skips the
                    // loop and an empty adapter is bound below.
                    JSONArray data1 = response.getJSONArray("product_category");

                    System.out.print("##CAtegory==" + data1);

                    // Each element supplies cl_id, cl_title, cl_image, cl_desc, cl_area_name,
                    // cl_budget, requested_user, cl_postal_add and cl_sq_feet, in that list order.
                    // Every field is read before any add, so a missing key stops the loop without
                    // leaving the lists uneven. For example, five posts where the fourth lacks
                    // cl_budget yield three rows.
                    for (int i1 = 0; i1 < data1.length(); i1++) {
                        JSONObject jobj = data1.getJSONObject(i1);

                        String catid = jobj.getString("cl_id");
                        String catname = jobj.getString("cl_title");
                        String Catimage = jobj.getString("cl_image");
                        String cDesc = jobj.getString("cl_desc");
                        String carea = jobj.getString("cl_area_name");
                        String Cbudget = jobj.getString("cl_budget");
                        String C_noofperson1 = jobj.getString("requested_user");
                        String C_Add1 = jobj.getString("cl_postal_add");
                        String C_Sqftarea = jobj.getString("cl_sq_feet");
                        C_id.add(catid);
                        C_title.add(catname);
                        C_image.add(Catimage);
                        C_Desc.add(cDesc);
                        C_Area.add(carea);
                        C_budget.add(Cbudget);
                        C_noofperson.add(C_noofperson1);
                        C_address.add(C_Add1);
                        C_SqFtArea.add(C_Sqftarea);



                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The adapter takes the nine lists in this exact order, so any added field must be
                // passed in the matching position.
                adapter = new MyClassifiedListAdapter(MyClassifiedClist.this, C_id, C_title, C_image, C_Desc,C_Area,C_budget,C_noofperson,C_address,C_SqFtArea);
              classifiedList.setAdapter(adapter);

            }
        };
    }

}
