/*
 * Supplies the pager pages for the classified screen. Position 0 creates a new ClassifiedList
 * fragment and position 1 a new ClassifiedNewEntry. getCount returns the tab count given to the
 * constructor, so only counts up to 2 map every position to a page, and any higher position gets
 * null.
 */
package com.business.pazhipa.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.business.pazhipa.Fragment.ClassifiedList;
import com.business.pazhipa.Fragment.ClassifiedNewEntry;

public class ClassifiedPagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public ClassifiedPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                ClassifiedList tab1 = new ClassifiedList();
                return tab1;
            case 1:
            ClassifiedNewEntry tab2 = new ClassifiedNewEntry();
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
