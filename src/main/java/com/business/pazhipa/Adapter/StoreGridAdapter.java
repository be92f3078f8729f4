/*
 * Fills a grid of store categories from three parallel lists of ids, names and image URLs, one
 * cell per id. Each cell shows the HTML-decoded name and a disk-cached image, and tapping the cell
 * opens Wepunekarstoreproduct with that category's id as the "catid" extra.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.pazhipa.R;
import com.business.pazhipa.Wepunekarstoreproduct;

import java.util.ArrayList;

public class StoreGridAdapter extends BaseAdapter
{
    /**
     * These fields are overwritten on every getView call and so point at the cell bound last; the
     * click listener relies on the captured position, not on them.
     */
    TextView textView;
    ImageView imageView;
    LinearLayout Linear_Logchart;
    String catid;
    private Activity activity;
    /**
     * Each instance has its own inflater, set by its constructor from its own activity.
     */
    private LayoutInflater inflater = null;
    ArrayList<String> Strore_Cat_Id1 = new ArrayList<String>();
    ArrayList<String> Strore_Cat_Name1 = new ArrayList<String>();
    ArrayList<String> Store_Cat_Image1 = new ArrayList<String>();
    ArrayList<String> Store_Cat_Price1 = new ArrayList<String>();
    ArrayList<String> Store_Cat_Desc1 = new ArrayList<String>();

    ArrayList<String> Strore_Cat_Id = new ArrayList<String>();
    ArrayList<String> Strore_Cat_Name = new ArrayList<String>();
    ArrayList<String> Store_Cat_Image = new ArrayList<String>();
    StroreProductAdapter storeGridAdapter;
    private ProgressDialog pDialog;


    /**
     * The caller's lists are kept as given; names and images must be index-aligned with ids and at
     * least as long, since getView reads them at each id position.
     */
    public StoreGridAdapter(Activity a, ArrayList<String> strore_Cat_Id, ArrayList<String> strore_Cat_Name, ArrayList<String> store_Cat_Image)
    {
        activity = a;
        Strore_Cat_Id = strore_Cat_Id;
        Strore_Cat_Name = strore_Cat_Name;
        Store_Cat_Image = store_Cat_Image;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount()
    {
        // The cell count follows the id list alone.
        return Strore_Cat_Id.size();
    }

    public Object getItem(int position)
    {
        return position;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View vi = convertView;

        // A recycled cell is reused as is; a new one is inflated only when none is offered.
        if (convertView == null) {

            vi = inflater.inflate(R.layout.storecart_grid_item, null);
        }

        // With no holder, the three lookups run again on every bind.
        textView = (TextView) vi.findViewById(R.id.textView);
        imageView = (ImageView) vi.findViewById(R.id.imageView);
        Linear_Logchart = (LinearLayout)vi.findViewById(R.id.Linear_Logchart);


        // The name is HTML-decoded twice. For example, "A &amp;amp; B" becomes "A &amp; B" after
        // the first pass and "A & B" after the second.
        textView.setText(Html.fromHtml(String.valueOf(Html.fromHtml(""+ Strore_Cat_Name.get(position)))));
        // thumbnail(0.5f) first shows a half-resolution version, crossFade fades the full image
        // in, and DiskCacheStrategy.ALL caches both the source and the resized result on disk.
        Glide.with(activity).load(Store_Cat_Image.get(position)).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        
        // A fresh listener per bind makes a recycled cell open the category at its current
        // position.
        Linear_Logchart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, Wepunekarstoreproduct.class);
                i.putExtra("catid", Strore_Cat_Id.get(position));
                activity.startActivity(i);
            }
        });
        return vi;
    }

}
