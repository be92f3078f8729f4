/*
 * Each concrete subclass passes its offer_type to the constructor. onCreate posts it and reads the
 * answer's "offer" array, appending each row's id, text, image and description to four lists;
 * show() then sets the adapter once over whatever rows were taken.
 */
package com.business.pazhipa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.business.pazhipa.Adapter.OfferlistAdapter;
import com.business.pazhipa.config.ProjectConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The special offers of one module: offer_list.php with the module's offer_type, through
 * OfferlistAdapter, whose "read more" opens SpecialOfferDetails. Each module's offers screen names
 * its offer_type; Home goes back to the hub.
 */
public abstract class OfferList extends AppCompatActivity {
    private final String offer_type;
    /**
     * Parallel lists: index i of each belongs to the same offer. They are filled only by row() and
     * handed to the adapter in show().
     */
    ArrayList<String> Offer_Id_List = new ArrayList<>();
    ArrayList<String> Offer_Name_List = new ArrayList<>();
    ArrayList<String> Offer_Image_List = new ArrayList<>();
    ArrayList<String> Offer_Desc_List = new ArrayList<>();
    ListView offerlist;

    protected OfferList(String offer_type) {
        this.offer_type = offer_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_list);
        findViewById(R.id.Layhome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new hub is started and this screen finished; no back-stack flags are set.
                startActivity(new Intent(getApplication(), NewDashboard.class));
                finish();
            }
        });
        offerlist = (ListView) findViewById(R.id.offerlist);

        Map<String, String> params = new HashMap<>();
        params.put("offer_type", offer_type);
        new ListRequest("offer") {
            @Override
            void row(JSONObject jobj) throws JSONException {
                Offer_Id_List.add(jobj.getString("offer_id"));
                Offer_Name_List.add(jobj.getString("offer_text"));
                Offer_Image_List.add(jobj.getString("offer_img"));
                Offer_Desc_List.add(jobj.getString("offer_desc"));
            }

            @Override
            void show() {
                offerlist.setAdapter(adapter());
            }
        }.send(this, ProjectConfig.OfferList, params);
    }

    /** The rows; a module whose offers open its own details screen names its own adapter. */
    BaseAdapter adapter() {
        // Built after every row is in, so the adapter gets the filled lists.
        return new OfferlistAdapter(this, Offer_Id_List, Offer_Name_List, Offer_Image_List, Offer_Desc_List);
    }
}
