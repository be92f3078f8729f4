package com.business.pazhipa;

import android.support.v4.view.PagerAdapter;

import com.business.pazhipa.Adapter.PagerAdapter1;

/**
 * The drawers' "Contact Us": PagerAdapter1's four tabs, About Us (FragmentAboutUs), Contact Us
 * (FragmentContactUS), Career (FragmentCareer) and Gallery (Gallary).
 */
public class ContactUs extends TabsActivity {
    public ContactUs() {
        super(R.layout.activity_property__complaints, "About Us", "Contact Us", "Career", "Gallery");
    }

    @Override
    PagerAdapter pages(int tabs) {
        return new PagerAdapter1(getSupportFragmentManager(), tabs);
    }
}
