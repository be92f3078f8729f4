package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.MultipartUtility;
import com.business.pazhipa.config.ProjectConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registers the signed-in user for one award (extras ID and NAME): the portfolio, achievements,
 * date of birth and extra activity, with a photo, an id proof and an attachment, as
 * My_Registration_Details shows them back.
 */
public class AwardRegistration extends AppCompatActivity {
    private static final int PICK_PHOTO = 1, PICK_ID_PROOF = 2, PICK_ATTACHMENT = 3;
    String ID, NAME, Au_Id, result;
    EditText Edt_portfolio, Edt_achievements, Edt_birthdate, Edt_extraactivity;
    ImageView Img_photo, Img_idproof, Img_attachment;
    Uri photoUri, idproofUri, attachmentUri;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_registration);

        SQLiteAdapter dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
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
                new Register().execute();
            }
        });
    }

    private void pick(int button, final int requestCode) {
        findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, requestCode);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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

    /** Copies a picked image into a file that the upload can send. */
    private File picked(Uri uri) throws Exception {
        File file = new File(getCacheDir(), uri.getLastPathSegment());
        InputStream in = getContentResolver().openInputStream(uri);
        FileOutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        in.close();
        out.close();
        return file;
    }

    private class Register extends AsyncTask<Void, Void, Void> {
        Map<String, String> fields = new HashMap<String, String>();

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(AwardRegistration.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            fields.put("fk_award_id", ID);
            fields.put("fk_au_id", Au_Id);
            fields.put("aru_portfolio", Edt_portfolio.getText().toString());
            fields.put("aru_achievements", Edt_achievements.getText().toString());
            fields.put("aru_date_of_birth", Edt_birthdate.getText().toString());
            fields.put("aru_extra_activity", Edt_extraactivity.getText().toString());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            result = null;
            try {
                MultipartUtility multipart = new MultipartUtility(ProjectConfig.AwardRegistration, "UTF-8");
                for (Map.Entry<String, String> field : fields.entrySet())
                    multipart.addFormField(field.getKey(), field.getValue());
                if (photoUri != null)
                    multipart.addFilePart("aru_photo", picked(photoUri));
                if (idproofUri != null)
                    multipart.addFilePart("aru_id_proof", picked(idproofUri));
                if (attachmentUri != null)
                    multipart.addFilePart("aru_attachment", picked(attachmentUri));
                result = new JSONObject(multipart.finish()).getString("Sucess");
            } catch (Exception e) {
                Log.i("##", "##" + e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (pDialog.isShowing())
                pDialog.dismiss();
            AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(AwardRegistration.this);
            if ("One Record sucessfully insereted.".equals(result)) {
                myAlertDialog.setMessage("Your Registration is Submitted");
                myAlertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        startActivity(new Intent(AwardRegistration.this, My_Registration.class));
                        finish();
                    }
                });
            } else {
                myAlertDialog.setMessage("Please try Again");
                myAlertDialog.setPositiveButton("Ok", null);
            }
            myAlertDialog.show();
        }
    }
}
