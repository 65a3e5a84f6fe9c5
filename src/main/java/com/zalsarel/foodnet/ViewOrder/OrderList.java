package com.zalsarel.foodnet.ViewOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a reply that carries order lines.
 */
public class OrderList {

    @SerializedName("details")
    @Expose
    private Order[] details;

    public Order[] getDetails() {
        return details;
    }
}
