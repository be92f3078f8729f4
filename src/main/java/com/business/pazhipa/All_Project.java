/*
 * Lists the properties that belong to the locally stored user. onCreate reads the user's id and
 * name from the local employee table, shows the name, and calls List_View. List_View resets a set
 * of parallel lists, shows a progress dialog and posts the id through CustomRequest. The success
 * listener parses the "product" array into those lists index by index and binds them to
 * All_Project_Adapter. onDestroy cancels pending requests and dismisses the dialog so no callback
 * touches a destroyed screen.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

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
import org.json.JSONObject;

public class All_Project extends AppCompatActivity {

    SQLiteAdapter dbhelper;
    /**
     * Both values come from the last row of the local employee table; with no rows they stay null
     * and the header reads "Builder Name:- null".
     */
    String Emp_Id,Emp_Name;
    private ProgressDialog pDialog;
    private RequestQueue requestQueue;

    TextView Txt_Builder_Name;
    ListView List_View;

    /**
     * Parallel lists: entry i of each list describes the i-th object in the server's "product"
     * array. The adapter reads every list at the same position, so the lists must stay equal in
     * length.
     */
    ArrayList<String> Property_Customername_List = new ArrayList<>();
    ArrayList<String> Property_Id_List = new ArrayList<>();
    ArrayList<String> Property_Projectid_List = new ArrayList<>();
    ArrayList<String> Property_Projectname_List = new ArrayList<>();
    ArrayList<String> Property_Areaid_List = new ArrayList<>();
    ArrayList<String> Property_Detailsaddress_List = new ArrayList<>();
    ArrayList<String> Property_Amount_List = new ArrayList<>();
    ArrayList<String> Property_Layoutname_List = new ArrayList<>();
    ArrayList<String> Property_Areaname_List = new ArrayList<>();
    ArrayList<String> Property_Layoutid_List = new ArrayList<>();
    ArrayList<String> Property_Areasqrt_List = new ArrayList<>();
    ArrayList<String> Property_Image_List = new ArrayList<>();
    ArrayList<String> Property_posthighlated_List = new ArrayList<>();

    All_Project_Adapter view_property_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all__project);

        dbhelper = new SQLiteAdapter(getApplication());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // The loop keeps overwriting, so only the last stored row's id and name are used.
        for (int i = 0; i < userdata.size(); i++) {
            Emp_Id = userdata.get(i).getEMPID();
            Emp_Name = userdata.get(i).getNAME();

            System.out.println("#####Emp_Id======="+Emp_Id);
        }
        dbhelper.close();

        Txt_Builder_Name = (TextView)findViewById( R.id.Txt_Builder_Name );
        Txt_Builder_Name.setText( "Builder Name:- "+ Emp_Name );
        List_View = (ListView)findViewById( R.id.List_View );
        List_View();
    }

    @Override
    protected void onDestroy() {
        // The filter returns true for every request, so all pending requests are cancelled and
        // their listeners are not delivered after the activity is gone; the queue is then stopped.
        if (requestQueue != null) {
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            requestQueue.stop();
        }
        // Dismissing here keeps a showing dialog from outliving its destroyed window.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    private void List_View() {
        pDialog = new ProgressDialog(All_Project.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // Fresh lists are created on each call, so an adapter built earlier keeps its own old
        // references; the clear calls that follow act on these new empty lists.
        Property_Customername_List = new ArrayList<String>();
        Property_Projectid_List = new ArrayList<String>();
        Property_Projectname_List = new ArrayList<String>();
        Property_Areaid_List = new ArrayList<String>();
        Property_Detailsaddress_List = new ArrayList<String>();
        Property_Amount_List = new ArrayList<String>();
        Property_Layoutname_List = new ArrayList<String>();
        Property_Areaname_List = new ArrayList<String>();
        Property_Layoutid_List = new ArrayList<String>();
        Property_Areasqrt_List = new ArrayList<String>();
        Property_Image_List = new ArrayList<String>();
        Property_Id_List = new ArrayList<String>();
        Property_posthighlated_List = new ArrayList< String>();


        Property_Customername_List.clear();
        Property_Projectid_List.clear();
        Property_Projectname_List.clear();
        Property_Areaid_List.clear();
        Property_Detailsaddress_List.clear();
        Property_Amount_List.clear();
        Property_Layoutname_List.clear();
        Property_Areaname_List.clear();
        Property_Layoutid_List.clear();
        Property_Areasqrt_List.clear();
        Property_Image_List.clear();
        Property_Id_List.clear();
        Property_posthighlated_List.clear();


        Map<String, String> params = new HashMap<String, String>();

        params.put("au_id", Emp_Id);


        // A new queue is built on every call and stored in requestQueue, which onDestroy then
        // cancels and stops.
        requestQueue = Volley.newRequestQueue(All_Project.this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                "https://api.example/pazhipa/web_services/pro_my_property.php?", params,
                createRequestSuccessListenerBusiness_category_List2(), createRequestErrorListenerBusiness_category_List2());
        requestQueue.add(jsObjRequest);
    }

    /**
     * On error the dialog is dismissed and the error is logged, but no adapter is set, so the list
     * stays empty and nothing tells the user.
     */
    private Response.ErrorListener createRequestErrorListenerBusiness_category_List2() {
        return new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing())
                {
                    pDialog.dismiss();
                }
                Log.i("##", "##" + error.toString());
            }
        };
    }


    private Response.Listener<JSONObject> createRequestSuccessListenerBusiness_category_List2() {
        return new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {


                if (pDialog.isShowing())
                {
                    pDialog.dismiss();
                }
                try {
                    // getJSONArray throws if "product" is missing or is not an array; the catch
                    // below then leaves every list empty.
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##BuinessCategory==" + data1);
                    for (int i = 0;i < data1.length();i++) {
                        JSONObject jobj = data1.getJSONObject(i);

                        // All twelve fields are read before any list is changed. If the third
                        // object lacks "amount", getString throws there, the first two objects
                        // stay added to every list, and the lists remain equal in length.
                        String Customername = jobj.getString("au_name");
                        String Projectid = jobj.getString("w4_pp_id");
                        String Projectname = jobj.getString("w4_pp_name");
                        String Areaid = jobj.getString("w4_pp_area_id");
                        String Detailsaddress = jobj.getString("w4_pp_add");
                        String Amount = jobj.getString("amount");
                        String Layoutname = jobj.getString("layout_name");
                        String Areaname = jobj.getString("area_name");
                        String Layoutid = jobj.getString("p_layout_id");
                        String Areasqrt = jobj.getString("p_area_in_squre_feet");
                        String Image = jobj.getString("w4_pp_master_plan");
                        String highlated = jobj.getString("w4_post_highlited");


                        Property_Customername_List.add(Customername);
                        Property_Projectid_List.add(Projectid);
                        Property_Projectname_List.add(Projectname);
                        Property_Areaid_List.add(Areaid);
                        Property_Detailsaddress_List.add(Detailsaddress);
                        Property_Amount_List.add(Amount);
                        Property_Layoutname_List.add(Layoutname);
                        Property_Areaname_List.add(Areaname);
                        Property_Layoutid_List.add(Layoutid);
                        Property_Areasqrt_List.add(Areasqrt);
                        Property_Image_List.add(Image);
                        Property_posthighlated_List.add(highlated);

                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                // The adapter is built even after an exception, so a partial or empty result is
                // still shown rather than the previous contents.
                view_property_adapter = new All_Project_Adapter(All_Project.this, Property_Customername_List,
                        Property_Projectid_List,Property_Projectname_List,Property_Areaid_List,Property_Detailsaddress_List,
                        Property_Amount_List,Property_Layoutname_List,Property_Areaname_List,Property_Layoutid_List,
                        Property_Areasqrt_List, Property_Image_List,Property_posthighlated_List);
                List_View.setAdapter(view_property_adapter);


            }
        };
    }
}
