/*
 * Basic_Details_Form handles the choices on the builder_basic_details view and holds the chosen
 * values. The Next button checks that the listed-for value and the type are chosen, then posts the
 * form's fields with Property_Id through Property_Save.
 */
package com.business.pazhipa;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.business.pazhipa.config.ProjectConfig;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Add a property, step 2: basic details (Basic_Details_Form). The property saved in step 1 gets
 * what it is listed for, its type and its sub-type. On success the type is kept in SQLite for the
 * later steps, the step is marked done and step 3 (Property_Details) opens.
 */
public class New_Property extends Property_Step {
    Basic_Details_Form form;
    TextView Txt_Submit_Next;

    public New_Property() {
        super(Property_Details.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.builder_basic_details);

        form = new Basic_Details_Form(this, findViewById(android.R.id.content));
        Txt_Submit_Next = (TextView) findViewById(R.id.Txt_Submit_Next);
        Txt_Submit_Next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // For is checked before type, so only the first missing choice is reported; the
                // sub-type is not checked here.
                if (form.Property_For.equals("")) {
                    Toast.makeText(New_Property.this, "Select Property For...!!!", Toast.LENGTH_LONG).show();
                } else if (form.Property_Type.equals("")) {
                    Toast.makeText(New_Property.this, "Select Property Type...!!!", Toast.LENGTH_LONG).show();
                } else {
                    new Property_Save(New_Property.this, "Basic Details Saved Successfully..!!!", "Basic Details Not Saved....!!!", nextStep()) {
                        String send() throws Exception {
                            List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                            // The form appends its own name-value pairs, with the property id, to
                            // the list posted below.
                            form.fields(nameValuePair, Property_Id);
                            return networkUtils.getNormalResponce(ProjectConfig.Upload_Image, nameValuePair);
                        }

                        void saved() {
                            dbhelper.openToRead();
                            // Clearing first leaves one row; Layout reads the type and areas from
                            // the last row of this table, and the areas go in here as "".
                            dbhelper.deleteProperty_Type();
                            dbhelper.insertProperty_Type(form.Property_Type, "", "");
                            dbhelper.update_builder_details("1");
                            dbhelper.close();
                        }
                    }.execute();
                }
            }
        });
    }
}
