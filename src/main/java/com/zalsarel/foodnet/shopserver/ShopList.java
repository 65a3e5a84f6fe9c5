package com.zalsarel.foodnet.shopserver;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the get_shop_by_area reply: the shops of one area.
 */
public class ShopList {

    @SerializedName("details")
    @Expose
    private Shop[] details;

    public Shop[] getDetails() {
        return details;
    }
}
