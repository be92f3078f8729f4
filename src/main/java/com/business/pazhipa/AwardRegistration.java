/*
 * Reads the account id from the stored EmployeeData rows and the award id and name from the
 * launching intent, then lets the user pick three images and fill four text fields. Each pick
 * button starts the same image chooser with its own request code, and onActivityResult routes the
 * chosen Uri to the matching field and preview. Submit builds a Register, a Posting that sends the
 * text fields and the three images to the award endpoint. On an accepted answer it opens
 * My_Registration and closes this screen.
 */
package com.business.pazhipa;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.MultipartUtility;
import com.business.pazhipa.config.Posting;
import com.business.pazhipa.config.ProjectConfig;

import java.util.ArrayList;

/**
 * Registers the signed-in user for one award (extras ID and NAME): the portfolio, achievements,
 * date of birth and extra activity, with a photo, an id proof and an attachment, as
 * My_Registration_Details shows them back.
 */
public class AwardRegistration extends AppCompatActivity {
    /**
     * Distinct request codes tell onActivityResult which of the three pickers answered.
     */
    private static final int PICK_PHOTO = 1, PICK_ID_PROOF = 2, PICK_ATTACHMENT = 3;
    String ID, NAME, Au_Id;
    EditText Edt_portfolio, Edt_achievements, Edt_birthdate, Edt_extraactivity;
    ImageView Img_photo, Img_idproof, Img_attachment;
    Uri photoUri, idproofUri, attachmentUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_registration);

        SQLiteAdapter dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // When several rows are stored, the last one's id wins; with none, Au_Id stays null.
        for (int i = 0; i < userdata.size(); i++) {
            Au_Id = userdata.get(i).getEMPID();
        }
        dbhelper.close();

        Intent intent = getIntent();
        ID = intent.getStringExtra("ID");
        NAME = intent.getStringExtra("NAME");
        ((TextView) findViewById(R.id.TxtAwardName)).setText(NAME);

        Edt_portfolio = (EditText) findViewById(R.id.Edt_portfolio);
        Edt_achievements = (EditText) findViewById(R.id.Edt_achievements);
        Edt_birthdate = (EditText) findViewById(R.id.Edt_birthdate);
        Edt_extraactivity = (EditText) findViewById(R.id.Edt_extraactivity);
        Img_photo = (ImageView) findViewById(R.id.Img_photo);
        Img_idproof = (ImageView) findViewById(R.id.Img_idproof);
        Img_attachment = (ImageView) findViewById(R.id.Img_attachment);

        pick(R.id.Btn_photo, PICK_PHOTO);
        pick(R.id.Btn_idproof, PICK_ID_PROOF);
        pick(R.id.Btn_attachment, PICK_ATTACHMENT);
        findViewById(R.id.Btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Register is built on each tap, so the text fields are read at that moment,
                // not when the screen opened.
                new Register().execute();
            }
        });
    }

    private void pick(int button, final int requestCode) {
        findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(Posting.pickImage(), requestCode);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the earlier Uri and preview unchanged.
        if (resultCode != RESULT_OK || data == null)
            return;
        if (requestCode == PICK_PHOTO) {
            photoUri = data.getData();
            Glide.with(this).load(photoUri).into(Img_photo);
        } else if (requestCode == PICK_ID_PROOF) {
            idproofUri = data.getData();
            Glide.with(this).load(idproofUri).into(Img_idproof);
        } else if (requestCode == PICK_ATTACHMENT) {
            attachmentUri = data.getData();
            Glide.with(this).load(attachmentUri).into(Img_attachment);
        }
    }

    private class Register extends Posting {
        Register() {
            super(AwardRegistration.this, ProjectConfig.AwardRegistration);
            // These keys are the names the award endpoint receives; the account id is the one read
            // from the stored row in onCreate.
            fields.put("fk_award_id", ID);
            fields.put("fk_au_id", Au_Id);
            fields.put("aru_portfolio", Edt_portfolio.getText().toString());
            fields.put("aru_achievements", Edt_achievements.getText().toString());
            fields.put("aru_date_of_birth", Edt_birthdate.getText().toString());
            fields.put("aru_extra_activity", Edt_extraactivity.getText().toString());
        }

        @Override
        protected void files(MultipartUtility multipart) throws Exception {
            // Each Uri is null until its picker returns a result, so an image the user never chose
            // is passed on as null.
            image(multipart, "aru_photo", photoUri);
            image(multipart, "aru_id_proof", idproofUri);
            image(multipart, "aru_attachment", attachmentUri);
        }

        @Override
        protected void done(boolean added) {
            // The listener passed here opens My_Registration and finishes this screen.
            answer(AwardRegistration.this, added, "Your Registration is Submitted", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    startActivity(new Intent(AwardRegistration.this, My_Registration.class));
                    finish();
                }
            });
        }
    }
}
