package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.NetworkUtils;
import com.business.pazhipa.config.ProjectConfig;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Add a property, step 2: basic details. The property saved in step 1 (its id in the prefs) gets
 * what it is listed for (Sell/Rent), its type (Residential/Commercial/Openland, the names the
 * searches use) and its sub-type from pro_type_list.php. On success the type is kept in SQLite for
 * the later steps, the step is marked done and step 3 (Property_Details) opens.
 */
public class New_Property extends AppCompatActivity {
    EditText Edt_Property_For, Edt_Property_Type, Edt_Property_Sub_Type;
    TextView Txt_Submit_Next;
    ProgressDialog pDialog;
    SQLiteAdapter dbhelper;
    NetworkUtils networkUtils;
    SharedPreferences pref;
    String Property_Id, Property_For = "", Property_Type = "", Property_Type_Id = "", Result;
    ArrayList<String> Property_For_List = new ArrayList<String>();
    ArrayList<String> Property_Type_List = new ArrayList<String>();
    ArrayList<String> Sub_Type_Name_List = new ArrayList<String>();
    ArrayList<String> Sub_Type_Id_List = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.builder_basic_details);

        pref = getSharedPreferences("MoviePref", 0);
        Property_Id = pref.getString("Property_Id", "");
        dbhelper = new SQLiteAdapter(getApplication());
        networkUtils = new NetworkUtils();

        Property_For_List.add("Sell");
        Property_For_List.add("Rent");
        Property_Type_List.add("Residential");
        Property_Type_List.add("Commercial");
        Property_Type_List.add("Openland");

        Edt_Property_For = (EditText) findViewById(R.id.Edt_Property_For);
        Edt_Property_Type = (EditText) findViewById(R.id.Edt_Property_Type);
        Edt_Property_Sub_Type = (EditText) findViewById(R.id.Edt_Property_Sub_Type);
        Txt_Submit_Next = (TextView) findViewById(R.id.Txt_Submit_Next);

        Edt_Property_For.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pick("Property For", Property_For_List, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Property_For = Property_For_List.get(which);
                        Edt_Property_For.setText(Property_For);
                    }
                });
            }
        });
        Edt_Property_Type.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pick("Property Type", Property_Type_List, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Property_Type = Property_Type_List.get(which);
                        Edt_Property_Type.setText(Property_Type);
                        Edt_Property_Sub_Type.setText("");
                        Property_Type_Id = "";
                        makeJsonGETType();
                    }
                });
            }
        });
        Edt_Property_Sub_Type.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pick("Property Sub-Type", Sub_Type_Name_List, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Property_Type_Id = Sub_Type_Id_List.get(which);
                        Edt_Property_Sub_Type.setText(Sub_Type_Name_List.get(which));
                    }
                });
            }
        });

        Txt_Submit_Next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Property_For.equals("")) {
                    Toast.makeText(New_Property.this, "Select Property For...!!!", Toast.LENGTH_LONG).show();
                } else if (Property_Type.equals("")) {
                    Toast.makeText(New_Property.this, "Select Property Type...!!!", Toast.LENGTH_LONG).show();
                } else {
                    new Basic_Details().execute();
                }
            }
        });
    }

    void pick(String title, ArrayList<String> names, DialogInterface.OnClickListener listener) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.dorpdowntext, names);
        new AlertDialog.Builder(this).setTitle(title).setAdapter(adapter, listener).create().show();
    }

    private void makeJsonGETType() {
        Sub_Type_Name_List = new ArrayList<String>();
        Sub_Type_Id_List = new ArrayList<String>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("ptype", Property_Type);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.Property_Type, params,
                createRequestSuccessListenerType(), createRequestErrorListenerType());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerType() {
        return new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerType() {
        return new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                try {
                    JSONArray data1 = response.getJSONArray("product");
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        Sub_Type_Id_List.add(jobj.getString("w4_pt_id"));
                        Sub_Type_Name_List.add(jobj.getString("w4_pt_name"));
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
            }
        };
    }

    void alertMessage(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                Intent intent = new Intent(New_Property.this, Property_Details.class);
                startActivity(intent);
                finish();
            }
        });
        myAlertDialog.show();
    }

    void alertMessage1(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        myAlertDialog.show();
    }

    private class Basic_Details extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = ProgressDialog.show(New_Property.this, "", "Please Wait", true, false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
            nameValuePair.add(new BasicNameValuePair("w4_pp_id", Property_Id));
            nameValuePair.add(new BasicNameValuePair("w4_pp_property_for", Property_For));
            nameValuePair.add(new BasicNameValuePair("property_type", Property_Type));
            nameValuePair.add(new BasicNameValuePair("w4_pt_id", Property_Type_Id));
            try {
                String strResponse = networkUtils.getNormalResponce(ProjectConfig.Upload_Image, nameValuePair);
                Log.i("##", "##" + strResponse);
                Result = new JSONObject(strResponse).getString("success");
            } catch (Exception e) {
                System.out.println("Error in http connection " + e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            pDialog.dismiss();
            if ("update successfully".equals(Result)) {
                dbhelper.openToRead();
                dbhelper.deleteProperty_Type();
                dbhelper.insertProperty_Type(Property_Type, "", "");
                dbhelper.update_builder_details("1");
                dbhelper.close();
                alertMessage("Basic Details Saved Successfully..!!!");
            } else {
                alertMessage1("Basic Details Not Saved....!!!");
            }
        }
    }
}
