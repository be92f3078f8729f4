/*
 * Shows one gallery album. The album name comes from the extras and is shown at once. The album's
 * image URLs are then fetched by ga_id and paged one image per page.
 */
package com.business.pazhipa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.business.pazhipa.Adapter.MyCustomPagerAdapter;
import com.business.pazhipa.config.ProjectConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One gallery album, from the extras GalleryAdapter1 puts ("ID", "Name"): its name and its images
 * from imagegallery_v3.php, one a page.
 */
public class WepunekarGallery extends AppCompatActivity {
    TextView Txt_Name;
    ViewPager viewPager;
    String ID, Name;
    ArrayList<String> image = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wepunekar_gallery);
        Txt_Name = (TextView) findViewById(R.id.Txt_Name);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        Intent i = getIntent();
        // ID and Name come from the launching intent; a missing ID leaves ga_id null in the
        // params.
        ID = i.getStringExtra("ID");
        Name = i.getStringExtra("Name");
        Txt_Name.setText(Name);

        Map<String, String> params = new HashMap<String, String>();
        params.put("ga_id", ID);
        new ListRequest("gallery_table") {
            @Override
            void row(JSONObject jobj) throws JSONException {
                // Only g_img_app is read per row, so image holds one URL per page in the server's
                // order.
                image.add(jobj.getString("g_img_app"));
            }

            @Override
            void show() {
                // The adapter is set once, after all rows are in; until then the pager has no
                // adapter and shows nothing.
                viewPager.setAdapter(new MyCustomPagerAdapter(WepunekarGallery.this, image));
            }
        }.send(this, ProjectConfig.ImageGallery, params);
    }
}
