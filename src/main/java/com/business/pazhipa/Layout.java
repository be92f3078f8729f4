/*
 * onCreate takes the property type, built-up area and carpet area from the SQLite property-type
 * table and wires the form. It then starts Layout_List, which fetches the layouts for that type in
 * the background and hands them to the picker. The picker writes the chosen name into the field
 * and its id into Fk_Layout_Id. On Next, addLayout posts that id, the built-up area and every
 * field's text as one multipart request through Property_Save; a blank field goes as an empty
 * string.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.business.pazhipa.Database.Property_Type;
import com.business.pazhipa.config.MultipartUtility;
import com.business.pazhipa.config.ProjectConfig;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Add a property, step 4: one layout (its type from pro_layout_type.php, areas, rooms, floor,
 * furnishing, price and amounts, the plan photo), the fields of its edit tab Edit_Layout, added
 * through pro_add_property_layout.php. The super built-up area comes from step 3. On success the
 * step is marked done and step 5 (Property_Features) opens.
 */
public class Layout extends Property_Step {
    EditText Edt_Layout, Edt_Carpet_Area_Price, Edt_Carpet_Area_Totalprice, Edt_Noof_Bathroom, Edt_Noof_Beadroom, Edt_Noof_Floor,
            Edt_Noof_balcony, Edt_Layout_Furnishing, Edt_Booking_Amount, Edt_Brokerage_Amount, Edt_Maintance_Amount;
    TextView Txt_Submit_Next;
    /**
     * Set from SQLite in onCreate; each stays "" when the table has no row, so P_TYPE "" is then
     * sent as ptype and Builtup_Area "" as the super built-up area. Fk_Layout_Id stays "" until a
     * layout is picked.
     */
    String P_TYPE = "", Builtup_Area = "", Carpet_Area = "", Fk_Layout_Id = "";
    /**
     * Parallel lists: the name at index i belongs to the id at the same index. They start empty
     * and are filled only in Layout_List.onPostExecute, so the picker shows no rows before the
     * request ends or when it fails.
     */
    ArrayList<String> Layout_Name_List = new ArrayList<String>();
    ArrayList<String> Layout_Id_List = new ArrayList<String>();

