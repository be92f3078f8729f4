/*
 * Supplies the pages of a tabbed pager: position 0 gives a Buy fragment, 1 a Commercial fragment
 * and 2 a Rent fragment, each with an empty arguments bundle. The page count is whatever number
 * the caller passes in. Any position other than 0 to 2 yields null, so that count must not exceed
 * three.
 */
package com.business.pazhipa.Adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.business.pazhipa.Buy;
import com.business.pazhipa.Commercial;
import com.business.pazhipa.Rent;

public class Property_View_Adapter extends FragmentStatePagerAdapter
{

    int mNumOfTabs;
   String id;
    String s,r;

    public Property_View_Adapter(FragmentManager fm, int NumOfTabs)
    {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.id = id;
    }
    @Override
    public Fragment getItem(int position)
    {
        // Each call builds a new fragment, because FragmentStatePagerAdapter may ask again for a
        // page whose fragment it has destroyed.
        switch (position) {
            case 0:
                Buy tab1 = new Buy();
                Bundle bundle1 = new Bundle();
                tab1.setArguments(bundle1);
                return tab1;
            case 1:
                Commercial tab2 = new Commercial();
                Bundle bundle = new Bundle();
                tab2.setArguments(bundle);
                return tab2;
            case 2:
                Rent tab3 = new Rent();
                Bundle bundle2 = new Bundle();
                tab3.setArguments(bundle2);
                return tab3;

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
