/*
 * Supplies four tab fragments to a pager by position: about us, contact, career and Gallary, each
 * built new when the pager asks for it.
 */
package com.business.pazhipa.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.business.pazhipa.FragmentAboutUs;
import com.business.pazhipa.FragmentCareer;
import com.business.pazhipa.FragmentContactUS;
import com.business.pazhipa.Gallary;

public class PagerAdapter1 extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    /**
     * NumOfTabs is the page count the pager sees.
     */
    public PagerAdapter1(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                FragmentAboutUs tab1 = new FragmentAboutUs();
                return tab1;
            case 1:
                FragmentContactUS tab2 = new FragmentContactUS();
                return tab2;
            case 2:
                FragmentCareer tab3 = new FragmentCareer();
                return tab3;
            case 3:
                Gallary tab4 = new Gallary();
                return tab4;
            // A position of 4 or more returns null, so a count above four leaves those pages
            // without a fragment.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
