/*
 * Shows the stored employee's vote history as a scrolling list. onCreate wires the bottom
 * navigation tiles and highlights the vote tab. It reads the employee id from the local SQLite
 * store, then calls UpcomingEvent, which posts that id with Volley and opens a progress dialog.
 * The success listener fills six parallel string lists, one entry per returned record at the same
 * index, and passes them to MyVoteAdapter. Both listeners dismiss the dialog, and onDestroy stops
 * the request queue kept in a field.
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
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.MyVoteAdapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyVoteList extends AppCompatActivity {
    ListView MyVoteList;
    MyVoteAdapter adapter;
    /**
     * The six lists below are parallel: index i in each belongs to the same vote record, and
     * MyVoteAdapter receives all six together, so entries must always be appended to every list at
     * once.
     */
    ArrayList<String> A_Id=new ArrayList<String>();
    ArrayList<String> A_Name=new ArrayList<String>();
    ArrayList<String> A_Image=new ArrayList<String>();
    ArrayList<String> A_Date=new ArrayList<String>();
    ArrayList<String> AW_Name=new ArrayList<String>();
    ArrayList<String> A_SubCat=new ArrayList<String>();
    /**
     * Sent to the server as "myId"; it holds the id of the last employee row read in onCreate, or
     * stays null when the local table has no rows.
     */
    String userID;
    ProgressDialog pDialog;
    RequestQueue requestQueue;
    SQLiteAdapter dbhelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vote_list);

        // The FAQ and events tiles open on top of this screen, while the home and awards tiles
        // also call finish, so Back does not return here from them.
        LinearLayout faq= (LinearLayout) findViewById(R.id.Layfaq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(MyVoteList.this.getApplicationContext(),FAQAwards.class);
                startActivity(i);
            }
        });
        LinearLayout home= (LinearLayout) findViewById(R.id.Layhome);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(MyVoteList.this.getApplication(),NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout Lay_awards=(LinearLayout) findViewById(R.id.Lay_awards);
        Lay_awards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(MyVoteList.this.getApplication(),Awards.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout LayYanaEvents=(LinearLayout) findViewById(R.id.LayYanaEvents);
        LayYanaEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(MyVoteList.this.getApplicationContext(),AwardEvents.class);
                startActivity(i);
            }
        });
        // Marks the vote tab as the current one by swapping its icon and darkening its label.
        ImageView Imgvote=(ImageView) findViewById(R.id.Imgvote);
        Imgvote.setImageResource(R.drawable.voting1);
        TextView iconname=(TextView) findViewById(R.id.TxtVote);
        iconname.setTextColor(Color.parseColor("#000000"));
        dbhelper= new SQLiteAdapter(getApplicationContext());
        // The id has to be read before UpcomingEvent runs, because it goes into the request
        // parameters; the store is opened for reading and closed again once the rows are copied
        // out.
        dbhelper.openToRead();
        dbhelper.Get_Total_EmployeeData();
        ArrayList<EmployeeData> userdata=dbhelper.retrieveAllEmployeeData();
        // With several stored rows each pass overwrites userID, so the last row's id is the one
        // used.
        for (int i=0;i<userdata.size();i++){
            userID=userdata.get(i).getEMPID();
            System.out.println("id=="+userID);
        }
        dbhelper.close();
        MyVoteList= (ListView) findViewById(R.id.MyVoteList);
        // Called only after the ListView is looked up, because UpcomingEvent clears its adapter
        // first.
        UpcomingEvent();
    }

    @Override
    protected void onDestroy() {
        // Guarded because the queue field is set only once UpcomingEvent has run.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Shows a non-cancelable dialog, replaces all six lists and unbinds the ListView so a repeated
     * call starts empty instead of appending to old rows, then queues the POST; results arrive
     * later in one of the two listeners.
     */
    private void UpcomingEvent() {
        pDialog = new ProgressDialog(MyVoteList.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        A_Id=new ArrayList<String>();
        A_Name=new ArrayList<String>();
        A_Image=new ArrayList<String>();
        A_Date=new ArrayList<String>();
        AW_Name=new ArrayList<String>();
        A_SubCat=new ArrayList<String>();
        MyVoteList.setAdapter(null);
        Map<String, String> params = new HashMap<String, String>();
        params.put("myId", userID);
        System.out.print("##ID=="+userID);
        // A new queue is built on each call and stored in the field, so onDestroy stops the most
        // recent one.
        requestQueue = Volley.newRequestQueue(MyVoteList.this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://api.example/pazhipa/web_services/my_voting_list_w3.php?", params, createRequestSuccessListenerUpcomingEvent(), createRequestErrorListenerUpcomingEvent());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerUpcomingEvent() {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path only hides the dialog and logs; no adapter is bound, so the list
                // stays empty.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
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
                    // Expects an array under "product_category"; getString throws if any element
                    // lacks one of the six keys, which lands in the catch below.
                    JSONArray data1 = response.getJSONArray("product_category");
                    System.out.print("##UpcomingEvent=="+data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String Id=jobj.getString("uv_id");
                        String Name=jobj.getString("au_name");
                        String Image=jobj.getString("nomini_photo");
                        String date=jobj.getString("award_year");
                        String subcat=jobj.getString("sub_name");
                        String AW_Name1=jobj.getString("award_name");
                        // All six appends sit after every getString, so a record with a missing
                        // key adds nothing and the lists stay aligned.
                        A_Id.add(Id);
                        A_Name.add(Name);
                        A_Image.add(Image);
                        A_Date.add(date);
                        AW_Name.add(AW_Name1);
                        A_SubCat.add(subcat);
                    }

                } catch (Exception e) {

                    // Records appended before the failing element remain in the lists, and the
                    // adapter below is still built from them, so the user sees a partial list
                    // along with the toast.
                    System.out.println("Error in http connection " + e.toString());
                    Toast.makeText(MyVoteList.this, "Unable to load your votes", Toast.LENGTH_SHORT).show();

                }
                Log.i("##", "##" + response.toString());
                // Runs on both the success and the parse-failure path, so the ListView is always
                // rebound after a response.
                adapter= new MyVoteAdapter(MyVoteList.this, A_Id, A_Name, A_Image, A_Date,AW_Name,A_SubCat);

                // Binds the Adapter to the ListView
                MyVoteList.setAdapter(adapter);
            }

        };
    }
}
