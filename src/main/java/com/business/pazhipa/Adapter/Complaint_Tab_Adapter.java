/*
 * Supplies the pager pages for the complaint screen. Position 0 creates a new
 * Add_Property_Complaints fragment and position 1 a new View_Property_Complaint. getCount returns
 * the count passed to the constructor, but only positions 0 and 1 produce a page, and any other
 * position yields null.
 */
package com.business.pazhipa.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.business.pazhipa.Add_Property_Complaints;
import com.business.pazhipa.View_Property_Complaint;

public class Complaint_Tab_Adapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public Complaint_Tab_Adapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                Add_Property_Complaints tab1 = new Add_Property_Complaints();
                return tab1;
            case 1:
            View_Property_Complaint tab2 = new View_Property_Complaint();
                return tab2;

            default:

                return null;
        }
    }
    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
