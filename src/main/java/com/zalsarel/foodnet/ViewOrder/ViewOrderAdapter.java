package com.zalsarel.foodnet.ViewOrder;

import android.content.Context;

import com.zalsarel.foodnet.AreaAdapters;
import com.zalsarel.foodnet.Detail;

import java.util.List;

/**
 * The area list of the view-orders screen, shown as on the new-order screen.
 */
public class ViewOrderAdapter extends AreaAdapters {

    public ViewOrderAdapter(List<Detail> areas, Context context) {
        super(areas, context);
    }
}
