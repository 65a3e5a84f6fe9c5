package com.zalsarel.foodnet.Productnew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the get_products reply: every product.
 */
public class ProductLIst {

    @SerializedName("details")
    @Expose
    private Product[] details;

    public Product[] getDetails() {
        return details;
    }
}
