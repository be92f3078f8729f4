/*
 * Callback for a click on a view at an adapter position, flagging long clicks.
 */
package com.business.pazhipa;

import android.view.View;

public interface ItemClickListener {

    void onClick(View v, int pos, boolean isLongClick);

}
