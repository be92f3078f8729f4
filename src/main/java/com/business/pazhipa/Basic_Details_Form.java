/*
 * Wires three EditTexts of a given view to choice dialogs. Two use fixed lists, for what the
 * property is listed for and for its type; the third is a sub-type list fetched from the server
 * each time a type is chosen. Choosing a type clears the sub-type and its id, then posts the type
 * to Property_Type; the reply fills fresh name and id lists that the sub-type dialog shows when it
 * is next opened. fields appends the four chosen values to a caller's name-value list for saving.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.config.CustomRequest;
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
 * A property's basic details (layout builder_basic_details), the form of step 2 of the wizard
 * (New_Property) and of its edit tab (Edit_Basic_Details), each picked from a list: what it is
 * listed for (Sell/Rent), its type (Residential/Commercial/Openland, the names the searches use)
 * and its sub-type from pro_type_list.php.
 */
public class Basic_Details_Form {
    Context context;
    EditText Edt_Property_For, Edt_Property_Type, Edt_Property_Sub_Type;
    /**
     * Empty strings until the user picks, so fields sends empty values for anything not chosen.
     */
    String Property_For = "", Property_Type = "", Property_Type_Id = "";
    ArrayList<String> Property_For_List = new ArrayList<String>();
    ArrayList<String> Property_Type_List = new ArrayList<String>();
    /**
     * Names and ids are parallel: the sub-type picked at index i sends the id at index i.
     */
    ArrayList<String> Sub_Type_Name_List = new ArrayList<String>();
    ArrayList<String> Sub_Type_Id_List = new ArrayList<String>();
    private RequestQueue requestQueue;

    Basic_Details_Form(Context context, View v) {
        this.context = context;
        Property_For_List.add("Sell");
        Property_For_List.add("Rent");
        Property_Type_List.add("Residential");
        Property_Type_List.add("Commercial");
        Property_Type_List.add("Openland");

        Edt_Property_For = (EditText) v.findViewById(R.id.Edt_Property_For);
        Edt_Property_Type = (EditText) v.findViewById(R.id.Edt_Property_Type);
        Edt_Property_Sub_Type = (EditText) v.findViewById(R.id.Edt_Property_Sub_Type);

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
                        // A sub-type belongs to one type, so the old choice and its id are cleared
                        // before the new list is fetched; otherwise fields could send an id from
                        // the previous type.
                        Edt_Property_Sub_Type.setText("");
                        Property_Type_Id = "";
                        makeJsonGETType();
                    }
                });
            }
        });
        Edt_Property_Sub_Type.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The list is read when the field is tapped; before the reply arrives it is empty
                // and the dialog offers no choices.
                pick("Property Sub-Type", Sub_Type_Name_List, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Property_Type_Id = Sub_Type_Id_List.get(which);
                        Edt_Property_Sub_Type.setText(Sub_Type_Name_List.get(which));
                    }
                });
            }
        });
    }

    /**
     * Builds a one-shot dialog over names; the listener gets the tapped index, which each caller
     * uses to read its own list.
     */
    void pick(String title, ArrayList<String> names, DialogInterface.OnClickListener listener) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.dorpdowntext, names);
        new AlertDialog.Builder(context).setTitle(title).setAdapter(adapter, listener).create().show();
    }

    /** The form's fields as its saves send them, after those already in nameValuePair. */
    void fields(List<NameValuePair> nameValuePair, String Property_Id) {
        nameValuePair.add(new BasicNameValuePair("w4_pp_id", Property_Id));
        nameValuePair.add(new BasicNameValuePair("w4_pp_property_for", Property_For));
        nameValuePair.add(new BasicNameValuePair("property_type", Property_Type));
        nameValuePair.add(new BasicNameValuePair("w4_pt_id", Property_Type_Id));
    }

    void makeJsonGETType() {
        // Fresh lists replace the old ones instead of being cleared. The listener built below
        // fills only these, so a late reply for an earlier type lands in lists no dialog reads any
        // more.
        Sub_Type_Name_List = new ArrayList<String>();
        Sub_Type_Id_List = new ArrayList<String>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("ptype", Property_Type);
        // One queue per form, made on the first fetch and kept for later ones.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.Property_Type, params,
                createRequestSuccessListenerType(), createRequestErrorListener());
        requestQueue.add(jsObjRequest);
    }

    /**
     * Errors are only logged, and the sub-type list then stays empty.
     */
    Response.ErrorListener createRequestErrorListener() {
        return new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerType() {
        // Captured now, while they are the current lists, rather than read from the fields when
        // the reply comes.
        final ArrayList<String> ids = Sub_Type_Id_List;
        final ArrayList<String> names = Sub_Type_Name_List;
        return new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                try {
                    JSONArray data1 = response.getJSONArray("product");
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        ids.add(jobj.getString("w4_pt_id"));
                        names.add(jobj.getString("w4_pt_name"));
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
            }
        };
    }
}
