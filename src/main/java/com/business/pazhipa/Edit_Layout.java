/*
 * Edits one property layout record: it loads the record from a web service, fills a form, lets the
 * user pick a layout type and a master plan image, and posts the edited values back as a multipart
 * form. onCreateView reads Property_Id and Layout_Id from the host activity's intent and calls
 * List_View. The Volley success listener copies the record into the member strings, fills the
 * form, and then starts Layout_List, which fetches layout names for the record's property type
 * into the pick dialog's lists. Submit copies the form back into those same member strings and
 * runs Upload_Image1, which sends them with the first path in fileurllist. cameraFile survives
 * activity recreation through the saved state, so a camera result can still be matched to its
 * file.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.business.pazhipa.config.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Edit_Layout extends Fragment {
    TextView Txt_Submit_Next;
    /**
     * Form values shared between the load response and the upload; Builtup_Area and Property_For
     * are only ever set from the server record, so Builtup_Area is sent back as it was loaded.
     */
    String Property_Id,Layout_Id, Layout_Name,Carpet_Area,Builtup_Area, No_Of_Bathroom,No_Of_Bedroom, Fk_Layout_Id, Booking_Amount, Brokage_Amount,
           Maintance_Amount, Layout_Photo, Layout_Furnishing, Floor_No, Balcony,P_TYPE,str_imageurl = "",Property_For ;
    EditText Edt_Layout,Edt_Carpet_Area_Price, Edt_Carpet_Area_Totalprice, Edt_Noof_Bathroom, Edt_Noof_Beadroom,Edt_Noof_Floor, Edt_Noof_balcony,Edt_Layout_Furnishing,Edt_Booking_Amount,Edt_Brokerage_Amount,
                Edt_Maintance_Amount;
    ImageView Img_Master_Plan;
    /**
     * Holds the chosen master plan as a path string; only index 0 is read, and the upload and
     * clear buttons empty it so it normally has at most one entry.
     */
    ArrayList<String> fileurllist = new ArrayList<>();
    /**
     * Parallel to Layout_Id_List: index i of the names matches index i of the ids, and the pick
     * dialog relies on that pairing.
     */
    ArrayList<String> Layout_Name_List = new ArrayList<>();
    ArrayList<String> Layout_Id_List = new ArrayList<>();

    //Upload_image
    private ProgressDialog pDialog;
    RequestQueue requestQueue;

    NetworkUtils networkUtils;
    Button Btn_Upload_Masterplan,Btn_Clear_Masterplan;
    LinearLayout L1;
    /**
     * Request code for the camera result; the gallery uses the literal 2 in both
     * selectProfileImage and onActivityResult.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    public static final int MEDIA_TYPE_IMAGE = 1;
    private Uri fileUri,fileUri1;
    private File cameraFile;
    private Bitmap bitmap;
    /**
     * Name of the subfolder created under the app's external Pictures directory for camera
     * captures.
     */
    private static final String IMAGE_DIRECTORY_NAME = "wepunekar";
    double startkm=0, endkm=0;
    /**
     * endkm1 holds the parsed carpet area and startkm1 the price per unit, as used by the carpet
     * area watcher.
     */
    long startkm1=0, endkm1=0;
    /**
     * flag is set by the upload task and read in its onPostExecute; carpet_price is the fixed
     * per-unit multiplier for the carpet total.
     */
    String Final_Total_Km1,flag = "false", carpet_price = "5";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app may run while this fragment is destroyed, so the capture target path is
        // restored here for onActivityResult to rebuild its file Uri.
        if (savedInstanceState != null && savedInstanceState.getString("camera_file") != null) {
            cameraFile = new File(savedInstanceState.getString("camera_file"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.edit_layout, container, false);
        networkUtils = new NetworkUtils();

        // Both ids come from the launching intent and are sent with the load and the save
        // requests; without them the server has no record to match.
        Property_Id = getActivity().getIntent().getStringExtra("Property_Id");
        Layout_Id = getActivity().getIntent().getStringExtra("Layout_Id");
        L1 = (LinearLayout) v.findViewById(R.id.L1);
        Edt_Layout = (EditText) v.findViewById(R.id.Edt_Layout);
        Edt_Carpet_Area_Price = (EditText) v.findViewById(R.id.Edt_Carpet_Area_Price);
        Edt_Carpet_Area_Totalprice = (EditText) v.findViewById(R.id.Edt_Carpet_Area_Totalprice);
        Edt_Noof_Bathroom = (EditText) v.findViewById(R.id.Edt_Noof_Bathroom);
        Edt_Noof_Beadroom = (EditText) v.findViewById(R.id.Edt_Noof_Beadroom);
        Edt_Noof_Floor = (EditText) v.findViewById(R.id.Edt_Noof_Floor);
        Edt_Noof_balcony = (EditText) v.findViewById(R.id.Edt_Noof_balcony);
        Edt_Layout_Furnishing = (EditText) v.findViewById(R.id.Edt_Layout_Furnishing);
        Edt_Booking_Amount = (EditText) v.findViewById(R.id.Edt_Booking_Amount);
        Edt_Brokerage_Amount = (EditText) v.findViewById(R.id.Edt_Brokerage_Amount);
        Edt_Maintance_Amount = (EditText) v.findViewById(R.id.Edt_Maintance_Amount);
        Img_Master_Plan = (ImageView) v.findViewById(R.id.Img_Master_Plan);
        Txt_Submit_Next=(TextView) v.findViewById(R.id.Txt_Submit_Next);

        Edt_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter is built at click time from the current list object, so it shows
                // whatever Layout_List last swapped in, or an empty list while that task runs.
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.dorpdowntext, Layout_Name_List);
                new AlertDialog.Builder(getActivity()).setTitle("Select Layout").setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Edt_Layout.setText(Layout_Name_List.get(which));
                        // The id is taken from the same index as the name, which only holds while
                        // both lists are filled together by Layout_List.
                        Fk_Layout_Id = Layout_Id_List.get(which);
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });

        //Carpet Area Calclulation*****************************************************************************************************************
        Edt_Carpet_Area_Price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the total on every edit; for example "120" gives 120 * 5 = 600 in the
                // total field, and an empty field shows 0.
                String Exp_Endkm = Edt_Carpet_Area_Price.getText().toString().trim();
                if (Exp_Endkm.equals("")) {
                    endkm1 = 0;
                    Final_Total_Km1 = Long.toString(endkm1);
                    Edt_Carpet_Area_Totalprice.setText("" + Final_Total_Km1);
                } else {
                    // Long.parseLong accepts digits with an optional sign, so a leading minus
                    // gives a negative product, which the check below shows as 0.
                    endkm1 = Long.parseLong(Exp_Endkm);   //Carpet Area
                    startkm1 = Long.parseLong(carpet_price);  //Price per unit
                    long Tot = endkm1 * startkm1;
                    Final_Total_Km1 = Long.toString(Tot);
                    if (Tot<0)
                        Edt_Carpet_Area_Totalprice.setText("0");
                    else
                        Edt_Carpet_Area_Totalprice.setText(""+Final_Total_Km1);
                }
            }
        });
        //Carpet Area Calclulation*****************************************************************************************************************

        Txt_Submit_Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The carpet area field is the one the watcher multiplies; its raw text, not the
                // computed total, is what gets uploaded.
                Carpet_Area = Edt_Carpet_Area_Price.getText().toString();
                No_Of_Bathroom = Edt_Noof_Bathroom.getText().toString();
                No_Of_Bedroom = Edt_Noof_Beadroom.getText().toString();
                System.out.println("######No_Of_Bedroom====="+No_Of_Bedroom);
                Floor_No = Edt_Noof_Floor.getText().toString();
                Balcony = Edt_Noof_balcony.getText().toString();
                Layout_Furnishing = Edt_Layout_Furnishing.getText().toString();
                Booking_Amount = Edt_Booking_Amount.getText().toString();
                Brokage_Amount = Edt_Brokerage_Amount.getText().toString();
                Maintance_Amount = Edt_Maintance_Amount.getText().toString();
                // The task reads the member strings set just above, so they must be assigned
                // before execute.
                new Upload_Image1().execute();
            }
        });

        Btn_Upload_Masterplan = (Button) v.findViewById(R.id.Btn_Upload_Masterplan);
        Btn_Upload_Masterplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the list first keeps index 0 pointing at the image about to be chosen,
                // which the preview and the upload both read.
                fileurllist.clear();
                selectProfileImage();
            }
        });

        Btn_Clear_Masterplan = (Button)  v.findViewById(R.id.Btn_Clear_Masterplan);
        Btn_Clear_Masterplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Img_Master_Plan.setImageResource(android.R.color.transparent);
                // Clearing the list means the next upload sends no layout_plan_photo part.
                str_imageurl = "";
                fileurllist.clear();
            }
        });


        List_View();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping and nulling the queue drops pending requests for a view that is gone; List_View
        // builds a fresh queue on the next onCreateView.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }
    //List View Functionality****************************************
    private void List_View() {
        // Posts the property id, the layout id and the "layout_data" selector to fetch the record
        // to edit; the listeners below handle the reply on the main thread.
        Map<String, String> params = new HashMap<String, String>();
        params.put("w4_pp_id", Property_Id);
        params.put("data_str", "layout_data");
        params.put("p_layout_id", Layout_Id);
        System.out.println("####Property_Id121====="+Property_Id);
        System.out.println("####Property_Id121====="+Layout_Id);
        // The queue is created once and reused until onDestroyView discards it.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getActivity());
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, "http://service.example/web_services/update_project_data.php?", params, createRequestSuccessListenerBusiness_category_List2(), createRequestErrorListenerBusiness_category_List2());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerBusiness_category_List2() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed load is only logged, so the form stays empty and Layout_List is never
                // started.
                Log.i("##", "##" + error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerBusiness_category_List2() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Each entry of the "product" array overwrites the same members, so when there
                    // are several entries the last one's values fill the form.
                    JSONArray data1 = (JSONArray) response.getJSONArray("product");
                    System.out.print("##BuinessCategory==" + data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);

                        // getString throws when a key is absent, which lands in the catch below:
                        // the alert is shown, the form is left empty, and the layout list is not
                        // fetched.
                        Layout_Name = jobj.getString("layout_name");
                        Fk_Layout_Id = jobj.getString("fk_layout_id");
                        Builtup_Area = jobj.getString("w4_pp_super_builtup_area");
                        No_Of_Bathroom = jobj.getString("no_of_bathrooms");
                        No_Of_Bedroom = jobj.getString("no_of_bedrooms");
                        Floor_No = jobj.getString("floor_no");
                        Balcony = jobj.getString("balcony");
                        Layout_Furnishing = jobj.getString("layout_furnishing");
                        Booking_Amount = jobj.getString("booking_amount");
                        Brokage_Amount =  jobj.getString("brokerage_amount");
                        Maintance_Amount = jobj.getString("maintenance_amount");
                        Layout_Photo = jobj.getString("layout_plan_photo");
                        Property_For= jobj.getString("w4_pp_property_for");
                        P_TYPE = jobj.getString("property_type");

                        System.out.println("######Id1========" + Layout_Id);
                        System.out.println("######Id2========" + Layout_Name);
                        System.out.println("######Id3========" + Fk_Layout_Id);
                        System.out.println("######Id4========" + Builtup_Area);
                        System.out.println("######Id5========" + No_Of_Bathroom);
                        System.out.println("######Id6========" + No_Of_Bedroom);
                        System.out.println("######Id7========" + Floor_No);
                        System.out.println("######Id8========" + Balcony);
                        System.out.println("######Id9========" + Layout_Furnishing);
                        System.out.println("######Id10========" + Booking_Amount);
                        System.out.println("######Id11========" + Brokage_Amount);
                        System.out.println("######Id12========" + Maintance_Amount);
                        System.out.println("######Id13========" + Layout_Photo);
                        System.out.println("######Id14========" + Property_For);
                        System.out.println("######Id15========" + P_TYPE);
                    }
                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                    alertMessage4("Layout information could not be loaded");
                    return;
                }
                //Set Property For and text********************************************************************************************************************************************
                if(Property_For != null && !Property_For.isEmpty() && !Property_For.equals("null")){
                    // A "Rent" record hides the L1 section; any other valid value shows it.
                    if (Property_For.equals("Rent")){
                        L1.setVisibility(View.GONE);
                    }else L1.setVisibility(View.VISIBLE);
                }

                if(Layout_Name != null && !Layout_Name.isEmpty() && !Layout_Name.equals("null")){
                    Edt_Layout.setText("" + Layout_Name);
                }

                if(No_Of_Bathroom != null && !No_Of_Bathroom.isEmpty() && !No_Of_Bathroom.equals("null")){
                    Edt_Noof_Bathroom.setText("" + No_Of_Bathroom);
                }

                if(No_Of_Bedroom != null && !No_Of_Bedroom.isEmpty() && !No_Of_Bedroom.equals("null")){
                    Edt_Noof_Beadroom.setText("" + No_Of_Bedroom);
                }

                if(Floor_No != null && !Floor_No.isEmpty() && !Floor_No.equals("null")){
                    Edt_Noof_Floor.setText("" + Floor_No);
                }

                if(Balcony != null && !Balcony.isEmpty() && !Balcony.equals("null")){
                    Edt_Noof_balcony.setText("" + Balcony);
                }

                if(Layout_Furnishing != null && !Layout_Furnishing.isEmpty() && !Layout_Furnishing.equals("null")){
                    Edt_Layout_Furnishing.setText("" + Layout_Furnishing);
                }

                if(Booking_Amount != null && !Booking_Amount.isEmpty() && !Booking_Amount.equals("null")){
                    Edt_Booking_Amount.setText("" + Booking_Amount);
                }

                if(Brokage_Amount != null && !Brokage_Amount.isEmpty() && !Brokage_Amount.equals("null")){
                    Edt_Brokerage_Amount.setText(""+Brokage_Amount);
                }

                if(Maintance_Amount != null && !Maintance_Amount.isEmpty() && !Maintance_Amount.equals("null")){
                    Edt_Maintance_Amount.setText("" + Maintance_Amount);
                }

                if(Layout_Photo != null && !Layout_Photo.isEmpty() && !Layout_Photo.equals("null")){
                    // Loads the stored plan from its URL with a half-size thumbnail first and
                    // caches it on disk; a later pick replaces it in the same ImageView.
                    Glide.with(getActivity()).load(Layout_Photo).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(Img_Master_Plan);
                }
                //Set Property For and text********************************************************************************************************************************************
                new Layout_List().execute();
            }
        };
    }

    /**
     * Offers camera, gallery or cancel; the camera and gallery choices end in onActivityResult
     * with request codes 100 and 2.
     */
    private void selectProfileImage() {
        final CharSequence[] options = {"Camera", "Gallery","Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Image");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (options[item].equals("Camera")) {

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    // The camera writes its full-size image into the content Uri given as
                    // EXTRA_OUTPUT, so the result intent carries no image data to read.
                    startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);

                }
                if (options[item].equals("Gallery")) {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");
                    fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                    photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT,fileUri);
                    startActivityForResult(photoPickerIntent, 2);
                }

                else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private File getOutputMediaFile(int type) {

        File mediaFile = null;
        // Uses the app's own external Pictures directory, so the captures sit under the app's
        // storage rather than the shared gallery.
        File mediaStorageDir = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), IMAGE_DIRECTORY_NAME);

        if (!mediaStorageDir.exists()) {
            // When the folder cannot be created this returns null and no capture file exists.
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                        + IMAGE_DIRECTORY_NAME + " directory");
                return null;
            }
        }

        // The file name is the capture time to the second, for example IMG_20240101_093000.jpg, so
        // two captures in the same second map to one name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // Only MEDIA_TYPE_IMAGE produces a file; any other type returns null.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        }
        return mediaFile;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        System.out.println("In on save");
        // Both the current Uri and the camera file path are saved; onCreate restores only the
        // path.
        outState.putParcelable("file_uri", fileUri);
        if (cameraFile != null) {
            outState.putString("camera_file", cameraFile.getAbsolutePath());
        }

    }

    /**
     * Decodes the image at the Uri's path, scales it to fit 768 x 1024 while keeping its shape,
     * and rotates it upright from its EXIF orientation; it returns null when any step in the
     * rotation block throws.
     */
    private Bitmap compressImage(Uri fileUri) {

        Bitmap scaledBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();

//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        // This first decode reads only the image size into options.outWidth and outHeight.
        Bitmap localBitmap = BitmapFactory.decodeFile(fileUri.getPath(), options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

//      max Height and width values of the compressed image is taken as 1024x768

        float maxHeight = 1024;
        float maxWidth = 768;
        // Both operands are int, so the ratio is whole: a 3000 x 4000 portrait gives 0 and a 4000
        // x 3000 landscape gives 1, which then compare with maxRatio 0.75.
        float imgRatio = actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;

//      width and height values are set maintaining the aspect ratio of the image

        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            // Trace for 3000 x 4000: ratio 0 < 0.75, so the scale is 1024 / 4000 = 0.256, width
            // becomes 768 and height 1024.
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                // Trace for 4000 x 3000: ratio 1 > 0.75, so the scale is 768 / 4000 = 0.192,
                // height becomes 576 and width 768.
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }
        }

