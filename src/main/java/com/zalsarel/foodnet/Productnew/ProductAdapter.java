package com.zalsarel.foodnet.Productnew;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zalsarel.foodnet.AreaAdapters.RowHolder;

import java.util.List;

/**
 * Shows each product by its name, with its price under it.
 */
public class ProductAdapter extends RecyclerView.Adapter<RowHolder> {

    private final List<Product> products;
    private final Context context;

    public ProductAdapter(List<Product> products, Context context) {
        this.products = products;
        this.context = context;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.inflate(context, parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Product product = products.get(position);
        holder.title.setText(product.getName());
        holder.subtitle.setText(product.getPrice());
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
