/*
 * Shows a list of cards fetched from an endpoint that a subclass passes in, reading four string
 * fields per row under keys the subclass also names. onCreateView inflates the list and empties
 * the four parallel lists. It then sends a ListRequest for the "product" array, whose row adds one
 * entry to each list and whose show hands the lists to AboutUsAdapter. The lists are fields of the
 * fragment, so they outlive a recreated view.
 */
package com.business.pazhipa;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.business.pazhipa.Adapter.AboutUsAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A tab of ContactUs that lists one endpoint's cards (id, heading, description, image) through
 * AboutUsAdapter, whose "read more" opens ContactUsInfo. Each tab names its endpoint and the keys
 * of its rows under "product".
 */
public abstract class AboutUsList extends Fragment {
    /**
     * Fixed at construction: each subclass supplies its endpoint and the four JSON keys of a row.
     */
    private final String url, idKey, headingKey, descKey, imageKey;
    ListView list;
    /**
     * Parallel lists: index i of each list describes the same row.
     */
    ArrayList<String> A_Id = new ArrayList<String>();
    ArrayList<String> A_Heading = new ArrayList<String>();
    ArrayList<String> A_Desc = new ArrayList<String>();
    ArrayList<String> A_Image = new ArrayList<String>();

    protected AboutUsList(String url, String idKey, String headingKey, String descKey, String imageKey) {
        this.url = url;
        this.idKey = idKey;
        this.headingKey = headingKey;
        this.descKey = descKey;
        this.imageKey = imageKey;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.h1_list, container, false);
        list = (ListView) v.findViewById(R.id.list);
        // The fragment instance and these lists survive its view being destroyed and recreated, so
        // without clearing, a second onCreateView would append a duplicate set of rows.
        A_Id.clear();
        A_Heading.clear();
        A_Desc.clear();
        A_Image.clear();

        new ListRequest("product") {
            @Override
            void row(JSONObject jobj) throws JSONException {
                // All four reads come before any add, so a row missing a key throws before any
                // list grows and the four lists stay the same length.
                String Id = jobj.getString(idKey);
                String Heading = jobj.getString(headingKey);
                String Desc = jobj.getString(descKey);
                String Image = jobj.getString(imageKey);
                A_Id.add(Id);
                A_Heading.add(Heading);
                A_Desc.add(Desc);
                A_Image.add(Image);
            }

            @Override
            void show() {
                list.setAdapter(new AboutUsAdapter(getActivity(), A_Id, A_Heading, A_Desc, A_Image));
            }
        }.send(getActivity(), url, new HashMap<String, String>());
        return v;
    }
}
