package com.business.pazhipa.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.MyBusinessBrand;
import com.business.pazhipa.R;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.MultipartUtility;
import com.business.pazhipa.config.ProjectConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * BusinessBrand's "ADD BUSINESS" tab: posts a business or franchise entry with the fields the
 * business lists read back (add_business_franchisee_v3.php), the logo as an uploaded file.
 */
public class BusinessNewEntry extends Fragment {
    EditText Edt_brand_name, Edt_category, Edt_subcategory, Edt_area, Edt_sqft, Edt_budget, Edt_about, Edt_terms;
    ImageView Img_logo;
    ProgressDialog pDialog;
    String userID, Cat_Id1, SubCat_Id1 = "", flag;
    File logo;
    ArrayList<String> Cat_Id = new ArrayList<>();
    ArrayList<String> Cat_Name = new ArrayList<>();
    ArrayList<String> SubCat_Id = new ArrayList<>();
    ArrayList<String> SubCat_Name = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.businessnewentry, container, false);
        SQLiteAdapter dbhelper = new SQLiteAdapter(getActivity());
        dbhelper.openToRead();
        for (EmployeeData user : dbhelper.retrieveAllEmployeeData())
            userID = user.getEMPID();
        dbhelper.close();

        Edt_brand_name = (EditText) v.findViewById(R.id.Edt_brand_name);
        Edt_category = (EditText) v.findViewById(R.id.Edt_category);
        Edt_subcategory = (EditText) v.findViewById(R.id.Edt_subcategory);
        Edt_area = (EditText) v.findViewById(R.id.Edt_area);
        Edt_sqft = (EditText) v.findViewById(R.id.Edt_sqft);
        Edt_budget = (EditText) v.findViewById(R.id.Edt_budget);
        Edt_about = (EditText) v.findViewById(R.id.Edt_about);
        Edt_terms = (EditText) v.findViewById(R.id.Edt_terms);
        Img_logo = (ImageView) v.findViewById(R.id.Img_logo);

        makeJsonGETCustomer3();

        Edt_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("Select Category")
                        .setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.dorpdowntext, Cat_Name),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Edt_category.setText(Cat_Name.get(which));
                                        Cat_Id1 = Cat_Id.get(which);
                                        Edt_subcategory.setText("");
                                        SubCat_Id1 = "";
                                        makeJsonGETCustomer1();
                                        dialog.dismiss();
                                    }
                                }).create().show();
            }
        });
        Edt_subcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("Select Subcategory")
                        .setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.dorpdowntext, SubCat_Name),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Edt_subcategory.setText(SubCat_Name.get(which));
                                        SubCat_Id1 = SubCat_Id.get(which);
                                        dialog.dismiss();
                                    }
                                }).create().show();
            }
        });
        v.findViewById(R.id.Btn_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, 2);
            }
        });
        v.findViewById(R.id.Btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Edt_brand_name.getText().toString().equals(""))
                    alertMessage("Please Enter Brand Name");
                else
                    new Add_Business().execute();
            }
        });
        return v;
    }

    /** Keeps a copy of the picked logo to upload with the entry. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                File copy = new File(getActivity().getCacheDir(), "business_logo.png");
                InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                FileOutputStream out = new FileOutputStream(copy);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; )
                    out.write(buffer, 0, n);
                in.close();
                out.close();
                logo = copy;
                Img_logo.setImageURI(data.getData());
            } catch (Exception e) {
                Log.i("##", "##" + e.toString());
            }
        }
    }

    private void makeJsonGETCustomer1() {
        SubCat_Id = new ArrayList<>();
        SubCat_Name = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("c_id", Cat_Id1);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.ClassifiedSubCategory, params,
                createRequestSuccessListenerCustomer1(), createRequestErrorListener());
        Volley.newRequestQueue(getActivity()).add(jsObjRequest);
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer1() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray data1 = response.getJSONArray("product_category");
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        SubCat_Id.add(jobj.getString("sub_id"));
                        SubCat_Name.add(jobj.getString("sub_name"));
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
            }
        };
    }

    private void makeJsonGETCustomer3() {
        Map<String, String> params = new HashMap<>();
        params.put("c_type", "business");
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.ClassifiedCategory, params,
                createRequestSuccessListenerCustomer3(), createRequestErrorListener());
        Volley.newRequestQueue(getActivity()).add(jsObjRequest);
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray data1 = response.getJSONArray("product_category");
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        Cat_Id.add(jobj.getString("c_id"));
                        Cat_Name.add(jobj.getString("c_name"));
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

    private class Add_Business extends AsyncTask<Void, Void, Void> {
        String brand_name, area, sqft, budget, about, terms;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            brand_name = Edt_brand_name.getText().toString();
            area = Edt_area.getText().toString();
            sqft = Edt_sqft.getText().toString();
            budget = Edt_budget.getText().toString();
            about = Edt_about.getText().toString();
            terms = Edt_terms.getText().toString();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                MultipartUtility multipart = new MultipartUtility(ProjectConfig.AddBusinss, "UTF-8");
                multipart.addFormField("au_id", userID);
                multipart.addFormField("fk_sub_id", SubCat_Id1);
                multipart.addFormField("fb_brand_name", brand_name);
                multipart.addFormField("fb_expected_area", area);
                multipart.addFormField("fb_sq_feet", sqft);
                multipart.addFormField("fb_budget", budget);
                multipart.addFormField("fb_about_brand", about);
                multipart.addFormField("fb_terms_cond", terms);
                if (logo != null)
                    multipart.addFilePart("fb_brand_logo", logo);
                String response = multipart.finish();
                flag = new JSONObject(response).getString("Sucess").equals("One Record sucessfully insereted.") ? "true" : "false";
            } catch (Exception e) {
                Log.i("##", "##" + e.toString());
                flag = "false";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (pDialog.isShowing())
                pDialog.dismiss();
            if (flag.equals("true"))
                alertMessage1("Your Business is Added");
            else
                alertMessage("Please Try Again..!!!");
        }
    }

    void alertMessage(String msg) {
        final Dialog dialog = popup(msg);
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** After an entry is added, OK opens the user's own list, which shows it. */
    void alertMessage1(String msg) {
        final Dialog dialog = popup(msg);
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(getActivity(), MyBusinessBrand.class));
                getActivity().finish();
            }
        });
        dialog.show();
    }

    private Dialog popup(String msg) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_window);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(R.id.tv_popup)).setText(msg);
        dialog.findViewById(R.id.cancel).setVisibility(View.GONE);
        return dialog;
    }
}
