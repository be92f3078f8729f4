/*
 * A form screen that posts a new business or franchise entry for the signed-in user. onCreateView
 * reads the user's id from the local database, wires the category and sub-category pickers, and
 * sets up two buttons. The logo button starts an image pick, and onActivityResult keeps the picked
 * file in logo. Submit builds an Add_Business, which copies the form text into its fields when it
 * is constructed and attaches logo as a file part. The outcome is shown in a popup, and the
 * success popup moves on to MyBusinessBrand.
 */
package com.business.pazhipa.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.MyBusinessBrand;
import com.business.pazhipa.R;
import com.business.pazhipa.config.MultipartUtility;
import com.business.pazhipa.config.PickList;
import com.business.pazhipa.config.Posting;
import com.business.pazhipa.config.ProjectConfig;

import java.io.File;

/**
 * BusinessBrand's "ADD BUSINESS" tab: posts a business or franchise entry with the fields the
 * business lists read back (add_business_franchisee_v3.php), the logo as an uploaded file.
 */
public class BusinessNewEntry extends Fragment {
    EditText Edt_brand_name, Edt_category, Edt_subcategory, Edt_area, Edt_sqft, Edt_budget, Edt_about, Edt_terms;
    ImageView Img_logo;
    String userID;
    /**
     * Stays null until a pick is copied successfully; while null, the post carries no
     * fb_brand_logo part.
     */
    File logo;
    PickList categories, subcategories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.businessnewentry, container, false);
        SQLiteAdapter dbhelper = new SQLiteAdapter(getActivity());
        dbhelper.openToRead();
        // Each row overwrites userID, so the last stored row wins; with no rows userID stays null
        // and is still sent as au_id.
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

        categories = PickList.categories(getActivity(), "business");
        // The sub-category picker hangs off the category field; its picked value becomes fk_sub_id
        // at submit time.
        subcategories = categories.subcategories(Edt_category, Edt_subcategory, true);

        v.findViewById(R.id.Btn_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 2 must match the check in onActivityResult, or the picked logo is
                // ignored.
                startActivityForResult(Posting.pickImage(), 2);
            }
        });
        v.findViewById(R.id.Btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Brand name is the only field checked here; an empty string blocks the post, but
                // whitespace passes.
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
        // A cancelled pick or a missing result leaves logo and the preview as they were.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                // If copying fails, the exception is only logged, so logo keeps any earlier pick
                // and the preview is not updated.
                logo = Posting.picked(getActivity(), data.getData(), "business_logo.png");
                Img_logo.setImageURI(data.getData());
            } catch (Exception e) {
                Log.i("##", "##" + e.toString());
            }
        }
    }

    private class Add_Business extends Posting {
        Add_Business() {
            super(getActivity(), ProjectConfig.AddBusinss);
            // userID comes from onCreateView, so the fragment's view must have been created before
            // a post is built.
            fields.put("au_id", userID);
            fields.put("fk_sub_id", subcategories.picked);
            fields.put("fb_brand_name", Edt_brand_name.getText().toString());
            fields.put("fb_expected_area", Edt_area.getText().toString());
            fields.put("fb_sq_feet", Edt_sqft.getText().toString());
            fields.put("fb_budget", Edt_budget.getText().toString());
            fields.put("fb_about_brand", Edt_about.getText().toString());
            fields.put("fb_terms_cond", Edt_terms.getText().toString());
        }

        @Override
        protected void files(MultipartUtility multipart) throws Exception {
            // The logo is sent only when a pick was copied; otherwise the multipart body holds
            // just the text fields.
            if (logo != null)
                multipart.addFilePart("fb_brand_logo", logo);
        }

        @Override
        protected void done(boolean added) {
            // Success uses the popup that leaves for the user's list, and failure uses the plain
            // one, so the form stays filled for a retry.
            if (added)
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

    /**
     * The dialog cannot be cancelled and its cancel button is hidden, so the close button, whose
     * listener the callers set, is the only way out.
     */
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
