/*
 * Supplies the fragments for a two-tab pager: position 0 gives FragmentSuggestion and position 1
 * gives FragmentSuggestionList. The tab count passed to the constructor is what the pager reports,
 * and any position past 1 returns null.
 */
package com.business.pazhipa;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerAdapter3 extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public PagerAdapter3(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // A new fragment instance is built on each request; FragmentStatePagerAdapter keeps and
        // restores the instances it creates.
        switch (position) {
            case 0:
                FragmentSuggestion tab1 = new FragmentSuggestion();
                return tab1;
            case 1:
                FragmentSuggestionList tab2 = new FragmentSuggestionList();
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
