/*
 * Adapter for a RecyclerView that shows one card per property, built from parallel string lists
 * that share the same index for each row. Each card can be ticked, and the ticks are stored as "1"
 * or "0" in Check_Box_List, which is shared by the checkbox listener and the send button. The send
 * button appears only on the last card and opens a compare screen with the ids of the 2 to 4
 * ticked layouts. Tapping a card opens a detail screen for that row, and tapping its call area
 * starts a phone call when calls are allowed.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.pazhipa.ItemClickListener;
import com.business.pazhipa.R;
import com.business.pazhipa.Show_Compare_Property;
import com.business.pazhipa.View_Short_List;
import com.business.pazhipa.config.NetworkUtils;

import java.util.ArrayList;

public class Sent_Interest_Property_Adapter extends RecyclerView.Adapter<Sent_Interest_Property_Adapter.ProductViewHolder>

{
    private LayoutInflater inflater = null;
    private Activity activity;
    TextView Txt_Amount, Txt_Address_Details, Txt_Layoutname, Txt_Sqrt, Txt_Customer_Name, Txt_Buildup_Area, Txt_Projectname, Txt_Pname, Txt_Posted_By, Txt_Property_title, Txt_Call,Txt_Sent_Inrest;
    ImageView Img_Masterplan, ImgHighlight;
    LinearLayout Linear_Callallow, Linear_Back, Linear_Status1;
    String Highlited;
    private ProgressDialog pDialog;
    NetworkUtils networkUtils;
    int Count=0;
    StringBuilder s = new StringBuilder(100);
    /**
     * The lists are stored by reference, so writes to Check_Box_List here change the caller's list
     * too, and any change the caller makes is seen at the next bind.
     */
    private ArrayList<String> Property_Projectid_List, Property_Projectname_List, Property_Detailsaddress_List, Property_Amount_List, Property_Areaid_List,
            Property_Areaname_List, Property_Customername_List, Property_Areasqrt_List, Property_Layoutname_List, Property_Image_List, Property_highlited_List,
            Type_List, Mobile_List, Allow_List, Property_Title_List, Property_Layoutid_List,Property_Postedby_List,Check_Box_List;

    /**
     * The parameter order is not the field order: customer names come first, then project ids,
     * project names and area ids. Callers must follow this order, because swapped lists of the
     * same type still compile.
     */
    public Sent_Interest_Property_Adapter(Activity a,   ArrayList<String> Property_Customername_List,  ArrayList<String> Property_Projectid_List,  ArrayList<String> Property_Projectname_List,  ArrayList<String> Property_Areaid_List,  ArrayList<String> Property_Detailsaddress_List,
            ArrayList<String> Property_Amount_List,  ArrayList<String> Property_Layoutname_List,  ArrayList<String> Property_Areaname_List,  ArrayList<String> Property_Layoutid_List,
            ArrayList<String> Property_Areasqrt_List,  ArrayList<String> Property_Image_List,  ArrayList<String> Property_highlited_List,  ArrayList<String> Type_List,  ArrayList<String> Mobile_List,
            ArrayList<String> Allow_List,  ArrayList<String> Property_Title_List,  ArrayList<String> Property_Postedby_List,  ArrayList<String> Check_Box_List ) {
        this.activity = a;

        this.Check_Box_List=Check_Box_List;
        this. Property_Customername_List=Property_Customername_List;
        this.Property_Projectid_List=Property_Projectid_List;
        this.Property_Areaid_List=Property_Areaid_List;
        this.Property_Projectname_List=Property_Projectname_List;
        this.Property_Detailsaddress_List=Property_Detailsaddress_List;
        this.Property_Amount_List=Property_Amount_List;
        this.Property_Layoutname_List=Property_Layoutname_List;
        this.Property_Areaname_List=Property_Areaname_List;
        this.Property_Layoutid_List=Property_Layoutid_List;
        this.Property_Areasqrt_List=Property_Areasqrt_List;
        this.Property_Image_List=Property_Image_List;
        this.Property_highlited_List=Property_highlited_List;
        this.Type_List=Type_List;
        this.Mobile_List=Mobile_List;
        this.Allow_List=Allow_List;
        this.Property_Title_List=Property_Title_List;
        this.Property_Postedby_List=Property_Postedby_List;


        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);



    }



    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the root's XML layout params are dropped; the
        // explicit params below make each card fill the list width and wrap its height.
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.viewinterestproperty, null, false);

        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);

        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        // Count rises on each check and falls on each uncheck, starting from 0. The send button
        // recounts it from Check_Box_List, which also gives the ids sent.
        holder.Chk.setOnCheckedChangeListener(null);
        // The old listener is removed before restoring the state, so setChecked on a recycled
        // holder does not fire the previous row's listener and rewrite that row's entry or Count.
        holder.Chk.setChecked("1".equals(Check_Box_List.get(position)));
        holder.Chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isChecked()) {

                    // Check_Box_List holds the tick state, so it survives recycling when the row
                    // scrolls out and back.
                    Check_Box_List.set(position,"1");
                    Count++;
                    System.out.println("####check===Check");
                }else{
                    Count--;
                    Check_Box_List.set(position,"0");
                    System.out.println("####check===Uncheck");
                }
            }
        });

        // The send button is only shown below the last item
        if (position == getItemCount()-1) {
            holder.Txt_Sent_Inrest.setVisibility(View.VISIBLE);
        }
        else {
            holder.Txt_Sent_Inrest.setVisibility(View.GONE);
        }

        // Concatenating with "" turns a null entry into the text "null" instead of throwing.
        holder.Txt_Pname.setText("" + Property_Projectname_List.get(position));
        holder.Txt_Projectname.setText("" +Property_Areaname_List.get(position));

        holder.Txt_Projectname.setVisibility(View.VISIBLE);
        holder.Txt_Property_title.setVisibility(View.VISIBLE);


        holder.Txt_Amount.setText("" + Property_Amount_List.get(position));
        holder.Txt_Address_Details.setText("" + Property_Detailsaddress_List.get(position));
        holder.Txt_Layoutname.setText("" + Property_Layoutname_List.get(position));
        holder.Txt_Sqrt.setText("" + Property_Areasqrt_List.get(position));
        holder.Txt_Sqrt.setVisibility(View.GONE);
        holder.Txt_Customer_Name.setText("" + Property_Customername_List.get(position));
        holder.Txt_Buildup_Area.setText("" + Property_Title_List.get(position));
        // Builds "poster : name" from two lists, for example "Agent : X" when the poster entry is
        // "Agent" and the name entry is "X".
        holder.Txt_Property_title.setText("" + Property_Postedby_List.get(position) + " : " + Property_Customername_List.get(position));
        holder.Txt_Call.setText("" + Mobile_List.get(position));
        holder.Txt_Posted_By.setText("" + Property_Postedby_List.get(position));

        holder.Txt_Customer_Name.setVisibility(View.GONE);


        // Entries must be non-null, because equals is called on the list value. Any value other
        // than exactly "1" hides the call area.
        if (Allow_List.get(position).equals("1")) {
            holder.Linear_Callallow.setVisibility(View.VISIBLE);
        } else {
            holder.Linear_Callallow.setVisibility(View.GONE);
        }

        // Any type other than "Agent" or "Builder", including an empty string, falls through to
        // the Owner colour.
        if (Type_List.get(position).equals("Agent")) {
            holder.Linear_Back.setBackgroundResource(R.color.Agent);
        } else if (Type_List.get(position).equals("Builder")) {
            holder.Linear_Back.setBackgroundResource(R.color.Builder);
        } else {
            holder.Linear_Back.setBackgroundResource(R.color.Owner);
        }


        // Glide loads the image asynchronously into the reused ImageView, shows a half-size
        // thumbnail first, and caches both the source and the resized result on disk.
        Glide.with(activity).load(Property_Image_List.get(position))
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.Img_Masterplan);
        System.out.println("#####Image_Path======"+ Property_Image_List.get(position));
        System.out.println("#####Layout_Id======"+ Property_Layoutid_List.get(position));

        // Only these four exact strings set an image. Any other value clears the image.
        if ((Property_highlited_List.get(position)
                .equals("Verified"))) {

            holder.ImgHighlight.setImageResource(R.drawable.verifiedll);
        } else if ((Property_highlited_List.get(position)
                .equals("Urjunt"))) {

            holder.ImgHighlight.setImageResource(R.drawable.ur1);

        } else if ((Property_highlited_List.get(position)
                .equals("Premium"))) {

            holder.ImgHighlight.setImageResource(R.drawable.pr1);
        } else if ((Property_highlited_List.get(position)
                .equals("Best Deal"))) {

            holder.ImgHighlight.setImageResource(R.drawable.bd11);
        } else {
            holder.ImgHighlight.setImageDrawable(null);
        }

        // Call Status

        holder.Linear_Callallow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without CALL_PHONE, the tap only asks for permission, with request code 1, and
                // returns. The user must tap again after granting, because nothing here retries
                // the call.
                if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // ACTION_CALL dials the raw stored number at once, without showing the dialer for
                // confirmation.
                callIntent.setData(Uri.parse("tel:" + Mobile_List.get(position)));
                activity.startActivity(callIntent);
            }
        });

        holder.Txt_Sent_Inrest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // For example, entries "1","0","1" give Count 2, which passes the checks below.
                Count = 0;
                for (String c : Check_Box_List) {
                    if (c.equals("1")) {
                        Count++;
                    }
                }
                // The accepted range is 2 to 4 ticks inclusive: 1 tick shows the first toast, 5
                // ticks show the second, and neither opens a screen.
                if(Count<2) {

                    Toast.makeText(activity,"Please Select atleast 2 option...!!!!",Toast.LENGTH_LONG).show();
                }else if(Count>4) {
                    Toast.makeText(activity,"You not select more than 4 options...!!!!",Toast.LENGTH_LONG).show();
                }

                else {
                    // Comma-prefixed list of the checked layout ids
                    String s1="";
                    for (int k = 0; k < Check_Box_List.size(); k++) {
                        if (Check_Box_List.get(k).equals("1")) {
                            // For example, if rows 0 and 2 are ticked with layout ids 7 and 9, s1
                            // becomes ",7,9" and is passed under the extra key "s".
                            s1=s1 +","+Property_Layoutid_List.get(k);
                        }
                    }

                    Intent intent=new Intent(activity, Show_Compare_Property.class);
                    intent.putExtra("s",s1);
                    activity.startActivity(intent);
                    System.out.println("####String_Appends===="+s);
                }

            }
        });

        // Intent _Item_Status

        holder.Linear_Back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String Status;
                // Status is "1" only when the Allow entry is exactly "1", the same rule that
                // controls whether the call area is shown during bind.
                String Cal_Allow = Allow_List.get(position);
                String s= Mobile_List.get(position);
                if (Cal_Allow.equals("1")) {
                    Status = "1";
                } else {
                    Status = "0";
                }

                // The detail screen gets this row's values under the keys status, Layout_Id,
                // Property_Id, Property_Amount and Property_Title; Property_Id comes from the
                // project id list.
                Intent intent = new Intent(activity, View_Short_List.class);
                intent.putExtra("status", Status);
                intent.putExtra("Layout_Id", Property_Layoutid_List.get(position));
                intent.putExtra("Property_Id", Property_Projectid_List.get(position));
                intent.putExtra("Property_Amount", Property_Amount_List.get(position));
                intent.putExtra("Property_Title",Property_Title_List.get(position));

                activity.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count comes only from the project id list. Every other list read in
        // onBindViewHolder must be at least this long, or binding that row throws
        // IndexOutOfBoundsException.
        return Property_Projectid_List.size();
    }

    /**
     * Looks up each child view once per inflated card, so onBindViewHolder can reuse the
     * references without calling findViewById again.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder

    {
        LinearLayout Linear_Callallow, Linear_Back, Linear_Status1;
        TextView Txt_Amount, Txt_Address_Details, Txt_Layoutname, Txt_Sqrt, Txt_Customer_Name, Txt_Buildup_Area, Txt_Projectname, Txt_Pname, Txt_Posted_By, Txt_Property_title, Txt_Call,Txt_Sent_Inrest;
        ImageView Img_Masterplan, ImgHighlight;
        CheckBox Chk;


        public ProductViewHolder(View vi) {

            super(vi);
            Linear_Back = (LinearLayout) vi.findViewById(R.id.Linear_Back);
            Linear_Status1 = (LinearLayout) vi.findViewById(R.id.Linear_Status1);
            // Bind never changes Linear_Status1, so this setting keeps it visible on every card.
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
            Txt_Sent_Inrest=(TextView)vi.findViewById(R.id.Txt_Sent_Inrest);
            Txt_Pname = (TextView) vi.findViewById(R.id.Txt_Pname);
            Txt_Posted_By = (TextView) vi.findViewById(R.id.Txt_Posted_By);
            Txt_Property_title = (TextView) vi.findViewById(R.id.Txt_Property_title);
            Chk=(CheckBox)vi.findViewById(R.id.Chk);

        }

        public void setClickListener(ItemClickListener itemClickListener) {
        }

    }
}
