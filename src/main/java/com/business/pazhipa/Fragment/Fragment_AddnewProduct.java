package com.business.pazhipa.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.R;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.ProjectConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The seller panel's second tab: offers one catalogue product for sale. The seller picks a
 * category and one of its products, gives a price, details and a status, and the offer is added
 * through add_seller_product_v3.php with the fields SellerMyProductAdapter's edit sends.
 */
public class Fragment_AddnewProduct extends Fragment {
    EditText Edt_category, Edt_product, Edt_price, Edt_details, Edt_status;
    String au_id, Product_Id1;
    ProgressDialog pDialog;
    ArrayList<String> Cat_Id = new ArrayList<>();
    ArrayList<String> Cat_Name = new ArrayList<>();
    ArrayList<String> Product_Id = new ArrayList<>();
    ArrayList<String> Product_Name = new ArrayList<>();
    ArrayList<String> Activestatus = new ArrayList<>(Arrays.asList("Active", "Inactive"));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_addnewproduct, container, false);
        SQLiteAdapter dbhelper = new SQLiteAdapter(getActivity());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        for (int i = 0; i < userdata.size(); i++) {
            au_id = userdata.get(i).getEMPID();
        }
        dbhelper.close();

        Edt_category = (EditText) v.findViewById(R.id.Edt_category);
        Edt_product = (EditText) v.findViewById(R.id.Edt_product);
        Edt_price = (EditText) v.findViewById(R.id.Edt_price);
        Edt_details = (EditText) v.findViewById(R.id.Edt_details);
        Edt_status = (EditText) v.findViewById(R.id.Edt_status);
        Button Btn_submit = (Button) v.findViewById(R.id.Btn_submit);

        Map<String, String> params = new HashMap<>();
        Volley.newRequestQueue(getActivity()).add(new CustomRequest(Request.Method.POST, ProjectConfig.StoreCategory,
                params, createRequestSuccessListenerCategory(), createRequestErrorListener()));

        Edt_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose("Select Category", Cat_Name, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Edt_category.setText(Cat_Name.get(which));
                        Edt_product.setText("");
                        Product_Id1 = null;
                        Products(Cat_Id.get(which));
                    }
                });
            }
        });
        Edt_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose("Select Product", Product_Name, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Edt_product.setText(Product_Name.get(which));
                        Product_Id1 = Product_Id.get(which);
                    }
                });
            }
        });
        Edt_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose("Select Status", Activestatus, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Edt_status.setText(Activestatus.get(which));
                    }
                });
            }
        });
        Btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Product_Id1 == null)
                    Toast.makeText(getActivity(), "Please Select Product", Toast.LENGTH_SHORT).show();
                else if (Edt_price.getText().toString().equals(""))
                    Toast.makeText(getActivity(), "Please Enter Price", Toast.LENGTH_SHORT).show();
                else
                    AddProduct();
            }
        });
        return v;
    }

    private void choose(String title, ArrayList<String> items, DialogInterface.OnClickListener listener) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.dorpdowntext, items);
        new AlertDialog.Builder(getActivity()).setTitle(title).setAdapter(adapter, listener).create().show();
    }

    private void Products(String Cat_Id1) {
        Product_Id = new ArrayList<>();
        Product_Name = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("product_categ_id", Cat_Id1);
        Volley.newRequestQueue(getActivity()).add(new CustomRequest(Request.Method.POST, ProjectConfig.StoreCategoryProduct,
                params, createRequestSuccessListenerProducts(), createRequestErrorListener()));
    }

    private void AddProduct() {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("au_id", au_id);
        params.put("product_id", Product_Id1);
        params.put("sp_sell_prize", Edt_price.getText().toString());
        params.put("sp_details", Edt_details.getText().toString());
        params.put("active_status", Edt_status.getText().toString().equals("Active") ? "1" : "0");
        Volley.newRequestQueue(getActivity()).add(new CustomRequest(Request.Method.POST, ProjectConfig.AddSellerProduct,
                params, createRequestSuccessListenerAddProduct(), createRequestErrorListener()));
    }

    private Response.ErrorListener createRequestErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCategory() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray data1 = response.getJSONArray("product_category");
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        Cat_Id.add(jobj.getString("product_categ_id"));
                        Cat_Name.add(jobj.getString("product_catg_name"));
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerProducts() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray data1 = response.getJSONArray("product");
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);
                        Product_Id.add(jobj.getString("product_id"));
                        Product_Name.add(jobj.getString("product_name"));
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                }
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerAddProduct() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                String Success = response.optString("Sucess");
                AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(getActivity());
                if (Success.equals("One Record sucessfully insereted.")) {
                    myAlertDialog.setMessage("Product Added Successfully");
                    myAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            getActivity().finish();
                        }
                    });
                } else {
                    myAlertDialog.setMessage("Please try Again");
                    myAlertDialog.setPositiveButton("Ok", null);
                }
                myAlertDialog.show();
            }
        };
    }
}
