package com.business.pazhipa;

import com.business.pazhipa.config.ProjectConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays a closed booking's bill (MybookingListAdapter puts Amount, Nl_Id and the payer's details)
 * through Payment1's billing service. Unpaid: the bill stays open. Paid: the bill of lead Nl_Id is
 * recorded as paid through pay_payment.php, then My Bookings opens again.
 */
public class Payment extends Payment_Record {

    @Override
    protected void unpaid() {
        Txt_Payment.setText("Payment of Rs. " + Amount + " was not completed. The bill is not paid.");
    }

    @Override
    protected void paid() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("au_id", empId());
        params.put("nl_id", Nl_Id);
        params.put("amount", Amount);
        record(ProjectConfig.Make_Payment, params, "Payment received, but the bill was not updated.");
    }

    @Override
    void recorded() {
        alertMessageNext("Your bill is paid.", MyBooking.class);
    }
}
