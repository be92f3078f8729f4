package com.business.pazhipa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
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
    ImageView[] images = new ImageView[3];
    String[] paths = {"", "", ""};
    String Property_Id, Layout_Id, flag = "false";
    int slot;
    File cameraFile;
    TextView Txt_Submit_Next;
    ProgressDialog pDialog;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.edit_photos, container, false);
        Property_Id = getActivity().getIntent().getStringExtra("Property_Id");
        Layout_Id = getActivity().getIntent().getStringExtra("Layout_Id");

        int[] imageIds = {R.id.image1, R.id.image2, R.id.image3};
        int[] addIds = {R.id.Btn_Add_Image1, R.id.Btn_Add_Image2, R.id.Btn_Add_Image3};
        int[] clearIds = {R.id.Btn_Clear_Image1, R.id.Btn_Clear_Image2, R.id.Btn_Clear_Image3};
        for (int i = 0; i < 3; i++) {
            final int n = i;
            images[i] = (ImageView) v.findViewById(imageIds[i]);
            ((Button) v.findViewById(addIds[i])).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    slot = n;
                    selectProfileImage();
                }
            });
            ((Button) v.findViewById(clearIds[i])).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    images[n].setImageResource(android.R.color.transparent);
                    paths[n] = "";
                }
            });
        }
        Txt_Submit_Next = (TextView) v.findViewById(R.id.Txt_Submit_Next);
        Txt_Submit_Next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new Upload_Image().execute();
            }
        });

        List_View();
        return v;
    }

    private void List_View() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("w4_pp_id", Property_Id);
        params.put("p_layout_id", Layout_Id);
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, ProjectConfig.View_Property_Details, params,
                createRequestSuccessListenerPhotos(), createRequestErrorListenerPhotos());
        requestQueue.add(jsObjRequest);
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerPhotos() {
        return new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                try {
                    JSONArray data1 = response.getJSONArray("property_photo");
                    for (int i = 0; i < data1.length() && i < 3; i++) {
                        Glide.with(getActivity()).load(data1.getJSONObject(i).getString("w4_pp_master_plan"))
                                .thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(images[i]);
                    }
                } catch (Exception e) {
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

    private void selectProfileImage() {
        final CharSequence[] options = {"Camera", "Gallery", "Cancel"};
        new AlertDialog.Builder(getActivity()).setTitle("Add Image").setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Camera")) {
                    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "acmehomes");
                    dir.mkdirs();
                    cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.business.pazhipa.provider", cameraFile));
                    startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                } else if (options[item].equals("Gallery")) {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(photoPickerIntent, 2);
                } else {
                    dialog.dismiss();
                }
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            paths[slot] = cameraFile.getAbsolutePath();
        } else if (requestCode == 2) {
            paths[slot] = getRealPathFromURI(data.getData());
        }
        images[slot].setImageBitmap(BitmapFactory.decodeFile(paths[slot]));
    }

    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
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

    private class Upload_Image extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = ProgressDialog.show(getActivity(), "", "Please Wait", true, false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            flag = "false";
            try {
                MultipartUtility multipart = new MultipartUtility(ProjectConfig.Update_Property_Upload_Photo, "UTF-8");
                multipart.addHeaderField("Content-Type", "multipart/form-data");
                for (int i = 0; i < 3; i++) {
                    if (!paths[i].equals("")) {
                        multipart.addFilePart("img" + (i + 1), new File(paths[i]));
                    }
                }
                multipart.addFormField("property_id", Property_Id);
                String response = multipart.finish();
                Log.i("##", "##" + response);
                if (new JSONObject(response).getString("success").equals("update successfully")) {
                    flag = "true";
                }
            } catch (Exception e) {
                System.out.println("Error in http connection " + e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            pDialog.dismiss();
            if (flag.equals("true")) {
                alertMessage("Property Photos Updated Successfully..!!!");
            } else {
                alertMessage("Property Photos Not Updated....!!!");
            }
        }
    }
}
