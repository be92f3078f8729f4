/*
 * A form that offers one catalogue product for sale at a seller's price. Picking a category clears
 * any chosen product and reloads the product picker for that category, so a product always belongs
 * to the current category. Submit checks that a product and a price are set, then AddProduct posts
 * through a lazily built Volley queue while a waiting dialog shows. The success listener closes
 * the dialog and reports the outcome through Posting.answer. The error listener closes it and
 * shows a toast.
 */
package com.business.pazhipa.Fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.R;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.PickList;
import com.business.pazhipa.config.Posting;
import com.business.pazhipa.config.ProjectConfig;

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
    String au_id;
    ProgressDialog pDialog;
    RequestQueue queue;
    PickList categories, products;
    /**
     * The two choices of the status picker; only "Active" maps to 1 when posting.
     */
    ArrayList<String> Activestatus = new ArrayList<>(Arrays.asList("Active", "Inactive"));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_addnewproduct, container, false);
        SQLiteAdapter dbhelper = new SQLiteAdapter(getActivity());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // au_id ends as the last stored row's id, or null when there is none.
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

        // The last three arguments name the list key and the id and name fields read from each
        // category row.
        categories = new PickList(getActivity(), "product_category", "product_categ_id", "product_catg_name");
        categories.load(ProjectConfig.StoreCategory);
        products = new PickList(getActivity(), "product", "product_id", "product_name");
        categories.pickOn(Edt_category, "Select Category", new Runnable() {
            @Override
            public void run() {
                Edt_product.setText("");
                // Clearing picked as well as the text makes submit refuse until a product of the
                // new category is chosen.
                products.picked = null;
                // Reloads products filtered by product_categ_id with the category just picked,
                // e.g. category 7 lists only that category's products.
                products.load(ProjectConfig.StoreCategoryProduct, "product_categ_id", categories.picked);
            }
        });
        products.pickOn(Edt_product, "Select Product", null);
        new PickList(getActivity(), Activestatus).pickOn(Edt_status, "Select Status", null);
        Btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Product comes first, then price; details and status are optional.
                if (products.picked == null)
                    Toast.makeText(getActivity(), "Please Select Product", Toast.LENGTH_SHORT).show();
                else if (Edt_price.getText().toString().equals(""))
                    Toast.makeText(getActivity(), "Please Enter Price", Toast.LENGTH_SHORT).show();
                else
                    AddProduct();
            }
        });
        return v;
    }

    private void AddProduct() {
        // The waiting dialog is stored so either listener can close it.
        pDialog = Posting.waiting(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("au_id", au_id);
        params.put("product_id", products.picked);
        params.put("sp_sell_prize", Edt_price.getText().toString());
        params.put("sp_details", Edt_details.getText().toString());
        // Any other text, including an empty field when no status was picked, sends "0".
        params.put("active_status", Edt_status.getText().toString().equals("Active") ? "1" : "0");
        // The queue is made once, from the application context, and reused by later submits.
        if (queue == null)
            queue = Volley.newRequestQueue(getActivity().getApplicationContext());
        queue.add(new CustomRequest(Request.Method.POST, ProjectConfig.AddSellerProduct,
                params, createRequestSuccessListenerAddProduct(), createRequestErrorListener()));
    }

    private Response.ErrorListener createRequestErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Checks for null before closing, since the dialog may already be gone.
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());
                Toast.makeText(getActivity(), "Product could not be added, please try again", Toast.LENGTH_SHORT).show();
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerAddProduct() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                // optString gives "" when the key is absent, so a missing key counts as failure.
                String Success = response.optString("Sucess");
                // Success only when the text matches exactly; on OK the host activity finishes.
                Posting.answer(getActivity(), Success.equals("One Record sucessfully insereted."), "Product Added Successfully",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                getActivity().finish();
                            }
                        });
            }
        };
    }
}