    public Layout() {
        super(Property_Features.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_layout);

        dbhelper.openToRead();
        ArrayList<Property_Type> types = dbhelper.retrieveAllProperty_Type();
        // Each pass overwrites all three values, so the last row read wins; New_Property deletes
        // the table before inserting, which keeps it to one row.
        for (int i = 0; i < types.size(); i++) {
            P_TYPE = types.get(i).getProperty_Type();
            Builtup_Area = types.get(i).getBuiltup_Area();
            Carpet_Area = types.get(i).getCarpet_Area();
        }
        dbhelper.close();

        Edt_Layout = (EditText) findViewById(R.id.Edt_Layout);
        Edt_Carpet_Area_Price = (EditText) findViewById(R.id.Edt_Carpet_Area_Price);
        Edt_Carpet_Area_Totalprice = (EditText) findViewById(R.id.Edt_Carpet_Area_Totalprice);
        Edt_Noof_Bathroom = (EditText) findViewById(R.id.Edt_Noof_Bathroom);
        Edt_Noof_Beadroom = (EditText) findViewById(R.id.Edt_Noof_Beadroom);
        Edt_Noof_Floor = (EditText) findViewById(R.id.Edt_Noof_Floor);
        Edt_Noof_balcony = (EditText) findViewById(R.id.Edt_Noof_balcony);
        Edt_Layout_Furnishing = (EditText) findViewById(R.id.Edt_Layout_Furnishing);
        Edt_Booking_Amount = (EditText) findViewById(R.id.Edt_Booking_Amount);
        Edt_Brokerage_Amount = (EditText) findViewById(R.id.Edt_Brokerage_Amount);
        Edt_Maintance_Amount = (EditText) findViewById(R.id.Edt_Maintance_Amount);
        Txt_Submit_Next = (TextView) findViewById(R.id.Txt_Submit_Next);

        // Step 3 kept the carpet area as "area/unit" ("" for Openland).
        if (Carpet_Area != null && Carpet_Area.indexOf("/") > 0) {
            Edt_Carpet_Area_Price.setText(Carpet_Area.substring(0, Carpet_Area.indexOf("/")));
        }

        Edt_Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The adapter is built on each tap from the current list, so layouts that arrive
                // after the screen opens show on the next tap.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(Layout.this, R.layout.dorpdowntext, Layout_Name_List);
                new AlertDialog.Builder(Layout.this).setTitle("Select Layout").setAdapter(adapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Edt_Layout.setText(Layout_Name_List.get(which));
                        // which indexes both lists alike, keeping the name shown and the id sent
                        // in step.
                        Fk_Layout_Id = Layout_Id_List.get(which);
                    }
                }).create().show();
            }
        });
        photo(R.id.Img_Master_Plan, R.id.Btn_Upload_Masterplan, R.id.Btn_Clear_Masterplan);
        Txt_Submit_Next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addLayout();
            }
        });

        new Layout_List().execute();
    }

    private void addLayout() {
        new Property_Save(this, "Layout Information Saved Successfully..!!!", "Layout Not Saved....!!!", nextStep()) {
            // Builds the whole request from the fields' text at the moment of the call and returns
            // the server's answer text.
            String send() throws Exception {
                MultipartUtility multipart = new MultipartUtility(ProjectConfig.Property_Add, "UTF-8");
                multipart.addHeaderField("Content-Type", "multipart/form-data");
                multipart.addFormField("fk_pp_id", Property_Id);
                multipart.addFormField("fk_layout_id", Fk_Layout_Id);
                multipart.addFormField("carpet_area", Edt_Carpet_Area_Price.getText().toString());
                multipart.addFormField("amount", Edt_Carpet_Area_Totalprice.getText().toString());
                // Not a form field: the super built-up area read from SQLite in onCreate.
                multipart.addFormField("w4_pp_super_builtup_area", Builtup_Area);
                multipart.addFormField("no_of_bathrooms", Edt_Noof_Bathroom.getText().toString());
                multipart.addFormField("no_of_bedrooms", Edt_Noof_Beadroom.getText().toString());
                multipart.addFormField("floor_no", Edt_Noof_Floor.getText().toString());
                multipart.addFormField("balcony", Edt_Noof_balcony.getText().toString());
                multipart.addFormField("layout_furnishing", Edt_Layout_Furnishing.getText().toString());
                multipart.addFormField("booking_amount", Edt_Booking_Amount.getText().toString());
                multipart.addFormField("brokerage_amount", Edt_Brokerage_Amount.getText().toString());
                multipart.addFormField("maintenance_amount", Edt_Maintance_Amount.getText().toString());
                // The plan photo is attached only when str_imageurl holds a path; with "" the
                // request carries the text fields alone.
                if (!str_imageurl.equals("")) {
                    multipart.addFilePart("layout_plan_photo", new File(str_imageurl));
                }
                return multipart.finish();
            }

            void saved() {
                dbhelper.openToRead();
                // Sets the layout step's flag to "1" in SQLite.
                dbhelper.update_Layout("1");
                dbhelper.close();
            }
        }.execute();
    }

    /**
     * Rows are gathered into the task's own lists on the background thread and copied into the
     * activity's lists in onPostExecute, so the lists the picker reads change only on the main
     * thread.
     */
    private class Layout_List extends AsyncTask<Void, Void, Void> {
        private final ArrayList<String> ids = new ArrayList<String>();
        private final ArrayList<String> names = new ArrayList<String>();

        @Override
        protected Void doInBackground(Void... params) {
            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("ptype", P_TYPE));
                // The answer must be a JSON object holding a "product" array whose rows carry
                // layout_id and layout_name; anything else throws into the catch below.
                JSONArray jsArr = new JSONObject(networkUtils.getNormalResponce(ProjectConfig.Layout, nameValuePair)).getJSONArray("product");
                for (int i = 0; i < jsArr.length(); i++) {
                    ids.add(jsArr.getJSONObject(i).getString("layout_id"));
                    names.add(jsArr.getJSONObject(i).getString("layout_name"));
                }
            } catch (Exception e) {
                System.out.println("Error in http connection " + e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Layout_Id_List.addAll(ids);
            Layout_Name_List.addAll(names);
        }
    }
}
