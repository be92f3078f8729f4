/*
 * Supplies two complaint tabs to a pager by position: adding a complaint first, then the complaint
 * list.
 */
package com.business.pazhipa.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.business.pazhipa.FragmentAddComplaint;
import com.business.pazhipa.FragmentComplaintList;

public class PagerAdapter2 extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    /**
     * NumOfTabs sets the page count independently of the cases below.
     */
    public PagerAdapter2(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                FragmentAddComplaint tab1 = new FragmentAddComplaint();
                return tab1;
            case 1:
                FragmentComplaintList tab2 = new FragmentComplaintList();
                return tab2;
            // Any position other than 0 or 1 returns null, so the count should not exceed two.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
