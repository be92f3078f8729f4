/*
 * Lets a user attach up to three photos to one property, whose id comes from shared preferences,
 * by camera or gallery, preview them, and upload them to the server in one multipart request. Each
 * slot has its own list; its first entry is the path that is shown and sent. An Add button empties
 * that list and opens a chooser, onActivityResult refills it, and a Clear button empties it again.
 * Upload_Image runs off the UI thread and sets flag, and a chain of dialogs then updates the local
 * progress table and moves on to View_Property. A bottom bar opens other screens, and its property
 * tab reads the local step flags to choose which step to resume; Reset asks the server to delete
 * the property and restarts at the address step.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.business.pazhipa.Database.Main;
import com.business.pazhipa.Database.Property_Type;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.MultipartUtility;
import com.business.pazhipa.config.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Property_Upload_Photo extends AppCompatActivity
{
    TextView Txt_Submit_Next;
    ImageView image1, image2, image3;
    Button Btn_Clear_Image1, Btn_Clear_Image2, Btn_Clear_Image3;
    Button Btn_Add_Image1, Btn_Add_Image2, Btn_Add_Image3;
    private Uri fileUri, fileUri1, fileUri2;
    /**
     * The output file most recently made by getOutputMediaFile. All three slots share it, so a
     * capture result is always read from the last file created. It is saved in the instance state
     * so it survives recreation while the camera app is in front.
     */
    private File cameraFile;

    NetworkUtils networkUtils;
    SharedPreferences pref;
    /**
     * Property_Id is "" when the preference is missing, and it is still sent as is. Layout_Type
     * holds the type from the last row of the local property-type table.
     */
    String Property_Id, Emp_Id, Layout_Type;
    SQLiteAdapter dbhelper;
    /**
     * Step flags read from the local Main row as the strings "0" or "1". The property tab uses
     * them to decide which screen comes next.
     */
    String Layout, Builder_Details, Builder_Address, Property_Details, Property_Features, Property_Upload_Photo_2;
    LinearLayout Linear_Property, Linear_Property_Package, Linear_Myprofile, Linear_View_Property, Linear_Property_Lead;
    TextView Txt_Reset;
    /**
     * Status string from the reset service. It stays null until a reset request has been parsed
     * successfully.
     */
    String Result;
    private ProgressDialog pDialog;
    /**
     * Written as "true" or "false" by Upload_Image on its background thread and read in
     * onPostExecute on the UI thread.
     */
    String flag = "false";
    /**
     * Per-slot path strings. Clear buttons reset them, gallery results fill them, and Upload_Image
     * overwrites them with the path it sends.
     */
    String str_imageurl = "", str_imageurl1 = "", str_imageurl2 = "";
    ArrayList<String> fileurllist = new ArrayList<>();
    ArrayList<String> fileurllist1 = new ArrayList<>();
    ArrayList<String> fileurllist2 = new ArrayList<>();

    // Image Capture Code
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Camera captures use codes 100, 101 and 102. Gallery picks use the literals 2, 3 and 4, so
     * the two sets never collide in onActivityResult.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE1 = 101;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE2 = 102;

    /**
     * The only type for which getOutputMediaFile builds a file; any other value gives null.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;

    private static final String IMAGE_DIRECTORY_NAME = "acmehomes";

    /**
     * Last gallery image decoded at full size. All three slots share this field.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Restores cameraFile when the activity is recreated, for example while the camera app is
        // in front. The capture branches of onActivityResult build their URI from this field.
        if (savedInstanceState != null)
        {
            cameraFile = (File) savedInstanceState.getSerializable("camera_file");
        }

        setContentView(R.layout.activity_property__upload__photo);

        pref = getSharedPreferences("MoviePref", 0); // 0 - for private mode
        Property_Id = pref.getString("Property_Id", "");

        System.out.println("#####Property_Id====" + Property_Id);

        // Each database use in this class is wrapped in its own openToRead and close pair.
        dbhelper = new SQLiteAdapter(getApplication());
        dbhelper.openToRead();
        ArrayList<Property_Type> userdata = dbhelper.retrieveAllProperty_Type();
        // The loop keeps only the last row's type. With no rows, Layout_Type stays null.
        for (int i = 0; i < userdata.size(); i++)
        {
            Layout_Type = userdata.get(i).getProperty_Type();
        }
        dbhelper.close();

        Txt_Reset = (TextView) findViewById(R.id.Txt_Reset);
        networkUtils = new NetworkUtils();
        Txt_Reset.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Runs the server-side reset; see Reset_Property.
                new Reset_Property().execute();
            }
        });

        // 3 - for tab package

        Linear_Property_Package = (LinearLayout) findViewById(R.id.Linear_Property_Package);
        Linear_Property_Package.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Property_Upload_Photo.this, Property_Package.class);
                startActivity(intent);
                // Each navigation handler calls finish, so this screen is not left on the back
                // stack.
                finish();
            }
        });

        // 4 - for Linear_Myprofile

        Linear_Myprofile = (LinearLayout) findViewById(R.id.Linear_Myprofile);
        Linear_Myprofile.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Property_Upload_Photo.this, Dashbord_Forth.class);
                startActivity(intent);
                finish();
            }
        });

        // 5- for View Property

        Linear_View_Property = (LinearLayout) findViewById(R.id.Linear_View_Property);
        Linear_View_Property.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Property_Upload_Photo.this, View_Property.class);
                startActivity(intent);
                finish();
            }
        });

        // 6- for Property

        Linear_Property = (LinearLayout) findViewById(R.id.Linear_Property);
        Linear_Property.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Counts the local Main rows. With none, it inserts one row with all six step
                // flags set to "0" and starts at the address step.
                dbhelper.openToRead();
                int user = dbhelper.Get_Total_Main();
                dbhelper.close();
                if (user == 0)
                {
                    dbhelper.openToRead();
                    dbhelper.insertMain("0", "0", "0", "0", "0", "0");
                    dbhelper.close();

                    Intent intent = new Intent(Property_Upload_Photo.this, Property_Address.class);
                    startActivity(intent);
                    finish();
                }
                else
                {
                    dbhelper.openToRead();
                    ArrayList<Main> userdata = dbhelper.retrieveAllMain();
                    // As with the type table, only the last row's values survive the loop.
                    for (int i = 0; i < userdata.size(); i++)
                    {
                        Layout = userdata.get(i).getLayout();
                        Builder_Details = userdata.get(i).getBuilder_Details();
                        Builder_Address = userdata.get(i).getBuilder_Address();
                        Property_Details = userdata.get(i).getProperty_Details();
                        Property_Features = userdata.get(i).getProperty_Features();
                        Property_Upload_Photo_2 = userdata.get(i).getProperty_Upload_Photo();
                    }
                    dbhelper.close();


                    // Each branch requires the steps to be "1" in the order address, builder
                    // details, property details, layout, features, with every later flag "0". The
                    // first matching pattern picks the next screen. Example: address 1, details 1,
                    // the rest 0 leads to Property_Details. A combination that fits no pattern
                    // does nothing.
                    if (Builder_Details.equals("0") && Builder_Address.equals("0") && Property_Details.equals("0") && Layout.equals("0") && Property_Features.equals("0") && Property_Upload_Photo_2.equals("0"))
                    {
                        Intent intent = new Intent(Property_Upload_Photo.this, Property_Address.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (Builder_Address.equals("1") && Builder_Details.equals("0") && Property_Details.equals("0") && Layout.equals("0") && Property_Features.equals("0") && Property_Upload_Photo_2.equals("0"))
                    {
                        Intent intent = new Intent(Property_Upload_Photo.this, New_Property.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("0") && Layout.equals("0") && Property_Features.equals("0") && Property_Upload_Photo_2.equals("0"))
                    {
                        Intent intent = new Intent(Property_Upload_Photo.this, Property_Details.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("1") && Layout.equals("0") && Property_Features.equals("0") && Property_Upload_Photo_2.equals("0"))
                    {
                        Intent intent = new Intent(Property_Upload_Photo.this, Layout.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("1") && Layout.equals("1") && Property_Features.equals("0") && Property_Upload_Photo_2.equals("0"))
                    {
                        Intent intent = new Intent(Property_Upload_Photo.this, Property_Features.class);
                        startActivity(intent);
                        finish();
                    }
                    else if (Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("1") && Layout.equals("1") && Property_Features.equals("1") && Property_Upload_Photo_2.equals("0"))
                    {
                        // When only the photo step is left, this same screen is restarted.
                        Intent intent = new Intent(Property_Upload_Photo.this, Property_Upload_Photo.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });

        // 7 - for Property Lead

        Linear_Property_Lead = (LinearLayout) findViewById(R.id.Linear_Property_Lead);
        Linear_Property_Lead.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Property_Upload_Photo.this, Property_Lead.class);
                startActivity(intent);
                finish();
            }
        });

        Txt_Submit_Next = (TextView) findViewById(R.id.Txt_Submit_Next);
        Txt_Submit_Next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Only slot one is required; slots two and three are sent only when their lists
                // are non-empty.
                if (!fileurllist.isEmpty())
                {
                    new Upload_Image().execute();
                }
                else
                {
                    Toast.makeText(Property_Upload_Photo.this, "Please Upload Image....!!!", Toast.LENGTH_LONG).show();
                }
            }
        });

        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        image3 = (ImageView) findViewById(R.id.image3);

        Btn_Clear_Image1 = (Button) findViewById(R.id.Btn_Clear_Image1);
        Btn_Clear_Image2 = (Button) findViewById(R.id.Btn_Clear_Image2);
        Btn_Clear_Image3 = (Button) findViewById(R.id.Btn_Clear_Image3);

        Btn_Add_Image1 = (Button) findViewById(R.id.Btn_Add_Image1);
        Btn_Add_Image2 = (Button) findViewById(R.id.Btn_Add_Image2);
        Btn_Add_Image3 = (Button) findViewById(R.id.Btn_Add_Image3);

        Btn_Clear_Image1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Blanks the preview and empties both the path and the list, so Upload_Image
                // leaves out that slot's part.
                image1.setImageResource(android.R.color.transparent);
                str_imageurl = "";
                fileurllist.clear();
            }
        });
        Btn_Clear_Image2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                image2.setImageResource(android.R.color.transparent);
                str_imageurl1 = "";
                fileurllist1.clear();
            }
        });
        Btn_Clear_Image3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                image3.setImageResource(android.R.color.transparent);
                str_imageurl2 = "";
                fileurllist2.clear();
            }
        });

        Btn_Add_Image1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Emptying the list before a new pick makes the coming result land at index 0, the
                // only entry read later.
                fileurllist.clear();

                selectProfileImage();
            }
        });

        Btn_Add_Image2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                selectProfileImage1();
                // The chooser dialog is shown asynchronously, so clearing after the call still
                // happens before any result can arrive.
                fileurllist1.clear();
            }
        });

        Btn_Add_Image3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                fileurllist2.clear();

                selectProfileImage2();
            }
        });

        // For Openland properties only the button labels change; the slot logic stays the same.
        if (Layout_Type.equals("Openland"))
        {
            Btn_Add_Image1.setText("Photo1(Thumbnail)");
            Btn_Add_Image2.setText("Photo2");
            Btn_Add_Image3.setText("Photo3");
        }
    }

    private void selectProfileImage()
    {
        final CharSequence[] options = {"Camera", "Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(Property_Upload_Photo.this);
        builder.setTitle("Add Image");
        builder.setItems(options, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                // The two checks are separate ifs, but "Camera" can never equal "Gallery", so at
                // most one branch runs for a tap.
                if (options[item].equals("Camera"))
                {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

                    startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                }

                if (options[item].equals("Gallery"))
                {
                    //for gallery
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");

                    // getOutputMediaFileUri also reassigns cameraFile here, even though the pick
                    // result is read from the returned intent.
                    fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                    photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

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
     * Same chooser for slot two, using codes 101 and 3. The camera URI is kept in fileUri1, while
     * the gallery branch writes fileUri.
     */
    private void selectProfileImage1()
    {
        final CharSequence[] options = {"Camera", "Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(Property_Upload_Photo.this);
        builder.setTitle("Add Image");
        builder.setItems(options, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                if (options[item].equals("Camera"))
                {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    fileUri1 = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri1);

                    startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE1);
                }

                if (options[item].equals("Gallery"))
                {
                    //for gallery
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");

                    fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                    photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

                    startActivityForResult(photoPickerIntent, 3);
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
     * Same chooser for slot three, using codes 102 and 4. The camera URI is kept in fileUri2,
     * while the gallery branch writes fileUri.
     */
    private void selectProfileImage2()
    {
        final CharSequence[] options = {"Camera", "Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(Property_Upload_Photo.this);
        builder.setTitle("Add Image");
        builder.setItems(options, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                if (options[item].equals("Camera"))
                {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    fileUri2 = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri2);

                    startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE2);
                }

                if (options[item].equals("Gallery"))
                {
                    //for gallery
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");

                    fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                    photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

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

    /**
     * Creating file uri to store image
     */
    public Uri getOutputMediaFileUri(int type)
    {
        return FileProvider.getUriForFile(Property_Upload_Photo.this, "com.business.pazhipa.provider", cameraFile = getOutputMediaFile(type));
    }

    /**
     * returning image file
     */
    private File getOutputMediaFile(int type)
    {
        // External sdcard location
        File mediaStorageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), IMAGE_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        File mediaFile = null;
        // mkdirs is only tried when the folder is missing, because of the short-circuit.
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs())
        {
            Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                    + IMAGE_DIRECTORY_NAME + " directory");

        }
        else
        {
            // Create a media file name
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                    Locale.getDefault()).format(new Date());

            if (type == MEDIA_TYPE_IMAGE)
            {
                mediaFile = new File(mediaStorageDir.getPath() + File.separator
                        + "IMG_" + timeStamp + ".jpg");
            }
        }
        return mediaFile;
    }

    /**
     * Stores the camera file uri in the saved state
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        System.out.println("In on save");
        outState.putParcelable("file_uri", fileUri);
        outState.putSerializable("camera_file", cameraFile);
    }

    /**
     * Shrinks a photo to fit 768 wide by 1024 high while keeping its aspect ratio. It first reads
     * only the bounds, then picks a subsample factor, decodes, and draws the result into a new
     * ARGB_8888 bitmap of the target size. Finally it rotates by the EXIF orientation and returns
     * null if that last step throws.
     */
    private Bitmap compressImage(Uri fileUri)
    {
        Bitmap scaledBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();

//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        Bitmap uri = BitmapFactory.decodeFile(fileUri.getPath(), options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

//      max Height and width values of the compressed image is taken as 1024x768
        float maxHeight = 1024.0f;
        float maxWidth = 768.0f;
        // The division is done on ints before widening. A 3000x4000 photo gives 0.0 and 4000x3000
        // gives 1.0, against maxRatio 0.75.
        float imgRatio = actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;

//      width and height values are set maintaining the aspect ratio of the image
        if (actualHeight > maxHeight || actualWidth > maxWidth)
        {
            if (imgRatio < maxRatio)
            {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            }
            else if (imgRatio > maxRatio)
            {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            }
            else
            {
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

        try
        {
//          load the bitmap from its path
            uri = BitmapFactory.decodeFile(fileUri.getPath(), options);
            // The blank target uses the computed size. If memory runs out, scaledBitmap stays
            // null.
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        }
        catch (OutOfMemoryError exception)
        {
            exception.printStackTrace();
        }

        // outWidth and outHeight now describe the subsampled decode. For 4000x3000 at factor 5
        // that is 800x600, so both ratios are 768/800 = 576/600 = 0.96.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // The bitmap is drawn centred on the canvas middle, and the matrix scales about that same
        // point, so the scaled image fills the target exactly.
        canvas.drawBitmap(uri, middleX - uri.getWidth() / 2, middleY - uri.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

//      check the rotation of the image and display it properly
        ExifInterface exif;
        try
        {
            exif = new ExifInterface(fileUri.getPath());

            // Orientation values 6, 3 and 8 map to 90, 180 and 270 degrees. Any other value,
            // including the default 0, keeps the identity matrix, so the copy is unrotated.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

            Matrix matrix = new Matrix();
            if (orientation == 6)
            {
                matrix.postRotate(90);
            }
            else if (orientation == 3)
            {
                matrix.postRotate(180);
            }
            else if (orientation == 8)
            {
                matrix.postRotate(270);
            }

            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            scaledBitmap = null;
        }
        return scaledBitmap;
    }

    /**
     * Picks a power-free subsample factor: the smaller of the rounded height and width ratios, so
     * the decode stays near the requested size. It then raises the factor until the pixel count is
     * at most twice the requested area. Example: 4000x3000 against 768x576 gives ratios
     * round(5.21) = 5 and 5. The cap is 884736, and 12000000/25 = 480000 fits, so it returns 5.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth)
        {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            if (heightRatio < widthRatio)
            {
                inSampleSize = heightRatio;
            }
            else
            {
                inSampleSize = widthRatio;
            }
        }

        // width * height is multiplied as int before it becomes a float.
        final float totalPixels = width * height;

        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // An image already within the requested size stays at 1, since its pixel count cannot
        // exceed twice the requested area.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap)
        {
            inSampleSize++;
        }

        return inSampleSize;
    }


    /**
     * Receiving activity result method will be called after closing the camera
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE)
        {
            if (resultCode == RESULT_OK)
            {
                // successfully captured the image
                // display it in image view
                System.out.println("#######image===Image1");

                fileUri = Uri.fromFile(cameraFile); // the file itself: the camera was handed its content:// address
                // The Add button emptied the list first, so this entry sits at index 0, where
                // previewCapturedImage and Upload_Image read it.
                fileurllist.add(fileUri.toString());
                previewCapturedImage();
                image1.setVisibility(View.VISIBLE);
            }
        }
        else if (requestCode == 2)
        {
            if (resultCode == RESULT_OK)
            {
                fileUri = data.getData();

                str_imageurl = getRealPathFromURI(fileUri);
                // A picked item with no resolvable path only shows a toast. The list is left
                // empty, so nothing is uploaded for that slot.
                if (str_imageurl == null)
                {
                    str_imageurl = "";
                    Toast.makeText(Property_Upload_Photo.this, "Unable to load the selected image....!!!", Toast.LENGTH_LONG).show();
                    return;
                }
                bitmap = BitmapFactory.decodeFile(str_imageurl);
                image1.setImageBitmap(bitmap);
                fileurllist.add(str_imageurl.toString());
                image1.setVisibility(View.VISIBLE);
            }
        }
        else if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE1)
        {
            if (resultCode == RESULT_OK)
            {
                // successfully captured the image
                // display it in image view
                System.out.println("#######image===Image2");

                fileUri1 = Uri.fromFile(cameraFile); // the file itself: the camera was handed its content:// address
                fileurllist1.add(fileUri1.toString());
                previewCapturedImage1();
                image2.setVisibility(View.VISIBLE);
            }
        }
        else if (requestCode == 3)
        {
            if (resultCode == RESULT_OK)
            {
                fileUri = data.getData();

                str_imageurl1 = getRealPathFromURI(fileUri);
                if (str_imageurl1 == null)
                {
                    str_imageurl1 = "";
                    Toast.makeText(Property_Upload_Photo.this, "Unable to load the selected image....!!!", Toast.LENGTH_LONG).show();
                    return;
                }
                bitmap = BitmapFactory.decodeFile(str_imageurl1);
                image2.setImageBitmap(bitmap);
                fileurllist1.add(str_imageurl1.toString());
                image2.setVisibility(View.VISIBLE);
            }
        }
        else if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE2)
        {
            if (resultCode == RESULT_OK)
            {
                // successfully captured the image
                // display it in image view
                System.out.println("#######image===Image3");

                fileUri2 = Uri.fromFile(cameraFile); // the file itself: the camera was handed its content:// address
                fileurllist2.add(fileUri2.toString());
                previewCapturedImage2();
                image3.setVisibility(View.VISIBLE);
            }
        }
        else if (requestCode == 4)
        {
            if (resultCode == RESULT_OK)
            {
                fileUri = data.getData();

                str_imageurl2 = getRealPathFromURI(fileUri);
                if (str_imageurl2 == null)
                {
                    str_imageurl2 = "";
                    Toast.makeText(Property_Upload_Photo.this, "Unable to load the selected image....!!!", Toast.LENGTH_LONG).show();
                    return;
                }
                bitmap = BitmapFactory.decodeFile(str_imageurl2);
                image3.setImageBitmap(bitmap);
                fileurllist2.add(str_imageurl2.toString());
                image3.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Queries the URI with all columns and returns the DATA column of the first row. It returns
     * null when the query gives no cursor, the cursor has no row, or the DATA column is absent.
     * The cursor is closed in finally on every path after it is obtained.
     */
    public String getRealPathFromURI(Uri uri)
    {
        // Let's read picked image path using content resolver
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null)
        {
            return null;
        }
        String path = null;
        try
        {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            if (cursor.moveToFirst() && idx >= 0)
            {
                path = cursor.getString(idx);
            }
        }
        finally
        {
            cursor.close();
        }

        return path;
    }

    /**
     * Display image from a path to ImageView
     */
    private void previewCapturedImage()
    {
        try
        {
            image1.setVisibility(View.VISIBLE);
            // bitmap factory
            BitmapFactory.Options options = new BitmapFactory.Options();
            // down sizing image as it throws OutOfMemory Exception for larger
            // images
            options.inSampleSize = 8;
            BitmapFactory.decodeFile(fileUri.getPath(), options);

            String path = fileurllist.get(0);
            Glide.with(this).load(path).into(image1);
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Display image from a path to ImageView
     */
    private void previewCapturedImage1()
    {
        try
        {
            image2.setVisibility(View.VISIBLE);
            // bitmap factory
            BitmapFactory.Options options = new BitmapFactory.Options();
            // down sizing image as it throws OutOfMemory Exception for larger
            // images
            options.inSampleSize = 8;
            BitmapFactory.decodeFile(fileUri1.getPath(), options);

            // Same as slot one, reading slot two's list.
            String path = fileurllist1.get(0);
            Glide.with(this).load(path).into(image2);
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Display image from a path to ImageView
     */
    private void previewCapturedImage2()
    {
        try
        {
            image3.setVisibility(View.VISIBLE);
            // bitmap factory
            BitmapFactory.Options options = new BitmapFactory.Options();
            // down sizing image as it throws OutOfMemory Exception for larger
            // images
            options.inSampleSize = 8;
            BitmapFactory.decodeFile(fileUri2.getPath(), options);

            // Same as slot one, reading slot three's list.
            String path = fileurllist2.get(0);
            Glide.with(this).load(path).into(image3);
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sends the selected photos together with property_id in one multipart request. Only slots
     * with non-empty lists add a part, named img1, img2 or img3. flag becomes "true" only when the
     * JSON reply's success value equals the exact expected text; a parse or IO failure sets it to
     * "false".
     */
    private class Upload_Image extends AsyncTask<Void, Void, Void>
    {
        /**
         * A slot's File stays null when its list is empty; the same isEmpty checks guard both its
         * creation and its use.
         */
        File uploadFile1_image, uploadFile1_image1, uploadFile1_image2;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // pDialog is shared with Reset_Property, and each task dismisses whatever the field
            // holds when it finishes. It cannot be cancelled, so the user waits for the reply.
            pDialog = new ProgressDialog(Property_Upload_Photo.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            if (!fileurllist.isEmpty())
            {
                str_imageurl = fileurllist.get(0);

                str_imageurl = str_imageurl.replace("file://", "");

                System.out.println("## STR_IMAGEURL: " + str_imageurl);


                uploadFile1_image = new File(str_imageurl);

                System.out.println("## File: " + uploadFile1_image);
            }
            else
            {
                str_imageurl = "";
                System.out.println("## File: 111");
            }

            if (!fileurllist1.isEmpty())
            {
                str_imageurl1 = fileurllist1.get(0);

                str_imageurl1 = str_imageurl1.replace("file://", "");

                System.out.println("## STR_IMAGEURL1: " + str_imageurl1);


                uploadFile1_image1 = new File(str_imageurl1);

                System.out.println("## File: " + uploadFile1_image1);
            }
            else
            {
                str_imageurl1 = "";
            }

            if (!fileurllist2.isEmpty())
            {
                str_imageurl2 = fileurllist2.get(0);

                str_imageurl2 = str_imageurl2.replace("file://", "");

                System.out.println("## STR_IMAGEURL1: " + str_imageurl1);


                uploadFile1_image2 = new File(str_imageurl2);

                System.out.println("## File: " + uploadFile1_image2);
            }
            else
            {
                str_imageurl2 = "";
            }

            String charset = "UTF-8";
            try
            {
                String requestURL = "http://backend.example/web_services/pro_upload_property_photo.php";
                MultipartUtility multipart = new MultipartUtility(requestURL, charset);

                System.out.println("######Cameraimagepath==uploadFile1_image");

//this is multipart request
                multipart.addHeaderField("Content-Type", "multipart/form-data");

//add the selected image files
                if (!fileurllist.isEmpty())
                {
                    multipart.addFilePart("img1", uploadFile1_image);
                }

                if (!fileurllist1.isEmpty())
                {
                    multipart.addFilePart("img2", uploadFile1_image1);

                    System.out.println("######Cameraimagepath==" + uploadFile1_image1);
                }
                if (!fileurllist2.isEmpty())
                {
                    multipart.addFilePart("img3", uploadFile1_image2);

                    System.out.println("######Cameraimagepath==" + uploadFile1_image2);
                }
                // Sent after the file parts. With no saved id this is the empty string.
                multipart.addFormField("property_id", Property_Id);

//read response data from server
                String response = multipart.finish();
                System.out.println("## SERVER REPLIED:" + response);

                try
                {
                    // The reply must be a JSON object with a string "success" key. A non-JSON
                    // reply or a missing key throws, and the catch sets flag to "false".
                    JSONObject jsObjData = new JSONObject(response);
                    Log.i("## Responce Json", "##" + jsObjData.toString());
                    String strdata = jsObjData.getString("success");
                    Log.i("### strdata", "##" + strdata);

                    // Any other success text leaves flag as it was, and it starts as "false".
                    if (strdata.equals("Profile Updated"))
                    {
                        flag = "true";
                    }
                }
                catch (Exception e1)
                {
                    flag = "false";
                }
            }
            catch (IOException ex)
            {
                System.err.println(ex);
                flag = "false";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            // Runs on the UI thread after doInBackground, so the dialog can be dismissed and the
            // result dialogs shown here.
            pDialog.dismiss();

            if (flag.equals("true"))
            {
                alertMessage("Property Information Completed and Saved Successfully.");


            }
            else
            {
                alertMessage1("Property Photo Not Uploaded....!!!!");
            }
        }
    }

    /**
     * Confirmation dialog whose Yes starts another upload with the current slot lists; No just
     * closes it.
     */
    void alertMessage54(String msg)
    {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage("" + msg);

        myAlertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface arg0, int arg1)
            {
                new Upload_Image().execute();
            }

        });

        myAlertDialog.setNegativeButton("No", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface arg0, int arg1)
            {

            }

        });

        myAlertDialog.show();
    }

    /**
     * Success dialog. Its Ok opens a second thank-you dialog, which finishes the flow.
     */
    void alertMessage(String msg)
    {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage("" + msg);

        myAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface arg0, int arg1)
            {
                alertMessage111("Thank you for Uploading Property to ACME HOMES....!!!");
            }
        });
        myAlertDialog.show();
    }

    /**
     * Ok first marks the photo step as "1", then calls deleteMain, each in its own open and close.
     * Only after both does it open View_Property and finish this screen.
     */
    void alertMessage111(String msg)
    {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage("" + msg);

        myAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface arg0, int arg1)
            {
                dbhelper.openToRead();
                dbhelper.update_Property_Upload_Photo("1");
                dbhelper.close();

                dbhelper.openToRead();
                dbhelper.deleteMain();
                dbhelper.close();

                Intent intent = new Intent(Property_Upload_Photo.this, View_Property.class);
                startActivity(intent);
                finish();
            }
        });
        myAlertDialog.show();
    }

    /**
     * Plain notice; Ok only closes it, so the user stays on this screen with the slots unchanged.
     */
    void alertMessage1(String msg)
    {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage("" + msg);

        myAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface arg0, int arg1)
            {

            }
        });
        myAlertDialog.show();
    }

    /**
     * Asks the server to delete the current property, passing Property_Id as w4_pp_id, and stores
     * the reply's status in Result. Any network or JSON error is only printed, leaving Result at
     * its previous value.
     */
    private class Reset_Property extends AsyncTask<Void, Void, Void>
    {
        JSONObject data;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // The progress dialog is indeterminate and cannot be cancelled.
            pDialog = ProgressDialog.show(Property_Upload_Photo.this, "", "Please Wait", true, false);
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            List<NameValuePair> nameValuePair = new ArrayList<>();
            try
            {
                nameValuePair.add(new BasicNameValuePair("w4_pp_id", Property_Id));
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
            try
            {
                Log.i("", "##" + nameValuePair.toString());

                String strResponse = networkUtils.getNormalResponce("http://backend.example/web_services/delete_propperty_list.php?", nameValuePair);

                Log.i("##", "##" + strResponse);

                data = new JSONObject(strResponse);
                // A reply without a string "status" key throws here, so Result is not updated.
                Result = data.getString("status");

                System.out.println("####ResultExpences==" + Result);
            }
            catch (Exception e)
            {

                System.out.println("Error in http connection " + e.toString());

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            pDialog.dismiss();

            // The literal is compared first, so a null Result from a failed request just takes the
            // failure branch.
            if ("Delete successfully".equals(Result))
            {
                property_ret("Property Reset Successfully....!!!");
            }
            else
            {
                alertMessage1("Property Not Reset....!!!");
            }
        }
    }

    /**
     * Ok calls deleteMain and reopens the address step. If the Main table is then empty, the
     * property tab inserts a fresh all-"0" row the next time it is used.
     */
    void property_ret(String msg)
    {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setMessage("" + msg);

        myAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface arg0, int arg1)
            {
                dbhelper.openToRead();
                dbhelper.deleteMain();
                dbhelper.close();

                Intent intent = new Intent(Property_Upload_Photo.this, Property_Address.class);
                startActivity(intent);
                finish();
            }
        });
        myAlertDialog.show();
    }
}
