/*
 * Supplies the fragments for a tab pager: position 0 builds a new Add_Property_Complaints and
 * position 1 a new View_Property_Complaint, while the page count is whatever the constructor
 * received.
 */
package com.business.pazhipa.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.business.pazhipa.Add_Property_Complaints;
import com.business.pazhipa.View_Property_Complaint;

public class PagerAdapter3 extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    public PagerAdapter3(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }
    @Override
    public Fragment getItem(int position) {
        // A new fragment is created on each call, and any position other than 0 or 1 returns null.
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
