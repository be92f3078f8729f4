/*
 * A screen where a signed-in employee sends a free-text feedback remark to a web service. On
 * opening, it also loads a list of entries from a second service into a ListView. onCreate wires
 * the navigation tiles, reads the designation and employee id from the local SQLite store, hooks
 * up the submit button and starts the list request. Both requests share one lazily created Volley
 * queue, which onDestroy stops. They also share one pDialog field: each request puts a fresh
 * progress dialog in it, and each listener dismisses whatever dialog the field holds when its
 * response or error arrives.
 */
package com.business.pazhipa;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.Property_Feedback_Adapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Property_Feedback extends AppCompatActivity {
    TextView TxtMyFeedback;
    EditText Edt_remark;
    Button Btn_submit;
    String remark;
    ListView listview;
    Property_Feedback_Adapter adapter;
    /**
     * Four parallel lists, one entry per row of the list response. The same index in each gives
     * one row's id, heading, description and image value, so the success listener must append to
     * all four together.
     */
    ArrayList<String> A_Id = new ArrayList<String>();
    ArrayList<String> A_Heading = new ArrayList<String>();
    ArrayList<String> A_Desc = new ArrayList<String>();
    ArrayList<String> A_Image = new ArrayList<String>();

    LinearLayout cust_header,empheader,Linear_Articles,Linear_Faq,Linear_Shortlisted,Linear_News,Linear_Special_Offer,Linear_Calculator,Linear_Complaints,Linear_Feedback;
    SQLiteAdapter dbhelper;
    /**
     * Both are filled in onCreate from the local employee table. fk_au_id is sent as au_id with
     * each feedback post, and both stay null if the table has no rows.
     */
    String Designation,fk_au_id;
    ProgressDialog pDialog;
    RequestQueue requestQueue;
    LinearLayout leads,request,new_lead,myrequest,mylead,new_cust,menu,menu1,myprofile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property__feedback);

        Linear_Shortlisted = (LinearLayout) findViewById(R.id.Linear_Shortlisted);
        Linear_News = (LinearLayout) findViewById(R.id.Linear_News);
        Linear_Articles = (LinearLayout) findViewById(R.id.Linear_Articles);
        Linear_Calculator = (LinearLayout) findViewById(R.id.Linear_Calculator);
        Linear_Faq = (LinearLayout) findViewById(R.id.Linear_Faq);
        Linear_Special_Offer = (LinearLayout) findViewById(R.id.Linear_Special_Offer);
        // Unlike the other tiles, this one does not call finish(), so the feedback screen stays on
        // the back stack beneath the offer screen.
        Linear_Special_Offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Property_Feedback.this,Property_Offer.class);
                startActivity(in);
            }
        });
        Linear_Faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Property_Feedback.this,Faq_Property.class);
                startActivity(in);
                finish();
            }
        });
        Linear_Shortlisted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Property_Feedback.this,Short_List.class);
                startActivity(in);
                finish();
            }
        });
        Linear_News.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Property_Feedback.this,News.class);
                startActivity(in);
                finish();
            }
        });
        Linear_Articles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Property_Feedback.this,Articles.class);
                startActivity(in);
                finish();
            }
        });
        Linear_Calculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Property_Feedback.this,Emi_Calculator.class);
                startActivity(in);
                finish();
            }
        });
        Linear_Feedback = (LinearLayout) findViewById(R.id.Linear_Feedback);
        // Reopens this same activity and finishes the current one, which gives a fresh screen with
        // an empty remark box and a reloaded list.
        Linear_Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Property_Feedback.this,Property_Feedback.class);
                startActivity(in);
                finish();
            }
        });
        Linear_Complaints = (LinearLayout) findViewById(R.id.Linear_Complaints);
        Linear_Complaints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Property_Feedback.this,Property_Complaints.class);
                startActivity(in);
                finish();
            }
        });

        // The store is opened for reading just for this lookup and closed right after the loop.
        dbhelper = new SQLiteAdapter(this);
        dbhelper.openToRead();
        dbhelper.Get_Total_EmployeeData();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // Each row overwrites both fields, so when several employee rows exist the last row's
        // values are kept; with zero rows both stay null.
        for (int i = 0; i < userdata.size(); i++) {
            Designation = userdata.get(i).getDESIGNATION();
            System.out.println("Status==" + Designation);
            fk_au_id = userdata.get(i).getEMPID();
            System.out.println("Status==" + fk_au_id);

        }
        dbhelper.close();
        Edt_remark = (EditText) findViewById(R.id.Edt_remark);
        Btn_submit = (Button) findViewById(R.id.Btn_submit);
        Btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remark = Edt_remark.getText().toString();
                // Only an exactly empty string is rejected; a remark made only of spaces passes
                // this check and is posted as typed.
                if(!remark.equals("")){
                    Register();
                }else {
                    alertMessage1("Please Insert Review");
                }
            }
        });
        String udata = "View My Feedback";
        SpannableString content = new SpannableString(udata);
        content.setSpan(new UnderlineSpan(), 0, udata.length(), 0);

        listview = (ListView) findViewById(R.id.listview);
        // Runs at every creation, so each time the screen opens the list is cleared and fetched
        // again.
        makeJsonGETCustomer3();
    }
    /**
     * Posts the current remark with fk_au_id and shows a non-cancelable progress dialog until one
     * of the two listeners below dismisses it. It reads the remark field, so it must run after the
     * submit button has assigned it.
     */
    private void Register() {

        pDialog = new ProgressDialog(Property_Feedback.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("au_id", fk_au_id);
        System.out.print("##AUid==" + fk_au_id);
        params.put("cf_feedback", remark);
        System.out.print("##AUid==" + remark);
        // The queue is created on first use and shared with the list request. onDestroy sets it
        // back to null, so a later call would build a new one.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://services.example/pazhipa/web_services/realestate_feedback.php?", params,
                createRequestSuccessListener_Register(), createRequestErrorListener_Register());
        requestQueue.add(jsObjRequest);

    }

    /**
     * On any network or server error, closes the progress dialog and shows the retry message. The
     * typed remark is left in the box so it can be sent again.
     */
    private Response.ErrorListener createRequestErrorListener_Register() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                alertMessage1("Please Try Again..!!!");


            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListener_Register() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##", "##" + response.toString());
                try {
                    // Success is recognised only when the Sucess field equals this exact sentence.
                    // Any other text gives the retry message, and a response without that key
                    // throws JSONException, which is handled the same way below.
                    if (response.getString("Sucess").equals("One Record sucessfully insereted.")) {
                        alertMessage1("Thank you for sharing your feedback...!!");
                        // The remark box is cleared only on a confirmed insert, so a failed
                        // attempt keeps the text for another try.
                        Edt_remark.setText("");
                    } else {
                        alertMessage1("Please Try Again..!!!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    alertMessage1("Please Try Again..!!!");
                }
            }
        };
    }
    /**
     * Shows msg in a title-less, non-cancelable popup with a transparent background. The back key
     * does not close it, and since the second button is hidden, the close button is the only way
     * to dismiss it.
     */
    void alertMessage1(String msg) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_window);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
        text.setText("" + msg);

        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        Button dialogButton1 = (Button) dialog.findViewById(R.id.cancel);
        dialogButton1.setVisibility(View.GONE);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared queue and clears the field, so any later request would create a new
        // queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }
    /**
     * Loads the list rows. It shows a progress dialog, swaps in empty lists and detaches the
     * adapter so old rows vanish while waiting, then posts with an empty parameter map.
     */
    private void makeJsonGETCustomer3() {

        pDialog = new ProgressDialog(Property_Feedback.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // Fresh lists are made here so the success listener appends into empty ones; without this,
        // a reload would add every row a second time.
        A_Id = new ArrayList<String>();
        A_Heading = new ArrayList<String>();
        A_Desc = new ArrayList<String>();
        A_Image = new ArrayList<String>();
        listview.setAdapter(null);
        Map<String, String> params = new HashMap<String, String>();
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://services.example/pazhipa/web_services/contact_us.php", params,
                createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error, only the dialog is closed and the error logged. The list stays empty
                // with no adapter, and the user sees no message.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##", "##" + error.toString());

            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                try {
                    // Rows are expected as an array under the product key, each object carrying
                    // all four keys read below.
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##VendorLeads==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String Id = jobj.getString("cntct_id");
                        String Name = jobj.getString("cntct_heading");
                        String location = jobj.getString("cntct_desc");
                        String suggest = jobj.getString("servicess_img");
                        // The adds come after all four reads, so a row with a missing key is never
                        // added partly. For example, if the third object lacks cntct_desc, the
                        // loop stops with a JSONException: rows one and two are kept, and row
                        // three onward is dropped.
                        A_Id.add(Id);
                        A_Heading.add(Name);
                        A_Image.add(suggest);
                        A_Desc.add(location);

                    }

                } catch (Exception e) {
                    // Any failure, including a missing product key, is only printed. The code
                    // below still runs and shows whatever rows were gathered, possibly none.
                    System.out.println("Error in http connection " + e.toString());
                }

                Log.i("##", "##" + response.toString());

                // Built after the try block so the list is set even when parsing stopped partway.
                // The lists are passed in id, heading, description, image order, and their shared
                // indexes keep each row's values together.
                adapter = new Property_Feedback_Adapter(Property_Feedback.this, A_Id, A_Heading, A_Desc, A_Image);
                listview.setAdapter(adapter);
            }
        };
    }
}
