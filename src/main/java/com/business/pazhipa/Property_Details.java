/*
 * Collects step 3 of the add-property wizard for the property whose id Property_Step read from the
 * prefs, showing either the Openland fields or the built-up fields depending on the last property
 * type stored in SQLite. Area units come from a server list loaded in the background and are
 * picked in a dialog, and the parking checkboxes keep None apart from Cover and Open. Submit joins
 * each area with its unit, and Property_Save posts the form off the UI thread, then on success
 * runs saved() and offers the next step.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.business.pazhipa.Database.Property_Type;
import com.business.pazhipa.config.MultipartUtility;
import com.business.pazhipa.config.ProjectConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * Add a property, step 3: areas, floors, parking and the RERA certificate (for Openland: length,
 * width and area), the fields of its edit tab Edit_Property_Details, saved the same way
 * (update_project_data_save.php, data_str property_details_save). On success the areas are kept in
 * SQLite for the layout step, the step is marked done and step 4 (Layout) opens.
 */
public class Property_Details extends Property_Step {
    LinearLayout Linear_Openland, Linear_nonopenland, Linear_Cover, Linear_Open;
    EditText Edt_Built_Up_Area, Edt_Built_Up_Area_Unit, Edt_Co_Operate_Area, Edt_Co_Operate_Area_Unit, Edt_Floors,
            Edt_No_Of_Cover_Parking, Edt_No_Of_Open_Parking, Edt_Lenght, Edt__Width, Edt_Totalarea;
    CheckBox Chk_Non, Chk_Cover, Chk_Open;
    TextView Txt_Submit_Next;
    /**
     * Built_Up_Area and Carpet_Area stay empty for Openland, since only the non-Openland branch of
     * the submit handler fills them; saved() then writes these empty strings to SQLite.
     */
    String Layout_Type = "", Built_Up_Area = "", Carpet_Area = "";
    /**
     * Filled only when Area_Unit_List finishes, so until then the unit dialog has no rows.
     */
    ArrayList<String> Unit_Name_List = new ArrayList<String>();

