/*
 * Supplies the pages of a fragment pager for editing a property, mapping positions 0 to 5 to six
 * edit screens in a fixed order: project information, basic details, property details, layout,
 * features, then photos. The page count comes from the constructor rather than from the switch, so
 * the caller's tab count decides how many of these pages can be reached. Any position past 5
 * yields null.
 */
package com.business.pazhipa.Adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.business.pazhipa.Edit_Basic_Details;
import com.business.pazhipa.Edit_Layout;
import com.business.pazhipa.Edit_Photos;
import com.business.pazhipa.Edit_Project_Information;
import com.business.pazhipa.Edit_Property_Details;
import com.business.pazhipa.Edit_Property_Features;

public class Edit_Property_Adapter extends FragmentStatePagerAdapter {
    /**
     * Number of pages reported to the pager; the constructor sets it and nothing here changes it.
     */
    int mNumOfTabs;
    String id,title,subtitle;

    public Edit_Property_Adapter(FragmentManager fragmentManager, int NumOfTabs) {
        super(fragmentManager);
        this.mNumOfTabs = NumOfTabs;
        this.id=id;
    }

    @Override
    public Fragment getItem(int position) {
        // Each case builds a new fragment and gives it a fresh, empty Bundle as its arguments. The
        // pager calls this whenever it needs to create a page, so each call returns a new instance
        // rather than a cached one.
        switch (position) {
            case 0:
                Edit_Project_Information tab1 = new Edit_Project_Information();
                Bundle b = new Bundle();
                tab1.setArguments(b);
                return tab1;
            case 1:
                Edit_Basic_Details tab2 = new Edit_Basic_Details();
                Bundle b1 = new Bundle();
                tab2.setArguments(b1);
                return tab2;
            case 2:
                Edit_Property_Details tab3 = new Edit_Property_Details();
                Bundle b2 = new Bundle();
                tab3.setArguments(b2);
                return tab3;
            case 3:
                Edit_Layout tab4 = new Edit_Layout();
                Bundle b3 = new Bundle();
                tab4.setArguments(b3);
                return tab4;
            case 4:
                Edit_Property_Features tab5 = new Edit_Property_Features();
                Bundle b4 = new Bundle();
                tab5.setArguments(b4);
                return tab5;
            case 5:
                Edit_Photos tab6 = new Edit_Photos();
                Bundle b5 = new Bundle();
                tab6.setArguments(b5);
                return tab6;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must not exceed 6, because getItem returns null for position 6 and above.
        return mNumOfTabs;
    }
}
