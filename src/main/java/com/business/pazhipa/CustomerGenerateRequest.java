/*
 * Shows the employee's generated leads: onCreate wires the navigation buttons and header
 * visibility, reads the stored employee record from SQLite, attaches a date picker to the filter
 * field and then calls makeJsonGETCustomer3. That method resets seven parallel lists and posts a
 * request with no parameters. The success listener fills the lists from the "product" array and
 * binds them to a GenerateLeadAdapter, while the error listener only closes the progress dialog
 * and logs. The progress dialog, the lists and the request queue are shared fields, and onDestroy
 * stops the queue.
 */
package com.business.pazhipa;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.GenerateLeadAdapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CustomerGenerateRequest extends AppCompatActivity {

    /**
     * Created and shown by makeJsonGETCustomer3; both response listeners dismiss it, and they
     * exist only after that method has created it.
     */
    private ProgressDialog pDialog;
    LinearLayout leads,new_cust,new_lead,mylead;
    LinearLayout menu1,cust_header,empheader;
    ListView listview;
    EditText datefilter;
    GenerateLeadAdapter adapter;
    /**
     * Seven parallel lists: position i in each holds one field of the same lead, and the adapter
     * reads them side by side, so they must stay equal in length.
     */
    ArrayList<String> nl_id =new ArrayList<>();
    ArrayList<String> servicess_name =new ArrayList<>();
    ArrayList<String> nl_date_time =new ArrayList<>();
    ArrayList<String> nl_remark =new ArrayList<>();
    ArrayList<String> cust_name =new ArrayList<>();
    ArrayList<String> nl_status =new ArrayList<>();
    ArrayList<String> servicess_img =new ArrayList<>();

    /**
     * Last date chosen in the picker, written only by onDateSet.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Today's date, read again on every tap of the filter field so the picker opens on the current
     * day.
     */
    private int mYear, mMonth, mDay;

    SQLiteAdapter dbhelper;
    RequestQueue requestQueue;

    /**
     * Employee id taken from local storage in onCreate.
     */
    String emp_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_generate_request);
        LinearLayout home = (LinearLayout)findViewById(R.id.home1);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each navigation click finishes this activity after starting the next one, so
                // pressing back does not return here.
                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                finish();

            }
        });
        LinearLayout faq = (LinearLayout) findViewById(R.id.faq1);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplication(), Feed_Back_Activity.class);
                startActivity(i);
                finish();

            }
        });
        listview = (ListView) findViewById(R.id.listview);
        // Hides the customer header and the customer menu and shows the employee header, since
        // this screen serves an employee.
        cust_header = (LinearLayout) findViewById(R.id.cust_header);
        cust_header.setVisibility(View.GONE);
        empheader = (LinearLayout) findViewById(R.id.empheader);
        empheader.setVisibility(View.VISIBLE);
        menu1 = (LinearLayout) findViewById(R.id.menu1);
        menu1.setVisibility(View.GONE);
        new_cust = (LinearLayout) findViewById(R.id.new_cust);
        leads = (LinearLayout) findViewById(R.id.leads);
        new_lead = (LinearLayout) findViewById(R.id.new_lead);
        mylead = (LinearLayout) findViewById(R.id.mylead);
        new_lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CustomerGenerateRequest.this, NewLead.class);
                startActivity(i);
                finish();
            }
        });
        mylead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CustomerGenerateRequest.this, EmpMyLead.class);
                startActivity(i);
                finish();
            }
        });
        new_cust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CustomerGenerateRequest.this, EmployeeDashboard.class);
                startActivity(i);
                finish();
            }
        });
        TextView Txt_leads=(TextView)findViewById(R.id.Txt_leads);
        ImageView Img_leads =(ImageView)findViewById(R.id.Img_leads);
        // Marks the leads entry in the tab bar with black text and a different icon.
        Txt_leads.setTextColor(Color.parseColor("#000000"));
        Img_leads.setImageResource(R.drawable.list222);

        dbhelper = new SQLiteAdapter(getApplicationContext());
        // The database is open for reading only long enough to copy every employee row into a
        // list, and it is closed before the loop runs.
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        dbhelper.close();
        // Each pass overwrites emp_id, so after the loop it holds the EMPID of the last row; with
        // no rows it stays null.
        for(int i=0; i<userdata.size();i++){
            emp_id = userdata.get(i).getEMPID();
            System.out.println("Status=="+emp_id);
        }
        datefilter = (EditText)findViewById(R.id.datefilter);
        datefilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR); // current year
                mMonth = c.get(Calendar.MONTH); // current month
                mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog dpd = new DatePickerDialog(CustomerGenerateRequest.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int Year,
                                                  int monthOfYear, int dayOfMonth) {

                                // set day of month , month and year value in the edit text
                                year = Year;
                                month = monthOfYear;
                                day = dayOfMonth;
                                // DatePicker months are zero-based, hence month + 1; only the day
                                // is padded, so month index 2 with day 5 gives "<year>-3-05", and
                                // day 12 gives "<year>-3-12".
                                if(day>9){
                                    datefilter.setText(year + "-" + (month + 1) + "-" + (day));
                                }
                                else{
                                    datefilter.setText(year + "-" + (month + 1) + "-" + ("0"+day));
                                }

                            }
                        }, mYear, mMonth, mDay);
                dpd.show();
            }
        });
        // Loads the leads once, when the screen is built.
        makeJsonGETCustomer3();
    }

    private void makeJsonGETCustomer3() {
        // Not cancelable, so the dialog stays up until one of the two listeners dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // New lists rather than cleared ones, so an adapter built earlier keeps its own data;
        // setting a null adapter empties the list view while the request runs.
        nl_id =new ArrayList<>();
        servicess_name =new ArrayList<>();
        nl_date_time =new ArrayList<>();
        nl_remark =new ArrayList<>();
        cust_name =new ArrayList<>();
        nl_status =new ArrayList<>();
        servicess_img =new ArrayList<>();
        listview.setAdapter(null);
        // Empty map, so the POST carries no form fields.
        Map<String, String> params = new HashMap<String, String>();
        // The request queue is created once and stopped when the screen is destroyed.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,"http://webservices.example/pazhipa/web_services/generated_lead.php", params, createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog is closed and the error logged; the list view stays empty
                // because its adapter was set to null before the request.
                if(pDialog.isShowing())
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
                    // getJSONArray throws if "product" is missing or not an array, which skips the
                    // loop; the catch only prints, and the code below still binds the adapter, so
                    // the screen shows an empty list.
                    org.json.JSONArray data1 = response.getJSONArray("product");

                    System.out.print("##Product=="+data1);

                    for (int i = 0; i < data1.length(); i++) {
                        org.json.JSONObject jobj = data1.getJSONObject(i);

                        // All seven fields are read before any list is touched, so a missing key
                        // throws before any add and the lists stay the same length; rows parsed
                        // from earlier items remain and are shown.
                        String BookingId1 = jobj.getString("nl_id");
                        String Bookingservicename1 = jobj.getString("servicess_name");
                        String nl_status1 = jobj.getString("nl_status");
                        String nl_remark1 = jobj.getString("nl_remark");
                        String nl_date_time1 = jobj.getString("nl_date_time");
                        String cust_name1 = jobj.getString("cust_name");
                        String servicess_img1 = jobj.getString("servicess_img");

                        nl_id.add(BookingId1);
                        cust_name.add(cust_name1);
                        servicess_name.add(Bookingservicename1);
                        nl_status.add(nl_status1);
                        nl_remark.add(nl_remark1);
                        nl_date_time.add(nl_date_time1);
                        servicess_img.add(servicess_img1);
            }
            } catch (Exception e) {
                System.out.println("Error in http connection " + e.toString());
            }
                Log.i("##", "##" + response.toString());

                // Runs whether parsing succeeded or not, binding whatever the lists hold at that
                // point.
                adapter = new GenerateLeadAdapter(CustomerGenerateRequest.this, nl_id,servicess_name,nl_date_time,nl_remark,cust_name,nl_status,servicess_img);
                listview.setAdapter(adapter);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // requestQueue is still null if no request was made; stop() halts the queue's dispatchers
        // so no queued request is sent after the activity is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }


}
