/*
 * Lets the user view and replace up to three photos of a property. Each of the three slots gets an
 * image view, an add button and a clear button. The add button records the slot and opens
 * Photo_Picker; the clear button blanks the view and empties the slot's path. List_View loads the
 * existing photos into the views. onActivityResult stores the picked file's path for the slot
 * chosen last, and upload() posts only the non-empty paths as a multipart request. The picker's
 * camera file is kept across recreation through the saved instance state.
 */
package com.business.pazhipa;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.MultipartUtility;
import com.business.pazhipa.config.ProjectConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Edit_Property's "Property Photos" tab, the edit twin of step 6 (Property_Upload_Photo): shows the
 * property's photos (pro_my_property_details.php) and replaces those picked anew through
 * edit_property_photo.php (files img1..img3 with the property_id).
 */
public class Edit_Photos extends Fragment {
    /**
     * images, paths and the three id arrays are index-aligned: slot i uses image i, path i and the
     * file part named img(i+1).
     */
    ImageView[] images = new ImageView[3];
    /**
     * An empty string marks a slot with no new photo. Photos loaded from the server leave their
     * path empty, so upload never resends them.
     */
    String[] paths = {"", "", ""};
    /**
     * Layout_Id is sent only with the load; the upload uses Property_Id alone.
     */
    String Property_Id, Layout_Id;
    /**
     * Set by an add button just before the picker opens; onActivityResult reads it to pick the
     * view and path to fill. A second add press before the result arrives overwrites it.
     */
    int slot;
    Photo_Picker picker;
    TextView Txt_Submit_Next;
    RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.edit_photos, container, false);
        Property_Id = getActivity().getIntent().getStringExtra("Property_Id");
        Layout_Id = getActivity().getIntent().getStringExtra("Layout_Id");
        picker = new Photo_Picker(this, "acmehomes");
        // Restores the camera file saved in onSaveInstanceState, so the picker still holds it if
        // the fragment is recreated while the camera is open.
        if (savedInstanceState != null)
            picker.cameraFile = (File) savedInstanceState.getSerializable("camera_file");

        int[] imageIds = {R.id.image1, R.id.image2, R.id.image3};
        int[] addIds = {R.id.Btn_Add_Image1, R.id.Btn_Add_Image2, R.id.Btn_Add_Image3};
        int[] clearIds = {R.id.Btn_Clear_Image1, R.id.Btn_Clear_Image2, R.id.Btn_Clear_Image3};
        for (int i = 0; i < 3; i++) {
            // n is a final copy of i, so each pair of listeners keeps its own slot index.
            final int n = i;
            images[i] = (ImageView) v.findViewById(imageIds[i]);
            ((Button) v.findViewById(addIds[i])).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    slot = n;
                    picker.selectProfileImage();
                }
            });
            ((Button) v.findViewById(clearIds[i])).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // A transparent colour blanks the view, and the emptied path means upload
                    // sends no file part for this slot.
                    images[n].setImageResource(android.R.color.transparent);
                    paths[n] = "";
                }
            });
        }
        Txt_Submit_Next = (TextView) v.findViewById(R.id.Txt_Submit_Next);
        Txt_Submit_Next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                upload();
            }
        });

        List_View();
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // picker is created in onCreateView, so the check covers a save that happens before the
        // view exists.
        if (picker != null)
            outState.putSerializable("camera_file", picker.cameraFile);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    private void List_View() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("w4_pp_id", Property_Id);
        params.put("p_layout_id", Layout_Id);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getActivity());
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.View_Property_Details, params,
                createRequestSuccessListenerPhotos(), createRequestErrorListenerPhotos());
        requestQueue.add(jsObjRequest);
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerPhotos() {
        return new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                try {
                    JSONArray data1 = response.getJSONArray("property_photo");
                    // At most three photos are shown, one per view in response order. Extra
                    // entries are ignored; with fewer entries, the later views keep what they
                    // show.
                    for (int i = 0; i < data1.length() && i < 3; i++) {
                        Glide.with(getActivity()).load(data1.getJSONObject(i).getString("w4_pp_master_plan"))
                                .thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(images[i]);
                    }
                } catch (Exception e) {
                    // A parse failure is only printed; views filled before it keep their images.
                    System.out.println("Error in http connection " + e.toString());
                }
            }
        };
    }

    private Response.ErrorListener createRequestErrorListenerPhotos() {
        return new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##" + error.toString());
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the slot's view and path unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // picker.path also receives the slot's current path. BitmapFactory.decodeFile returns null
        // for a file it cannot read, which leaves the view blank.
        paths[slot] = picker.path(requestCode, data, paths[slot]);
        images[slot].setImageBitmap(BitmapFactory.decodeFile(paths[slot]));
    }

    private void upload() {
        new Property_Save(getActivity(), "Property Photos Updated Successfully..!!!", "Property Photos Not Updated....!!!", null) {
            String send() throws Exception {
                MultipartUtility multipart = new MultipartUtility(ProjectConfig.Update_Property_Upload_Photo, "UTF-8");
                multipart.addHeaderField("Content-Type", "multipart/form-data");
                for (int i = 0; i < 3; i++) {
                    // Only picked slots are sent: picking just the second photo posts one file
                    // part, named img2.
                    if (!paths[i].equals("")) {
                        multipart.addFilePart("img" + (i + 1), new File(paths[i]));
                    }
                }
                // The property id goes in as a plain form field after the files.
                multipart.addFormField("property_id", Property_Id);
                return multipart.finish();
            }
        }.execute();
    }
}
