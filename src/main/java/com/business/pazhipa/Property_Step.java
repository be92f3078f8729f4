/*
 * Shared base of the wizard steps: onCreate reads the saved property id and creates the SQLite and
 * network helpers, so subclasses call super.onCreate first. photo() wires add and clear buttons to
 * a Photo_Picker once the content view is set, and onActivityResult turns a pick into str_imageurl
 * and a preview. The camera's target file is carried across recreation through the instance state.
 */
package com.business.pazhipa;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.NetworkUtils;

import java.io.File;

/**
 * A step of the add-property wizard (New_Property, Property_Details, Layout): the property saved in
 * step 1 (its id in the prefs), the Ok of its saved message that opens the next step in its place,
 * and for Property_Details and Layout the one photo that the step sends (its path in str_imageurl).
 */
public abstract class Property_Step extends AppCompatActivity {
    SQLiteAdapter dbhelper;
    NetworkUtils networkUtils;
    String Property_Id, str_imageurl = "";
    Class<?> next;
    Photo_Picker picker;
    ImageView Img_Photo;

    Property_Step(Class<?> next) {
        this.next = next;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences pref = getSharedPreferences("MoviePref", 0);
        // Empty when step 1 has stored no id in the prefs.
        Property_Id = pref.getString("Property_Id", "");
        dbhelper = new SQLiteAdapter(getApplication());
        networkUtils = new NetworkUtils();
    }

    DialogInterface.OnClickListener nextStep() {
        return new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                Intent intent = new Intent(Property_Step.this, next);
                startActivity(intent);
                finish();
            }
        };
    }

    /**
     * Needs the content view set, since it looks up the image and the buttons by id; clearing
     * empties str_imageurl, so the step then sends no photo.
     */
    void photo(int image, int add, int clear) {
        picker = new Photo_Picker(this, "wepunekar");
        Img_Photo = (ImageView) findViewById(image);
        ((Button) findViewById(add)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                picker.selectProfileImage();
            }
        });
        ((Button) findViewById(clear)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Img_Photo.setImageResource(android.R.color.transparent);
                str_imageurl = "";
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera's target file so a result delivered to a recreated screen can still be
        // read; restoring works because the subclass onCreate, which calls photo(), runs before
        // onRestoreInstanceState.
        if (picker != null)
            outState.putSerializable("camera_file", picker.cameraFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (picker != null)
            picker.cameraFile = (File) savedInstanceState.getSerializable("camera_file");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier photo and path in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        // path() keeps the previous path for an unknown request code or an unreadable gallery
        // item, so the preview then redraws the old file.
        str_imageurl = picker.path(requestCode, data, str_imageurl);
        Img_Photo.setImageBitmap(BitmapFactory.decodeFile(str_imageurl));
    }
}