    public Property_Details() {
        super(Layout.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_property_details);

        dbhelper.openToRead();
        ArrayList<Property_Type> types = dbhelper.retrieveAllProperty_Type();
        // Each row overwrites Layout_Type, so the last stored property type wins; with no rows it
        // stays empty and the non-Openland fields show.
        for (int i = 0; i < types.size(); i++) {
            Layout_Type = types.get(i).getProperty_Type();
        }
        dbhelper.close();

        Linear_Openland = (LinearLayout) findViewById(R.id.Linear_Openland);
        Linear_nonopenland = (LinearLayout) findViewById(R.id.Linear_nonopenland);
        Linear_Cover = (LinearLayout) findViewById(R.id.Linear_Cover);
        Linear_Open = (LinearLayout) findViewById(R.id.Linear_Open);
        Edt_Built_Up_Area = (EditText) findViewById(R.id.Edt_Built_Up_Area);
        Edt_Built_Up_Area_Unit = (EditText) findViewById(R.id.Edt_Built_Up_Area_Unit);
        Edt_Co_Operate_Area = (EditText) findViewById(R.id.Edt_Co_Operate_Area);
        Edt_Co_Operate_Area_Unit = (EditText) findViewById(R.id.Edt_Co_Operate_Area_Unit);
        Edt_Floors = (EditText) findViewById(R.id.Edt_Floors);
        Edt_No_Of_Cover_Parking = (EditText) findViewById(R.id.Edt_No_Of_Cover_Parking);
        Edt_No_Of_Open_Parking = (EditText) findViewById(R.id.Edt_No_Of_Open_Parking);
        Edt_Lenght = (EditText) findViewById(R.id.Edt_Lenght);
        Edt__Width = (EditText) findViewById(R.id.Edt__Width);
        Edt_Totalarea = (EditText) findViewById(R.id.Edt_Totalarea);
        Chk_Non = (CheckBox) findViewById(R.id.Chk_Non);
        Chk_Cover = (CheckBox) findViewById(R.id.Chk_Cover);
        Chk_Open = (CheckBox) findViewById(R.id.Chk_Open);
        Txt_Submit_Next = (TextView) findViewById(R.id.Txt_Submit_Next);
        // The master plan of the edit form is not part of this step.
        findViewById(R.id.Img_Master_Plan).setVisibility(View.GONE);
        findViewById(R.id.Btn_Upload_Masterplan).setVisibility(View.GONE);
        findViewById(R.id.Btn_Clear_Masterplan).setVisibility(View.GONE);

        // Only one of the two field groups stays visible, and the submit handler and send() test
        // the same Layout_Type, so the hidden group is never read.
        if (Layout_Type.equals("Openland")) {
            Linear_nonopenland.setVisibility(View.GONE);
        } else {
            Linear_Openland.setVisibility(View.GONE);
        }

        Edt_Built_Up_Area_Unit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickUnit(Edt_Built_Up_Area_Unit);
            }
        });
        Edt_Co_Operate_Area_Unit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickUnit(Edt_Co_Operate_Area_Unit);
            }
        });
        // Keeps None exclusive: checking None clears Cover and Open, and a click on Cover or Open
        // clears None; then each count field shows only while its box is checked. Example: with
        // None checked, a tap on Cover unchecks None and shows Linear_Cover, while unchecking None
        // changes nothing else.
        View.OnClickListener parking = new View.OnClickListener() {
            public void onClick(View v) {
                if (v == Chk_Non && Chk_Non.isChecked()) {
                    Chk_Cover.setChecked(false);
                    Chk_Open.setChecked(false);
                } else if (v != Chk_Non) {
                    Chk_Non.setChecked(false);
                }
                Linear_Cover.setVisibility(Chk_Cover.isChecked() ? View.VISIBLE : View.GONE);
                Linear_Open.setVisibility(Chk_Open.isChecked() ? View.VISIBLE : View.GONE);
            }
        };
        Chk_Non.setOnClickListener(parking);
        Chk_Cover.setOnClickListener(parking);
        Chk_Open.setOnClickListener(parking);

        // Wires Property_Step's shared picker to this step's image, so the chosen path lands in
        // str_imageurl, which send() posts as the RERA certificate.
        photo(R.id.image3, R.id.Btn_Add_Image3, R.id.Btn_Clear_Image3);
        Txt_Submit_Next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!Layout_Type.equals("Openland")) {
                    // Joins value and unit with a slash, e.g. 1200 and unit U give "1200/U"; two
                    // empty fields give just "/".
                    Built_Up_Area = Edt_Built_Up_Area.getText().toString() + "/" + Edt_Built_Up_Area_Unit.getText().toString();
                    Carpet_Area = Edt_Co_Operate_Area.getText().toString() + "/" + Edt_Co_Operate_Area_Unit.getText().toString();
                }
                upload();
            }
        });

        // Started after the listeners are set, so a tap on a unit field can come before the unit
        // list has arrived.
        new Area_Unit_List().execute();
    }

    /**
     * The adapter is built on each tap from the current Unit_Name_List, so units that arrive after
     * an earlier tap show up the next time.
     */
    void pickUnit(final EditText field) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.dorpdowntext, Unit_Name_List);
        new AlertDialog.Builder(this).setTitle("Select Property Unit").setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                field.setText(Unit_Name_List.get(which));
            }
        }).create().show();
    }

    private void upload() {
        // nextStep() makes the Ok of the saved message open Layout in place of this screen; the
        // failed message only closes.
        new Property_Save(this, "Property Details Saved Successfully..!!!", "Property Details Not Saved....!!!", nextStep()) {
            String send() throws Exception {
                MultipartUtility multipart = new MultipartUtility(ProjectConfig.Update_Property_Details, "UTF-8");
                multipart.addHeaderField("Content-Type", "multipart/form-data");
                multipart.addFormField("w4_pp_id", Property_Id);
                multipart.addFormField("data_str", "property_details_save");
                // Openland sends length, width and area; the others send areas, floor and parking.
                // A parking count is sent only while its box is checked, otherwise an empty value,
                // and the none field is always sent empty.
                if (!Layout_Type.equals("Openland")) {
                    multipart.addFormField("w4_pp_super_builtup_area", Built_Up_Area);
                    multipart.addFormField("carpet_area", Carpet_Area);
                    multipart.addFormField("floor_no", Edt_Floors.getText().toString());
                    multipart.addFormField("w4_pp_reserve_parking_cover", Chk_Cover.isChecked() ? Edt_No_Of_Cover_Parking.getText().toString() : "");
                    multipart.addFormField("w4_pp_reserve_parking_open", Chk_Open.isChecked() ? Edt_No_Of_Open_Parking.getText().toString() : "");
                    multipart.addFormField("w4_pp_reserve_parking_none", "");
                } else {
                    multipart.addFormField("w4_property_length", Edt_Lenght.getText().toString());
                    multipart.addFormField("w4_property_width", Edt__Width.getText().toString());
                    multipart.addFormField("w4_property_area", Edt_Totalarea.getText().toString());
                }
                // The certificate part is added only when a photo was picked and not cleared
                // since.
                if (!str_imageurl.equals("")) {
                    multipart.addFilePart("w4_rera_cirtificate", new File(str_imageurl));
                }
                return multipart.finish();
            }

            // Runs on the UI thread after a successful save and before the done message appears;
            // update_property_details("1") marks this step as finished.
            void saved() {
                dbhelper.openToRead();
                dbhelper.update_builup_Area(Built_Up_Area);
                dbhelper.update_Carpet_Area(Carpet_Area);
                dbhelper.update_property_details("1");
                dbhelper.close();
            }
        }.execute();
    }

    /**
     * Reads the unit names off the UI thread into its own list and hands them over only in
     * onPostExecute, so Unit_Name_List is changed on the UI thread alone.
     */
    private class Area_Unit_List extends AsyncTask<Void, Void, Void> {
        ArrayList<String> units = new ArrayList<String>();

        @Override
        protected Void doInBackground(Void... params) {
            try {
                JSONArray jsArr = new JSONObject(networkUtils.getResponce(ProjectConfig.Area_Unit)).getJSONArray("product");
                for (int i = 0; i < jsArr.length(); i++) {
                    units.add(jsArr.getJSONObject(i).getString("w4_areaunit_name"));
                }
            } catch (Exception e) {
                System.out.println("Error in http connection " + e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Unit_Name_List.addAll(units);
        }
    }
}
