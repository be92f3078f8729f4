/*
 * Supplies the pages of a tabbed pager: position 0 is an Open_Lead fragment and position 1 a
 * My_Lead fragment, each given an empty Bundle as arguments. The page count comes from the
 * constructor, and any position past 1 returns null, so that count should not exceed 2.
 */
package com.business.pazhipa.Adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.business.pazhipa.My_Lead;
import com.business.pazhipa.Open_Lead;

public class Team_Member_Adapter extends FragmentStatePagerAdapter
{
    /**
     * Reported as the page count by getCount.
     */
    int mNumOfTabs;
    String r;
    String s;
    String id;
    public Team_Member_Adapter(FragmentManager fm, int NumOfTabs)
    {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.id=id;
    }
    @Override
    public Fragment getItem(int position)
    {
        // FragmentStatePagerAdapter calls this when it needs a new fragment for a page, so each
        // call builds a fresh instance.
        switch (position)
        {
            case 0:
                Open_Lead tab1 = new Open_Lead();
                Bundle bundle1 = new Bundle();
                tab1.setArguments(bundle1);
                return tab1;
            case 1:
                My_Lead tab2 = new My_Lead();
                Bundle bundle = new Bundle();
                tab2.setArguments(bundle);
                return tab2;
            default:
                return null;
        }
    }
    @Override
    public int getCount()
    {
        return mNumOfTabs;
    }
}
