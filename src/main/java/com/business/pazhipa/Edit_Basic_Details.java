package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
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
 * Edit_Property's "Basic Details" tab, the edit twin of New_Property: what the property is listed
 * for, its type and sub-type, loaded with update_project_data.php (data_str basic_details) and saved
 * with update_project_data_save.php (data_str basic_details_save).
 */
public class Edit_Basic_Details extends Fragment {
    EditText Edt_Property_For, Edt_Property_Type, Edt_Property_Sub_Type;
    TextView Txt_Submit_Next;
    ProgressDialog pDialog;
    NetworkUtils networkUtils;
    String Property_Id, Property_For = "", Property_Type = "", Property_Type_Id = "", Result;
    ArrayList<String> Property_For_List = new ArrayList<String>();
    ArrayList<String> Property_Type_List = new ArrayList<String>();
    ArrayList<String> Sub_Type_Name_List = new ArrayList<String>();
    ArrayList<String> Sub_Type_Id_List = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.builder_basic_details, container, false);
        networkUtils = new NetworkUtils();
        Property_Id = getActivity().getIntent().getStringExtra("Property_Id");

        Property_For_List.add("Sell");
        Property_For_List.add("Rent");
        Property_Type_List.add("Residential");
        Property_Type_List.add("Commercial");
        Property_Type_List.add("Openland");

        Edt_Property_For = (EditText) v.findViewById(R.id.Edt_Property_For);
        Edt_Property_Type = (EditText) v.findViewById(R.id.Edt_Property_Type);
        Edt_Property_Sub_Type = (EditText) v.findViewById(R.id.Edt_Property_Sub_Type);
        Txt_Submit_Next = (TextView) v.findViewById(R.id.Txt_Submit_Next);
        Txt_Submit_Next.setText("Update");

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
            public void onClick(View view) {
                new Basic_Details().execute();
            }
        });

        List_View();
        return v;
    }

    void pick(String title, ArrayList<String> names, DialogInterface.OnClickListener listener) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.dorpdowntext, names);
        new AlertDialog.Builder(getActivity()).setTitle(title).setAdapter(adapter, listener).create().show();
    }

    private void List_View() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("w4_pp_id", Property_Id);
        params.put("data_str", "basic_details");
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.Basic_Details, params,
                createRequestSuccessListenerBasic(), createRequestErrorListener());
        requestQueue.add(jsObjRequest);
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerBasic() {
        return new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                try {
                    JSONArray data1 = response.getJSONArray("product");
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        Property_For = jobj.getString("w4_pp_property_for");
                        Property_Type = jobj.getString("property_type");
                        Property_Type_Id = jobj.getString("w4_pt_id");
                        Edt_Property_Sub_Type.setText(jobj.getString("w4_pt_name"));
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
                Edt_Property_For.setText(Property_For);
                Edt_Property_Type.setText(Property_Type);
                makeJsonGETType();
            }
        };
    }

    private void makeJsonGETType() {
        Sub_Type_Name_List = new ArrayList<String>();
        Sub_Type_Id_List = new ArrayList<String>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("ptype", Property_Type);
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.Property_Type, params,
                createRequestSuccessListenerType(), createRequestErrorListener());
        requestQueue.add(jsObjRequest);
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

    private Response.ErrorListener createRequestErrorListener() {
        return new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
            }
        };
    }

    void alertMessage(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(getActivity());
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
            pDialog = ProgressDialog.show(getActivity(), "", "Please Wait", true, false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
            nameValuePair.add(new BasicNameValuePair("data_str", "basic_details_save"));
            nameValuePair.add(new BasicNameValuePair("w4_pp_id", Property_Id));
            nameValuePair.add(new BasicNameValuePair("w4_pp_property_for", Property_For));
            nameValuePair.add(new BasicNameValuePair("property_type", Property_Type));
            nameValuePair.add(new BasicNameValuePair("w4_pt_id", Property_Type_Id));
            try {
                String strResponse = networkUtils.getNormalResponce(ProjectConfig.Update_Basic_Information, nameValuePair);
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
                alertMessage("Basic Details Updated Successfully..!!!");
            } else {
                alertMessage("Basic Details Not Updated....!!!");
            }
        }
    }
}
