/*
 * Binds a recycler list of property listings where each row reads index position from many
 * parallel string lists handed to the constructor, and the row count comes from the project id
 * list. Each row shows text fields, a Glide-loaded image, a highlight badge and a background color
 * picked by listing type. A checkbox per row records its tick in Check_Box_List and keeps a tally
 * in Count. The compare link, shown only on the last row, reads both to start
 * Show_Compare_Property with the ticked layout ids. Tapping the row body opens
 * View_Property_Details1, and the call strip, shown when calling is allowed, dials the listing's
 * number.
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
import com.business.pazhipa.View_Property_Details1;
import com.business.pazhipa.config.NetworkUtils;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
    ImageView Img_Masterplan;
    ImageView ImgHighlight;
    LinearLayout Linear_Back, Linear_Callallow, Linear_Status1;
    TextView Txt_Address_Details, Txt_Amount, Txt_Buildup_Area, Txt_Call, Txt_Customer_Name, Txt_Layoutname;
    TextView Txt_Pname, Txt_Posted_By, Txt_Projectname, Txt_Property_title, Txt_Sent_Inrest, Txt_Sqrt;
    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's XML layout params, so full-width,
        // wrap-content params are set by hand before the holder is built.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_products,null, false);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new ProductViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        // The checkbox listener keeps Check_Box_List ("1" or "0" per position) and Count (boxes
        // checked) in step. Check_Box_List must be at least getItemCount() long, or set() throws.
        // A rebound row first shows its own stored tick, with no listener to count it again.
        holder.Chk.setOnCheckedChangeListener(null);
        holder.Chk.setChecked("1".equals(Check_Box_List.get(position)));
        holder.Chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Ticking adds one to Count and unticking subtracts one, so the tally only matches
                // Check_Box_List when every tick change goes through this listener.
                if (buttonView.isChecked()) {
                    Check_Box_List.set(position, "1");
                    Count=Count+1;

                    System.out.println("####check===Check");
                } else {
                    Count=Count-1;
                    Check_Box_List.set(position, "0");
                    System.out.println("####check===Uncheck");
                }
            }
        });

        // Only the last row shows the compare link, so one button serves the whole list; every
        // other row sets it to GONE so a recycled row does not keep it.
        if(position == getItemCount() - 1) {
            holder.Txt_Sent_Inrest.setVisibility(View.VISIBLE);
        }
        else {
            holder.Txt_Sent_Inrest.setVisibility(View.GONE);
        }

        // The empty-string prefix turns any entry, including null, into text, so these setText
        // calls print "null" for a null entry instead of throwing.
        holder.Txt_Pname.setText(""+Property_Projectname_List.get(position));
        holder.Txt_Projectname.setText(""+Property_Areaname_List.get(position));
        holder.Txt_Projectname.setVisibility(View.VISIBLE);
        holder.Txt_Property_title.setVisibility(View.VISIBLE);
        holder.Txt_Amount.setText(""+Property_Amount_List.get(position));
        holder.Txt_Address_Details.setText(""+Property_Detailsaddress_List.get(position));
        holder.Txt_Layoutname.setText(""+Property_Layoutname_List.get(position));
        holder.Txt_Sqrt.setText(""+Property_Areasqrt_List.get(position));
        holder.Txt_Sqrt.setVisibility(View.GONE);
        holder.Txt_Customer_Name.setText(""+Property_Customername_List.get(position));
        holder.Txt_Buildup_Area.setText(""+ Property_Title_List.get(position));
        // The title line joins the poster and the customer name with " : " between them.
        holder.Txt_Property_title.setText(Property_Postedby_List.get(position)+" : "+Property_Customername_List.get(position));
        holder.Txt_Call.setText(""+Mobile_List.get(position));
        holder.Txt_Posted_By.setText(""+Property_Postedby_List.get(position));

        holder.Txt_Customer_Name.setVisibility(View.GONE);

        // Allow_List, Type_List and Property_highlited_List need a non-null entry at this position
        // because equals is called on the entry itself; only the exact string "1" shows the call
        // strip.
        if (Allow_List.get(position).equals("1")) {
            holder.Linear_Callallow.setVisibility(View.VISIBLE);
        } else {
            holder.Linear_Callallow.setVisibility(View.GONE);
        }

        // Exact, case-sensitive matches pick the Agent or Builder color, and every other value
        // falls back to the Owner color.
        if (Type_List.get(position).equals("Agent")) {
            holder.Linear_Back.setBackgroundResource(R.color.Agent);
        } else if (Type_List.get(position).equals("Builder")) {
            holder.Linear_Back.setBackgroundResource(R.color.Builder);
        } else {
            holder.Linear_Back.setBackgroundResource(R.color.Owner);
        }

        // Glide first shows a half-size thumbnail, fades to the full image, and caches both the
        // source and the resized result on disk.
        Glide.with(activity)
                .load(Property_Image_List.get(position))
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.Img_Masterplan);

        System.out.println("#####Image_Path======" + Property_Image_List.get(position));
        System.out.println("#####Layout_Id======" + Property_Layoutid_List.get(position));

        // Only these four labels set an image. Any other value clears it.
        if (Property_highlited_List.get(position).equals("Verified")) {
            holder.ImgHighlight.setImageResource(R.drawable.verifiedll);
        } else if (Property_highlited_List.get(position).equals("Urjunt")) {
            holder.ImgHighlight.setImageResource(R.drawable.ur1);
        } else if (Property_highlited_List.get(position).equals("Premium")) {
            holder.ImgHighlight.setImageResource(R.drawable.pr1);
        } else if (Property_highlited_List.get(position).equals("Best Deal")) {
            holder.ImgHighlight.setImageResource(R.drawable.bd11);
        } else {
            holder.ImgHighlight.setImageDrawable(null);
        }

        // These click listeners capture the position from this bind, so they act on the index the
        // row had when it was bound.
        holder.Linear_Callallow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the CALL_PHONE grant the tap only asks for it with request code 1 and
                // returns; no call is placed until a later tap finds the permission granted.
                if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
                // ACTION_CALL places the call directly instead of opening the dialer, which is why
                // the runtime permission is checked first.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" +Mobile_List.get(position)));
                activity.startActivity(callIntent);
            }
        });

        holder.Txt_Sent_Inrest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparison needs between 2 and 4 ticked rows, both ends included; Count is used
                // as is, without recounting Check_Box_List.
                if (Count<2) {
                    Toast.makeText(activity, "Please Select atleast 2 option...!!!!", Toast.LENGTH_LONG).show();
                } else if (Count>4) {
                    Toast.makeText(activity, "You not select more than 4 options...!!!!", Toast.LENGTH_LONG).show();
                } else {
                    String s = "";

                    // Builds a comma-led list of layout ids for ticked rows in list order: with
                    // positions 0 and 2 ticked and layout ids 12 and 40, s becomes ",12,40".
                    for (int k = 0; k < Check_Box_List.size(); k++) {
                        if (Check_Box_List.get(k).equals("1")) {
                            s = s + "," + Property_Layoutid_List.get(k);
                        }
                    }

                    // Show_Compare_Property receives the joined ids under the extra key "s".
                    Intent intent = new Intent(activity, Show_Compare_Property.class);
                    intent.putExtra("s", s);
                    activity.startActivity(intent);

                    System.out.println("####String_Appends====" + ProductAdapter.this.s);

                }
            }
        });

        // A row tap opens the detail screen with this listing's layout id, project id, amount,
        // title, call flag and phone number.
        holder.Linear_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String Cal_Allow = Allow_List.get(position);
                String Mobileno = Mobile_List.get(position);
                String Status;

                // Status is "1" only when the Allow_List entry equals "1" exactly; every other
                // value gives "0".
                if (Cal_Allow.equals("1")) {
                    Status = "1";
                } else {
                    Status = "0";
                }

                Intent intent = new Intent(activity, View_Property_Details1.class);
                intent.putExtra("Layout_Id", Property_Layoutid_List.get(position));
                intent.putExtra("Property_Id", Property_Projectid_List.get(position));
                intent.putExtra("Property_Amount", Property_Amount_List.get(position));
                intent.putExtra("Property_Title", Property_Title_List.get(position));
                intent.putExtra("status", Status);
                intent.putExtra("mobileno", Mobileno);
                activity.startActivity(intent);
            }
        });

    }
    @Override
    public int getItemCount() {
        // The project id list sets the row count, so every other parallel list needs at least as
        // many entries or binding throws IndexOutOfBoundsException.
        return Property_Projectid_List.size();
    }
    /**
     * Holds the row's views, looked up once when the holder is created so that rebinding only sets
     * their content.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView Txt_Projectname;
        TextView Txt_Amount, Txt_Address_Details, Txt_Layoutname, Txt_Sqrt, Txt_Customer_Name, Txt_Buildup_Area;
        TextView Txt_Property_title, Txt_Call, Txt_Pname, Txt_Posted_By;
        ImageView Img_Masterplan, ImgHighlight;
        TextView Txt_Sent_Inrest;
        LinearLayout Linear_Back, Linear_Status1, Linear_Callallow;
        CheckBox Chk;

        public ProductViewHolder(View vi) {
            super(vi);
            Linear_Back = (LinearLayout) vi.findViewById(R.id.Linear_Back);
            Linear_Status1 = (LinearLayout) vi.findViewById(R.id.Linear_Status1);
            // Linear_Status1 is made visible once here and is not changed during binding.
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
            Txt_Property_title = (TextView) vi.findViewById(R.id.Txt_Property_title);
            Chk = (CheckBox) vi.findViewById(R.id.Chk);
        }
        public void setClickListener(ItemClickListener itemClickListener) {
        }
    }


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
    private ArrayList<String> Property_highlited_List;
    private ArrayList<String> Type_List;
    private ArrayList<String> Mobile_List;
    private ArrayList<String> Allow_List;
    private ArrayList<String> Property_Title_List;
    private ArrayList<String> Property_Postedby_List;
    /**
     * Holds "1" or "0" per row; set() writes into the caller's own list object, so the caller sees
     * each tick.
     */
    private ArrayList<String> Check_Box_List;
    private Activity activity;
    private LayoutInflater inflater=null;
    private ProgressDialog pDialog;
    /**
     * Ticked-box tally; it starts at 0 and moves by one on each listener call, up on check and
     * down on uncheck.
     */
    int Count=0;
    NetworkUtils networkUtils;
    String Highlited;
    StringBuilder s = new StringBuilder(100);

    public ProductAdapter(Activity a,ArrayList<String> Property_Customername_List,ArrayList<String> Property_Projectid_List,ArrayList<String> Property_Projectname_List,
                          ArrayList<String> Property_Areaid_List,ArrayList<String> Property_Detailsaddress_List,ArrayList<String> Property_Amount_List,
                          ArrayList<String> Property_Layoutname_List,ArrayList<String> Property_Areaname_List,ArrayList<String> Property_Layoutid_List,
                          ArrayList<String> Property_Areasqrt_List,ArrayList<String> Property_Image_List,ArrayList<String> Property_highlited_List,
                          ArrayList<String> Type_List,ArrayList<String> Mobile_List,ArrayList<String> Allow_List,ArrayList<String> Property_Title_List,
                          ArrayList<String> Property_Postedby_List,ArrayList<String> Check_Box_List){

        // Each list is kept by reference, not copied, so changes the caller makes show up on the
        // next bind, once the caller notifies the adapter.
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
        this.Property_highlited_List = Property_highlited_List;
        this.Type_List = Type_List;
        this.Mobile_List = Mobile_List;
        this.Allow_List = Allow_List;
        this.Property_Title_List = Property_Title_List;
        this.Property_Postedby_List = Property_Postedby_List;
        inflater = (LayoutInflater)a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
