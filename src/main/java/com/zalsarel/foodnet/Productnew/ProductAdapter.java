package com.zalsarel.foodnet.Productnew;

import android.content.Context;

import com.zalsarel.foodnet.Helper.RowAdapter;

import java.util.List;

/**
 * Shows each product by its name, with its price under it.
 */
public class ProductAdapter extends RowAdapter<Product> {

    public ProductAdapter(List<Product> products, Context context) {
        super(products, context);
    }

    @Override
    protected void bind(RowHolder row, Product product) {
        row.title.setText(product.getName());
        row.subtitle.setText(product.getPrice());
    }
}
