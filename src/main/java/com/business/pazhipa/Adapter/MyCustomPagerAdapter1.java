package com.business.pazhipa.Adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The property photo slider: the same pages as MyCustomPagerAdapter.
 */
public class MyCustomPagerAdapter1 extends MyCustomPagerAdapter {

    public MyCustomPagerAdapter1(Context context, ArrayList<String> images) {
        super(context, images);
    }
}
