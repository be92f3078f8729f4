/*
 * Renders one list row per property from the parallel string lists that All_Project fills.
 * getCount takes the row count from the project id list, and getView reads every list at the same
 * position. Each row shows the text fields, loads the master plan image with Glide and picks a
 * badge from the highlight text. Tapping a row opens View_Property1 with that row's layout id,
 * property id and amount as extras.
 */
package com.business.pazhipa;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.pazhipa.config.NetworkUtils;

import java.util.ArrayList;

public class All_Project_Adapter extends BaseAdapter {
    private Activity activity;
    NetworkUtils networkUtils;
    private ArrayList<String> Property_Customername_List;
    private ArrayList<String> Property_Projectid_List;
    private ArrayList<String> Property_Areaid_List;
    private ArrayList<String> Property_Projectname_List;
    private ArrayList<String> Property_Detailsaddress_List;
    private ArrayList<String> Property_Amount_List;
    private ArrayList<String> Property_Layoutname_List;
    private ArrayList<String> Property_Areaname_List;
    private ArrayList<String> Property_Layoutid_List;
    private ArrayList<String> Property_Areasqrt_List;
    private ArrayList<String> Property_Image_List;
    private ArrayList<String> Property_posthighlated_List;


    private LayoutInflater inflater = null;

    private ProgressDialog pDialog;
    /**
     * These view fields are looked up again on every getView call and only hold the row currently
     * being bound; they are not kept per row.
     */
    TextView Txt_Amount,Txt_Address_Details,Txt_Layoutname,Txt_Sqrt,
            Txt_Customer_Name,Txt_Buildup_Area;
    ImageView Img_Masterplan,ImgHighlight;


    /**
     * The constructor stores the caller's list references. Every list must have at least as many
     * entries as Property_Projectid_List, or getView throws IndexOutOfBoundsException.
     */
    public All_Project_Adapter(Activity activity, ArrayList<String> Property_Customername_List,
                                    ArrayList<String> Property_Projectid_List, ArrayList<String> Property_Projectname_List,
                                    ArrayList<String> Property_Areaid_List, ArrayList<String> Property_Detailsaddress_List,
                                    ArrayList<String> Property_Amount_List, ArrayList<String> Property_Layoutname_List,
                                    ArrayList<String> Property_Areaname_List, ArrayList<String> Property_Layoutid_List,
                                    ArrayList<String> Property_Areasqrt_List, ArrayList<String> Property_Image_List
    , ArrayList<String> Property_posthighlated_List)

    {

        this.activity = activity;
        this.Property_Customername_List = Property_Customername_List;
        this.Property_Projectid_List = Property_Projectid_List;
        this.Property_Areaid_List = Property_Areaid_List;
        this.Property_Projectname_List = Property_Projectname_List;
        this.Property_Detailsaddress_List = Property_Detailsaddress_List;
        this.Property_Amount_List = Property_Amount_List;
        this.Property_Layoutname_List = Property_Layoutname_List;
        this.Property_Areaname_List = Property_Areaname_List;
        this.Property_Layoutid_List = Property_Layoutid_List;
        this.Property_Areasqrt_List = Property_Areasqrt_List;
        this.Property_Image_List = Property_Image_List;
        this.Property_posthighlated_List = Property_posthighlated_List;

        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // This size sets the row count; with an empty result the list shows no rows.
        return Property_Projectid_List.size();
    }
    /**
     * Returns the position itself as a boxed Integer rather than row data.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        networkUtils = new NetworkUtils();
        // A recycled row view is reused as is; only a null convertView inflates a new
        // view_property layout.
        if (convertView == null)
            vi = inflater.inflate(R.layout.view_property, null);

        Txt_Amount = (TextView) vi.findViewById(R.id.Txt_Amount);
        Txt_Address_Details = (TextView) vi.findViewById(R.id.Txt_Address_Details);
        Txt_Layoutname = (TextView) vi.findViewById(R.id.Txt_Layoutname);
        Txt_Sqrt = (TextView) vi.findViewById(R.id.Txt_Sqrt);
        Txt_Customer_Name = (TextView) vi.findViewById(R.id.Txt_Customer_Name);
        Txt_Buildup_Area = (TextView) vi.findViewById(R.id.Txt_Buildup_Area);
        Img_Masterplan = (ImageView) vi.findViewById(R.id.Img_Masterplan);
        ImgHighlight = ( ImageView )vi.findViewById( R.id.ImgHighlight );







        // Prefixing "" means a null entry is shown as the text "null" instead of failing.
        Txt_Amount.setText("" + Property_Amount_List.get(position));
        Txt_Address_Details.setText("" + Property_Detailsaddress_List.get(position));
        Txt_Layoutname.setText("" + Property_Layoutname_List.get(position));
        Txt_Sqrt.setText("" + Property_Areasqrt_List.get(position));
        Txt_Customer_Name.setText("" + Property_Customername_List.get(position));
        Txt_Buildup_Area.setText("" + Property_Areaname_List.get(position));

        // Glide first shows a half-size thumbnail, cross-fades to the full image, and caches both
        // the source and the resized result on disk.
        Glide.with(activity).load(Property_Image_List.get(position))
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(Img_Masterplan);


        System.out.println("#####Image_Path======"+Property_Image_List.get(position));
        System.out.println("#####Image_Path======"+Property_Image_List.get(position));


        // The listener is replaced on every bind and captures the final position, so a recycled
        // view always opens the property of the row it currently shows.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, View_Property1.class);
                intent.putExtra("Layout_Id",Property_Layoutid_List.get(position));
                intent.putExtra("Property_Id",Property_Projectid_List.get(position));
                intent.putExtra("Property_Amount",Property_Amount_List.get(position));




                activity.startActivity(intent);
            }
        });


        // Matching is exact and case-sensitive against four fixed strings. The else branch clears
        // the image because a recycled view would otherwise keep the previous row's badge.
        if(Property_posthighlated_List.get(position).equals("Verified")) {
            ImgHighlight.setImageResource(R.drawable.verifiedll);

        } else if (Property_posthighlated_List.get(position).equals("Urjunt")) {
            ImgHighlight.setImageResource( R.drawable.ur1 );
        } else if (Property_posthighlated_List.get(position).equals("Premium")) {
            ImgHighlight.setImageResource( R.drawable.pr1 );
        } else if (Property_posthighlated_List.get(position).equals("Best Deal")) {
            ImgHighlight.setImageResource( R.drawable.bd11 );
        } else {
            ImgHighlight.setImageDrawable( null );
        }

        return vi;
    }
}
