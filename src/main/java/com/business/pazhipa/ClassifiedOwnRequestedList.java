/*
 * Shows the signed-in user's own classified requests. onCreate reads the user's ID from the local
 * SQLite employee table and wires the bottom menu, then List() posts that ID through a lazily
 * created Volley queue. The success listener copies each element of the response's
 * "product_category" array into nine parallel string lists, index for index, and hands them to an
 * OwnClassifiedListAdapter for the ListView. The progress dialog that List() opens is closed by
 * whichever listener runs, and onDestroy stops the queue.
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

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassifiedOwnRequestedList extends AppCompatActivity {

    /**
     * The nine lists are parallel: the same index in each describes one record, so they are
     * appended together and keep equal lengths.
     */
    ArrayList<String> C_id = new ArrayList<>();
    ArrayList<String> C_title = new ArrayList<>();
    ArrayList<String> C_image = new ArrayList<>();
    ArrayList<String> C_Desc= new ArrayList<String>();
    ArrayList<String> C_Area = new ArrayList<String>();
    ArrayList<String> C_budget= new ArrayList<String>();
    ArrayList<String> C_noofperson = new ArrayList<String>();
    ArrayList<String> C_address = new ArrayList<>();
    ArrayList<String> C_SqFtArea = new ArrayList<>();
    
    
    //******DataBase****//
    SQLiteAdapter dbhelper;
    /**
     * Holds the EMPID of the last employee row read in onCreate and is sent as "au_id"; stays null
     * when the table has no rows.
     */
    String userID;

    ProgressDialog pDialog;
    ListView classifiedList;
    OwnClassifiedListAdapter adapter;
    /**
     * Created on the first List() call, reused on later calls, and stopped in onDestroy.
     */
    RequestQueue requestQueue;

    @Override
    protected void onDestroy() {
        // The queue only exists once List() has run, so it may still be null here.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classified_own_requested_list);

        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();

        dbhelper.Get_Total_EmployeeData();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        dbhelper.close();

        // Each pass overwrites userID, so with rows A, B and C the ID from C is the one used.
        for (int index = 0; index < userdata.size(); index++) {

            userID = userdata.get(index).getEMPID();
            System.out.println("id==" + userID);
        }
        /*
        * Menubar
        */
        LinearLayout LayRequestd=(LinearLayout)findViewById(R.id.LayRequestd);
        // Tapping the current tab starts a new copy of this activity and finishes this one, which
        // runs onCreate again and reloads the list.
        LayRequestd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(), ClassifiedOwnRequestedList.class);
                startActivity(i);
                finish();
            }
        });

        // Each menu entry starts its target and finishes this activity, so Back does not return to
        // it.
        LinearLayout faq=(LinearLayout)findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),FAQClassified.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout LayMyClassified=(LinearLayout)findViewById(R.id.LayMyClassified);
        LayMyClassified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(), MyClassifiedClist.class);
                startActivity(i);
                finish();
            }
        });


        LinearLayout home=(LinearLayout)findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout classify=(LinearLayout)findViewById(R.id.classify);
        classify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplication(),Classified.class);
                startActivity(i);
                finish();
            }
        });


        // Marks this screen's tab as selected with its own icon and black label text.
        ImageView ImgReq=(ImageView)findViewById(R.id.ImgReq);
        ImgReq.setImageResource(R.drawable.listmy3);
        TextView TxtReq=(TextView)findViewById(R.id.TxtReq);
        TxtReq.setTextColor(Color.parseColor("#000000"));



        classifiedList=(ListView)findViewById(R.id.classifiedList);
        // classifiedList must be assigned before List(), because the success listener sets the
        // adapter on it.
        List();

    }

    private void List() {
        // Not cancelable, so only one of the two listeners can close it.
        pDialog=new ProgressDialog(ClassifiedOwnRequestedList.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // Fresh lists on each call keep a reload from appending to earlier rows; the adapter
        // receives these new instances.
        C_id=new ArrayList<String>();
        C_title = new ArrayList<String>();
        C_image = new ArrayList<String>();
        C_Desc= new ArrayList<String>();
        C_Area = new ArrayList<String>();
        C_budget= new ArrayList<String>();
        C_noofperson = new ArrayList<String>();
        C_address = new ArrayList<>();
        C_SqFtArea = new ArrayList<>();


        // The only field posted is "au_id", carrying the stored user ID.
        Map<String, String> params = new HashMap<String,String>();

        // Create request queue and create new request to get json object
        params.put("au_id",userID);

        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        // POSTs params; the success listener receives the reply as a JSONObject, and any request
        // failure goes to the error listener.
        CustomRequest jsObjRequest = new CustomRequest(com.android.volley.Request.Method.POST, "https://api.example/pazhipa/web_services/my_request_to_classified_v3.php?", params,createRequestSuccessListener_List(), createRequestErrorListener_List());
        requestQueue.add(jsObjRequest);
    }


    //OnError Listener
    private Response.ErrorListener createRequestErrorListener_List() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.i("##", "##" + error.toString());
                // Dismisses only when shown, so both listeners can close the dialog without
                // checking which one ran.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListener_List() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##", "##" + response.toString());
                try {
                    // getJSONArray throws when the key is missing or not an array, jumping to the
                    // catch with all lists still empty.
                    JSONArray data1=response.getJSONArray("product_category");

                    System.out.print("##CAtegory=="+data1);

                    // getString throws on a missing key, so rows before the failing one are kept
                    // and the rest are skipped.
                    for(int i=0;i<data1.length();i++)
                    {
                        JSONObject jobj=data1.getJSONObject(i);
                        String catid = jobj.getString("cur_id");
                        String catname = jobj.getString("cl_title");
                        String Catimage = jobj.getString("cl_image");
                        String cDesc = jobj.getString("cl_desc");
                        String carea= jobj.getString("cl_area_name");
                        String Cbudget= jobj.getString("cl_budget");
                        // The "au_name" value is stored in C_noofperson.
                        String C_noofperson1= jobj.getString("au_name");
                        String C_Add1=jobj.getString("cl_postal_add");
                        String SqFtarea=jobj.getString("cl_sq_feet");


                        C_id.add(catid);
                        C_title.add(catname);
                        C_image.add(Catimage);
                        C_Desc.add(cDesc);
                        C_Area.add(carea);
                        C_budget.add(Cbudget);
                        C_noofperson.add(C_noofperson1);
                        C_address.add(C_Add1);
                        C_SqFtArea.add(SqFtarea);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a JSONException, so the list shows whatever rows were parsed,
                // possibly none.
                adapter=new OwnClassifiedListAdapter(ClassifiedOwnRequestedList.this,C_id,C_title,C_image,C_Desc,C_Area,C_budget,C_noofperson,C_address,C_SqFtArea);
                classifiedList.setAdapter(adapter);
            }
        };
    }
}
