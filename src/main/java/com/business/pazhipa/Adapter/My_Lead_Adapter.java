/*
 * Binds each lead to an openleadlist row from parallel string lists indexed by position. A row
 * shows the lead title, project name, user name and mobile number, and tapping the number places a
 * phone call. Each bind also opens the local SQLite store, copies the employee id into au_id and
 * closes the store again. The status list is written into a details button that is then hidden.
 * The row count comes from Team_Lead_Id, so the other five lists must each be at least that long.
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
import android.widget.Button;
import android.widget.TextView;

import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.R;

import java.util.ArrayList;

public class My_Lead_Adapter extends BaseAdapter {

    Activity activity;
    ArrayList<String> Team_Lead_Id=new ArrayList<>();
    ArrayList<String> Team_Lead_Title=new ArrayList<>();
    ArrayList<String> Team_Pname=new ArrayList<>();
    ArrayList<String> Team_Auname=new ArrayList<>();
    ArrayList<String> Team_Mobileno=new ArrayList<>();
    ArrayList<String> Team_Lead_Status=new ArrayList<>();
    private LayoutInflater inflater;
    ProgressDialog pDialog;
    SQLiteAdapter dbhelper;
    /**
     * au_id holds the EMPID of the last employee row read during the latest bind, or null if no
     * row has been read yet.
     */
    String success,au_id;

    String cl_id;

    public My_Lead_Adapter(Activity activity, ArrayList<String> Team_Lead_Id, ArrayList<String> Team_Lead_Title, ArrayList<String> Team_Pname, ArrayList<String> Team_Auname, ArrayList<String> Team_Mobileno, ArrayList<String> Team_Lead_Status) {
        this.activity = activity;
        this.Team_Lead_Id = Team_Lead_Id;
        this.Team_Lead_Title = Team_Lead_Title;
        this.Team_Pname = Team_Pname;
        this.Team_Auname = Team_Auname;
        this.Team_Mobileno = Team_Mobileno;
        this.Team_Lead_Status = Team_Lead_Status;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return Team_Lead_Id.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the lead's data.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A freshly inflated row gets a holder stored in its tag, and a recycled row reuses it, so
        // the views are looked up once per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.openleadlist, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A new SQLiteAdapter is created, opened for reading and closed on every bind, so each row
        // that scrolls into view costs one full read of the employee table.
        dbhelper=new SQLiteAdapter(activity);
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata=dbhelper.retrieveAllEmployeeData();
        // Each pass overwrites au_id, so with rows for employees A then B it ends as B's EMPID;
        // with no rows, it keeps whatever value an earlier bind left.
        for(int i=0;i<userdata.size();i++){
            au_id=(userdata.get(i).getEMPID());
            System.out.println("Status=="+au_id);
        }
        dbhelper.close();


        // The "Lead Id: " label prefixes the Team_Lead_Title value, and Team_Lead_Id is read only
        // for the row count.
        viewHolder.Txt_Title.setText("Lead Id: "+Team_Lead_Title.get(position));
        viewHolder.Txt_Pname.setText("Project Name: "+Team_Pname.get(position));
        viewHolder.Txt_Auname.setText(Team_Auname.get(position));
        viewHolder.Btn_Mobileno.setText(Team_Mobileno.get(position));
        viewHolder.Btn_details.setText(Team_Lead_Status.get(position));
        // The status text is still set on the button above, so making it visible again would show
        // the current row's status.
        viewHolder.Btn_details.setVisibility(View.GONE);

        // The listener is replaced on each bind so a recycled row dials the number at its current
        // position, not the one it was first bound to.
        viewHolder.Btn_Mobileno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Mobile_No=Team_Mobileno.get(position);
                // ACTION_CALL dials straight away, with no confirmation. It needs the CALL_PHONE
                // permission; without it, the permission is asked for and nothing is dialled.
                if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // The activity receives request code 1 in its permission result callback;
                    // after access is granted, the number must be tapped again, because this click
                    // returns without dialling.
                    ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // The stored number is used as it is, so "9876543210" becomes "tel:9876543210"
                // with no formatting or checks.
                callIntent.setData(Uri.parse("tel:"+Mobile_No));
                activity.startActivity(callIntent);
            }
        });


        return convertView;
    }
    static class ViewHolder {

        TextView Txt_Title;
        TextView Txt_Pname;
        TextView Txt_Auname;
        TextView Btn_Mobileno;
        Button Btn_details;

        public ViewHolder(View view) {
            Txt_Title = (TextView) view.findViewById(R.id.Txt_Title);
            Txt_Pname = (TextView) view.findViewById(R.id.Txt_Pname);
            Txt_Auname = (TextView) view.findViewById(R.id.Txt_Auname);
            Btn_Mobileno = (TextView) view.findViewById(R.id.Btn_Mobileno);
            Btn_details = (Button) view.findViewById(R.id.Btn_details);
        }
    }
}
