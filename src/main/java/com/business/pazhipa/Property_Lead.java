/*
 * Dashboard with three tiles: My Profile opens Dashbord_Forth, Property resumes the property-entry
 * wizard, and Property Lead opens Teammember_Activity. Each tile finishes this screen when it
 * opens another. Progress is kept in the local Main table as six "0"/"1" flags, one per wizard
 * step. The Property tile creates that row when it is absent and otherwise opens the first step
 * whose flag is still "0".
 */
package com.business.pazhipa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.business.pazhipa.Database.Main;
import com.business.pazhipa.Database.SQLiteAdapter;

import java.util.ArrayList;

public class Property_Lead extends AppCompatActivity {
    LinearLayout Linear_Myprofile,Linear_Property,Linear_Property_Lead;
    SQLiteAdapter dbhelper;
    /**
     * Step flags copied from the Main row that was read last; each is expected to be "0" or "1".
     */
    String Layout,Builder_Details,Builder_Address,Property_Details,Property_Features,Property_Upload_Photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property__lead);
        dbhelper = new SQLiteAdapter(getApplication());

        Linear_Myprofile = (LinearLayout) findViewById(R.id.Linear_Myprofile);
        Linear_Property = (LinearLayout) findViewById(R.id.Linear_Property);
        Linear_Property_Lead = (LinearLayout) findViewById(R.id.Linear_Property_Lead);
        Linear_Myprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Property_Lead.this,Dashbord_Forth.class);
                startActivity(intent);
                finish();
            }
        });
        Linear_Property.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resume the property wizard at the first unfinished step, as the other tile bars do
                dbhelper.openToRead();
                // Number of rows in the Main table; zero means the wizard has never been started.
                int user = dbhelper.Get_Total_Main();
                dbhelper.close();
                if (user == 0) {
                    dbhelper.openToRead();
                    // Seeds one row with every flag "0", so later clicks take the else branch.
                    dbhelper.insertMain("0", "0", "0", "0", "0", "0");
                    dbhelper.close();
                    Intent intent = new Intent(Property_Lead.this, Property_Address.class);
                    startActivity(intent);
                    finish();
                } else {
                    dbhelper.openToRead();
                    ArrayList<Main> userdata = dbhelper.retrieveAllMain();
                    // With several rows, the fields end up holding the last row's flags.
                    for (int i = 0; i < userdata.size(); i++) {
                        Layout = userdata.get(i).getLayout();
                        Builder_Details = userdata.get(i).getBuilder_Details();
                        Builder_Address = userdata.get(i).getBuilder_Address();
                        Property_Details = userdata.get(i).getProperty_Details();
                        Property_Features = userdata.get(i).getProperty_Features();
                        Property_Upload_Photo = userdata.get(i).getProperty_Upload_Photo();
                    }
                    dbhelper.close();
                    // Steps are checked in the order address, builder details, property details,
                    // layout, features, photos. Example: Builder_Address "1" with all other flags
                    // "0" opens New_Property. Layout.class, Property_Details.class and the similar
                    // literals name activity classes, not the String fields with the same names.
                    // Any combination not listed, such as all six flags "1" or flags finished out
                    // of order, leaves next null, and the click does nothing.
                    Class next = null;
                    if (Builder_Details.equals("0") && Builder_Address.equals("0") && Property_Details.equals("0") && Layout.equals("0")
                            && Property_Features.equals("0") && Property_Upload_Photo.equals("0")) {
                        next = Property_Address.class;
                    } else if (Builder_Address.equals("1") && Builder_Details.equals("0") && Property_Details.equals("0") && Layout.equals("0")
                            && Property_Features.equals("0") && Property_Upload_Photo.equals("0")) {
                        next = New_Property.class;
                    } else if (Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("0") && Layout.equals("0")
                            && Property_Features.equals("0") && Property_Upload_Photo.equals("0")) {
                        next = Property_Details.class;
                    } else if (Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("1") && Layout.equals("0")
                            && Property_Features.equals("0") && Property_Upload_Photo.equals("0")) {
                        next = Layout.class;
                    } else if (Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("1") && Layout.equals("1")
                            && Property_Features.equals("0") && Property_Upload_Photo.equals("0")) {
                        next = Property_Features.class;
                    } else if (Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("1") && Layout.equals("1")
                            && Property_Features.equals("1") && Property_Upload_Photo.equals("0")) {
                        next = Property_Upload_Photo.class;
                    }
                    // Finishes only when a step was chosen, so an unmatched state leaves this
                    // screen open.
                    if (next != null) {
                        startActivity(new Intent(Property_Lead.this, next));
                        finish();
                    }
                }
            }
        });
        // This tile opens the leads (open and accepted, in tabs) and finishes this screen.
        Linear_Property_Lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Property_Lead.this,Teammember_Activity.class);
                startActivity(intent);
                finish();
            }
        });

    }
}
