/*
 * A subclass passes its faq_type to the constructor. onCreate wires Home and posts that type to
 * ProjectConfig.ClassifiedFAQ through a ListRequest. The row callback gathers each FAQ's id,
 * question and answer into three parallel lists, and the show callback hands them to Faq_Adapter.
 */
package com.business.pazhipa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import com.business.pazhipa.Adapter.Faq_Adapter;
import com.business.pazhipa.config.ProjectConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The FAQ list of one module, as BlogsFAQ, BusinessFAQ and ChannelFAQ show theirs:
 * faq_list_v3.php with the module's faq_type, through Faq_Adapter. Each module's FAQ screen
 * names its faq_type; Home goes back to the hub.
 */
public abstract class FAQList extends AppCompatActivity {
    private final String faq_type;
    /**
     * The three lists are index-aligned: position i of each belongs to one FAQ. row appends to all
     * three together, so they stay the same length.
     */
    ArrayList<String> Faq_Id_List = new ArrayList<>();
    ArrayList<String> Faq_Question_List = new ArrayList<>();
    ArrayList<String> Faq_Answer_List = new ArrayList<>();
    ListView faqlist;

    protected FAQList(String faq_type) {
        this.faq_type = faq_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_list);
        findViewById(R.id.Layhome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing this screen after starting the hub means Back from the hub does not
                // return here.
                startActivity(new Intent(getApplication(), NewDashboard.class));
                finish();
            }
        });
        faqlist = (ListView) findViewById(R.id.faqlist);

        Map<String, String> params = new HashMap<>();
        params.put("faq_type", faq_type);
        new ListRequest("state") {
            @Override
            void row(JSONObject jobj) throws JSONException {
                Faq_Id_List.add(jobj.getString("faq_id"));
                Faq_Question_List.add(jobj.getString("faq_que"));
                Faq_Answer_List.add(jobj.getString("faq_ans"));
            }

            @Override
            void show() {
                // The adapter gets the filled lists; if no rows came back, the list shows empty.
                faqlist.setAdapter(new Faq_Adapter(FAQList.this, Faq_Id_List, Faq_Question_List, Faq_Answer_List));
            }
        }.send(this, ProjectConfig.ClassifiedFAQ, params);
    }
}
