package com.business.pazhipa.config;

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
import com.business.pazhipa.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A picker of the entry forms: the ids and names of a list that the portal answers (categories,
 * subcategories, products), shown in a dialog when its field is tapped.
 */
public class PickList {
    public ArrayList<String> Id = new ArrayList<String>();
    public ArrayList<String> Name = new ArrayList<String>();
    /** The id of the entry picked last. */
    public String picked;
    private final Context context;
    private final String array, idKey, nameKey;
    private static RequestQueue queue;

    public PickList(Context context, String array, String idKey, String nameKey) {
        this.context = context;
        this.array = array;
        this.idKey = idKey;
        this.nameKey = nameKey;
    }

    /** A fixed list: each name is its own id. */
    public PickList(Context context, ArrayList<String> names) {
        this(context, null, null, null);
        Id = Name = names;
    }

    /** The categories of one c_type, as category_v3.php answers them. */
    public static PickList categories(Context context, String c_type) {
        PickList categories = new PickList(context, "product_category", "c_id", "c_name");
        categories.load(ProjectConfig.ClassifiedCategory, "c_type", c_type);
        return categories;
    }

    /**
     * Picks these categories on the field category and returns their subcategories, picked on the
     * field subcategory: a picked category loads its own (sub_category_v3.php) and, where clear,
     * empties the subcategory picked before, which no longer fits.
     */
    public PickList subcategories(EditText category, final EditText subcategory, final boolean clear) {
        final PickList subcategories = new PickList(context, "product_category", "sub_id", "sub_name");
        pickOn(category, "Select Category", new Runnable() {
            @Override
            public void run() {
                if (clear) {
                    subcategory.setText("");
                    subcategories.picked = null;
                }
                subcategories.load(ProjectConfig.ClassifiedSubCategory, "c_id", picked);
            }
        });
        subcategories.pickOn(subcategory, "Select Subcategory", null);
        return subcategories;
    }

    /** Posts the params (names and values in turn) to url and fills the list afresh from the answer. */
    public void load(String url, String... param) {
        Id = new ArrayList<String>();
        Name = new ArrayList<String>();
        Map<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < param.length; i += 2)
            params.put(param[i], param[i + 1]);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, url, params,
                createRequestSuccessListener(Id, Name), createRequestErrorListener());
        if (queue == null)
            queue = Volley.newRequestQueue(context.getApplicationContext());
        queue.add(jsObjRequest);
    }

    private Response.Listener<JSONObject> createRequestSuccessListener(final ArrayList<String> ids, final ArrayList<String> names) {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray data1 = response.getJSONArray(array);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        ids.add(jobj.getString(idKey));
                        names.add(jobj.getString(nameKey));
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

    /** A tap on field shows the names under title; the one picked stands in field, its id in picked, then then runs. */
    public void pickOn(final EditText field, final String title, final Runnable then) {
        field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context).setTitle(title)
                        .setAdapter(new ArrayAdapter<String>(context, R.layout.dorpdowntext, Name), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                field.setText(Name.get(which));
                                picked = Id.get(which);
                                if (then != null)
                                    then.run();
                            }
                        }).create().show();
            }
        });
    }
}
