/*
 * Shows a list of packages fetched from a web service for a builder type stored on the device, and
 * provides a bottom menu for moving to other screens. onCreate reads the employee row from SQLite
 * to get that type and wires each menu entry. It then calls makeJsonGETCustomer1, which posts the
 * type and fills five parallel lists that the success listener passes to Property_Package_Adapter.
 * The property entry reads a six-flag progress row from the Main table to choose which wizard
 * screen to open. Every navigation also finishes this activity, so it does not stay on the back
 * stack.
 */
package com.business.pazhipa;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Adapter.Property_Package_Adapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.Main;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Property_Package extends AppCompatActivity {

    SharedPreferences sharedPreferences;
    Property_Package_Adapter adapter;
    SQLiteAdapter dbhelper;
    ListView list;

    LinearLayout Linear_Property_Package,Linear_View_Property,Linear_Property_Lead,Linear_Property,Linear_Myprofile;

    /**
     * Parallel lists where index i in each holds one package's id, name, image, description and
     * price. They are filled in response order and passed to the adapter together.
     */
    ArrayList<String> package_id= new ArrayList<String>();
    ArrayList<String> package_name= new ArrayList<String>();
    ArrayList<String> package_Image= new ArrayList<String>();
    ArrayList<String> package_desc= new ArrayList<String>();
    ArrayList<String> package_price_list= new ArrayList<String>();

    /**
     * The first five hold the package currently being parsed. The last six hold the progress flags
     * read from the Main table, each compared below against "0" or "1".
     */
    String package_id1,package_name1,package_desc1,package_price,package_image,Layout,
            Builder_Details,Builder_Address,Property_Details,Property_Features,Property_Upload_Photo;

    /**
     * Both come from the stored employee data, and STATUS is sent as the request's type parameter.
     */
    String STATUS,Emp_Id;

    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property__package);

        dbhelper=new SQLiteAdapter(getApplication());
        dbhelper.openToRead();
        // When several rows exist, the loop keeps overwriting these fields, so the last row's
        // values win.
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        for (int i=0;i<userdata.size();i++){
            Emp_Id=userdata.get(i).getEMPID();
            STATUS=userdata.get(i).getBUILDER_TYPE();
            System.out.println("######Shared_Value====="+STATUS);
        }
        dbhelper.close();

        Linear_Property_Package=findViewById(R.id.Linear_Property_Package);
        Linear_Property_Package.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens this same screen as a fresh instance, which fetches the package list
                // again.
                Intent intent =new Intent(Property_Package.this,Property_Package.class);
                startActivity(intent);
                finish();
            }
        });

        Linear_Myprofile=findViewById(R.id.Linear_Myprofile);
        Linear_Myprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(Property_Package.this,Dashbord_Forth.class);
                startActivity(intent);
                finish();
            }
        });

        Linear_View_Property=findViewById(R.id.Linear_View_Property);
        Linear_View_Property.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(Property_Package.this,View_Property.class);
                startActivity(intent);
                finish();
            }
        });

        Linear_Property=findViewById(R.id.Linear_Property);
        Linear_Property.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Counts Main rows to tell whether wizard progress has been recorded yet.
                dbhelper.openToRead();
                int user=dbhelper.Get_Total_Main();
                dbhelper.close();

                // On the first visit this stores one row with all six flags "0" so later visits
                // can resume, then starts at the address step.
                if (user==0){
                    dbhelper.openToRead();
                    dbhelper.insertMain("0","0","0","0","0","0");
                    dbhelper.close();
                    Intent intent =new Intent(Property_Package.this,Property_Address.class);
                    startActivity(intent);
                    finish();
                }else {
                    dbhelper.openToRead();
                    ArrayList<Main> userdata = dbhelper.retrieveAllMain();
                    // As with the employee data, the last row's flags are the ones used.
                    for (int i=0;i<userdata.size();i++){
                        Layout=userdata.get(i).getLayout();
                        Builder_Details=userdata.get(i).getBuilder_Details();
                        Builder_Address=userdata.get(i).getBuilder_Address();
                        Property_Details=userdata.get(i).getProperty_Details();
                        Property_Features=userdata.get(i).getProperty_Features();
                        Property_Upload_Photo=userdata.get(i).getProperty_Upload_Photo();
                    }
                    dbhelper.close();

                    // Resume the property wizard at the first unfinished step
                    if (Builder_Details.equals("0") && Builder_Address.equals("0") && Property_Details.equals("0") && Layout.equals("0")
                            && Property_Features.equals("0") && Property_Upload_Photo.equals("0")){
                        // Each branch requires a leading run of steps to be "1" and the rest "0",
                        // in the order address, builder details, property details, layout,
                        // features, photo, and opens the next screen. For example, address "1"
                        // with the rest "0" opens New_Property. Any other combination, including
                        // all six "1", opens nothing and the user stays here.
                        Intent intent =new Intent(Property_Package.this,Property_Address.class);
                        startActivity(intent);
                        finish();
                    }else if (Builder_Address.equals("1") && Builder_Details.equals("0") && Property_Details.equals("0") && Layout.equals("0")
                            && Property_Features.equals("0") && Property_Upload_Photo.equals("0")){
                        Intent intent =new Intent(Property_Package.this,New_Property.class);
                        startActivity(intent);
                        finish();
                    }else if (Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("0") && Layout.equals("0")
                            && Property_Features.equals("0") && Property_Upload_Photo.equals("0")){

                        Intent intent =new Intent(Property_Package.this,Property_Details.class);
                        startActivity(intent);
                        finish();
                    } else if (Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("1") && Layout.equals("0")
                            && Property_Features.equals("0") && Property_Upload_Photo.equals("0")){

                        Intent intent =new Intent(Property_Package.this,Layout.class);
                        startActivity(intent);
                        finish();
                    } else if (Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("1") && Layout.equals("1")
                            && Property_Features.equals("0") && Property_Upload_Photo.equals("0")){

                            Intent intent =new Intent(Property_Package.this,Property_Features.class);
                            startActivity(intent);
                            finish();
                    }else if (Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("1") && Layout.equals("1")
                            && Property_Features.equals("1") && Property_Upload_Photo.equals("0")){

                        Intent intent =new Intent(Property_Package.this,Property_Upload_Photo.class);
                        startActivity(intent);
                        finish();
                    }

                }

            }
        });

        Linear_Property_Lead=findViewById(R.id.Linear_Property_Lead);
        Linear_Property_Lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(Property_Package.this,Property_Lead.class);
                startActivity(intent);
                finish();
            }
        });

        list=findViewById(R.id.list);
        // The fetch starts only after list is assigned, because the success callback sets the
        // adapter on it.
        makeJsonGETCustomer1();

    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so no further request work runs after the screen closes.
        // requestQueue is set only once makeJsonGETCustomer1 has run, hence the null check.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void makeJsonGETCustomer1() {
        // New lists ensure the adapter receives only this request's packages.
        package_id= new ArrayList<String>();
        package_name= new ArrayList<String>();
        package_desc= new ArrayList<String>();
        package_price_list= new ArrayList<String>();
        package_Image= new ArrayList<String>();

        Map<String, String> params = new HashMap<String, String>();
        // The builder type is the only form parameter sent.
        params.put("type", STATUS);
        // A new queue is created on each call, and onDestroy stops the one held last.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://api.example/web_services/packageList.php?", params,
                createRequestSuccessListenerCustomer1(), createRequestErrorListenerCustomer1());
        requestQueue.add(jsObjRequest);
    }

    /**
     * Failures do nothing, so the list gets no adapter and stays empty.
     */
    private Response.ErrorListener createRequestErrorListenerCustomer1() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer1() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // getJSONArray throws if "bg_packages" is absent, which skips straight to the
                    // catch.
                    JSONArray data = response.getJSONArray("bg_packages");
                    System.out.print("DATA==="+data);
                    // Each element must have all five keys, because getString throws on a missing
                    // one and parsing stops at that element.
                    for(int i=0;i<data.length();i++){

                        JSONObject jobj = data.getJSONObject(i);
                        package_id1= jobj.getString("package_id");
                        package_name1= jobj.getString("package_name");
                        package_desc1= jobj.getString("package_desc");
                        package_price= jobj.getString("package_price");
                        package_image= jobj.getString("package_image");

                        // Adding only after all five reads keeps the lists the same length. If the
                        // third package lacks package_price, two packages are listed and the
                        // third's id and name are never added.
                        package_id.add(package_id1);
                        package_name.add(package_name1);
                        package_desc.add(package_desc1);
                        package_price_list.add(package_price);
                        package_Image.add(package_image);

                    }
                } catch (Exception e) {
                    // A parse error is only logged, and packages read before it are kept.
                    System.out.println("Error in http connection " + e.toString());
                }
                // Built after the try, so the adapter is set even when parsing failed part way or
                // the array was empty.
                adapter=new Property_Package_Adapter(Property_Package.this,package_id,
                        package_name,package_desc,package_price_list,package_Image);
                list.setAdapter(adapter);
            }
        };
    }

}
