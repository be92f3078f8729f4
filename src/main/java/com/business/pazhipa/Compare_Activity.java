/*
 * Activity that only shows the compare layout; it has no behaviour of its own.
 */
package com.business.pazhipa;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Compare_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_);
    }
}
