package com.zalsarel.foodnet.ViewOrder;

import android.content.Context;

import com.zalsarel.foodnet.ShopAdapter;
import com.zalsarel.foodnet.shopserver.Shop;

import java.util.List;

/**
 * The shop list of the view-orders screens, shown as on the new-order screens.
 */
public class ShopSearchAdapter extends ShopAdapter {

    public ShopSearchAdapter(List<Shop> shops, Context context) {
        super(shops, context);
    }
}
