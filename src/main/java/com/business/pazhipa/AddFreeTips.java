/*
 * Collects a category, subcategory, heading and text, checks them in that order, and posts them
 * with Volley through CustomRequest. The layout, endpoint, two post keys, messages and follow-up
 * screen are instance fields, so a subclass such as AddVideo can reset them in its constructor
 * before onCreate reads them. A response whose "Sucess" value matches the insert message opens the
 * follow-up list and closes this form. Any other answer, or a network error, leaves the form
 * filled for another try.
 */
package com.business.pazhipa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.business.pazhipa.config.CustomRequest;
import com.business.pazhipa.config.PickList;
import com.business.pazhipa.config.Posting;
import com.business.pazhipa.config.ProjectConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The form behind FreeTips' "Add Tips": a category and subcategory picked as FreeTips picks them,
 * a heading and the tip's text, posted to add_free_tips.php. FreeTips finished itself when it
 * opened this form, so a posted tip opens the list afresh, where it shows.
 */
public class AddFreeTips extends AppCompatActivity {
    EditText Edt_category, Edt_Subcategory, Edt_heading, Edt_desc;
    Button Btn_submit;
    PickList categories, subcategories;
    ProgressDialog pDialog;
    RequestQueue requestQueue;
    // What the form posts and where it goes next; AddVideo posts a video's title and link.
    int form = R.layout.activity_add_free_tips;
    /**
     * Field initializers run before a subclass constructor body, so values a subclass assigns
     * there replace these before any lifecycle method runs.
     */
    String url = ProjectConfig.AddFreeTips, headingKey = "bt_heading", textKey = "bt_desc";
    String emptyHeading = "Please Enter Heading", emptyText = "Please Enter Description", added = "Tip Added";
    Class<?> list = FreeTips.class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(form);
        Edt_category = (EditText) findViewById(R.id.Edt_category);
        Edt_Subcategory = (EditText) findViewById(R.id.Edt_Subcategory);
        Edt_heading = (EditText) findViewById(R.id.Edt_heading);
        Edt_desc = (EditText) findViewById(R.id.Edt_desc);
        Btn_submit = (Button) findViewById(R.id.Btn_submit);

        categories = PickList.categories(this, "freetips");
        // The subcategory picker comes from the category picker and is bound to the same two
        // fields; only its picked value is checked on submit.
        subcategories = categories.subcategories(Edt_category, Edt_Subcategory, true);
        Btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the subcategory is checked here, not the category. An empty heading or text
                // stops the post, while whitespace-only text passes, because equals compares the
                // raw string.
                if (subcategories.picked == null)
                    Toast.makeText(getApplication(), "Please Select Subcategory", Toast.LENGTH_LONG).show();
                else if (Edt_heading.getText().toString().equals(""))
                    Toast.makeText(getApplication(), emptyHeading, Toast.LENGTH_LONG).show();
                else if (Edt_desc.getText().toString().equals(""))
                    Toast.makeText(getApplication(), emptyText, Toast.LENGTH_LONG).show();
                else
                    AddTip();
            }
        });
    }

    private void AddTip() {
        pDialog = Posting.waiting(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("c_id", categories.picked);
        params.put("sub_id", subcategories.picked);
        params.put(headingKey, Edt_heading.getText().toString());
        params.put(textKey, Edt_desc.getText().toString());
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST, url, params,
                createRequestSuccessListener_AddTip(), createRequestErrorListener_AddTip());
        // The queue is created on the first submit and reused for later ones.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsObjRequest);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so requests still queued are not sent after
        // the activity is gone; it is skipped when no submit ever made a queue.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    private Response.Listener<JSONObject> createRequestSuccessListener_AddTip() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                // optString yields an empty string when the key is absent, so a reply without
                // "Sucess" falls to the retry message.
                if (response.optString("Sucess").equals("One Record sucessfully insereted.")) {
                    Toast.makeText(getApplication(), added, Toast.LENGTH_LONG).show();
                    // The list screen is started anew and this form is finished, so going back
                    // does not return to the submitted form.
                    startActivity(new Intent(getApplication(), list));
                    finish();
                } else
                    Toast.makeText(getApplication(), "Please Try Again..!!", Toast.LENGTH_LONG).show();
            }
        };
    }

    private Response.ErrorListener createRequestErrorListener_AddTip() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                Log.i("##", "##" + error.toString());
                Toast.makeText(getApplication(), "Please Try Again..!!", Toast.LENGTH_LONG).show();
            }
        };
    }
}
