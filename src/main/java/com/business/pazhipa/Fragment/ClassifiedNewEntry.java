package com.business.pazhipa.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.MyClassifiedClist;
import com.business.pazhipa.R;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.MultipartUtility;
import com.business.pazhipa.config.ProjectConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The "add" tab of Classified: posts a new ad with the fields the classified lists read back
 * (title, description, area, budget, address, square feet, sub-category and a picked image) for
 * the signed-in user.
 */
public class ClassifiedNewEntry extends Fragment {
    private static final int PICK_IMAGE = 1;
    EditText Edt_category, Edt_subcategory, Edt_title, Edt_desc, Edt_area, Edt_budget, Edt_address, Edt_sqfeet;
    ImageView image;
    String userID, Cat_Id1, SubCat_Id1, result;
    Uri imageUri;
    ProgressDialog pDialog;
    ArrayList<String> Cat_Id = new ArrayList<String>();
    ArrayList<String> Cat_Name = new ArrayList<String>();
    ArrayList<String> SubCat_Id = new ArrayList<String>();
    ArrayList<String> SubCat_Name = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.classifiednewentry, container, false);
        Edt_category = (EditText) v.findViewById(R.id.Edt_category);
        Edt_subcategory = (EditText) v.findViewById(R.id.Edt_subcategory);
        Edt_title = (EditText) v.findViewById(R.id.Edt_title);
        Edt_desc = (EditText) v.findViewById(R.id.Edt_desc);
        Edt_area = (EditText) v.findViewById(R.id.Edt_area);
        Edt_budget = (EditText) v.findViewById(R.id.Edt_budget);
        Edt_address = (EditText) v.findViewById(R.id.Edt_address);
        Edt_sqfeet = (EditText) v.findViewById(R.id.Edt_sqfeet);
        image = (ImageView) v.findViewById(R.id.image);

        SQLiteAdapter dbhelper = new SQLiteAdapter(getActivity());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        for (int i = 0; i < userdata.size(); i++) {
            userID = userdata.get(i).getEMPID();
        }
        dbhelper.close();
        makeJsonGETCustomer3();

        Edt_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("Select Category")
                        .setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.dorpdowntext, Cat_Name),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Edt_category.setText(Cat_Name.get(which));
                                        Cat_Id1 = Cat_Id.get(which);
                                        makeJsonGETCustomer1();
                                        dialog.dismiss();
                                    }
                                }).create().show();
            }
        });
        Edt_subcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("Select Subcategory")
                        .setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.dorpdowntext, SubCat_Name),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Edt_subcategory.setText(SubCat_Name.get(which));
                                        SubCat_Id1 = SubCat_Id.get(which);
                                        dialog.dismiss();
                                    }
                                }).create().show();
            }
        });
        ((Button) v.findViewById(R.id.Btn_image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, PICK_IMAGE);
            }
        });
        ((Button) v.findViewById(R.id.Btn_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Add_Classified().execute();
            }
        });
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            imageUri = data.getData();
            Glide.with(this).load(imageUri).into(image);
        }
    }

    private void makeJsonGETCustomer1() {
        SubCat_Id = new ArrayList<String>();
        SubCat_Name = new ArrayList<String>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("c_id", Cat_Id1);
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(new CustomRequest(Request.Method.POST, ProjectConfig.ClassifiedSubCategory, params,
                createRequestSuccessListenerCustomer1(), createRequestErrorListener()));
    }

    private Listener<JSONObject> createRequestSuccessListenerCustomer1() {
        return new Listener<JSONObject>() {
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
        Cat_Id = new ArrayList<String>();
        Cat_Name = new ArrayList<String>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("c_type", "classifieds");
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(new CustomRequest(Request.Method.POST, ProjectConfig.ClassifiedCategory, params,
                createRequestSuccessListenerCustomer3(), createRequestErrorListener()));
    }

    private Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Listener<JSONObject>() {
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

    private ErrorListener createRequestErrorListener() {
        return new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
            }
        };
    }

    /** Copies the picked image into a file that the upload can send. */
    private File picked(Uri uri) throws Exception {
        File file = new File(getActivity().getCacheDir(), uri.getLastPathSegment());
        InputStream in = getActivity().getContentResolver().openInputStream(uri);
        FileOutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        in.close();
        out.close();
        return file;
    }

    private class Add_Classified extends AsyncTask<Void, Void, Void> {
        Map<String, String> fields = new HashMap<String, String>();

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            fields.put("au_id", userID);
            fields.put("fk_sub_id", SubCat_Id1);
            fields.put("cl_title", Edt_title.getText().toString());
            fields.put("cl_desc", Edt_desc.getText().toString());
            fields.put("cl_area_name", Edt_area.getText().toString());
            fields.put("cl_budget", Edt_budget.getText().toString());
            fields.put("cl_postal_add", Edt_address.getText().toString());
            fields.put("cl_sq_feet", Edt_sqfeet.getText().toString());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            result = null;
            try {
                MultipartUtility multipart = new MultipartUtility(ProjectConfig.ADDClassified, "UTF-8");
                for (Map.Entry<String, String> field : fields.entrySet())
                    multipart.addFormField(field.getKey(), field.getValue());
                if (imageUri != null)
                    multipart.addFilePart("cl_image", picked(imageUri));
                result = new JSONObject(multipart.finish()).getString("Sucess");
            } catch (Exception e) {
                Log.i("##", "##" + e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (pDialog.isShowing())
                pDialog.dismiss();
            AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(getActivity());
            if ("One Record sucessfully insereted.".equals(result)) {
                myAlertDialog.setMessage("Your Classified is Added");
                myAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        startActivity(new Intent(getActivity(), MyClassifiedClist.class));
                        getActivity().finish();
                    }
                });
            } else {
                myAlertDialog.setMessage("Please try Again");
                myAlertDialog.setPositiveButton("Ok", null);
            }
            myAlertDialog.show();
        }
    }
}
