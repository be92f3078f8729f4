/*
 * Loads one property's stored details from a web service into an edit form, lets the user change
 * them and attach images, then posts the changes back as a multipart form. onCreateView binds the
 * views and starts two requests. Area_Unit_List fetches the area-unit names used by the two unit
 * pickers. List_View's success listener fills the fields and shows the open-land or built-up
 * sections according to the returned property type. Camera and gallery picks leave through
 * startActivityForResult and come back in onActivityResult, which records paths in fileurllist or
 * fileurllist2 and shows a preview. The submit button runs Upload_Image1, which needs Layout_Type
 * from the earlier load and reports its outcome through the shared flag field and an alert.
 */
package com.business.pazhipa;

import android.app.Activity;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Support-library fragment whose state lives entirely in fields shared by click listeners, async
 * tasks, Volley callbacks and activity-result callbacks, so the order in which those callbacks
 * fire decides what each one sees.
 */
public class Edit_Property_Details extends Fragment {
    /**
     * Area values and their units sit in separate fields; on upload they are joined as
     * "value/unit".
     */
    EditText Edt_Noof_Beadroom,Edt_Built_Up_Area,Edt_Carpate_Unit,Edt_Builtup_Unit,Edt_Noof_Bathroom,Edt_Carpet_Area_Price,Edt_Built_Up_Area1,
            Edt_Singal_Super_Builtup_Area,Edt_Built_Up_Area_Unit,Edt_Builtup_Area_Price,Edt_Co_Operate_Area,Edt_Co_Operate_Area_Unit,
            Edt_Layout,Edt_Floors,Edt_No_Of_Open_Parking,Edt_No_Of_Cover_Parking,Edt_Lenght,Edt_Totalarea, Edt__Width, Edt_Noof_Floor,
            Edt_Noof_balcony,Edt_Reserve_Parking,Edt_Booking_Amount,Edt_Layout_Furnishing,Edt_Brokerage_Amount,Edt_Maintance_Amount;
    LinearLayout Linear_Myprofile,Linear_Property_Lead,Linear_Openland,Linear_nonopenland,Linear_Builtup,Linear_View_Property,
            Linear_Cover,Linear_Open,Linear_Rent,Linear_Property,Linear_Property_Package;
    TextView Txt_Submit_Next;
    Button Btn_Clear_Image3,Btn_Add_Image3,Btn_Upload_Masterplan,Btn_Clear_Masterplan;
    ImageView Img_Master_Plan,image3;
    CheckBox Chk_Non,Chk_Cover,Chk_Open;
    RequestQueue requestQueue;
    /**
     * Raw strings from the details response. Layout_Type and Property_For decide which sections
     * are visible, and Layout_Type also chooses which form fields the upload sends.
     */
    String Layout_Type,Built_Up_Area,Co_Operate_Area,Total_Floors,Reserve_Cover,Reserve_Non,Reserver_Open,Property_For,Rera_Certificate,
            Built_Up_Unit,Carpet_Unit,Length,Width,Total_Area,Layout_Id,Property_Id;
    /**
     * Written by the upload task's background step and read in onPostExecute; only the exact
     * string "true" counts as success.
     */
    String flag="false";
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Folder name created under the app's external pictures directory for camera captures.
     */
    private static final String IMAGE_DIRECTORY_NAME = "Wepunekar";
    /**
     * fileUri tracks the master-plan image and fileUri2 the certificate image, each holding a
     * content URI while a pick is pending and a file or gallery URI after it returns.
     */
    private Uri fileUri,fileUri1,fileUri2; 	// file url to store image/video
    /**
     * Target file for the camera, set as a side effect of getOutputMediaFileUri. onActivityResult
     * rebuilds the captured image's URI from this field, not from the result intent, so it is also
     * carried across recreation through onSaveInstanceState and onCreate.
     */
    private File cameraFile;
    ArrayList<String> fileurllist=new ArrayList<String>();
    /**
     * Unit names offered by both unit dialogs; Area_Unit_List swaps in a fresh list each time it
     * runs.
     */
    ArrayList<String> Unit_Name_List=new ArrayList<String>();
    ArrayList<String> Unit_Id_List=new ArrayList<String>();
    /**
     * Certificate picks; only index 0 is ever previewed or uploaded.
     */
    ArrayList<String> fileurllist2=new ArrayList<String>();
    /**
     * Codes 100 and 2 carry master-plan camera and gallery results; 102 and 4 carry the
     * certificate's.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100; /*Camera Capture*/
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE2 = 102; /*Camera Capture2*/
    NetworkUtils networkUtils;
    private ProgressDialog pDialog;
    private Bitmap bitmap;
    /**
     * str_imageurl2 first holds a gallery path and is overwritten with a bare file path just
     * before upload.
     */
    String str_imageurl2="",str_imageurl="",str_imageurl1="",RERA_CERTIFICATE="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.edit_property_details, container, false);
        networkUtils = new NetworkUtils();
        // Both ids come from the host activity's intent; a missing extra leaves null. Property_Id
        // is sent with both the load and the save request.
        Intent intent=getActivity().getIntent();
        Layout_Id=intent.getStringExtra("Layout_Id");
        Property_Id=intent.getStringExtra("Property_Id");
        Linear_Openland=(LinearLayout)v.findViewById(R.id.Linear_Openland);
        Linear_nonopenland=(LinearLayout)v.findViewById(R.id.Linear_nonopenland);
        Linear_Builtup=(LinearLayout)v.findViewById(R.id.Linear_Builtup);
        Linear_Rent=(LinearLayout)v.findViewById(R.id.Linear_Rent);
        image3 =(ImageView)v.findViewById(R.id.image3);
        Btn_Clear_Image3=(Button)v.findViewById(R.id.Btn_Clear_Image3);
        Btn_Add_Image3=(Button)v.findViewById(R.id.Btn_Add_Image3);
        Txt_Submit_Next=(TextView)v.findViewById(R.id.Txt_Submit_Next);
        Linear_Myprofile=(LinearLayout)v.findViewById(R.id.Linear_Myprofile);
        Linear_Property_Lead=(LinearLayout)v.findViewById(R.id.Linear_Property_Lead);
        Linear_Property=(LinearLayout)v.findViewById(R.id.Linear_Property);
        Linear_View_Property=(LinearLayout)v.findViewById(R.id.Linear_View_Property);
        Edt_Noof_Beadroom=(EditText)v.findViewById(R.id.Edt_Noof_Beadroom);
        Edt_Built_Up_Area=(EditText)v.findViewById(R.id.Edt_Built_Up_Area);
        Edt_Carpate_Unit=(EditText)v.findViewById(R.id.Edt_Carpate_Unit);
        Edt_Builtup_Unit=(EditText)v.findViewById(R.id.Edt_Builtup_Unit);
        Edt_Noof_Bathroom=(EditText)v.findViewById(R.id.Edt_Noof_Bathroom);
        Edt_Carpet_Area_Price=(EditText)v.findViewById(R.id.Edt_Carpet_Area_Price);
        Edt_Built_Up_Area1=(EditText)v.findViewById(R.id.Edt_Built_Up_Area1);
        Edt_Singal_Super_Builtup_Area=(EditText)v.findViewById(R.id.Edt_Singal_Super_Builtup_Area);
        Edt_Built_Up_Area_Unit=(EditText)v.findViewById(R.id.Edt_Built_Up_Area_Unit);
        Edt_Builtup_Area_Price=(EditText)v.findViewById(R.id.Edt_Builtup_Area_Price);
        Edt_Co_Operate_Area=(EditText)v.findViewById(R.id.Edt_Co_Operate_Area);
        Edt_Co_Operate_Area_Unit=(EditText)v.findViewById(R.id.Edt_Co_Operate_Area_Unit);
        Edt_Layout=(EditText)v.findViewById(R.id.Edt_Layout);
        Edt_Floors=(EditText)v.findViewById(R.id.Edt_Floors);
        Img_Master_Plan=(ImageView)v.findViewById(R.id.Img_Master_Plan);
        Edt_No_Of_Open_Parking=(EditText)v.findViewById(R.id.Edt_No_Of_Open_Parking);
        Edt_No_Of_Cover_Parking=(EditText)v.findViewById(R.id.Edt_No_Of_Cover_Parking);
        Edt_Lenght=(EditText)v.findViewById(R.id.Edt_Lenght);
        Edt_Totalarea=(EditText)v.findViewById(R.id.Edt_Totalarea);
        Edt__Width=(EditText)v.findViewById(R.id.Edt__Width);
        Edt_Noof_Floor=(EditText)v.findViewById(R.id.Edt_Noof_Floor);
        Edt_Noof_balcony=(EditText)v.findViewById(R.id.Edt_Noof_balcony);
        Edt_Reserve_Parking=(EditText)v.findViewById(R.id.Edt_Reserve_Parking);
        Edt_Booking_Amount=(EditText)v.findViewById(R.id.Edt_Booking_Amount);
        Edt_Layout_Furnishing=(EditText)v.findViewById(R.id.Edt_Layout_Furnishing);
        Edt_Brokerage_Amount=(EditText)v.findViewById(R.id.Edt_Brokerage_Amount);
        Edt_Maintance_Amount=(EditText)v.findViewById(R.id.Edt_Maintance_Amount);
        // The dialog reads Unit_Name_List at click time, so it lists whatever Area_Unit_List has
        // delivered so far: nothing before the fetch finishes or after it fails.
        Edt_Built_Up_Area_Unit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {
                final ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                        R.layout.dorpdowntext, Unit_Name_List);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                builder1.setTitle("Select Property Unit")
                        .setAdapter(adapter1, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // The 'which' argument contains the index position
                                // of the selected item
                                Edt_Built_Up_Area_Unit.setText(Unit_Name_List.get(which));
                                dialog.dismiss();
                            }
                        }).create().show();
            }

        });
        // Same picker as the built-up unit, writing into the carpet-area unit field.
        Edt_Co_Operate_Area_Unit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {
                final ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                        R.layout.dorpdowntext, Unit_Name_List);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                builder1.setTitle("Select Property Unit")
                        .setAdapter(adapter1, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // The 'which' argument contains the index position
                                // of the selected item
                                Edt_Co_Operate_Area_Unit.setText(Unit_Name_List.get(which));
                                dialog.dismiss();
                            }
                        }).create().show();
            }

        });
        // Starting a new certificate pick first wipes the preview and any earlier path.
        Btn_Add_Image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                image3.setImageDrawable(null);
                RERA_CERTIFICATE="";
                str_imageurl2="";
                selectProfileImage2();
                // This runs right after the dialog appears and before any result can arrive, so
                // the list ends up holding only the new pick.
                fileurllist2.clear();
            }
        });
        // Clearing only resets local state. With fileurllist2 empty, the next upload sends no
        // certificate file part.
        Btn_Clear_Image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                image3.setImageResource(android.R.color.transparent);
                str_imageurl2="";
                fileurllist2.clear();
            }
        });
        Btn_Upload_Masterplan=(Button)v.findViewById(R.id.Btn_Upload_Masterplan);
        Btn_Upload_Masterplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Emptied before the pick so the next result becomes the only master-plan entry.
                fileurllist.clear();
                selectProfileImage();
            }
        });
        Btn_Clear_Masterplan=(Button)v.findViewById(R.id.Btn_Clear_Masterplan);
        Btn_Clear_Masterplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Img_Master_Plan.setImageResource(android.R.color.transparent);
                str_imageurl="";
                fileurllist.clear();
            }
        });
        Linear_Cover=(LinearLayout)v.findViewById(R.id.Linear_Cover);
        Linear_Open=(LinearLayout)v.findViewById(R.id.Linear_Open);
        Chk_Non=(CheckBox)v.findViewById(R.id.Chk_Non);
        Chk_Cover=(CheckBox)v.findViewById(R.id.Chk_Cover);
        Chk_Open=(CheckBox)v.findViewById(R.id.Chk_Open);
        // "None" excludes the other two boxes. Checking it unchecks both and hides both count
        // rows. Unchecking it recomputes each row's visibility from the other two boxes.
        Chk_Non.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(Chk_Non.isChecked()){
                    Chk_Cover.setChecked(false);
                    Chk_Open.setChecked(false);
                    Linear_Cover.setVisibility(View.GONE);
                    Linear_Open.setVisibility(View.GONE);
                }else {
                    if(Chk_Cover.isChecked()&&Chk_Open.isChecked()){
                        Linear_Cover.setVisibility(View.VISIBLE);
                        Linear_Open.setVisibility(View.VISIBLE);
                    }else if(Chk_Cover.isChecked()==false&&Chk_Open.isChecked()){
                        Linear_Cover.setVisibility(View.GONE);
                        Linear_Open.setVisibility(View.VISIBLE);
                    }else if(Chk_Cover.isChecked()&&Chk_Open.isChecked()==false){
                        Linear_Cover.setVisibility(View.VISIBLE);
                        Linear_Open.setVisibility(View.GONE);
                    }else{
                        Linear_Cover.setVisibility(View.GONE);
                        Linear_Open.setVisibility(View.GONE);
                    }

                }

            }
        });
        // Every click on this box unchecks "None", whichever way the box itself flips, so "None"
        // cannot stay checked beside a parking type.
        Chk_Cover.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(Chk_Cover.isChecked()){
                    Linear_Cover.setVisibility(View.VISIBLE);
                    Chk_Non.setChecked(false);
                }else {
                    Linear_Cover.setVisibility(View.GONE);
                    Chk_Non.setChecked(false);
                }

            }
        });
        // Mirrors the cover box for the open-parking row.
        Chk_Open.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(Chk_Open.isChecked()){
                    Linear_Open.setVisibility(View.VISIBLE);
                    Chk_Non.setChecked(false);
                }else {
                    Linear_Open.setVisibility(View.GONE);
                    Chk_Non.setChecked(false);
                }

            }
        });
        // Each click starts a new upload task. The non-cancelable progress dialog shown by the
        // task is what blocks a second tap while one is running.
        Txt_Submit_Next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new Upload_Image1().execute();

            }
        });

        // Both loads run concurrently and may finish in either order; the unit dialogs and the
        // prefilled fields do not depend on each other.
        new Area_Unit_List().execute();
        List_View();
        return v;
    }

    //--------Select image from Gallery/Camera----------

    private void selectProfileImage() {
        // Option labels are matched by text in the click handler, so renaming one here means
        // changing the comparison too.
        final CharSequence[] options = { "Camera", "Gallery","Cancel" };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Image");

        builder.setItems(options, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                if (options[item].equals("Camera"))
                {
                    // The camera receives a FileProvider content URI as EXTRA_OUTPUT so it can
                    // write into the app's private file; the result comes back with request code
                    // 100.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                }
                if (options[item].equals("Gallery"))
                {
                    // The gallery result arrives as data.getData() with request code 2. The output
                    // file made here only moves cameraFile to a new name.
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK );
                    photoPickerIntent.setType("image/*");
                    fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                    photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT,fileUri);

                    startActivityForResult(photoPickerIntent, 2);

                }
                else if (options[item].equals("Cancel"))
                {

                    dialog.dismiss();
                }
            }
        });
        builder.show();

    }


    /**
     * Builds the path for a new capture: a folder under the app's external pictures directory and
     * a name made from the current time to the second. Two captures within one second therefore
     * get the same name. Returns null when the folder cannot be created or when type is not
     * MEDIA_TYPE_IMAGE.
     */
    private File getOutputMediaFile(int type)
    {

        File mediaFile = null;
        // External sdcard location
        File mediaStorageDir = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        if (!mediaStorageDir.exists())
        {
            if (!mediaStorageDir.mkdirs())
            {

                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                        + IMAGE_DIRECTORY_NAME + " directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        if (type == MEDIA_TYPE_IMAGE)
        {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" +timeStamp+".jpg");
        }

        return mediaFile;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        System.out.println("In on save");
        outState.putParcelable("file_uri", fileUri);
        if (cameraFile != null) {
            outState.putString("camera_file", cameraFile.getPath());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("camera_file") != null) {
            cameraFile = new File(savedInstanceState.getString("camera_file"));
        }
    }

    /**
     * Downscales an image file to fit 768 wide by 1024 high, keeping its aspect ratio, then
     * applies the EXIF rotation. It decodes twice: once for bounds only, then with a sample size.
     * Returns null when the EXIF step fails.
     */
    private Bitmap compressImage(Uri fileUri) {
        Bitmap scaledBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();

//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        // This first pass returns no pixels and only fills outWidth and outHeight.
        Bitmap bmp = BitmapFactory.decodeFile(fileUri.getPath(), options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

//      max Height and width values of the compressed image is taken as 1024x768

        float maxHeight = 1024.0f;
        float maxWidth = 768.0f;
        float imgRatio = (float) actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;

//      width and height values are set maintaining the aspect ratio of the image

        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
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
        options.inTempStorage = new byte[16 * 1024];

        try {
//          load the bitmap from its path
            bmp = BitmapFactory.decodeFile(fileUri.getPath(), options);
            // An empty canvas at the exact target size; the sampled decode is drawn into it below.
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // After the real decode, outWidth and outHeight describe the sampled bitmap, so these
        // ratios stretch that bitmap to exactly actualWidth by actualHeight.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // The bitmap is placed centred on the canvas, and the matrix scales it about that same
        // centre, so it fills the target without shifting.
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

//      check the rotation of the image and display it properly
        ExifInterface exif;
        try {
            exif = new ExifInterface(fileUri.getPath());

            // Tag values 6, 3 and 8 map to rotations of 90, 180 and 270 degrees. Any other value,
            // including the 0 default for a missing tag, leaves the matrix as identity, so the
            // bitmap is copied unrotated.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix,
                    true);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in the EXIF step discards the scaled bitmap; previewCapturedImage then
            // returns early and leaves the original file untouched.
            scaledBitmap = null;
        }

        return scaledBitmap;

    }

    /**
     * Picks the smaller of the rounded height and width ratios, then raises the sample size until
     * the decoded pixel count is at most twice the requested count. Example: 4000×3000 requested
     * at 768×576 gives ratios round(5.21) = 5 for both. 12,000,000 / 25 = 480,000 is within the
     * cap of 884,736, so the result stays 5.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height/ (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

        }
        final float totalPixels = width * height;
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;
        // The loop guards against very elongated images, where the smaller ratio alone would still
        // leave far more pixels than the target needs.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }


        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data)
        {
            super.onActivityResult(requestCode, resultCode, data);

            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE)
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    System.out.println("#######image===Image1");
                    fileUri = Uri.fromFile(cameraFile); // the file itself: the camera was handed its content:// address
                    // The list was cleared when the pick started, so this URI string becomes its
                    // only entry.
                    fileurllist.add(fileUri.toString());
                    // The preview also overwrites the captured file with a downscaled, rotated
                    // JPEG.
                    previewCapturedImage();
                    Img_Master_Plan.setVisibility(View.VISIBLE);
                }
            }

            else if (requestCode == 2)
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    fileUri = data.getData();
                    // Null when the provider has no DATA column or returns no row. The bitmap then
                    // comes from the content URI, and the URI string is stored in place of a path.
                    str_imageurl=getRealPathFromURI(fileUri);
                    try {
                        bitmap = str_imageurl != null ? BitmapFactory.decodeFile(str_imageurl)
                                : MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), fileUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                        bitmap = null;
                    }
                    Img_Master_Plan.setImageBitmap(bitmap);
                    // Either a plain path or a content URI string ends up in the list, so readers
                    // of fileurllist must accept both forms.
                    fileurllist.add(str_imageurl != null ? str_imageurl : fileUri.toString());
                    Img_Master_Plan.setVisibility(View.VISIBLE);

                }

            }

            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE2)
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    System.out.println("#######image===Image2");
                    fileUri2 = Uri.fromFile(cameraFile); // the file itself: the camera was handed its content:// address
                    fileurllist2.add(fileUri2.toString());
                    previewCapturedImage2();
                    image3.setVisibility(View.VISIBLE);
                }
            }

            else if (requestCode == 4)
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    fileUri2 = data.getData();
                    str_imageurl2=getRealPathFromURI(fileUri2);
                    bitmap = BitmapFactory.decodeFile(str_imageurl2);
                    image3.setImageBitmap(bitmap);
                    // A pick without a resolvable path leaves fileurllist2 empty, so no
                    // certificate file is sent on save.
                    if (str_imageurl2 != null) fileurllist2.add(str_imageurl2);
                    image3.setVisibility(View.VISIBLE);

                }

            }
        }

    /**
     * Resolves a content URI to a file path through the media DATA column. Returns null when the
     * query returns no cursor, the cursor has no rows or the column is absent. The cursor is
     * closed on every path once it exists.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getActivity().getContentResolver().query(contentUri,  null, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return idx < 0 ? null : cursor.getString(idx);
        } finally {
            cursor.close();
        }
    }


    /**
     * Replaces the captured file in place with the compressed version, written as JPEG at quality
     * 100, and shows that bitmap. If compression returns null, the original file stays and no
     * preview is set.
     */
    private void previewCapturedImage()
    {
        // fileUri was rebuilt from cameraFile as a file URI just before this call, so getPath is a
        // real filesystem path.
        File imgFile = new File(fileUri.getPath());
        Uri IMAGE_URI = Uri.fromFile(imgFile);

        Bitmap bmp = compressImage(IMAGE_URI);
        if (bmp == null) {
            return;
        }

        try {

            imgFile = new File(fileUri.getPath());
            FileOutputStream fos = new FileOutputStream(imgFile);

            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();

            fos.close();
            Img_Master_Plan.setImageBitmap(bmp);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * Creates a new capture file, records it in cameraFile and returns a content URI for it. The
     * authority string must match a FileProvider the app declares.
     */
    public Uri getOutputMediaFileUri(int type)
    {


        return FileProvider.getUriForFile(getActivity(), "com.business.pazhipa.provider",cameraFile = getOutputMediaFile(type));
    }
    /**
     * Same chooser as selectProfileImage, but results come back with the certificate request codes
     * 102 and 4.
     */
    private void selectProfileImage2() {
        final CharSequence[] options = { "Camera", "Gallery","Cancel" };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Image");

        builder.setItems(options, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                if (options[item].equals("Camera"))
                {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    fileUri2= getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri2);
                    startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE2);
                }
                if (options[item].equals("Gallery"))
                {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK );
                    photoPickerIntent.setType("image/*");
                    fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                    photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT,fileUri2);
                    startActivityForResult(photoPickerIntent, 4);

                }
                else if (options[item].equals("Cancel"))
                {
                    dialog.dismiss();
                }
            }
        });
        builder.show();

    }


    private void previewCapturedImage2() {

        try {
            image3.setVisibility(View.VISIBLE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // downsizing image as it throws OutOfMemory Exception for larger
            // images
            options.inSampleSize = 8;

            BitmapFactory.decodeFile(fileUri2.getPath(),
                    options);
            String path = fileurllist2.get(0);
            Glide.with(getActivity())
                    .load(path)
                    .into(image3);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    //--------List View-------
    private void List_View() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("w4_pp_id", Property_Id);
        params.put("data_str", "property_details");
        System.out.println("####Property_Id121====="+ Property_Id);
        System.out.println("####Property_Id121====="+Layout_Id);

        // The queue is created lazily and reused for later calls while the view lives.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getActivity());
        CustomRequest jsObjRequest = new CustomRequest( Request.Method.POST, "http://api.service.example/pazhipa/web_services/update_project_data.php?",params,
                createRequestSuccessListenerBusiness_category_List2(),
                createRequestErrorListenerBusiness_category_List2());
        requestQueue.add(jsObjRequest);
    }

    private Response.ErrorListener createRequestErrorListenerBusiness_category_List2() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("##", "##"+error.toString());

            }
        };
    }

    /**
     * Reads the "product" array. Every element overwrites the same fields, so only the last
     * element's values survive.
     */
    private Response.Listener<JSONObject> createRequestSuccessListenerBusiness_category_List2() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try{

                    // A missing array or key throws, and the catch below swallows it. Fields keep
                    // their earlier values (null on a first load), and the view updates after the
                    // catch still run.
                    JSONArray data1 = response.getJSONArray("product");
                    System.out.print("##BuinessCategory=="+data1);
                    for(int i = 0; i < data1.length(); i++){
                        JSONObject jobj = data1.getJSONObject(i);

                        Built_Up_Area = jobj.getString("w4_pp_super_builtup_area");
                        Co_Operate_Area = jobj.getString("carpet_area");
                        Total_Floors = jobj.getString("floor_no");
                        Reserve_Cover = jobj.getString("w4_pp_reserve_parking_cover");
                        Reserve_Non = jobj.getString("w4_pp_reserve_parking_none");
                        Reserver_Open = jobj.getString("w4_pp_reserve_parking_open");
                        Property_For = jobj.getString("w4_pp_property_for");
                        Layout_Type = jobj.getString("property_type");
                        Rera_Certificate= jobj.getString("w4_rera_certi");
                        Built_Up_Unit = jobj.getString("w4_pp_super_builtup_area_unit");
                        Carpet_Unit = jobj.getString("w4_pp_carpet_area_unit");

                        Length = jobj.getString("w4_property_length");
                        Width = jobj.getString("w4_property_width");
                        Total_Area= jobj.getString("w4_property_area");

                        System.out.println("######Id1========"+ Built_Up_Area);
                        System.out.println("######Id2========"+ Co_Operate_Area);
                        System.out.println("######Id3========"+ Total_Floors);
                        System.out.println("######Id4========"+ Reserve_Cover);
                        System.out.println("######Id5========"+ Reserve_Non);
                        System.out.println("######Id6========"+ Reserver_Open);
                        System.out.println("######Id7========"+ Property_For);
                        System.out.println("######Id8========"+ Layout_Type);
                        System.out.println("######Id9========"+ Rera_Certificate);

                    }
                }catch(Exception e){
                    System.out.println("Error in http connection "+e.toString());
                }
                // Example: Layout_Type "Openland" with Property_For "Rent" shows the open-land
                // section and hides both the non-open-land and built-up sections. Any other type
                // shows the non-open-land section instead.
                if(Layout_Type!=null &&!Layout_Type.isEmpty() &&!Layout_Type.equals("null")) {
                    if (Layout_Type.equals("Openland")) {
                        Linear_Openland.setVisibility(View.VISIBLE);
                        Linear_nonopenland.setVisibility(View.GONE);
                        if(Property_For.equals("Rent")){
                            Linear_Builtup.setVisibility(View.GONE);
                        }else{
                            Linear_Builtup.setVisibility(View.VISIBLE);
                        }
                    }else{
                        Linear_Openland.setVisibility(View.GONE);
                        Linear_nonopenland.setVisibility(View.VISIBLE);
                        if(Property_For.equals("Rent")){
                            Linear_Builtup.setVisibility(View.GONE);
                        }else{
                            Linear_Builtup.setVisibility(View.VISIBLE);
                        }

                    }
                }

                // The literal "null" is rejected because org.json's getString turns a JSON null
                // into that string.
                if(Built_Up_Area!=null && !Built_Up_Area.isEmpty() && !Built_Up_Area.equals("null")){
                    Edt_Built_Up_Area.setText(""+Built_Up_Area);
                }
                if(Co_Operate_Area!=null && !Co_Operate_Area.isEmpty() && !Co_Operate_Area.equals("null")){
                    Edt_Co_Operate_Area.setText(""+Co_Operate_Area);
                }
                if(Total_Floors!=null && !Total_Floors.isEmpty() && !Total_Floors.equals("null")){
                    Edt_Floors.setText(""+Total_Floors);
                }
                // A stored cover count pre-checks the cover box and reveals its row. "None" is
                // left as it was.
                if(Reserve_Cover!=null && !Reserve_Cover.isEmpty() && !Reserve_Cover.equals("null")){
                    Edt_No_Of_Cover_Parking.setText(""+Reserve_Cover);
                    Chk_Cover.setChecked(true);
                    Linear_Cover.setVisibility(View.VISIBLE);
                }
                if(Reserver_Open!=null && !Reserver_Open.isEmpty() && !Reserver_Open.equals("null")){
                    Edt_No_Of_Open_Parking.setText(""+Reserver_Open);
                    Chk_Open.setChecked(true);
                    Linear_Open.setVisibility(View.VISIBLE);
                }
                if(Built_Up_Unit!=null && !Built_Up_Unit.isEmpty() && !Built_Up_Unit.equals("null")){
                    Edt_Built_Up_Area_Unit.setText(""+Built_Up_Unit);
                }
                if(Carpet_Unit!=null && !Carpet_Unit.isEmpty() && !Carpet_Unit.equals("null")){
                    Edt_Co_Operate_Area_Unit.setText(""+Carpet_Unit);
                }
                if(Length!=null && !Length.isEmpty() && !Length.equals("null")){
                    Edt_Lenght.setText(""+Length);
                }
                if(Width!=null && !Width.isEmpty() && !Width.equals("null")){
                    Edt__Width.setText(""+Width);
                }
                if(Total_Area!=null && !Total_Area.isEmpty() && !Total_Area.equals("null")){
                    Edt_Totalarea.setText(""+Total_Area);
                }
                // The saved certificate is shown from its URL only. fileurllist2 stays empty, so a
                // save without a new pick sends no certificate file.
                if(Rera_Certificate!=null && !Rera_Certificate.isEmpty() && !Rera_Certificate.equals("null")){
                    Glide.with(getActivity())
                            .load(Rera_Certificate)
                            .thumbnail(0.5f)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(image3);
                }
            }
        };
    }



    /*---------------Alert Message Show------------*/
    void alertMessage1(String msg)
    {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(getActivity());
        myAlertDialog.setMessage(""+msg+"");
        myAlertDialog.setPositiveButton("Ok",new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface arg0, int arg1)
            {
            }
        });
        myAlertDialog.show();
    }
    //-----Class for Update Property Details--------------

    private class Upload_Image1 extends AsyncTask<Void, Void, Void> {

        File uploadFile1_image2;
        File uploadFile1_image;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stored in the shared field so onPostExecute can dismiss it.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
        @Override
        protected Void doInBackground(Void... params) {

            String charset = "UTF-8";

            String requestURL = "https://api.service.example/pazhipa/web_services/update_project_data_save.php?";
            if (!fileurllist2.isEmpty()) {

                str_imageurl2=fileurllist2.get(0);
                str_imageurl2=str_imageurl2.replace("file://", "");
                System.out.println("## STR_IMAGEURL1: "+ str_imageurl1);

                uploadFile1_image2 = new File(str_imageurl2);
                System.out.println("## File: "+ uploadFile1_image2);

            }else{
                str_imageurl2="";
            }

            try {
                flag="false";
                // Without a loaded property type the task sends nothing; flag stays "false" and
                // the failure alert appears.
                if (Layout_Type == null) {
                    return null;
                }
                MultipartUtility multipart = new MultipartUtility(requestURL,
                        charset);
                multipart.addHeaderField("Content-Type", "multipart/form-data");
                // Non-open-land properties send the area, floor and parking fields; open land
                // sends length, width and area instead. Both sets carry the property id and the
                // "property_details_save" selector.
                if (!Layout_Type.equals("Openland")) {
                    // Example: area "1200" with unit "sqft" is sent as "1200/sqft". An empty unit
                    // still leaves the slash, as in "1200/".
                    multipart.addFormField("w4_pp_super_builtup_area",Edt_Built_Up_Area.getText().toString() + "/" + Edt_Built_Up_Area_Unit.getText().toString());
                    multipart.addFormField("carpet_area",Edt_Co_Operate_Area.getText().toString() + "/" + Edt_Co_Operate_Area_Unit.getText().toString());
                    multipart.addFormField("floor_no", Edt_Floors.getText().toString());
                    // An unchecked parking box sends an empty string rather than the count still
                    // typed in its field.
                    multipart.addFormField("w4_pp_reserve_parking_cover", Chk_Cover.isChecked() ? Edt_No_Of_Cover_Parking.getText().toString() : "");
                    multipart.addFormField("w4_pp_reserve_parking_open", Chk_Open.isChecked() ? Edt_No_Of_Open_Parking.getText().toString() : "");
                    multipart.addFormField("w4_pp_reserve_parking_none", "");
                    multipart.addFormField("w4_pp_id",Property_Id);
                    multipart.addFormField("data_str", "property_details_save");
                }else {
                    System.out.println("######Layout_Type2======"+ Layout_Type);
                    multipart.addFormField("w4_pp_id",Property_Id);
                    multipart.addFormField("data_str", "property_details_save");
                    multipart.addFormField("w4_property_length", Edt_Lenght.getText().toString());
                    multipart.addFormField("w4_property_width", Edt__Width.getText().toString());
                    multipart.addFormField("w4_property_area", Edt_Totalarea.getText().toString());
                }
                if (!fileurllist2.isEmpty()) {
                    // Sends only the file built from the first list entry.
                    multipart.addFilePart("w4_rera_cirtificate", uploadFile1_image2);
                    System.out.println("######Cameraimagepath=="+ uploadFile1_image2);

                }


                // Completes the request and returns the response body as text.
                String response = multipart.finish();
                System.out.println("## SERVER REPLIED:" + response);
                JSONObject jsObjData = null;
                try {
                    jsObjData = new JSONObject(response);
                    Log.i("## Responce Json", "##" + jsObjData.toString());

                    String strdata = jsObjData.getString("success");
                    Log.i("### strdata", "##" + strdata);

                    // Only this exact success text sets flag to "true". Any other text, a missing
                    // key or invalid JSON leaves or sets "false".
                    if(strdata.equals("update successfully")) {
                        flag="true";
                    }
                } catch (Exception e) {

                    flag="false";


                }
            } catch (IOException ex) {
                System.err.println(ex);
                flag="false";
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Runs on the main thread once the background step has returned, including the early
            // return when Layout_Type is null.
            pDialog.dismiss();
            if(flag.equals("true")) {
                alertMessage1("Property Basic Details Update Successfully...!!!");
            }else {
                alertMessage1("Property Details Not Update....!!!!");
            }

        }
    }

    /**
     * Same flow as Upload_Image1, from the progress dialog through the result alert, with the same
     * form fields for each Layout_Type.
     */
    private class Upload_Image extends AsyncTask<Void, Void, Void> {

        File uploadFile1_image2;
        File uploadFile1_image;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
        @Override
        protected Void doInBackground(Void... params) {

            String charset = "UTF-8";

            String requestURL = "https://api.service.example/pazhipa/web_services/update_project_data_save.php?";
            // Same scheme stripping as in Upload_Image1: the first entry becomes a plain file
            // path.
            if (!fileurllist2.isEmpty()) {

                str_imageurl2=fileurllist2.get(0);
                str_imageurl2=str_imageurl2.replace("file://", "");
                System.out.println("## STR_IMAGEURL1: "+ str_imageurl1);

                uploadFile1_image2 = new File(str_imageurl2);
                System.out.println("## File: "+ uploadFile1_image2);

            }else{
                str_imageurl2="";
            }

            try {
                MultipartUtility multipart = new MultipartUtility(requestURL,
                        charset);
                multipart.addHeaderField("Content-Type", "multipart/form-data");
                System.out.println("######Layout_Type======"+ Layout_Type);
                if (!Layout_Type.equals("Openland")) {
                    System.out.println("######Layout_Type1======"+ Layout_Type);
                    multipart.addFormField("w4_pp_super_builtup_area",Edt_Built_Up_Area.getText().toString() + "/" + Edt_Built_Up_Area_Unit.getText().toString());
                    multipart.addFormField("carpet_area",Edt_Co_Operate_Area.getText().toString() + "/" + Edt_Co_Operate_Area_Unit.getText().toString());
                    multipart.addFormField("floor_no", Edt_Floors.getText().toString());
                    multipart.addFormField("w4_pp_reserve_parking_cover", Chk_Cover.isChecked() ? Edt_No_Of_Cover_Parking.getText().toString() : "");
                    multipart.addFormField("w4_pp_reserve_parking_open", Chk_Open.isChecked() ? Edt_No_Of_Open_Parking.getText().toString() : "");
                    multipart.addFormField("w4_pp_reserve_parking_none", "");
                    multipart.addFormField("w4_pp_id",Property_Id);
                    multipart.addFormField("data_str", "property_details_save");
                }else {
                    System.out.println("######Layout_Type2======"+ Layout_Type);
                    multipart.addFormField("w4_pp_id",Property_Id);
                    multipart.addFormField("data_str", "property_details_save");
                    multipart.addFormField("w4_property_length", Edt_Lenght.getText().toString());
                    multipart.addFormField("w4_property_width", Edt__Width.getText().toString());
                    multipart.addFormField("w4_property_area", Edt_Totalarea.getText().toString());
                }
                if (!fileurllist2.isEmpty()) {
                    multipart.addFilePart("w4_rera_cirtificate", uploadFile1_image2);
                    System.out.println("######Cameraimagepath=="+ uploadFile1_image2);

                }


                String response = multipart.finish();
                System.out.println("## SERVER REPLIED:" + response);
                JSONObject jsObjData = null;
                try {
                    jsObjData = new JSONObject(response);
                    Log.i("## Responce Json", "##" + jsObjData.toString());

                    String strdata = jsObjData.getString("success");
                    Log.i("### strdata", "##" + strdata);

                    if(strdata.equals("update successfully")) {
                        flag="true";
                    }
                } catch (Exception e) {

                    flag="false";


                }
            } catch (IOException ex) {
                System.err.println(ex);
                flag="false";
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            pDialog.dismiss();
            // Same outcome alert as Upload_Image1, chosen from the shared flag.
            if(flag.equals("true")) {
                alertMessage1("Property Basic Details Update Successfully...!!!");
            }else {
                alertMessage1("Property Details Not Update....!!!!");
            }

        }
    }
    /**
     * Fetches the area-unit list in the background and hands it to the unit dialogs on the main
     * thread.
     */
    public class Area_Unit_List extends AsyncTask<String, Void, Void>
    {
        String success;
        JSONObject data;
        ArrayList<String> names=new ArrayList<String>();
        ArrayList<String> ids=new ArrayList<String>();

        protected void onPreExecute()
        {
            super.onPreExecute();
            // Fresh list objects replace the old ones, so a dialog opened while the fetch runs
            // shows an empty list.
            Unit_Name_List=new ArrayList<String>();
            Unit_Id_List=new ArrayList<String>();
            Unit_Name_List.clear();
            Unit_Id_List.clear();
        }

        protected Void doInBackground(String... params)
        {
            try {
                ArrayList<HashMap<String, String>> NamesList = new ArrayList<HashMap<String, String>>();

                // A single request with no parameters; the reply must hold a "product" array of
                // unit objects.
                String   strResponse  =  networkUtils.getResponce("http://api.service.example/pazhipa/web_services/pro_area_unit_list.php");
                Log.i("##", "##"+strResponse);

                data = new JSONObject(strResponse);

                JSONArray  jsArr = data.getJSONArray("product");
                for (int i = 0; i < jsArr.length(); i++) {
                    JSONObject obj = jsArr.getJSONObject(i);


                    String Property_Id= obj.getString("w4_areaunit_id");

                    String Property_Name= obj.getString("w4_areaunit_name");
                    // Names and ids are appended in the same order, so one index refers to the
                    // same unit in both lists.
                    names.add(Property_Name);
                    ids.add(Property_Id);

                }
            } catch (Exception e) {
                // A failure partway through keeps the units parsed before the bad entry; those
                // still reach the lists in onPostExecute.
                System.out.println("Error in http connection "+e.toString());
            }
            return null;
        }

        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            // Filled on the main thread, so the click listeners never see the lists change while
            // they read them.
            Unit_Name_List.addAll(names);
            Unit_Id_List.addAll(ids);
        }
    }

}
