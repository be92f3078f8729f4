package com.business.pazhipa;

import android.os.Bundle;

/** One service, from the extras AllCategoryAwards2 puts, under the vendor's bar. */
public class VendorServiceDetails extends CpServiceDetails {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vendorBar(this);
    }
}
