/*
 * Binds property listings, kept as parallel string lists indexed by row position, into rows of a
 * list view, with one row per entry of the project id list. Each row shows text fields, a
 * type-coloured background, a badge and an image loaded by Glide. Ticks are kept as "1" or "0" in
 * the check box list, and a shared counter tracks them. Tapping a row opens the details screen,
 * and the call strip dials the row's number. The last row carries a compare button that, when two
 * to four rows are ticked, sends the ticked rows' layout ids to the comparison screen.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.pazhipa.R;
import com.business.pazhipa.Show_Compare_Property;
import com.business.pazhipa.View_Property_Details1;
import com.business.pazhipa.config.NetworkUtils;

import java.util.ArrayList;

/**
 * A BaseAdapter, so the list view calls getCount to size itself and getView for each visible row,
 * reusing row views as they scroll.
 */
public class View_Property_Adapter1 extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater = null;
    /**
     * Parallel lists: index i in every list describes the same property, so all must hold at least
     * as many entries as the project id list.
     */
    private ArrayList<String> Property_Customername_List, Property_Projectid_List, Property_Projectname_List, Property_Areaid_List,
            Property_Detailsaddress_List, Property_Amount_List, Property_Layoutname_List, Property_Areaname_List, Property_Layoutid_List, Property_Areasqrt_List,
            Property_Image_List,Property_highlited_List, Type_List, Mobile_List, Allow_List, Property_Title_List,Property_Postedby_List,Check_Box_List;
    LinearLayout Linear_Callallow, Linear_Status1,Linear_Back;
    TextView Txt_Pname, Txt_Posted_By, Txt_Sent_Inrest, Txt_Customer_Name, Txt_Buildup_Area, Txt_Layoutname, Txt_Sqrt, Txt_Projectname, Txt_Call, Txt_Property_title,
            Txt_Amount, Txt_Address_Details;
    ImageView Img_Masterplan,ImgHighlight;
    CheckBox Chk;
    String Highlited;
    private ProgressDialog pDialog;
    NetworkUtils networkUtils;
    /**
     * Running tick count: checking any box adds one and unchecking subtracts one, and the compare
     * button reads it to enforce the two-to-four limit.
     */
    int Count=0;
    StringBuilder s = new StringBuilder(100);



    /**
     * Stores references to the caller's lists rather than copies, so ticks written into
     * Check_Box_List are visible to whoever built it.
     */
    public View_Property_Adapter1(Activity a,ArrayList<String> Property_Customername_List,
                                  ArrayList<String> Property_Projectid_List,
                                  ArrayList<String> Property_Projectname_List,
                                  ArrayList<String> Property_Areaid_List,
                                  ArrayList<String> Property_Detailsaddress_List,
                                  ArrayList<String> Property_Amount_List,
                                  ArrayList<String> Property_Layoutname_List,
                                  ArrayList<String> Property_Areaname_List,
                                  ArrayList<String> Property_Layoutid_List,
                                  ArrayList<String> Property_Areasqrt_List,
                                  ArrayList<String> Property_Image_List,
                                  ArrayList<String> Property_highlited_List,
                                  ArrayList<String> Type_List,
                                  ArrayList<String> Mobile_List,
                                  ArrayList<String> Allow_List,
                                  ArrayList<String> Property_Title_List,
                                  ArrayList<String> Property_Postedby_List,
                                  ArrayList<String> Check_Box_List) {
        activity = a;
        this.Check_Box_List=Check_Box_List;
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
        this.Property_highlited_List=Property_highlited_List;
        this.Type_List = Type_List;
        this.Mobile_List = Mobile_List;
        this.Allow_List = Allow_List;
        this.Property_Title_List = Property_Title_List;
        this.Property_Postedby_List=Property_Postedby_List;
        // each adapter has its own inflater, from its own activity.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Row count comes only from the project id list, so a shorter list elsewhere makes getView
     * fail at the higher positions.
     */
    public int getCount() {

        return Property_Projectid_List.size();
    }

    /**
     * Returns the boxed position rather than a data object; callers must look values up in the
     * lists themselves.
     */
    public Object getItem(int position) {
        return position;
    }


    public long getItemId(int position) {
        return position;

    }


    /**
     * Rebuilds every widget reference and listener on each call, since the same row view can be
     * handed back for a different position.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi;
        vi = convertView;
        networkUtils = new NetworkUtils();
        // Only a null convertView is inflated; a recycled view keeps its old text and
        // visibilities, which is why every field below is set again.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.viewproperty, null);

        }

        Chk = (CheckBox) vi.findViewById(R.id.Chk);
        // Registered again on every bind so that the write goes to this row's position rather than
        // the one the recycled view showed before. The row first shows its own stored tick, with no
        // listener to count it again.
        Chk.setOnCheckedChangeListener(null);
        Chk.setChecked("1".equals(Check_Box_List.get(position)));
        Chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Moves Count by exactly one per toggle and records the tick at this row's index,
                // so the compare scan later sees it even when the row is off screen.
                if (buttonView.isChecked()) {

                    Check_Box_List.set(position,"1");
                    Count++;
                    System.out.println("####check===Check");
                } else {
                    Count--;
                    Check_Box_List.set(position,"0");
                    System.out.println("####check===Uncheck");
                }
            }
        });

        Linear_Back = (LinearLayout) vi.findViewById(R.id.Linear_Back);
        Linear_Status1 = (LinearLayout) vi.findViewById(R.id.Linear_Status1);
        Linear_Status1.setVisibility(View.VISIBLE);
        Linear_Callallow = (LinearLayout) vi.findViewById(R.id.Linear_Callallow);

        Txt_Amount = (TextView) vi.findViewById(R.id.Txt_Amount);
        Txt_Address_Details = (TextView) vi.findViewById(R.id.Txt_Address_Details);

        Txt_Layoutname = (TextView) vi.findViewById(R.id.Txt_Layoutname);
        Txt_Sqrt = (TextView) vi.findViewById(R.id.Txt_Sqrt);

        Txt_Customer_Name = (TextView) vi.findViewById(R.id.Txt_Customer_Name);
        Txt_Buildup_Area = (TextView) vi.findViewById(R.id.Txt_Buildup_Area);


        Img_Masterplan = (ImageView) vi.findViewById(R.id.Img_Masterplan);
        ImgHighlight = (ImageView) vi.findViewById(R.id.ImgHighlight);

        Txt_Projectname = (TextView) vi.findViewById(R.id.Txt_Projectname);
        Txt_Call = (TextView) vi.findViewById(R.id.Txt_Call);
        Txt_Sent_Inrest = (TextView) vi.findViewById(R.id.Txt_Sent_Inrest);

        Txt_Pname = (TextView) vi.findViewById(R.id.Txt_Pname);
        Txt_Posted_By = (TextView) vi.findViewById(R.id.Txt_Posted_By);

        // Only the final row shows the compare button; with five rows, only position 4 shows it,
        // and every other row hides it with GONE.
        if(position==getCount()-1)
        {
            Txt_Sent_Inrest.setVisibility(View.VISIBLE);
        }
        else
        {
            Txt_Sent_Inrest.setVisibility(View.GONE);
        }

            // The headline takes the project name, while the field named Txt_Projectname is given
            // the area name.
            Txt_Pname.setText("" + Property_Projectname_List.get(position));
              Txt_Projectname.setText("" + Property_Areaname_List.get(position));

            Txt_Projectname.setVisibility(View.VISIBLE);
            Txt_Property_title = (TextView) vi.findViewById(R.id.Txt_Property_title);
            Txt_Property_title.setVisibility(View.VISIBLE);

        Txt_Amount.setText("" + Property_Amount_List.get(position));
        Txt_Address_Details.setText("" + Property_Detailsaddress_List.get(position));


        Txt_Layoutname.setText("" + Property_Layoutname_List.get(position));
        Txt_Sqrt.setText("" + Property_Areasqrt_List.get(position));
        // The area size text is filled in but hidden, so it takes no space in the row.
        Txt_Sqrt.setVisibility(View.GONE);

        Txt_Customer_Name.setText("" + Property_Customername_List.get(position));
        Txt_Buildup_Area.setText("" + Property_Title_List.get(position));
        // Combines poster and customer name with " : ", so "Agent" and "Name" show as "Agent :
        // Name".
        Txt_Property_title.setText("" +Property_Postedby_List.get(position)+" : "+ Property_Customername_List.get(position));
        Txt_Call.setText("" + Mobile_List.get(position));
        Txt_Posted_By.setText("" + Property_Postedby_List.get(position));

        Txt_Customer_Name.setVisibility(View.GONE);

        // The call strip appears only when the allow flag is exactly "1"; any other value hides
        // it.
        if(Allow_List.get(position).equals("1")) {

            Linear_Callallow.setVisibility(View.VISIBLE);

        }
        else {

            Linear_Callallow.setVisibility(View.GONE);

        }

        // Background colour follows the poster type: "Agent" and "Builder" get their own colours,
        // and any other value falls back to the Owner colour.
        if(Type_List.get(position).equals("Agent")) {
            Linear_Back.setBackgroundResource(R.color.Agent);
        }
        else  if(Type_List.get(position).equals("Builder")) {
            Linear_Back.setBackgroundResource(R.color.Builder);
        }
        else
        {
            Linear_Back.setBackgroundResource(R.color.Owner);
        }



        // thumbnail(0.5f) shows a half-resolution version while the full image loads, and
        // DiskCacheStrategy.ALL caches both the source and the resized result on disk.
        Glide.with(activity)
                .load(Property_Image_List.get(position))
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(Img_Masterplan);


        System.out.println("#####Image_Path======" + Property_Image_List.get(position));
        System.out.println("#####Layout_Id======" + Property_Layoutid_List.get(position));

        // A view holds one click listener, so this empty one is replaced by the details listener
        // set further down.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Badge chosen by exact string match on the highlight label; the labels are compared as
        // written, including "Urjunt".
        if(Property_highlited_List.get(position).equals("Verified"))
        {
            ImgHighlight.setImageResource(R.drawable.verifiedll);
        }
        else if(Property_highlited_List.get(position).equals("Urjunt"))
        {
            ImgHighlight.setImageResource(R.drawable.ur1);
        }
        else if(Property_highlited_List.get(position).equals("Premium"))
        {
            ImgHighlight.setImageResource(R.drawable.pr1);
        }
        else if(Property_highlited_List.get(position).equals("Best Deal"))
        {
            ImgHighlight.setImageResource(R.drawable.bd11);
        }
        else
        {
            // Clearing the drawable stops a recycled row from keeping the badge of the property it
            // showed before.
            ImgHighlight.setImageDrawable(null);
        }



        Linear_Callallow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // ACTION_CALL dials at once and needs the CALL_PHONE permission granted; without
                // it, the permission is asked for and nothing is dialled.
                if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 is what the activity's permission callback receives; once
                    // permission is granted the user must tap again to dial.
                    ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + Mobile_List.get(position)));
                activity.startActivity(callIntent);

            }
        });



        Txt_Sent_Inrest.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Proceeds only when Count is from 2 to 4 inclusive: with 1 tick it warns too few,
                // with 5 it warns too many, and with 3 it builds the id string.
                if(Count<2)
                {
                    Toast.makeText(activity,"Please Select atleast 2 option...!!!!",Toast.LENGTH_LONG).show();
                }
                else if(Count>4)
                {
                    Toast.makeText(activity,"You not select more than 4 options...!!!!",Toast.LENGTH_LONG).show();
                }
                else
                {

                    String s1="";


                    // Scans the whole tick list rather than the visible rows, because ticks live
                    // in Check_Box_List, not in the recycled check boxes.
                    for(int k=0;k<Check_Box_List.size();k++)
                    {
                        if(Check_Box_List.get(k).equals("1"))
                        {
                            // Each id is prefixed with a comma, so ticked layout ids 12 and 45
                            // give ",12,45" with a leading comma the receiver must allow for.
                            s1=s1+","+Property_Layoutid_List.get(k);
                        }
                    }

                    Intent intent = new Intent(activity, Show_Compare_Property.class);
                    // The comparison screen reads the joined ids under the extra key "s".
                    intent.putExtra("s", s1);
                    activity.startActivity(intent);

                    System.out.println("####String_Appends====" + s);

                }
            }
        });


        // Passes four values from this row's position to the details screen under the keys it
        // reads: layout id, property id, amount and title.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, View_Property_Details1.class);
                intent.putExtra("Layout_Id", Property_Layoutid_List.get(position));
                intent.putExtra("Property_Id", Property_Projectid_List.get(position));
                intent.putExtra("Property_Amount", Property_Amount_List.get(position));
                intent.putExtra("Property_Title", Property_Title_List.get(position));


                activity.startActivity(intent);
            }
        });


        return vi;
    }


}
