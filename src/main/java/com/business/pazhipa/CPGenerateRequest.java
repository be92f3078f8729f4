/*
 * An Android screen where the logged-in user picks one of their customers and submits a remark for
 * a service, which the server records as a new lead. At creation it reads the service id and name
 * from the starting intent and takes the user id from the local employee table. It then posts that
 * id to fetch the customer list, whose response fills three parallel lists behind a selection
 * dialog. Choosing an entry stores the customer id, and submit posts customer, service, remark and
 * user, reporting the outcome in a custom popup. Both requests share one lazily created Volley
 * queue and the single progress dialog field.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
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

public class CPGenerateRequest extends AppCompatActivity {
    EditText Edt_select_cust, Edt_remark;
    Button Btn_submit;
    ProgressDialog pDialog;
    /**
     * Parallel lists: position i in each describes the same customer, and the index picked in the
     * dialog is used to read CustId, so entries must be added to all three together;
     * makeJsonGETCustomer3 replaces them with new empty lists.
     */
    ArrayList<String> CustId = new ArrayList<String>();
    ArrayList<String> Cust_Name = new ArrayList<String>();
    ArrayList<String> Cust_mobile = new ArrayList<String>();
    /**
     * CustId1 stays null until a customer is chosen in the dialog; fk_au_id holds the logged-in
     * user's id from the local database and is sent as the lead's creator.
     */
    String CustId1, name, remark, fk_au_id, service_id;
    SQLiteAdapter dbhelper;
    LinearLayout newcust, newlead, mylead,menu1;
    TextView Txt_servicename;
    /**
     * Created by whichever request runs first and reused by the other, so both requests go through
     * one queue that onDestroy stops.
     */
    private RequestQueue registerQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpgenerate_request);
        // Marks the new-lead entry of the bottom bar as the current screen and hides menu1.
        TextView Txt_newlead = (TextView) findViewById(R.id.Txt_newlead);
        Txt_newlead.setTextColor(Color.parseColor("#000000"));
        ImageView Img_newlead=(ImageView)findViewById(R.id.Img_newlead);
        Img_newlead.setImageResource(R.drawable.notes1);
        Edt_select_cust = (EditText) findViewById(R.id.Edt_select_cust);
        Edt_remark = (EditText) findViewById(R.id.Edt_remark);
        Btn_submit = (Button) findViewById(R.id.Btn_submit);
        Txt_servicename = (TextView) findViewById(R.id.Txt_servicename);
        menu1 = (LinearLayout) findViewById(R.id.menu1);
        menu1.setVisibility(View.GONE);
        newcust = (LinearLayout) findViewById(R.id.newcust);
        // Each bottom-bar entry opens its screen and finishes this one, so returning with back
        // does not land here.
        newcust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CPGenerateRequest.this.getApplicationContext(), CPNewCustomer.class);
                startActivity(i);
                finish();
            }
        });

        newlead = (LinearLayout) findViewById(R.id.newlead);
        newlead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CPGenerateRequest.this.getApplicationContext(), CPNewLead.class);
                startActivity(i);
                finish();
            }
        });

        mylead = (LinearLayout) findViewById(R.id.mylead);
        mylead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CPGenerateRequest.this.getApplicationContext(), ChannelPartnerDashboard.class);
                startActivity(i);
                finish();
            }
        });

        LinearLayout home = (LinearLayout) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                Intent i=new Intent(CPGenerateRequest.this.getApplication(),NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout faq = (LinearLayout) findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                Intent i=new Intent(CPGenerateRequest.this.getApplication(),Feed_Back_Activity.class);
                startActivity(i);
                finish();
            }
        });
        // Service id and name come from the caller's "id" and "name" extras; if either extra is
        // absent the field stays null.
        Intent i1=getIntent();
        service_id=i1.getStringExtra("id");
        name=i1.getStringExtra("name");
        Txt_servicename.setText(name);
        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // Every row overwrites fk_au_id, so the last row's EMPID wins; with an empty table
        // fk_au_id stays null and the customer request is sent with it null.
        for (int i = 0; i < userdata.size(); i++) {
            fk_au_id = userdata.get(i).getEMPID();
            System.out.println("Status=="+fk_au_id);
        }
        dbhelper.close();
        // Runs after the database read because the customer request is keyed by fk_au_id.
        makeJsonGETCustomer3();
        Edt_select_cust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field acts only as a tap target for the picker, so the soft keyboard is
                // hidden before the dialog opens.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Edt_select_cust.getWindowToken(), 0);

                // Cust_Name is read at each tap, so the dialog lists only the customers parsed so
                // far; before the customer response arrives it is empty.
                final ArrayAdapter<String> adapter =
                        new ArrayAdapter<String>(CPGenerateRequest.this, R.layout.dorpdowntext, Cust_Name);
                new AlertDialog.Builder(CPGenerateRequest.this)
                        .setTitle("Select Customer")
                        .setAdapter(adapter, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Edt_select_cust.setText(Cust_Name.get(which));
                                // The tapped row index is the same position in CustId, which is
                                // why the lists must stay aligned.
                                CustId1 = CustId.get(which);
                                System.out.print("@@CustId1" + CustId.get(which));
                                System.out.print("##Occupation==" + Cust_Name.get(which));
                                dialog.dismiss();
                            }
                        }).create()
                        .show();
            }
        });
        Btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remark=Edt_remark.getText().toString();
                // The remark is checked first: an empty remark always gives "Please Enter
                // Details", even with a customer chosen; a remark such as "call back" with no
                // customer chosen asks for a customer; only a remark plus a chosen customer sends
                // the request. The service id is not checked.
                if(!remark.equals("") && CustId1 == null) {
                    Toast.makeText(CPGenerateRequest.this,"Please Select Customer",Toast.LENGTH_LONG).show();
                } else if(!remark.equals("")) {
                    Register();
                }else{
                    Toast.makeText(CPGenerateRequest.this,"Please Enter Details",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void Register() {
        // A new non-cancelable progress dialog replaces the field, so the user waits until one of
        // the register listeners dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        // The chosen customer goes under fk_au_id, while the logged-in user goes under
        // fk_lead_generate_by_au.
        params.put("fk_au_id", CustId1);
        System.out.print("##AUid==" + CustId1);

        params.put("fk_servicess_id", service_id);
        System.out.print("##AUid==" + service_id);

        params.put("nl_remark", remark);
        params.put("fk_lead_generate_by_au", fk_au_id);

        if (registerQueue == null)
            registerQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://api.example/pazhipa/web_services/new_lead.php?", params,
                createRequestSuccessListener_Register(), createRequestErrorListener_Register());
        registerQueue.add(jsObjRequest);


    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so requests still queued are not processed
        // once the screen is gone.
        if (registerQueue != null)
            registerQueue.stop();
        super.onDestroy();
    }

    private Response.ErrorListener createRequestErrorListener_Register()
    {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
                // Checked because the progress dialog may already have been dismissed.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                alertMessage("Please Try Again..!!!");

            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListener_Register() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + response.toString());



                try {
                    // Success only when "Sucess" equals this exact text; any other value shows the
                    // retry message, and a missing key throws JSONException, which shows the same
                    // message.
                    if (response.getString("Sucess").equals("One Record sucessfully insereted.")) {

                        alertMessage("Request Generated");
                        // Only the remark is cleared; the chosen customer and CustId1 are kept, so
                        // another request for the same customer needs just a new remark.
                        Edt_remark.setText("");

                    } else {
                        alertMessage("Please Try Again..!!!");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    alertMessage("Please Try Again..!!!");
                }



            }
        };
    }

    /**
     * Shows msg in a custom popup that the back key cannot dismiss; the cancel button is hidden,
     * so the visible close button, which only dismisses, is the way out and the screen stays open.
     */
    void alertMessage(String msg) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.popup_window);
        // Clears the window's default background so only the popup layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
        // Concatenating with "" makes a null msg display as the text "null".
        text.setText("" + msg);

        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        Button dialogButton1 = (Button) dialog.findViewById(R.id.cancel);
        dialogButton1.setVisibility(View.GONE);
        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();

            }
        });

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.show();
    }


    private void makeJsonGETCustomer3() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // Fresh lists so a repeated call does not append to entries from an earlier response.
        CustId = new ArrayList<String>();
        Cust_Name = new ArrayList<String>();
        Cust_mobile = new ArrayList<String>();

        Map<String, String> params = new HashMap<String, String>();
        params.put("fk_au_id", fk_au_id);

        if (registerQueue == null)
            registerQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "http://api.example/pazhipa/web_services/all_customer_list.php", params,
                createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        registerQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the error is only logged; the customer lists stay empty, so the
                // picker opens with no entries and no message tells the user why.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());

            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();

                try {
                    // Expects an "account_user" array whose elements each carry au_id, au_name and
                    // au_mobile_no; a missing key throws before that element is added, so the
                    // lists keep the earlier entries and stay aligned.
                    JSONArray data1 = response.getJSONArray("account_user");
                    System.out.print("##Product==" + data1);

                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String id = jobj.getString("au_id");
                        String name = jobj.getString("au_name");
                        String mobile = jobj.getString("au_mobile_no");
                        CustId.add(id);
                        // Shown in the picker as "name (mobile )"
                        name+=" (";
                        name+=mobile+" )";
                        Cust_Name.add(name);
                        Cust_mobile.add(mobile);
                    }

                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
            }
        };
    }



}
