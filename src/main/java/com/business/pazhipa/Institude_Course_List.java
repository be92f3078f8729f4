/*
 * Activity that lists the courses of one category, whose id arrives as the "catid" Intent extra.
 * onCreate wires the header and footer navigation, reads stored employee rows from SQLite to pick
 * which header block to hide and which handlers to attach, then calls makeJsonGETCustomer3. That
 * method shows a blocking progress dialog, resets six parallel lists and POSTs cat_id through a
 * Volley queue. The success listener fills the lists from the "product" array and binds them
 * through Institude_Course_List_Adapter, while the error listener only dismisses the dialog and
 * logs. onDestroy stops the queue created by the request.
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
import com.business.pazhipa.Adapter.Institude_Course_List_Adapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Institude_Course_List extends AppCompatActivity {
    LinearLayout menu,request,myprofile,myrequest,cust_header,new_cust,leads,new_lead,mylead,empheader;
    String Designation,catid;

    ListView list;
    /**
     * Six parallel lists where index i in every list describes the same course; the adapter
     * receives all six, so they must stay the same length.
     */
    ArrayList<String> Course_Id_List=new ArrayList<>();
    ArrayList<String> Course_Name_List=new ArrayList<>();
    ArrayList<String> Course_Image_List=new ArrayList<>();
    ArrayList<String> Course_Description_List=new ArrayList<>();
    ArrayList<String> Course_Fees_List=new ArrayList<>();
    ArrayList<String> Course_Duration_List=new ArrayList<>();

    Institude_Course_List_Adapter adapter;
    SQLiteAdapter dbhelper;
    ProgressDialog pDialog;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institude__course__list);
        // If the extra is absent catid is null, and it is still sent unchanged as the cat_id
        // parameter.
        catid=getIntent().getStringExtra("catid");
        System.out.print("##CATID=="+catid);

        cust_header=(LinearLayout)findViewById(R.id.cust_header);
        cust_header.setVisibility(View.VISIBLE);
        empheader=(LinearLayout)findViewById(R.id.empheader);
        empheader.setVisibility(View.GONE);
        LinearLayout home=(LinearLayout)findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home, FAQ and offers each start their screen and finish this one, so Back does
                // not return to this course list.
                Intent i = new Intent(getApplication(), NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout faq=(LinearLayout)findViewById(R.id.faq);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplication(), FAQEducation.class);
                startActivity(i);
                finish();
            }
        });
        LinearLayout offers=(LinearLayout)findViewById(R.id.offers);
        offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplication(), SpecialoffersEducation.class);
                startActivity(i);
                finish();
            }
        });
        TextView txt_req=(TextView)findViewById(R.id.txt_req);
        txt_req.setTextColor(Color.parseColor("#000000"));
        txt_req.setText("Courses");
        ImageView Img_req=(ImageView)findViewById(R.id.Img_req);
        Img_req.setImageResource(R.drawable.notes1);
        TextView Tx_mybooking=(TextView)findViewById(R.id.Tx_mybooking);
        Tx_mybooking.setText("My Courses");

      // This handler keeps the activity alive; for customers it is replaced below by one that also
      // finishes it.
      myrequest=(LinearLayout)findViewById(R.id.myrequest);
        myrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Institude_Course_List.this, MyRequestedCourses.class);
                startActivity(i);
            }
        });

        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();

        // The database is opened for reading just before this call and closed right after the
        // loop, so the connection is held only while the rows are read.
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();

        for (int i = 0; i < userdata.size(); i++) {
            Designation = userdata.get(i).getDESIGNATION();
            System.out.println("Status==" + Designation);
        }
        dbhelper.close();
        // Designation holds the last row's value from the loop above. With no stored employee rows
        // it stays null, and the non-customer header is shown.
        if("Customer".equals(Designation))
        {
            // Customers see the customer header: the menu view is hidden, and request and
            // myprofile get handlers that do nothing.
            menu=(LinearLayout)findViewById(R.id.menu);
            menu.setVisibility(View.GONE);

            request=(LinearLayout)findViewById(R.id.request);
            request.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                }
            });
            myprofile=(LinearLayout)findViewById(R.id.myprofile);
            myprofile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Replaces the listener set earlier on the same view, so for customers tapping My
            // Courses also finishes this screen.
            myrequest=(LinearLayout)findViewById(R.id.myrequest);
            myrequest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Institude_Course_List.this, MyRequestedCourses.class);
                    startActivity(i);
                    finish();
                }
            });
        }
        else
        {
            // The field menu is reused here for a different view id, menu1, which is the one
            // hidden for non-customers.
            menu=(LinearLayout)findViewById(R.id.menu1);
            menu.setVisibility(View.GONE);

            new_cust=(LinearLayout)findViewById(R.id.new_cust);
            leads=(LinearLayout)findViewById(R.id.leads);
            new_lead=(LinearLayout)findViewById(R.id.new_lead);
            mylead=(LinearLayout)findViewById(R.id.mylead);
            new_cust.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                }
            });
            new_lead.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                }
            });
            mylead.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                }
            });
            // Only leads navigates, to CustomerGenerateRequest, finishing this screen; the other
            // three tabs have empty handlers.
            leads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i=new Intent(getApplication(),CustomerGenerateRequest.class);
                    startActivity(i);
                    finish();
                }
            });
            TextView Txt_newlead=(TextView)findViewById(R.id.Txt_newlead);
            ImageView Img_newLead=(ImageView)findViewById(R.id.Img_newLead);
            // Marks the new-lead tab as active with black text and the notes icon, matching the
            // Courses styling above.
            Txt_newlead.setTextColor(Color.parseColor("#000000"));
            Img_newLead.setImageResource(R.drawable.notes1);
        }
        // list must be assigned before the request starts, because makeJsonGETCustomer3 calls
        // list.setAdapter(null) at once.
        list = (ListView) findViewById(R.id.list);
        makeJsonGETCustomer3();
    }
    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before makeJsonGETCustomer3 has created the
        // queue.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }
    private void makeJsonGETCustomer3() {
        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Please wait...");
        // Not cancelable, so the screen stays blocked until one of the two listeners dismisses the
        // dialog.
        pDialog.setCancelable(false);
        pDialog.show();
        // Fresh lists on each call mean a repeated request never appends to earlier results; an
        // adapter built earlier keeps the old list objects.
        Course_Id_List = new ArrayList<String>();
        Course_Name_List = new ArrayList<String>();
        Course_Image_List = new ArrayList<String>();
        Course_Description_List = new ArrayList<String>();
        Course_Fees_List = new ArrayList<String>();
        Course_Duration_List = new ArrayList<String>();

        // Clears the visible rows while loading; if the request fails no adapter is set again and
        // the list stays empty.
        list.setAdapter(null);
        Map<String, String> params = new HashMap<>();
        params.put("cat_id", catid);
        System.out.print("##ID=="+catid);
        // A new queue is created for every call and kept in requestQueue so onDestroy can stop it.
        requestQueue = Volley.newRequestQueue(Institude_Course_List.this);
        // The category id travels as the POST form parameter cat_id; the two listener factories
        // below handle the reply.
        CustomRequest jsObjRequest = new CustomRequest(com.android.volley.Request.Method.POST, "http://courses.example/pazhipa/web_services/course_category_services.php?",params,
                createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Checked before dismissing so the call is skipped when the dialog is no longer
                // showing.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // The failure is only logged; the user sees no message.
                Log.i("##", "##" + error.toString());
            }
        };
    }
    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is closed before parsing, so a parse failure below cannot leave it on
                // screen.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                try {
                    // The reply must hold a "product" array; if it is missing, getJSONArray throws
                    // and the catch below leaves all lists empty.
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##Produt111==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        // Each entry must have all six string keys; a missing one throws
                        // JSONException and stops the loop. For example, if the third entry lacks
                        // "fees", only the first two courses are shown.
                        String Id = jobj.getString("servicess_id");
                        String Name = jobj.getString("servicess_name");
                        String Image = jobj.getString("servicess_img");
                        String desc=jobj.getString("servicess_desc");
                        String fees=jobj.getString("fees");
                        String duration=jobj.getString("duration");

                        // All six values are read before any add, so a failed read never leaves
                        // the lists with different lengths.
                        Course_Id_List.add(Id);
                        Course_Name_List.add(Name);
                        Course_Image_List.add(Image);
                        Course_Description_List.add(desc);
                        Course_Fees_List.add(fees);
                        Course_Duration_List.add(duration);

                    }
                }catch(Exception e)
                {
                    // Parse errors go to standard output rather than Log and are not reported to
                    // the user.
                    System.out.println("Error in http connection "+e.toString());
                }
                // Show whatever courses were parsed, even after a parse error
                adapter = new Institude_Course_List_Adapter(Institude_Course_List.this, Course_Id_List, Course_Name_List,Course_Image_List,Course_Description_List,Course_Fees_List,Course_Duration_List);
                list.setAdapter(adapter);
            }
        };
    }
}
