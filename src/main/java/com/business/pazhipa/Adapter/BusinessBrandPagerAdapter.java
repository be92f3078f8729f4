/*
 * Supplies the fragments for a two-page tab pager: position 0 gives the brand list and position 1
 * gives the new-entry form. The page count comes from the constructor.
 */
package com.business.pazhipa.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.business.pazhipa.Fragment.BusinessBrandList;
import com.business.pazhipa.Fragment.BusinessNewEntry;

public class BusinessBrandPagerAdapter extends FragmentStatePagerAdapter {

    int mNumOfTabs;

    public BusinessBrandPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        // Any position other than 0 or 1 returns null, so the tab count passed in must not exceed
        // 2.
        switch (position) {
            case 0:
                fragment = new BusinessBrandList();
                break;

            case 1:
                BusinessNewEntry tab2 = new BusinessNewEntry();
                fragment = tab2;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
