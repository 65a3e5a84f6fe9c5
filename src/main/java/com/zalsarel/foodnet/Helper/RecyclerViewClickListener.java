/*
 * Two callbacks, one for a tap and one for a long press, each given the touched row view and its
 * adapter position.
 */
package com.zalsarel.foodnet.Helper;

import android.view.View;

public interface RecyclerViewClickListener {
    void onClick(View view, int position );
    void onLongClick(View view, int position);
}
