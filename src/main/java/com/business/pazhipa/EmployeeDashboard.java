package com.business.pazhipa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The employee's "New Customer" tab: CPNewCustomer's registration of a customer
 * (register_customer.php with the employee as login_id), whose bar leads to the employee's own
 * leads and new-lead screens.
 */
public class EmployeeDashboard extends CPNewCustomer {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mylead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(EmployeeDashboard.this, EmpMyLead.class));
                finish();
            }
        });
        findViewById(R.id.newlead).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(EmployeeDashboard.this, NewLead.class));
                finish();
            }
        });
    }
}
