package com.business.pazhipa;

import android.support.v4.view.PagerAdapter;

import com.business.pazhipa.Adapter.Team_Member_Adapter;

/**
 * The builder's property leads in two tabs: open leads (Open_Lead, to accept) and my accepted
 * leads (My_Lead). Reached from the Leads tile of Property_Lead; an accepted lead reopens it.
 */
public class Teammember_Activity extends TabsActivity {
    public Teammember_Activity() {
        super(R.layout.activity_teammember_, "Open Leads", "My Leads");
    }

    @Override
    PagerAdapter pages(int tabs) {
        return new Team_Member_Adapter(getSupportFragmentManager(), tabs);
    }
}
