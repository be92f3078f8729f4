/*
 * Lists the leads the signed-in vendor has bid on. onCreate reads the vendor id from the local
 * employee table, then asks the VendorMyList endpoint for that vendor's rows. Each row is split
 * across thirteen parallel lists, one per field, and show() hands all thirteen to
 * VendorMyleadAdapter together. Position i in every list describes the same lead.
 */
package com.business.pazhipa;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.business.pazhipa.Adapter.VendorMyleadAdapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.ProjectConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The vendor's "My Leads": the leads it bid on, with the bid, through VendorMyleadAdapter. A won
 * bid (bid_status "1") not yet paid offers "Pay Now"; once paid the customer's contact comes along.
 */
public class VendorMyLead extends AppCompatActivity {
    ListView list;
    String vendor_id;
    SQLiteAdapter dbhelper;
    VendorMyleadAdapter adapter;
    /**
     * Thirteen parallel lists filled by row(), one entry per lead in each; the adapter reads them
     * by the same index, so they must grow together.
     */
    ArrayList<String> VSId = new ArrayList<String>();
    ArrayList<String> VSName = new ArrayList<String>();
    ArrayList<String> VSDate = new ArrayList<String>();
    ArrayList<String> VSRemark = new ArrayList<String>();
    /**
     * Despite its name, this holds fk_lead_generate_by_au from each row; the customer's name goes
     * into cust_name.
     */
    ArrayList<String> VCustName = new ArrayList<String>();
    ArrayList<String> VStatus = new ArrayList<String>();
    ArrayList<String> BookingserviceImage = new ArrayList<String>();
    ArrayList<String> bid_amount = new ArrayList<String>();
    ArrayList<String> team_remark = new ArrayList<String>();
    ArrayList<String> payment_status = new ArrayList<String>();
    ArrayList<String> cust_name = new ArrayList<String>();
    ArrayList<String> au_mobile_no = new ArrayList<String>();
    ArrayList<String> VS_LB_Id = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_my_lead);
        TextView Txt_Vmylead = (TextView) findViewById(R.id.Txt_Vmylead);
        Txt_Vmylead.setTextColor(Color.parseColor("#000000"));
        ImageView Img_Vmylead = (ImageView) findViewById(R.id.Img_Vmylead);
        Img_Vmylead.setImageResource(R.drawable.myylead1);
        CpServiceDetails.bar(this, R.id.home, NewDashboard.class);
        CpServiceDetails.bar(this, R.id.faq, Feed_Back_Activity.class);
        CpServiceDetails.bar(this, R.id.openlead, VendorDashboard.class);
        CpServiceDetails.bar(this, R.id.newlead, VendorNewLead.class);
        CpServiceDetails.bar(this, R.id.newcust, VendorNewCustomer.class);
        CpServiceDetails.bar(this, R.id.myprofile, VendorProfile.class);

        // Uses the application context so the helper is not tied to this activity; it is closed
        // right after reading.
        dbhelper = new SQLiteAdapter(getApplicationContext());
        dbhelper.openToRead();
        ArrayList<EmployeeData> userdata = dbhelper.retrieveAllEmployeeData();
        // Every stored employee row overwrites vendor_id, so the last row wins; with no rows
        // vendor_id stays null and goes into the params as null.
        for (int i = 0; i < userdata.size(); i++) {
            vendor_id = userdata.get(i).getEMPID();
        }
        dbhelper.close();
        list = (ListView) findViewById(R.id.list);
        makeJsonGETCustomer3();
    }

    private void makeJsonGETCustomer3() {
        // Clears any earlier adapter so the list shows nothing while the request is out.
        list.setAdapter(null);
        Map<String, String> params = new HashMap<String, String>();
        params.put("vendor_id", vendor_id);
        new ListRequest("product") {
            @Override
            void row(JSONObject jobj) throws JSONException {
                // All thirteen fields are read before any list grows. A missing key makes
                // getString throw JSONException before the first add, so no list gets ahead of the
                // others.
                String id = jobj.getString("nl_id");
                String name = jobj.getString("servicess_name");
                String date = jobj.getString("nl_date_time");
                String remark = jobj.getString("nl_remark");
                String by = jobj.getString("fk_lead_generate_by_au");
                String status = jobj.getString("bid_status");
                String image = jobj.getString("servicess_img");
                String amount = jobj.getString("bid_amount");
                String teamremark = jobj.getString("team_remark");
                String paid = jobj.getString("payment_status");
                String customer = jobj.getString("cust_name");
                String mobile = jobj.getString("au_mobile_no");
                String bid = jobj.getString("lb_id");
                VSId.add(id);
                VSName.add(name);
                VSDate.add(date);
                VSRemark.add(remark);
                VCustName.add(by);
                VStatus.add(status);
                BookingserviceImage.add(image);
                bid_amount.add(amount);
                team_remark.add(teamremark);
                payment_status.add(paid);
                cust_name.add(customer);
                au_mobile_no.add(mobile);
                VS_LB_Id.add(bid);
            }

            @Override
            void show() {
                // The thirteen lists go in a fixed positional order matching VendorMyleadAdapter's
                // constructor; swapping two of these same-typed arguments still compiles but shows
                // the wrong field.
                adapter = new VendorMyleadAdapter(VendorMyLead.this, VSId, VSName, VSDate, VSRemark, VCustName, VStatus,
                        BookingserviceImage, bid_amount, team_remark, payment_status, cust_name, au_mobile_no, VS_LB_Id);
                // This replaces the null adapter set before the request, so the rows appear only
                // once all are parsed.
                list.setAdapter(adapter);
            }
        }.send(this, ProjectConfig.VendorMyList, params);
    }
}
