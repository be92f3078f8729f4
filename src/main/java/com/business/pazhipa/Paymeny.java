package com.business.pazhipa;

import android.content.Intent;
import android.os.Bundle;

import com.business.pazhipa.config.ProjectConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays for a membership package (Property_Package_Adapter puts Package_Id and Package_Amount) through
 * Payment1's billing service. Unpaid: nothing is bought. Paid: the package is recorded for the
 * signed-in user through customer_payment_sucess.php.
 */
public class Paymeny extends Payment_Record {
    String Package_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        intent.putExtra("Amount", intent.getStringExtra("Package_Amount"));
        Package_Id = intent.getStringExtra("Package_Id");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void unpaid() {
        Txt_Payment.setText("Payment of Rs. " + Amount + " was not completed. The package was not bought.");
    }

    @Override
    protected void paid() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("au_id", empId());
        params.put("package_id", Package_Id);
        params.put("amount", Amount);
        record(ProjectConfig.Make_Payment1, params, "Payment received, but the package was not updated.");
    }

    @Override
    void recorded() {
        alertMessage("Your membership package is active.");
    }
}
