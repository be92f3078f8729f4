package com.business.pazhipa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Picks a property photo from the camera or the gallery, for the wizard's Property_Details and
 * Layout and the edit tab Edit_Photos: the camera writes a new file in the Pictures folder named,
 * the gallery's pick is read back as a file path. The result comes back to the screen or the tab.
 */
public class Photo_Picker {
    static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    Activity activity;
    Fragment fragment;
    String folder;
    File cameraFile;

    Photo_Picker(Activity activity, String folder) {
        this.activity = activity;
        this.folder = folder;
    }

    Photo_Picker(Fragment fragment, String folder) {
        this(fragment.getActivity(), folder);
        this.fragment = fragment;
    }

    void start(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    void selectProfileImage() {
        final CharSequence[] options = {"Camera", "Gallery", "Cancel"};
        new AlertDialog.Builder(activity).setTitle("Add Image").setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Camera")) {
                    File dir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), folder);
                    dir.mkdirs();
                    cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.business.pazhipa.provider", cameraFile));
                    start(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                } else if (options[item].equals("Gallery")) {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");
                    start(photoPickerIntent, 2);
                } else {
                    dialog.dismiss();
                }
            }
        }).show();
    }

    /** The file path of the photo that a result of the pick brings; path where it brings none. */
    String path(int requestCode, Intent data, String path) {
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            return cameraFile.getAbsolutePath();
        } else if (requestCode == 2) {
            String picked = getRealPathFromURI(data.getData());
            return picked == null ? path : picked;
        }
        return path;
    }

    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null)
            return null;
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String result = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : null;
        cursor.close();
        return result;
    }
}
