/*
 * A form screen that posts a new classified ad for the signed-in user, with one optional image.
 * onCreateView reads the user id, wires the category and sub-category pickers and the two buttons.
 * The image button's result is kept only as a Uri and previewed. Submit builds an Add_Classified,
 * which copies the form text when it is constructed and hands the Uri to the inherited image
 * helper for the upload. On success, OK opens MyClassifiedClist and closes this activity.
 */
package com.business.pazhipa.Fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.MyClassifiedClist;
import com.business.pazhipa.R;
import com.business.pazhipa.config.MultipartUtility;
import com.business.pazhipa.config.PickList;
import com.business.pazhipa.config.Posting;
import com.business.pazhipa.config.ProjectConfig;

import java.util.ArrayList;

/**
 * The "add" tab of Classified: posts a new ad with the fields the classified lists read back
 * (title, description, area, budget, address, square feet, sub-category and a picked image) for
 * the signed-in user.
 */
public class ClassifiedNewEntry extends Fragment {
    /**
     * Shared by the pick request and the result check so the two cannot drift apart.
     */
    private static final int PICK_IMAGE = 1;
    EditText Edt_category, Edt_subcategory, Edt_title, Edt_desc, Edt_area, Edt_budget, Edt_address, Edt_sqfeet;
    ImageView image;
    String userID;
    /**
     * Only the content Uri is kept; the image itself is read when the upload adds its file part.
     */
    Uri imageUri;
    PickList categories, subcategories;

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
        // The last stored user row decides userID; with no rows it stays null.
        for (int i = 0; i < userdata.size(); i++) {
            userID = userdata.get(i).getEMPID();
        }
        dbhelper.close();
        categories = PickList.categories(getActivity(), "classifieds");
        // The picked sub-category is what the post sends as fk_sub_id.
        subcategories = categories.subcategories(Edt_category, Edt_subcategory, false);

        ((Button) v.findViewById(R.id.Btn_image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(Posting.pickImage(), PICK_IMAGE);
            }
        });
        ((Button) v.findViewById(R.id.Btn_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No field is checked before posting; empty text is sent as empty strings.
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
            // Glide loads the preview straight from the picked Uri.
            Glide.with(this).load(imageUri).into(image);
        }
    }

    private class Add_Classified extends Posting {
        Add_Classified() {
            // Built at click time, so the fields reflect the form at that moment.
            super(getActivity(), ProjectConfig.ADDClassified);
            fields.put("au_id", userID);
            fields.put("fk_sub_id", subcategories.picked);
            fields.put("cl_title", Edt_title.getText().toString());
            fields.put("cl_desc", Edt_desc.getText().toString());
            fields.put("cl_area_name", Edt_area.getText().toString());
            fields.put("cl_budget", Edt_budget.getText().toString());
            fields.put("cl_postal_add", Edt_address.getText().toString());
            fields.put("cl_sq_feet", Edt_sqfeet.getText().toString());
        }

        @Override
        protected void files(MultipartUtility multipart) throws Exception {
            // The image goes under cl_image from imageUri, which is null when nothing was picked.
            image(multipart, "cl_image", imageUri);
        }

        @Override
        protected void done(boolean added) {
            // answer gets the outcome and the success text, and its listener runs the follow-up:
            // open the user's classified list and finish the host activity.
            answer(getActivity(), added, "Your Classified is Added", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    startActivity(new Intent(getActivity(), MyClassifiedClist.class));
                    getActivity().finish();
                }
            });
        }
    }
}
