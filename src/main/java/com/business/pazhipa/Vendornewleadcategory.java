package com.business.pazhipa;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.business.pazhipa.Adapter.AllCategoryAwards1;
import com.business.pazhipa.Adapter.AllCategoryAwards2;

/**
 * The services of the category Grid_Adapter3 puts (catid) for a vendor: the channel partner's list,
 * whose rows (AllCategoryAwards2) open the vendor's details and request, under the vendor's bar.
 */
public class Vendornewleadcategory extends CPLeadSubcategories {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CpServiceDetails.vendorBar(this);
    }

    @Override
    BaseAdapter services(AllCategoryAwards1 adapter) {
        return new AllCategoryAwards2(this, servicess_id, servicess_name, servicess_img, servicess_desc);
    }
}
