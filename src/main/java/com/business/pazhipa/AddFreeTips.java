package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.ProjectConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The form behind FreeTips' "Add Tips": a category and subcategory picked as FreeTips picks them,
 * a heading and the tip's text, posted to add_free_tips.php. FreeTips finished itself when it
 * opened this form, so a posted tip opens the list afresh, where it shows.
 */
public class AddFreeTips extends AppCompatActivity {
    EditText Edt_category, Edt_Subcategory, Edt_heading, Edt_desc;
    Button Btn_submit;
    ArrayList<String> Cat_Id = new ArrayList<>();
    ArrayList<String> Cat_Name = new ArrayList<>();
    ArrayList<String> SubCat_Id = new ArrayList<>();
    ArrayList<String> SubCat_Name = new ArrayList<>();
    String Cat_Id1, SubCat_Id1;
    ProgressDialog pDialog;
    // What the form posts and where it goes next; AddVideo posts a video's title and link.
    int form = R.layout.activity_add_free_tips;
    String url = ProjectConfig.AddFreeTips, headingKey = "bt_heading", textKey = "bt_desc";
    String emptyHeading = "Please Enter Heading", emptyText = "Please Enter Description", added = "Tip Added";
    Class<?> list = FreeTips.class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(form);
        Edt_category = (EditText) findViewById(R.id.Edt_category);
        Edt_Subcategory = (EditText) findViewById(R.id.Edt_Subcategory);
        Edt_heading = (EditText) findViewById(R.id.Edt_heading);
        Edt_desc = (EditText) findViewById(R.id.Edt_desc);
        Btn_submit = (Button) findViewById(R.id.Btn_submit);

        makeJsonGETCustomer3();
        Edt_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(AddFreeTips.this).setTitle("Select Category")
                        .setAdapter(new ArrayAdapter<String>(AddFreeTips.this, R.layout.dorpdowntext, Cat_Name), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Edt_category.setText(Cat_Name.get(which));
                                Cat_Id1 = Cat_Id.get(which);
                                // A subcategory of the category picked before no longer fits.
                                Edt_Subcategory.setText("");
                                SubCat_Id1 = null;
                                makeJsonGETCustomer1();
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });
        Edt_Subcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(AddFreeTips.this).setTitle("Select Subcategory")
                        .setAdapter(new ArrayAdapter<String>(AddFreeTips.this, R.layout.dorpdowntext, SubCat_Name), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Edt_Subcategory.setText(SubCat_Name.get(which));
                                SubCat_Id1 = SubCat_Id.get(which);
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });
        Btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SubCat_Id1 == null)
                    Toast.makeText(getApplication(), "Please Select Subcategory", Toast.LENGTH_LONG).show();
                else if (Edt_heading.getText().toString().equals(""))
                    Toast.makeText(getApplication(), emptyHeading, Toast.LENGTH_LONG).show();
                else if (Edt_desc.getText().toString().equals(""))
                    Toast.makeText(getApplication(), emptyText, Toast.LENGTH_LONG).show();
                else
                    AddTip();
            }
        });
    }

    private void makeJsonGETCustomer1() {
        SubCat_Id = new ArrayList<>();
        SubCat_Name = new ArrayList<>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("c_id", Cat_Id1);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.ClassifiedSubCategory, params,
                createRequestSuccessListenerCustomer1(), createRequestErrorListener());
        Volley.newRequestQueue(this).add(jsObjRequest);
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer1() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray data1 = response.getJSONArray("product_category");
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String id = jobj.getString("sub_id");
                        String name = jobj.getString("sub_name");
                        SubCat_Id.add(id);
                        SubCat_Name.add(name);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
            }
        };
    }

    private void makeJsonGETCustomer3() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c_type", "freetips");
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.ClassifiedCategory, params,
                createRequestSuccessListenerCustomer3(), createRequestErrorListener());
        Volley.newRequestQueue(this).add(jsObjRequest);
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray data1 = response.getJSONArray("product_category");
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        String id = jobj.getString("c_id");
                        String name = jobj.getString("c_name");
                        Cat_Id.add(id);
                        Cat_Name.add(name);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
            }
        };
    }

    private Response.ErrorListener createRequestErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private void AddTip() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("c_id", Cat_Id1);
        params.put("sub_id", SubCat_Id1);
        params.put(headingKey, Edt_heading.getText().toString());
        params.put(textKey, Edt_desc.getText().toString());
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, url, params,
                createRequestSuccessListener_AddTip(), createRequestErrorListener_AddTip());
        Volley.newRequestQueue(this).add(jsObjRequest);
    }

    private Response.Listener<JSONObject> createRequestSuccessListener_AddTip() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                if (response.optString("Sucess").equals("One Record sucessfully insereted.")) {
                    Toast.makeText(getApplication(), added, Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getApplication(), list));
                    finish();
                } else
                    Toast.makeText(getApplication(), "Please Try Again..!!", Toast.LENGTH_LONG).show();
            }
        };
    }

    private Response.ErrorListener createRequestErrorListener_AddTip() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());
                Toast.makeText(getApplication(), "Please Try Again..!!", Toast.LENGTH_LONG).show();
            }
        };
    }
}
