/*
 * Shows the signed-in user's award registrations as a list loaded from a web service. onCreate
 * reads the user id from the local SQLite employee table, wires the bottom navigation bar, then
 * calls UpcomingEvent, which shows a blocking progress dialog and posts the id with Volley. The
 * success listener parses the "product" array into fourteen parallel string lists held in fields
 * and hands them to My_Registration_Adapter; the error listener only dismisses the dialog and
 * logs. The request queue is created inside UpcomingEvent and stopped in onDestroy.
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
import com.business.pazhipa.Adapter.My_Registration_Adapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class My_Registration extends AppCompatActivity {
    ProgressDialog pDialog;
    RequestQueue requestQueue;
    SQLiteAdapter dbhelper;
    /**
     * Employee id sent as fk_au_id; it is set in onCreate from the local database and stays null
     * when the table has no rows.
     */
    String Au_Id;
    ListView list;
    My_Registration_Adapter adapter;
    /**
     * Parallel lists: entry i of every list comes from the same JSON record, so all of them must
     * stay the same length for the adapter to line rows up.
     */
    ArrayList<String> Au_id_list = new ArrayList<>();
    ArrayList<String> Aru_id_list = new ArrayList<>();
    ArrayList<String> Aru_portfolio_list = new ArrayList<>();
    ArrayList<String> Aru_photo_list = new ArrayList<>();
    ArrayList<String> Aru_Achievement_list = new ArrayList<>();
    ArrayList<String> Reg_date_list = new ArrayList<>();
    ArrayList<String> C_id_list = new ArrayList<>();
    ArrayList<String> C_name_list = new ArrayList<>();
    ArrayList<String> Awd_id_list = new ArrayList<>();
    ArrayList<String> Awd_name_list = new ArrayList<>();
    ArrayList<String> Awd_birthdate_list = new ArrayList<>();
    ArrayList<String> Au_extraactivity_list = new ArrayList<>();
    ArrayList<String> Au_Idproof_list = new ArrayList<>();
    ArrayList<String> Au_Attachement_list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__registration);

        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // With several rows the loop keeps overwriting, so the last row wins; rows with ids 4 then
        // 9 leave Au_Id as 9.
        for (int i = 0; i < userdata.size(); i++) {
            Au_Id = userdata.get(i).getEMPID();
            System.out.println("####Au_Id===" + Au_Id);
        }
        dbhelper.close();
        LinearLayout faq = (LinearLayout) findViewById(R.id.Layfaq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), FAQAwards.class);
                startActivity(i);
            }
        });
        LinearLayout home = (LinearLayout) findViewById(R.id.Layhome);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                // finish removes this screen, so pressing back from the dashboard does not return
                // here; the other navigation buttons keep it on the back stack.
                finish();
            }
        });
        LinearLayout LayMyVote = (LinearLayout) findViewById(R.id.LayMyVote);
        LayMyVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MyVoteList.class);
                startActivity(i);
            }
        });

        LinearLayout LayYanaEvents = (LinearLayout) findViewById(R.id.LayYanaEvents);
        LayYanaEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), AwardEvents.class);
                startActivity(i);
            }
        });

        ImageView ImgList = (ImageView) findViewById(R.id.ImgList);
        // Swaps in the list icon and darkens its label in the shared navigation bar on this
        // screen.
        ImgList.setImageResource(R.drawable.listmy3);

        TextView iconname = (TextView) findViewById(R.id.iconname);
        iconname.setTextColor(Color.parseColor("#000000"));

        list = (ListView) findViewById(R.id.Awardlist);
        // Must run after list is assigned, because UpcomingEvent calls list.setAdapter right away.
        UpcomingEvent();
    }

    @Override
    protected void onDestroy() {
        // requestQueue is only assigned inside UpcomingEvent, so it can be null here; stop halts
        // the queue's dispatchers so no further queued work runs once the activity is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void UpcomingEvent() {
        pDialog = new ProgressDialog(My_Registration.this);
        pDialog.setMessage("Please wait...");
        // Not cancelable, so the screen stays blocked until one of the two listeners dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();
        // Only C_name_list is assigned to the field here; the other lists declared in this method
        // are locals, separate from the fields the success listener appends to.
        ArrayList<String> Au_id_list = new ArrayList<>();
        ArrayList<String> Aru_id_list = new ArrayList<>();
        ArrayList<String> Aru_portfolio_list = new ArrayList<>();
        ArrayList<String> Aru_photo_list = new ArrayList<>();
        ArrayList<String> Aru_Achievement_list = new ArrayList<>();
        ArrayList<String> Reg_date_list = new ArrayList<>();
        ArrayList<String> C_id_list = new ArrayList<>();
        C_name_list = new ArrayList<>();
        ArrayList<String> Awd_id_list = new ArrayList<>();
        ArrayList<String> Awd_name_list = new ArrayList<>();
        ArrayList<String> Awd_birthdate_list = new ArrayList<>();
        ArrayList<String> Au_extraactivity_list = new ArrayList<>();
        ArrayList<String> Au_Idproof_list = new ArrayList<>();
        ArrayList<String> Au_Attachement_list = new ArrayList<>();

        Au_id_list.clear();
        Aru_id_list.clear();
        Aru_portfolio_list.clear();
        Aru_photo_list.clear();
        Aru_Achievement_list.clear();
        Reg_date_list.clear();
        C_id_list.clear();
        C_name_list.clear();
        Awd_id_list.clear();
        Awd_name_list.clear();
        Awd_birthdate_list.clear();
        Au_extraactivity_list.clear();
        Au_Idproof_list.clear();
        Au_Attachement_list.clear();

        // Empties the list view while the request is in flight.
        list.setAdapter(null);
        Map<String, String> params = new HashMap<String, String>();
        // Posted as a form parameter; Au_Id may be null if the local table was empty.
        params.put("fk_au_id", Au_Id);

        // A new queue is built on each call and kept in the field so onDestroy can stop it.
        requestQueue = Volley.newRequestQueue(My_Registration.this);
        CustomRequest jsObjRequest = new CustomRequest(
                Request.Method.POST, "https://backend.example/web_services/my_award_requested.php?", params,
                createRequestSuccessListenerUpcomingEvent(), createRequestErrorListenerUpcomingEvent());
        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListenerUpcomingEvent() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure nothing is shown in the list, since its adapter was set to null
                // before the request.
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
                    // A response without a "product" array throws here and is handled by the catch
                    // below, leaving every list empty.
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##UpcomingEvent==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        // Every key must be present or getString throws; non-string JSON values
                        // such as numbers come back as their text.
                        String Au_id = jobj.getString("au_id");
                        String Aru_id = jobj.getString("aru_id");
                        String Aru_portfolio = jobj.getString("aru_portfolio");
                        String Aru_photo = jobj.getString("aru_photo");
                        String Aru_Achievement = jobj.getString("aru_achievements");
                        String Reg_date = jobj.getString("aru_register_date");
                        String C_id = jobj.getString("c_id");
                        String C_name = jobj.getString("c_name");
                        String fk_award_id = jobj.getString("fk_award_id");
                        String award_name = jobj.getString("award_name");
                        String aru_date_of_birth = jobj.getString("aru_date_of_birth");


                        String aru_extra_activity = jobj.getString("aru_extra_activity");
                        String aru_id_proof = jobj.getString("aru_id_proof");
                        String attachement = jobj.getString("aru_attachment");

                        // The adds run only after all fourteen reads succeed, so a bad record adds
                        // to no list and lengths stay equal; if record 3 of 5 lacks "aru_photo",
                        // records 1 and 2 are kept, each list holds 2 entries, and the loop stops.
                        Au_id_list.add(Au_id);
                        Aru_id_list.add(Aru_id);
                        Aru_portfolio_list.add(Aru_portfolio);
                        Aru_photo_list.add(Aru_photo);
                        Aru_Achievement_list.add(Aru_Achievement);
                        Reg_date_list.add(Reg_date);
                        C_id_list.add(C_id);
                        C_name_list.add(C_name);
                        Awd_id_list.add(fk_award_id);
                        Awd_name_list.add(award_name);
                        Awd_birthdate_list.add(aru_date_of_birth);
                        Au_extraactivity_list.add(aru_extra_activity);
                        Au_Idproof_list.add(aru_id_proof);
                        Au_Attachement_list.add(attachement);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                    // Execution falls through after the toast, so any records parsed before the
                    // failure are still shown.
                    Toast.makeText(My_Registration.this, "Unable to load all registrations", Toast.LENGTH_SHORT).show();
                }
                Log.i("##", "##" + response.toString());
                // Arguments are positional and in a different order from the field declarations,
                // so they must follow the adapter constructor's parameter order exactly.
                adapter = new My_Registration_Adapter(My_Registration.this, Awd_name_list, Reg_date_list, Au_id_list, Aru_id_list, Aru_portfolio_list, Aru_photo_list, Aru_Achievement_list, C_id_list, C_name_list,Awd_id_list,Awd_birthdate_list,Au_extraactivity_list,Au_Idproof_list,Au_Attachement_list);
                list.setAdapter(adapter);
            }
        };
    }
}
