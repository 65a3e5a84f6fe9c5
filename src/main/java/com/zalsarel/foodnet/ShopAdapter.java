package com.zalsarel.foodnet;

import android.content.Context;

import com.zalsarel.foodnet.Helper.RowAdapter;
import com.zalsarel.foodnet.shopserver.Shop;

import java.util.List;

/**
 * Shows each shop by its name, with its place under it.
 */
public class ShopAdapter extends RowAdapter<Shop> {

    public ShopAdapter(List<Shop> shops, Context context) {
        super(shops, context);
    }

    @Override
    protected void bind(RowHolder row, Shop shop) {
        row.title.setText(shop.getName());
        row.subtitle.setText(shop.getPlace());
    }
}
