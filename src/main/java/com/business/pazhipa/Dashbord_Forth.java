/*
 * Shows and edits the signed-in user's company profile. On creation it reads the employee id and
 * builder type from the local SQLite store, fetches the saved profile through Volley, and fills
 * three text fields and three document images. Each image slot pairs an ImageView, a path string
 * and a list: the add button opens a camera-or-gallery chooser, onActivityResult records the
 * picked file in that slot's list, and the update button's background task uploads the first entry
 * of each non-empty list with the form fields as a multipart request. The cameraFile field carries
 * the capture target from the chooser to the result callback and across activity recreation. The
 * dashboard tiles open other screens, and the property tile picks its target from six progress
 * flags stored locally.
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
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.Main;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.MultipartUtility;
import com.business.pazhipa.config.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dashbord_Forth extends AppCompatActivity {

    /**
     * Never held open between uses: every read below opens it with openToRead just before the
     * query and closes it right after.
     */
    SQLiteAdapter dbhelper;
    /**
     * Progress flags copied from the last Main row; the property tile compares each against "0"
     * and "1" to decide which step screen comes next.
     */
    String Layout,Builder_Details,Builder_Address,Property_Details,Property_Features,Property_Upload_Photo;
    /**
     * Emp_Id is sent as au_id in both the profile fetch and the upload; Property_Id is sent only
     * as the property_id form field of the upload.
     */
    String Emp_Id,Property_Id;
    NetworkUtils networkUtils;

    LinearLayout Linear_Myprofile;
    LinearLayout Linear_Property;
    LinearLayout Linear_Property_Package;
    LinearLayout Linear_View_Property;
    LinearLayout Linear_Property_Lead,Linear12;

    TextView Txt_C_Name,Txt1;
    /**
     * Profile values from the last acc_user element of the fetch response. They start as "", so
     * the text fields and the image checks see empty values when the fetch fails or returns no
     * elements. STATUS instead holds the builder type read from the local store.
     */
    String RERA_CERTIFICATE = "",COMPANY_NAME = "",COMPANY_URL = "",
            RERA_NO = "",PAN_CARD = "",ADHAR_CARD = "",ABOUT_COMPANY = "",STATUS = "";
    String Company_Name,Company_Url,About_Company;
    EditText Edt_Company_Name,Edt_Company_Url,Edt_About_Company;
    Button Btn_Update;
    ImageView image1,image2,image3;
    Button Btn_Add_Image1,Btn_Clear_Image1,Btn_Add_Image2,Btn_Clear_Image2,Btn_Add_Image3,Btn_Clear_Image3;

    ArrayList<String> fileurllist = new ArrayList<String>();
    ArrayList<String> fileurllist1 = new ArrayList<String>();
    ArrayList<String> fileurllist2 = new ArrayList<String>();
    /**
     * Upload outcome kept as a string: written on the background thread and read in onPostExecute,
     * where only "true" counts as success.
     */
    String flag = "false";
    /**
     * Path per slot. A gallery result stores its resolved path here, and the upload task
     * overwrites all three from the lists, using "" to mean that no file part is sent.
     */
    String str_imageurl = "",str_imageurl1 = "",str_imageurl2 = "";
    /**
     * Shared by the profile fetch and the upload task. Each one creates a new dialog in this
     * field, so dismissal always acts on whichever dialog was created last.
     */
    private ProgressDialog pDialog;
    RequestQueue requestQueue;
    private Bitmap bitmap;
    public static final int MEDIA_TYPE_IMAGE = 1;
    private Uri fileUri,fileUri1,fileUri2; // file url to store image/video
    /**
     * Set as a side effect of getOutputMediaFileUri, so it always names the file the latest
     * chooser action asked for. Camera results turn it into the slot's entry, which is why it is
     * saved in onSaveInstanceState and read back in onCreate when the activity is recreated while
     * the camera app is open.
     */
    private File cameraFile;
    private static final String IMAGE_DIRECTORY_NAME = "wepunekar";
    /**
     * Camera requests use 100, 101 and 102 for slots one to three, and gallery requests use 2, 3
     * and 4. onActivityResult dispatches on these six codes.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE1 = 101;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE2 = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashbord__forth);
        // Restored before anything else, so a camera result delivered to a recreated activity
        // still finds the file it was written to.
        if (savedInstanceState != null) {
            cameraFile = (File) savedInstanceState.getSerializable("camera_file");
        }

        dbhelper = new SQLiteAdapter(getApplication());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // Each employee row overwrites Emp_Id, so the last row wins; with no rows Emp_Id stays
        // null.
        for (int i = 0; i < userdata.size(); i++) {
            Emp_Id = userdata.get(i).getEMPID();
        }
        dbhelper.close();

        Linear12 = (LinearLayout)findViewById(R.id.Linear12);
        Txt_C_Name = (TextView)findViewById(R.id.Txt_C_Name);
        Txt1 = (TextView)findViewById(R.id.Txt1);


        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata1 = dbhelper.retrieveAllEmployeeData();
        for (int i = 0; i < userdata1.size(); i++) {
            // STATUS takes the last non-null builder type. Rows with a null type keep the earlier
            // value, and with no typed rows it stays "".
            if (userdata1.get(i).getBUILDER_TYPE() != null) STATUS = userdata1.get(i).getBUILDER_TYPE();
            System.out.println("Status=="+STATUS);
        }
        dbhelper.close();

        // An "Owner" hides Linear12 and Txt1; any other type, including the empty default, shows
        // them.
        if(STATUS.equals("Owner")){
            Linear12.setVisibility(View.GONE);
            Txt1.setVisibility(View.GONE);
        }else{
            Linear12.setVisibility(View.VISIBLE);
            Txt1.setVisibility(View.VISIBLE);
        }

        networkUtils = new NetworkUtils();
        // The label is the type followed by two spaces and Name, e.g. "Owner  Name", or just "
        // Name" when no type was found.
        Txt_C_Name.setText(STATUS+"  Name");
        Btn_Update = (Button)findViewById(R.id.Btn_Update);

        Linear_Property_Package = (LinearLayout)findViewById(R.id.Linear_Property_Package);
        // Each tile starts its screen and finishes this one, so pressing back from there does not
        // return here.
        Linear_Property_Package.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashbord_Forth.this,Property_Package.class);
                startActivity(intent);
                finish();
            }
        });

        Linear_Myprofile= (LinearLayout)findViewById(R.id.Linear_Myprofile);
        // Starts a fresh copy of this screen and finishes the current one, which reruns onCreate
        // and fetches the profile again.
        Linear_Myprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashbord_Forth.this,Dashbord_Forth.class);
                startActivity(intent);
                finish();
            }
        });

        Linear_View_Property = (LinearLayout)findViewById(R.id.Linear_View_Property);
        Linear_View_Property .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashbord_Forth.this,View_Property.class);
                startActivity(intent);
                finish();
            }
        });

        Linear_Property = (LinearLayout)findViewById(R.id.Linear_Property);
        Linear_Property.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dbhelper.openToRead();
                int user = dbhelper.Get_Total_Main();
                dbhelper.close();
                // With no Main row yet, a row is inserted with all six flags set to "0" and the
                // flow starts at the address step.
                if(user == 0){
                    dbhelper.openToRead();
                    dbhelper.insertMain("0", "0", "0", "0","0","0");
                    dbhelper.close();
                    Intent intent = new Intent(Dashbord_Forth.this, Property_Address.class);
                    startActivity(intent);
                    finish();
                }else{
                    dbhelper.openToRead();
                    ArrayList<Main> userdata = dbhelper.retrieveAllMain();
                    // Only the flags of the last Main row are kept.
                    for (int i = 0; i < userdata.size(); i++) {
                        Layout = userdata.get(i).getLayout();
                        Builder_Details = userdata.get(i).getBuilder_Details();
                        Builder_Address= userdata.get(i).getBuilder_Address();
                        Property_Details = userdata.get(i).getProperty_Details();
                        Property_Features = userdata.get(i).getProperty_Features();
                        Property_Upload_Photo = userdata.get(i).getProperty_Upload_Photo();
                    }
                    dbhelper.close();
                    System.out.println("####Value===="+Layout);
                    System.out.println("####Value===="+Builder_Details);
                    System.out.println("####Value===="+Builder_Address);
                    System.out.println("####Value===="+Property_Details);
                    System.out.println("####Value===="+Property_Features);
                    System.out.println("####Value===="+Property_Upload_Photo);

                    // The flags form a ladder: address, then builder details, property details,
                    // layout, features and photo. The first "0" after a run of "1"s picks the next
                    // screen. For example, Builder_Address "1", Builder_Details "1" and the rest
                    // "0" opens Property_Details. A combination outside these six patterns,
                    // including all ones, matches no branch, and the tap then opens nothing.
                    if(Builder_Details.equals("0") && Builder_Address.equals("0")&& Property_Details.equals("0") &&
                            Layout.equals("0")&& Property_Features.equals("0") &&  Property_Upload_Photo.equals("0")){
                        Intent intent = new Intent(Dashbord_Forth.this, Property_Address.class);
                        startActivity(intent);
                        finish();
                    }else if(Builder_Address.equals("1") && Builder_Details.equals("0")&& Property_Details.equals("0") &&
                            Layout.equals("0")&& Property_Features.equals("0") &&  Property_Upload_Photo.equals("0")){
                        Intent intent = new Intent(Dashbord_Forth.this,New_Property.class);
                        startActivity(intent);
                        finish();
                    }else if(Builder_Details.equals("1") && Builder_Address.equals("1")&& Property_Details.equals("0") &&
                            Layout.equals("0")&& Property_Features.equals("0") &&  Property_Upload_Photo.equals("0")){
                        Intent intent = new Intent(Dashbord_Forth.this,Property_Details.class);
                        startActivity(intent);
                        finish();
                    }else if(Builder_Details.equals("1") && Builder_Address.equals("1")&& Property_Details.equals("1") &&
                            Layout.equals("0")&& Property_Features.equals("0") &&  Property_Upload_Photo.equals("0")){
                        Intent intent = new Intent(Dashbord_Forth.this,Layout.class);
                        startActivity(intent);
                        finish();
                    }else if(Builder_Details.equals("1") && Builder_Address.equals("1")&& Property_Details.equals("1") &&
                            Layout.equals("1")&& Property_Features.equals("0") &&  Property_Upload_Photo.equals("0")){
                        Intent intent = new Intent(Dashbord_Forth.this,Property_Features.class);
                        startActivity(intent);
                        finish();
                    }else if(Builder_Details.equals("1") && Builder_Address.equals("1")&& Property_Details.equals("1") &&
                            Layout.equals("1")&& Property_Features.equals("1") &&  Property_Upload_Photo.equals("0")){
                        Intent intent = new Intent(Dashbord_Forth.this,Property_Upload_Photo.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });

        Linear_Property_Lead = (LinearLayout)findViewById(R.id.Linear_Property_Lead);
        Linear_Property_Lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashbord_Forth.this,Property_Lead.class);
                startActivity(intent);
                finish();
            }
        });

        Edt_Company_Name = (EditText)findViewById(R.id.Edt_Company_Name);
        Edt_Company_Url = (EditText)findViewById(R.id.Edt_Company_Url);
        Edt_About_Company = (EditText)findViewById(R.id.Edt_About_Company);

        Btn_Update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are checked in the order name, URL, about. The first empty one gets a
                // toast, and the upload task starts only when all three are non-empty; text made
                // only of spaces passes the check.
                Company_Name = Edt_Company_Name.getText().toString();
                Company_Url = Edt_Company_Url.getText().toString();
                About_Company = Edt_About_Company.getText().toString();
                if(!Company_Name.equals("")){
                    if(!Company_Url.equals("")){
                        if(!About_Company.equals("")){
                            new Add_Basic_Property().execute();
                        }else{
                            Toast.makeText(Dashbord_Forth.this, "Enter About Company Details...!!!", Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(Dashbord_Forth.this, "Enter Company Url...!!!", Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(Dashbord_Forth.this, "Enter Company Name...!!!", Toast.LENGTH_LONG).show();
                }
            }
        });
        image1 = (ImageView)findViewById(R.id.image1);
        image2 = (ImageView)findViewById(R.id.image2);
        image3 = (ImageView)findViewById(R.id.image3);

        Btn_Clear_Image1 = (Button)findViewById(R.id.Btn_Clear_Image1);
        Btn_Clear_Image2 = (Button)findViewById(R.id.Btn_Clear_Image2);
        Btn_Clear_Image3 = (Button)findViewById(R.id.Btn_Clear_Image3);

        Btn_Add_Image1 = (Button)findViewById(R.id.Btn_Add_Image1);
        Btn_Add_Image2 = (Button)findViewById(R.id.Btn_Add_Image2);
        Btn_Add_Image3 = (Button)findViewById(R.id.Btn_Add_Image3);

        Btn_Clear_Image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing empties the preview and the slot's list, so the next upload sends no
                // file for this slot.
                image1.setImageResource(android.R.color.transparent);
                str_imageurl = "";
                fileurllist.clear();
            }
        });

        Btn_Clear_Image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same clearing for slot two.
                image2.setImageResource(android.R.color.transparent);
                str_imageurl1 = "";
                fileurllist1.clear();
            }
        });

        Btn_Clear_Image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same clearing for slot three.
                image3.setImageResource(android.R.color.transparent);
                str_imageurl2 = "";
                fileurllist2.clear();
            }
        });

        Btn_Add_Image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview, the server value and the list are reset before picking, so after a
                // new pick the only entry, at index 0, is that pick.
                image1.setImageDrawable(null);
                PAN_CARD = "";
                str_imageurl = "";
                fileurllist.clear();
                selectProfileImage();
            }
        });

        Btn_Add_Image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                image2.setImageDrawable(null);
                ADHAR_CARD = "";
                str_imageurl1 = "";
                // The chooser dialog only shows itself and returns, so clearing the list after
                // this call still happens before any activity result arrives.
                selectProfileImage1();
                fileurllist1.clear();
            }
        });


        Btn_Add_Image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                image3.setImageDrawable(null);
                RERA_CERTIFICATE = "";
                str_imageurl2 = "";
                selectProfileImage2();
                fileurllist2.clear();

            }
        });

        // The fetch runs last, after every view it fills has been looked up.
        makeJsonGETCustomer3();
    }

    /**
     * Success dialog. Its OK button clears the three text fields and all three image slots, so
     * another tap of update sends no files unless new ones are picked.
     */
    void alertMessage(String msg){
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(Dashbord_Forth.this);
        myAlertDialog.setMessage(""+msg);
        myAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                Edt_Company_Name.setText("");
                Edt_Company_Url.setText("");
                Edt_About_Company.setText("");
                image1.setImageResource(android.R.color.transparent);
                str_imageurl = "";
                fileurllist.clear();
                image2.setImageResource(android.R.color.transparent);
                str_imageurl1 = "";
                fileurllist1.clear();
                image3.setImageResource(android.R.color.transparent);
                str_imageurl2 = "";
                fileurllist2.clear();
            }});
        myAlertDialog.show();
    }

    /**
     * Failure dialog. OK only closes it, leaving the entered text and picked images in place for a
     * retry.
     */
    void alertMessage1(String msg){
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(Dashbord_Forth.this);
        myAlertDialog.setMessage(""+msg);
        myAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            }});
        myAlertDialog.show();
    }

    /**
     * Offers Camera, Gallery or Cancel for slot one. Camera asks the capture app to write into a
     * new file from getOutputMediaFileUri and waits on code 100; Gallery starts a pick of any
     * image on code 2. Both options call getOutputMediaFileUri, so each one overwrites cameraFile.
     */
    private void selectProfileImage() {
        final CharSequence[] options = {"Camera", "Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(Dashbord_Forth.this);
        builder.setTitle("Add Image");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Camera")) {
                    Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                }
                // A separate if rather than else-if, but the three labels are distinct, so exactly
                // one branch runs for each tap.
                if(options[item].equals("Gallery"))
                {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");
                    fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                    photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    startActivityForResult(photoPickerIntent, 2);
                }

                else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Same chooser for slot two, using code 101 for the camera and 3 for the gallery.
     */
    private void selectProfileImage1() {
        final CharSequence[] options = {"Camera", "Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(Dashbord_Forth.this);
        builder.setTitle("Add Image");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Camera")) {

                    Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    fileUri1 = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri1);
                    startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE1);
                }
                if(options[item].equals("Gallery"))
                {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");
                    fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                    photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    startActivityForResult(photoPickerIntent, 3);
                }

                else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Same chooser for slot three, using code 102 for the camera and 4 for the gallery.
     */
    private void selectProfileImage2() {
        final CharSequence[] options = {"Camera", "Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(Dashbord_Forth.this);
        builder.setTitle("Add Image");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Camera")) {
                    Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    fileUri2 = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri2);
                    startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE2);
                }
                if(options[item].equals("Gallery"))
                {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");
                    fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                    photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri2);
                    startActivityForResult(photoPickerIntent, 4);
                }

                else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    public Uri getOutputMediaFileUri(int type) {

        // The File is wrapped in a content URI from the app's FileProvider authority for the
        // capture app. The inline assignment stores it in cameraFile, so onActivityResult can
        // later read the path that was written.
        Uri mUri = FileProvider.getUriForFile(this, "com.business.pazhipa.provider", cameraFile = getOutputMediaFile(type));
        return mUri;

    }

    /**
     * Returns a File in a subfolder named by IMAGE_DIRECTORY_NAME under the app's external
     * Pictures directory. It returns null when that folder cannot be created or the type is not
     * MEDIA_TYPE_IMAGE. The file itself is not created here; the capture app writes it.
     */
    private File getOutputMediaFile(int type) {

        // External sdcard location
        File mediaStorageDir = new File(
                getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                        + IMAGE_DIRECTORY_NAME + " directory");
                return null;
            }

        }


        File mediaFile;
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        // Names have one-second resolution: IMG_, then the yyyyMMdd_HHmmss stamp, then .jpg. Two
        // requests within the same second therefore get the same name.
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");

        } else {
            return null;
        }

        return mediaFile;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        System.out.println("In on save");

        // save file url in bundle as it will be null on screen orientation
        // changes
        outState.putParcelable("file_uri", fileUri);
        // Stored under the key onCreate reads, so the capture target survives recreation.
        outState.putSerializable("camera_file", cameraFile);
    }

    /**
     * Produces a bitmap at most 768 wide by 1024 high, keeping the aspect ratio and correcting
     * EXIF rotation. A bounds-only decode gives the source size, the target size is fitted inside
     * the limits, and calculateInSampleSize picks an integer subsample factor. The subsampled
     * image is then drawn onto a target-sized canvas and rotated. It returns null if reading the
     * EXIF data throws.
     */
    private Bitmap compressImage(Uri imageUri) {

        Bitmap scaledBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();

//        by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//        you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(imageUri.getPath(), options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

//        max Height and width values of the compressed image is taken as 1024x768

        float maxHeight = 1024.0f;
        float maxWidth = 768.0f;
        float imgRatio = actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;

//        width and height values are set maintaining the aspect ratio of the image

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

//        setting inSampleSize value allows to load a scaled down version of the original image

        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);

