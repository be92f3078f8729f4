/*
 * Lets the signed-in user send a feedback and see earlier ones with their replies. onCreate reads
 * the user id from the local SQLite employee data, wires Home and the submit button, and calls
 * MyFeedback to load the list. Submit posts au_id and the remark through FormPost. When the
 * backend reports the record stored, the field is cleared and MyFeedback reloads, so the new entry
 * appears. MyFeedback posts only au_id, fills four parallel lists from the product array and gives
 * them to MyFeedbackAdapter. One Volley queue is created on first use and stopped in onDestroy.
 */
package com.business.pazhipa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.MyFeedbackAdapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.ProjectConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The feedback screen that the bars' "faq" items open: the signed-in user sends a feedback through
 * customer_feedback.php (as Property_Feedback sends one through realestate_feedback.php) and sees
 * the feedbacks sent with the replies (the same call without a feedback) through MyFeedbackAdapter.
 * Home goes back to the hub.
 */
public class Feed_Back_Activity extends AppCompatActivity {
    EditText Edt_remark;
    Button Btn_submit;
    ListView listview;
    String remark, fk_au_id;
    SQLiteAdapter dbhelper;
    MyFeedbackAdapter adapter;
    RequestQueue requestQueue;
    /**
     * The four lists are index-aligned, one feedback per position. MyFeedback replaces them with
     * new lists before each load.
     */
    ArrayList<String> F_ID = new ArrayList<String>();
    ArrayList<String> F_Feedback = new ArrayList<String>();
    ArrayList<String> F_Reply = new ArrayList<String>();
    ArrayList<String> F_Date = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        findViewById(R.id.Layhome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplication(), NewDashboard.class));
                finish();
            }
        });

        dbhelper = new SQLiteAdapter(this);
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // With several stored employee rows, the last row's id is kept. With none, fk_au_id stays
        // null and is still put into both posts.
        for (int i = 0; i < userdata.size(); i++) {
            fk_au_id = userdata.get(i).getEMPID();
        }
        dbhelper.close();

        Edt_remark = (EditText) findViewById(R.id.Edt_remark);
        Btn_submit = (Button) findViewById(R.id.Btn_submit);
        listview = (ListView) findViewById(R.id.listview);
        Btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remark = Edt_remark.getText().toString();
                // An empty remark shows a message instead of posting; a remark of spaces alone is
                // not empty and is sent.
                if (!remark.equals("")) {
                    Register();
                } else {
                    FormPost.message(Feed_Back_Activity.this, "Please Enter Your Feedback");
                }
            }
        });
        MyFeedback();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stopping the queue halts its dispatcher threads once the screen is going away.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void Register() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("au_id", fk_au_id);
        params.put("cf_feedback", remark);
        new FormPost() {
            @Override
            void sent() {
                // sent runs only on the backend's stored answer. Otherwise FormPost shows its own
                // retry message and the text stays in the field.
                message(Feed_Back_Activity.this, "Thank you for sharing your feedback...!!");
                Edt_remark.setText("");
                MyFeedback();
            }
        }.send(this, ProjectConfig.Feedback, params);
    }

    private void MyFeedback() {
        // Fresh lists and a null adapter empty the view before the reload, so a reload after a
        // submit does not add rows to the old ones.
        F_ID = new ArrayList<String>();
        F_Feedback = new ArrayList<String>();
        F_Reply = new ArrayList<String>();
        F_Date = new ArrayList<String>();
        listview.setAdapter(null);
        Map<String, String> params = new HashMap<String, String>();
        params.put("au_id", fk_au_id);
        // The queue is made once and reused by every reload until onDestroy.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.Feedback, params,
                createRequestSuccessListener_MyFeedback(), createRequestErrorListener_MyFeedback());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListener_MyFeedback() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                // A failed load leaves the list empty, because MyFeedback already cleared it, and
                // tells the user with a popup.
                FormPost.message(Feed_Back_Activity.this, "Unable to load your feedbacks. Please try again.");
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListener_MyFeedback() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray data1 = response.getJSONArray("product");
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String Id = jobj.getString("cf_id");
                        String feedback = jobj.getString("cf_feedback");
                        String reply = jobj.getString("cf_reply");
                        String date = jobj.getString("cf_date");
                        F_ID.add(Id);
                        F_Feedback.add(feedback);
                        F_Reply.add(reply);
                        F_Date.add(date);
                    }
                } catch (Exception e) {
                    // A parse failure is only printed; the adapter is still set with the rows read
                    // before it, possibly none.
                    System.out.println("Error in http connection " + e.toString());
                }
                adapter = new MyFeedbackAdapter(Feed_Back_Activity.this, F_ID, F_Feedback, F_Reply, F_Date);
                listview.setAdapter(adapter);
            }
        };
    }
}
