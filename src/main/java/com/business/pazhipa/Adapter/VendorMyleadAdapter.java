/*
 * Feeds a list screen of vendor leads from parallel string lists, with one index per row, and
 * binds each row through a cached view holder. When a row view is first inflated, it reads the
 * locally stored employee records and keeps the last one's name, email and mobile in adapter
 * fields, which the pay-now click later passes on. Each row shows the service name, the customer,
 * a reordered date and the bid amount. Each row opens a detail screen and, when its lead and
 * payment status allow, a payment screen.
 */
package com.business.pazhipa.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.Make_Payment;
import com.business.pazhipa.R;
import com.business.pazhipa.VendorMyLeadDetail;

import java.util.ArrayList;

public class VendorMyleadAdapter extends BaseAdapter{



    Activity activity;

    /**
     * All thirteen lists are read by the same row position, and the constructor replaces these
     * empty defaults with the caller's lists. Every list must therefore be at least as long as
     * VSId, or a bind or click throws IndexOutOfBoundsException.
     */
    ArrayList<String> VSId=new ArrayList<>();
    ArrayList<String> VSName=new ArrayList<>();
    ArrayList<String> VSDate=new ArrayList<>();
    ArrayList<String> VSRemark=new ArrayList<>();
    ArrayList<String> VCustName=new ArrayList<>();
    ArrayList<String> VStatus=new ArrayList<>();
    ArrayList<String> BookingserviceImage=new ArrayList<>();
    ArrayList<String> bid_amount=new ArrayList<>();
    ArrayList<String> team_remark=new ArrayList<>();
    ArrayList<String> payment_status;
    ArrayList<String> cust_name;
    ArrayList<String> au_mobile_no;
    ArrayList<String> VS_LB_Id;

    private LayoutInflater layoutInflater;
    SQLiteAdapter dbhelper;
    ProgressDialog pDialog;
    String success;
    String nl_id1,V_Id;
    /**
     * Filled in getView from the stored employee records; Uname, Uemail and Umobile become extras
     * for the payment screen.
     */
    String L_Id,Uname,Uaddress,Uemail,Umobile,Upass,Designation,Amount;