//        inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;

//        this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
//          load the bitmap from its path
            bmp = BitmapFactory.decodeFile(imageUri.getPath(), options);
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        // The matrix scales the decoded, subsampled image to the target size about the canvas
        // centre. Drawing it centred then makes it fill the canvas.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

//      check the rotation of the image and display it properly
        ExifInterface exif;
        try {
            exif = new ExifInterface(imageUri.getPath());

            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();
            // EXIF orientation codes 6, 3 and 8 are the standard values for 90, 180 and 270 degree
            // rotation. Any other value leaves an identity matrix, and the copy is unrotated.
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                    matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
            scaledBitmap = null;
        }
        return scaledBitmap;
    }

    /**
     * Picks the factor BitmapFactory subsamples by. It starts from the smaller rounded ratio of
     * source to requested size, then raises it until the subsampled pixel count is at most twice
     * the requested area. Example: 1536 by 1024 to 768 by 512 gives ratios 2 and 2; 1572864 pixels
     * over 4 is 393216, under the 786432 cap, so 2 is returned. A source already within the
     * request returns 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
//      Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

//            inSampleSize is the smaller of the height and width ratios of the original image to the requested size

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        final float totalPixels = width * height;
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // The loop caps memory when the aspect ratios differ, and the rounded ratios alone would
        // leave too many pixels.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                System.out.println("#######image===Image1");
                fileUri = Uri.fromFile(cameraFile); // the file itself: the camera was handed its content:// address
                fileurllist.add(fileUri.toString());

                previewCapturedImage();

                image1.setVisibility(View.VISIBLE);
            }

        }else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // A gallery result arrives as a content URI in the returned Intent. It is resolved
                // to a filesystem path, previewed by decoding that path, and added to the list
                // only when resolution succeeded, so an unresolved pick uploads nothing.
                fileUri = data.getData();
                str_imageurl = getRealPathFromURI(fileUri);
                bitmap = BitmapFactory.decodeFile(str_imageurl);
                image1.setImageBitmap(bitmap);
                if (str_imageurl != null) fileurllist.add(str_imageurl);
                image1.setVisibility(View.VISIBLE);

            }
        }

        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE1) {
            if (resultCode == RESULT_OK) {
                System.out.println("#######image===Image2");
                fileUri1 = Uri.fromFile(cameraFile); // the file itself: the camera was handed its content:// address
                fileurllist1.add(fileUri1.toString());

                previewCapturedImage1();

                image2.setVisibility(View.VISIBLE);
            }

        }else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // Same gallery handling for slot two.
                fileUri = data.getData();
                str_imageurl1 = getRealPathFromURI(fileUri);
                bitmap = BitmapFactory.decodeFile(str_imageurl1);
                image2.setImageBitmap(bitmap);
                if (str_imageurl1 != null) fileurllist1.add(str_imageurl1);
                image2.setVisibility(View.VISIBLE);

            }
        }

        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE2) {
            if (resultCode == RESULT_OK) {
                System.out.println("#######image===Image2");
                fileUri2 = Uri.fromFile(cameraFile); // the file itself: the camera was handed its content:// address
                fileurllist2.add(fileUri2.toString());

                previewCapturedImage2();

                image3.setVisibility(View.VISIBLE);
            }

        }else if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                // Same gallery handling for slot three.
                fileUri2 = data.getData();
                str_imageurl2 = getRealPathFromURI(fileUri2);
                bitmap = BitmapFactory.decodeFile(str_imageurl2);
                image3.setImageBitmap(bitmap);
                if (str_imageurl2 != null) fileurllist2.add(str_imageurl2);
                image3.setVisibility(View.VISIBLE);

            }
        }

    }

    /**
     * Queries the MediaStore DATA column for the URI and returns the first row's value. It returns
     * null when the resolver gives no cursor, the column is absent or there are no rows. The
     * finally block closes the cursor on every path.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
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
            image1.setVisibility(View.VISIBLE);

            BitmapFactory.Options options = new BitmapFactory.Options();

            options.inSampleSize = 8;

            BitmapFactory.decodeFile(fileUri.getPath(), options);
            String path = fileurllist.get(0);
            Glide.with(this)
                    .load(path)

                    .into(image1);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same preview for slot two, reading fileUri1 and the first entry of fileurllist1.
     */
    private void previewCapturedImage1() {
        try {
            image2.setVisibility(View.VISIBLE);

            BitmapFactory.Options options = new BitmapFactory.Options();

            options.inSampleSize = 8;

            BitmapFactory.decodeFile(fileUri1.getPath(), options);
            String path = fileurllist1.get(0);
            Glide.with(this)
                    .load(path)
                    .into(image2);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same preview for slot three, reading fileUri2 and the first entry of fileurllist2.
     */
    private void previewCapturedImage2() {
        try {
            image3.setVisibility(View.VISIBLE);

            BitmapFactory.Options options = new BitmapFactory.Options();

            options.inSampleSize = 8;

            BitmapFactory.decodeFile(fileUri2.getPath(), options);
            String path = fileurllist2.get(0);
            Glide.with(this)
                    .load(path)
                    .into(image3);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its cache and network dispatchers when the activity goes away.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Posts au_id to the profile endpoint through CustomRequest. The non-cancelable dialog blocks
     * the screen until one of the two listeners dismisses it. The queue is created once, reused,
     * and stopped in onDestroy.
     */
    private void makeJsonGETCustomer3() {
        pDialog = new ProgressDialog(Dashbord_Forth.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        final Map<String, String> params = new HashMap<String, String>();
        params.put("au_id",Emp_Id);
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(Dashbord_Forth.this);

        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,"http://api.example/pazhipa/web_services/view_account_user.php?", params,
                createRequestSuccessListenerCustomer3(), createRequestErrorListenerCustomer3());
        requestQueue.add(jsObjRequest);
    }
    private Response.ErrorListener createRequestErrorListenerCustomer3() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissing here is what releases the non-cancelable dialog when the request
                // fails.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.i("##", "##"+error.toString());
            }
        };
    }

    private Response.Listener<JSONObject> createRequestSuccessListenerCustomer3() {
        return new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                try {
                    JSONArray data1 = response.getJSONArray("acc_user");
                    System.out.print("##Product=="+data1);
                    for (int i = 0; i < data1.length(); i++) {
                        JSONObject jobj = data1.getJSONObject(i);

                        COMPANY_NAME =jobj.getString("w4_au_comp_name");
                        COMPANY_URL =jobj.getString("w4_au_comp_url");
                        RERA_NO =jobj.getString("w4_rera_no");
                        PAN_CARD =jobj.getString("w4_pan_card");
                        ADHAR_CARD =jobj.getString("w4_adhar_card");
                        ABOUT_COMPANY =jobj.getString("w4_au_profile");
                        RERA_CERTIFICATE =jobj.getString("w4_rera_certi");


                    }


                } catch (Exception e) {
                    System.out.println("Error in http connection " + e.toString());
                    Toast.makeText(Dashbord_Forth.this, "Unable to load profile details...!!!", Toast.LENGTH_LONG).show();
                }
                Edt_Company_Name.setText(COMPANY_NAME);
                Edt_Company_Url.setText(COMPANY_URL);
                Edt_About_Company.setText(ABOUT_COMPANY);

                System.out.println("####Imagepath1===="+PAN_CARD);
                System.out.println("####Imagepath2===="+ADHAR_CARD);
                // getString returns the text "null" for a JSON null, so that string is skipped
                // along with null and empty. Any other value is loaded into the slot's preview
                // with a half-size thumbnail first and disk caching of all versions.
                if(PAN_CARD != null && !TextUtils.equals(PAN_CARD, "null") && !TextUtils.isEmpty(PAN_CARD)) {
                    Glide.with(Dashbord_Forth.this).load(PAN_CARD).thumbnail(0.5f)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(image1);
                }
                if(ADHAR_CARD != null && !TextUtils.equals(ADHAR_CARD, "null") && !TextUtils.isEmpty(ADHAR_CARD)) {
                    Glide.with(Dashbord_Forth.this).load(ADHAR_CARD).thumbnail(0.5f)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(image2);
                }
                if(RERA_CERTIFICATE != null && !TextUtils.equals(RERA_CERTIFICATE, "null") && !TextUtils.isEmpty(RERA_CERTIFICATE)) {
                    Glide.with(Dashbord_Forth.this).load(RERA_CERTIFICATE).thumbnail(0.5f)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(image3);
                }

            }
        };
    }


    /**
     * Uploads the profile form and up to three document images off the main thread. onPreExecute
     * shows a modal dialog, doInBackground builds and sends the multipart request and sets flag,
     * and onPostExecute dismisses the dialog and shows the success or failure alert.
     */
    private class Add_Basic_Property extends AsyncTask<Void, Void, Void> {
        /**
         * One File per slot, left null when that slot's list is empty.
         */
        File uploadFile1_image,uploadFile1_image1,uploadFile1_image2;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Dashbord_Forth.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (!fileurllist.isEmpty()) {
                str_imageurl = fileurllist.get(0);
                str_imageurl = str_imageurl.replace("file://","");
                System.out.println("## STR_IMAGEURL: " +str_imageurl);
                uploadFile1_image = new File(str_imageurl);
                System.out.println("## File: " + uploadFile1_image);
            } else {
                str_imageurl = "";
                System.out.println("## File: " +"111");
            }
            if (!fileurllist1.isEmpty()) {
                str_imageurl1 = fileurllist1.get(0);
                str_imageurl1 = str_imageurl1.replace("file://","");
                System.out.println("## STR_IMAGEURL1: " +str_imageurl1);
                uploadFile1_image1 = new File(str_imageurl1);
                System.out.println("## File: " + uploadFile1_image1);
            } else {
                str_imageurl1 = "";
            }

            if (!fileurllist2.isEmpty()) {
                str_imageurl2 = fileurllist2.get(0);
                str_imageurl2 = str_imageurl2.replace("file://","");
                System.out.println("## STR_IMAGEURL1: " +str_imageurl1);
                uploadFile1_image2= new File(str_imageurl2);
                System.out.println("## File: " + uploadFile1_image2);
            } else {
                str_imageurl2 = "";
            }

            String charset = "UTF-8";

            try
            {
                String requestURL = "https://api.example/pazhipa/web_services/pro_profile_update.php?";
                MultipartUtility multipart = new MultipartUtility(requestURL, charset);

                System.out.println("######Cameraimagepath==uploadFile1_image");
                // The form fields always go out; the file parts depend on which slots hold a pick.
                multipart.addHeaderField("Content-Type", "multipart/form-data");
                multipart.addFormField("comp_name",Company_Name);
                multipart.addFormField("comp_web",Company_Url);
                multipart.addFormField("about",About_Company);
                multipart.addFormField("au_id",Emp_Id);
                // The path strings, not the File fields, decide whether a part is added. Each
                // string is "" exactly when its list was empty.
                if(!str_imageurl.equals("")){
                    multipart.addFilePart("w4_pan_card", uploadFile1_image);
                }
                if(!str_imageurl1.equals("")){
                    multipart.addFilePart("w4_adhar_card", uploadFile1_image1);
                    System.out.println("######Cameraimagepath=="+uploadFile1_image1);
                }
                if(!str_imageurl2.equals("")){
                    multipart.addFilePart("w4_rera_certi", uploadFile1_image2);
                    System.out.println("######Cameraimagepath=="+uploadFile1_image1);
                }
                multipart.addFormField("property_id",Property_Id);
                // The returned string is parsed as a JSON object, and the update counts only when
                // its success value is exactly "Profile Updated".
                String response = multipart.finish();
                System.out.println("## SERVER REPLIED:" + response);

                try {

                    JSONObject jsObjData = new JSONObject(response);
                    Log.i("## Responce Json","##"+jsObjData.toString());
                    String strdata = jsObjData.getString("success");
                    Log.i("### strdata","##"+strdata);
                    if(strdata.equals("Profile Updated")){
                        flag = "true";
                    }else {
                        flag = "false";
                    }
                } catch (Exception e) {
                    flag = "false";
                }
            }
            catch (IOException ex) {
                System.err.println(ex);
                flag = "false";
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismisses the dialog created in onPreExecute, since pDialog still points at it
            // unless another fetch replaced it.
            pDialog.dismiss();
            if(flag.equals("true")){
                alertMessage("Property Details Added Successfully....!!!!");
            }else {
                alertMessage1("Property Details Not Added....!!!!");
            }

        }
    }
}
