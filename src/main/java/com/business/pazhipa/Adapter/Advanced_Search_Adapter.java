/*
 * Binds property search results into RecyclerView rows, reading the same index from eighteen
 * parallel string lists, with the row count taken from Property_Projectid_List. Each row's check
 * box records its tick in Check_Box_List and moves a shared running Count. The compare button,
 * shown only on the last row, collects the layout ids of the ticked rows and sends them to
 * Show_Compare_Property when Count is between 2 and 4. Tapping a row opens View_Property_Details1
 * for that property. Tapping the call area places a phone call once the CALL_PHONE permission is
 * held.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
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

public class Advanced_Search_Adapter extends  RecyclerView.Adapter<Advanced_Search_Adapter.ProductViewHolder> {
    private Activity activity;
    private LayoutInflater inflater=null;
    private ProgressDialog pDialog;
    NetworkUtils networkUtils;
    private ArrayList<String> Property_Customername_List;
    private ArrayList<String> Property_Projectid_List;
    private ArrayList<String> Property_Areaid_List,Property_Detailsaddress_List;
    private ArrayList<String> Property_Projectname_List,Property_Amount_List,Property_Layoutname_List;
    private ArrayList<String> Property_Areaname_List,Property_Layoutid_List,Property_Areasqrt_List,Property_Image_List,Property_highlited_List;
    /**
     * Check_Box_List holds "1" for a ticked row and "0" otherwise. The check box listener writes
     * it in place and the compare button later scans it, so the caller's own list reflects the
     * ticks.
     */
    private ArrayList<String> Type_List,Mobile_List,Allow_List,Property_Title_List,Property_Postedby_List,Check_Box_List;

    TextView Txt_Address_Details,Txt_Amount,Txt_Buildup_Area,Txt_Call,Txt_Customer_Name,Txt_Layoutname,Txt_Pname,
            Txt_Posted_By,Txt_Projectname,Txt_Property_title,Txt_Sent_Inrest,Txt_Sqrt;
    ImageView ImgHighlight,Img_Masterplan;
    LinearLayout Linear_Back,Linear_Callallow,Linear_Status1;

    String Highlited;
    /**
     * Counts ticks made through the check box listeners and is shared by all rows. It moves up or
     * down by one on each change, and the compare button checks it against the 2 to 4 range.
     */
    int Count=0;
    StringBuilder s = new StringBuilder(100);
    public Advanced_Search_Adapter(Activity activity,
                                   ArrayList<String> Property_Customername_List,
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
                                   ArrayList<String> Property_Postedby_List, ArrayList<String> Check_Box_List) {
        this.activity             =activity;
        this.Check_Box_List       =Check_Box_List;
        this.Property_Customername_List       =Property_Customername_List;
        this.Property_Projectid_List          =Property_Projectid_List;
        this.Property_Areaid_List             =Property_Areaid_List;
        this.Property_Projectname_List        =Property_Projectname_List;
        this.Property_Detailsaddress_List     =Property_Detailsaddress_List;
        this.Property_Amount_List             =Property_Amount_List;
        this.Property_Layoutname_List         =Property_Layoutname_List;
        this.Property_Areaname_List           =Property_Areaname_List;
        this.Property_Layoutid_List           =Property_Layoutid_List;
        this.Property_Areasqrt_List           =Property_Areasqrt_List;
        this.Property_Image_List              =Property_Image_List;
        this.Property_highlited_List          =Property_highlited_List;
        this.Type_List                        = Type_List;
        this.Mobile_List                      = Mobile_List;
        this.Allow_List                       = Allow_List;
        this.Property_Title_List                    = Property_Title_List;
        this.Property_Postedby_List                 = Property_Postedby_List;
        inflater = (LayoutInflater)this.activity.getSystemService(this.activity.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public Advanced_Search_Adapter.ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent drops the root layout's parameters. The next lines set
        // width to match_parent and height to wrap_content explicitly so each row spans the list.
        View view = LayoutInflater.from(activity).inflate(R.layout.advan_search, null, false);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Advanced_Search_Adapter.ProductViewHolder holder, final int position) {
        // A new listener is set on each bind, replacing the one from the holder's previous
        // position. It writes "1" or "0" into Check_Box_List at this position and adjusts Count.
        // The row first shows its own stored tick, with no listener to count it again.
        holder.Chk.setOnCheckedChangeListener(null);
        holder.Chk.setChecked("1".equals(Check_Box_List.get(position)));
        holder.Chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // buttonView.isChecked() reads the same state as the isChecked argument. Example:
                // ticking rows 0, 3 and 5 sets those entries to "1" and takes Count from 0 to 3.
                // Unticking row 3 then sets it back to "0" and leaves Count at 2.
                if (buttonView.isChecked()){
                    Check_Box_List.set(position,"1");
                    Count=Count+1;

                    System.out.println("####check===Check");
                }
                else {

                    Count=Count-1;
                    Check_Box_List.set(position,"0");
                    System.out.println("####check===Uncheck");
                }

            }
        });




        // The compare button is only shown below the last item
        if (position == getItemCount()-1){
            holder.Txt_Sent_Inrest.setVisibility(View.VISIBLE);
        }
        else {
            holder.Txt_Sent_Inrest.setVisibility(View.GONE);
        }

        // The "" + prefix turns each entry into a String, so a null entry is shown as the text
        // "null".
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
        holder.Txt_Buildup_Area.setText(""+Property_Title_List.get(position));
        // Joins the poster type and customer name with " : ", so "Agent" and "X" show as "Agent :
        // X". The customer name appears only here, because its own view is hidden a few lines
        // below.
        holder.Txt_Property_title.setText(Property_Postedby_List.get(position)+" : "+Property_Customername_List.get(position));
        holder.Txt_Call.setText(""+Mobile_List.get(position));
        holder.Txt_Posted_By.setText(""+Property_Postedby_List.get(position));

        holder.Txt_Customer_Name.setVisibility(View.GONE);

        // Only the exact string "1" shows the call area. Any other value, including "0" or an
        // empty string, hides it, and a null entry throws NullPointerException.
        if (Allow_List.get(position).equals("1")){
            holder.Linear_Callallow.setVisibility(View.VISIBLE);
        }
        else {
            holder.Linear_Callallow.setVisibility(View.GONE);
        }
        // Picks the row background from the poster type. Only the exact strings "Agent" and
        // "Builder" select their own colours; every other value, including other spellings or
        // cases, falls through to the Owner colour.
        if (Type_List.get(position).equals("Agent")){
            holder.Linear_Back.setBackgroundResource(R.color.Agent);
        }
        else if (Type_List.get(position).equals("Builder")){
            holder.Linear_Back.setBackgroundResource(R.color.Builder);
        }
        else {
            holder.Linear_Back.setBackgroundResource(R.color.Owner);
        }
        // Glide first shows a half-size thumbnail of the same image and then fades in the full
        // one. DiskCacheStrategy.ALL keeps both the source and the resized versions on disk.
        Glide.with(activity)
                .load(Property_Image_List.get(position))
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.Img_Masterplan);
        System.out.println("#####Image_Path======"+Property_Image_List.get(position));
        System.out.println("#####Layout_Id======"+Property_Layoutid_List.get(position));



        // Only these four exact labels set a badge. Any other value clears it.
        if (Property_highlited_List.get(position).equals("Verified")){
            holder.ImgHighlight.setImageResource(R.drawable.verifiedll);
        }
        else if (Property_highlited_List.get(position).equals("Urjunt")){
            holder.ImgHighlight.setImageResource(R.drawable.ur1);
        }

        else if (Property_highlited_List.get(position).equals("Premium")){
            holder.ImgHighlight.setImageResource(R.drawable.pr1);
        }
        else if (Property_highlited_List.get(position).equals("Best Deal")){
            holder.ImgHighlight.setImageResource(R.drawable.bd11);
        }
        else {
            holder.ImgHighlight.setImageDrawable(null);
        }
        holder.Linear_Callallow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If CALL_PHONE is not granted, the permission is requested with request code 1
                // and this tap returns without calling. The user has to tap again after granting
                // it.
                if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
                // ACTION_CALL places the call directly instead of opening the dialer, which is why
                // the runtime permission check above is needed.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:"+Mobile_List.get(position)));
                activity.startActivity(callIntent);
            }
        });

        holder.Txt_Sent_Inrest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Count is checked before the list is scanned. Example: with 1 tick or with 5
                // ticks a toast shows and nothing opens; with 3 ticks the else branch runs.
                if (Count < 2){
                    Toast.makeText(activity,"Please Select atleast 2 option...!!!!",Toast.LENGTH_LONG).show();
                }
                else if (Count > 4){
                    Toast.makeText(activity,"You not select more than 4 options...!!!!",Toast.LENGTH_LONG).show();
                }
                else {

                    // Collect the layout ids of all checked items as ",id1,id2,..."
                    String s1="";
                    // Example: ticks on rows 1 and 4, whose layout ids are "A" and "B", give
                    // ",A,B" with a leading comma. That string is passed as the extra "s".
                    for(int i=0;i<Check_Box_List.size();i++){
                        if (Check_Box_List.get(i).equals("1")){
                            s1=s1+","+Property_Layoutid_List.get(i);
                        }
                    }
                    Intent intent=new Intent(activity, Show_Compare_Property.class);
                    intent.putExtra("s",s1);
                    activity.startActivity(intent);
                    System.out.println("####String_Appends===="+s);
                }

            }
        });

        holder.Linear_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The status extra is "1" only when Allow_List holds exactly "1", and "0"
                // otherwise, the same rule that decides whether the call area is shown.
                String Cal_Allow=  Allow_List.get(position);
                String Mobileno= Mobile_List.get(position);
                String Status;

                if (Cal_Allow.equals("1")){
                    Status="1";
                }
                else {
                    Status="0";
                }

                // Opens the detail screen with this position's layout id, project id, amount,
                // title, status and mobile number, under the keys below.
                Intent intent =new Intent(activity, View_Property_Details1.class);
                intent.putExtra("Layout_Id",Property_Layoutid_List.get(position));
                intent.putExtra("Property_Id",Property_Projectid_List.get(position));
                intent.putExtra("Property_Amount",Property_Amount_List.get(position));
                intent.putExtra("Property_Title",Property_Title_List.get(position));
                intent.putExtra("status",Status);
                intent.putExtra("mobileno",Mobileno);
                activity.startActivity(intent);
            }
        });


    }
    @Override
    public int getItemCount() {
        // The row count comes from Property_Projectid_List. Every other list, including
        // Check_Box_List, must be at least this long, or binding throws IndexOutOfBoundsException.
        return Property_Projectid_List.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView Txt_Pname,Txt_Amount,
                Txt_Projectname,Txt_Address_Details,Txt_Layoutname,Txt_Sqrt,Txt_Customer_Name,Txt_Buildup_Area,Txt_Call,Txt_Sent_Inrest,Txt_Posted_By,Txt_Property_title;
        ImageView Img_Masterplan,ImgHighlight;
        LinearLayout Linear_Status1,Linear_Callallow,Linear_Back;
        CheckBox Chk;

        @SuppressWarnings("deprecation")
        public ProductViewHolder(View vi) {
            super(vi);


            Linear_Back =(LinearLayout)vi.findViewById(R.id.Linear_Back);
            Linear_Status1 =(LinearLayout)vi.findViewById(R.id.Linear_Status1);
            // The status area is hidden once, when the holder is created, and nothing in this
            // adapter shows it again.
            Linear_Status1.setVisibility(View.GONE);
            Linear_Callallow =(LinearLayout)vi.findViewById(R.id.Linear_Callallow);
            Txt_Amount =(TextView) vi.findViewById(R.id.Txt_Amount);
            Txt_Address_Details =(TextView) vi.findViewById(R.id.Txt_Address_Details);
            Txt_Layoutname =(TextView) vi.findViewById(R.id.Txt_Layoutname);
            Txt_Sqrt =(TextView) vi.findViewById(R.id.Txt_Sqrt);
            Txt_Customer_Name =(TextView) vi.findViewById(R.id.Txt_Customer_Name);
            Txt_Buildup_Area =(TextView) vi.findViewById(R.id.Txt_Buildup_Area);
            Img_Masterplan=(ImageView) vi.findViewById(R.id.Img_Masterplan);
            ImgHighlight=(ImageView) vi.findViewById(R.id.ImgHighlight);
            Txt_Projectname=(TextView) vi.findViewById(R.id.Txt_Projectname);
            Txt_Call=(TextView)vi.findViewById(R.id.Txt_Call);
            Txt_Sent_Inrest=(TextView)vi.findViewById(R.id.Txt_Sent_Inrest);
            Txt_Pname=(TextView)vi.findViewById(R.id.Txt_Pname);
            Txt_Posted_By=(TextView)vi.findViewById(R.id.Txt_Posted_By);
            Txt_Property_title=(TextView)vi.findViewById(R.id.Txt_Property_title);
            Chk=(CheckBox)vi.findViewById(R.id.Chk);

        }

        @SuppressWarnings("deprecation")
        public void setClickListener(ItemClickListener itemClickListener) {

        }
    }


}
