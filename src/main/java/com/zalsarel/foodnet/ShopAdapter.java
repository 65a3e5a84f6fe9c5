package com.zalsarel.foodnet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zalsarel.foodnet.AreaAdapters.RowHolder;
import com.zalsarel.foodnet.shopserver.Shop;

import java.util.List;

/**
 * Shows each shop by its name, with its place under it.
 */
public class ShopAdapter extends RecyclerView.Adapter<RowHolder> {

    private final List<Shop> shops;
    private final Context context;

    public ShopAdapter(List<Shop> shops, Context context) {
        this.shops = shops;
        this.context = context;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.inflate(context, parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Shop shop = shops.get(position);
        holder.title.setText(shop.getName());
        holder.subtitle.setText(shop.getPlace());
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }
}