//      setting inSampleSize value allows to load a scaled down version of the original image

        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);

//      inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;

//      this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        options.inInputShareable = true;
        // A 16 KB scratch buffer is supplied for the decoder to use while decoding.
        options.inTempStorage = new byte[16 * 1024];

        try {
//          load the bitmap from its path
            localBitmap = BitmapFactory.decodeFile(fileUri.getPath(), options);
            // The target bitmap has the computed fit size; the sampled decode above is usually
            // larger and is drawn scaled into it below.
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // options.outWidth and outHeight now hold the sampled decode size, so these ratios shrink
        // that decode to the target size.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // Scaling about the centre, combined with drawing the source centred on the same point,
        // makes the scaled image fill the target exactly.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(localBitmap, middleX - localBitmap.getWidth() / 2, middleY - localBitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        //check the rotation of the image and display it properly
        ExifInterface exif;
        try {
            exif = new ExifInterface(fileUri.getPath());
            // EXIF values 6, 3 and 8 map to 90, 180 and 270 degree turns; any other value leaves
            // the identity matrix, which only copies the bitmap.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);

            } else if (orientation == 3) {
                matrix.postRotate(180);

            } else if (orientation == 8) {
                matrix.postRotate(270);

            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);

        } catch (Exception e) {
            e.printStackTrace();
            scaledBitmap = null;
        }

        return scaledBitmap;
    }

    /**
     * Picks a decode step for BitmapFactory from the bounds in options and the target size; values
     * above 1 make the decoder skip pixels in each dimension.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            //find the scale ratio of each dimension
            int halfHeight = Math.round((float) height / reqHeight);
            // Trace for 4000 x 3000 with a 768 x 576 target: 3000 / 576 rounds to 5 and 4000 / 768
            // rounds to 5, so the step starts at 5.
            int halfWidth = Math.round((float) width / reqWidth);
            // Choose the smallest ratio as inSampleSize value
            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;

        }

        final float totalPixels = width * height;

        // keep the decoded pixel count within twice the requested size
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;
        // Continuing the trace: 12,000,000 / 25 = 480,000 pixels is under the cap 768 * 576 * 2 =
        // 884,736, so the step stays 5.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;

        }

        return inSampleSize;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // if the result is capturing Image
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code and any cancelled result leave the form unchanged.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (getActivity().RESULT_OK == resultCode) {
                System.out.println("#######image===Image1");
                fileUri = Uri.fromFile(cameraFile); // the file itself: the camera was handed its content:// address
                fileurllist.add(fileUri.toString());
                previewCapturedImage();
                Img_Master_Plan.setVisibility(View.VISIBLE);
            }
        }

        else if (requestCode == 2) {
            if (getActivity().RESULT_OK == resultCode ) {
                fileUri = data.getData();
                // The gallery returns a content Uri; the upload needs a real file path, taken from
                // the media store's DATA column.
                str_imageurl = getRealPathFromURI(fileUri);
                if (str_imageurl == null) {
                    str_imageurl = "";
                    alertMessage4("Unable to load the selected image");
                    // Returning here leaves fileurllist empty, so a later submit sends no image
                    // part.
                    return;
                }
                bitmap = BitmapFactory.decodeFile(str_imageurl);
                Img_Master_Plan.setImageBitmap(bitmap);
                fileurllist.add(str_imageurl.toString());
                Img_Master_Plan.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns null when the resolver yields no cursor, the cursor has no DATA column, or it has no
     * rows; the cursor is closed on every path.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) return null;
        try {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : null;
        } finally {
            cursor.close();
        }
    }

    private void previewCapturedImage() {
        try {
            // show image preview
            Img_Master_Plan.setVisibility(View.VISIBLE);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // down sizing image as it throws OutOfMemory Exception for larger images
            options.inSampleSize = 8;

            BitmapFactory.decodeFile(fileUri.getPath(), options);
            // Index 0 is the capture just added, since the upload button empties the list before
            // each pick.
            String path = fileurllist.get(0);
            Glide.with(getActivity()).load(path).into(Img_Master_Plan);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public Uri getOutputMediaFileUri(int type) {
        // The assignment inside the call stores the new capture file in cameraFile as a side
        // effect, and the authority string must match the provider that FileProvider looks up.
        return FileProvider.getUriForFile(getActivity(), "com.business.pazhipa.provider", cameraFile = getOutputMediaFile(type));
    }

    void alertMessage5(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(getActivity());
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                // Used after a successful save: tapping Ok finishes the host activity, leaving
                // this edit screen.
                getActivity().finish();
            }
        });
        myAlertDialog.show();
    }

    void alertMessage4(String msg) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(getActivity());
        // Shows a message whose Ok button only closes the dialog, keeping the user on the form.
        myAlertDialog.setMessage("" + msg);
        myAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        myAlertDialog.show();
    }

    //Update_Value****************************************************************************************************************************
private class Upload_Image1 extends AsyncTask<Void, Void, Void> {
        /**
         * Runs the save: it shows a blocking progress dialog, posts the form in the background,
         * and reports the result; only uploadFile1_image is assigned and used.
         */
        File uploadFile1_image;
        File uploadFile1_image1;
        File uploadFile1_image2;

        //Upload Image****************
        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so it stays until onPostExecute dismisses it.
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (!fileurllist.isEmpty()) {
                str_imageurl = fileurllist.get(0);
                str_imageurl = str_imageurl.replace("file://", "");
                System.out.println("## STR_IMAGEURL: " + str_imageurl);
                uploadFile1_image = new File(str_imageurl);
                System.out.println("## File: " + uploadFile1_image);
            } else {
                str_imageurl = "";
                System.out.println("## File: " + "111");
            }

            String charset = "UTF-8";
            try {
                String requestURL = "http://service.example/web_services/update_project_data_save.php?";
                MultipartUtility multipart = new MultipartUtility(requestURL, charset);
                System.out.println("######Cameraimagepath==uploadFile1_image");
                multipart.addHeaderField("Content-Type", "multipart/form-data");
                // The file part is added only when an image was picked after the last clear;
                // otherwise only the text fields are posted.
                if (!fileurllist.isEmpty()) {
                    multipart.addFilePart("layout_plan_photo", uploadFile1_image);
                }
                multipart.addFormField("fk_pp_id", Property_Id);
                multipart.addFormField("p_layout_id", Layout_Id);
                multipart.addFormField("data_str", "layout_data_save");

                multipart.addFormField("carpet_area", Carpet_Area);
                // Fk_Layout_Id is the loaded value unless the user picked a layout from the
                // dialog, which overwrites it.
                multipart.addFormField("fk_layout_id", Fk_Layout_Id);
                multipart.addFormField("w4_pp_super_builtup_area", Builtup_Area);
                multipart.addFormField("no_of_bathrooms", No_Of_Bathroom);
                multipart.addFormField("no_of_bedrooms", No_Of_Bedroom);
                multipart.addFormField("floor_no", Floor_No);
                multipart.addFormField("balcony", Balcony);
                multipart.addFormField("layout_furnishing", Layout_Furnishing);
                multipart.addFormField("booking_amount", Booking_Amount);
                multipart.addFormField("brokerage_amount", Brokage_Amount);
                multipart.addFormField("maintenance_amount", Maintance_Amount);

                // finish completes the request and returns the server's reply as text, which is
                // parsed as JSON below.
                String response = multipart.finish();
                System.out.println("## SERVER REPLIED:" + response);

                try {
                    JSONObject jsObjData = new JSONObject(response);
                    Log.i("## Responce Json", "##" + jsObjData.toString());

                    String strdata = jsObjData.getString("success");
                    Log.i("### strdata", "##" + strdata);
                    // flag becomes "true" only on this exact success text; a reply that is not
                    // JSON, lacks "success", or fails to send sets it to "false".
                    if (strdata.equals("update successfully")) {
                        flag = "true";
                    }
                } catch (Exception e) {
                    flag = "false";
                }
            } catch (IOException ex) {
                System.err.println(ex);
                flag = "false";
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after the request, so the dialogs can be shown here; success
            // closes the activity through alertMessage5.
            pDialog.dismiss();
            if (flag.equals("true")) {
                alertMessage5("Layout information Updated Successfully");
            } else {
                alertMessage4("Data Not Saved...!!!!");
            }
        }
    }


