/*
 * A screen that sends a service request for a customer. onCreate reads the service from the intent
 * extras and the signed-in user from the local database. A Customer requests for himself, so the
 * customer field is hidden and their own id is used. Any other user loads the customer list,
 * chooses from it in a dialog, and the chosen id goes into CustId1. Submit needs a remark and a
 * customer, and Register posts both ids along with the service.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.ProjectConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Requests one service (AllCategoryAwards puts "id" and "name") through new_lead.php, as
 * CPGenerateRequest does for channel partners. A customer requests it for himself, and it shows in
 * My Bookings; an employee picks the customer from all_customer_list.php.
 */
public class GenerateRequest extends AppCompatActivity {
    EditText Edt_select_cust, Edt_remark;
    Button Btn_submit;
    TextView Txt_servicename;
    ArrayList<String> CustId = new ArrayList<String>();
    ArrayList<String> Cust_Name = new ArrayList<String>();
    /**
     * CustId1 is the customer the request is for; fk_au_id is whoever is signed in and generating
     * it.
     */
    String CustId1, name, remark, fk_au_id, service_id, Designation;
    SQLiteAdapter dbhelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_request);
        Edt_select_cust = (EditText) findViewById(R.id.Edt_select_cust);
        Edt_remark = (EditText) findViewById(R.id.Edt_remark);
        Btn_submit = (Button) findViewById(R.id.Btn_submit);
        Txt_servicename = (TextView) findViewById(R.id.Txt_servicename);

        Intent i1 = getIntent();
        service_id = i1.getStringExtra("id");
        name = i1.getStringExtra("name");
        Txt_servicename.setText(name);

        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // The last stored row gives both the id and the designation; with no rows both stay null.
        for (int i = 0; i < userdata.size(); i++) {
            fk_au_id = userdata.get(i).getEMPID();
            Designation = userdata.get(i).getDESIGNATION();
        }
        dbhelper.close();

        // The constant is on the left, so a null designation falls through to the employee branch
        // instead of throwing.
        if ("Customer".equals(Designation)) {
            CustId1 = fk_au_id;
            Edt_select_cust.setVisibility(View.GONE);
        } else {
            // The customer list arrives later, so a picker opened before then is empty.
            makeJsonGETCustomer3();
        }
        Edt_select_cust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field acts as a button, so the soft keyboard is hidden before the dialog
                // opens.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Edt_select_cust.getWindowToken(), 0);

                final ArrayAdapter<String> adapter =
                        new ArrayAdapter<String>(GenerateRequest.this, R.layout.dorpdowntext, Cust_Name);
                new AlertDialog.Builder(GenerateRequest.this)
                        .setTitle("Select Customer")
                        .setAdapter(adapter, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Edt_select_cust.setText(Cust_Name.get(which));
                                // The index also matches CustId, since each response row appends
                                // to both lists together.
                                CustId1 = CustId.get(which);
                                dialog.dismiss();
                            }
                        }).create()
                        .show();
            }
        });
        Btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remark = Edt_remark.getText().toString();
                // An employee who never picks a customer leaves CustId1 null and is stopped here.
                if (!remark.equals("") && CustId1 != null) {
                    Register();
                } else {
                    Toast.makeText(GenerateRequest.this, "Please Enter Details", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void Register() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fk_au_id", CustId1);
        params.put("fk_servicess_id", service_id);
        params.put("nl_remark", remark);
        // The customer id and the generator id are sent separately; for a customer they are equal.
        params.put("fk_lead_generate_by_au", fk_au_id);
        new FormPost() {
            @Override
            void sent() {
                message(GenerateRequest.this, "Request Generated");
                // Only the remark is cleared; the chosen customer stays, so another request can be
                // sent for them.
                Edt_remark.setText("");
            }
        }.send(this, ProjectConfig.GenerateRequest, params);
    }

    private void makeJsonGETCustomer3() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fk_au_id", fk_au_id);
        new ListRequest("account_user") {
            @Override
            void row(JSONObject jobj) throws JSONException {
                CustId.add(jobj.getString("au_id"));
                // Shown in the picker as "name (mobile )"
                Cust_Name.add(jobj.getString("au_name") + " (" + jobj.getString("au_mobile_no") + " )");
            }

            // Nothing to do here: the rows already filled the lists, and the picker builds its
            // adapter on each click.
            @Override
            void show() {
            }
        }.send(this, ProjectConfig.CustomerList, params);
    }
}
