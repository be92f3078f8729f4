/*
 * Lets the user post a free-text requirement. The user id comes from the local employee table.
 * Submit sends the id and the text to SendRequirement through FormPost, and on success shows a
 * message and empties the field.
 */
package com.business.pazhipa;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.ProjectConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The social module's "requirement" screen: posts the user's requirement
 * (customer_requierment.php), with the social bar.
 */
public class WepunekarSocial extends AppCompatActivity {
    EditText Edt_requirement;
    Button Btn_submit;
    String requirement, fk_au_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wepunekar_social);
        CpServiceDetails.bar(this, R.id.home, NewDashboard.class);
        CpServiceDetails.bar(this, R.id.suggestion, SocialSuggestion.class);
        CpServiceDetails.bar(this, R.id.social, SocialActivity.class);

        SQLiteAdapter dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        // Each stored row overwrites fk_au_id, so the last row wins; with no rows it stays null.
        for (EmployeeData user : dbhelper.retrieveAllEmployeeData())
            fk_au_id = user.getEMPID();
        dbhelper.close();

        Edt_requirement = (EditText) findViewById(R.id.Edt_requirement);
        Btn_submit = (Button) findViewById(R.id.Btn_submit);
        Btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at tap time into the field requirement, which SendRequirement
                // then posts.
                requirement = Edt_requirement.getText().toString();
                // Only an exactly empty field is refused; a field of spaces passes and is posted.
                if (!requirement.equals(""))
                    SendRequirement();
                else
                    FormPost.message(WepunekarSocial.this, "Please Enter Your Requirement");
            }
        });
    }

    /**
     * Depends on requirement and fk_au_id already being set by the click handler and onCreate.
     */
    private void SendRequirement() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("au_id", fk_au_id);
        params.put("cr_requirement", requirement);
        new FormPost() {
            @Override
            void sent() {
                message(WepunekarSocial.this, "Your Requirement is Submitted");
                // Emptying the field lets the next requirement start fresh; the same button then
                // refuses an empty send.
                Edt_requirement.setText("");
            }
        }.send(this, ProjectConfig.SendRequirement, params);
    }
}
