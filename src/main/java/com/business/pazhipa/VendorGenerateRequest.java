package com.business.pazhipa;

import android.os.Bundle;

/**
 * A vendor's lead for a customer (AllCategoryAwards2 puts the service's id and name): the channel
 * partner's request screen under the vendor's bar.
 */
public class VendorGenerateRequest extends CPGenerateRequest {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CpServiceDetails.vendorBar(this);
    }
}
