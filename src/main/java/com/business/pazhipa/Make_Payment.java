package com.business.pazhipa;

import android.os.Bundle;

import com.business.pazhipa.config.ProjectConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays for a won bid (VendorMyleadAdapter puts Amount = the bid and User_Id = the bid's id) through
 * Payment1's billing service. Unpaid: the bid stays unpaid and the customer's contact hidden. Paid:
 * the bid is marked paid through pay_payment.php, and My Leads then shows the customer's contact.
 */
public class Make_Payment extends Payment_Record {
    String Bid_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bid_Id = getIntent().getStringExtra("User_Id");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void unpaid() {
        Txt_Payment.setText("Payment of Rs. " + Amount + " was not completed. The customer's contact stays hidden.");
    }

    @Override
    protected void paid() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("lb_id", Bid_Id);
        record(ProjectConfig.Make_Payment, params, "Payment received, but the lead was not updated.");
    }

    @Override
    void recorded() {
        alertMessageNext("Payment done. The customer's contact is in My Leads.", VendorMyLead.class);
    }
}
