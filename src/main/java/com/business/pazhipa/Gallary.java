/*
 * A tab that lists gallery albums. onCreateView empties three index-aligned lists of album id,
 * name and image, then sends a ListRequest. Its row override appends one album per JSON row, and
 * show binds the lists to a GalleryAdapter1.
 */
package com.business.pazhipa;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.business.pazhipa.Adapter.GalleryAdapter1;
import com.business.pazhipa.config.ProjectConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ContactUs's "Gallery" tab: the albums of gallary_album_list_w3.php through GalleryAdapter1,
 * whose cover opens the album in WepunekarGallery.
 */
public class Gallary extends Fragment {
    ListView list;
    ArrayList<String> G_Id = new ArrayList<String>();
    ArrayList<String> G_Name = new ArrayList<String>();
    ArrayList<String> G_Image = new ArrayList<String>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.h1_list, container, false);
        list = (ListView) v.findViewById(R.id.list);
        // onCreateView runs again when the view is rebuilt, but the fragment keeps its fields, so
        // the lists are emptied first to avoid duplicate albums.
        G_Id.clear();
        G_Name.clear();
        G_Image.clear();

        new ListRequest("product") {
            @Override
            void row(JSONObject jobj) throws JSONException {
                // getString throws JSONException when a key is missing, so each row must carry all
                // three fields.
                String Id = jobj.getString("ga_id");
                String Name = jobj.getString("ga_name");
                String Image = jobj.getString("ga_img");
                G_Id.add(Id);
                G_Name.add(Name);
                G_Image.add(Image);
            }

            @Override
            void show() {
                // The three lists stay aligned by index, which the adapter relies on.
                list.setAdapter(new GalleryAdapter1(getActivity(), G_Id, G_Name, G_Image));
            }
        }.send(getActivity(), ProjectConfig.GallaryAlbum, new HashMap<String, String>());
        return v;
    }
}
