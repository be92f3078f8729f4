/*
 * Supplies the seller panel's tab pages: the first is the seller's product list and the second is
 * the add-product form. The constructor fixes the page count.
 */
package com.business.pazhipa.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.business.pazhipa.Fragment.FragmentMyProducts;
import com.business.pazhipa.Fragment.Fragment_AddnewProduct;

public class SellerPanelPagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    public SellerPanelPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 yield a fragment, so a tab count above 2 would make the pager
        // request a null page.
        switch (position) {
            case 0:
                FragmentMyProducts tab1 = new FragmentMyProducts();
                return tab1;
            case 1:
                Fragment_AddnewProduct tab2 = new Fragment_AddnewProduct();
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