    /**
     * Stores references to the caller's lists, not copies, so later changes to those lists appear
     * after notifyDataSetChanged; only the inflater is derived here.
     */
    public VendorMyleadAdapter(Activity context, ArrayList<String> VSId, ArrayList<String> VSName, ArrayList<String> VSDate,
                               ArrayList<String> VSRemark, ArrayList<String> VCustName, ArrayList<String> VStatus, ArrayList<String> BookingserviceImage,
                               ArrayList<String> bid_amount, ArrayList<String> team_remark, ArrayList<String> payment_status,
                               ArrayList<String> cust_name, ArrayList<String> au_mobile_no, ArrayList<String> VS_LB_Id) {

        this.activity=context;
        this.VSId=VSId;
        this.VSName=VSName;
        this.VSDate=VSDate;
        this.VSRemark = VSRemark;
        this.VCustName=VCustName;
        this.VStatus=VStatus;
        this.BookingserviceImage=BookingserviceImage;
        this.bid_amount=bid_amount;
        this.team_remark=team_remark;
        this.payment_status=payment_status;
        this.cust_name = cust_name;
        this.au_mobile_no=au_mobile_no;
        this.VS_LB_Id=VS_LB_Id;

        layoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



    @Override
    public int getCount() {
        // The row count follows VSId alone, which sets the positions getView will be asked for.
        return VSId.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself rather than row data, so callers must read the lists to get
        // a lead.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        dbhelper=new SQLiteAdapter(activity);

        final ViewHolderItem viewHolder;
        // Only a fresh inflation reads the employee table and looks up child views; a recycled
        // view reuses the holder stored in its tag.
        if (convertView == null)
        {
            vi = layoutInflater.inflate(R.layout.vendermyleadslist, null);

            dbhelper=new SQLiteAdapter(activity);
            dbhelper.openToRead();

            ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();

            // keep the last stored user's details for the payment screen
            for(int i=0;i<userdata.size();i++)
            {
                L_Id=userdata.get(i).getEMPID();
                System.out.println("Status=="+L_Id);

                Uname = userdata.get(i).getNAME();
                Uaddress = userdata.get(i).getLOCATION();
                Uemail = userdata.get(i).getEMAIL();
                Umobile = userdata.get(i).getMOBILE();
                Upass = userdata.get(i).getPASSWORD();
                Designation = userdata.get(i).getDESIGNATION();
            }
            // The copied strings outlive the closed database and are shared by every row and click
            // handler.
            dbhelper.close();

            viewHolder = new VendorMyleadAdapter.ViewHolderItem();
            viewHolder.Txt_SName=(TextView)vi.findViewById(R.id.Txt_SName);
            viewHolder.Txt_status1=(TextView)vi.findViewById(R.id.Txt_status1);
            viewHolder.Btn_detail=(Button)vi.findViewById(R.id.Btn_detail);
            viewHolder.Img=(ImageView) vi.findViewById(R.id.Img);
            viewHolder.Txt_CustName=(TextView)vi.findViewById(R.id.Txt_CustName);
            viewHolder.Txt_date=(TextView)vi.findViewById(R.id.Txt_date);

            viewHolder.Lay_paynow=(LinearLayout)vi.findViewById(R.id.Lay_paynow);
            viewHolder.Btn_paynow=(Button)vi.findViewById(R.id.Btn_paynow);

            vi.setTag(viewHolder);

        }
        else
        {
            viewHolder = (VendorMyleadAdapter.ViewHolderItem)convertView.getTag();
        }

        viewHolder.Txt_SName.setText(VSName.get(position));
        viewHolder.Txt_CustName.setText(VCustName.get(position));
        // yyyy-MM-dd -> dd-MM-yyyy
        String part[] = VSDate.get(position).split("-");
        // Needs at least three dash-separated parts, or part[2] throws
        // ArrayIndexOutOfBoundsException; parts "A", "B" and "C" are shown as "C-B-A".
        String date=part[2] + "-" + part[1] + "-" + part[0];
        viewHolder.Txt_date.setText("Date: " +date);
        // The status text view holds the bid amount followed by " Rs".
        viewHolder.Txt_status1.setText(bid_amount.get(position) +" Rs" );

        // Pay-now appears only when VStatus is "1" and payment_status is not "1". Every branch
        // sets visibility because a recycled view keeps the previous row's state. A null entry in
        // either list throws NullPointerException.
        if(VStatus.get(position).equals("1"))
        {
            if(payment_status.get(position).equals("1")){
                viewHolder.Lay_paynow.setVisibility(View.GONE);
            }
            else{
                viewHolder.Lay_paynow.setVisibility(View.VISIBLE);
            }

        }else{
            viewHolder.Lay_paynow.setVisibility(View.GONE);
        }

        // Loading into the holder's ImageView on every bind replaces the image a recycled view
        // showed for an earlier row.
        Glide.with(activity).load(BookingserviceImage.get(position))
                .into(viewHolder.Img);

        // Listeners are set again on each bind, so the captured position matches the row now shown
        // and not the row the recycled view last held.
        viewHolder.Btn_paynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String Amount=bid_amount.get(position);
                String Id=VS_LB_Id.get(position);
                // Sends the bid amount, this row's VS_LB_Id entry and the stored user's contact
                // fields; those fields stay null if no employee record was read. finish() then
                // closes this list screen.
                Intent i = new Intent(activity, Make_Payment.class);
                i.putExtra("Amount", Amount);
                i.putExtra("User_Id",Id);
                i.putExtra("User_Email", Uemail);
                i.putExtra("User_Contact",Umobile);
                i.putExtra("User_Name",Uname);
                activity.startActivity(i);
                activity.finish();
            }
        });


        viewHolder.Btn_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends this row's entry from every list except VS_LB_Id, each under a key equal
                // to the list's name.
                Intent i=new Intent(activity,VendorMyLeadDetail.class);
                i.putExtra("VSId",VSId.get(position));
                i.putExtra("VSName",VSName.get(position));
                i.putExtra("VSDate",VSDate.get(position));
                i.putExtra("VSRemark",VSRemark.get(position));
                i.putExtra("VCustName",VCustName.get(position));
                i.putExtra("VStatus",VStatus.get(position));
                i.putExtra("BookingserviceImage",BookingserviceImage.get(position));
                i.putExtra("bid_amount",bid_amount.get(position));
                i.putExtra("team_remark",team_remark.get(position));
                i.putExtra("payment_status", payment_status.get(position));
                i.putExtra("cust_name",cust_name.get(position));
                i.putExtra("au_mobile_no", au_mobile_no.get(position));
                activity.startActivity(i);
            }
        });

        return vi;
    }

    /**
     * Holds a row's child views so a recycled row skips the findViewById lookups.
     */
    static class ViewHolderItem
    {
        TextView Txt_SName,Txt_CustName,Txt_date,Txt_status1;
        Button Btn_detail,Btn_paynow;
        ImageView Img;
        LinearLayout Lay_paynow;

    }

}
