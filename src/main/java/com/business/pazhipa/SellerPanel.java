package com.business.pazhipa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.business.pazhipa.Adapter.SellerPanelPagerAdapter;

/**
 * The seller's panel: SellerPanelPagerAdapter's two tabs, the seller's products and the form that
 * offers a new one, and the way to the orders the seller received.
 */
public class SellerPanel extends TabsActivity {
    public SellerPanel() {
        super(R.layout.activity_seller_panel, "My Products", "Add New Product");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.orders).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Seller_Order_List.class));
            }
        });
    }

    @Override
    PagerAdapter pages(int tabs) {
        return new SellerPanelPagerAdapter(getSupportFragmentManager(), tabs);
    }
}