//Layout List****************************************************************************************************************************

    public class Layout_List extends AsyncTask<String, Void, Void> {
        /**
         * Fetches layout names and ids for the record's property type for the pick dialog, filling
         * task-local lists in the background and publishing them on the main thread.
         */
        JSONObject data;
        String success;
        ArrayList<String> loadedNames = new ArrayList<>();
        ArrayList<String> loadedIds = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Fresh empty lists are installed at once, so the dialog shows no choices until
            // onPostExecute swaps in the loaded ones.
            Layout_Name_List = new ArrayList<>();
            Layout_Id_List = new ArrayList<>();
            Layout_Name_List.clear();
            Layout_Id_List.clear();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {

                List<NameValuePair> nameValuePair = new ArrayList<>();
                // P_TYPE comes from the load response, which is why this task runs only from the
                // success listener.
                nameValuePair.add(new BasicNameValuePair("ptype", P_TYPE));
                System.out.println("#####Property Type====="+P_TYPE);

                String strResponse = networkUtils.getNormalResponce("http://service.example/web_services/pro_layout_type.php?", nameValuePair);
                Log.i("##", "##" + strResponse);
                data = new JSONObject(strResponse);
                JSONArray jsArr = data.getJSONArray("product");
                for (int i = 0; i < jsArr.length(); i++) {
                    JSONObject obj = jsArr.getJSONObject(i);
                    // This local Property_Id only holds a layout id for this loop; the fragment's
                    // Property_Id field is unchanged.
                    String Property_Id = obj.getString("layout_id");
                    String Property_Name = obj.getString("layout_name");
                    loadedNames.add(Property_Name);
                    loadedIds.add(Property_Id);
                }
            } catch (Exception e) {
                System.out.println("Error in http connection " + e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The lists are replaced rather than copied into, so the background thread never
            // writes to lists the dialog can read.
            Layout_Name_List = loadedNames;
            Layout_Id_List = loadedIds;
        }
    }

}
